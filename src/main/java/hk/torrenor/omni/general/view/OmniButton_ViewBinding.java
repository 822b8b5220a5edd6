/*
 * Assigns the button's omniButtonTitle field from the source view on construction and clears the
 * field on unbind.
 */
package hk.torrenor.omni.general.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class OmniButton_ViewBinding<T extends OmniButton> implements Unbinder {
  protected T target;

  public OmniButton_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at binding if the layout lacks omniButtonTitle or that view is not a TextView.
    target.omniButtonTitle = Utils.findRequiredViewAsType(source, R.id.omniButtonTitle, "field 'omniButtonTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.omniButtonTitle = null;

    this.target = null;
  }
}
