/*
 * Serializable description of one or more treatments to book: parallel lists of treatment ids,
 * names and campaign codes, plus the brand, an action id and a flag for multiple-treatment mode.
 * It is built from explicit lists, from a single Inbody or SkinCV solution bean, or from a brand's
 * booking treatment list. The getters expose the first treatment, with fallbacks for empty lists.
 */
package hk.torrenor.omni.booking.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.internal.BookingTreatmentInfoBean;
import omni.neo.hk.omniapiservice.v4.model.internal.BrandInfoBean;
import omni.neo.hk.omniapiservice.v4.model.internal.InbodySolutionBean;
import omni.neo.hk.omniapiservice.v4.model.internal.SkinCVSolutionBean;

public class TreatmentPackage implements Serializable {

    public Boolean isMultipleTreatmentEnable = false;

    public List<String> treatmentIds;
    public List<String> treatmentNames;
    public List<String> campaignCodes;
    public String brandName;
    public int actionId;

    /**
     * Starts with empty growable lists, so addTreatment works on this package.
     */
    public TreatmentPackage() {
        this.treatmentIds = new ArrayList<>();
        this.treatmentNames = new ArrayList<>();
        this.campaignCodes = new ArrayList<>();
    }

    /**
     * Stores the given lists as they are, without copying, and leaves multiple-treatment mode off.
     */
    public TreatmentPackage(List<String> treatmentIds, List<String> treatmentNames,
                            List<String> campaignCode, String brandName, int actionId) {
        this.treatmentIds = treatmentIds;
        this.treatmentNames = treatmentNames;
        this.campaignCodes = campaignCode;
        this.brandName = brandName;
        this.actionId = actionId;
    }

    public TreatmentPackage(List<String> treatmentIds, List<String> treatmentNames,
                            List<String> campaignCode, String brandName, int actionId, Boolean isMultipleTreatmentEnable) {
        this.treatmentIds = treatmentIds;
        this.treatmentNames = treatmentNames;
        this.campaignCodes = campaignCode;
        this.brandName = brandName;
        this.actionId = actionId;
        this.isMultipleTreatmentEnable = isMultipleTreatmentEnable;
    }

    /**
     * Wraps the bean's single treatment in fixed-size lists from Arrays.asList, so addTreatment on
     * this package throws UnsupportedOperationException. The numeric TreatmentID becomes its
     * string form.
     */
    public TreatmentPackage(InbodySolutionBean solutionBean) {
        this.treatmentIds = Arrays.asList(solutionBean.TreatmentID + "");
        this.treatmentNames = Arrays.asList(solutionBean.TreatmentName);
        this.campaignCodes = Arrays.asList(solutionBean.TreatmentCampaignCode);
        this.brandName = solutionBean.BrandCode;
        this.actionId = solutionBean.Action;
    }

    public TreatmentPackage(SkinCVSolutionBean solutionBean) {
        this.treatmentIds = Arrays.asList(solutionBean.TreatmentID + "");
        this.treatmentNames = Arrays.asList(solutionBean.TreatmentName);
        this.campaignCodes = Arrays.asList(solutionBean.TreatmentCampaignCode);
        this.brandName = solutionBean.BrandCode;
        this.actionId = solutionBean.Action;
    }

    /**
     * Appends to ids and campaign codes only, so treatmentNames can end up shorter than the other
     * two lists. The lists must be growable, such as those from the no-argument constructor.
     */
    public void addTreatment(String treatmentId, String campaignCode) {
        treatmentIds.add(treatmentId);
        campaignCodes.add(campaignCode);
    }

    public String getTreatmentId() {
        // Falls back to the string "0" when there are no treatments.
        return (treatmentIds.size() > 0) ? treatmentIds.get(0) : "0";
    }

    public String getTreatmentName() {
        // Returns null when no names are held.
        return (treatmentNames.size() > 0) ? treatmentNames.get(0) : null;
    }

    /**
     * Builds a package in multiple-treatment mode for a brand, using its free-trial button action
     * id and adding each booking treatment's id and campaign code. A null treatment list leaves
     * all lists empty. Names are never filled here, so getTreatmentName returns null.
     */
    public static TreatmentPackage getMultiSelectTreatmentPackage(BrandInfoBean brandBean) {
        List<BookingTreatmentInfoBean> infoBeanList = brandBean.BookingTreatmentInfoList;

        TreatmentPackage aPackage = new TreatmentPackage();
        aPackage.brandName = brandBean.BrandCode;
        aPackage.isMultipleTreatmentEnable = true;
        aPackage.actionId = brandBean.FreeTrialButtonActionID;

        if (infoBeanList != null) {
            for (BookingTreatmentInfoBean b : infoBeanList) {
                aPackage.addTreatment("" + b.TreatmentID, b.CampaignCode);
            }
        }

        return aPackage;
    }

    @Override
    public String toString() {
        return "TreatmentPackage{" +
                "treatmentIds=" + treatmentIds +
                ", treatmentNames=" + treatmentNames +
                ", campaignCodes=" + campaignCodes +
                ", brandName='" + brandName + '\'' +
                ", actionId=" + actionId +
                ", isMultipleTreatmentEnable=" + isMultipleTreatmentEnable +
                '}';
    }
}
