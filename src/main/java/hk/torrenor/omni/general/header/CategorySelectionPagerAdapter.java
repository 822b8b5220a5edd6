/*
 * Builds a centred, single-line TextView for each title and adds it to the pager at full size.
 * Each page view gets the fixed id R.id.textView, so code that holds a page can find its title by
 * that id.
 */
package hk.torrenor.omni.general.header;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hk.torrenor.omni.customer.R;

import java.util.List;

/**
 * One title per page for OmniCategorySelectionHeader. The first page starts large (it is the
 * selected one); the header swaps the sizes while the user swipes.
 */
public class CategorySelectionPagerAdapter extends PagerAdapter {

    /**
     * Text sizes in sp.
     */
    public static float smallTextSize = 14;
    /**
     * The sizes are static and public, so changing one affects every instance and every page
     * created afterwards.
     */
    public static float largeTextSize = 18;

    private Context context;
    private List<String> titles;

    public CategorySelectionPagerAdapter(Context context, List<String> titles) {
        this.context = context;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView textView = new TextView(context);
        // Every page has the same id, so a lookup by id must start from the page view, not from
        // the pager.
        textView.setId(R.id.textView);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setText(titles.get(position));
        // Decided only when the page is created: position 0 gets 18 and the others 14. A rebuilt
        // first page starts large again whichever page is selected.
        textView.setTextSize(position == 0 ? largeTextSize : smallTextSize);
        container.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return textView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own view, so the view returned by instantiateItem is what gets
        // compared and removed.
        return view == object;
    }
}
