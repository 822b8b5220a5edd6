/*
 * Binds each GalleryObject to a BodySolutionGalleryImageHolder and asks the holder to load the
 * item's imageName, passing the placeholder resource given at construction. The adapter keeps a
 * single click listener and hands it to each holder on bind. Rows bound before
 * setViewHolderClickListener keep the old listener until they are bound again.
 */
package hk.torrenor.omni.general.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import hk.torrenor.omni.general.interfaces.ViewHolderClickListener;
import hk.torrenor.omni.general.view.BodySolutionGalleryImageHolder;

import java.util.List;

/**
 * RecyclerView rows of gallery images, shown with the placeholder until each image loads.
 */
public class GalleryRecyclerViewAdapter extends RecyclerView.Adapter<BodySolutionGalleryImageHolder> {

    private List<GalleryObject> dataSet;
    private int placeholderResId;
    private ViewHolderClickListener viewHolderClickListener;

    public GalleryRecyclerViewAdapter(List<GalleryObject> dataSet, int placeholderResId) {
        this.dataSet = dataSet;
        this.placeholderResId = placeholderResId;
    }

    public void setViewHolderClickListener(ViewHolderClickListener viewHolderClickListener) {
        this.viewHolderClickListener = viewHolderClickListener;
    }

    /**
     * Returns the adapter's own list, so a caller can map a clicked position back to its
     * GalleryObject data; editing it needs a notify call to show.
     */
    public List<GalleryObject> getDataSet() {
        return dataSet;
    }

    @Override
    public BodySolutionGalleryImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BodySolutionGalleryImageHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(BodySolutionGalleryImageHolder holder, int position) {
        holder.loadImage(dataSet.get(position).imageName, placeholderResId);
        // Set on every bind because a recycled holder may still carry a listener set in an earlier
        // bind, or none.
        holder.setViewHolderClickListener(viewHolderClickListener);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}
