/*
 * Binds each of one member's treatment packages to a list row that shows its name, remaining and
 * total counts and a circular progress ring, and opens a detail screen when the row is tapped.
 * getView inflates a row once, keeps its child views in a TreatmentHolder stored as the view tag,
 * and refills them on every call, for new and recycled rows alike. Progress and counts are worked
 * out into adapter-wide fields that each getView call resets, so a per-row copy is captured for
 * the click handler. A tap changes the global ConstantLib.circle_width and sends analytics before
 * it starts the detail activity.
 */
package hk.torrenor.omni.overview.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hk.torrenor.data.model.TypeFaceEntity;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.customeview.CircularProgressBar;
import hk.torrenor.omni.overview.activity.TreatmentDetail;
import hk.torrenor.omni.utils.Commons;
import hk.torrenor.omni.utils.ConstantLib;

import java.util.ArrayList;

import omni.neo.hk.omniapiservice.v4.model.internal.TreatmentPackageBean;
import omni.neo.hk.omniapiservice.v4.utils.GsonUtils;

public class MyTreatmentAdapter extends BaseAdapter {

    /**
     * Shared scratch value for the row being bound; every getView call overwrites it, so
     * afterwards it holds only the last bound row's percentage.
     */
    int totalProgress = 0;
    ArrayList<TreatmentPackageBean> getMemberTreatmentList;
    Context context;
    int layoutResourceId;

    /**
     * Also shared across rows. getView resets them, and each click handler reads them again from
     * its own list item, so a tap uses the tapped row's counts rather than those of whichever row
     * was bound last.
     */
    int remainingTreatment = 0;
    int totalTreatment = 0;

    /**
     * Keeps the caller's list as given. The context must be an Activity, because getView casts it
     * to get a LayoutInflater.
     */
    public MyTreatmentAdapter(Context context, int layoutResourceId, ArrayList<TreatmentPackageBean> getMemberTreatmentList) {
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.getMemberTreatmentList = getMemberTreatmentList;

    }

    @Override
    public int getCount() {
        return getMemberTreatmentList.size();
    }

    @Override
    public Object getItem(int position) {
        return getMemberTreatmentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, not the items themselves.
        return position;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // convertView is a recycled row from the list, or null when a new row must be built.
        View row = convertView;
        TreatmentHolder holder;
        try {
            // A new row has its child views looked up once and kept in a holder on its tag; a
            // recycled row takes the holder back, so findViewById is not repeated on each bind.
            if (row == null) {
                holder = new TreatmentHolder();

                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                row = inflater.inflate(layoutResourceId, parent, false);

                holder.title1 = (TextView) row.findViewById(R.id.title1);
                holder.treatmentname = (TextView) row.findViewById(R.id.treatmentname);
                holder.remainingpercentage1 = (TextView) row.findViewById(R.id.remainingpercentage1);
                holder.totalpercentage1 = (TextView) row.findViewById(R.id.totalpercentage1);
                holder.treatmentLayout = (RelativeLayout) row.findViewById(R.id.treatmentLayout);
                holder.c2 = (CircularProgressBar) row.findViewById(R.id.treat_img);
                row.setTag(holder);

            } else {
                holder = (TreatmentHolder) row.getTag();
            }

            // Sets a global ring width before the progress bar below is drawn; the click handler
            // later changes it to 12.
            ConstantLib.circle_width = 15;

            holder.title1.setText(context.getString(R.string.remaintreat));
            holder.treatmentname.setText(getMemberTreatmentList.get(position).TreatmentName);

            holder.totalpercentage1.setText("/" + getMemberTreatmentList.get(position).TotalTreatments);

            // Reset so that values from a previously bound row cannot carry into this one; with a
            // total of 0 the ring stays at 0.
            totalProgress = 0;
            remainingTreatment = 0;
            totalTreatment = 0;

            // Only ArithmeticException is caught here. A count that fails Integer.parseInt throws
            // NumberFormatException, which falls to the outer catch and leaves this row's progress
            // and click listener unset.
            try {
                String rtrtmt = getMemberTreatmentList.get(position).RemainingTreatments + "";
                String tTrtmt = getMemberTreatmentList.get(position).TotalTreatments + "";
                if (rtrtmt != null) {
                    remainingTreatment = Integer.parseInt(rtrtmt);
                }
                if (tTrtmt != null) {
                    totalTreatment = Integer.parseInt(tTrtmt);
                }
                holder.remainingpercentage1.setText(remainingTreatment + "");
                // Integer percentage of treatments left, rounded down: 3 remaining of 8 gives 300
                // / 8 = 37. The zero check skips the division when the total is 0.
                if (totalTreatment != 0) {
                    int exactRemainingTreatment = (remainingTreatment) * 100;
                    totalProgress = exactRemainingTreatment
                            / totalTreatment;
                }

            } catch (ArithmeticException e) {
                e.printStackTrace();
            }

            holder.c2.setProgress(totalProgress);
            // Captured in a final local because later rows overwrite totalProgress before any tap
            // happens.
            final int rowProgress = totalProgress;
            holder.treatmentLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Narrower ring width, set before the detail screen opens; it stays 12 until
                    // the next getView call sets it back to 15.
                    ConstantLib.circle_width = 12;

                    String rtrtmt = getMemberTreatmentList.get(position).RemainingTreatments + "";
                    String tTrtmt = getMemberTreatmentList.get(position).TotalTreatments + "";
                    if (rtrtmt != null) {
                        remainingTreatment = Integer.parseInt(rtrtmt);
                    }
                    if (tTrtmt != null) {
                        totalTreatment = Integer.parseInt(tTrtmt);
                    }
                    Commons.trackGoogleAnalytics(context, "Treatment", "View_detail", getMemberTreatmentList.get(position).BrandCode, 0L);

                    Commons.addDataLog(context, "My Treatment Listing", "", "Home", 2, "myTreatment", "Listing", "Click myTreatment detail", "", getMemberTreatmentList.get(position).BrandCode, getMemberTreatmentList.get(position).TreatmentName, "");

                    Intent intent = new Intent(MyTreatmentAdapter.this.context, TreatmentDetail.class);
                    intent.putExtra(ConstantLib.BRANDNAME, getMemberTreatmentList.get(position).BrandName);
                    intent.putExtra(ConstantLib.BRANDCODE, getMemberTreatmentList.get(position).BrandCode);
                    intent.putExtra(ConstantLib.TREATMENTNAMEDISPLAYBREAKLINE, getMemberTreatmentList.get(position).TreatmentNameDisplayBreakline);
                    intent.putExtra(ConstantLib.TOTALTREATMENTS, totalTreatment);
                    intent.putExtra(ConstantLib.REMAININGTREATMENTS, remainingTreatment);
                    intent.putExtra(ConstantLib.TREATMENTNAME, getMemberTreatmentList.get(position).TreatmentName);
                    intent.putExtra(ConstantLib.TOTALPROGRESS, rowProgress);
                    // The package history list travels as one JSON string extra, built with the
                    // app's Gson instance.
                    intent.putExtra(ConstantLib.TREATMENTPACKAGEHISTORYLIST, GsonUtils.getOmniGson().toJson(getMemberTreatmentList.get(position).TreatmentPackageHistoryList));

                    MyTreatmentAdapter.this.context.startActivity(intent);

                }
            });
            // Fonts are set on every bind, whether the row is new or recycled.
            holder.remainingpercentage1.setTypeface(TypeFaceEntity.getInstance().getMyriadPro_regular(context));
            holder.totalpercentage1.setTypeface(TypeFaceEntity.getInstance().getMyriadPro_regular(context));

        } catch (Exception e) {
            // Any failure while binding is printed and swallowed, and the row is still returned,
            // possibly with stale or empty contents.
            e.printStackTrace();
        }
        return row;

    }

    /**
     * Holds one row's child views and is stored as the row's tag, so recycled rows skip the view
     * lookups.
     */
    public class TreatmentHolder {
        public TextView title1;
        public TextView treatmentname;
        public TextView remainingpercentage1;
        public TextView totalpercentage1;
        public CircularProgressBar c2;
        private RelativeLayout treatmentLayout;
    }

}
