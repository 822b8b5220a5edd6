/*
 * Callback that receives a URL string as its only argument whenever the URL is reported as
 * changed.
 */
package hk.torrenor.omni.myinfo.interfaces;

public interface WebViewUrlChangeListener {
    void onUrlChanged(String url);
}
