/*
 * Supplies a Gallery with one centred TextView per list entry and draws the entry at selectedItem
 * in bold brown, every other entry in normal grey. A caller moves the highlight with
 * setSeletedItem, which makes the Gallery rebind every visible cell. getView takes the cell text
 * from brandName, so a subclass whose list holds another bean type overrides only that method.
 */
package hk.torrenor.omni.general.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

import hk.torrenor.omni.customer.R;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.internal.BrandResponseBean;

/**
 * Brand tabs for a Gallery, one brand name per cell; the selected brand is highlighted.
 */
public class BrandGalleryAdapter extends BaseAdapter {

    private Context context;
    private List<?> brandList;
    /**
     * Starts at 0, so the first entry is highlighted before any setSeletedItem call; a value
     * outside 0..getCount()-1 highlights no cell.
     */
    private int selectedItem = 0;

    public BrandGalleryAdapter(Context context, List<?> brandList) {
        this.context = context;
        this.brandList = brandList;
    }

    public void setSeletedItem(int selectedItem) {
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return brandList.size();
    }

    @Override
    public Object getItem(int position) {
        return brandList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes every recycled view is a TextView made by this adapter. The fixed
        // styling is applied only when a cell is created, while text, colour and typeface are
        // reset on every bind because a recycled cell may have been the highlighted one.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(16);
            textView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        textView.setText(brandName(position));
        // With selectedItem 2, position 2 is bold brown and positions 0, 1 and 3 are normal grey.
        boolean isSelected = position == selectedItem;
        textView.setTextColor(isSelected ? ContextCompat.getColor(context, R.color.brown) : Color.GRAY);
        textView.setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);
        return textView;
    }

    /** The name in the cell at position. */
    protected String brandName(int position) {
        // The cast throws ClassCastException if the list holds anything other than
        // BrandResponseBean.
        return ((BrandResponseBean) brandList.get(position)).BrandName;
    }
}
