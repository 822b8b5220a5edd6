/*
 * Shows treatment choices for a booking dialog as a RecyclerView list in which each treatment row
 * is followed by a separator row, and keeps a title showing the combined pre/post duration of the
 * ticked treatments. A click toggles the row in BookingDialogTreatmentSelectionViewHolder, which
 * calls back onViewHolderClicked. There the item's selected flag is updated and totals are
 * recomputed from all ticked items in dataSet. Then either the other items are unticked (single
 * select) or each unticked item's enabled flag is recomputed (multi select), after which every row
 * is rebound. The BookingSelectionItem objects in dataSet are shared state: the adapter writes
 * their selected and enabled flags and each row reads them on bind.
 */
package hk.torrenor.omni.booking.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hk.torrenor.data.constant.BrandConstant;
import hk.torrenor.omni.booking.model.BookingSelectionItem;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.interfaces.ViewHolderClickListener;

import java.util.ArrayList;
import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.internal.TreatmentBean;

public class BookingDialogTreatmentSelectionAdapter extends RecyclerView.Adapter<BookingDialogTreatmentSelectionViewHolder> implements ViewHolderClickListener {
    /**
     * View type codes; getItemViewType gives CELL to even positions and SEPARATOR to odd ones.
     */
    private static int CELL = 1;

    private static int SEPARATOR = 2;

    protected Drawable duration15Image;

    protected Drawable duration30Image;

    protected Drawable duration45Image;

    protected Drawable duration60HigherImage;

    protected Drawable duration60Image;

    protected Drawable tickBoxOffImage;

    protected Drawable tickBoxOnImage;

    /**
     * Limit, in the same minute units as DurationInMin, that a candidate's combined duration may
     * not exceed; the check is a strict greater-than, so exactly 240 is still allowed.
     */
    private final int maxDuration = 240;

    /**
     * Defaults to multiple selection; when false, ticking an item unticks all others and enabled
     * flags are left as they are.
     */
    private Boolean isMultipleSelect = true;

    /**
     * One item per treatment; the adapter casts each item's getObject() to TreatmentBean, so every
     * item must carry one.
     */
    private List<BookingSelectionItem> dataSet;

    private TextView titleTextView;

    /**
     * Format string filled with a single int, the current pre/post duration.
     */
    protected String titleFormat;

    private int viewHolderLayout;

    private LayoutInflater layoutInflater;

    /**
     * Loads drawables and sets the first title before any row is bound, so items already marked
     * selected in dataSet count toward the initial pre/post figure.
     */
    public BookingDialogTreatmentSelectionAdapter(Context context, List<BookingSelectionItem> dataSet, TextView titleTextView, int viewHolderLayout) {
        this.dataSet = dataSet;
        this.titleTextView = titleTextView;
        titleFormat = context.getString(R.string.dialog_prepost_format);
        this.viewHolderLayout = viewHolderLayout;

        // A null list becomes an empty one so the count, totals and title code can iterate without
        // checks; the title then shows 0.
        if (dataSet == null) {
            this.dataSet = new ArrayList<>();
        }

        layoutInflater = LayoutInflater.from(context);

        assignTreatmentImage(context);

        int prePostDurationText = getCurrentPrePostDurationText();
        titleTextView.setText(String.format(titleFormat, prePostDurationText));
    }

    /**
     * Changes only how later clicks are handled, not existing selections.
     */
    public void setMultipleSelect(Boolean multipleSelect) {
        isMultipleSelect = multipleSelect;
    }

    @Override
    public BookingDialogTreatmentSelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        BookingDialogTreatmentSelectionViewHolder viewHolder;
        // Only cell holders get the click listener, so separators never reach onViewHolderClicked.
        if (viewType == CELL) {
            itemView = layoutInflater.inflate(viewHolderLayout, parent, false);
            viewHolder = new BookingDialogTreatmentSelectionViewHolder(itemView);
            viewHolder.setViewHolderClickListener(this);
        } else {
            itemView = layoutInflater.inflate(R.layout.common_separator, parent, false);
            viewHolder = new BookingDialogTreatmentSelectionViewHolder(itemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BookingDialogTreatmentSelectionViewHolder holder, int position) {
        if (getItemViewType(position) == CELL) {
            // Even positions map to dataSet by halving: position 4 is item 2, and position 5 is
            // the separator after it.
            BookingSelectionItem item = dataSet.get(position / 2);
            TreatmentBean treatmentBean = (TreatmentBean) item.getObject();
            Drawable durationImage = getDrawableByDuration(treatmentBean.DurationInMin);

            // The tick image follows the item's stored flag rather than the view's state, so a
            // recycled view shows the right box.
            holder.setup(item, item.getSelected() ? tickBoxOnImage : tickBoxOffImage, durationImage);
        }
    }

    /**
     * The holder has already flipped the row's selected state before this runs, so
     * view.isSelected() is the new state; it is copied into the item first so the totals below
     * include this click.
     */
    @Override
    public void onViewHolderClicked(RecyclerView.ViewHolder viewHolder, View view) {
        BookingDialogTreatmentSelectionViewHolder bookingDialogSelectionViewHolder = (BookingDialogTreatmentSelectionViewHolder) viewHolder;
        bookingDialogSelectionViewHolder.updateTickBox(view.isSelected() ? tickBoxOnImage : tickBoxOffImage);

        BookingSelectionItem clickedItem = getItemByViewHolder(viewHolder);
        clickedItem.setSelected(view.isSelected());

        // Totals are recomputed from every ticked item rather than adjusted by the clicked one, so
        // ticking and unticking take the same path.
        if (isMultipleSelect) {
            int prePostDurationText = getCurrentPrePostDurationText();
            int duration = getCurrentTotalDuration();

            titleTextView.setText(String.format(titleFormat, prePostDurationText));

            TreatmentBean selectedTreatment = (TreatmentBean) clickedItem.getObject();
            // The clicked treatment's brand is passed even when it was just unticked; the brand
            // rule then does not apply because clickedItem.getSelected() is false.
            disableUnavailableTreatments(clickedItem, prePostDurationText, duration, selectedTreatment.ItemBrandCode);
        } else {
            // Others are unticked before the title is computed, so the figure reflects only the
            // clicked item, or 0 if it was unticked.
            deselectOtherTreatments(clickedItem);

            int prePostDurationText = getCurrentPrePostDurationText();
            titleTextView.setText(String.format(titleFormat, prePostDurationText));
        }

        // Rebinds every row so tick boxes, dimmed rows and other items' unticked state all appear
        // at once.
        notifyDataSetChanged();
    }

    /**
     * Compares with equals, so items equal to the clicked one keep their state.
     */
    private void deselectOtherTreatments(BookingSelectionItem clickedItem) {
        for (BookingSelectionItem currentCompareItem : dataSet) {
            if (!clickedItem.equals(currentCompareItem)) {
                currentCompareItem.setSelected(false);
            }
        }
    }

    /**
     * Only unticked items other than the clicked one are re-evaluated; ticked items keep their
     * enabled flag. While the clicked item is ticked, only same-brand items stay enabled. A null
     * brand code on the clicked treatment counts as a match, so only the other checks apply.
     */
    private void disableUnavailableTreatments(BookingSelectionItem clickedItem, int prePosDuration, int duration, String itemBrandCode) {
        for (BookingSelectionItem currentCompareItem : dataSet) {
            if (!clickedItem.equals(currentCompareItem) && !currentCompareItem.getSelected()) {
                TreatmentBean unselectedTreatment = (TreatmentBean) currentCompareItem.getObject();

                // Every item must pass the date, conflict and duration checks; while the clicked
                // item is ticked it must also share its brand
                if (!disableItemIfEarliestAvailableDateNull(unselectedTreatment)
                        && !disableItemIfConflictWithTickedItems(unselectedTreatment)
                        && !disableItemIfExceedMaxDuration(unselectedTreatment, prePosDuration, duration)
                        && (!clickedItem.getSelected()
                        || isItemHaveSameBrandCode(unselectedTreatment, itemBrandCode))) {
                    currentCompareItem.setEnabled(true);
                } else {
                    currentCompareItem.setEnabled(false);
                }
            }
        }
    }

    /**
     * Uses the same halving as onBindViewHolder; only cells are clickable, and cells sit at even
     * layout positions.
     */
    private BookingSelectionItem getItemByViewHolder(RecyclerView.ViewHolder viewHolder) {
        return dataSet.get(viewHolder.getLayoutPosition() / 2);
    }

    private Boolean disableItemIfEarliestAvailableDateNull(TreatmentBean currentCompareTreatment) {
        return currentCompareTreatment.EarliestAvailableDate == null ? true : false;
    }

    /**
     * True when the brand codes match exactly (case-sensitive) or when no brand was given.
     */
    private Boolean isItemHaveSameBrandCode(TreatmentBean currentCompareTreatment, String selectedItemBrandCode) {
        return selectedItemBrandCode == null ? true : selectedItemBrandCode.equals(currentCompareTreatment.ItemBrandCode) ? true : false;
    }

    private Boolean disableItemIfExceedMaxDuration(TreatmentBean currentCompareTreatment, int currentPrePostDuration, int currentDuration) {
        // Example with a candidate not of BrandConstant.Evvus, 60 min with pre/post 20, and ticked
        // items totalling 150 min with pre/post 30: 150 + 60 + max(20, 30) = 240, not over the
        // limit, so it stays enabled; a 75 min candidate gives 255 and is disabled.
        int totalDuration = currentDuration + currentCompareTreatment.DurationInMin;

        // Evvus pre/post durations add up; other brands use the longest one
        if (BrandConstant.Evvus.equalsIgnoreCase(currentCompareTreatment.ItemBrandCode)) {
            totalDuration += currentCompareTreatment.PrePostDurationInMin + currentPrePostDuration;
        } else if (currentCompareTreatment.PrePostDurationInMin > currentPrePostDuration) {
            totalDuration += currentCompareTreatment.PrePostDurationInMin;
        } else {
            totalDuration += currentPrePostDuration;
        }

        return totalDuration > maxDuration ? true : false;
    }

    /**
     * Looks only at the ticked items' conflict lists, stopping at the first list that contains the
     * candidate's TreatmentId; with nothing ticked the result is false.
     */
    private Boolean disableItemIfConflictWithTickedItems(TreatmentBean currentCompareTreatment) {
        Boolean conflict = false;

        for (BookingSelectionItem loopingSelectionItem : dataSet) {
            if (!loopingSelectionItem.getSelected()) {
                continue;
            }

            TreatmentBean selectedTreatment = (TreatmentBean) loopingSelectionItem.getObject();
            conflict = isTreatmentInConflictList(selectedTreatment, currentCompareTreatment);

            if (conflict) {
                break;
            }
        }

        return conflict;
    }

    private Boolean isTreatmentInConflictList(TreatmentBean tickedTreatment, TreatmentBean targetTreatment) {
        return tickedTreatment.ConflictTreatmentIdList.contains(targetTreatment.TreatmentId) ? true : false;
    }

    /**
     * Sums DurationInMin over ticked items only; pre/post time is kept separately by
     * getCurrentPrePostDurationText.
     */
    private int getCurrentTotalDuration() {
        int duration = 0;

        for (BookingSelectionItem loopingSelectionItem : dataSet) {
            if (!loopingSelectionItem.getSelected()) {
                continue;
            }

            TreatmentBean selectedTreatment = (TreatmentBean) loopingSelectionItem.getObject();
            duration += selectedTreatment.DurationInMin;
        }

        return duration;
    }

    /**
     * Items of BrandConstant.Evvus add their pre/post time to the running value, while others
     * raise it to their own value if larger, so the result depends on list order: Evvus 15 then
     * other 20 gives 20, but other 20 then Evvus 15 gives 35.
     */
    private int getCurrentPrePostDurationText() {
        int prePostDurationText = 0;

        for (BookingSelectionItem item : dataSet) {
            if (!item.getSelected()) {
                continue;
            }

            TreatmentBean currentItemBean = (TreatmentBean) item.getObject();

            if (BrandConstant.Evvus.equalsIgnoreCase(currentItemBean.ItemBrandCode)) {
                prePostDurationText += currentItemBean.PrePostDurationInMin;
            } else if (currentItemBean.PrePostDurationInMin > prePostDurationText) {
                prePostDurationText = currentItemBean.PrePostDurationInMin;
            }
        }

        return prePostDurationText;
    }

    @Override
    public int getItemCount() {
        // Two rows per item, the cell and its separator, so a separator also follows the last
        // item.
        return dataSet.size() * 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position % 2 == 0 ? CELL : SEPARATOR;
    }

    /**
     * Only the exact values 15, 30, 45 and 60 get their own image; anything else, including 0 or
     * 20, falls to the longest-duration image.
     */
    private Drawable getDrawableByDuration(int duration) {
        Drawable image;
        switch (duration) {
            case 15:
                image = duration15Image;
                break;
            case 30:
                image = duration30Image;
                break;
            case 45:
                image = duration45Image;
                break;
            case 60:
                image = duration60Image;
                break;
            default:
                image = duration60HigherImage;
                break;
        }
        return image;
    }

    /**
     * Loads every drawable once in the constructor so binding does no resource lookups.
     */
    private void assignTreatmentImage(Context context) {
        tickBoxOffImage = ContextCompat.getDrawable(context, R.drawable.appointment_tickbox_off);
        tickBoxOnImage = ContextCompat.getDrawable(context, R.drawable.appointment_tickbox_on);
        duration15Image = ContextCompat.getDrawable(context, R.drawable.theropy_time_15);
        duration30Image = ContextCompat.getDrawable(context, R.drawable.theropy_time_30);
        duration45Image = ContextCompat.getDrawable(context, R.drawable.theropy_time_45);
        duration60Image = ContextCompat.getDrawable(context, R.drawable.theropy_time_60);
        duration60HigherImage = ContextCompat.getDrawable(context, R.drawable.theropy_time_120);
    }
}
