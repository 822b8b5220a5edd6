/*
 * ButterKnife binding for BeautyTNCDialogFragment: the constructor looks up the web view, scroll
 * container and close button in the inflated layout and assigns them to the fragment's fields, and
 * unbind sets them back to null.
 */
package hk.torrenor.omni.myinfo.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.customeview.MyButton;

public class BeautyTNCDialogFragment_ViewBinding<T extends BeautyTNCDialogFragment> implements Unbinder {
  protected T target;

  public BeautyTNCDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has another view type, so the layout
    // must keep these three ids with matching types.
    target.tncWebView = Utils.findRequiredViewAsType(source, R.id.tncWebView, "field 'tncWebView'", WebView.class);
    target.textViewContainer = Utils.findRequiredViewAsType(source, R.id.textViewContainer, "field 'textViewContainer'", ScrollView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.closeButton, "field 'closeButton'", MyButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tncWebView = null;
    target.textViewContainer = null;
    target.closeButton = null;

    this.target = null;
  }
}
