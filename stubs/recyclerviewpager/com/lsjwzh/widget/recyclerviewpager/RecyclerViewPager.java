/*
 * Stand-in for com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager (RecyclerViewPager library,
 * not served by any registry): a RecyclerView that pages one item at a time. When a drag or fling
 * ends, the item nearest the middle is scrolled to the middle; a fling moves at most one item on.
 * Listeners hear of each change of the current item.
 */
package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewPager extends RecyclerView {

    public interface OnPageChangedListener {
        void OnPageChanged(int oldPosition, int newPosition);
    }

    private final List<OnPageChangedListener> onPageChangedListeners = new ArrayList<>();
    /** Adapter position of the current item (in the adapter given to RecyclerView). */
    int currentPosition;
    private int positionBeforeDrag;
    private boolean settling;

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        onPageChangedListeners.add(listener);
    }

    public void removeOnPageChangedListener(OnPageChangedListener listener) {
        onPageChangedListeners.remove(listener);
    }

    public int getCurrentPosition() {
        return toItemPosition(currentPosition);
    }

    /**
     * Maps a position of the adapter set on RecyclerView to the position of the app's item.
     */
    int toItemPosition(int adapterPosition) {
        return adapterPosition;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        currentPosition = 0;
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        setCurrentPosition(position);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        super.smoothScrollToPosition(position);
        setCurrentPosition(position);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        LayoutManager layoutManager = getLayoutManager();
        Adapter adapter = super.getAdapter();
        if (layoutManager == null || adapter == null || adapter.getItemCount() == 0) {
            return super.fling(velocityX, velocityY);
        }
        int velocity = layoutManager.canScrollHorizontally() ? velocityX : velocityY;
        if (Math.abs(velocity) < getMinFlingVelocity()) {
            return false;
        }
        // One item on from the one shown when the drag began, in the direction of the fling (or
        // the middle one, when the drag itself went further).
        View centerView = findCenterView();
        int centerPosition = centerView != null ? getChildAdapterPosition(centerView) : positionBeforeDrag;
        int target = velocity > 0 ? Math.max(positionBeforeDrag + 1, centerPosition)
                : Math.min(positionBeforeDrag - 1, centerPosition);
        target = Math.max(0, Math.min(target, adapter.getItemCount() - 1));
        View view = layoutManager.findViewByPosition(target);
        if (view != null) {
            smoothScrollToCenter(view);
        } else {
            super.smoothScrollToPosition(target);
        }
        return true;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_DRAGGING) {
            positionBeforeDrag = currentPosition;
            settling = false;
        } else if (state == SCROLL_STATE_IDLE) {
            View view = findCenterView();
            if (view == null) {
                return;
            }
            // Settling to the middle makes the state go idle again. One settling move is made;
            // an item that cannot reach the middle (at an end of the list) stays where it is.
            if (distanceToCenter(view) != 0 && !settling) {
                settling = true;
                smoothScrollToCenter(view);
            } else {
                settling = false;
                setCurrentPosition(getChildAdapterPosition(view));
            }
        }
    }

    private void setCurrentPosition(int position) {
        if (position == NO_POSITION) {
            return;
        }
        int oldItem = toItemPosition(currentPosition);
        currentPosition = position;
        int newItem = toItemPosition(position);
        if (oldItem != newItem) {
            for (OnPageChangedListener listener : new ArrayList<>(onPageChangedListeners)) {
                listener.OnPageChanged(oldItem, newItem);
            }
        }
    }

    private boolean isHorizontal() {
        return getLayoutManager() != null && getLayoutManager().canScrollHorizontally();
    }

    private int center() {
        if (isHorizontal()) {
            return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        }
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
    }

    private int distanceToCenter(View view) {
        int viewCenter = isHorizontal() ? (view.getLeft() + view.getRight()) / 2 : (view.getTop() + view.getBottom()) / 2;
        return viewCenter - center();
    }

    private View findCenterView() {
        View nearest = null;
        int nearestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(distanceToCenter(child));
            if (distance < nearestDistance) {
                nearest = child;
                nearestDistance = distance;
            }
        }
        return nearest;
    }

    private void smoothScrollToCenter(View view) {
        int distance = distanceToCenter(view);
        if (isHorizontal()) {
            smoothScrollBy(distance, 0);
        } else {
            smoothScrollBy(0, distance);
        }
    }
}
