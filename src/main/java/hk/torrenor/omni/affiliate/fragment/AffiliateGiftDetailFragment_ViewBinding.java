/*
 * Connects an AffiliateGiftDetailFragment to the views in its inflated layout and later releases
 * them. The constructor looks up eight views by resource ID in the source view and stores each
 * one, cast to its expected class, in the matching target field. unbind sets those same eight
 * fields to null and then drops its own reference to the target, so each binding can be cleared
 * only once.
 */
package hk.torrenor.omni.affiliate.fragment;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.affiliate.view.AffiliateCartMenu;
import hk.torrenor.omni.affiliate.view.AffiliateGiftDetailDisplayView;
import hk.torrenor.omni.affiliate.view.AffiliateGiftDetailSectionView;
import hk.torrenor.omni.affiliate.view.AffiliateGiftItemButton;
import hk.torrenor.omni.customer.R;

public class AffiliateGiftDetailFragment_ViewBinding<T extends AffiliateGiftDetailFragment> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws if the ID is absent from source or the view is of another class, and the
     * quoted field text is used in that error message. A layout missing any of these views
     * therefore fails here rather than later, when the fragment first uses the field.
     */
    public AffiliateGiftDetailFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.giftCartMenu = Utils.findRequiredViewAsType(source, R.id.giftCartMenu, "field 'giftCartMenu'", AffiliateCartMenu.class);
        target.giftDisplayView = Utils.findRequiredViewAsType(source, R.id.giftDisplayView, "field 'giftDisplayView'", AffiliateGiftDetailDisplayView.class);
        target.detailSection = Utils.findRequiredViewAsType(source, R.id.detailSection, "field 'detailSection'", AffiliateGiftDetailSectionView.class);
        target.agreementSection = Utils.findRequiredViewAsType(source, R.id.agreementSection, "field 'agreementSection'", AffiliateGiftDetailSectionView.class);
        target.timeSection = Utils.findRequiredViewAsType(source, R.id.timeSection, "field 'timeSection'", AffiliateGiftDetailSectionView.class);
        target.addButton = Utils.findRequiredViewAsType(source, R.id.addButton, "field 'addButton'", AffiliateGiftItemButton.class);
        target.instantSwapButton = Utils.findRequiredViewAsType(source, R.id.instantSwapButton, "field 'instantSwapButton'", AffiliateGiftItemButton.class);
        target.detailScrollView = Utils.findRequiredViewAsType(source, R.id.detailScrollView, "field 'detailScrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.giftCartMenu = null;
        target.giftDisplayView = null;
        target.detailSection = null;
        target.agreementSection = null;
        target.timeSection = null;
        target.addButton = null;
        target.instantSwapButton = null;
        target.detailScrollView = null;

        this.target = null;
    }
}
