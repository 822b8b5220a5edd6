/*
 * Resolves the on image, off image and title of an AffiliatePageTagView by id into its fields.
 * unbind nulls those fields and the target, so a second unbind throws IllegalStateException.
 */
package hk.torrenor.omni.affiliate.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class AffiliatePageTagView_ViewBinding<T extends AffiliatePageTagView> implements Unbinder {
  protected T target;

  public AffiliatePageTagView_ViewBinding(T target, View source) {
    this.target = target;

    // All three must be bound before setSelected runs, as the tag view's override reads each of
    // them.
    target.tagOnImage = Utils.findRequiredViewAsType(source, R.id.tagOnImage, "field 'tagOnImage'", ImageView.class);
    target.tagOffImage = Utils.findRequiredViewAsType(source, R.id.tagOffImage, "field 'tagOffImage'", ImageView.class);
    target.tagTitle = Utils.findRequiredViewAsType(source, R.id.tagTitle, "field 'tagTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tagOnImage = null;
    target.tagOffImage = null;
    target.tagTitle = null;

    this.target = null;
  }
}
