package login.torrenor.hk.loginsdk.Client;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import login.torrenor.hk.loginsdk.Constant.NdLoginConstant;
import login.torrenor.hk.loginsdk.model.NdLoginResult;

/**
 * Reusable client for a login page: catches the redirect that carries the auth code or the
 * response type and hands it to onLoginResult.
 */
public class LoginWebClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String authCode = uri.getQueryParameter(NdLoginConstant.PARAMETER_RETURN_CODE);
        String responseType = uri.getQueryParameter(NdLoginConstant.PARAMETER_RESPONSE_TYPE);

        if (authCode != null || responseType != null) {
            onLoginResult(new NdLoginResult(authCode, responseType));
            return true;
        }
        return false;
    }

    protected void onLoginResult(NdLoginResult result) {
    }
}
