/*
 * Stand-in for com.lsjwzh.widget.recyclerviewpager.LoopRecyclerViewPager (RecyclerViewPager
 * library, not served by any registry): a RecyclerViewPager whose items repeat without end in
 * both directions. getAdapter() returns the app's adapter; the positions of view holders run past
 * its item count, so position % getItemCount() is the item.
 */
package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.List;

/**
 * Wraps the app's adapter so that RecyclerView sees Integer.MAX_VALUE positions whenever the app
 * has items, maps each position back to an item with position % count, and starts scrolled near
 * the middle so paging works in either direction.
 */
public class LoopRecyclerViewPager extends RecyclerViewPager {

    private Adapter itemAdapter;

    public LoopRecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        itemAdapter = adapter;
        super.setAdapter(adapter == null ? null : new LoopAdapter(adapter));
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count > 0) {
            // Start in the middle of the repeats, on a copy of the first item.
            int middle = Integer.MAX_VALUE / 2;
            scrollToPosition(middle - middle % count);
        }
    }

    @Override
    public Adapter getAdapter() {
        return itemAdapter;
    }

    @Override
    int toItemPosition(int adapterPosition) {
        int count = itemAdapter == null ? 0 : itemAdapter.getItemCount();
        return count == 0 ? adapterPosition : adapterPosition % count;
    }

    /**
     * Repeats the app's items: position p shows item p % count.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static class LoopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final RecyclerView.Adapter adapter;

        LoopAdapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            setHasStableIds(adapter.hasStableIds());
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        private int itemPosition(int position) {
            return position % adapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount() == 0 ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(itemPosition(position));
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(itemPosition(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            adapter.onBindViewHolder(holder, itemPosition(position));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            adapter.onBindViewHolder(holder, itemPosition(position), payloads);
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            adapter.onViewRecycled(holder);
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            adapter.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            adapter.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            adapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
