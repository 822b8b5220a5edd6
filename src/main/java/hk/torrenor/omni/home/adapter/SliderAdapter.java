/*
 * Supplies the rows of a side menu list. Titles come from the left_slider_list string array, and
 * icons from a fixed four-entry drawable array matched by position. Rows are reused through a
 * ViewHolder stored as the view tag. For therapists and guests some rows are dimmed, and only the
 * row at position 2 can show the message count set through setMsgCount, capped at "99+".
 */
package hk.torrenor.omni.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hk.torrenor.omni.customer.R;

import omni.neo.hk.datamanager.DataManager;

public class SliderAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    String[] stringArray;
    /**
     * getView indexes this array by the same position as the strings, so it needs at least as many
     * entries as left_slider_list.
     */
    int[] imageArray = {R.drawable.customer_side_bar_logo_schedule, R.drawable.customer_side_bar_logo_summarizing, R.drawable.customer_side_bar_logo_inbox,
            R.drawable.customer_side_bar_logo_setting};
    /**
     * Stored as text and only read when row 2 is drawn; null or empty hides the badge.
     */
    private String msgCount;

    public SliderAdapter(Context context) {
        mContext = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        stringArray = mContext.getResources().getStringArray(R.array.left_slider_list);

    }

    public void setMsgCount(String msgCount) {

        this.msgCount = msgCount;
    }

    @Override
    public int getCount() {
        // The row count comes only from the string array.
        return stringArray != null ? stringArray.length : 0;
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no data object or id; callers must work from the position alone.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressWarnings("null")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (view == null) {
            // Inflated with a null parent, so layout parameters from the item's root are not
            // applied.
            view = inflater.inflate(R.layout.slider_item, null);
            viewHolder = new ViewHolder();
            viewHolder.itemTitleTv = (TextView) view.findViewById(R.id.sliderTitleTv);
            viewHolder.txt_count = (TextView) view.findViewById(R.id.txt_count);
            viewHolder.relative_bg = (RelativeLayout) view.findViewById(R.id.relative_bg);
            viewHolder.img_type = (ImageView) view.findViewById(R.id.img_type);
            viewHolder.img_bg = (ImageView) view.findViewById(R.id.img_bg);
            view.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.img_type.setImageResource(imageArray[position]);
        viewHolder.itemTitleTv.setText(stringArray[position]);

        // Alpha is only set for therapists and guests, so for other users a reused row keeps
        // whatever alpha it already had.
        if (DataManager.getInstance().isTherapist() || DataManager.getInstance().isGuest()) {

            // Therapists get rows 0 and 1 dimmed; guests also get row 2 dimmed.
            if (position == 0 || position == 1 || (DataManager.getInstance().isGuest() && position == 2)) {

                viewHolder.itemTitleTv.setAlpha(0.6f);
                viewHolder.relative_bg.setAlpha(0.6f);
                viewHolder.img_bg.setAlpha(0.6f);
            }else {
                viewHolder.itemTitleTv.setAlpha(1f);
                viewHolder.relative_bg.setAlpha(1f);
                viewHolder.img_bg.setAlpha(1f);
            }

        }

        if (position == 2) {
            if (msgCount != null) {

                if (msgCount.length() != 0) {

                    viewHolder.txt_count.setVisibility(View.VISIBLE);

                    // Any count longer than two characters is shown as "99+", for example "150".
                    // The field itself is overwritten, so later draws also show "99+" until
                    // setMsgCount is called again.
                    if (msgCount.trim().length() > 2) {

                        msgCount = "99+";
                        viewHolder.txt_count.setText(msgCount);

                    } else if (msgCount.equals("0")) {

                        viewHolder.txt_count.setVisibility(View.GONE);

                    } else {

                        viewHolder.txt_count.setText(msgCount);

                    }
                } else {

                    viewHolder.txt_count.setVisibility(View.GONE);
                }
            } else {

                viewHolder.txt_count.setVisibility(View.GONE);
            }
        } else {

            viewHolder.txt_count.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Holds the looked-up child views of one row, so reused rows skip findViewById.
     */
    public class ViewHolder {
        private TextView itemTitleTv, txt_count;
        private RelativeLayout relative_bg;
        private ImageView img_type, img_bg;
    }
}
