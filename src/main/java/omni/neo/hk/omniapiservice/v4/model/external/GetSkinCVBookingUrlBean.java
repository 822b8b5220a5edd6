/*
 * Response model carrying only a booking URL string, which Gson reads by field name.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class GetSkinCVBookingUrlBean extends BaseBean {
    public String SkinCVBookingUrl;
}
