/*
 * Holds a free trial treatment's name, earliest date and timings, and converts itself into a
 * TreatmentBean, which is the only logic here.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import java.util.ArrayList;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class FreeTrialTreatmentBean extends BaseBean {
    public String TreatmentId;
    public String TreatmentName;
    public String EarliestAvailableDate;
    public int DurationInMin;
    public int PrePostDurationInMin;

    /**
     * Builds a new TreatmentBean on each call by copying the ID, both durations and the earliest
     * date. The result is a separate object, so later field changes on this bean do not reach it.
     */
    public TreatmentBean getTreatmentBean() {
        TreatmentBean tb = new TreatmentBean();
        tb.TreatmentId = TreatmentId;
        tb.DurationInMin = DurationInMin;
        tb.PrePostDurationInMin = PrePostDurationInMin;
        tb.EarliestAvailableDate = EarliestAvailableDate;
        // The trial carries a single name, so both language name fields get the same string.
        tb.TreatmentNameChi = tb.TreatmentNameEng = TreatmentName;
        // An empty list rather than null, so callers can iterate the conflict list without a null
        // check.
        tb.ConflictTreatmentIdList = new ArrayList<>();
        return tb;
    }

    @Override
    public String toString() {
        return "FreeTrialTreatmentBean{" +
                "TreatmentId='" + TreatmentId + '\'' +
                ", TreatmentName='" + TreatmentName + '\'' +
                ", EarliestAvailableDate='" + EarliestAvailableDate + '\'' +
                ", DurationInMin=" + DurationInMin +
                ", PrePostDurationInMin=" + PrePostDurationInMin +
                '}';
    }
}
