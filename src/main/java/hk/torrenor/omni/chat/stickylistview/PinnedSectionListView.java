/*
 * Installs its own scroll listener in every constructor and forwards each event to the one a
 * caller sets, so setOnScrollListener only swaps the delegate. On each scroll, updatePinnedView
 * walks back from the first visible row to the nearest row whose view type the adapter marks
 * pinned, builds a detached copy of it with getView, and works out how far the next visible pinned
 * row pushes it up. dispatchDraw paints that copy over the children; adapter changes or
 * replacement drop it.
 */
package hk.torrenor.omni.chat.stickylistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that keeps the nearest row above the visible ones whose view type the adapter reports
 * as pinned (a section header) drawn at the top of the list. The next section header pushes it
 * up as it arrives.
 */
public class PinnedSectionListView extends ListView {

    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    private OnScrollListener delegateOnScrollListener;

    private View pinnedView;
    /**
     * Adapter position the copy was built from, or -1 when there is none.
     */
    private int pinnedPosition = -1;
    /**
     * Zero or negative pixel shift used when drawing, so the copy slides up as the next header
     * arrives.
     */
    private int pinnedTranslateY;

    private final OnScrollListener onScrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (delegateOnScrollListener != null) {
                delegateOnScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (delegateOnScrollListener != null) {
                delegateOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            updatePinnedView(firstVisibleItem, visibleItemCount);
        }
    };

    /**
     * The rows may change under the same positions, so the pinned copy is rebuilt.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            clearPinnedView();
        }

        @Override
        public void onInvalidated() {
            clearPinnedView();
        }
    };

    public PinnedSectionListView(Context context) {
        super(context);
        // super is called directly because this class's setOnScrollListener only stores a
        // delegate.
        super.setOnScrollListener(onScrollListener);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(onScrollListener);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnScrollListener(onScrollListener);
    }

    /**
     * The list keeps its own scroll listener for pinning and passes every event on to this one.
     */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        delegateOnScrollListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The observer moves from the old adapter to the new one, so only the current adapter's
        // changes clear the copy.
        ListAdapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterDataSetObserver(dataSetObserver);
        }
        clearPinnedView();
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
    }

    private void clearPinnedView() {
        pinnedView = null;
        pinnedPosition = -1;
        invalidate();
    }

    private boolean isPinned(ListAdapter adapter, int position) {
        // The cast relies on updatePinnedView having checked the adapter type before calling here.
        return ((PinnedSectionListAdapter) adapter).isItemViewTypePinned(adapter.getItemViewType(position));
    }

    private void updatePinnedView(int firstVisibleItem, int visibleItemCount) {
        ListAdapter adapter = getAdapter();
        // With no rows on screen, or an adapter without pinned view types, there is nothing to
        // draw.
        if (!(adapter instanceof PinnedSectionListAdapter) || visibleItemCount == 0 || getChildCount() == 0) {
            clearPinnedView();
            return;
        }

        int sectionPosition = -1;
        // Starts at the first visible row, capped at the last index, and stops at the first pinned
        // row going up; e.g. first visible 7 with headers at 0 and 5 picks 5.
        for (int position = Math.min(firstVisibleItem, adapter.getCount() - 1); position >= 0; position--) {
            if (isPinned(adapter, position)) {
                sectionPosition = position;
                break;
            }
        }
        // Nothing to pin above the list, or the header row itself is still fully in view.
        if (sectionPosition < 0
                || (sectionPosition == firstVisibleItem && getChildAt(0).getTop() >= getPaddingTop())) {
            clearPinnedView();
            return;
        }

        // The copy is rebuilt only for a new section, so scrolling within one section reuses it.
        if (pinnedView == null || sectionPosition != pinnedPosition) {
            pinnedView = createPinnedView(adapter, sectionPosition);
            pinnedPosition = sectionPosition;
        }

        pinnedTranslateY = 0;
        int pinnedBottom = getPaddingTop() + pinnedView.getHeight();
        int lastVisible = Math.min(firstVisibleItem + visibleItemCount, adapter.getCount());
        // Only the first pinned row below the first visible one can push, found at child index
        // position minus firstVisibleItem; e.g. copy bottom at 60 and that row's top at 40 gives a
        // shift of -20.
        for (int position = firstVisibleItem + 1; position < lastVisible; position++) {
            if (isPinned(adapter, position)) {
                View nextSection = getChildAt(position - firstVisibleItem);
                if (nextSection != null && nextSection.getTop() < pinnedBottom) {
                    pinnedTranslateY = nextSection.getTop() - pinnedBottom;
                }
                break;
            }
        }
        invalidate();
    }

    private View createPinnedView(ListAdapter adapter, int position) {
        View view = adapter.getView(position, null, this);
        // Measured to the list's inner width with free height and laid out at 0,0, since the copy
        // is only drawn and never added as a child.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the copy covers the rows beneath it.
        super.dispatchDraw(canvas);
        if (pinnedView != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedTranslateY);
            canvas.clipRect(0, 0, pinnedView.getWidth(), pinnedView.getHeight());
            pinnedView.draw(canvas);
            canvas.restore();
        }
    }
}
