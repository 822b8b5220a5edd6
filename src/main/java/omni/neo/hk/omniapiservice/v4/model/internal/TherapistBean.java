/*
 * Pairs a therapist's staff employee number with a display name; toString prints both in single
 * quotes, so an unset field shows as 'null'.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

@SuppressWarnings("unused")
public class TherapistBean extends BaseBean {
    public String StaffEmployeeNumber;
    public String TherapistName;

    @Override
    public String toString() {
        return "TherapistBean{" +
                "StaffEmployeeNumber='" + StaffEmployeeNumber + '\'' +
                ", TherapistName='" + TherapistName + '\'' +
                '}';
    }
}
