/*
 * Base class for a treatment reminder row in a RecyclerView. Subclasses supply the row's views
 * through the abstract setters. This class adds the shared body click and a helper that fits a
 * message into a TextView with a trailing read-more label. A body click calls setReminderStatus
 * first, which updates isOpen, and then reports the new isOpen through the callback. setCallback
 * has to run before that click can fire, or callback is still null.
 */
package hk.torrenor.omni.reminder.viewholder;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import hk.torrenor.common.rx.RxError;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.reminder.interfaces.ReminderItemCallback;

import java.util.concurrent.TimeUnit;

import omni.neo.hk.omniapiservice.v4.model.internal.TreatmentReminderBean;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public abstract class TreatmentReminderAbstractHolder extends RecyclerView.ViewHolder {
    /**
     * Holds the pending delayed truncation for this row, so when a recycled row is bound to a new
     * message the old job is cancelled before the new one is scheduled.
     */
    Subscription subscription = null;
    protected ReminderItemCallback callback;
    /**
     * Tracks whether the row is expanded; subclasses update it in setReminderStatus, and the body
     * click flips it.
     */
    public Boolean isOpen = false;

    public abstract String getReminderTitle();

    public abstract void setReminderMessage(String message);

    public abstract void setReminderStatus(Boolean isRead, Boolean isOpen);

    public abstract void setMonth(String month);

    public abstract void setDay(String day);

    public abstract void setReminderTitle(String title);

    public abstract void setBookingDate(String date);

    public TreatmentReminderAbstractHolder(View itemView) {
        super(itemView);
    }


    public void setCallback(ReminderItemCallback callback) {
        this.callback = callback;
    }

    /**
     * Sets message on textView after a 50 ms delay. If the measured text is narrower than 2.7
     * times the view's width, the full message is shown; otherwise it is cut down and ends in
     * "..." plus the read-more label.
     */
    protected void setTextWithEnding(final TextView textView, final String message) {
        // A new message replaces any truncation still pending for this holder, so an earlier
        // message cannot overwrite a later one.
        if (subscription != null && !subscription.isUnsubscribed()) {
            Logger.d("unsubscribe subscription");
            subscription.unsubscribe();
        }
        if (message != null && !message.isEmpty()) {
            // Measure after a short delay so the TextView has a width to compare against.
            subscription = Observable.timer(50, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            int width = getTextWidth(textView, message);
                            int titleWidth = textView.getWidth();
                            // The text may be up to 2.7 times the view's width before it is cut; a
                            // 300 px wide view allows 810 px of text.
                            double rate = 2.7;
                            // A GONE view is left untouched.
                            if (textView.getVisibility() != View.GONE) {

                                if (width < (titleWidth * rate)) {
                                    textView.setText(message);
                                    // no need to cut , display full message
                                } else {
                                    // need a loop to cut the message length
                                    String text = message;
                                    int length = message.length();

                                    // Trims 5 characters at a time from the end and measures
                                    // again; a 23-character message goes to 18, 13, 8 and then 3,
                                    // where the length > 5 check stops the loop. The width checked
                                    // leaves out the "..." and read-more suffix added afterwards.
                                    while (width > titleWidth * rate && length > 5) {
                                        length = length - 5;
                                        text = message.substring(0, length);
                                        width = getTextWidth(textView, text);
                                    }


                                    String more = itemView.getResources()
                                            .getString(R.string.txt_treatment_reminder_read_more);
                                    textView.setText(text + "..." + more);

                                    // The label sits at the very end; with "abc", "..." and a
                                    // 4-character label the text is 10 long, so the label starts
                                    // at 6.
                                    int moreStartPosition = textView.length() - more.length();
                                    Spannable ss = new SpannableString(textView.getText());
                                    ss.setSpan(new RelativeSizeSpan(1f), 0,
                                            textView.getText().length(), Spannable
                                                    .SPAN_EXCLUSIVE_EXCLUSIVE);
                                    // Only the read-more label is shrunk to 80% and recoloured;
                                    // the rest of the text stays at normal size.
                                    ss.setSpan(new RelativeSizeSpan(.8f), moreStartPosition,
                                            moreStartPosition + more.length(),
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#978066")
                                            ), moreStartPosition,
                                            moreStartPosition + more.length(),
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    textView.setText(ss);

                                }
                            }
                        }
                    }, RxError.alert());
        } else {
            // A null or empty message clears the view at once, without scheduling a delayed job.
            textView.setText("");
        }
    }

    /**
     * Measures in pixels with the view's own Paint, so the result follows the view's current
     * typeface and text size.
     */
    private int getTextWidth(TextView textView, String text) {
        Paint paint = textView.getPaint();
        return (int) paint.measureText(text);
    }

    public void initButtons(final TreatmentReminderBean reminder) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the row read and toggles it; setReminderStatus updates isOpen before the
                // callback reads it.
                setReminderStatus(true, !isOpen);
                callback.clickedItemBody(reminder, isOpen);
            }
        });
    }
}
