/*
 * WebViewClient that routes URL loads by prefix. URLs with the custom scheme are parsed and passed
 * to omniSchemeCalled, and URLs starting with "http" (https included) go to httpCalled. The
 * callback's result is returned as the override decision.
 */
package hk.torrenor.omni.general.view;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class OmniSchemeWebClient extends WebViewClient {

    private static final String SCHEME = "neodermconcierge://";

    private OmniSchemeCallback callback;

    public OmniSchemeWebClient(OmniSchemeCallback callback) {
        super();
        this.callback = callback;
    }

    /**
     * When there is no callback, or the URL matches neither prefix (for example mailto:), the
     * method returns true, so the WebView does not load it.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // If scheme is not implemented, then return true
        if(url.startsWith(SCHEME)) {
            //noinspection SimplifiableIfStatement
            if (callback != null) {
                // The callback's Boolean is unboxed, so it must not be null; true keeps the
                // WebView from loading the URL, and false lets it proceed.
                return callback.omniSchemeCalled(Uri.parse(url));
            }
        }
        else if(url.startsWith("http")) {
            //noinspection SimplifiableIfStatement
            if (callback != null) {
                return callback.httpCalled(url);
            }
        }

        // return false ==> webView continue the process
        return true;
    }

    public interface OmniSchemeCallback {
        Boolean omniSchemeCalled(Uri uri);
        Boolean httpCalled(String url);
    }

}
