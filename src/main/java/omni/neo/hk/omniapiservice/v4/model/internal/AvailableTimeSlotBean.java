/*
 * Holds one bookable treatment slot as raw strings and converts its date string into a Calendar on
 * demand.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class AvailableTimeSlotBean extends BaseBean {

    public String TreatmentDate;
    public String TreatmentStartTime;
    public String TreatmentEndTime;
    public String TherapistId;

    @Override
    public String toString() {
        return "AvailableTimeSlotBean{" +
                "TreatmentDate='" + TreatmentDate + '\'' +
                ", TreatmentStartTime='" + TreatmentStartTime + '\'' +
                ", TreatmentEndTime='" + TreatmentEndTime + '\'' +
                ", TherapistId='" + TherapistId + '\'' +
                '}';
    }

    /**
     * Converting Treatment Date String to Calendar Object
     * Format Supported - yyyy/MM/dd
     *
     * @return Calendar object if valid format
     */
    public Calendar getTreatmentDate() {
        // Only the first ten characters, the pattern's length, are parsed, so any trailing time
        // text is ignored; TreatmentDate must be non-null and at least ten characters long.
        String dateFormat = "yyyy/MM/dd";
        Calendar calendar = Calendar.getInstance();
        // SimpleDateFormat is lenient by default, so an out-of-range month such as 13 rolls into
        // the following year instead of failing.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
        try {
            // setTime replaces every field of the Calendar, leaving midnight of the parsed date in
            // the default time zone.
            calendar.setTime(simpleDateFormat.parse(TreatmentDate.substring(0, dateFormat.length())));
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure yields null, so callers must check the result before using it.
            calendar = null;
        }
        return calendar;
    }

}
