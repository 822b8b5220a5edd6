/*
 * Connects the T&C dialog's view fields to the views of its inflated layout, and clears them
 * again. Each field is looked up by ID and type with findRequiredViewAsType, which fails for a
 * missing or mistyped view. unbind nulls every field and the held target, after which a second
 * unbind throws.
 */
package hk.torrenor.omni.affiliate.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class AffiliateTNCDialogFragment_ViewBinding<T extends hk.torrenor.omni.affiliate.fragment.AffiliateTNCDialogFragment> implements Unbinder {
  /**
   * Held until unbind, where null marks the bindings as cleared.
   */
  protected T target;

  public AffiliateTNCDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tncWebView = Utils.findRequiredViewAsType(source, R.id.tncWebView, "field 'tncWebView'", WebView.class);
    target.textViewContainer = Utils.findRequiredViewAsType(source, R.id.textViewContainer, "field 'textViewContainer'", ScrollView.class);
    target.dialogCloseButton = Utils.findRequiredViewAsType(source, R.id.dialogCloseButton, "field 'dialogCloseButton'", TextView.class);
    target.dialogConfirmButton = Utils.findRequiredViewAsType(source, R.id.dialogConfirmButton, "field 'dialogConfirmButton'", TextView.class);
    target.tickBox = Utils.findRequiredViewAsType(source, R.id.tickBox, "field 'tickBox'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tncWebView = null;
    target.textViewContainer = null;
    target.dialogCloseButton = null;
    target.dialogConfirmButton = null;
    target.tickBox = null;

    this.target = null;
  }
}
