/*
 * Looks up the six views of an AffiliateRecordItemView by id into the target's fields: icon, name,
 * description, date, points and the right-hand container. unbind nulls all six and forgets the
 * target. The target is stored before the lookups so unbind can reach it. Clearing it last makes
 * any later unbind throw IllegalStateException.
 */
package hk.torrenor.omni.affiliate.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class AffiliateRecordItemView_ViewBinding<T extends AffiliateRecordItemView> implements Unbinder {
  protected T target;

  public AffiliateRecordItemView_ViewBinding(T target, View source) {
    this.target = target;

    // This lookup must succeed before the row's init sets the friends icon on itemIcon.
    target.itemIcon = Utils.findRequiredViewAsType(source, R.id.itemIcon, "field 'itemIcon'", ImageView.class);
    target.itemReferUserNameTextView = Utils.findRequiredViewAsType(source, R.id.itemReferUserNameTextView, "field 'itemReferUserNameTextView'", TextView.class);
    target.itemDescTextView = Utils.findRequiredViewAsType(source, R.id.itemDescTextView, "field 'itemDescTextView'", TextView.class);
    target.itemDateTextView = Utils.findRequiredViewAsType(source, R.id.itemDateTextView, "field 'itemDateTextView'", TextView.class);
    target.itemPointTextView = Utils.findRequiredViewAsType(source, R.id.itemPointTextView, "field 'itemPointTextView'", TextView.class);
    // recordRightPart is bound as a LinearLayout, so the row layout must declare that id with that
    // type.
    target.recordRightPart = Utils.findRequiredViewAsType(source, R.id.recordRightPart, "field 'recordRightPart'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemIcon = null;
    target.itemReferUserNameTextView = null;
    target.itemDescTextView = null;
    target.itemDateTextView = null;
    target.itemPointTextView = null;
    target.recordRightPart = null;

    this.target = null;
  }
}
