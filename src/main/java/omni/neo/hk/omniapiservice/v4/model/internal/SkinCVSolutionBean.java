/*
 * Describes one treatment offered as a solution: brand code, banner, campaign code, description,
 * feature detail, id, image path, name and an integer Action, all public fields. toString prints
 * all nine of them.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

@SuppressWarnings({"unused", "ClassNameDiffersFromFileName"})
public class SkinCVSolutionBean extends BaseBean {
    public String BrandCode;
    public String TreatmentBanner;
    public String TreatmentCampaignCode;
    public String TreatmentDesc;
    public String TreatmentFeatureDetail;
    public int TreatmentID;
    public String TreatmentImagePath;
    public String TreatmentName;
    // Primitive int, so it reads as 0 when never set.
    public int Action;

    @Override
    public String toString() {
        return "SkinCVSolutionBean{" +
                "BrandCode='" + BrandCode + '\'' +
                ", TreatmentBanner='" + TreatmentBanner + '\'' +
                ", TreatmentCampaignCode='" + TreatmentCampaignCode + '\'' +
                ", TreatmentDesc='" + TreatmentDesc + '\'' +
                ", TreatmentFeatureDetail='" + TreatmentFeatureDetail + '\'' +
                ", TreatmentID=" + TreatmentID +
                ", TreatmentImagePath='" + TreatmentImagePath + '\'' +
                ", TreatmentName='" + TreatmentName + '\'' +
                ", Action=" + Action +
                '}';
    }
}
