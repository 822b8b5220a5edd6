/*
 * Describes a purchased treatment package: name, id, code, a display variant of the name, total
 * and remaining session counts, a deleted flag, brand details and a list of history entries.
 * toString prints every field, and each nested TreatmentPackageHistoryBean prints through its own
 * toString.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

@SuppressWarnings("unused")
public class TreatmentPackageBean extends BaseBean {
    public String TreatmentName;
    public String TreatmentId;
    public String TreatmentCode;
    public String TreatmentNameDisplayBreakline;
    /**
     * Both counts are plain ints, and nothing here derives one from the other. For example,
     * TotalTreatments 10 with RemainingTreatments 3 is simply stored and printed as given.
     */
    public int TotalTreatments;
    public int RemainingTreatments;
    /**
     * Boxed Boolean, so it can be null as well as true or false. Unboxing it in a condition throws
     * NullPointerException when it is null.
     */
    public Boolean IsDeleted;
    public int BrandId;
    public String BrandCode;
    public String BrandName;
    public String BrandColor;
    public String RecordFlag;
    public List<TreatmentPackageHistoryBean> TreatmentPackageHistoryList;

    @Override
    public String toString() {
        return "TreatmentPackageBean{" +
                "TreatmentName='" + TreatmentName + '\'' +
                ", TreatmentId='" + TreatmentId + '\'' +
                ", TreatmentCode='" + TreatmentCode + '\'' +
                ", TreatmentNameDisplayBreakline='" + TreatmentNameDisplayBreakline + '\'' +
                ", TotalTreatments=" + TotalTreatments +
                ", RemainingTreatments=" + RemainingTreatments +
                ", IsDeleted=" + IsDeleted +
                ", BrandId=" + BrandId +
                ", BrandCode='" + BrandCode + '\'' +
                ", BrandName='" + BrandName + '\'' +
                ", BrandColor='" + BrandColor + '\'' +
                ", RecordFlag='" + RecordFlag + '\'' +
                ", TreatmentPackageHistoryList=" + TreatmentPackageHistoryList +
                '}';
    }
}
