/*
 * Shows a web page in a WebView and loads the URL and access token from the starting intent, with
 * the token sent in an Authorization header. Cookies are cleared before the load so that no
 * session from an earlier page carries over. The first navigation the page starts closes the
 * activity instead of loading, and the activity sets no result.
 */
package login.torrenor.hk.loginsdk.Activity;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import login.torrenor.hk.loginsdk.Constant.NdLoginConstant;
import login.torrenor.hk.loginsdk.R;
import login.torrenor.hk.loginsdk.Utils.WebviewUtils;
import login.torrenor.hk.loginsdk.interfaces.KeyboardEventsImpl;

public class NdChangePasswordActivity extends NdWebViewActivity {

    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_nd_change_password);
        String changePasswordUrl = getIntent().getStringExtra(NdLoginConstant.EXTRA_URL);
        String accessToken = getIntent().getStringExtra(NdLoginConstant.EXTRA_TOKEN);

        WebviewUtils.clearCookies(this);
        webView = findViewById(R.id.ndWebView);
        webView.setWebViewClient(new LoginWebClient());
        WebviewUtils.setupWebview(webView);
        Map<String, String> headers = new HashMap();
        // The header value is the literal "Bearer " followed by the token, so a token "abc" goes
        // out as "Authorization: Bearer abc". NdLoginManager never starts this activity with a
        // null token.
        headers.put(NdLoginConstant.AUTH_KEY, NdLoginConstant.AUTH_BEARER + accessToken);
        webView.loadUrl(changePasswordUrl, headers);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private class LoginWebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Log.d(getClass().getName(), "url Loading:" + url);


            // Any link or redirect the page triggers ends the activity, and returning true stops
            // the WebView from loading that URL.
            NdChangePasswordActivity.this.finish();

            //return "true" to handle link our self
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // After each finished page, the WebView's cache is cleared, including disk files, and
            // then the keyboard listener is attached for this WebView.
            view.clearCache(true);
            WebviewUtils.setupKeyboardListener(NdChangePasswordActivity.this, new KeyboardEventsImpl(webView));
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }
}
