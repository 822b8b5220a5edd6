/*
 * Runs the login page in a WebView and turns its final redirect into an activity result. A
 * progress dialog appears before the URL from the intent is loaded, and it is dismissed when a
 * page finishes or a load error arrives. Each URL the page navigates to is checked for a code or a
 * response_type query parameter. A matching redirect goes back to the caller through setResult and
 * the activity finishes, while other URLs load normally.
 */
package login.torrenor.hk.loginsdk.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import login.torrenor.hk.loginsdk.Constant.NdLoginConstant;
import login.torrenor.hk.loginsdk.R;
import login.torrenor.hk.loginsdk.Utils.WebviewUtils;
import login.torrenor.hk.loginsdk.interfaces.KeyboardEventsImpl;

public class NdLoginActivity extends NdWebViewActivity {

    ProgressDialog dialog;
    protected WebView loginWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_nd_login);

        String userType = getIntent().getExtras().getString(NdLoginConstant.EXTRA_USER_TYPE, "");
        String accountType = getIntent().getExtras().getString(NdLoginConstant.EXTRA_ACCOUNT_TYPE, "");
        String systemAccess = getIntent().getExtras().getString(NdLoginConstant.EXTRA_SYSTEM_ACCESS, "");
        String url = getIntent().getExtras().getString(NdLoginConstant.EXTRA_URL, "");

        dialog = new ProgressDialog(this);
        dialog.show();

        loginWebView = findViewById(R.id.ndLoginWebView);
        loginWebView.setWebViewClient(new LoginWebClient());
        WebviewUtils.setupWebview(loginWebView);
        loginWebView.loadUrl(url);
    }

    private class LoginWebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Log.d(getClass().getName(), "url Loading:" + url);

            Uri uri = Uri.parse(url);
            String authCode = uri.getQueryParameter(NdLoginConstant.PARAMETER_RETURN_CODE);
            String responseType = uri.getQueryParameter(NdLoginConstant.PARAMETER_RESPONSE_TYPE);

            // For example, "?code=X" has no response_type, so the result carries code X and a null
            // type. "?response_type=Anonymous" matches without regard to case and returns a null
            // code. "?code=X&response_type=token" fails the inner check and falls through to
            // false.
            if (authCode != null || responseType != null) {

                if (responseType == null || NdLoginConstant.RESPONSE_ANONYMOUS.equalsIgnoreCase(responseType)) {
                    Intent result = new Intent();

                    // Both extras are put even when null, so hasExtra in handleOnActivityResult
                    // finds both keys and the absent value reads back as null.
                    result.putExtra(NdLoginConstant.ND_AUTH_CODE, authCode);
                    result.putExtra(NdLoginConstant.PARAMETER_RESPONSE_TYPE, responseType);

                    NdLoginActivity.this.setResult(RESULT_OK, result);

                    NdLoginActivity.this.finish();

                    //return "true" to handle link our self
                    return true;
                }
            }

            // Returning false lets the WebView load the URL itself, so the login pages keep
            // navigating until a matching redirect arrives.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dialog.dismiss();
            // This runs after every finished page, so the keyboard listener is set up again on
            // each load.
            WebviewUtils.setupKeyboardListener(NdLoginActivity.this, new KeyboardEventsImpl(loginWebView));
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            dialog.dismiss();
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            dialog.dismiss();
        }
    }
}
