/*
 * Flat record of one booking on a therapist's calendar, all held as Strings: brand, treatment,
 * date with start and end times, therapist, member, booking status and a record flag. toString
 * prints the twelve fields in declaration order, each quoted.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

@SuppressWarnings("unused")
public class TherapistCalenderBookingBean extends BaseBean {
    public String BrandCode;
    public String BrandName;
    public String TreatmentName;
    /**
     * The date and both times stay unparsed text. Comparing or sorting bookings therefore needs
     * parsing by the caller, and this class does not compare the start and end times.
     */
    public String TreatmentDate;
    public String TreatmentStartTime;
    public String TreatmentEndTime;
    public String StaffEmployeeNumber;
    public String TherapistName;
    public String MemberCode;
    public String MemberName;
    public String BookingStatus;
    public String RecordFlag;

    @Override
    public String toString() {
        return "TherapistCalenderBookingBean{" +
                "BrandCode='" + BrandCode + '\'' +
                ", BrandName='" + BrandName + '\'' +
                ", TreatmentName='" + TreatmentName + '\'' +
                ", TreatmentDate='" + TreatmentDate + '\'' +
                ", TreatmentStartTime='" + TreatmentStartTime + '\'' +
                ", TreatmentEndTime='" + TreatmentEndTime + '\'' +
                ", StaffEmployeeNumber='" + StaffEmployeeNumber + '\'' +
                ", TherapistName='" + TherapistName + '\'' +
                ", MemberCode='" + MemberCode + '\'' +
                ", MemberName='" + MemberName + '\'' +
                ", BookingStatus='" + BookingStatus + '\'' +
                ", RecordFlag='" + RecordFlag + '\'' +
                '}';
    }
}
