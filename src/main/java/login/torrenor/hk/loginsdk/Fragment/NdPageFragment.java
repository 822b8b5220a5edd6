/*
 * Fragment form of the change password screen. It inflates the same layout, clears cookies, and
 * loads a URL with an Authorization header built from an access token. The URL and the token
 * travel in the arguments bundle that newInstance sets. The WebViewClient comes from the caller
 * and is kept only in a field.
 */
package login.torrenor.hk.loginsdk.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import login.torrenor.hk.loginsdk.Client.LoginWebClient;
import login.torrenor.hk.loginsdk.Constant.NdLoginConstant;
import login.torrenor.hk.loginsdk.R;
import login.torrenor.hk.loginsdk.Utils.WebviewUtils;

public class NdPageFragment extends Fragment {

    /**
     * This is not stored in the arguments, so only an instance that receives it through
     * newInstance or the setter has a client.
     */
    private LoginWebClient loginWebClient;

    public void setLoginWebClient(LoginWebClient loginWebClient) {
        this.loginWebClient = loginWebClient;
    }

    public static NdPageFragment newInstance(String url, String accessToken, LoginWebClient loginWebClient) {
        NdPageFragment fragment = new NdPageFragment();
        fragment.setLoginWebClient(loginWebClient);

        Bundle bundle = new Bundle();
        bundle.putString(NdLoginConstant.EXTRA_URL, url);
        bundle.putString(NdLoginConstant.EXTRA_TOKEN, accessToken);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflating with a null parent returns the layout as its own root, and layout parameters
        // meant for a parent are not applied.
        return inflater.inflate(R.layout.activity_nd_change_password, null, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cookies are cleared before the load, as in the activity version, so each page starts
        // without earlier session cookies.
        WebviewUtils.clearCookies(getActivity());
        WebView webView = view.findViewById(R.id.ndWebView);
        webView.setWebViewClient(loginWebClient);
        WebviewUtils.setupWebview(webView);

        //load the Url
        String url = this.getArguments().getString(NdLoginConstant.EXTRA_URL);
        String accessToken = this.getArguments().getString(NdLoginConstant.EXTRA_TOKEN);

        Map<String, String> headers = new HashMap();
        headers.put(NdLoginConstant.AUTH_KEY, NdLoginConstant.AUTH_BEARER + accessToken);
        webView.loadUrl(url, headers);
    }
}
