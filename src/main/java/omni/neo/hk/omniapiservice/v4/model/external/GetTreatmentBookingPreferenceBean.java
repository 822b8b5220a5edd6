/*
 * Booking preferences: the earliest available date range as text, the total duration in minutes,
 * the allowed weekdays and the open time slots.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.TimeSlotBean;

public class GetTreatmentBookingPreferenceBean extends BaseBean {

    public String EarliestAvailableStartDate;
    public String EarliestAvailableEndDate;
    public int TotalDurationInMin;
    public String AvailableDayOfWeek;	//separated by ,
    public List<TimeSlotBean> AvailableTimeSlotList;

    @Override
    public String toString() {
        return "GetTreatmentBookingPreferenceBean{" +
                "EarliestAvailableStartDate='" + EarliestAvailableStartDate + '\'' +
                ", EarliestAvailableEndDate='" + EarliestAvailableEndDate + '\'' +
                ", TotalDurationInMin=" + TotalDurationInMin +
                ", AvailableDayOfWeek='" + AvailableDayOfWeek + '\'' +
                ", AvailableTimeSlotList=" + AvailableTimeSlotList +
                '}';
    }

    /**
     * Splits the comma-joined weekday text without trimming: "Mon,Wed,Fri" gives three entries,
     * while "Mon, Wed" keeps the space in " Wed", and String.split drops trailing empty parts.
     */
    public String[] getAvailableDayOfWeek() {
        return AvailableDayOfWeek.split(",");
    }
}
