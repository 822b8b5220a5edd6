/*
 * Holds what a brand page needs for new leads: images, a message, the free-trial button action,
 * treatments that can be booked and treatments for display, plus the brand name and a share URL.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class BrandInfoBean extends BaseBean {

    public String BrandCode;
    public List<String> BrandImageList;
    public String MessageToBrandNewLead;
    /**
     * Explicitly 0 by default, the same value an unset int would have.
     */
    public int FreeTrialButtonActionID = 0;
    /**
     * Boxed and without a default, so it is null until set, unlike FreeTrialButtonActionID.
     */
    public Boolean IsAllowSelectMultipleTreatment;
    /**
     * Entries are BookingTreatmentInfoBean, each naming one bookable treatment by ID, brand and
     * campaign.
     */
    public List<BookingTreatmentInfoBean> BookingTreatmentInfoList;
    public List<DisplayTreatmentInfoBean> DisplayTreatmentInfoList;
    public String BrandName;
    public String ShareURL;

    @Override
    public String toString() {
        return "BrandInfoBean{" +
                "BrandCode='" + BrandCode + '\'' +
                ", BrandImageList=" + BrandImageList +
                ", MessageToBrandNewLead='" + MessageToBrandNewLead + '\'' +
                ", FreeTrialButtonActionID=" + FreeTrialButtonActionID +
                ", IsAllowSelectMultipleTreatment=" + IsAllowSelectMultipleTreatment +
                ", BookingTreatmentInfoList=" + BookingTreatmentInfoList +
                ", DisplayTreatmentInfoList=" + DisplayTreatmentInfoList +
                ", BrandName='" + BrandName + '\'' +
                ", ShareURL='" + ShareURL + '\'' +
                '}';
    }
}
