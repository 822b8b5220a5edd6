/*
 * Shows a change-password web page inside a WebView and closes itself once that page tries to go
 * anywhere else. onCreate clears cookies, configures the WebView and subscribes to DataManager for
 * the page URL and access token. Each emitted result loads the page with a bearer header.
 * LoginWebClient then hides the progress dialog on finish or error, and ends the activity on any
 * further navigation. The subscription is held so onDestroy can drop it.
 */
package hk.torrenor.omni.settings.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hk.torrenor.common.helper.DialogHelper;
import hk.torrenor.common.helper.ErrorHandlingHelper;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.OmniActivityGenericAction;
import hk.torrenor.omni.general.header.OmniHeaderView;

import java.util.HashMap;
import java.util.Map;

import login.torrenor.hk.loginsdk.Constant.NdLoginConstant;
import login.torrenor.hk.loginsdk.Utils.WebviewUtils;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.external.GetChangePasswordURLBean;

import rx.Subscriber;
import rx.Subscription;

public class ChangePWActivity extends Activity {

    @BindView(R.id.webView) WebView webView;
    @BindView(R.id.header) OmniHeaderView header;

    /**
     * Kept so onDestroy can unsubscribe; otherwise a late result could call loadUrl on a WebView
     * whose activity is gone.
     */
    private Subscription changePasswordSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pw);
        ButterKnife.bind(this);

        // Cookies are cleared before the client is attached, so the page is authenticated only by
        // the header added in onNext.
        WebviewUtils.clearCookies(this);
        WebviewUtils.setupWebview(webView);

        webView.setWebViewClient(new LoginWebClient());

        changePasswordSubscription = DataManager.getInstance().getChangePasswordURL().subscribe(new Subscriber<GetChangePasswordURLBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ErrorHandlingHelper.errorHandling(e, ChangePWActivity.this, null, true, false);
            }

            @Override
            public void onNext(GetChangePasswordURLBean getChangePasswordURLBean) {
                // The dialog stays up until LoginWebClient sees the page finish or fail; both
                // callbacks hide it.
                DialogHelper.showProcessDialog(ChangePWActivity.this);

                Map<String, String> headers = new HashMap<>();
                // The header value is the AUTH_BEARER prefix joined directly to the token string,
                // with no separator added here.
                headers.put(NdLoginConstant.AUTH_KEY, NdLoginConstant.AUTH_BEARER + getChangePasswordURLBean.AccessToken);

                // Calls to loadUrl do not pass through shouldOverrideUrlLoading, so this first
                // load is not caught and the page opens normally.
                webView.loadUrl(getChangePasswordURLBean.ChangePasswordURL, headers);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (changePasswordSubscription != null) {
            changePasswordSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @OnClick(R.id.backButton)
    protected void clickedBackButton() {
        onBackPressed();
    }

    @OnClick(R.id.menuButton)
    protected void clickedMenuButton() {
        setResult(Activity.RESULT_OK, OmniActivityGenericAction.getBackToMenuIntent());
        finish();
    }

    private class LoginWebClient extends WebViewClient {

        /**
         * Fires only for navigations the page itself starts, such as a redirect after the form is
         * submitted. Any such URL is logged and the activity finishes without loading it.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(this.getClass().getName(), "url Loading:" + url);
            finish();
            return true; // then it is not handled by default action
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            DialogHelper.hideProcessDialog();
            // The WebView is made visible only after a page completes, so a partly rendered page
            // is not shown.
            webView.setVisibility(View.VISIBLE);
            view.clearCache(true);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            DialogHelper.hideProcessDialog();
            // The error code and description are joined with no separator to build the message
            // passed to the shared error handler.
            ErrorHandlingHelper.errorHandling(new Exception(errorCode + description), ChangePWActivity.this, null, true, false);
        }
    }
}
