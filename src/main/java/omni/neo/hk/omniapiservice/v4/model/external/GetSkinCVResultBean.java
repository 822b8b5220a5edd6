/*
 * Skin check result made of plain fields mapped by name, plus getReportDate, which turns the
 * SkinCVReportDate text into a Date through DateParseHelper.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import omni.neo.hk.omniapiservice.v4.helper.DateParseHelper;
import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class GetSkinCVResultBean extends BaseBean {
    public int SkinTypeID;
    public String SkinCVHtml;
    public Boolean IsFirstTrial;
    public String SkinCVReportDate;
    public String FirstTrialDesc;
    public String FirstTrialImagePath;
    public String FreeTrialURL;
    /**
     * The annotation names the JSON key, which equals the field name, so mapping matches that of
     * the unannotated fields above.
     */
    @SerializedName("SkinAttrTypeID")
    public int SkinAttrTypeID;
    @SerializedName("KPIIndicatorID")
    public int KPIIndicatorID;

    /**
     * Parses on every call and caches no Date, so a change to SkinCVReportDate shows in the next
     * result.
     */
    public Date getReportDate() {
        return DateParseHelper.getDateFromString(SkinCVReportDate);
    }

    @Override
    public String toString() {
        return "GetSkinCVResultBean{" +
                "SkinTypeID=" + SkinTypeID +
                ", SkinCVHtml='" + SkinCVHtml + '\'' +
                ", IsFirstTrial=" + IsFirstTrial +
                ", SkinCVReportDate='" + SkinCVReportDate + '\'' +
                ", FirstTrialDesc='" + FirstTrialDesc + '\'' +
                ", FirstTrialImagePath='" + FirstTrialImagePath + '\'' +
                ", FreeTrialURL='" + FreeTrialURL + '\'' +
                ", SkinAttrTypeID=" + SkinAttrTypeID +
                ", KPIIndicatorID=" + KPIIndicatorID +
                '}';
    }
}
