/*
 * Connects the suggest list fragment's view fields to the views of its inflated layout, and clears
 * them again. The constructor looks up each ID with findRequiredViewAsType, which fails if a view
 * is missing or has another type. The quoted field name is used in that failure message. unbind
 * nulls every field and the held target, after which a second unbind throws.
 */
package hk.torrenor.omni.affiliate.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.affiliate.view.AffiliateGiftDetailDisplayView;
import hk.torrenor.omni.affiliate.view.AffiliateGiftItemButton;
import hk.torrenor.omni.customer.R;

public class AffiliateSuggestListFragment_ViewBinding<T extends hk.torrenor.omni.affiliate.fragment.AffiliateSuggestListFragment> implements Unbinder {
  /**
   * Held until unbind, where null marks the bindings as cleared.
   */
  protected T target;

  public AffiliateSuggestListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is by layout ID and checked against the field's declared type, for example a
    // RelativeLayout here.
    target.displayContentView = Utils.findRequiredViewAsType(source, R.id.displayContentView, "field 'displayContentView'", RelativeLayout.class);
    target.giftDisplayView = Utils.findRequiredViewAsType(source, R.id.giftDisplayView, "field 'giftDisplayView'", AffiliateGiftDetailDisplayView.class);
    target.detailButton = Utils.findRequiredViewAsType(source, R.id.detailButton, "field 'detailButton'", AffiliateGiftItemButton.class);
    target.previousButton = Utils.findRequiredViewAsType(source, R.id.previousButton, "field 'previousButton'", ImageView.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.nextButton, "field 'nextButton'", ImageView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.closeButton, "field 'closeButton'", TextView.class);
    target.listingButton = Utils.findRequiredViewAsType(source, R.id.listingButton, "field 'listingButton'", AffiliateGiftItemButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.displayContentView = null;
    target.giftDisplayView = null;
    target.detailButton = null;
    target.previousButton = null;
    target.nextButton = null;
    target.closeButton = null;
    target.listingButton = null;

    // Dropping the target also lets the fragment be released.
    this.target = null;
  }
}
