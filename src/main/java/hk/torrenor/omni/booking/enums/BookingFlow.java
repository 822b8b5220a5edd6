/*
 * Names the normal booking flow and two trial flows, which differ in treatment selection.
 */
package hk.torrenor.omni.booking.enums;

public enum BookingFlow {
    NORMAL,
    TRIAL_NO_TREATMENT_SELECTION,
    TRIAL_TREATMENT_SELECTION
}
