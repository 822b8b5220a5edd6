/*
 * Fills the activity's web view and header fields and sends taps on the back and menu buttons to
 * clickedBackButton and clickedMenuButton. The constructor must run on the inflated layout before
 * those fields are used. Unbind undoes all of this once and throws if it is called again.
 */
package hk.torrenor.omni.settings.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.header.OmniHeaderView;

public class ChangePWActivity_ViewBinding<T extends ChangePWActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener, because the button is not a field of
   * the activity.
   */
  private View backButtonView;

  private View menuButtonView;

  public ChangePWActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", OmniHeaderView.class);
    view = Utils.findRequiredView(source, R.id.backButton, "method 'clickedBackButton'");
    backButtonView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedBackButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.menuButton, "method 'clickedMenuButton'");
    menuButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedMenuButton();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.header = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
    menuButtonView.setOnClickListener(null);
    menuButtonView = null;

    this.target = null;
  }
}
