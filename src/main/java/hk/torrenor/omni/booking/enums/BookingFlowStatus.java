/*
 * Booking steps from None to Preference, each carrying a fixed int from 0 to 4 through getValue.
 */
package hk.torrenor.omni.booking.enums;

public enum BookingFlowStatus {
    None(0),
    Brand(1),
    Treatment(2),
    Shop(3),
    Preference(4);

    private int value;

    BookingFlowStatus(final int newValue) {
        this.value = newValue;
    }

    public int getValue() {
        return value;
    }
}
