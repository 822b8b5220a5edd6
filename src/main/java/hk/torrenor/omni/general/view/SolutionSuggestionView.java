/*
 * Manages a suggestion list made of a ViewGroup and a title TextView, both bound from a root view.
 * It shows or hides the list depending on whether data exists. It removes every child except the
 * one at index 0, and it appends rows inflated from body_suggestion_item, each filled through
 * InbodySuggestionViewHolder. Callers such as NoRecordViewHolder call determineShowSuggestionList,
 * then clearItems, then addSuggestionItem once per item.
 */
package hk.torrenor.omni.general.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.myinfo.view.InbodySuggestionViewHolder;

import java.util.List;

public class SolutionSuggestionView {
    @BindView(R.id.solutionList)
    protected ViewGroup solutionList;
    @BindView(R.id.solutionListTitle)
    protected TextView titleTextView;

    public SolutionSuggestionView(View rootView) {
        // The root must contain both ids or be the solutionList view itself, since findViewById
        // also matches the root.
        ButterKnife.bind(this, rootView);
    }

    public void updateTitle(String title) {
        titleTextView.setText(title);
    }

    public void updateTitle(int resId) {
        titleTextView.setText(resId);
    }

    /**
     *
     * @param list The treatment list
     * @return The modified value of the suggest list. true:visible; false:gone.
     */
    public Boolean determineShowSuggestionList(List<? extends Object> list) {
        // A null list and an empty list are handled alike: the list is hidden and false is
        // returned.
        if (list != null && list.size() > 0) {
            solutionList.setVisibility(View.VISIBLE);
            return true;
        }
        else {
            solutionList.setVisibility(View.GONE);
            return false;
        }
    }

    public void clearItems() {
        // Removing from the last index downward keeps the remaining indexes valid; with 4 children
        // it removes 3, 2 and then 1.
        for (int i = solutionList.getChildCount() - 1; i > 0; --i) { //We always hold the title at position 0
            solutionList.removeView(solutionList.getChildAt(i));
        }
    }

    public void addSuggestionItem(String name,
                                  String desc,
                                  String iconImage,
                                  int action,
                                  Object customData,
                                  View.OnClickListener detailButtonListener,
                                  View.OnClickListener bookingButtonListener) {
        // The list is passed as parent only for layout params; attachToRoot is false because the
        // row is added explicitly below.
        View viewRow = LayoutInflater.from(solutionList.getContext()).inflate(R.layout.body_suggestion_item, solutionList, false);
        InbodySuggestionViewHolder suggestionViewHolder = new InbodySuggestionViewHolder(viewRow);
        suggestionViewHolder.setup(name, desc, iconImage, action, customData);
        suggestionViewHolder.setDetailButtonClickListener(detailButtonListener);
        suggestionViewHolder.setBookingButtonClickListener(bookingButtonListener);
        // Each row is appended at the end, so rows appear after child 0 in the order they were
        // added.
        solutionList.addView(viewRow);
    }
}
