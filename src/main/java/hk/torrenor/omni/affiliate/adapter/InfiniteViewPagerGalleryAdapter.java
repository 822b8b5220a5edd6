/*
 * Presents a gallery that seems endless by reporting Integer.MAX_VALUE pages and mapping each page
 * back onto the list with a modulo.
 */
package hk.torrenor.omni.affiliate.adapter;

import hk.torrenor.omni.general.adapter.GalleryObject;
import hk.torrenor.omni.general.adapter.ViewPagerGalleryAdapter;

import java.util.List;

public class InfiniteViewPagerGalleryAdapter extends ViewPagerGalleryAdapter {

    protected List<GalleryObject> dataSet;

    public InfiniteViewPagerGalleryAdapter() {
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    protected GalleryObject getItem(int position) {
        // With three items, page 7 shows index 1; dataSet must be set and non-empty, or the modulo
        // throws.
        return dataSet.get(position % dataSet.size());
    }


    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page when the data changes.
        return POSITION_NONE;
    }

}
