/*
 * Looks up each required child view of a gift detail display view by resource id, casts it to its
 * widget type and stores it in the matching field of the target. The constructor does every lookup
 * at once. unbind later nulls each of those eleven fields and drops the target reference, so one
 * binding serves a single bind and unbind cycle. A second unbind call throws instead of passing
 * silently.
 */
package hk.torrenor.omni.affiliate.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class AffiliateGiftDetailDisplayView_ViewBinding<T extends AffiliateGiftDetailDisplayView> implements Unbinder {
  /**
   * Held from construction until unbind and null afterwards; unbind checks this null to detect a
   * repeated call.
   */
  protected T target;

  /**
   * Each lookup goes through the ButterKnife Utils helper with a field description string that
   * appears in the thrown error if an id is absent or has the wrong type. The lookups are
   * independent, so their order does not matter.
   */
  public AffiliateGiftDetailDisplayView_ViewBinding(T target, View source) {
    this.target = target;

    target.giftImage = Utils.findRequiredViewAsType(source, R.id.giftImage, "field 'giftImage'", ImageView.class);
    target.giftDiscountHintsImage = Utils.findRequiredViewAsType(source, R.id.giftDiscountHintsImage, "field 'giftDiscountHintsImage'", ImageView.class);
    target.giftDescription = Utils.findRequiredViewAsType(source, R.id.giftDescription, "field 'giftDescription'", TextView.class);
    target.giftPrice = Utils.findRequiredViewAsType(source, R.id.giftPrice, "field 'giftPrice'", TextView.class);
    target.giftIcon = Utils.findRequiredViewAsType(source, R.id.giftIcon, "field 'giftIcon'", ImageView.class);
    target.giftOriginalPoint = Utils.findRequiredViewAsType(source, R.id.giftOriginalPoint, "field 'giftOriginalPoint'", TextView.class);
    // The cross line over the original price is bound as a FrameLayout, not an image, so the
    // layout must declare this id with that type or the cast fails.
    target.giftOriginalPriceCrossLine = Utils.findRequiredViewAsType(source, R.id.giftOriginalPriceCrossLine, "field 'giftOriginalPriceCrossLine'", FrameLayout.class);
    target.giftDiscountIcon = Utils.findRequiredViewAsType(source, R.id.giftDiscountIcon, "field 'giftDiscountIcon'", ImageView.class);
    target.giftHiddenPrice = Utils.findRequiredViewAsType(source, R.id.giftHiddenPrice, "field 'giftHiddenPrice'", TextView.class);
    target.giftDiscountPoint = Utils.findRequiredViewAsType(source, R.id.giftDiscountPoint, "field 'giftDiscountPoint'", TextView.class);
    target.giftDiscountView = Utils.findRequiredViewAsType(source, R.id.giftDiscountView, "field 'giftDiscountView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws a clear IllegalStateException on a second call instead of failing later on the
    // cleared reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.giftImage = null;
    target.giftDiscountHintsImage = null;
    target.giftDescription = null;
    target.giftPrice = null;
    target.giftIcon = null;
    target.giftOriginalPoint = null;
    target.giftOriginalPriceCrossLine = null;
    target.giftDiscountIcon = null;
    target.giftHiddenPrice = null;
    target.giftDiscountPoint = null;
    target.giftDiscountView = null;

    // Cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
