/*
 * Stand-in for it.sephiroth.android.library.widget.HListView (HListView library, not served by
 * any registry): a list that lays its adapter's item views out side by side from left to right,
 * creating only the ones on screen. setSelection brings an item to the left edge.
 */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

/**
 * Unlike the library's HListView, this stub draws no dividers and takes no header or footer views.
 */
public class HListView extends AbsHListView {

    /** Left edge of the first child, relative to the left padding (0 or less). */
    private int mFirstLeft;
    private boolean mInLayout;

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        removeAllViewsInLayout();
        clearScrap();
        mAdapter = adapter;
        mFirstPosition = 0;
        mFirstLeft = 0;
        mSelectedPosition = INVALID_POSITION;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        requestLayout();
        invalidate();
    }

    /**
     * Selects the item and scrolls so that it is the first one shown (as far as the end of the
     * list allows).
     */
    public void setSelection(int position) {
        if (mAdapter == null || position < 0 || position >= mAdapter.getCount()) {
            return;
        }
        mSelectedPosition = position;
        mFirstPosition = position;
        mFirstLeft = 0;
        if (!mInLayout) {
            requestLayout();
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if ((widthMode != MeasureSpec.EXACTLY || heightMode != MeasureSpec.EXACTLY)
                && mAdapter != null && mAdapter.getCount() > 0) {
            // Without an exact size the list takes the size of its first item.
            View child = obtainView(0);
            measureItem(child, heightMeasureSpec);
            // With a wrap_content (AT_MOST) width, this stub keeps the whole width it is given.
            // The library's HListView, like the platform's ListView along its own axis, adds up
            // its items' widths up to that limit.
            if (widthMode == MeasureSpec.UNSPECIFIED) {
                width = child.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            }
            if (heightMode != MeasureSpec.EXACTLY) {
                int wanted = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
                height = heightMode == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
            }
            recycleView(child, 0);
        } else if (mAdapter == null || mAdapter.getCount() == 0) {
            if (widthMode == MeasureSpec.UNSPECIFIED) {
                width = getPaddingLeft() + getPaddingRight();
            }
            if (heightMode != MeasureSpec.EXACTLY) {
                height = getPaddingTop() + getPaddingBottom();
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mInLayout = true;
        layoutChildren();
        mInLayout = false;
    }

    private void layoutChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            recycleView(getChildAt(i), mFirstPosition + i);
        }
        removeAllViewsInLayout();
        int count = mAdapter != null ? mAdapter.getCount() : 0;
        if (count > 0) {
            mFirstPosition = Math.max(0, Math.min(mFirstPosition, count - 1));
            addItem(mFirstPosition, getPaddingLeft() + mFirstLeft, true);
            fillRight();
            correctEnds();
            removeOffscreen();
        } else {
            mFirstPosition = 0;
            mFirstLeft = 0;
        }
        reportScroll();
        invalidate();
    }

    @Override
    boolean scrollContentBy(int dx) {
        if (getChildCount() == 0 || dx == 0) {
            return getChildCount() > 0;
        }
        offsetChildren(-dx);
        fillRight();
        fillLeft();
        int correction = correctEnds();
        removeOffscreen();
        reportScroll();
        invalidate();
        return correction == 0;
    }

    private void measureItem(View child, int heightMeasureSpec) {
        LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            lp = generateDefaultLayoutParams();
            child.setLayoutParams(lp);
        }
        int innerWidth = Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
        int widthSpec;
        if (lp.width >= 0) {
            widthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
        } else if (lp.width == LayoutParams.MATCH_PARENT && innerWidth > 0) {
            widthSpec = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
        } else {
            widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        int heightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
        child.measure(widthSpec, heightSpec);
    }

    /**
     * Adds the view of the item at position with its left (toRight) or right edge at edge.
     */
    private View addItem(int position, int edge, boolean toRight) {
        View child = obtainView(position);
        measureItem(child, MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        addViewInLayout(child, toRight ? -1 : 0, child.getLayoutParams(), true);
        int width = child.getMeasuredWidth();
        int left = toRight ? edge : edge - width;
        int top = getPaddingTop();
        child.layout(left, top, left + width, top + child.getMeasuredHeight());
        return child;
    }

    private void fillRight() {
        int count = mAdapter.getCount();
        int rightEdge = getWidth() - getPaddingRight();
        View last = getChildAt(getChildCount() - 1);
        while (last.getRight() < rightEdge && mFirstPosition + getChildCount() < count) {
            last = addItem(mFirstPosition + getChildCount(), last.getRight(), true);
        }
    }

    private void fillLeft() {
        int leftEdge = getPaddingLeft();
        View first = getChildAt(0);
        while (first.getLeft() > leftEdge && mFirstPosition > 0) {
            mFirstPosition--;
            first = addItem(mFirstPosition, first.getLeft(), false);
        }
    }

    /**
     * Keeps the list from scrolling past its ends: no gap after the last item while earlier items
     * are out of view, and no gap before the first. Returns how far the items were moved back.
     */
    private int correctEnds() {
        int count = mAdapter.getCount();
        int leftEdge = getPaddingLeft();
        int rightEdge = getWidth() - getPaddingRight();
        int moved = 0;
        View first = getChildAt(0);
        View last = getChildAt(getChildCount() - 1);
        if (mFirstPosition + getChildCount() == count && last.getRight() < rightEdge) {
            int shift = rightEdge - last.getRight();
            if (mFirstPosition == 0) {
                shift = Math.min(shift, Math.max(0, leftEdge - first.getLeft()));
            }
            if (shift > 0) {
                offsetChildren(shift);
                moved += shift;
                fillLeft();
            }
        }
        first = getChildAt(0);
        if (mFirstPosition == 0 && first.getLeft() > leftEdge) {
            int shift = first.getLeft() - leftEdge;
            offsetChildren(-shift);
            moved += shift;
            fillRight();
        }
        return moved;
    }

    private void removeOffscreen() {
        int leftEdge = getPaddingLeft();
        int rightEdge = getWidth() - getPaddingRight();
        while (getChildCount() > 1 && getChildAt(0).getRight() <= leftEdge) {
            View child = getChildAt(0);
            removeViewInLayout(child);
            recycleView(child, mFirstPosition);
            mFirstPosition++;
        }
        while (getChildCount() > 1 && getChildAt(getChildCount() - 1).getLeft() >= rightEdge) {
            int index = getChildCount() - 1;
            View child = getChildAt(index);
            removeViewInLayout(child);
            recycleView(child, mFirstPosition + index);
        }
        mFirstLeft = getChildAt(0).getLeft() - leftEdge;
    }

    private void offsetChildren(int dx) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetLeftAndRight(dx);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }
}
