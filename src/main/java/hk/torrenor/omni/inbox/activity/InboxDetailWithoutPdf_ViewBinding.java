/*
 * Connects InboxDetailWithoutPdf's view fields to views found by id under a given root, failing
 * with a message naming the field when a required view is absent or of the wrong type. The share
 * button also gets a debounced click listener that calls clickedShareButton. unbind clears every
 * field, detaches that listener and drops the target, and throws if called a second time.
 */
package hk.torrenor.omni.inbox.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class InboxDetailWithoutPdf_ViewBinding<T extends InboxDetailWithoutPdf> implements Unbinder {
  protected T target;

  /**
   * Held separately so unbind can still remove the click listener after the target's field is
   * cleared.
   */
  private View shareButtonView;

  public InboxDetailWithoutPdf_ViewBinding(final T target, View source) {
    this.target = target;

    target.backButton = Utils.findRequiredViewAsType(source, R.id.relback, "field 'backButton'", RelativeLayout.class);
    target.menuButton = Utils.findRequiredViewAsType(source, R.id.menu_icon, "field 'menuButton'", ImageView.class);
    target.statusImageView = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'statusImageView'", ImageView.class);
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.msgname, "field 'userNameTextView'", TextView.class);
    target.backButtonTextView = Utils.findRequiredViewAsType(source, R.id.back, "field 'backButtonTextView'", TextView.class);
    target.msgContentWebView = Utils.findRequiredViewAsType(source, R.id.msgcontentwebview, "field 'msgContentWebView'", WebView.class);
    target.brandTitleTextView = Utils.findRequiredViewAsType(source, R.id.brandtitle, "field 'brandTitleTextView'", TextView.class);
    target.messageTitleTextView = Utils.findRequiredViewAsType(source, R.id.datetime, "field 'messageTitleTextView'", TextView.class);
    target.okButton = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'okButton'", TextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'statusTextView'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.shareButton, "field 'shareButton' and method 'clickedShareButton'");
    target.shareButton = view;
    shareButtonView = view;
    // Debouncing drops rapid repeat taps, so one press starts one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedShareButton();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and a second call is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backButton = null;
    target.menuButton = null;
    target.statusImageView = null;
    target.userNameTextView = null;
    target.backButtonTextView = null;
    target.msgContentWebView = null;
    target.brandTitleTextView = null;
    target.messageTitleTextView = null;
    target.okButton = null;
    target.statusTextView = null;
    target.shareButton = null;

    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    this.target = null;
  }
}
