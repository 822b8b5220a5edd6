/*
 * Identifies one bookable treatment by numeric ID, brand code and campaign code; BrandInfoBean
 * holds a list of these.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class BookingTreatmentInfoBean extends BaseBean {

    /**
     * Primitive int, so an absent ID reads 0.
     */
    public int TreatmentID;
    public String TreatmentBrandCode;
    public String CampaignCode;

    @Override
    public String toString() {
        return "BookingTreatmentInfoBean{" +
                "TreatmentID=" + TreatmentID +
                ", TreatmentBrandCode='" + TreatmentBrandCode + '\'' +
                ", CampaignCode='" + CampaignCode + '\'' +
                '}';
    }
}
