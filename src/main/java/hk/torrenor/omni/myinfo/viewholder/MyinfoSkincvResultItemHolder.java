/*
 * Row holder for a RecyclerView list that inflates a layout with two text fields, finds the title
 * and description views once when it is built, and fills both with setContent.
 */
package hk.torrenor.omni.myinfo.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hk.torrenor.omni.customer.R;

public class MyinfoSkincvResultItemHolder extends RecyclerView.ViewHolder {
    private TextView titleTextView;
    private TextView descriptionTextView;

    public MyinfoSkincvResultItemHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent only
        // supplies layout params for the inflation.
        this(layoutInflater.inflate(R.layout.myinfo_skincv_result_item, parent, false));
    }

    public MyinfoSkincvResultItemHolder(View itemView) {
        super(itemView);

        // The casts assume that both ids are TextViews in the layout. A wrong view type throws
        // ClassCastException here, and a missing id leaves the field null.
        titleTextView = (TextView) itemView.findViewById(R.id.titleTextView);
        descriptionTextView = (TextView) itemView.findViewById(R.id.descriptionTextView);
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getDescriptionTextView() {
        return descriptionTextView;
    }

    public void setContent(String title, String description) {
        titleTextView.setText(title);
        descriptionTextView.setText(description);
    }
}
