/*
 * Fills the icon and title fields of an AffiliateGiftItemButton from the source view by id and
 * type, and nulls them again on unbind. A second unbind throws IllegalStateException.
 */
package hk.torrenor.omni.affiliate.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class AffiliateGiftItemButton_ViewBinding<T extends AffiliateGiftItemButton> implements Unbinder {
  protected T target;

  public AffiliateGiftItemButton_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the field name in its message if the id is missing from the inflated
    // layout.
    target.buttonIcon = Utils.findRequiredViewAsType(source, R.id.buttonIcon, "field 'buttonIcon'", ImageView.class);
    target.buttonTitle = Utils.findRequiredViewAsType(source, R.id.buttonTitle, "field 'buttonTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.buttonIcon = null;
    target.buttonTitle = null;

    this.target = null;
  }
}
