/*
 * Places one content child at offset pixels below the top padding, with a centred ProgressBar
 * header directly above it, so raising the offset slides both down together. A downward drag past
 * the touch slop is intercepted only when canPull agrees, and finger travel becomes offset through
 * RESISTANCE. Reaching the header height starts a refresh; refreshComplete clears the flag and
 * animates back to 0. Every change of offset, dragged or animated, goes through setOffset, which
 * keeps offset, view positions and header visibility in step.
 */
package hk.torrenor.omni.chat.ptr;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Pull-to-refresh container around one content view (its first child). Pulling the content down
 * shows a progress header above it; when the pull passes the header's height and the handler's
 * checkCanDoRefresh agrees, handler.onRefreshBegin is called (while pulling, or on release when
 * setPullToRefresh(false)). refreshComplete() slides the content back.
 */
public class PtrFrameLayout extends ViewGroup {

    /**
     * The content moves this much less than the finger.
     */
    private static final float RESISTANCE = 1.7f;
    /**
     * Converted to pixels in the constructor and stored as the header's layout height, which
     * getHeaderHeight reads back.
     */
    private static final int HEADER_HEIGHT_DP = 48;
    private static final int SCROLL_BACK_MS = 200;

    private View content;
    private ProgressBar header;
    private PtrHandler ptrHandler;
    private boolean pullToRefresh = false;
    private boolean keepHeaderWhenRefresh = false;

    private boolean isRefreshing = false;
    /**
     * True from the move that passes the slop until release or cancel; it decides whether touches
     * go to this layout or to the content.
     */
    private boolean isPulling = false;
    /**
     * Pixels that content and header sit below their resting place; the drag handler clamps it at
     * 0.
     */
    private int offset = 0;
    private float downY;
    private int touchSlop;
    private ValueAnimator offsetAnimator;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new ProgressBar(context);
        header.setIndeterminate(true);
        // Shown only while the content is pulled down.
        header.setVisibility(INVISIBLE);
        int headerHeight = (int) (HEADER_HEIGHT_DP * getResources().getDisplayMetrics().density);
        // The header is added before any inflated children, which is why onFinishInflate has to
        // skip it when looking for the content.
        addView(header, new LayoutParams(LayoutParams.WRAP_CONTENT, headerHeight));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child other than the header becomes the content; without one, content stays
        // null, canPull refuses every pull and layout places only the header.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                content = getChildAt(i);
                break;
            }
        }
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        this.ptrHandler = ptrHandler;
    }

    public void setPullToRefresh(boolean pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    public void setKeepHeaderWhenRefresh(boolean keepHeaderWhenRefresh) {
        this.keepHeaderWhenRefresh = keepHeaderWhenRefresh;
    }

    public void refreshComplete() {
        isRefreshing = false;
        animateOffsetTo(0);
    }

    private int getHeaderHeight() {
        return header.getLayoutParams().height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
        header.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeaderHeight(), MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // offset is applied here too, so a relayout keeps the pulled position instead of snapping
        // back.
        int top = getPaddingTop() + offset;
        if (content != null) {
            content.layout(getPaddingLeft(), top, getPaddingLeft() + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        int headerLeft = (getWidth() - header.getMeasuredWidth()) / 2;
        header.layout(headerLeft, top - header.getMeasuredHeight(), headerLeft + header.getMeasuredWidth(), top);
    }

    private void setOffset(int newOffset) {
        if (newOffset != offset) {
            // Views are shifted by the difference rather than relaid out, e.g. going from 30 to 50
            // moves both down 20 px.
            int delta = newOffset - offset;
            offset = newOffset;
            if (content != null) {
                content.offsetTopAndBottom(delta);
            }
            header.offsetTopAndBottom(delta);
            header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
            invalidate();
        }
    }

    private void animateOffsetTo(int target) {
        if (offsetAnimator != null) {
            offsetAnimator.cancel();
        }
        offsetAnimator = ValueAnimator.ofInt(offset, target);
        offsetAnimator.setDuration(SCROLL_BACK_MS);
        offsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        offsetAnimator.start();
    }

    private boolean canPull() {
        return isEnabled() && !isRefreshing && content != null && ptrHandler != null
                && ptrHandler.checkCanDoRefresh(this, content, header);
    }

    private void beginRefresh() {
        isRefreshing = true;
        animateOffsetTo(keepHeaderWhenRefresh ? getHeaderHeight() : 0);
        // The handler is called after the animation starts; a handler that calls refreshComplete
        // at once cancels it and slides back to 0.
        ptrHandler.onRefreshBegin(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                isPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move beyond the slop counts; smaller or upward moves leave the
                // gesture to the content.
                if (!isPulling && event.getY() - downY > touchSlop && canPull()) {
                    // The pull is measured from here, so the content does not jump by the slop.
                    downY = event.getY();
                    isPulling = true;
                }
                break;
        }
        return isPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPulling) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (offsetAnimator != null) {
                    offsetAnimator.cancel();
                }
                // Example: a finger 170 px below the start point gives an offset of 100; dragging
                // above the start clamps to 0.
                setOffset(Math.max(0, (int) ((event.getY() - downY) / RESISTANCE)));
                // In pull-to-refresh mode the refresh starts mid-drag, and isRefreshing keeps
                // later moves from starting it again.
                if (pullToRefresh && !isRefreshing && offset >= getHeaderHeight()) {
                    beginRefresh();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isPulling = false;
                // After a refresh has begun, the release settles at the header height or 0 instead
                // of starting another refresh.
                if (isRefreshing) {
                    animateOffsetTo(keepHeaderWhenRefresh ? getHeaderHeight() : 0);
                } else if (offset >= getHeaderHeight()) {
                    beginRefresh();
                } else {
                    animateOffsetTo(0);
                }
                break;
        }
        return true;
    }
}
