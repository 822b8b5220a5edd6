/*
 * Binds the three views of the skin type dialog into its fields when the view is created, and
 * nulls them on unbind. If any id is missing from the layout or holds a view of another type, the
 * constructor throws; a second unbind throws IllegalStateException because target is already null.
 */
package hk.torrenor.omni.myinfo.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class SkinCVUserResultDialogFragment_ViewBinding<T extends SkinCVUserResultDialogFragment> implements Unbinder {
  protected T target;

  public SkinCVUserResultDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.skinTypeImageView = Utils.findRequiredViewAsType(source, R.id.skinTypeImageView, "field 'skinTypeImageView'", ImageView.class);
    target.skinFeatureRecyclerView = Utils.findRequiredViewAsType(source, R.id.skinFeatureRecyclerView, "field 'skinFeatureRecyclerView'", RecyclerView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.closeButton, "field 'closeButton'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.skinTypeImageView = null;
    target.skinFeatureRecyclerView = null;
    target.closeButton = null;

    // Cleared last, so a repeated call is stopped by the guard above.
    this.target = null;
  }
}
