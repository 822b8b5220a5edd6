/*
 * Shows a list of selectable items as alternating check-box cells and separators, with an optional
 * Select All cell at the top and a choice of single or multiple selection. The items' selected
 * flags, together with isSelectedAll, hold the selection state. A click flips the holder's view
 * state and reaches onViewHolderClicked, which first forwards it to any outside listener. It then
 * maps the row to an item, or to Select All, copies the new state into the model and redraws the
 * affected rows. onBindViewHolder draws each cell from that model.
 */
package hk.torrenor.omni.booking.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindDrawable;

import hk.torrenor.omni.booking.model.BookingSelectionItem;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.interfaces.ViewHolderClickListener;

import java.util.ArrayList;
import java.util.List;

public class BookingDialogSelectionAdapter extends RecyclerView.Adapter<BookingDialogSelectionViewHolder> implements
        ViewHolderClickListener {

    protected static int CELL = 1;
    protected static int SEPARATOR = 2;

    protected List<BookingSelectionItem> dataSet;

    protected LayoutInflater layoutInflater;

    protected ViewHolderClickListener viewHolderClickListener;

    // Cell Image model
    @BindDrawable(R.drawable.appointment_tickbox_off)
    protected Drawable tickBoxOffImage;
    @BindDrawable(R.drawable.appointment_tickbox_on)
    protected Drawable tickBoxOnImage;

    /**
     * When isChildAlignLeft is false, each new cell's alignRelativeLayout is centred horizontally.
     */
    private Boolean isChildAlignLeft = false;
    private Boolean isSelectAllButtonAdd = false;
    private Boolean isSingleSelection = false;
    private Boolean isSelectedAll = false;

    private int cellLayout = R.layout.common_checkbox;
    private int separatorLayout = R.layout.common_separator;

    /**
     * Only stored and returned here; nothing in this adapter reads it.
     */
    private int specialFieldForEarliestDate = 0;

    public BookingDialogSelectionAdapter(Context context, List<BookingSelectionItem> dataSet) {
        this.dataSet = dataSet;
        // A null list is replaced by an empty one, so getItemCount returns 0 instead of throwing.
        if(this.dataSet == null)
            this.dataSet = new ArrayList<BookingSelectionItem>();
        layoutInflater = LayoutInflater.from(context);

        tickBoxOffImage = ContextCompat.getDrawable(context, R.drawable.appointment_tickbox_off);
        tickBoxOnImage = ContextCompat.getDrawable(context, R.drawable.appointment_tickbox_on);
    }

    public BookingDialogSelectionAdapter(Context context, List<BookingSelectionItem> dataSet, Boolean isAlignLeft, Boolean isSelectAllButtonAdd, Boolean isSingleSelection) {
        this.dataSet = dataSet;
        if(this.dataSet == null)
            this.dataSet = new ArrayList<BookingSelectionItem>();
        layoutInflater = LayoutInflater.from(context);

        tickBoxOffImage = ContextCompat.getDrawable(context, R.drawable.appointment_tickbox_off);
        tickBoxOnImage = ContextCompat.getDrawable(context, R.drawable.appointment_tickbox_on);

        this.isChildAlignLeft = isAlignLeft;
        this.isSelectAllButtonAdd = isSelectAllButtonAdd;
        this.isSingleSelection = isSingleSelection;

        // Prepare for the "Select All" button
        if(isSelectAllButtonAdd) {
            // Select All starts checked only if every item is selected: for [on, off, on] the loop
            // stops at the second item with false. An empty list leaves it true.
            Boolean _isSelectedAll = true;
            for(BookingSelectionItem bookingSelectionItem : this.dataSet) {
                _isSelectedAll = bookingSelectionItem.getSelected();
                if(!_isSelectedAll)
                    break;
            }

            this.isSelectedAll = _isSelectedAll;
        }
    }

    /**
     * Affects only holders inflated after the call, so set it before the list first lays out. Item
     * rows call setup, which writes to views with ids text, hiddenText and tickBox, so the layout
     * needs them.
     */
    public void setCellLayout(int layoutId) {
        cellLayout = layoutId;
    }

    public void setSeparatorLayout(int layoutId) {
        separatorLayout = layoutId;
    }

    @Override
    public BookingDialogSelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        BookingDialogSelectionViewHolder bookingDialogSelectionViewHolder;
        if (viewType == CELL) {
            itemView = layoutInflater.inflate(cellLayout, parent, false);

            // instanceof also fails when findViewById returns null, so layouts without this id are
            // left alone.
            if(!isChildAlignLeft && itemView.findViewById(R.id.alignRelativeLayout) instanceof RelativeLayout) {
                RelativeLayout relativeLayout = (RelativeLayout) itemView.findViewById(R.id.alignRelativeLayout);
                ((RelativeLayout.LayoutParams) relativeLayout.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
            }

            // Cells start unselected; onBindViewHolder then sets the real state from the model.
            itemView.setSelected(false);
            bookingDialogSelectionViewHolder = new BookingDialogSelectionViewHolder(itemView);
            bookingDialogSelectionViewHolder.setViewHolderClickListener(this);
        } else {
            itemView = layoutInflater.inflate(separatorLayout, parent, false);
            bookingDialogSelectionViewHolder = new BookingDialogSelectionViewHolder(itemView);
        }

        return bookingDialogSelectionViewHolder;
    }

    @Override
    public void onBindViewHolder(BookingDialogSelectionViewHolder holder, int position) {
        if (getItemViewType(position) == CELL) {
            int curPos = (position / 2);

            // With Select All on, row 0 is that button and row r shows item r / 2 - 1; for example
            // row 4 shows item 1.
            if (isSelectAllButtonAdd) {
                if (position == 0) {
                    // position = 0 is the "Select All" button
                    holder.selectAllSetup(isSelectedAll, dataSet.get(0).getItemTitle());
                    return;
                } else {
                    curPos--;
                }
            }

            BookingSelectionItem bookingSelectionItem = dataSet.get(curPos);
            // The view's state must match the model, because the holder's onClick flips it and
            // this adapter later reads it as the new state.
            holder.itemView.setSelected(bookingSelectionItem.getSelected());

            if(bookingSelectionItem.getSelected()) {
                holder.setup(bookingSelectionItem, tickBoxOnImage);
            } else {
                holder.setup(bookingSelectionItem, tickBoxOffImage);
            }
        }
    }

    @Override
    public void onViewHolderClicked(RecyclerView.ViewHolder viewHolder, View view) {
        // The outside listener runs before the model changes, so it sees the toggled view but the
        // old selected flags.
        if (viewHolderClickListener != null) {
            viewHolderClickListener.onViewHolderClicked(viewHolder, view);
        }

        // Uses the same row-to-item mapping as onBindViewHolder.
        int position = (viewHolder.getAdapterPosition() / 2);

        // Specific logic for "Select All" button
        if (isSelectAllButtonAdd) {
            // position = 0 is the "Select All" button
            if (position == 0) {
                // Select All ignores the view's state: it flips its own flag, copies it to every
                // item and rebinds all rows.
                isSelectedAll = !isSelectedAll; // Switch
                selectAllItem(isSelectedAll);   // Link back to dataSet

                return;
            } else {
                position--;
            }
        }

        BookingSelectionItem curItem = dataSet.get(position);
        curItem.setSelected(view.isSelected());

        // Select All stays checked only while every item is.
        if (isSelectAllButtonAdd) {
            isSelectedAll = true;
            for (BookingSelectionItem item : dataSet) {
                isSelectedAll = isSelectedAll && item.getSelected();
            }
            // Row 0 is the Select All cell, so only that row is redrawn to show the recomputed
            // state.
            notifyItemChanged(0);
        }

        // In single choice, selecting clears every other item and rebinds all rows. Deselecting,
        // or any click in multi-choice, only redraws this cell's tick box (and Select All above).
        if(isSingleSelection && view.isSelected()) {
            for(BookingSelectionItem otherItem : dataSet) {
                if(curItem != otherItem) {
                    otherItem.setSelected(false);
                }
            }

            notifyDataSetChanged();
        } else {
            // This adapter builds every holder as BookingDialogSelectionViewHolder, so the cast
            // matches.
            BookingDialogSelectionViewHolder bookingDialogSelectionViewHolder = (BookingDialogSelectionViewHolder) viewHolder;

            if (view.isSelected()) {
                bookingDialogSelectionViewHolder.updateTickBox(tickBoxOnImage);
            } else {
                bookingDialogSelectionViewHolder.updateTickBox(tickBoxOffImage);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra cell for Select All, e.g. 3 items give 4 cells and 7 rows; without it, 3 items
        // give 5 rows. No items give no rows.
        if (dataSet.isEmpty()) {
            return 0;
        }
        return isSelectAllButtonAdd ? ((dataSet.size() + 1) * 2) - 1 : (dataSet.size() * 2) - 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position % 2 == 0 ? CELL : SEPARATOR;
    }

    /**
     * Sets every item to the same state and rebinds all rows; isSelectedAll is updated by the
     * caller.
     */
    private void selectAllItem(Boolean isSelected) {
        for(BookingSelectionItem bookingSelectionItem : dataSet) {
            bookingSelectionItem.setSelected(isSelected);
        }

        notifyDataSetChanged();
    }

    /**
     * Clears the model only: it sends no notification and leaves isSelectedAll as it is, so the
     * caller must refresh the list.
     */
    public void unselectAllItem() {
        for(BookingSelectionItem bookingSelectionItem : dataSet) {
            bookingSelectionItem.setSelected(false);
        }
    }

    public void setViewHolderClickListener(ViewHolderClickListener viewHolderClickListener) {
        this.viewHolderClickListener = viewHolderClickListener;
    }

    /**
     * Stores the list as given without notifying, so the caller must call notifyDataSetChanged.
     */
    public void setDataSet(List<BookingSelectionItem> dataSet) {
        this.dataSet = dataSet;
    }

    public List<BookingSelectionItem> getDataSet() {
        return dataSet;
    }

    public int getSpecialFieldForEarliestDate() {
        return specialFieldForEarliestDate;
    }

    public void setSpecialFieldForEarliestDate(int specialFieldForEarliestDate) {
        this.specialFieldForEarliestDate = specialFieldForEarliestDate;
    }
}
