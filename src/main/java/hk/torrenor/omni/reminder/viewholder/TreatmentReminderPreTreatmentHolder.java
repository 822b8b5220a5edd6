/*
 * Draws a collapsible pre-treatment reminder card that can also show the therapist's photo and
 * name. The constructor binds the views through ButterKnife and gives the therapist image a
 * border. setReminderStatus stores isOpen and switches between collapsed and expanded layouts, and
 * isRead chooses between the small and big icons and between a red and a plain heart. The
 * therapist block is shown when either a photo URL or a name is present. The booking date is not
 * shown.
 */
package hk.torrenor.omni.reminder.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class TreatmentReminderPreTreatmentHolder extends TreatmentReminderAbstractHolder {

    @BindView(R.id.bigIcon)
    ImageView bigIcon;
    @BindView(R.id.smallIcon)
    ImageView smallIcon;
    @BindView(R.id.dateTextView)
    TextView dateTextView;
    @BindView(R.id.monthTextView)
    TextView monthTextView;
    @BindView(R.id.brandTextView)
    TextView brandTextView;
    @BindView(R.id.reminderTitleTextView)
    TextView reminderTitleTextView;
    @BindView(R.id.arrowImage)
    ImageView arrowImage;
    @BindView(R.id.shortTextView)
    TextView shortTextView;
    @BindView(R.id.longTextView)
    TextView longTextView;
    @BindView(R.id.feedbackButton)
    Button feedbackButton;
    @BindView(R.id.progressButton)
    Button progressButton;
    @BindView(R.id.viewContent)
    LinearLayout viewContent;

    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.feedbackResultBtn)
    LinearLayout feedbackResultBtn;

    @BindView(R.id.profileLayout)
    RelativeLayout profileLayout;
    @BindView(R.id.therapistNameTextView)
    TextView therapistNameTextView;

    @BindView(R.id.therapistImageView)
    CircularImageView therapistImageView;


    public TreatmentReminderPreTreatmentHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflates the treatment_reminder_post_treatment layout. attachToRoot is false because the
        // RecyclerView attaches the view itself.
        this(inflater.inflate(R.layout.treatment_reminder_post_treatment, parent, false));
    }

    public TreatmentReminderPreTreatmentHolder(View v) {
        super(v);
        // The bind must come before the border calls, since therapistImageView is null until then.
        ButterKnife.bind(this, v);
        therapistImageView.setBorderColor(itemView.getContext().getResources().getColor(R.color.event_detail_profilepic_color));
        // Sets a border width of 3, in whatever unit CircularImageView uses.
        therapistImageView.setBorderWidth(3);
    }

    @Override
    public void initButtons(TreatmentReminderBean reminder) {
        super.initButtons(reminder);
    }


    @Override
    public void setReminderStatus(Boolean isRead, Boolean isOpen) {
        // Stored so the inherited logic can read the current open state. The feedback result
        // button is hidden in both states.
        this.isOpen = isOpen;
        feedbackResultBtn.setVisibility(View.GONE);
        if (isOpen) {
            shortTextView.setVisibility(View.GONE);
            longTextView.setVisibility(View.VISIBLE);
            arrowImage.setImageResource(R.drawable.tr2_drop_arrow_up);
            bigIcon.setVisibility(View.VISIBLE);
            smallIcon.setVisibility(View.INVISIBLE);
        } else {
            shortTextView.setVisibility(View.VISIBLE);
            longTextView.setVisibility(View.GONE);
            arrowImage.setImageResource(R.drawable.tr1_drop_arrow_down);
            // When collapsed, a read card hides the big icon and shows the small one, while an
            // unread card keeps the big icon. For example, isRead true with isOpen false shows
            // only the small icon.
            if (isRead) {
                bigIcon.setVisibility(View.GONE);
                smallIcon.setVisibility(View.VISIBLE);
            } else {
                bigIcon.setVisibility(View.VISIBLE);
                smallIcon.setVisibility(View.INVISIBLE);
            }
        }
        // Chosen apart from the open state, so the big icon's image stays right even while it is
        // hidden.
        if (!isRead) {
            bigIcon.setImageResource(R.drawable.tr4_heart_red_icon_big);
        } else {
            bigIcon.setImageResource(R.drawable.tr4_heart_icon_big);
        }
    }


    @Override
    public void setReminderMessage(String message) {
        longTextView.setText(message);
        // The long view gets the whole message, and the short view gets the version produced by
        // the inherited setTextWithEnding.
        setTextWithEnding(shortTextView, message);
    }


    @Override
    public String getReminderTitle() {
        return itemView.getResources().getString(R.string.txt_reminder_pre_treatment_title);
    }

    @Override
    public void setMonth(String month) {
        monthTextView.setText(month);
    }

    @Override
    public void setDay(String day) {
        dateTextView.setText(day);
    }

    @Override
    public void setReminderTitle(String title) {
        reminderTitleTextView.setText(title);
    }


    public void setTherapistInfo(String profileUrl, String therapistName) {
        // One non-empty value is enough. For example, a null URL with a non-empty name still shows
        // the block, and the image loader is given the default profile drawable. With both values
        // null or empty, the whole block is hidden.
        if ((profileUrl != null && !profileUrl.isEmpty()) || (therapistName != null && !therapistName.isEmpty())) {
            profileLayout.setVisibility(View.VISIBLE);
            ImageLoaderHelper.getImage(therapistImageView, profileUrl, R.drawable.st12_profile_img);
            therapistNameTextView.setText(therapistName);
        } else {
            profileLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setBookingDate(String bookingDate) {
    }

}
