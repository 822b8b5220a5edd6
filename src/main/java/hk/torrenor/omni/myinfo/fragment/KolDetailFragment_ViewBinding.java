/*
 * Binds the dialog's profile image, name text, web view, share button and close button from a root
 * view into its fields. unbind nulls them again along with its own reference to the dialog. Every
 * lookup is required, so a layout missing any of these ids fails when the binding is built.
 */
package hk.torrenor.omni.myinfo.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import hk.torrenor.omni.customer.R;

public class KolDetailFragment_ViewBinding<T extends KolDetailFragment> implements Unbinder {
  protected T target;

  public KolDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.kolUserProfileImageView = Utils.findRequiredViewAsType(source, R.id.kolUserProfileImageView, "field 'kolUserProfileImageView'", CircleImageView.class);
    target.kolUserNameTextView = Utils.findRequiredViewAsType(source, R.id.kolUserNameTextView, "field 'kolUserNameTextView'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.shareButton, "field 'shareButton'", ImageView.class);
    // negativeButton is looked up as a plain View, since the fragment only needs it for click
    // events.
    target.negativeButton = Utils.findRequiredView(source, R.id.negativeButton, "field 'negativeButton'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.kolUserProfileImageView = null;
    target.kolUserNameTextView = null;
    target.webView = null;
    target.shareButton = null;
    target.negativeButton = null;

    this.target = null;
  }
}
