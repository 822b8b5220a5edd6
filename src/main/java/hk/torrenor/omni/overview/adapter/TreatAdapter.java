/*
 * Fills a list with treatment-history beans, one row per bean: the treatment name and the start
 * date rewritten as year/month/day go into two text views of the row layout given to the
 * constructor. Rows are recycled, and a ViewHolder stored in each row's tag spares the
 * findViewById lookups when a row is reused.
 */
package hk.torrenor.omni.overview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import hk.torrenor.common.helper.DateHelper;
import hk.torrenor.omni.customer.R;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.internal.TreatmentPackageHistoryBean;

/**
 * One row per treatment taken from a package: the treatment name and the day it started.
 */
public class TreatAdapter extends ArrayAdapter<TreatmentPackageHistoryBean> {

    private int layoutResourceId;
    private LayoutInflater inflater;

    public TreatAdapter(Context context, int layoutResourceId, List<TreatmentPackageHistoryBean> historyList) {
        super(context, layoutResourceId, historyList);
        this.layoutResourceId = layoutResourceId;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // With no recycled row, a new one is inflated with attachToRoot false, because the list
        // adds the row to its parent itself.
        if (convertView == null) {
            convertView = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.treatmentNameTv = (TextView) convertView.findViewById(R.id.treatmentNameTv);
            holder.treatmentDateTv = (TextView) convertView.findViewById(R.id.treatmentDateTv);
            convertView.setTag(holder);
        } else {
            // Every recycled row went through the branch above when it was first made, so its tag
            // holds a ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }

        TreatmentPackageHistoryBean history = getItem(position);
        holder.treatmentNameTv.setText(history.TreatmentName);
        // A date the helper cannot parse is shown as it came.
        String date = DateHelper.getFormattedDateFromString(history.StartDate, "yyyy/MM/dd");
        holder.treatmentDateTv.setText(date != null ? date : history.StartDate);
        return convertView;
    }

    private static class ViewHolder {
        TextView treatmentNameTv;
        TextView treatmentDateTv;
    }
}
