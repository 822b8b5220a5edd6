/*
 * Binds the cart menu's four child views by id into its fields, and clears them again on unbind.
 * Unbinding is allowed once per binding instance.
 */
package hk.torrenor.omni.affiliate.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class AffiliateCartMenu_ViewBinding<T extends AffiliateCartMenu> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType fails if a view with that id is absent from source or has a different
     * type, so the layout must contain all four.
     */
    public AffiliateCartMenu_ViewBinding(T target, View source) {
        this.target = target;

        target.cartPointValue = Utils.findRequiredViewAsType(source, R.id.cartPointValue, "field 'cartPointValue'", TextView.class);
        target.cartGiftCount = Utils.findRequiredViewAsType(source, R.id.cartGiftCount, "field 'cartGiftCount'", TextView.class);
        target.cartButton = Utils.findRequiredViewAsType(source, R.id.cartButton, "field 'cartButton'", RelativeLayout.class);
        target.cartGiftCountView = Utils.findRequiredViewAsType(source, R.id.cartGiftCountView, "field 'cartGiftCountView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cartPointValue = null;
        target.cartGiftCount = null;
        target.cartButton = null;
        target.cartGiftCountView = null;

        // Dropping the reference lets the menu be released and marks this binding as used.
        this.target = null;
    }
}
