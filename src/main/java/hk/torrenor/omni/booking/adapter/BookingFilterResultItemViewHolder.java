/*
 * Displays one AvailableTimeSlotBean as a row with date, weekday, time range and a tick box, and
 * forwards clicks to a listener. It keeps no selection state itself: the adapter passes whether
 * the row is selected on each bind.
 */
package hk.torrenor.omni.booking.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import hk.torrenor.common.helper.DateHelper;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.interfaces.ViewHolderClickListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import omni.neo.hk.omniapiservice.v4.model.internal.AvailableTimeSlotBean;

public class BookingFilterResultItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @BindView(R.id.tickBox)
    protected ImageView tickBoxImageView;

    @BindView(R.id.dateText)
    protected TextView dateTextView;

    @BindString(R.string.booking_date_display_format)
    protected String dateFormat;

    @BindView(R.id.dayText)
    protected TextView dayTextView;

    @BindView(R.id.timeText)
    protected TextView timeTextView;

    private ViewHolderClickListener viewHolderClickListener;

    public BookingFilterResultItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    /**
     * getTreatmentDate drives both the formatted date and the weekday, so the two always agree.
     */
    public void setup(AvailableTimeSlotBean timeSlotBean, Boolean isSelected) {
        Calendar calendar = timeSlotBean.getTreatmentDate();

        // A new SimpleDateFormat per bind applies the pattern from booking_date_display_format in
        // the default locale.
        dateTextView.setText(new SimpleDateFormat(dateFormat).format(calendar.getTime()));
        // Keeps the first five characters of each time, so 09:30:00 shows as 09:30; each time
        // string must be at least five characters long.
        timeTextView.setText(timeSlotBean.TreatmentStartTime.substring(0, 5) + " - " + timeSlotBean.TreatmentEndTime.substring(0, 5));

        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // DateHelper maps Calendar's DAY_OF_WEEK value (1 to 7) to a string resource id, which
        // setText resolves.
        int resId = DateHelper.getResIdFromDayOfWeek(dayOfWeek);
        dayTextView.setText(resId);

        if (isSelected) {
            tickBoxImageView.setImageResource(R.drawable.appointment_tickbox_on);
        } else {
            tickBoxImageView.setImageResource(R.drawable.appointment_tickbox_off);
        }
    }

    @Override
    public void onClick(View v) {
        // Unlike the treatment holder, it does not toggle the view's selected state; the adapter
        // decides the selection.
        if (viewHolderClickListener != null) {
            viewHolderClickListener.onViewHolderClicked(this, v);
        }
    }

    public void setViewHolderClickListener(ViewHolderClickListener viewHolderClickListener) {
        this.viewHolderClickListener = viewHolderClickListener;
    }
}
