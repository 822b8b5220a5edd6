/*
 * One dated entry under a treatment package: history id, treatment name and code, start and end
 * dates as text and an int Duration; toString prints all six.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

@SuppressWarnings("unused")
public class TreatmentPackageHistoryBean extends BaseBean {
    public String TreatmentHistoryId;
    public String TreatmentName;
    public String TreatmentCode;
    public String StartDate;
    public String EndDate;
    /**
     * Stored as given rather than derived from StartDate and EndDate; this class does not fix its
     * unit.
     */
    public int Duration;

    @Override
    public String toString() {
        return "TreatmentPackageHistoryBean{" +
                "TreatmentHistoryId='" + TreatmentHistoryId + '\'' +
                ", TreatmentName='" + TreatmentName + '\'' +
                ", TreatmentCode='" + TreatmentCode + '\'' +
                ", StartDate='" + StartDate + '\'' +
                ", EndDate='" + EndDate + '\'' +
                ", Duration=" + Duration +
                '}';
    }
}
