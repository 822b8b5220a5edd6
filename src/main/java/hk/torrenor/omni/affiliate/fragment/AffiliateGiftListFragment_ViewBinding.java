/*
 * Connects an AffiliateGiftListFragment to the five views it marks with @BindView, looking each up
 * by ID in the inflated layout and casting it to the field's class. unbind clears them again. The
 * fragment keeps the Unbinder returned by ButterKnife.bind and calls unbind from onDestroyView.
 */
package hk.torrenor.omni.affiliate.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.affiliate.view.AffiliateCartMenu;
import hk.torrenor.omni.affiliate.view.AffiliateTypeSelectionButton;
import hk.torrenor.omni.customer.R;

public class AffiliateGiftListFragment_ViewBinding<T extends AffiliateGiftListFragment> implements Unbinder {
    protected T target;

    /**
     * Any view missing from source or of the wrong class throws at once, naming the field in the
     * message, before the fragment's onViewCreated can use it.
     */
    public AffiliateGiftListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.giftCartMenu = Utils.findRequiredViewAsType(source, R.id.giftCartMenu, "field 'giftCartMenu'", AffiliateCartMenu.class);
        target.giftTypeFilterButton = Utils.findRequiredViewAsType(source, R.id.giftTypeFilterButton, "field 'giftTypeFilterButton'", AffiliateTypeSelectionButton.class);
        target.giftTypePointFilterButton = Utils.findRequiredViewAsType(source, R.id.giftTypePointFilterButton, "field 'giftTypePointFilterButton'", AffiliateTypeSelectionButton.class);
        target.giftListRecyclerView = Utils.findRequiredViewAsType(source, R.id.giftListRecyclerView, "field 'giftListRecyclerView'", RecyclerView.class);
        target.noRecordMessage = Utils.findRequiredViewAsType(source, R.id.noRecordMessage, "field 'noRecordMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Bindings can be cleared only once, because target is set to null at the end; a repeat
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.giftCartMenu = null;
        target.giftTypeFilterButton = null;
        target.giftTypePointFilterButton = null;
        target.giftListRecyclerView = null;
        target.noRecordMessage = null;

        this.target = null;
    }
}
