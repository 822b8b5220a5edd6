/*
 * Labels each booking option picker, from brand through time, plus NONE.
 */
package hk.torrenor.omni.booking.enums;

public enum TreatmentOptionPicker {
    BRAND,
    TREATMENT,
    SHOP,
    EARLIEST_DATE,
    WEEK_DAY,
    TIME,
    NONE
}
