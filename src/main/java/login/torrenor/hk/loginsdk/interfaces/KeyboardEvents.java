package login.torrenor.hk.loginsdk.interfaces;

/**
 * Expose method for webview to manage how actions should take place when keyboard is shown or hidden.
 */

public interface KeyboardEvents {

    /**
     * Defines action when the keyboard is shown.
     */
    void showKeyboard(int visibleThreshold);
    void hideKeyboard(int visibleThreshold);
}
