/*
 * Binds one BookingSelectionItem holding a TreatmentBean to a treatment row and reports clicks to
 * a ViewHolderClickListener. All view fields are optional bindings, so the same holder class also
 * wraps separator rows whose layout lacks them, and setup is called only for treatment rows.
 * onClick flips the row's selected state before calling the listener, which then reads the new
 * state from the view.
 */
package hk.torrenor.omni.booking.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.torrenor.common.helper.DateHelper;
import hk.torrenor.omni.booking.model.BookingSelectionItem;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.interfaces.ViewHolderClickListener;

import java.util.Calendar;

import omni.neo.hk.omniapiservice.v4.model.internal.TreatmentBean;

public class BookingDialogTreatmentSelectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @Nullable
    @BindView(R.id.tickBox)
    protected ImageView tickBox;

    @Nullable
    @BindView(R.id.title)
    protected TextView titleTextView;

    @Nullable
    @BindView(R.id.subTitle)
    protected TextView subtitleTextView;

    @Nullable
    @BindView(R.id.bookingDuration)
    protected ImageView durationImageView;

    @Nullable
    @BindView(R.id.bookingDurationText)
    protected TextView durationTextView;

    /**
     * Set by the adapter for treatment rows only; when null, a click still toggles the selected
     * state but nothing is notified.
     */
    private ViewHolderClickListener viewHolderClickListener;

    public BookingDialogTreatmentSelectionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    /**
     * Skips everything when the item does not carry a TreatmentBean. Only subtitleTextView is
     * null-checked, so a treatment layout must contain the tick box, title and both duration
     * views.
     */
    public void setup(BookingSelectionItem item, Drawable tickBoxImage, Drawable durationImage) {
        TreatmentBean treatmentBean = null;

        if (item.getObject() instanceof TreatmentBean) {
            treatmentBean = (TreatmentBean) item.getObject();
        }

        if (treatmentBean != null) {
            titleTextView.setText(treatmentBean.TreatmentNameChi);
            tickBox.setImageDrawable(tickBoxImage);

            durationTextView.setText(treatmentBean.DurationInMin + "");
            durationImageView.setImageDrawable(durationImage);
            itemView.setSelected(item.getSelected());

            // INVISIBLE rather than GONE keeps the space of the duration views for zero-length
            // treatments, so rows keep the same layout.
            if (treatmentBean.DurationInMin == 0) {
                durationImageView.setVisibility(View.INVISIBLE);
                durationTextView.setVisibility(View.INVISIBLE);
            } else {
                durationImageView.setVisibility(View.VISIBLE);
                durationTextView.setVisibility(View.VISIBLE);
            }

            if (treatmentBean.EarliestAvailableDate == null) {
                if (subtitleTextView != null) {
                    subtitleTextView.setText(R.string.booking_out_of_range);
                }
            } else {
                Calendar calendar = Calendar.getInstance();

                if (subtitleTextView != null) {
                    try {
                        calendar.setTime(DateHelper.getDateFromString(treatmentBean.EarliestAvailableDate));
                        // Calendar months start at 0, hence the +1; any parse or format failure
                        // leaves the subtitle blank instead of crashing the bind.
                        subtitleTextView.setText(
                                String.format(itemView.getContext().getString(R.string.booking_earliest_date),
                                        calendar.get(Calendar.YEAR),
                                        calendar.get(Calendar.MONTH) + 1,
                                        calendar.get(Calendar.DAY_OF_MONTH)));
                    } catch (Exception e) {
                        subtitleTextView.setText("");
                    }
                }
            }

            // Ticked rows stay enabled whatever their flags so they can always be unticked; other
            // rows need both the adapter's enabled flag and an earliest date. Disabled rows are
            // dimmed to half opacity and, being disabled views, do not deliver clicks.
            if ((item.getEnabled() && treatmentBean.EarliestAvailableDate != null)
                    || item.getSelected()) {
                itemView.setEnabled(true);
                itemView.setAlpha(1.0f);
            } else {
                itemView.setEnabled(false);
                itemView.setAlpha(0.5f);
            }
        }
    }

    public void updateTickBox(Drawable drawable) {
        tickBox.setImageDrawable(drawable);
    }

    @Override
    public void onClick(View v) {
        // Toggled before notifying so the listener sees the new state through view.isSelected().
        itemView.setSelected(!itemView.isSelected());
        if (viewHolderClickListener != null) {
            viewHolderClickListener.onViewHolderClicked(this, v);
        }
    }

    public void setViewHolderClickListener(ViewHolderClickListener viewHolderClickListener) {
        this.viewHolderClickListener = viewHolderClickListener;
    }
}
