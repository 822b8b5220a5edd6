/*
 * Fills one list row for a post-treatment reminder. Like the booking holder, it takes its title,
 * day and month through the overridden setters. In place of a booking date it adds a therapist
 * profile block and two action buttons. initButtons sends result and feedback clicks to the shared
 * callback. setReminderStatus switches between collapsed and expanded looks, and shows the button
 * row only when the row is open. setTherapistInfo is a separate public call that shows or hides
 * the profile block based on the given URL and name.
 */
package hk.torrenor.omni.reminder.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.torrenor.common.helper.ImageLoaderHelper;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.customeview.CircularImageView;

import omni.neo.hk.omniapiservice.v4.model.internal.TreatmentReminderBean;

public class TreatmentReminderPostTreatmentHolder extends TreatmentReminderAbstractHolder {

    @BindView(R.id.bigIcon)             ImageView bigIcon;
    @BindView(R.id.smallIcon)           ImageView smallIcon;
    @BindView(R.id.dateTextView)        TextView dateTextView;
    @BindView(R.id.monthTextView)       TextView monthTextView;
    @BindView(R.id.brandTextView)       TextView brandTextView;
    @BindView(R.id.reminderTitleTextView) TextView reminderTitleTextView;
    @BindView(R.id.arrowImage)          ImageView arrowImage;
    @BindView(R.id.profileLayout)       RelativeLayout profileLayout;
    @BindView(R.id.therapistImageView)  CircularImageView therapistImageView;
    @BindView(R.id.therapistNameTextView)   TextView therapistNameTextView;
    @BindView(R.id.shortTextView)       TextView shortTextView;
    @BindView(R.id.longTextView)        TextView longTextView;
    @BindView(R.id.feedbackResultBtn)   LinearLayout feedbackResultBtn;
    @BindView(R.id.progressButton)      Button progressButton;
    @BindView(R.id.feedbackButton)      Button feedbackButton;

    ViewTreeObserver.OnGlobalLayoutListener listener;

    /**
     * attachToRoot is false so that inflate returns the row rather than parent.
     */
    public TreatmentReminderPostTreatmentHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.treatment_reminder_post_treatment, parent, false));
    }

    public TreatmentReminderPostTreatmentHolder(View view) {
        super(view);

        ButterKnife.bind(this, view);

        // Border styling has to follow ButterKnife.bind, because therapistImageView is null until
        // then. It is set once per holder, so reused rows keep it.
        therapistImageView.setBorderColor(itemView.getContext().getResources().getColor(R.color.event_detail_profilepic_color));
        therapistImageView.setBorderWidth(3);
    }

    /**
     * Each call replaces both listeners with ones that capture the current reminder, so a reused
     * row reports the reminder it was last bound to.
     */
    @Override public void initButtons(final TreatmentReminderBean reminder) {
        super.initButtons(reminder);

        progressButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                callback.clickedMyResultButton(reminder);
            }
        });

        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                callback.clickedFeedbackButton(reminder);
            }
        });
    }

    /**
     * Expanding shows feedbackResultBtn and collapsing hides it. isRead and isOpen are unboxed, so
     * neither may be null. Example: isRead false and isOpen true show the long text, the up arrow
     * and the big icon with the red heart drawable, make the small icon invisible, and show the
     * button row.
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

            feedbackResultBtn.setVisibility(View.VISIBLE);
        } else {
            shortTextView.setVisibility(View.VISIBLE);
            longTextView.setVisibility(View.GONE);
            arrowImage.setImageResource(R.drawable.tr1_drop_arrow_down);

            feedbackResultBtn.setVisibility(View.GONE);

            // Collapsed rows show the small icon only when read. Unread rows keep the big icon and
            // use INVISIBLE, so the small icon still holds its space.
            if (isRead) {
                bigIcon.setVisibility(View.GONE);
                smallIcon.setVisibility(View.VISIBLE);
            } else {
                bigIcon.setVisibility(View.VISIBLE);
                smallIcon.setVisibility(View.INVISIBLE);
            }
        }

        // Set UI representation according to isRead
        if (!isRead) {
            bigIcon.setImageResource(R.drawable.tr4_heart_red_icon_big);
        } else {
            bigIcon.setImageResource(R.drawable.tr4_heart_icon_big);
        }
    }

    @Override public void setReminderMessage(String message) {
        longTextView.setText(message);
        setTextWithEnding(shortTextView, message);
    }

    @Override public String getReminderTitle() {
        return itemView.getResources().getString(R.string.txt_reminder_post_treatment_title);
    }

    /**
     * Calls here change nothing, because this layout binds no booking date view.
     */
    @Override public void setBookingDate(String bookingDate) {
        // no need booking date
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

    /**
     * Shows the profile block when at least one of profileUrl or therapistName is non-null and
     * non-empty, and hides it otherwise. Example: profileUrl null and therapistName set still show
     * the block; the null URL is passed to ImageLoaderHelper together with the st12_profile_img
     * drawable.
     */
    public void setTherapistInfo(String profileUrl, String therapistName) {

        if ((profileUrl != null && !profileUrl.isEmpty()) || (therapistName != null && !therapistName.isEmpty())) {
            profileLayout.setVisibility(View.VISIBLE);

            ImageLoaderHelper.getImage(therapistImageView, profileUrl, R.drawable.st12_profile_img);

            therapistNameTextView.setText(therapistName);
        } else {
            profileLayout.setVisibility(View.GONE);
        }
    }

}
