/*
 * Helpers for login web views: turning on JavaScript and DOM storage, removing all cookies, and
 * detecting the soft keyboard from layout changes. On every global layout pass, the keyboard check
 * compares the window's visible frame with the root view's height. It calls KeyboardEvents only
 * when the shown or hidden state flips.
 */
package login.torrenor.hk.loginsdk.Utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import login.torrenor.hk.loginsdk.interfaces.KeyboardEvents;

public class WebviewUtils {

    /**
     * The soft keyboard is taken as shown when it covers more than this share of the root view.
     */
    private static final float KEYBOARD_RATIO = 0.15f;

    public static void setupWebview(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    public static void clearCookies(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        // A null callback means the result of the removal is not reported. flush then writes the
        // cookie store to storage.
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    /**
     * Watches the activity's root layout and reports each change of the keyboard's visibility.
     */
    public static void setupKeyboardListener(Activity activity, final KeyboardEvents keyboardEvents) {
        final View root = activity.findViewById(android.R.id.content);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts false, so a keyboard that is already open at the first layout pass is
            // reported as shown.
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int height = root.getRootView().getHeight();
                // Example: a 2000-pixel root whose visible frame ends at 1200 has 800 pixels
                // covered. That is above the 300-pixel threshold, so the keyboard counts as shown.
                int covered = height - visible.bottom;
                int visibleThreshold = (int) (height * KEYBOARD_RATIO);
                boolean nowShown = covered > visibleThreshold;
                if (nowShown != shown) {
                    shown = nowShown;
                    if (shown) {
                        keyboardEvents.showKeyboard(visibleThreshold);
                    } else {
                        keyboardEvents.hideKeyboard(visibleThreshold);
                    }
                }
            }
        });
    }
}
