/*
 * Stand-in for com.baoyz.swipemenulistview.SwipeMenuListView (SwipeMenuListView library, not
 * served by any registry): a ListView whose rows carry a menu on their right. A horizontal swipe
 * on a row slides the row aside and reveals its menu; a tap on a menu item calls the listener
 * with (position, menu, index). setCanSwipeList limits which rows may swipe.
 */
package com.baoyz.swipemenulistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import java.util.List;

/**
 * This stub only lets a row be pulled left to show a menu on its right, while the library's class
 * also offers setSwipeDirection for a menu on the left, and setOpenInterpolator and
 * setCloseInterpolator for the slide.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /**
         * Returns true to keep the menu open, false to close it.
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        /**
         * Gets the row position when its menu ended open, -1 when it ended closed.
         */
        void onSwipeEnd(int position);
    }

    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_SWIPE = 1;
    private static final int TOUCH_SCROLL = 2;
    private static final int TOUCH_BLOCKED = 3;

    private final int touchSlop;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private OnSwipeListener onSwipeListener;
    private List<String> canSwipeList;

    private int touchState = TOUCH_NONE;
    private float downX;
    private float downY;
    private int touchPosition = -1;
    private int startOffset;
    private int openPosition = -1;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    /**
     * A row may swipe when its position, as a string, is in the list. Before a list is set every
     * row may swipe.
     */
    public void setCanSwipeList(List<String> canSwipeList) {
        this.canSwipeList = canSwipeList;
        if (openPosition >= 0 && !canSwipeList.contains(String.valueOf(openPosition))) {
            closeMenu();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        openPosition = -1;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                touchState = TOUCH_NONE;
                touchPosition = rowPositionAt(x, y);
                if (openPosition >= 0) {
                    MenuRow open = findRow(openPosition);
                    // A touch anywhere but on the open menu closes it and is used up by that.
                    if (open == null || touchPosition != openPosition || !open.isOnMenu(x)) {
                        closeMenu();
                        touchState = TOUCH_BLOCKED;
                        return true;
                    }
                }
                MenuRow touched = findRow(touchPosition);
                startOffset = touched != null ? touched.offset : 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchState == TOUCH_BLOCKED) {
                    return true;
                }
                if (touchState == TOUCH_NONE) {
                    float dx = x - downX;
                    float dy = y - downY;
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && canSwipe(touchPosition)) {
                        touchState = TOUCH_SWIPE;
                        downX = x;
                        // The list and the row stop tracking this gesture as a tap or a scroll.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        if (onSwipeListener != null) {
                            onSwipeListener.onSwipeStart(touchPosition);
                        }
                    } else if (Math.abs(dy) > touchSlop) {
                        touchState = TOUCH_SCROLL;
                    }
                }
                if (touchState == TOUCH_SWIPE) {
                    MenuRow row = findRow(touchPosition);
                    if (row != null) {
                        row.setOffset(startOffset + (int) (x - downX));
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchState == TOUCH_BLOCKED) {
                    touchState = TOUCH_NONE;
                    return true;
                }
                if (touchState == TOUCH_SWIPE) {
                    touchState = TOUCH_NONE;
                    MenuRow row = findRow(touchPosition);
                    // The menu opens when the row was pulled past half the menu width.
                    boolean open = row != null && ev.getActionMasked() == MotionEvent.ACTION_UP
                            && row.offset < -row.menuWidth / 2;
                    if (row != null) {
                        row.animateOffset(open ? -row.menuWidth : 0);
                    }
                    openPosition = open ? touchPosition : -1;
                    if (onSwipeListener != null) {
                        onSwipeListener.onSwipeEnd(open ? touchPosition : -1);
                    }
                    return true;
                }
                touchState = TOUCH_NONE;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private int rowPositionAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return -1;
        }
        position -= getHeaderViewsCount();
        return findRow(position) != null ? position : -1;
    }

    private MenuRow findRow(int position) {
        if (position < 0) {
            return null;
        }
        View view = getChildAt(position + getHeaderViewsCount() - getFirstVisiblePosition());
        if (view instanceof MenuRow && ((MenuRow) view).position == position) {
            return (MenuRow) view;
        }
        return null;
    }

    private boolean canSwipe(int position) {
        MenuRow row = findRow(position);
        return row != null && row.menuWidth > 0
                && (canSwipeList == null || canSwipeList.contains(String.valueOf(position)));
    }

    private void closeMenu() {
        MenuRow row = findRow(openPosition);
        if (row != null) {
            row.animateOffset(0);
        }
        openPosition = -1;
    }

    private void onMenuItemClicked(MenuRow row, int index) {
        boolean keepOpen = onMenuItemClickListener != null
                && onMenuItemClickListener.onMenuItemClick(row.position, row.menu, index);
        if (!keepOpen) {
            row.animateOffset(0);
            if (openPosition == row.position) {
                openPosition = -1;
            }
        }
    }

    /**
     * Hands each row of the app's adapter out inside a MenuRow.
     */
    private class MenuAdapter implements WrapperListAdapter {

        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : null;
            View content = adapter.getView(position, row != null ? row.content : null, parent);
            if (row == null) {
                row = new MenuRow(getContext());
            }
            row.bind(position, content);
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }

    /**
     * One row: the app's row view, with the menu laid out just past its right edge. Both slide
     * left together by the offset, so the menu comes into view.
     */
    private class MenuRow extends ViewGroup {

        int position = -1;
        View content;
        SwipeMenu menu;
        LinearLayout menuView;
        int menuWidth;
        int offset;
        private ValueAnimator animator;

        MenuRow(Context context) {
            super(context);
        }

        void bind(int newPosition, View newContent) {
            if (content != newContent) {
                if (content != null) {
                    removeView(content);
                }
                if (newContent.getParent() instanceof ViewGroup) {
                    ((ViewGroup) newContent.getParent()).removeView(newContent);
                }
                content = newContent;
                addView(newContent, 0);
            }
            // Each row builds its menu once, with no view type set on it, while the library's
            // SwipeMenu carries the row's view type (getViewType) so that the creator can give
            // each kind of row its own menu.
            if (menu == null && menuCreator != null) {
                buildMenu();
            }
            if (position != newPosition) {
                position = newPosition;
                if (animator != null) {
                    animator.cancel();
                }
                setOffset(newPosition == openPosition ? -menuWidth : 0);
            }
        }

        private void buildMenu() {
            menu = new SwipeMenu(getContext());
            menuCreator.create(menu);
            menuView = new LinearLayout(getContext());
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                SwipeMenuItem item = items.get(i);
                TextView button = new TextView(getContext());
                button.setGravity(Gravity.CENTER);
                button.setBackground(item.getBackground());
                button.setText(item.getTitle());
                if (item.getTitleSize() > 0) {
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                }
                button.setTextColor(item.getTitleColor());
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMenuItemClicked(MenuRow.this, index);
                    }
                });
                // Not focusable, so the list still reports taps on the row itself.
                button.setFocusable(false);
                menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
                menuWidth += item.getWidth();
            }
            addView(menuView);
        }

        boolean isOnMenu(float x) {
            return menuView != null && x >= getRight() - menuWidth;
        }

        void setOffset(int value) {
            offset = Math.max(-menuWidth, Math.min(0, value));
            content.setTranslationX(offset);
            if (menuView != null) {
                menuView.setTranslationX(offset);
            }
        }

        void animateOffset(int target) {
            if (animator != null) {
                animator.cancel();
            }
            animator = ValueAnimator.ofInt(offset, target);
            animator.setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setOffset((Integer) animation.getAnimatedValue());
                }
            });
            animator.start();
        }

        @Override
        protected LayoutParams generateDefaultLayoutParams() {
            return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            LayoutParams lp = content.getLayoutParams();
            int heightSpec = getChildMeasureSpec(heightMeasureSpec, 0, lp.height);
            int width = MeasureSpec.getSize(widthMeasureSpec);
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                content.measure(widthMeasureSpec, heightSpec);
                width = content.getMeasuredWidth();
            } else {
                content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
            }
            int height = content.getMeasuredHeight();
            if (menuView != null) {
                menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            content.layout(0, 0, width, content.getMeasuredHeight());
            if (menuView != null) {
                menuView.layout(width, 0, width + menuWidth, b - t);
            }
        }
    }
}
