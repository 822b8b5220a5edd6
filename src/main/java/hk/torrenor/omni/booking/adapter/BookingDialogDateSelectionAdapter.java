/*
 * Lists selectable months between two dates as a RecyclerView list. Even rows are check-box cells
 * and odd rows are separators, so row r shows item r / 2. The constructor builds the month items
 * when month selection is on; otherwise the list stays empty and no rows appear. Cell holders
 * report clicks back to onViewHolderClicked, which copies the view's new selected state into the
 * matching item. Selecting an item clears all others and rebinds every row, so the list keeps at
 * most one selected month.
 */
package hk.torrenor.omni.booking.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindDrawable;

import hk.torrenor.omni.booking.model.BookingSelectionItem;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.interfaces.ViewHolderClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BookingDialogDateSelectionAdapter extends RecyclerView.Adapter<BookingDialogSelectionViewHolder> implements ViewHolderClickListener {

    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder and
     * onBindViewHolder.
     */
    protected static int CELL = 1;
    protected static int SEPARATOR = 2;

    protected List<BookingSelectionItem> dataSet;

    private Calendar startDate;
    private Calendar endDate;
    private Boolean isMonthSelection;

    protected LayoutInflater layoutInflater;

    protected ViewHolderClickListener viewHolderClickListener;

    // Cell Image model
    @BindDrawable(R.drawable.appointment_tickbox_off)
    protected Drawable tickBoxOffImage;
    @BindDrawable(R.drawable.appointment_tickbox_on)
    protected Drawable tickBoxOnImage;

    public BookingDialogDateSelectionAdapter(Context context, Calendar startDate, Calendar endDate, Boolean isMonthSelection) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.isMonthSelection = isMonthSelection;

        // Without month selection the list is empty, so getItemCount returns 0.
        if(isMonthSelection)
            dataSet = generateMonthList(startDate, endDate);
        else
            dataSet = new ArrayList<BookingSelectionItem>();

        layoutInflater = LayoutInflater.from(context);

        // The tick-box images are loaded here from the context, so they are ready before any row
        // is bound.
        tickBoxOffImage = ContextCompat.getDrawable(context, R.drawable.appointment_tickbox_off);
        tickBoxOnImage = ContextCompat.getDrawable(context, R.drawable.appointment_tickbox_on);
    }

    /**
     * Compares only month fields and ignores the year, wrapping from December (11) to January (0).
     * Start November (10) and end February (1) give "11月", "12月", "1月", "2月"; equal months give a
     * single item.
     */
    private ArrayList<BookingSelectionItem> generateMonthList(Calendar startDate, Calendar endDate){
        ArrayList<BookingSelectionItem> itemArrayList = new ArrayList<>();

        int startMonth = startDate.get(Calendar.MONTH);
        int endMonth = endDate.get(Calendar.MONTH);
        int _pos = 0;
        do {
            // The first pass keeps the start month, and every later pass moves forward one month
            // before the item is built.
            if(_pos != 0 && ++startMonth == 12)
                startMonth = 0;

            BookingSelectionItem bookingSelectionItem = new BookingSelectionItem<>();
            bookingSelectionItem.setItemPosition(_pos);
            bookingSelectionItem.setItemTitle((startMonth + 1) + "月");
            itemArrayList.add(bookingSelectionItem);

            _pos++;
        } while (endMonth != startMonth);

        return itemArrayList;
    }

    @Override
    public BookingDialogSelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        BookingDialogSelectionViewHolder bookingDialogSelectionViewHolder;
        if (viewType == CELL) {
            itemView = layoutInflater.inflate(R.layout.common_checkbox, parent, false);
            bookingDialogSelectionViewHolder = new BookingDialogSelectionViewHolder(itemView);
            // Only cells report clicks; separator holders get no listener.
            bookingDialogSelectionViewHolder.setViewHolderClickListener(this);
        } else {
            itemView = layoutInflater.inflate(R.layout.common_separator, parent, false);
            bookingDialogSelectionViewHolder = new BookingDialogSelectionViewHolder(itemView);
        }

        return bookingDialogSelectionViewHolder;
    }

    @Override
    public void onBindViewHolder(BookingDialogSelectionViewHolder holder, int position) {
        if (getItemViewType(position) == CELL) {
            // Row 4 maps to item 2, because the separators fill the odd rows.
            final int curPos = position / 2;
            BookingSelectionItem bookingSelectionItem = dataSet.get(curPos);

            if(bookingSelectionItem.getSelected()) {
                holder.setup(bookingSelectionItem, tickBoxOnImage);
            } else {
                holder.setup(bookingSelectionItem, tickBoxOffImage);
            }
        }
    }

    @Override
    public void onViewHolderClicked(RecyclerView.ViewHolder viewHolder, View view) {
        // By the time this runs, the holder has already flipped view's selected state, so
        // view.isSelected() is the state the user just chose.
        final int position = viewHolder.getLayoutPosition()/2;
        BookingSelectionItem curItem = dataSet.get(position);
        curItem.setSelected(view.isSelected());

        // Deselecting only updates the model, while selecting also clears every other item and
        // rebinds all rows.
        if(view.isSelected()) {
            for(BookingSelectionItem otherItem : dataSet) {
                if(curItem != otherItem) {
                    otherItem.setSelected(false);
                }
            }
            notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        // n items plus n - 1 separators, e.g. 3 items give 5 rows. No items give no rows.
        return dataSet.isEmpty() ? 0 : (dataSet.size() * 2) - 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position % 2 == 0 ? CELL : SEPARATOR;
    }
}
