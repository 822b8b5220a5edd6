/*
 * Loads one gift's detail, caches it in giftDetail and syncs the member points into CartManager.
 * It then has the view render the page and enable the add button only while the cart holds less
 * than the gift's available quantity. Adding goes through CartManager's available-quantity check
 * and refreshes the cart menu count.
 */
package hk.torrenor.omni.affiliate.presenter;

import hk.torrenor.omni.affiliate.contract.AffiliateGiftDetailContract;
import hk.torrenor.omni.general.mvp.MvpAbstractPresenter;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.datamanager.cart.CartManager;
import omni.neo.hk.omniapiservice.v4.model.external.GetGiftDetailBean;

import rx.functions.Action1;

public class AffiliateGiftDetailPresenter extends MvpAbstractPresenter<AffiliateGiftDetailContract.View, AffiliateGiftDetailContract.Presenter>
implements AffiliateGiftDetailContract.Presenter{


    private GetGiftDetailBean giftDetail;

    public AffiliateGiftDetailPresenter(AffiliateGiftDetailContract.View view) {
        super(view);
    }

    @Override
    public void callGiftDetailApi(int giftId) {
        getContractView().showLoadingDialog();
        DataManager.getInstance().getGiftDetail(giftId).subscribe(new Action1<GetGiftDetailBean>() {
            @Override
            public void call(GetGiftDetailBean getGiftDetailBean) {
                // Cached before the button check below reads it. For example, an available
                // quantity of 3 with 3 already in the cart disables adding, while 2 in the cart
                // enables it; a gift not yet in the cart is compared against 0.
                giftDetail = getGiftDetailBean;
                CartManager.getInstance().updateMemberPoint(getGiftDetailBean.memberPointRemaining);
                // The view receives the total quantity of all gifts in the cart, not only this
                // gift's quantity.
                getContractView().updatePageContent(getGiftDetailBean, CartManager.getInstance().getNumberOfGiftQuantityAdded());

                // Adding is allowed only while the cart holds fewer than the available quantity
                if (CartManager.getInstance().getGift(giftDetail.getItemId()) != null)
                    getContractView().switchAddSwapButton(!(giftDetail.getAvailableQty() <= CartManager.getInstance().getGift(giftDetail.getItemId()).quantity));
                else
                    getContractView().switchAddSwapButton(!(giftDetail.getAvailableQty() <= 0));
                getContractView().hideLoadingDialog();
                getContractView().fadeInContent();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                getContractView().hideLoadingDialog();
                // A failed load leaves the detail page and then reports the error.
                getContractView().popBackFragment();
                getContractView().contractErrorHandling(throwable);
            }
        });
    }

    @Override
    public Boolean addGiftToCart(GetGiftDetailBean gift) {
        Boolean b;
        if (CartManager.getInstance().isAvailableQtyValid(gift)) {
            CartManager.getInstance().addGift(gift);
            getContractView().updateCartMenu(-1,CartManager.getInstance().getNumberOfGiftQuantityAdded());
            b = true;
        }
        else
            b = false;

        return b;
    }

    @Override
    public GetGiftDetailBean getGiftDetail() {
        return this.giftDetail;
    }

    @Override
    public int getUserAvailablePoint() {
        return CartManager.getInstance().getAvailablePoint();
    }

    @Override
    public int getNumberOfGiftAdded() {
        return CartManager.getInstance().getNumberOfGiftQuantityAdded();
    }
}
