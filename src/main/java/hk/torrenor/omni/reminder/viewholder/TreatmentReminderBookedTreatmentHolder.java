/*
 * Shows a booked treatment reminder as a row that opens and closes, with a drink picker and
 * confirm and cancel buttons. initButtons wires these controls to the callback. setupDrinkDialog
 * must run before the drink button is tapped, because the dialog lists drinkList. Picking a drink
 * stores its position in selectedDrink, puts the choice on the button, and reports the position
 * through clickedSelectDrinkButton; confirm later sends the same selectedDrink. setBookingStatus
 * shows the action buttons only while the booking is PENDING, and shows a status label otherwise.
 */
package hk.torrenor.omni.reminder.viewholder;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.torrenor.common.helper.DateHelper;
import hk.torrenor.data.constant.ReminderBookingStatus;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.reminder.adapter.TreatmentChoiceAdapter;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.internal.TreatmentReminderBean;
import omni.neo.hk.omniapiservice.v4.model.internal.TreatmentSettingChoice;

public class TreatmentReminderBookedTreatmentHolder extends TreatmentReminderAbstractHolder {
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
    @BindView(R.id.statusDisplayTextView)
    Button statusDisplayTextView;
    @BindView(R.id.drinkButton)
    Button drinkButton;
    @BindView(R.id.buttonContainer)
    LinearLayout buttonContainer;
    @BindView(R.id.confirmButton)
    View confirmButton;
    @BindView(R.id.cancelButton)
    View cancelButton;
    @BindView(R.id.closedPart)
    FrameLayout closedPart;
    @BindView(R.id.openedPart)
    LinearLayout openedPart;
    @BindView(R.id.bookingDateTextView)
    TextView bookingDateTextView;

    /**
     * -1 means no drink is chosen; setupDrinkDialog resets it, and a pick in showDrinkDialog sets
     * it to the list position.
     */
    int selectedDrink = -1;
    List<TreatmentSettingChoice> drinkList;

    public TreatmentReminderBookedTreatmentHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        // Inflates with parent so the parent's layout params apply, but does not attach, because
        // the RecyclerView adds the row itself.
        this(layoutInflater.inflate(R.layout.treatment_reminder_booked_treatment, parent, false));
    }

    public TreatmentReminderBookedTreatmentHolder(View itemView) {
        super(itemView);
        // Fills the @BindView fields through TreatmentReminderBookedTreatmentHolder_ViewBinding;
        // it must run before any setter touches a view.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void initButtons(final TreatmentReminderBean reminder) {
        // Keeps the base body click that opens and closes the row.
        super.initButtons(reminder);
        drinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // drinkList is read at tap time, so the dialog shows the list from the latest
                // setupDrinkDialog call.
                showDrinkDialog(itemView.getContext(), drinkList,
                        new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                                    long id) {
                                // By this point the dialog's own listener has already stored the
                                // position in selectedDrink and relabelled the button.
                                callback.clickedSelectDrinkButton(reminder, position);
                            }
                        });
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.clickedCancelButton(reminder);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If nothing has been picked since the last setupDrinkDialog, selectedDrink is
                // still -1.
                callback.clickedConfirmButton(reminder, selectedDrink);
            }
        });
    }

    @Override
    public String getReminderTitle() {
        // The title comes from a fixed string resource and not from the reminder's data.
        return itemView.getResources().getString(R.string.reminderTitleInfo);
    }

    @Override
    public void setReminderMessage(String message) {
        longTextView.setText(message);
        // The full text goes to the expanded view; the collapsed view gets a cut-down version
        // about 50 ms later.
        setTextWithEnding(shortTextView, message);
    }

    @Override
    public void setReminderStatus(Boolean isRead, Boolean isOpen) {
        // Stored so that the next body click toggles from this state.
        this.isOpen = isOpen;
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
            // INVISIBLE keeps the small icon's space in the layout when it is hidden; a read,
            // closed row hides the big icon with GONE.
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
        // The big icon's image depends only on read state, even when the row is open.
        if (!isRead) {
            bigIcon.setImageResource(R.drawable.treatment_reminder_b01);
        } else {
            bigIcon.setImageResource(R.drawable.treatment_reminder_b02);
        }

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

    public void setBookingStatus(ReminderBookingStatus status) {
        // Only PENDING shows the drink and confirm/cancel controls; every other status shows the
        // status label instead.
        if (status == ReminderBookingStatus.PENDING) {
            statusDisplayTextView.setVisibility(View.GONE);
            drinkButton.setVisibility(View.VISIBLE);
            buttonContainer.setVisibility(View.VISIBLE);
        }else {
            statusDisplayTextView.setVisibility(View.VISIBLE);
            drinkButton.setVisibility(View.GONE);
            buttonContainer.setVisibility(View.GONE);
        }
        // The status text is set even when the label is hidden.
        statusDisplayTextView.setText(ReminderBookingStatus.getStatusMessage(itemView.getContext(), status.getValue()));
    }

    public void setBookingDate(String date) {
        // Shows the booking time as year, month and day with Chinese date characters, followed by
        // a 24-hour time.
        bookingDateTextView.setText(DateHelper.getFormattedDateFromString(date, "yyyy年MM月dd日 HH:mm"));
    }

    /**
     * Called on each bind, so a recycled row does not keep the drink choice or button text from an
     * earlier reminder.
     */
    public void setupDrinkDialog(List<TreatmentSettingChoice> list) {
        selectedDrink = -1;
        drinkList = list;
        drinkButton.setText(itemView.getResources().getString(R.string.reminderDrinkTitle));
    }

    public void showDrinkDialog(Context context, final List<TreatmentSettingChoice> list,
                                final AdapterView.OnItemClickListener itemClickListener) {
        // Each tap builds a fresh dialog and adapter from the list passed in.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //init a inflater get layout
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The root is null because the layout becomes the dialog's content view and has no parent
        // to take layout params from.
        View layout = inflater.inflate(R.layout.feedback_dailog_layout, null);
        dialog.setContentView(layout);

        //init view
        ListView listView = (ListView) layout.findViewById(R.id.listview);

        TreatmentChoiceAdapter adapter = new TreatmentChoiceAdapter(context, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Order: close the dialog, store the pick, relabel the button, then forward the
                // click, so the callback sees the updated selectedDrink.
                dialog.dismiss();
                selectedDrink = i;
                drinkButton.setText(list.get(i).Choice);
                itemClickListener.onItemClick(adapterView, view, i, l);
            }
        });
        dialog.show();
    }

}
