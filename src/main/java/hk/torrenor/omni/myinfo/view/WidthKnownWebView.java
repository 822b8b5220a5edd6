/*
 * Subclass of WebView that makes the horizontal scroll range of its rendered content public, so
 * callers can read how wide the content is.
 */
package hk.torrenor.omni.myinfo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class WidthKnownWebView extends WebView {
    public WidthKnownWebView(Context context) { super(context); }

    public WidthKnownWebView(Context context, AttributeSet attributeSet) { super(context, attributeSet); }

    public WidthKnownWebView(Context context, AttributeSet attributeSet, int defStyleAttr) { super(context, attributeSet, defStyleAttr); }

    /**
     * The scroll range covers the full content width, which can be larger than the view's own
     * on-screen width.
     */
    public int getContentWidth() {
        return this.computeHorizontalScrollRange();
    }
}
