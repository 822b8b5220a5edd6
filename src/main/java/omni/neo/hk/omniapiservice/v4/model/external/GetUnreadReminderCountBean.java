/*
 * Three unread reminder counts, one each for booking, pre-treatment and post-treatment reminders,
 * each 0 until set, all printed by toString.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class GetUnreadReminderCountBean extends BaseBean {
    public int BookingReminderCount;
    public int PreTreatmentCount;
    public int PostTreatmentCount;

    @Override
    public String toString() {
        return "GetUnreadReminderCountBean{" +
                "BookingReminderCount=" + BookingReminderCount +
                ", PreTreatmentCount=" + PreTreatmentCount +
                ", PostTreatmentCount=" + PostTreatmentCount +
                '}';
    }
}
