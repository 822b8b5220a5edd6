/*
 * Holds a start and end time as text, set together through the constructor.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

@SuppressWarnings("unused")
public class TimeSlotBean extends BaseBean {
    public String StartTime;
    public String EndTime;

    /**
     * The only constructor takes both times, so a slot is never built with just one of them. It
     * stores them as given, nulls included, and does not check their order.
     */
    public TimeSlotBean(String startTime, String endTime) {
        StartTime = startTime;
        EndTime = endTime;
    }

    @Override
    public String toString() {
        return "TimeSlotBean{" +
                "StartTime='" + StartTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                '}';
    }
}
