/*
 * Shows each TreatmentSettingChoice in the platform's one-line list row. The base adapter inflates
 * or reuses the row and fills it with the item's toString. getView then overwrites that text with
 * the choice's Choice field.
 */
package hk.torrenor.omni.reminder.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.internal.TreatmentSettingChoice;

/**
 * Rows of the drink dialog, one per choice, showing the choice text.
 */
public class TreatmentChoiceAdapter extends ArrayAdapter<TreatmentSettingChoice> {

    public TreatmentChoiceAdapter(Context context, List<TreatmentSettingChoice> choiceList) {
        super(context, android.R.layout.simple_list_item_1, choiceList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        ((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position).Choice);
        return row;
    }
}
