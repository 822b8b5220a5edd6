/*
 * Callback that reports either the app package chosen to share a URL, or that sharing of that URL
 * was cancelled.
 */
package hk.torrenor.omni.general.interfaces;

public interface ShareDialogCallback {
    void shareAppClicked(String appPackageName, String url);
    void shareCancelled(String url);
}
