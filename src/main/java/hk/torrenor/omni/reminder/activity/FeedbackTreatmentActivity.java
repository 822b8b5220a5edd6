/*
 * Hosts a FeedbackFragment in a screen with a titled header bar. onCreate inflates the layout,
 * sets the title, and wires the back and home buttons. It then calls openFragment, which puts the
 * fragment into `main_container` with a reminder-entry flag set in its arguments.
 */
package hk.torrenor.omni.reminder.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.feedback.fragment.FeedbackFragment;
import hk.torrenor.omni.general.activity.OmniBaseActivity;
import hk.torrenor.omni.home.activity.HomeActivity;

public class FeedbackTreatmentActivity extends OmniBaseActivity {

    Context context;
    private TextView header_tittle;
    private RelativeLayout left_back_button;
    private ImageView home_menu_icon;
    private FrameLayout main_container;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.feedback_treatment_activity);

        // The layout must contain these ids; if one is missing, findViewById returns null and the
        // setOnClickListener calls below throw.
        this.left_back_button = (RelativeLayout) findViewById(R.id.relback);
        this.home_menu_icon = (ImageView) findViewById(R.id.menu_icon);
        this.main_container = (FrameLayout) findViewById(R.id.main_container);

        this.header_tittle = (TextView) findViewById(R.id.TitleTv);
        header_tittle.setText(getString(R.string.txt_home_treatment_feedback));

        context = this;

        left_back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only finishes this activity, which returns to whatever screen started it.
                finish();
            }
        });

        home_menu_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home starts HomeActivity and then finishes this one, so this screen is not left
                // on the back stack.
                Intent intent = new Intent(FeedbackTreatmentActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        });

        openFragment();
    }

    private void openFragment() {

        FeedbackFragment feedbackFragment = new FeedbackFragment();

        FragmentManager fm = FeedbackTreatmentActivity.this.getSupportFragmentManager();

        Bundle args = new Bundle();
        // The flag is set to true before the transaction commits, because the fragment can only
        // read it back through getArguments.
        args.putBoolean(FeedbackFragment.EXTRA_REMINDER_ENTRY, true);
        feedbackFragment.setArguments(args);

        FragmentTransaction tr1 = fm.beginTransaction();
        // Replace removes any fragment already in the container, and the transaction is not added
        // to the back stack. Because of this, back leaves the activity rather than popping the
        // fragment.
        tr1.replace(R.id.main_container, feedbackFragment);
        tr1.commit();
    }
}
