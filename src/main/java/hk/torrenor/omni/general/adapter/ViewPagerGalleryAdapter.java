/*
 * Builds every ViewPager page from a new BodySolutionGalleryImageHolder: it applies the current
 * scale type, loads the item's image, attaches the shared click listener and adds the holder's
 * root view to the pager. That root view is also the page key, so isViewFromObject compares by
 * identity and destroyItem removes the view. Because getItemPosition reports every page as gone,
 * setDataSet makes the pager rebuild all pages. setImageScaleType and setViewHolderClickListener
 * affect only pages created after the call.
 */
package hk.torrenor.omni.general.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import hk.torrenor.omni.general.interfaces.ViewHolderClickListener;
import hk.torrenor.omni.general.view.BodySolutionGalleryImageHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager pages of gallery images, one BodySolutionGalleryImageHolder per page.
 */
public class ViewPagerGalleryAdapter extends PagerAdapter {

    /**
     * Starts empty, so the pager has no pages until setDataSet is called.
     */
    private List<GalleryObject> dataSet = new ArrayList<>();
    /**
     * The default; it is applied when pages are created, not to pages already shown.
     */
    private ImageView.ScaleType imageScaleType = ImageView.ScaleType.CENTER_CROP;
    private ViewHolderClickListener viewHolderClickListener;

    public ViewPagerGalleryAdapter() {
    }

    public void setImageScaleType(ImageView.ScaleType imageScaleType) {
        this.imageScaleType = imageScaleType;
    }

    public void setDataSet(List<GalleryObject> dataSet) {
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }

    public void setViewHolderClickListener(ViewHolderClickListener viewHolderClickListener) {
        this.viewHolderClickListener = viewHolderClickListener;
    }

    protected GalleryObject getItem(int position) {
        return dataSet.get(position);
    }

    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BodySolutionGalleryImageHolder holder = new BodySolutionGalleryImageHolder(LayoutInflater.from(container.getContext()), container);
        holder.updateScaleType(imageScaleType);
        // Passes 0 where GalleryRecyclerViewAdapter passes a placeholder resource id.
        holder.loadImage(getItem(position).imageName, 0);
        holder.setViewHolderClickListener(viewHolderClickListener);
        container.addView(holder.itemView);
        return holder.itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as removed, so after notifyDataSetChanged each page is destroyed and
        // built again from the new list.
        return POSITION_NONE;
    }
}
