/*
 * Connects SplashLoginActivity's view fields to the imageAnimation, versionText and loginButton
 * views in the given root, failing if any is missing. A click on loginButton calls
 * clickedLoginButton. unbind clears the fields and the click listener and drops the target; a
 * second call throws IllegalStateException.
 */
package hk.torrenor.omni.splash.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class SplashLoginActivity_ViewBinding<T extends SplashLoginActivity> implements Unbinder {
  protected T target;

  private View loginButtonView;

  public SplashLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.splashAnimationView = Utils.findRequiredViewAsType(source, R.id.imageAnimation, "field 'splashAnimationView'", ImageView.class);
    target.versionTextView = Utils.findRequiredViewAsType(source, R.id.versionText, "field 'versionTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'clickedLoginButton'");
    target.loginButton = view;
    loginButtonView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a fast double tap starts one
    // authServerLogin rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedLoginButton();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.splashAnimationView = null;
    target.versionTextView = null;
    target.loginButton = null;

    // The listener is removed so the view no longer calls back into the unbound activity.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;

    this.target = null;
  }
}
