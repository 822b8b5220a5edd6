/*
 * Links an AffiliateMemberPointDetailItemHolder to its point and valid-date text views: the
 * constructor finds both in the source view and stores them in the holder, and unbind nulls them
 * and drops the holder reference.
 */
package hk.torrenor.omni.affiliate.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class AffiliateMemberPointDetailItemHolder_ViewBinding<T extends AffiliateMemberPointDetailItemHolder> implements Unbinder {
  protected T target;

  public AffiliateMemberPointDetailItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws straight away if the id is missing or the view is not a TextView.
    target.memberPointTextView = Utils.findRequiredViewAsType(source, R.id.memberPointTextView, "field 'memberPointTextView'", TextView.class);
    target.memberPointValidDateTextView = Utils.findRequiredViewAsType(source, R.id.memberPointValidDateTextView, "field 'memberPointValidDateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind sees a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.memberPointTextView = null;
    target.memberPointValidDateTextView = null;

    this.target = null;
  }
}
