/*
 * RecyclerView view holder that reports clicks on its item view to a ViewHolderClickListener,
 * passing itself and the item view. The item view gets this holder as its click listener only once
 * setViewHolderClickListener has been called.
 */
package hk.torrenor.omni.general.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import hk.torrenor.omni.general.interfaces.ViewHolderClickListener;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected ViewHolderClickListener viewHolderClickListener;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onClick(View view) {
        if (viewHolderClickListener != null) {
            viewHolderClickListener.onViewHolderClicked(this, itemView);
        }
    }

    public void setViewHolderClickListener(ViewHolderClickListener viewHolderClickListener) {
        // This registers the holder as the item's click listener on every call; passing null
        // leaves the item clickable, but onClick then does nothing.
        itemView.setOnClickListener(this);
        this.viewHolderClickListener = viewHolderClickListener;
    }
}
