/*
 * Binds OmniGenericDialog where every view is optional. The message text view is looked up with a
 * type check and the three buttons with plain findViewById, so an absent id leaves a null field
 * instead of throwing. No click listeners are set here, since the dialog wires its own clicks.
 */
package hk.torrenor.omni.general.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class OmniGenericDialog_ViewBinding<T extends OmniGenericDialog> implements Unbinder {
  protected T target;

  @UiThread
  public OmniGenericDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.dialogMessageTextView = Utils.findOptionalViewAsType(source, R.id.dialogMessage, "field 'dialogMessageTextView'", TextView.class);
    target.positiveButton = source.findViewById(R.id.positiveButton);
    target.negativeButton = source.findViewById(R.id.negativeButton);
    target.extraButton = source.findViewById(R.id.extraButton);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared only once; a repeat call throws because target is null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dialogMessageTextView = null;
    target.positiveButton = null;
    target.negativeButton = null;
    target.extraButton = null;

    this.target = null;
  }
}
