/*
 * Connects the five view fields of AffiliateRedemptionStatusFragment to the views of a given
 * layout for ButterKnife, and clears them again on unbind.
 */
package hk.torrenor.omni.affiliate.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class AffiliateRedemptionStatusFragment_ViewBinding<T extends AffiliateRedemptionStatusFragment> implements Unbinder {
  protected T target;

  public AffiliateRedemptionStatusFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the ID is missing or the view has
    // another type, so the layout and the field types must agree.
    target.dateRangeTextView = Utils.findRequiredViewAsType(source, R.id.dateRangeTextView, "field 'dateRangeTextView'", TextView.class);
    target.filterTitle = Utils.findRequiredViewAsType(source, R.id.filterTitle, "field 'filterTitle'", TextView.class);
    target.filterButton = Utils.findRequiredViewAsType(source, R.id.filterButton, "field 'filterButton'", LinearLayout.class);
    target.statusListRecyclerView = Utils.findRequiredViewAsType(source, R.id.statusListRecyclerView, "field 'statusListRecyclerView'", RecyclerView.class);
    target.noRecordMessage = Utils.findRequiredViewAsType(source, R.id.noRecordMessage, "field 'noRecordMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently; target is nulled last, which marks the
    // binding as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dateRangeTextView = null;
    target.filterTitle = null;
    target.filterButton = null;
    target.statusListRecyclerView = null;
    target.noRecordMessage = null;

    this.target = null;
  }
}
