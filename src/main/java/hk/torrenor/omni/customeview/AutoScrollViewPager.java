package hk.torrenor.omni.customeview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that, once started, moves to the next page every interval and from the last page
 * back to the first.
 */
public class AutoScrollViewPager extends ViewPager {

    private static final long DEFAULT_INTERVAL = 3000;

    private long interval = DEFAULT_INTERVAL;
    private boolean isAutoScroll = false;

    private final Runnable scrollToNextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int nextItem = (getCurrentItem() + 1) % adapter.getCount();
                setCurrentItem(nextItem, nextItem != 0);
            }
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param interval milliseconds between pages
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * Restarts the timer when already running, so repeated calls never scroll faster.
     */
    public void startAutoScroll() {
        isAutoScroll = true;
        removeCallbacks(scrollToNextPage);
        postDelayed(scrollToNextPage, interval);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        removeCallbacks(scrollToNextPage);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isAutoScroll) {
            startAutoScroll();
        }
    }

    /**
     * Pending page moves are dropped with the window; they resume if the view is attached again.
     */
    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollToNextPage);
        super.onDetachedFromWindow();
    }
}
