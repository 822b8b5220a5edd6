/*
 * Slides a WebView up when the keyboard is shown and back down when it is hidden, by animating the
 * view's y property with an ObjectAnimator and a decelerating interpolator.
 */
package login.torrenor.hk.loginsdk.interfaces;

import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;

public class KeyboardEventsImpl implements KeyboardEvents{

    private WebView webView;
    private int duration = 200;
    private int shiftHeight = 200;

    public KeyboardEventsImpl(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void showKeyboard(int visibleThreshold) {
        // Moves y to -200 (shiftHeight negated) over 200 ms; visibleThreshold is not read, so the
        // shift is the same for any keyboard.
        ObjectAnimator animation = ObjectAnimator.ofFloat(webView, "y", (shiftHeight * -1)).setDuration(duration);
        animation.setInterpolator(new DecelerateInterpolator(1));
        animation.start();
    }

    @Override
    public void hideKeyboard(int visibleThreshold) {
        // Returns y to 0, undoing the shift made by showKeyboard.
        ObjectAnimator animation = ObjectAnimator.ofFloat(webView, "y", (float) 0).setDuration(duration);
        animation.setInterpolator(new DecelerateInterpolator(1));
        animation.start();
    }
}
