/*
 * Formats a zero-based month number as one-based, and adds a fixed suffix character to month and
 * day numbers.
 */
package hk.torrenor.omni.booking.helper;

public class BookingStringHelper {

    /**
     * Month 0 yields "1" followed by the suffix.
     */
    public static String getMonth(int month) {
        return (month + 1) + "\u6708";
    }

    public static String getDate(int date) {
        return date + "\u65E5";
    }
}
