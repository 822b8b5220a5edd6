/*
 * Response type that adds nothing to GetTreatmentDetailBean and gives the Inbody detail call its
 * own class.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import omni.neo.hk.omniapiservice.v4.model.internal.GetTreatmentDetailBean;

public class GetInbodyTreatmentDetailBean extends GetTreatmentDetailBean {

}
