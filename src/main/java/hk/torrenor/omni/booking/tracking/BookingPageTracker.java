/*
 * Records booking-screen analytics events through two sinks: a GA call via EbookingTracker.trackGA
 * and a data log via Commons.addDataLog, or ActivityLogHelper.logActivity for screen entry. Each
 * static method maps one user step, either entering a screen or confirming a choice, to fixed
 * category, screen and action labels plus an optional payload built from the chosen values. No
 * state is kept between calls, so the methods can be called in any order. Every GA call passes
 * pageFlow != BookingFlow.NORMAL as its flag, so any flow other than NORMAL gives true.
 */
package hk.torrenor.omni.booking.tracking;

import android.app.Activity;

import com.google.gson.JsonObject;

import hk.torrenor.data.google.EbookingTracker;
import hk.torrenor.data.tracking.ActivityLogHelper;
import hk.torrenor.omni.booking.enums.BookingFlow;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.utils.Commons;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import omni.neo.hk.omniapiservice.v4.model.internal.BuLocBean;

public class BookingPageTracker {

    /**
     * The six screen-entry methods that follow only write a data log, always with level 3 and an
     * empty payload, and send nothing to GA; the confirm methods further down pass level 2.
     */
    public static void trackChoseTreatment(Activity activity) {
        Commons.addDataLog(activity, "", "", "", 3, "Ebooking", "Choose treatment", "Enter choose treatment screen", "", "", "", "");
    }

    public static void trackChoseBrand(Activity activity) {
        Commons.addDataLog(activity, "", "", "", 3, "Ebooking", "Choose brand", "Enter choose brand screen", "", "", "", "");
    }

    public static void trackChoseTime(Activity activity) {
        Commons.addDataLog(activity, "", "", "", 3, "Ebooking", "Choose start time", "Enter choose start time screen", "", "", "", "");
    }

    public static void trackChoseDay(Activity activity) {
        Commons.addDataLog(activity, "", "", "", 3, "Ebooking", "Choose day", "Enter choose day screen", "", "", "", "");
    }

    public static void trackChoseLocation(Activity activity) {
        Commons.addDataLog(activity, "", "", "", 3, "Ebooking", "Choose location", "Enter choose location screen", "", "", "", "");
    }

    public static void trackChoseDate(Activity activity) {
        Commons.addDataLog(activity, "", "", "", 3, "Ebooking", "Choose start date", "Enter choose start date screen", "", "", "", "");
    }

    public static void trackSelectedTreatment(Activity activity, BookingFlow pageFlow, String brandCode, String treatmentId) {
        EbookingTracker.trackGA(activity, pageFlow != BookingFlow.NORMAL, "Select_Treatment", treatmentId, 0L);
        // The payload is concatenated by hand, with backslash-escaped quotes written into the
        // literal around the value, so any quote inside treatmentId goes in unescaped; the shop
        // and submit methods build theirs with JsonObject instead.
        Commons.addDataLog(activity, "", "", "", 2, "Ebooking", "Choose treatment", "Click confirm treatment", "", brandCode, "",
                "{\\\\\\\"Treatment_chose\\\\\\\":\\\\\\\"" + treatmentId + "\\\\\\\"}");
    }

    public static void trackSelectedTime(Activity activity, BookingFlow pageFlow, String brandCode, String time) {
        EbookingTracker.trackGA(activity, pageFlow != BookingFlow.NORMAL, "Select_Start_Time", time, 0L);
        // Unlike the other hand-built payloads, the time string sits between square brackets with
        // no quotes added, so it appears in the log exactly as passed; this call also fills the
        // first and third string slots with screen names.
        Commons.addDataLog(activity, "Ebooking Select Timeslot", "", "Ebooking Select Start Date", 2, "Ebooking", "Choose start time", "Click confirm start time", "", brandCode, "",
                "{\\\\\\\"Time_chose\\\\\\\":[" + time + "]}");
    }

    public static void trackSelectedDay(Activity activity, BookingFlow pageFlow, String brandCode, String weekDay) {
        EbookingTracker.trackGA(activity, pageFlow != BookingFlow.NORMAL, "Select_Weekday", weekDay, 0L);
        Commons.addDataLog(activity, "", "", "", 2, "Ebooking", "Choose day", "Click confirm day", "", brandCode, "",
                "{\\\\\\\"Day_chose\\\\\\\":\\\\\\\"" + weekDay + "\\\\\\\"}");
    }

    /**
     * Logs before sending GA, the reverse of the other confirm methods; the log carries LocID and
     * LocationName while GA gets LocationCode. A null locBean throws NullPointerException at the
     * first field read, before either sink is called.
     */
    public static void trackSelectedShop(Activity activity, BookingFlow pageFlow, String brandCode, BuLocBean locBean) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("location_id", locBean.LocID);
        jsonObject.addProperty("location_name", locBean.LocationName);
        Commons.addDataLog(activity, "Ebooking Select Location", "", "Ebooking Select Location", 2, "Ebooking", "Choose location", "Click confirm location", "", brandCode, "", jsonObject.toString());
        EbookingTracker.trackGA(activity, pageFlow != BookingFlow.NORMAL, "Select_Location", locBean.LocationCode, 0L);
    }

    public static void trackSelectedBrand(Activity activity, BookingFlow pageFlow, String brandCode) {
        EbookingTracker.trackGA(activity, pageFlow != BookingFlow.NORMAL, "Select_Brand", brandCode, 0L);
        Commons.addDataLog(activity, "", "", "", 2, "Ebooking", "Choose brand", "Click confirm brand", "", "", "",
                "{\\\\\\\"Brand_chose\\\\\\\":\\\\\\\"" + brandCode + "\\\\\\\"}");
    }

    public static void trackSelectedEarliestDate(Activity activity, BookingFlow pageFlow, String brandCode, Calendar calendar) {
        // Formats with the pattern from R.string.earliestDateFormat and the default locale, and
        // the same string goes to both GA and the payload; a pattern that cannot be parsed makes
        // the SimpleDateFormat constructor throw IllegalArgumentException.
        String date = new SimpleDateFormat(activity.getString(R.string.earliestDateFormat)).format(calendar.getTime());
        EbookingTracker.trackGA(activity, pageFlow != BookingFlow.NORMAL, "Select_Start_Date", date, 0L);
        Commons.addDataLog(activity, "Ebooking Select Start Date", "", "Ebooking Select Date", 2, "Ebooking", "Choose start date", "Click confirm start date", "", brandCode, "",
                "{\\\\\\\"Startdate_chose\\\\\\\":\\\\\\\"" + date + "\\\\\\\"}");
    }


    public static void trackClickedResetButton(Activity activity, BookingFlow pageFlow, String brandCode) {
        // GA gets an empty label here, while the data log has no payload and repeats the same text
        // for screen and action.
        EbookingTracker.trackGA(activity, pageFlow != BookingFlow.NORMAL, "Reset_for_booking_query", "", 0L);
        Commons.addDataLog(activity, "", "", "", 2, "Ebooking", "Click Reset Button", "Click Reset Button", "", brandCode, "", "");
    }

    /**
     * GA receives only brandCode; the full selection goes into the data log through a JsonObject,
     * whose toString escapes the values itself, so none of the manual quoting of the single-choice
     * methods is needed.
     */
    public static void trackClickedSubmitButton(Activity activity, BookingFlow pageFlow, String brandCode, String treatmentIds, Calendar preferredDate, String day, String time) {
        EbookingTracker.trackGA(activity, pageFlow != BookingFlow.NORMAL, "Submit_for_booking_query", brandCode, 0L);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Brand_chose", brandCode);
        jsonObject.addProperty("Treatment_chose", treatmentIds);
        String date = new SimpleDateFormat(activity.getString(R.string.earliestDateFormat)).format(preferredDate.getTime());
        jsonObject.addProperty("Startdate_chose", date);
        jsonObject.addProperty("Day_chose", day);
        jsonObject.addProperty("Time_chose", time);
        Commons.addDataLog(activity, "Ebooking Submit", "", "Ebooking Submit", 2, "Ebooking", "Click confirm submit", "Click Confirm Submit", "", brandCode, "", jsonObject.toString());
    }

    /**
     * Same as trackClickedSubmitButton with location_id and location_name from locBean added after
     * the treatment; the labels and GA event are identical, so the two submit paths differ only in
     * the payload.
     */
    public static void trackClickedSubmitButtonInTrialMode(Activity activity, BookingFlow pageFlow, String brandCode, String treatmentIds, Calendar preferredDate, String day, String time, BuLocBean locBean) {
        EbookingTracker.trackGA(activity, pageFlow != BookingFlow.NORMAL, "Submit_for_booking_query", brandCode, 0L);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Brand_chose", brandCode);
        jsonObject.addProperty("Treatment_chose", treatmentIds);
        jsonObject.addProperty("location_id", locBean.LocID);
        jsonObject.addProperty("location_name", locBean.LocationName);
        String date = new SimpleDateFormat(activity.getString(R.string.earliestDateFormat)).format(preferredDate.getTime());
        jsonObject.addProperty("Startdate_chose", date);
        jsonObject.addProperty("Day_chose", day);
        jsonObject.addProperty("Time_chose", time);
        Commons.addDataLog(activity, "Ebooking Submit", "", "Ebooking Submit", 2, "Ebooking", "Click confirm submit", "Click Confirm Submit", "", brandCode, "", jsonObject.toString());
    }

    /**
     * Screen entry goes through ActivityLogHelper.logActivity, which takes fewer arguments than
     * Commons.addDataLog, and GA gets a null label instead of an empty one.
     */
    public static void trackScreenEntry(Activity activity, BookingFlow pageFlow) {
        ActivityLogHelper.logActivity(activity, "", "", 3, "Ebooking", "Menu", "Enter ebooking screen");
        EbookingTracker.trackGA(activity, pageFlow != BookingFlow.NORMAL, "Click_section", null, 0L);
    }
}
