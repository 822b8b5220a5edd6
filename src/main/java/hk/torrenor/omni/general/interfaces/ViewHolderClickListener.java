package hk.torrenor.omni.general.interfaces;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Listener for clicks on items in a RecyclerView.
 */
public interface ViewHolderClickListener {

    /**
     * view is the clicked view; BaseViewHolder passes its own itemView here.
     */
    void onViewHolderClicked(RecyclerView.ViewHolder viewHolder, View view);

}
