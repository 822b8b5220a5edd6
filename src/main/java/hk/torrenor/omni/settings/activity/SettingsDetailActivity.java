/*
 * Shows either the disclaimer or the privacy policy text in one screen, chosen by a boolean intent
 * extra. Both texts come from the same DataManager object, and the choice also sets the title, the
 * header and which data-log entries are written. The header's back icon closes the screen, and its
 * menu icon opens HomeActivity.
 */
package hk.torrenor.omni.settings.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.activity.OmniBaseActivity;
import hk.torrenor.omni.home.activity.HomeActivity;
import hk.torrenor.omni.utils.Commons;

import omni.neo.hk.datamanager.DataManager;

public class SettingsDetailActivity extends OmniBaseActivity{
	TextView dataText;
	Context mContext;
	/**
	 * Intent extra key; when it is missing, getBooleanExtra returns false and the privacy policy
	 * is shown.
	 */
	public static String INTENT_KEY_ISDISCLAIMER = "Disclaimer";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_detail_activity);

		mContext = this;

		dataText = (TextView) findViewById(R.id.dataText);


		boolean isDisclaimer = getIntent().getBooleanExtra(INTENT_KEY_ISDISCLAIMER, false);

		TextView titleTv = (TextView) findViewById(R.id.TitleTv);
		TextView headerText = (TextView) findViewById(R.id.headerText);

		String data;
		if (isDisclaimer) {
			// loadPrivacyDisclaimer holds both texts; this branch reads only its Disclaimer field.
			data = DataManager.getInstance().loadPrivacyDisclaimer().Disclaimer;
			dataText.setText(data);
			titleTv.setText(R.string.copyright);
			headerText.setText(R.string.copyright);

			// data log
			Commons.addDataLog(this, "Privacy Policy", "", "Home", 2, "Setting", "Listing", "Click privacy policy detail", "", "", "", "");
			// In this branch two log entries are written: a listing click at level 2, then the
			// screen entry at level 3.
			Commons.addDataLog(this, "Disclaimer", "", "Home", 3, "Setting", "Disclaimer", "Enter disclaimer screen", "", "", "", "");
		} else {
			data = DataManager.getInstance().loadPrivacyDisclaimer().PrivacyPolicy;
			dataText.setText(data);
			titleTv.setText(R.string.private_policy);
			headerText.setText(R.string.private_policy);

			// data log
			Commons.addDataLog(this, "Privacy Policy", "", "Home", 3, "Setting", "Privacy policy", "Enter privacy policy screen", "", "", "", "");
		}

		// The plain back view is hidden; back_icon below is the working back control.
		findViewById(R.id.back).setVisibility(View.GONE);
		findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}

		});
		findViewById(R.id.menu_icon).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// This starts HomeActivity without calling finish, so this screen stays on the
				// back stack.
				startActivity(new Intent(mContext, HomeActivity.class));
			}

		});

	}
}
