/*
 * Connects SplashActivity's two view fields to the views with ids imageAnimation and versionText
 * in the given root, failing if either is missing. unbind sets both fields to null and drops the
 * target; a second call throws IllegalStateException.
 */
package hk.torrenor.omni.splash.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  public SplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.splashAnimationView = Utils.findRequiredViewAsType(source, R.id.imageAnimation, "field 'splashAnimationView'", ImageView.class);
    target.versionTextView = Utils.findRequiredViewAsType(source, R.id.versionText, "field 'versionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.splashAnimationView = null;
    target.versionTextView = null;

    this.target = null;
  }
}
