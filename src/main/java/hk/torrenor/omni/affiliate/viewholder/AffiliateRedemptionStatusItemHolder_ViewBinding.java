/*
 * Connects the nine view fields of a redemption status item holder to child views of a source
 * view, and later disconnects them. The constructor looks up each view by id with
 * findRequiredViewAsType, which fails if a view is absent or has the wrong type; the quoted field
 * name is only used in that failure message. unbind nulls every field and then the stored target.
 * This fixes the order of calls: construct once, then unbind at most once.
 */
package hk.torrenor.omni.affiliate.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

/**
 * The target must be a holder whose nine fields can be reached from this package, because they are
 * assigned directly.
 */
public class AffiliateRedemptionStatusItemHolder_ViewBinding<T extends AffiliateRedemptionStatusItemHolder> implements Unbinder {
    protected T target;

    public AffiliateRedemptionStatusItemHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.redemptionNumberTextView = Utils.findRequiredViewAsType(source, R.id.redemptionNumberTextView, "field 'redemptionNumberTextView'", TextView.class);
        target.redemptionStatusTextView = Utils.findRequiredViewAsType(source, R.id.redemptionStatusTextView, "field 'redemptionStatusTextView'", TextView.class);
        target.giftImage = Utils.findRequiredViewAsType(source, R.id.giftImage, "field 'giftImage'", ImageView.class);
        target.giftDescription = Utils.findRequiredViewAsType(source, R.id.giftDescription, "field 'giftDescription'", TextView.class);
        target.itemPointTextView = Utils.findRequiredViewAsType(source, R.id.itemPointTextView, "field 'itemPointTextView'", TextView.class);
        target.itemQuantityTextView = Utils.findRequiredViewAsType(source, R.id.itemQuantityTextView, "field 'itemQuantityTextView'", TextView.class);
        target.itemPickUpLocationTextView = Utils.findRequiredViewAsType(source, R.id.itemPickUpLocationTextView, "field 'itemPickUpLocationTextView'", TextView.class);
        target.itemPickUpDateTextView = Utils.findRequiredViewAsType(source, R.id.itemPickUpDateTextView, "field 'itemPickUpDateTextView'", TextView.class);
        target.statusIcon = Utils.findRequiredViewAsType(source, R.id.statusIcon, "field 'statusIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.redemptionNumberTextView = null;
        target.redemptionStatusTextView = null;
        target.giftImage = null;
        target.giftDescription = null;
        target.itemPointTextView = null;
        target.itemQuantityTextView = null;
        target.itemPickUpLocationTextView = null;
        target.itemPickUpDateTextView = null;
        target.statusIcon = null;

        // Dropping the target last lets the guard above detect a repeated unbind.
        this.target = null;
    }
}
