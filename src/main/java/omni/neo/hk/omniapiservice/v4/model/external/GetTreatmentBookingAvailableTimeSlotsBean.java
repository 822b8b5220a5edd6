/*
 * Available booking time slots that can be turned into a list of JSON strings, one per slot, and
 * rebuilt from such a list. Both directions use the Gson from GsonUtils.getOmniGson, so the string
 * form and the bean form convert into each other.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.AvailableTimeSlotBean;
import omni.neo.hk.omniapiservice.v4.utils.GsonUtils;

public class GetTreatmentBookingAvailableTimeSlotsBean extends BaseBean {
    public List<AvailableTimeSlotBean> TimeSlotList;
    /**
     * Two slots give two JSON strings in the same order; an empty list gives an empty list.
     */
    public List<String> getGsonStringList() {
        Gson gson = GsonUtils.getOmniGson();
        List<String> gsonStringList = new ArrayList<>();
        for (AvailableTimeSlotBean item : TimeSlotList) {
            gsonStringList.add(gson.toJson(item));
        }
        return gsonStringList;
    }

    /**
     * Builds a new list and parses each string in turn, so slot order matches the input order.
     */
    public GetTreatmentBookingAvailableTimeSlotsBean(List<String> gsonStringList) {
        this.TimeSlotList = new ArrayList<>();

        Gson gson = GsonUtils.getOmniGson();
        for (String str : gsonStringList) {
            AvailableTimeSlotBean availableTimeSlotBean = gson.fromJson(str, AvailableTimeSlotBean.class);
            TimeSlotList.add(availableTimeSlotBean);
        }
    }

    @Override
    public String toString() {
        return "GetTreatmentBookingAvailableTimeSlotsBean{" +
                "AvailableTimeSlotList=" + TimeSlotList +
                '}';
    }
}
