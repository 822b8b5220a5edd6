/*
 * Declares the events a treatment reminder row reports to its owner; each event carries the row's
 * TreatmentReminderBean, and some also carry an index, a drink position or the row's open flag.
 */
package hk.torrenor.omni.reminder.interfaces;

import omni.neo.hk.omniapiservice.v4.model.internal.TreatmentReminderBean;

public interface ReminderItemCallback {
    /**
     * In the abstract holder, isOpen is read after setReminderStatus has toggled it, so it is the
     * row's new open state.
     */
    void clickedItemBody(TreatmentReminderBean reminder, Boolean isOpen);

    /**
     * The booked-treatment holder passes its selectedDrink here, which is -1 until a drink has
     * been picked in its dialog.
     */
    void clickedConfirmButton(TreatmentReminderBean reminder, int drinkId);

    void clickedCancelButton(TreatmentReminderBean reminder);

    void clickedMyResultButton(TreatmentReminderBean reminder);

    void clickedFeedbackButton(TreatmentReminderBean reminder);

    void clickedProductDetailButton(TreatmentReminderBean reminder, int index);

    void clickedPurchaseButton(TreatmentReminderBean reminder, int index);

    void swipeToProductItem(TreatmentReminderBean reminder, int index);

    void clickedSelectDrinkButton(TreatmentReminderBean reminder, int position);

    void clickedBookingButton(TreatmentReminderBean reminder);

    void scrollToItem(TreatmentReminderBean reminder);
}
