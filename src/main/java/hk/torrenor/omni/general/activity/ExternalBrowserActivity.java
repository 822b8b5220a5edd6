/*
 * Shows a web page inside the app under a configurable header and reports back to the activity
 * that started it. createActivityIntent packs the back-button flag, title and URL into extras that
 * onCreate reads. The header's menu button and the web client's omniSchemeCalled callback both
 * finish the activity with RESULT_OK and a result Intent. The back button finishes without setting
 * any result.
 */
package hk.torrenor.omni.general.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.OmniActivityGenericAction;
import hk.torrenor.omni.general.view.HeaderLayoutHolder;
import hk.torrenor.omni.general.view.OmniSchemeWebClient;

public class ExternalBrowserActivity extends Activity {

    @BindView(R.id.header)
    View header;

    @BindView(R.id.webView)
    WebView webView;

    private static final String ARGS_IS_SHOW_BACK = "ARGS_IS_SHOW_BACK";
    private static final String ARGS_TITLE = "ARGS_TITLE";
    private static final String ARGS_URL = "ARGS_URL";

    /**
     * Result extra holding the full URI string passed to omniSchemeCalled.
     */
    public static final String EXTRA_SCHEME = "EXTRA_SCHEME";
    public static final String EXTRA_IS_BACK_MENU = "EXTRA_IS_BACK_MENU";


    public static Intent createActivityIntent(Context context, Boolean isShowBackButton, String title, String url) {
        Intent intent = new Intent();
        intent.setClass(context, ExternalBrowserActivity.class);
        intent.putExtra(ARGS_IS_SHOW_BACK, isShowBackButton);
        intent.putExtra(ARGS_TITLE, title);
        intent.putExtra(ARGS_URL, url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_external_browser);
        ButterKnife.bind(this);

        // A missing flag defaults to false; a missing title or URL arrives as null.
        Boolean isShowBackButton = getIntent().getBooleanExtra(ARGS_IS_SHOW_BACK, false);
        String title = getIntent().getStringExtra(ARGS_TITLE);
        String url = getIntent().getStringExtra(ARGS_URL);

        HeaderLayoutHolder headerLayoutHolder = new HeaderLayoutHolder(header);
        headerLayoutHolder.setupHeader(isShowBackButton, title, new HeaderLayoutHolder.HeaderCallback() {
            @Override
            public void onBackButtonClicked() {
                finish();
            }

            @Override
            public void onMenuButtonClicked() {
                // The result carries the BACK_TO_MENU action, which the caller can read with
                // OmniActivityGenericAction.
                Intent intent = OmniActivityGenericAction.getBackToMenuIntent();
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        // A wide viewport with overview mode lays the page out at its own width and zooms out to
        // fit the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new OmniSchemeWebClient(new OmniSchemeWebClient.OmniSchemeCallback() {
            @Override
            public Boolean omniSchemeCalled(Uri uri) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_SCHEME, uri.toString());
                setResult(Activity.RESULT_OK, intent);
                finish();
                return true;
            }

            @Override
            public Boolean httpCalled(String url) {
                return false;
            }
        }));
        // Without a URL the WebView stays empty, but the header and its buttons still work.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
