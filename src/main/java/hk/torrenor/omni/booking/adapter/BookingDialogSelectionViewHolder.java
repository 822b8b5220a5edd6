/*
 * One holder type serves both check-box cells and separator rows, so its three views are optional
 * and stay null when a layout lacks them. A click on the row flips itemView's selected state and
 * then reports the holder and clicked view to the listener, which reads the new state from
 * isSelected(). setup and updateTickBox draw an ordinary item, and selectAllSetup draws the Select
 * All row.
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

import hk.torrenor.omni.booking.model.BookingSelectionItem;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.interfaces.ViewHolderClickListener;

public class BookingDialogSelectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @Nullable
    @BindView(R.id.tickBox)
    protected ImageView tickBox;
    @Nullable
    @BindView(R.id.text)
    protected TextView titleTextView;
    @Nullable
    @BindView(R.id.hiddenText)
    protected TextView hiddenTextView;

    /**
     * Set only on cell holders; separators leave it null and their clicks do nothing beyond
     * toggling.
     */
    private ViewHolderClickListener viewHolderClickListener;

    public BookingDialogSelectionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    /**
     * Both text views receive the same title. This is called only for cells, since separators may
     * lack these views.
     */
    public void setup(BookingSelectionItem bookingSelectionItem, Drawable tickBoxImage) {
        titleTextView.setText(bookingSelectionItem.getItemTitle());
        hiddenTextView.setText(bookingSelectionItem.getItemTitle());
        tickBox.setImageDrawable(tickBoxImage);
    }

    /**
     * The row's selected state picks the Select All or Unselect All label and the tick image. The
     * hidden text receives earliestMonth in both branches.
     */
    public void selectAllSetup(Boolean isSelected, String earliestMonth) {
        itemView.setSelected(isSelected);
        String currentTitle;

        if(!itemView.isSelected()) {
            currentTitle = itemView.getContext().getString(R.string.dialog_selectall_text);
            hiddenTextView.setText(earliestMonth);
            titleTextView.setText(currentTitle);
            tickBox.setImageResource(R.drawable.appointment_tickbox_off);
        } else {
            currentTitle = itemView.getContext().getString(R.string.dialog_unselectall_text);
            hiddenTextView.setText(earliestMonth);
            titleTextView.setText(currentTitle);
            tickBox.setImageResource(R.drawable.appointment_tickbox_on);
        }
    }

    public void updateTickBox(Drawable tickBoxImage) {
        tickBox.setImageDrawable(tickBoxImage);
    }

    @Override
    public void onClick(View v) {
        // The state flips before the callback, so the listener sees the user's new choice rather
        // than the previous one.
        itemView.setSelected(!itemView.isSelected());

        if (viewHolderClickListener != null) {
            viewHolderClickListener.onViewHolderClicked(this, v);
        }
    }

    public void setViewHolderClickListener(ViewHolderClickListener viewHolderClickListener) {
        this.viewHolderClickListener = viewHolderClickListener;
    }
}
