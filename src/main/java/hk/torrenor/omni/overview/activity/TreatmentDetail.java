/*
 * Shows one treatment package: brand, treatment name, remaining and total treatment counts, a
 * circular progress bar, and a list of history entries. All values come from intent extras, and
 * the history arrives as a JSON array string that Gson turns into beans for the list adapter. The
 * header's right button restarts HomeActivity and closes this screen, while the back frame only
 * closes it. All setup runs in one try block in onCreate, and any exception is printed with the
 * remaining steps skipped.
 */
package hk.torrenor.omni.overview.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import hk.torrenor.data.model.TypeFaceEntity;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.customeview.CircularProgressBar;
import hk.torrenor.omni.general.activity.OmniBaseActivity;
import hk.torrenor.omni.home.activity.HomeActivity;
import hk.torrenor.omni.overview.adapter.TreatAdapter;
import hk.torrenor.omni.utils.Commons;
import hk.torrenor.omni.utils.ConstantLib;

import java.util.Arrays;
import java.util.List;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.internal.TreatmentPackageHistoryBean;
import omni.neo.hk.omniapiservice.v4.utils.GsonUtils;

public class TreatmentDetail extends OmniBaseActivity {

    TextView back, totalpercentage, remainingpercentage, title1, brandName, treatment_name, HeaderTitleTv;
    RelativeLayout backrel;
    CircularProgressBar c2;
    ImageButton header_right_Imgbtn;
    /**
     * Set to this in onCreate; onStart and onStop pass it to the analytics tracker, so they depend
     * on onCreate having reached that assignment.
     */
    Context mContext;
    String sessionToken, userName, memberCode;
    List<TreatmentPackageHistoryBean> treatmentHistoryList;
    int position;
    TreatAdapter adapter;


    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(mContext).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(mContext).activityStop(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.treatmentdetail);
        // A failure on any step here skips every later step, including the click listeners and the
        // adapter, and only prints the stack trace.
        try {
            backrel = (RelativeLayout) findViewById(R.id.backrel);
            HeaderTitleTv = (TextView) findViewById(R.id.HeaderTitleTv);
            header_right_Imgbtn = (ImageButton) findViewById(R.id.header_right_Imgbtn);
            c2 = (CircularProgressBar) findViewById(R.id.treat_img);
            back = (TextView) findViewById(R.id.back);
            mContext = this;
            backrel.setVisibility(View.VISIBLE);
            HeaderTitleTv.setText(R.string.treatname);
            title1 = (TextView) findViewById(R.id.title1);
            remainingpercentage = (TextView) findViewById(R.id.remainingpercentage);
            totalpercentage = (TextView) findViewById(R.id.totalpercentage);
            brandName = (TextView) findViewById(R.id.brandName);
            treatment_name = (TextView) findViewById(R.id.treatment_name);

            // The text back label is hidden while the back frame itself stays visible and
            // clickable.
            back.setVisibility(View.GONE);
            position = getIntent().getIntExtra("position", 0);
            sessionToken = DataManager.getInstance().getLoggedInUser().getSessionToken();
            userName = DataManager.getInstance().getUserLoginId();
            memberCode = DataManager.getInstance().getLoggedInUser().MemberCode;

            TextView noHistoryRecordFound = (TextView) findViewById(R.id.noHistoryRecordFound);

            String historyExtra = getIntent().getStringExtra(ConstantLib.TREATMENTPACKAGEHISTORYLIST);
            // The extra must hold a JSON array of history entries; Arrays.asList wraps the result
            // as a fixed-size list backed by that array.
            TreatmentPackageHistoryBean[] packageArrayList = GsonUtils.getOmniGson().fromJson(historyExtra, TreatmentPackageHistoryBean[].class);
            treatmentHistoryList = Arrays.asList(packageArrayList);
            // The empty message shows for a zero-length array, and the adapter is still set with
            // the empty list.
            if (treatmentHistoryList.size() == 0) {
                noHistoryRecordFound.setVisibility(View.VISIBLE);
            } else {
                noHistoryRecordFound.setVisibility(View.GONE);
            }

            title1.setText(getString(R.string.remaintreat));
            brandName.setText(getIntent().getStringExtra(ConstantLib.BRANDNAME));
            treatment_name.setText(getIntent().getStringExtra(ConstantLib.TREATMENTNAME));
            // The two labels read together as a fraction: remaining 3 and total 10 display as "3"
            // and "/10". A missing extra shows 0.
            remainingpercentage.setText("" + getIntent().getIntExtra(ConstantLib.REMAININGTREATMENTS, 0));
            totalpercentage.setText("/" + getIntent().getIntExtra(ConstantLib.TOTALTREATMENTS, 0));
            c2.setProgress(getIntent().getIntExtra(ConstantLib.TOTALPROGRESS, 0));
            header_right_Imgbtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(mContext, HomeActivity.class);
                    // Clear-top and clear-task flags are set on the HomeActivity intent, and this
                    // activity finishes after starting it.
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mIntent);
                    finish();
                }
            });
            backrel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            ListView treat_list = (ListView) findViewById(R.id.treat_list);
            adapter = new TreatAdapter(this, R.layout.tratmentdetailitem, treatmentHistoryList);
            treat_list.setAdapter(adapter);
            // Runs after the count labels are looked up, because it sets their typeface directly.
            setTypeface();
            // Logs entry to the screen with the brand code and treatment name taken from the
            // intent.
            Commons.addDataLog(this, "My Treatment Details", "", "Home", 3, "myTreatment", "Detail", "Enter myTreatment detail screen", "", getIntent().getStringExtra(ConstantLib.BRANDCODE), getIntent().getStringExtra(ConstantLib.TREATMENTNAME), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTypeface() {
        // Both count labels get the same regular font, fetched from the TypeFaceEntity singleton
        // for each label.
        remainingpercentage.setTypeface(TypeFaceEntity.getInstance().getMyriadPro_regular(mContext));
        totalpercentage.setTypeface(TypeFaceEntity.getInstance().getMyriadPro_regular(mContext));
    }
}
