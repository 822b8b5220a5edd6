package hk.torrenor.omni.general.adapter;

import android.content.Context;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.internal.BrandInfoBean;

/**
 * Brand tabs for a Gallery of the member's brands, one brand name per cell; the selected
 * brand is highlighted.
 */
public class BrandNewLeadInfoAdapter extends BrandGalleryAdapter {

    public BrandNewLeadInfoAdapter(Context context, List<BrandInfoBean> brandList) {
        super(context, brandList);
    }

    @Override
    protected String brandName(int position) {
        return ((BrandInfoBean) getItem(position)).BrandName;
    }
}
