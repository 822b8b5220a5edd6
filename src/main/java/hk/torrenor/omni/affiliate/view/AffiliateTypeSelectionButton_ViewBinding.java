/*
 * Binds the icon and title views of an AffiliateTypeSelectionButton by id into its fields and
 * nulls them on unbind. After the first unbind the target is null, and another call throws.
 */
package hk.torrenor.omni.affiliate.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class AffiliateTypeSelectionButton_ViewBinding<T extends AffiliateTypeSelectionButton> implements Unbinder {
  protected T target;

  public AffiliateTypeSelectionButton_ViewBinding(T target, View source) {
    this.target = target;

    // A missing or mistyped view throws here, during construction of the button.
    target.typeIcon = Utils.findRequiredViewAsType(source, R.id.typeIcon, "field 'typeIcon'", ImageView.class);
    target.typeTitle = Utils.findRequiredViewAsType(source, R.id.typeTitle, "field 'typeTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.typeIcon = null;
    target.typeTitle = null;

    this.target = null;
  }
}
