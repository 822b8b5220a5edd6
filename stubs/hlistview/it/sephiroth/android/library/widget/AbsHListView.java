/*
 * Stand-in for it.sephiroth.android.library.widget.AbsHListView (HListView library, not served
 * by any registry): the scrolling part of a horizontal list. It drags and flings the items
 * sideways, reports scroll states and positions to an OnScrollListener, selects an item on a tap,
 * and keeps item views that left the screen for reuse by the adapter.
 */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.OverScroller;

import java.util.ArrayList;

public abstract class AbsHListView extends AdapterView<ListAdapter> {

    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;
        int SCROLL_STATE_FLING = 2;

        void onScrollStateChanged(AbsHListView view, int scrollState);

        void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    ListAdapter mAdapter;
    final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged();
        }

        @Override
        public void onInvalidated() {
            dataChanged();
        }
    };

    private final SparseArray<ArrayList<View>> mScrap = new SparseArray<>();
    private final OverScroller mScroller;
    private final int mTouchSlop;
    private final int mMinimumVelocity;
    private final int mMaximumVelocity;
    private VelocityTracker mVelocityTracker;
    private OnScrollListener mOnScrollListener;
    private int mScrollState = OnScrollListener.SCROLL_STATE_IDLE;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;
    private int mDownPosition = INVALID_POSITION;
    private int mFlingLastX;
    private final Runnable mFlingStep = new Runnable() {
        @Override
        public void run() {
            flingStep();
        }
    };

    public AbsHListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
        reportScroll();
    }

    /**
     * Moves the content left by dx pixels (right when negative). Returns false when an end of the
     * list stopped the move.
     */
    abstract boolean scrollContentBy(int dx);

    void dataChanged() {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            selectionChanged(INVALID_POSITION);
        } else if (mSelectedPosition >= mAdapter.getCount()) {
            selectionChanged(mAdapter.getCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    void reportScroll() {
        if (mOnScrollListener != null) {
            int count = mAdapter != null ? mAdapter.getCount() : 0;
            mOnScrollListener.onScroll(this, mFirstPosition, getChildCount(), count);
        }
    }

    void clearScrap() {
        mScrap.clear();
    }

    View obtainView(int position) {
        int type = mAdapter.getItemViewType(position);
        View scrap = null;
        ArrayList<View> views = type >= 0 ? mScrap.get(type) : null;
        if (views != null && !views.isEmpty()) {
            scrap = views.remove(views.size() - 1);
        }
        return mAdapter.getView(position, scrap, this);
    }

    void recycleView(View view, int position) {
        int type = mAdapter != null && position < mAdapter.getCount() ? mAdapter.getItemViewType(position) : -1;
        if (type < 0) {
            return;
        }
        ArrayList<View> views = mScrap.get(type);
        if (views == null) {
            views = new ArrayList<>();
            mScrap.put(type, views);
        }
        views.add(view);
    }

    private void setScrollState(int state) {
        if (state != mScrollState) {
            mScrollState = state;
            if (mOnScrollListener != null) {
                mOnScrollListener.onScrollStateChanged(this, state);
            }
        }
    }

    private int positionAt(float x) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight()) {
                return mFirstPosition + i;
            }
        }
        return INVALID_POSITION;
    }

    private void startDrag() {
        mDragging = true;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = ev.getY();
                mLastX = x;
                mDragging = false;
                trackVelocity(ev, true);
                if (!mScroller.isFinished()) {
                    // A touch during a fling stops it and drags from here.
                    mScroller.abortAnimation();
                    startDrag();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev, false);
                if (!mDragging && Math.abs(x - mDownX) > mTouchSlop && Math.abs(x - mDownX) > Math.abs(ev.getY() - mDownY)) {
                    mLastX = x;
                    startDrag();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null) {
            return false;
        }
        float x = ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = ev.getY();
                mLastX = x;
                mDownPosition = positionAt(x);
                trackVelocity(ev, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev, false);
                if (!mDragging && Math.abs(x - mDownX) > mTouchSlop) {
                    mLastX = x;
                    startDrag();
                }
                if (mDragging) {
                    int dx = (int) (mLastX - x);
                    if (dx != 0) {
                        mLastX -= dx;
                        scrollContentBy(dx);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                trackVelocity(ev, false);
                if (mDragging) {
                    mDragging = false;
                    mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    int velocity = (int) mVelocityTracker.getXVelocity();
                    if (Math.abs(velocity) > mMinimumVelocity) {
                        mFlingLastX = 0;
                        mScroller.fling(0, 0, -velocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
                        setScrollState(OnScrollListener.SCROLL_STATE_FLING);
                        postOnAnimation(mFlingStep);
                    } else {
                        setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
                    }
                } else {
                    // A tap selects the item under it.
                    int position = positionAt(x);
                    // In this stub a tap changes the selection and is reported to the
                    // OnItemSelectedListener. The library's AbsHListView, like the platform's
                    // AbsListView, hands a tap to performItemClick and its OnItemClickListener,
                    // and also offers long clicks; there is neither here.
                    if (position != INVALID_POSITION && position == mDownPosition && mAdapter.isEnabled(position)) {
                        playSoundEffect(SoundEffectConstants.CLICK);
                        selectionChanged(position);
                    }
                }
                recycleVelocityTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
                }
                recycleVelocityTracker();
                return true;
        }
        return true;
    }

    /**
     * Moves the items one frame on along the fling; the fling ends at an end of the list.
     */
    private void flingStep() {
        if (mScrollState != OnScrollListener.SCROLL_STATE_FLING) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            int x = mScroller.getCurrX();
            int dx = x - mFlingLastX;
            mFlingLastX = x;
            if (scrollContentBy(dx) && !mScroller.isFinished()) {
                postOnAnimation(mFlingStep);
                return;
            }
            // The fling stops dead at an end of the list. The library's AbsHListView can
            // overscroll past an end and show an edge glow there.
            mScroller.abortAnimation();
        }
        setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mFlingStep);
        mScroller.abortAnimation();
    }

    private void trackVelocity(MotionEvent ev, boolean reset) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        } else if (reset) {
            mVelocityTracker.clear();
        }
        mVelocityTracker.addMovement(ev);
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
