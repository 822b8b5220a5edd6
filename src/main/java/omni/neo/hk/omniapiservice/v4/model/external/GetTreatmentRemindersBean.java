/*
 * Treatment reminders: a list of reminder entries and a TotalRecords count, both taken by field
 * name from the response.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.TreatmentReminderBean;

public class GetTreatmentRemindersBean extends BaseBean {

    /**
     * Given by the response and not derived from the list.
     */
    public int TotalRecords;
    public List<TreatmentReminderBean> TreatmentReminderList;

    @Override
    public String toString() {
        return "GetTreatmentRemindersBean{" +
                "TotalRecords=" + TotalRecords +
                ", TreatmentReminderList=" + TreatmentReminderList +
                '}';
    }
}
