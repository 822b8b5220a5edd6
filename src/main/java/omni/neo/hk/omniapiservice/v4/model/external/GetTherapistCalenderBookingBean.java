/*
 * Booking calendar data: center days off as strings, the therapists, and their bookings, with a
 * total record count.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.TherapistBean;
import omni.neo.hk.omniapiservice.v4.model.internal.TherapistCalenderBookingBean;

public class GetTherapistCalenderBookingBean extends BaseBean {

    public int TotalRecords;
    /**
     * Kept as raw strings; no date parsing happens in this class.
     */
    public List<String> CenterDayOffList;
    public List<TherapistBean> TherapistList;
    public List<TherapistCalenderBookingBean> CalenderBookingList;

    /**
     * Each list prints through its own toString, or as null when it is not set.
     */
    @Override
    public String toString() {
        return "GetTherapistCalenderBookingBean{" +
                "TotalRecords=" + TotalRecords +
                ", CenterDayOffList=" + CenterDayOffList +
                ", TherapistList=" + TherapistList +
                ", CalenderBookingList=" + CalenderBookingList +
                '}';
    }
}
