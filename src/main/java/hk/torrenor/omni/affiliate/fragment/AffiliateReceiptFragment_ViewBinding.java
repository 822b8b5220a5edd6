/*
 * Binds and releases the thank-you screen's three view fields. The constructor finds each id in
 * the inflated root view and writes it into the fragment's package-visible field, and unbind,
 * called from onDestroyView, nulls them again.
 */
package hk.torrenor.omni.affiliate.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class AffiliateReceiptFragment_ViewBinding<T extends AffiliateReceiptFragment> implements Unbinder {
    protected T target;

    public AffiliateReceiptFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.shareButton = Utils.findRequiredViewAsType(source, R.id.shareButton, "field 'shareButton'", ImageView.class);
        target.giftDetailButton = Utils.findRequiredViewAsType(source, R.id.giftDetailButton, "field 'giftDetailButton'", TextView.class);
        target.thankYouMessageTextView = Utils.findRequiredViewAsType(source, R.id.thankYouMessageTextView, "field 'thankYouMessageTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind on the same binding throws, because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.shareButton = null;
        target.giftDetailButton = null;
        target.thankYouMessageTextView = null;

        this.target = null;
    }
}
