/*
 * Wraps a typed item view in a RecyclerView row so getView returns it already cast to T.
 */
package hk.torrenor.omni.general.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GenericViewHolder<T extends View> extends RecyclerView.ViewHolder {

    public GenericViewHolder(T itemView) {
        super(itemView);
    }

    public T getView() {
        return (T) itemView;
    }

}
