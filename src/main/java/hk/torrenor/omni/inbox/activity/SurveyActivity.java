/*
 * Shows a survey web page, whose address comes in the launching intent, inside an inbox-styled
 * screen, and turns the survey's finishing navigation into a share dialog. onCreate binds the
 * views, sets up the WebView with SurveyWebViewClient, and loads the URL behind a progress dialog
 * that the client hides when the page finishes or fails. When the page navigates to a URL carrying
 * a score query, the client reads score, isAllowSharing and sharingUrl from it and shows the share
 * dialog instead of loading that URL. Closing the dialog logs a close action and finishes the
 * screen. The ShareDialogCallback methods log a chosen share app or a cancel to tracking.
 */
package hk.torrenor.omni.inbox.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;

import hk.torrenor.common.helper.CheckingUtils;
import hk.torrenor.common.helper.DialogHelper;
import hk.torrenor.data.tracking.ActionCategory;
import hk.torrenor.data.tracking.ActionID;
import hk.torrenor.data.tracking.ActionName;
import hk.torrenor.data.tracking.ActionSubCategory;
import hk.torrenor.data.tracking.GaCustomDimensionBuilder;
import hk.torrenor.data.tracking.GenericDataTracker;
import hk.torrenor.data.tracking.JsonObjectBuilder;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.activity.OmniBaseActivity;
import hk.torrenor.omni.general.interfaces.ShareDialogCallback;
import hk.torrenor.omni.home.activity.HomeActivity;

public class SurveyActivity extends OmniBaseActivity implements ShareDialogCallback {

    /**
     * Intent extra key for the survey address; when it is absent, no page is loaded and no
     * progress dialog is shown.
     */
    public static String EXTRA_URL = "URL";
    @BindView(R.id.webView)
    protected WebView surveyWebView;
    @BindView(R.id.backrel)
    protected View backButton;
    @BindView(R.id.back)
    protected View backButtonTextView;
    @BindView(R.id.HeaderTitleTv)
    protected TextView titleTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inbox_survey_activity);

        // Must come after setContentView, since the bound fields are looked up in the inflated
        // layout and stay null before this call.
        ButterKnife.bind(this);

        backButton.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE, so the hidden label still keeps its space in the back row
        // while the row stays clickable.
        backButtonTextView.setVisibility(View.INVISIBLE);

        titleTextView.setText(R.string.inbox);

        String url = getIntent().getStringExtra(EXTRA_URL);

        initWebView(surveyWebView);

        // The progress dialog is shown only when a load starts, because only the client callbacks
        // that follow a load hide it again.
        if (CheckingUtils.isNotNull(url)) {
            DialogHelper.showProcessDialog(SurveyActivity.this);
            surveyWebView.loadUrl(url);
        }
    }

    private void initWebView(WebView webView) {
        // Set before loadUrl in onCreate, so the first page's navigations already go through the
        // score check.
        webView.setWebViewClient(new SurveyWebViewClient());
        webView.getSettings().setLightTouchEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true); //IMPORTANT to make the website can fit in width

        webView.setHorizontalScrollbarOverlay(false);
        webView.setVerticalScrollbarOverlay(false);
        // Lets the layout behind the WebView show through until the page paints its own
        // background.
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    @OnClick(R.id.backrel)
    protected void backButtonClicked() {
        finish();
    }

    @OnClick(R.id.header_right_Imgbtn)
    protected void headerRightButtonClicked() {
        // Finishing after starting HomeActivity keeps Back from returning to the survey.
        Intent intent = new Intent(SurveyActivity.this, HomeActivity.class);
        startActivity(intent);
        finish();
    }


    /**
     * Logs the share with the chosen app's package name as the sharing channel; shareCancelled
     * logs the same action with a null channel.
     */
    @Override
    public void shareAppClicked(String appPackageName, String url) {
        //GA
        GenericDataTracker.getInstance().logData(ActionID.Action2,
                ActionCategory.Inbox,
                ActionSubCategory.Detail,
                ActionName.clickSharing,
                ActionCategory.Inbox.getValue(),
                null,
                null,
                new JsonObjectBuilder()
                        .addString("sharing_url", url)
                        .build(),
                new GaCustomDimensionBuilder()
                        .setSharingChannel(appPackageName)
                        .build());
    }

    @Override
    public void shareCancelled(String url) {
        //GA
        GenericDataTracker.getInstance().logData(ActionID.Action2,
                ActionCategory.Inbox,
                ActionSubCategory.Detail,
                ActionName.clickSharing,
                ActionCategory.Inbox.getValue(),
                null,
                null,
                new JsonObjectBuilder()
                        .addString("sharing_url", url)
                        .build(),
                new GaCustomDimensionBuilder()
                        .setSharingChannel(null)
                        .build());
    }

    /**
     * Intercepts the survey's result navigation and keeps the progress dialog in step with page
     * loads.
     */
    public class SurveyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("Url Loading:%s", url);
            boolean isLoading = false;
            // Both tests are plain substring checks, so "score=" anywhere in the URL counts.
            // Example: "done?score=9&isAllowSharing=true&sharingUrl=p?a=1|b=2" matches, giving
            // score "9", sharing true and share URL "p?a=1&b=2".
            if (url.contains("score=") && url.contains("?")) {
                Uri uri = Uri.parse(url);
                String score = uri.getQueryParameter("score");
                String isAllowSharing = uri.getQueryParameter("isAllowSharing");
                String shareUrl = uri.getQueryParameter("sharingUrl");
                if (shareUrl != null) {
                    // The "|" separators let the nested sharing URL carry several parameters
                    // without splitting the outer query; they are turned back into "&" here.
                    shareUrl = shareUrl.replace("|", "&");
                }

                // A missing parameter gives null, which Boolean.valueOf turns into false; only
                // "true", in any letter case, gives true.
                Boolean isAllowSharingBool = Boolean.valueOf(isAllowSharing);
                Logger.d("Survey score :%s, isAllowSharing :%b, sharingUrl:%s", score, isAllowSharingBool, shareUrl);
                DialogHelper.showShareDialog(SurveyActivity.this,
                        getString(R.string.shareInfoDialogTitle),
                        isAllowSharingBool ? getString(R.string.shareInfoDialogGreatThanks) :
                                getString(R.string.shareInfoDialogNormalThanks),
                        shareUrl,
                        isAllowSharingBool,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GenericDataTracker.getInstance().logData(ActionID.Action2, ActionCategory.Inbox, ActionSubCategory.Detail, ActionName.clickClose, null, null, null, null);
                                finish();
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                // Returning true stops the WebView from loading the result URL; any other URL
                // returns false and loads normally.
                isLoading = true;
            }
            return isLoading;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            DialogHelper.hideProcessDialog();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            // Hides the dialog on failure too, so a failed load does not leave the screen blocked.
            DialogHelper.hideProcessDialog();
        }
    }

}
