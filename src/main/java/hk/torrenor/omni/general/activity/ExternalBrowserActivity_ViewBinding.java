/*
 * Binds the header view and the WebView from the source view into the target's fields in the
 * constructor; unbind clears both fields and the target, and a second unbind throws
 * IllegalStateException.
 */
package hk.torrenor.omni.general.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class ExternalBrowserActivity_ViewBinding<T extends ExternalBrowserActivity> implements Unbinder {
  protected T target;

  public ExternalBrowserActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name appears in the error thrown when the view is missing.
    target.header = Utils.findRequiredView(source, R.id.header, "field 'header'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.webView = null;

    this.target = null;
  }
}
