/*
 * Connects AppUpdateFragment's annotated fields and click methods to the views of its layout. The
 * constructor looks up each required view, stores it on the target and routes clicks through
 * debouncing listeners to the fragment's methods; unbind undoes each step. The target is held
 * until unbind, which can succeed only once.
 */
package hk.torrenor.omni.splash.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class AppUpdateFragment_ViewBinding<T extends AppUpdateFragment> implements Unbinder {
  protected T target;

  /**
   * The update-later view, kept so unbind can detach its click listener.
   */
  private View view2131624243;

  private View view2131624244;

  public AppUpdateFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is missing from the inflated
    // layout, so a layout change fails at bind time rather than on use.
    target.appUpdateImage = Utils.findRequiredViewAsType(source, R.id.appUpdateImage, "field 'appUpdateImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.updateFuture, "field 'updateFutureButton' and method 'updateInFutureClicked'");
    target.updateFutureButton = view;
    view2131624243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateInFutureClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.updateNow, "field 'updateNowButton' and method 'updateNowClicked'");
    target.updateNowButton = view;
    view2131624244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateNowClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appUpdateImage = null;
    target.updateFutureButton = null;
    target.updateNowButton = null;

    // Removing the listeners drops the anonymous classes' references to the fragment.
    view2131624243.setOnClickListener(null);
    view2131624243 = null;
    view2131624244.setOnClickListener(null);
    view2131624244 = null;

    this.target = null;
  }
}
