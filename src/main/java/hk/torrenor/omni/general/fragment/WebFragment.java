/*
 * Shows a WebView that loads a fixed URL held in a field, with JavaScript on and the page scaled
 * to fit the width. TestWebViewClient checks each navigation: URLs carrying a score query are
 * logged and not loaded, and all others load normally in the same WebView.
 */
package hk.torrenor.omni.general.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.orhanobut.logger.Logger;

import hk.torrenor.omni.customer.R;

public class WebFragment extends BaseFragment {
	private String url = "http://203.0.113.10:83/fillInQuestionnaire?s=d193oDWu40lxcB98aBjeP4JqBS7UTv2PLT2d1BL%2BbPs%2FMiGICAtWSXCdLoHoWtIo3sjvPFATkOfzkujn4kIn%2BIp7lMDxeUC%2FtNXCOumxiQpJ254M3utvUzXaHeyLof6SkOZ7fygjZDXa5WIE1IKYJ7NUcUbHqjuy3bPMlVprQbcU5oaM4d%2FtzEFGjtTvGrWKDnw9m2YQuWVr9BZ6tKX%2FT%2BtlgPOXDsDwAltaHukbnlE%3D";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.web_fragment, null, false);
		return contentView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		WebView webView = (WebView) view.findViewById(R.id.webView);
		// Installed before loadUrl so that links and redirects from the page pass through
		// TestWebViewClient.
		webView.setWebViewClient(new TestWebViewClient());

		webView.getSettings().setLightTouchEnabled(false);
		webView.getSettings().setJavaScriptEnabled(true);
		// Wide viewport plus overview mode zooms out so the page is shown at its full width.
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setHorizontalScrollbarOverlay(false);
		webView.setVerticalScrollbarOverlay(false);
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.loadUrl(url);

	}

	public class TestWebViewClient extends WebViewClient {
		// Intercepts URLs carrying a score result; all others load normally
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean isGoBack = true;
			Logger.d("Url Loading:%s", url);
			if(url.contains("score=") && url.contains("?")) {
				// Splits on every '?' and logs the last piece; for example, 'a?score=5' logs
				// 'score=5'.
				String[] splitted = url.split("\\?");
				Logger.d("Parameters:%s", splitted[splitted.length - 1]);

			} else {
				isGoBack = false;
			}

			// True stops the WebView from loading the URL itself; false lets it load.
			return isGoBack;
		}

	}


}
