/*
 * Response model for outstanding treatment bookings: staff, doctor and duration values as strings,
 * plus the treatment list.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.TreatmentBean;

public class GetOutstandingTreatmentBookingBean extends BaseBean {

    public String StaffEmployeeNumber;
    public String TreatmentStaffEmployeeNumber;
    public String TreatmentMaxDurationValidInMin;
    public String TreatmentDoctorEmployeeNumber;
    public List<TreatmentBean> TreatmentList;

    /**
     * Prefers StaffEmployeeNumber and falls back to TreatmentStaffEmployeeNumber, so either key in
     * the payload yields a number.
     */
    public String getTreatmentStaffEmployeeNumber() {
        return StaffEmployeeNumber != null ? StaffEmployeeNumber : TreatmentStaffEmployeeNumber;
    }

    /**
     * Prints only StaffEmployeeNumber and TreatmentList; the other fields do not appear.
     */
    @Override
    public String toString() {
        return "GetOutstandingTreatmentBookingBean{" +
                "StaffEmployeeNumber='" + StaffEmployeeNumber + '\'' +
                ", TreatmentList=" + TreatmentList +
                '}';
    }
}
