/*
 * Lists available time slots as single-choice rows. Each row's holder reports clicks back here,
 * and the adapter stores the clicked position as selectedIndex, then rebinds every row so only
 * that one shows a ticked box. Callers read getSelectedIndex to find the chosen slot in the list
 * they passed in.
 */
package hk.torrenor.omni.booking.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.interfaces.ViewHolderClickListener;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.internal.AvailableTimeSlotBean;

public class BookingFilterResultAdapter extends RecyclerView.Adapter<BookingFilterResultItemViewHolder> implements ViewHolderClickListener {
    private List<AvailableTimeSlotBean> dataSet;

    private LayoutInflater layoutInflater;

    /**
     * -1 means nothing chosen yet; clicking the row already chosen keeps it chosen, so the value
     * never returns to -1.
     */
    private int selectedIndex = -1;

    public BookingFilterResultAdapter(Context context, List<AvailableTimeSlotBean> dataSet) {
        this.dataSet = dataSet;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public BookingFilterResultItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.booking_treatment_filter_result_item, parent, false);
        BookingFilterResultItemViewHolder viewHolder = new BookingFilterResultItemViewHolder(itemView);
        viewHolder.setViewHolderClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BookingFilterResultItemViewHolder holder, int position) {
        holder.setup(dataSet.get(position), selectedIndex == position);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    @Override
    public void onViewHolderClicked(RecyclerView.ViewHolder viewHolder, View view) {
        // Positions match dataSet indices directly, as this list has no separator rows.
        selectedIndex = viewHolder.getLayoutPosition();
        notifyDataSetChanged();
    }

    /**
     * Returns -1 until a row is clicked, so check it before indexing the list.
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }
}
