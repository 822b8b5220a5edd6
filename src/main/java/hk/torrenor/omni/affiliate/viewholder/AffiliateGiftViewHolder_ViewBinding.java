/*
 * Links an AffiliateGiftViewHolder to its detail button, add button and gift display view: the
 * constructor looks each one up in the source view and writes it into the holder's fields, and
 * unbind sets them back to null so the holder no longer refers to those views.
 */
package hk.torrenor.omni.affiliate.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.affiliate.view.AffiliateGiftDetailDisplayView;
import hk.torrenor.omni.affiliate.view.AffiliateGiftItemButton;
import hk.torrenor.omni.customer.R;

public class AffiliateGiftViewHolder_ViewBinding<T extends AffiliateGiftViewHolder> implements Unbinder {
  protected T target;

  public AffiliateGiftViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws straight away if the id is absent or the view is not of the requested
    // custom class, naming the field in the message.
    target.detailButton = Utils.findRequiredViewAsType(source, R.id.detailButton, "field 'detailButton'", AffiliateGiftItemButton.class);
    target.addButton = Utils.findRequiredViewAsType(source, R.id.addButton, "field 'addButton'", AffiliateGiftItemButton.class);
    target.giftDisplayView = Utils.findRequiredViewAsType(source, R.id.giftDisplayView, "field 'giftDisplayView'", AffiliateGiftDetailDisplayView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.detailButton = null;
    target.addButton = null;
    target.giftDisplayView = null;

    this.target = null;
  }
}
