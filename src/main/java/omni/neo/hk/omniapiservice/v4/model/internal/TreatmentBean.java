/*
 * Describes a bookable treatment: an id, names in two languages, two durations in minutes, a brand
 * code, the earliest available date and the ids of treatments it conflicts with.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

@SuppressWarnings("unused")
public class TreatmentBean extends BaseBean {

    public String TreatmentId;
    public String TreatmentNameEng;
    public String TreatmentNameChi;
    /**
     * Both durations are int minutes that default to 0, and no method here adds them together, so
     * a caller that needs a combined length sums them itself.
     */
    public int DurationInMin;
    public int PrePostDurationInMin;
    public String ItemBrandCode;
    public String EarliestAvailableDate;
    /**
     * Holds treatment ids as Strings, the same type as TreatmentId, so entries can be compared
     * with equals. It is null until set.
     */
    public List<String> ConflictTreatmentIdList;

    @Override
    public String toString() {
        return "TreatmentBean{" +
                "TreatmentId='" + TreatmentId + '\'' +
                ", TreatmentNameChi='" + TreatmentNameChi + '\'' +
                ", TreatmentNameEng='" + TreatmentNameEng + '\'' +
                ", EarliestAvailableStartDate='" + EarliestAvailableDate + '\'' +
                ", DurationInMin=" + DurationInMin +
                ", PrePostDurationInMin=" + PrePostDurationInMin +
                ", ConflictTreatmentIdList=" + ConflictTreatmentIdList +
                '}';
    }
}
