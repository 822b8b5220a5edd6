/*
 * Drives one gift card in a gift list: the holder binds a display view and two buttons, passes
 * gift data straight on to the display view, dims and disables the add button on request, and
 * turns taps on either button into calls on listeners the caller supplies. It keeps no gift data
 * itself, so updateViewHolder and switchAddButton must be called again whenever a recycled holder
 * is rebound.
 */
package hk.torrenor.omni.affiliate.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;

import hk.torrenor.omni.affiliate.view.AffiliateGiftDetailDisplayView;
import hk.torrenor.omni.affiliate.view.AffiliateGiftItemButton;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.interfaces.ViewHolderClickListener;

import rx.functions.Action1;

public class AffiliateGiftViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.giftDisplayView)
    AffiliateGiftDetailDisplayView giftDisplayView;

    @BindView(R.id.detailButton)
    AffiliateGiftItemButton detailButton;

    @BindView(R.id.addButton)
    AffiliateGiftItemButton addButton;

    public AffiliateGiftViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    public void updateViewHolder(Boolean isShowDiscountIcon, String description, int pointForUse, int quantityForPurchase,
                                 String image, int quantityForRedeem, int percentageOff) {
        giftDisplayView.updateView(isShowDiscountIcon, description, pointForUse,
                quantityForPurchase, image, quantityForRedeem, percentageOff);
    }

    /**
     * On gives alpha 1.0 and enabled true; off gives alpha 0.5 and enabled false. A null isOn
     * throws on unboxing.
     */
    public void switchAddButton(Boolean isOn) {
        if (isOn) {
            addButton.setAlpha(1.0f);
            addButton.setEnabled(true);
        } else {
            addButton.setAlpha(0.5f);
            addButton.setEnabled(false);
        }
    }

    /**
     * Each call subscribes again to both buttons' click streams and keeps no subscription, so
     * calling it twice makes one tap reach a listener twice; the listener receives this holder and
     * the tapped button.
     */
    public void setupClickEvent(final ViewHolderClickListener detailButtonClickListener,
                              final ViewHolderClickListener addCartButtonClickListener) {
        RxView.clicks(detailButton).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                detailButtonClickListener.onViewHolderClicked(AffiliateGiftViewHolder.this, detailButton);
            }
        });

        RxView.clicks(addButton).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                addCartButtonClickListener.onViewHolderClicked(AffiliateGiftViewHolder.this, addButton);
            }
        });
    }
}
