/*
 * Binds the red dot, title and icon views of an AffiliateHomeButton by id and nulls those fields
 * on unbind. After that the binding is spent, and a further unbind throws.
 */
package hk.torrenor.omni.affiliate.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class AffiliateHomeButton_ViewBinding<T extends AffiliateHomeButton> implements Unbinder {
  protected T target;

  public AffiliateHomeButton_ViewBinding(T target, View source) {
    this.target = target;

    target.redDot = Utils.findRequiredViewAsType(source, R.id.redDot, "field 'redDot'", ImageView.class);
    // Field names differ from the ids here: titleView comes from buttonTitle and iconView from
    // buttonIcon. Renaming either side means keeping the other in step.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.buttonTitle, "field 'titleView'", TextView.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.buttonIcon, "field 'iconView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.redDot = null;
    target.titleView = null;
    target.iconView = null;

    this.target = null;
  }
}
