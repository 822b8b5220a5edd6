/*
 * Fills one list row for a next-booking treatment reminder. It inflates its own layout and has
 * ButterKnife attach the views. The base class drives the row through the overridden setters: text
 * setters fill the labels, initButtons wires the booking button, and setReminderStatus switches
 * between a collapsed and an expanded look. The message is written twice, in full to the long view
 * and through setTextWithEnding to the short view, so changing state only flips visibility.
 */
package hk.torrenor.omni.reminder.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.torrenor.common.helper.DateHelper;
import hk.torrenor.omni.customer.R;

import omni.neo.hk.omniapiservice.v4.model.internal.TreatmentReminderBean;

public class TreatmentReminderBookingNextTreatmentHolder extends TreatmentReminderAbstractHolder {

    @BindView(R.id.openedPart) LinearLayout openedPart;
    @BindView(R.id.closedPart) FrameLayout closedPart;
    @BindView(R.id.bigIcon) ImageView bigIcon;
    @BindView(R.id.smallIcon) ImageView smallIcon;
    @BindView(R.id.dateTextView) TextView dateTextView;
    @BindView(R.id.monthTextView) TextView monthTextView;
    @BindView(R.id.reminderTitleTextView) TextView reminderTitleTextView;
    @BindView(R.id.bookingDateTextView) TextView bookingDateTextView;
    @BindView(R.id.arrowImage) ImageView arrowImage;
    @BindView(R.id.shortTextView) TextView shortTextView;
    @BindView(R.id.longTextView) TextView longTextView;
    @BindView(R.id.buttonContainer) LinearLayout buttonContainer;
    @BindView(R.id.bookingButton) Button bookingButton;
    @BindView(R.id.brandTextView) TextView brandTextView;

    /**
     * attachToRoot is false so that inflate returns the row itself; passing true would attach the
     * row to parent now and return parent instead.
     */
    public TreatmentReminderBookingNextTreatmentHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.treatment_reminder_booking_next_treatment, parent, false));
    }

    public TreatmentReminderBookingNextTreatmentHolder(View view) {
        super(view);

        ButterKnife.bind(this, view);
    }

    /**
     * setOnClickListener replaces any earlier listener, and the new one captures this reminder, so
     * a reused row reports the reminder it was last bound to.
     */
    @Override public void initButtons(final TreatmentReminderBean reminder) {
        super.initButtons(reminder);

        bookingButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                callback.clickedBookingButton(reminder);
            }
        });
    }

    @Override public String getReminderTitle() {
        return itemView.getResources().getString(R.string.reminderTitleNextBooking);
    }

    /**
     * The raw booking string and a fixed pattern go to DateHelper, and only its result reaches the
     * label, so any parsing rules live in DateHelper.
     */
    @Override public void setBookingDate(String bookingDate) {
        bookingDateTextView.setText(DateHelper.getFormattedDateFromString(bookingDate, "yyyy\u5e74MM\u6708dd\u65e5 HH:mm"));
    }

    @Override public void setReminderMessage(String message) {
        longTextView.setText(message);
        setTextWithEnding(shortTextView, message);
    }

    /**
     * isRead and isOpen are unboxed, so neither may be null. Example: isRead true and isOpen false
     * show the short text, the down arrow and the small icon, hide the big icon, and show the
     * closed part.
     */
    @Override public void setReminderStatus(Boolean isRead, Boolean isOpen) {
        this.isOpen = isOpen;

        // Set UI representation according to isOpen
        if (isOpen) {
            shortTextView.setVisibility(View.GONE);
            longTextView.setVisibility(View.VISIBLE);
            arrowImage.setImageResource(R.drawable.tr2_drop_arrow_up);

            bigIcon.setVisibility(View.VISIBLE);
            smallIcon.setVisibility(View.INVISIBLE);

            closedPart.setVisibility(View.GONE);
            openedPart.setVisibility(View.VISIBLE);
        } else {
            shortTextView.setVisibility(View.VISIBLE);
            longTextView.setVisibility(View.GONE);
            arrowImage.setImageResource(R.drawable.tr1_drop_arrow_down);

            // The unread branch hides the small icon with INVISIBLE rather than GONE, so it still
            // keeps its layout space.
            if (isRead) {
                bigIcon.setVisibility(View.GONE);
                smallIcon.setVisibility(View.VISIBLE);
            } else {
                bigIcon.setVisibility(View.VISIBLE);
                smallIcon.setVisibility(View.INVISIBLE);
            }

            closedPart.setVisibility(View.VISIBLE);
            openedPart.setVisibility(View.GONE);
        }

        // Set UI representation according to isRead
        if (!isRead) {
            bigIcon.setImageResource(R.drawable.treatment_reminder_c01);
        } else {
            bigIcon.setImageResource(R.drawable.treatment_reminder_c02);
        }
    }

    @Override public void setMonth(String month) {
        monthTextView.setText(month);
    }

    @Override public void setDay(String day) {
        dateTextView.setText(day);
    }

    @Override public void setReminderTitle(String title) {
        reminderTitleTextView.setText(title);
    }

}
