/*
 * Feeds treatment-reminder beans into a RecyclerView, with a different holder and layout for each
 * message type. getItemViewType turns a bean's NotificationMsgTypeID into a MessageType integer.
 * onCreateViewHolder maps that integer back through MessageType.getType to choose a layout and a
 * holder class. onBindViewHolder fills the fields every holder shares, then the extras of certain
 * subtypes, and reports each bound item to the callback. All three methods read the same
 * `dataSet`.
 */
package hk.torrenor.omni.reminder.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hk.torrenor.common.helper.DateHelper;
import hk.torrenor.data.constant.MessageType;
import hk.torrenor.data.constant.ReminderBookingStatus;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.reminder.interfaces.ReminderItemCallback;
import hk.torrenor.omni.reminder.viewholder.TreatmentReminderAbstractHolder;
import hk.torrenor.omni.reminder.viewholder.TreatmentReminderBookedTreatmentHolder;
import hk.torrenor.omni.reminder.viewholder.TreatmentReminderBookingNextTreatmentHolder;
import hk.torrenor.omni.reminder.viewholder.TreatmentReminderPostTreatmentHolder;
import hk.torrenor.omni.reminder.viewholder.TreatmentReminderPostTreatmentProductSuggestHolder;
import hk.torrenor.omni.reminder.viewholder.TreatmentReminderPreTreatmentHolder;

import java.util.Date;
import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.internal.TreatmentReminderBean;

public class TreatmentReminderAdvAdapter extends RecyclerView.Adapter<TreatmentReminderAbstractHolder> {

    /**
     * The list passed in is stored as given, so later changes to it by the caller show up here; a
     * null list makes getItemCount throw.
     */
    List<TreatmentReminderBean> dataSet;
    Context context;
    ReminderItemCallback reminderCallback;

    public TreatmentReminderAdvAdapter(Context context, List<TreatmentReminderBean> data, ReminderItemCallback reminderCallback) {

        this.dataSet = data;
        this.context = context;
        this.reminderCallback = reminderCallback;
    }

    /**
     * Only the reference is swapped; nothing here notifies the RecyclerView, so the caller has to
     * call a notify method for the rows to refresh.
     */
    public void setDataSet(List<TreatmentReminderBean> data) {
        this.dataSet = data;
    }

    /**
     * Throws IndexOutOfBoundsException when the index is outside the list.
     */
    public TreatmentReminderBean getItem(int i) {
        return dataSet.get(i);
    }

    @Override
    public TreatmentReminderAbstractHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        TreatmentReminderAbstractHolder itemHolder;

        // `viewType` is the integer produced by getItemViewType, so a type is only recognised here
        // if that method can return it.
        switch (MessageType.getType(viewType)) {
            case PostTreatment:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.treatment_reminder_post_treatment, parent, false);
                itemHolder = new TreatmentReminderPostTreatmentHolder(view);
                break;
            case PreTreatment:
                // PreTreatment reuses the post-treatment layout but pairs it with its own holder
                // class.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.treatment_reminder_post_treatment, parent, false);
                itemHolder = new TreatmentReminderPreTreatmentHolder(view);
                break;
            case BookingReminder:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.treatment_reminder_booked_treatment, parent, false);
                itemHolder = new TreatmentReminderBookedTreatmentHolder(view);
                break;
            case BookingNextTreatmentReminder:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.treatment_reminder_booking_next_treatment, parent, false);
                itemHolder = new TreatmentReminderBookingNextTreatmentHolder(view);
                break;
            case PostTreatmentProductSuggestReminder:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.treatment_reminder_post_treatment_product_suggest, parent, false);
                itemHolder = new TreatmentReminderPostTreatmentProductSuggestHolder(view);
                break;
            default:
                // Unmatched types, including MessageType.None, get a holder built on an empty View
                // with no child layout.
                itemHolder = new TreatmentReminderBookingNextTreatmentHolder(new View(parent.getContext()));
                break;
        }
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(TreatmentReminderAbstractHolder holder, int position) {

        TreatmentReminderBean reminder = getItem(position);

        // Each holder receives the callback again on every bind, because recycled holders may have
        // served another item.
        if (holder != null) {
            holder.setCallback(reminderCallback);

            holder.initButtons(reminder);

            holder.setReminderMessage(reminder.Message);


            holder.setReminderStatus(reminder.IsRead, false);

            // The title comes from the holder itself, so each holder subclass decides its own
            // title text.
            holder.setReminderTitle(holder.getReminderTitle());

            // CreatedDate is parsed once. "dd" then gives the two-digit day of the month, and
            // "MM月" gives the two-digit month followed by the 月 character.
            Date date = DateHelper.getDateFromString(reminder.CreatedDate);

            holder.setDay(DateHelper.getFormatStringFromDate(date, "dd"));
            holder.setMonth(DateHelper.getFormatStringFromDate(date, "MM月"));

            holder.setBookingDate(reminder.BookingDate);


            // Only these three subtypes get extra data; any other holder gets only the shared
            // fields set above.
            if (holder instanceof TreatmentReminderPostTreatmentHolder) {
                ((TreatmentReminderPostTreatmentHolder) holder).setTherapistInfo(reminder.ThumbnailImageUrl, reminder.TherapistName);
            } else if (holder instanceof TreatmentReminderBookedTreatmentHolder) {
                ((TreatmentReminderBookedTreatmentHolder) holder).setBookingStatus(ReminderBookingStatus.getStatus(reminder.Status));
                ((TreatmentReminderBookedTreatmentHolder) holder).setupDrinkDialog(reminder.TreatmentSettingChoiceList);

            } else if (holder instanceof TreatmentReminderPostTreatmentProductSuggestHolder) {

                ((TreatmentReminderPostTreatmentProductSuggestHolder) holder).setProductSuggestRecyclerViewPager(reminder);
            }

            // Runs on every bind, including when rows are recycled while scrolling, so the
            // callback is invoked for each item that appears, not just once.
            reminderCallback.scrollToItem(reminder);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in a fixed order and the first match wins; an id that matches none of the
        // types maps to MessageType.None.
        String messageTypeId = dataSet.get(position).NotificationMsgTypeID;

        return MessageType.PostTreatment.isMessageType(messageTypeId) ? MessageType.PostTreatment.getValue() :
                MessageType.PreTreatment.isMessageType(messageTypeId) ? MessageType.PreTreatment.getValue() :
                        MessageType.BookingReminder.isMessageType(messageTypeId) ? MessageType.BookingReminder.getValue() :
                                MessageType.BookingNextTreatmentReminder.isMessageType(messageTypeId) ? MessageType.BookingNextTreatmentReminder.getValue() :
                                        MessageType.PostTreatmentProductSuggestReminder.isMessageType(messageTypeId) ? MessageType.PostTreatmentProductSuggestReminder.getValue() :
                                                MessageType.None.getValue();
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}
