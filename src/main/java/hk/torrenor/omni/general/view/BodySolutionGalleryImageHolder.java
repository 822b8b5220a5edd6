/*
 * Holds one gallery image row. It inflates body_solution_gallery_image and binds galleryImage with
 * ButterKnife. It loads an image by file name through ImageLoaderHelper, with or without a
 * placeholder drawable, and sends item clicks to a ViewHolderClickListener together with this
 * holder.
 */
package hk.torrenor.omni.general.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.torrenor.common.helper.ImageLoaderHelper;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.interfaces.ViewHolderClickListener;

public class BodySolutionGalleryImageHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.galleryImage)
    ImageView galleryImage;

    private ViewHolderClickListener viewHolderClickListener;

    public BodySolutionGalleryImageHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches holder views itself; the parent
        // is still passed so that the layout params are resolved.
        this(inflater.inflate(R.layout.body_solution_gallery_image, parent, false));
    }

    public BodySolutionGalleryImageHolder(View view) {
        super(view);
        // Binding has to run here, before any method reads galleryImage, because the field is set
        // only by this call.
        ButterKnife.bind(this, view);
    }

    public ImageView getGalleryImage() {
        return galleryImage;
    }

    public void updateScaleType(ImageView.ScaleType type) {
        galleryImage.setScaleType(type);
    }

    /**
     *
     * @param fileName The image file name.
     * @param defaultImageDrawableId 0 to use default.
     */
    public void loadImage(String fileName, int defaultImageDrawableId) {
        // A value of 0 selects the helper overload that takes no placeholder, and any other value
        // is passed on as a drawable resource id.
        if (defaultImageDrawableId == 0) {
            ImageLoaderHelper.getImage(galleryImage, fileName);
        }
        else {
            ImageLoaderHelper.getImage(galleryImage, fileName, defaultImageDrawableId);
        }
    }

    public void setViewHolderClickListener(final ViewHolderClickListener viewHolderClickListener) {
        this.viewHolderClickListener = viewHolderClickListener;
        // The anonymous listener uses the listener passed to this call. A null listener leaves the
        // item clickable, but a click then does nothing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolderClickListener != null) {
                    viewHolderClickListener.onViewHolderClicked(BodySolutionGalleryImageHolder.this, itemView);
                }
            }
        });
    }
}
