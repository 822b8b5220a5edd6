package hk.torrenor.omni.general.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import hk.torrenor.common.helper.ImageLoaderHelper;

import java.util.List;

/**
 * ViewPager pages loading each image by name. The caller may change the list in place and call
 * notifyDataSetChanged; every page is then rebuilt.
 */
public class ViewPagerByImageNameAdapter extends PagerAdapter {

    private Activity activity;
    private List<String> imageNames;

    public ViewPagerByImageNameAdapter(Activity activity, List<String> imageNames) {
        this.activity = activity;
        this.imageNames = imageNames;
    }

    @Override
    public int getCount() {
        return imageNames.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        // Keeps the image's aspect ratio, so a wrap-height pager takes the image's height.
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageLoaderHelper.getImage(imageView, imageNames.get(position));
        return imageView;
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
        return POSITION_NONE;
    }
}
