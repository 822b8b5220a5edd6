/*
 * Reuses GetTreatmentDetailBean as is under a separate name, adding no fields or methods.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import omni.neo.hk.omniapiservice.v4.model.internal.GetTreatmentDetailBean;

public class GetSkinCVTreatmentDetailBean extends GetTreatmentDetailBean {
}
