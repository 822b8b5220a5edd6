/*
 * Stand-in for it.sephiroth.android.library.widget.AdapterView (HListView library, not served by
 * any registry): a view group whose children come from an adapter, starting at the first visible
 * position, with a selected position reported to an item-selected listener.
 */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

public abstract class AdapterView<T extends Adapter> extends ViewGroup {

    public interface OnItemSelectedListener {
        void onItemSelected(AdapterView<?> parent, View view, int position, long id);

        void onNothingSelected(AdapterView<?> parent);
    }

    static final int INVALID_POSITION = -1;

    int mFirstPosition;
    int mSelectedPosition = INVALID_POSITION;
    private OnItemSelectedListener mOnItemSelectedListener;

    public AdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract T getAdapter();

    public abstract void setAdapter(T adapter);

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public int getFirstVisiblePosition() {
        return mFirstPosition;
    }

    /**
     * Selects the item at position (INVALID_POSITION for none) and tells the listener when the
     * selection changed.
     */
    void selectionChanged(int position) {
        if (position == mSelectedPosition) {
            return;
        }
        mSelectedPosition = position;
        if (mOnItemSelectedListener == null) {
            return;
        }
        if (position == INVALID_POSITION) {
            mOnItemSelectedListener.onNothingSelected(this);
        } else {
            int index = position - mFirstPosition;
            View view = index >= 0 && index < getChildCount() ? getChildAt(index) : null;
            mOnItemSelectedListener.onItemSelected(this, view, position, getAdapter().getItemId(position));
        }
    }
}
