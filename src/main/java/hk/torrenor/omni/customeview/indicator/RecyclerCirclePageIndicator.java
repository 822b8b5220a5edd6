/*
 * Draws one dot per adapter item of a RecyclerViewPager, filling the current position's dot, with
 * the row starting at the left padding or centred. setViewPager subscribes to page changes and to
 * the adapter's data-set changes. Page changes repaint and reach an optional ViewPager listener as
 * onPageSelected only, while data changes trigger a remeasure, since the width follows the item
 * count.
 */
package hk.torrenor.omni.customeview.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

/**
 * One dot per page of a RecyclerViewPager, the current page filled. A page change is passed on to
 * the listener set with setmListener as onPageSelected.
 */
public class RecyclerCirclePageIndicator extends View implements RecyclerViewPager.OnPageChangedListener {

    private RecyclerViewPager viewPager;
    /**
     * The adapter this view observes, kept so the observer can be removed when setViewPager meets
     * a different adapter.
     */
    private RecyclerView.Adapter adapter;
    private ViewPager.OnPageChangeListener mListener;
    private int currentPage;
    private boolean centered = false;

    private float radius;
    private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Only onChanged is overridden, so a full data-set change notification remeasures and redraws
     * the dots.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };

    public RecyclerCirclePageIndicator(Context context) {
        super(context);
        init();
    }

    public RecyclerCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecyclerCirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        strokePaint.setColor(Color.GRAY);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.DKGRAY);
    }

    /**
     * The colour setters and setCentered only repaint; they leave the measured size alone, so no
     * requestLayout is needed.
     */
    public void setFillColor(int fillColor) {
        fillPaint.setColor(fillColor);
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        strokePaint.setColor(strokeColor);
        invalidate();
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
        invalidate();
    }

    public void setmListener(ViewPager.OnPageChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * Call after the pager's adapter is set; the dots follow that adapter's item count.
     */
    public void setViewPager(RecyclerViewPager viewPager) {
        // Callers set it again after each new adapter; the page listener is added once per pager.
        if (this.viewPager != viewPager) {
            viewPager.addOnPageChangedListener(this);
        }
        this.viewPager = viewPager;
        if (adapter != null) {
            // Unregistering first, even from the same adapter, keeps a single registration, since
            // the adapter's observable rejects registering one observer twice.
            adapter.unregisterAdapterDataObserver(dataObserver);
        }
        adapter = viewPager.getAdapter();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        // Starting from the pager's current position fills the right dot before the first page
        // change.
        currentPage = viewPager.getCurrentPosition();
        requestLayout();
        invalidate();
    }

    @Override
    public void OnPageChanged(int oldPosition, int newPosition) {
        currentPage = newPosition;
        invalidate();
        if (mListener != null) {
            // Only onPageSelected is forwarded; the listener's scroll callbacks are never called
            // from here.
            mListener.onPageSelected(newPosition);
        }
    }

    private int getPageCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        // Reads the pager's current adapter, not the stored one.
        return viewPager.getAdapter().getItemCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // Dots are 2 radii wide with 2 radii between them.
        int width = (int) (getPaddingLeft() + getPaddingRight() + Math.max(0, count * 4 - 2) * radius + 2);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 2);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        float dotsWidth = (count * 4 - 2) * radius;
        // Uncentred, the first dot's centre is one radius in from the left padding. Example:
        // radius 8, no padding: centres 8, 40, 72; centred in a 100 px view with 3 dots, (100 -
        // 80) / 2 = 10 is added, giving 18, 50, 82.
        float left = getPaddingLeft() + radius;
        if (centered) {
            left += (getWidth() - getPaddingLeft() - getPaddingRight() - dotsWidth) / 2;
        }
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float centerX = left + i * 4 * radius;
            canvas.drawCircle(centerX, centerY, radius, i == currentPage ? fillPaint : strokePaint);
        }
    }
}
