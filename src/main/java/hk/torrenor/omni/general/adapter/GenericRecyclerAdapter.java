/*
 * Hands all row creation and binding to a GenericRecyclerAction, so one adapter serves any element
 * type. The adapter itself only looks up the item at a position and passes it to the action
 * together with the holder.
 */
package hk.torrenor.omni.general.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list whose rows are created and bound by the caller's action.
 */
public class GenericRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Because getItemViewType is not overridden, RecyclerView passes 0 as viewType to
     * createViewHolder.
     */
    public interface GenericRecyclerAction<T> {
        RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType);

        void bindViewHolder(RecyclerView.ViewHolder holder, int position, T item);
    }

    private List<T> dataSet;
    private GenericRecyclerAction<T> action;

    public GenericRecyclerAdapter(List<T> dataSet, GenericRecyclerAction<T> action) {
        this.dataSet = dataSet;
        this.action = action;
    }

    /**
     * No bounds check: a position outside the list throws, and a null list throws here even though
     * getItemCount reports 0 for it.
     */
    public T getItem(int position) {
        return dataSet.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return action.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        action.bindViewHolder(holder, position, getItem(position));
    }

    /**
     * A null list counts as empty.
     */
    @Override
    public int getItemCount() {
        return dataSet == null ? 0 : dataSet.size();
    }
}
