/*
 * Converts between text and Date by trying a fixed list of patterns in order, and maps weekday
 * numbers to localized day names. getFormattedDateFromString chains the parse with reformatting,
 * so input that no pattern accepts yields null rather than an exception. Two weekday schemes are
 * used: Calendar constants, where Sunday is 1, and a digit string, where 0 is Sunday.
 */
package hk.torrenor.common.helper;

import android.content.Context;

import com.orhanobut.logger.Logger;

import hk.torrenor.omni.customer.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateHelper {

    /**
     * Order matters: the first pattern that parses wins, and SimpleDateFormat.parse needs only a
     * leading part of the text to match. The date-and-time patterns therefore come before the
     * date-only ones, or text with a time would match a date-only pattern and lose its time.
     */
    private static String[] possibleDateFormats = {
            "yyyy/MM/dd HH:mm:ss",
            "yyyy/MM/dd'T'HH:mm:ss",

            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm:ss",

            "yyyy/MM/dd",
            "yyyy-MM-dd",

            "HH:mm:ss",
    };

    public static Date getDateFromString(String string) {

        if (string == null || string.isEmpty()) {
            return null;
        }

        ParseException exception = null;

        for (int i = 0; i < possibleDateFormats.length; i++) {
            try {
                // Each attempt builds its own formatter with the default locale and time zone.
                SimpleDateFormat dateformat = new SimpleDateFormat(possibleDateFormats[i]);
                return dateformat.parse(string);
            } catch (ParseException e) {
                exception = e;
            }
        }

        // This is reached only after every pattern failed, so exception holds the error from the
        // last pattern tried, the time-only one.
        Logger.w("Date Parse Exception : %s", exception.getMessage());

        return null;
    }

    public static String getFormatStringFromDate(Date date, String format) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat dateformat = new SimpleDateFormat(format);
        return dateformat.format(date);
    }

    public static String getFormattedDateFromString(String input, String format) {
        Date date = getDateFromString(input);

        if (date == null) {
            return null;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(date);
    }

    /**
     * Takes Calendar.DAY_OF_WEEK values; any value outside SUNDAY to SATURDAY returns 0, which
     * callers must not use as a resource id.
     */
    public static int getResIdFromDayOfWeek(int dayOfWeek) {
        int resId = 0;

        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                resId = R.string.sunday;
                break;
            case Calendar.MONDAY:
                resId = R.string.monday;
                break;
            case Calendar.TUESDAY:
                resId = R.string.tuesday;
                break;
            case Calendar.WEDNESDAY:
                resId = R.string.wednesday;
                break;
            case Calendar.THURSDAY:
                resId = R.string.thursday;
                break;
            case Calendar.FRIDAY:
                resId = R.string.friday;
                break;
            case Calendar.SATURDAY:
                resId = R.string.saturday;
                break;
        }

        return resId;

    }

    /**
     * Expects "0" for Sunday and "1" to "6" for Monday to Saturday, unlike getResIdFromDayOfWeek
     * where Sunday is 1. Any other text gives an empty string, and null input throws
     * NullPointerException.
     */
    public static String getDayString(Context context, String input) {
        if (input.equals("1")) {
            return context.getString(R.string.monday);
        } else if (input.equals("2")) {
            return context.getString(R.string.tuesday);
        } else if (input.equals("3")) {
            return context.getString(R.string.wednesday);
        } else if (input.equals("4")) {
            return context.getString(R.string.thursday);
        } else if (input.equals("5")) {
            return context.getString(R.string.friday);
        } else if (input.equals("6")) {
            return context.getString(R.string.saturday);
        } else if (input.equals("0")) {
            return context.getString(R.string.sunday);
        }
        return "";
    }
}
