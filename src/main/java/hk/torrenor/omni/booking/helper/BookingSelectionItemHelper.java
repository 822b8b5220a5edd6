/*
 * Static helpers that pull booking choices out of selection lists: total treatment time, the
 * chosen date, treatment ids and brand code, and a text list of chosen time slots. Each method
 * walks lists in order and skips unselected items, mostly through the generic lookups on
 * BookingSelectionItem. Each method casts the payloads to the bean type it expects.
 */
package hk.torrenor.omni.booking.helper;

import hk.torrenor.common.helper.StringHelper;
import hk.torrenor.omni.booking.model.BookingSelectionItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.internal.TimeSlotBean;
import omni.neo.hk.omniapiservice.v4.model.internal.TreatmentBean;

public class BookingSelectionItemHelper {

    /**
     * Adds up DurationInMin of every selected treatment but counts PrePostDurationInMin only once,
     * taking the largest. Selected durations of 30 and 45 with pre/post times of 10 and 15 give 75
     * + 15 = 90. Each selected payload must be a TreatmentBean or the cast fails.
     */
    public static int getTotalDurationOfTreatmentBeanItems(List<BookingSelectionItem> bookingSelectionItemList) {

        int prePostDuration = 0;
        int duration = 0;

        for (BookingSelectionItem item : bookingSelectionItemList) {

            if (item.getSelected()) {

                TreatmentBean treatmentBean = (TreatmentBean) item.getObject();

                if (treatmentBean.PrePostDurationInMin > prePostDuration) {
                    prePostDuration = treatmentBean.PrePostDurationInMin;
                }
                duration += treatmentBean.DurationInMin;

            }
        }

        return duration + prePostDuration;
    }

    /**
     * Scans the inner lists in order and returns the first selected payload found, as a Calendar.
     * Returns null when no list has a selected item with a non-null payload.
     */
    public static Calendar getDateFromCalendarItems(List<List<BookingSelectionItem>> calendarItems) {

        Calendar selectedCalendar = null;
        for (List<BookingSelectionItem> bookingSelectionItemList : calendarItems) {

            selectedCalendar = BookingSelectionItem.getItemObject(bookingSelectionItemList,
                    Calendar.class);
            if (selectedCalendar != null) {
                break;
            }
        }

        return selectedCalendar;
    }

    /**
     * Collects the TreatmentId of each selected treatment, in list order.
     */
    public static List<String> getTreatmentIdsFromTreatmentBeanItems(List<BookingSelectionItem> bookingSelectionItemList) {

        List<String> treatmentIds = new ArrayList<>();

        List<TreatmentBean> treatmentBeanList = BookingSelectionItem.getItemObjectList(bookingSelectionItemList, TreatmentBean.class);
        for (TreatmentBean treatmentBean : treatmentBeanList) {
            treatmentIds.add(treatmentBean.TreatmentId);
        }


        return treatmentIds;
    }

    /**
     * Returns the ItemBrandCode of the first selected treatment only, or null when nothing is
     * selected.
     */
    public static String getTreatmentBrandCodeFromTreatmentBeanItems(List<BookingSelectionItem> bookingSelectionItemList) {

        List<TreatmentBean> treatmentBeanList = BookingSelectionItem.getItemObjectList(bookingSelectionItemList, TreatmentBean.class);
        for (TreatmentBean treatmentBean : treatmentBeanList) {
            return treatmentBean.ItemBrandCode;
        }
        return null;
    }


    public static String getTreatmentIdStringFromTreatmentBeanItems(List<BookingSelectionItem> bookingSelectionItemList) {

        List<String> treatmentIds = getTreatmentIdsFromTreatmentBeanItems(bookingSelectionItemList);
        return StringHelper.combineStringList(treatmentIds);
    }

    /**
     * Builds one text block from the selected time slots in list order, each an object with
     * StartTime and EndTime in which every quote is written with three backslashes before it.
     * Entries are separated by a comma and two spaces, and no selection gives an empty string.
     */
    public static String getSelectedTimeFromTimeSlotBeanItems(List<BookingSelectionItem> bookingSelectionItemList) {

        Iterator<TimeSlotBean> result = BookingSelectionItem.getItemObjectList(bookingSelectionItemList, TimeSlotBean.class).iterator();
        String beans = "";

        while (result.hasNext()) {
            TimeSlotBean bean = result.next();
            beans += "{\\\\\\\"StartTime\\\\\\\" : \\\\\\\"" + bean.StartTime + "\\\\\\\",  " +
                    "\\\\\\\"EndTime\\\\\\\" : \\\\\\\"" + bean.EndTime + "\\\\\\\"  }";
            if (result.hasNext()) {
                beans += ",  ";
            }
        }
        return beans;
    }
}
