/*
 * ButterKnife binding for BodyCompareFragment: it binds the before and after image views to the
 * fragment's fields and wires the close button to closeButtonClicked through a debouncing
 * listener. It keeps the button so unbind can detach that listener and drop every reference.
 */
package hk.torrenor.omni.myinfo.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class BodyCompareFragment_ViewBinding<T extends BodyCompareFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener later.
   */
  private View closeButtonView;

  public BodyCompareFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.beforeImageView = Utils.findRequiredViewAsType(source, R.id.beforeImage, "field 'beforeImageView'", ImageView.class);
    target.afterImageView = Utils.findRequiredViewAsType(source, R.id.afterImage, "field 'afterImageView'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'closeButtonClicked'");
    closeButtonView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one, so a rapid double tap calls closeButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.beforeImageView = null;
    target.afterImageView = null;

    // Removing the listener releases the anonymous class's reference to target, which the view
    // would otherwise keep holding.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;

    this.target = null;
  }
}
