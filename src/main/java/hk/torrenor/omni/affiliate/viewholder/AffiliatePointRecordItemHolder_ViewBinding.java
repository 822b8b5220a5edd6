/*
 * Links an AffiliatePointRecordItemHolder to its six views: the constructor finds each one in the
 * source view and stores it in the matching holder field, and unbind nulls all six and drops the
 * holder reference, so the same binding cannot be unbound twice.
 */
package hk.torrenor.omni.affiliate.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class AffiliatePointRecordItemHolder_ViewBinding<T extends AffiliatePointRecordItemHolder> implements Unbinder {
  protected T target;

  public AffiliatePointRecordItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws straight away if the id is missing or the view has another type, naming
    // the field in the message; recordRightPart must be a LinearLayout and itemIcon an ImageView.
    target.itemIcon = Utils.findRequiredViewAsType(source, R.id.itemIcon, "field 'itemIcon'", ImageView.class);
    target.itemReferUserNameTextView = Utils.findRequiredViewAsType(source, R.id.itemReferUserNameTextView, "field 'itemReferUserNameTextView'", TextView.class);
    target.itemDescTextView = Utils.findRequiredViewAsType(source, R.id.itemDescTextView, "field 'itemDescTextView'", TextView.class);
    target.itemDateTextView = Utils.findRequiredViewAsType(source, R.id.itemDateTextView, "field 'itemDateTextView'", TextView.class);
    target.recordRightPart = Utils.findRequiredViewAsType(source, R.id.recordRightPart, "field 'recordRightPart'", LinearLayout.class);
    target.itemPointTextView = Utils.findRequiredViewAsType(source, R.id.itemPointTextView, "field 'itemPointTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind sees a null target and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemIcon = null;
    target.itemReferUserNameTextView = null;
    target.itemDescTextView = null;
    target.itemDateTextView = null;
    target.recordRightPart = null;
    target.itemPointTextView = null;

    this.target = null;
  }
}
