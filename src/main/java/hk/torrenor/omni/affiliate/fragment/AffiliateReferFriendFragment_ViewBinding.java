/*
 * Connects the three view fields of AffiliateReferFriendFragment to a layout's views for
 * ButterKnife, and clears them on unbind.
 */
package hk.torrenor.omni.affiliate.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class AffiliateReferFriendFragment_ViewBinding<T extends AffiliateReferFriendFragment> implements Unbinder {
  protected T target;

  public AffiliateReferFriendFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view has another type, so the layout must
    // provide a LinearLayout and two TextViews under these IDs.
    target.referListContainer = Utils.findRequiredViewAsType(source, R.id.referListContainer, "field 'referListContainer'", LinearLayout.class);
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.pageContent = Utils.findRequiredViewAsType(source, R.id.pageContent, "field 'pageContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws; target is nulled only after all three fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.referListContainer = null;
    target.pageTitle = null;
    target.pageContent = null;

    this.target = null;
  }
}
