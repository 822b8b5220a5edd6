package hk.torrenor.omni.progress.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the body part names of the password-protected brand. Row i is the i-th name of the list.
 */
public class BodyPartListAdapter extends BaseAdapter {

    private List<String> bodyPartList = new ArrayList<>();
    private LayoutInflater inflater;

    public BodyPartListAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Keeps the caller's list; the caller calls notifyDataSetChanged. A null list gives no rows.
     */
    public void setData(List<String> bodyPartList) {
        this.bodyPartList = bodyPartList;
    }

    @Override
    public int getCount() {
        return bodyPartList != null ? bodyPartList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return bodyPartList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(bodyPartList.get(position));
        return convertView;
    }
}
