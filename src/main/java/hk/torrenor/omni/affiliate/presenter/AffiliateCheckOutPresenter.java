/*
 * Drives the checkout screen for gift redemption. It loads the redemption list for the cart's
 * contents, keeps the response in apiData, pushes its member points and gifts into CartManager,
 * and then has the view draw the cart, the shop locations and the point totals. Submitting posts
 * the cart with the selected shop, the remark and the required points. On success it clears the
 * cart and shows a receipt; on a business error it shows an alert whose click reloads the list
 * through the post-callback path. callPostCartApi and getShop index apiData.shopList, so a list
 * call must have succeeded first.
 */
package hk.torrenor.omni.affiliate.presenter;

import android.view.View;

import hk.torrenor.omni.affiliate.contract.AffiliateCheckOutContract;
import hk.torrenor.omni.affiliate.view.AffiliateCheckOutItem;
import hk.torrenor.omni.general.mvp.MvpAbstractPresenter;

import java.util.Collection;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.datamanager.cart.CartManager;
import omni.neo.hk.omniapiservice.v4.model.external.GetGiftRedemptionListBean;
import omni.neo.hk.omniapiservice.v4.model.external.PostGiftRedeemBean;
import omni.neo.hk.omniapiservice.v4.model.internal.CartItem;

import rx.functions.Action1;

public class AffiliateCheckOutPresenter extends MvpAbstractPresenter<AffiliateCheckOutContract.View, AffiliateCheckOutContract.Presenter>
        implements AffiliateCheckOutContract.Presenter {

    /**
     * Last successful redemption-list response. It is null until the first success and is replaced
     * on every reload.
     */
    GetGiftRedemptionListBean apiData;

    int maxQty = 99;

    public AffiliateCheckOutPresenter(AffiliateCheckOutContract.View view) {
        super(view);
    }

    @Override
    public void callRedeemListApi(Boolean isPostCallback) {
        Action1<GetGiftRedemptionListBean> response;
        if (isPostCallback)
            response = redeemListApiPostResponse();
        else
            response = redeemListApiEntryResponse();

        // The dialog opens before subscribing, and both the success path (through
        // redeemListResponse) and the error handler close it.
        getContractView().showLoadingDialog();
        DataManager.getInstance().getGiftRedeemList(CartManager.getInstance().getRedeemList())
                .subscribe(response, redeemListApiErrorResponse());

    }

    @Override
    public void callPostCartApi() {
        getContractView().showLoadingDialog();
        // The view's selected location position indexes the cached shop list, so it must be in
        // range of the last response's shopList.
        GetGiftRedemptionListBean.ShopBean shopBean = apiData.shopList.get(getContractView().getSelectedLocationPosition());
        DataManager.getInstance().postGiftRedeemBean(CartManager.getInstance().getRedeemList(),shopBean.bizUnitId
                ,shopBean.locId
                ,getContractView().getRemarkText()
                ,CartManager.getInstance().getRequiredPoint()
        )
        .subscribe(new Action1<PostGiftRedeemBean>() {
            @Override
            public void call(PostGiftRedeemBean postGiftRedeemBean) {
                getContractView().hideLoadingDialog();
                // An errorCode of 0 means the redemption went through. The cart is cleared before
                // the fragments are popped, so no later screen still shows the redeemed gifts.
                if (postGiftRedeemBean.errorCode == 0){
                    CartManager.getInstance().clearCart();
                    getContractView().popAllFragments();
                    getContractView().openReceiptDialog();                    
                }else{
                    // A non-zero code keeps the user on the page. Dismissing the alert refetches
                    // the list with isPostCallback true, so the cart is redrawn through
                    // setupCartListFromError without a second fade-in.
                    getContractView().showAlertMessage(postGiftRedeemBean.errorMessage, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callRedeemListApi(true);
                        }
                    });
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                getContractView().hideLoadingDialog();
                // Thrown errors only close the dialog and pass on. Unlike a failed list load, the
                // page is not popped.
                getContractView().contractErrorHandling(throwable);
            }
        });
    }

    @Override
    public Action1<GetGiftRedemptionListBean> redeemListApiEntryResponse() {
        return new Action1<GetGiftRedemptionListBean>() {
            @Override
            public void call(GetGiftRedemptionListBean getGiftRedemptionListBean) {
                redeemListResponse(true, getGiftRedemptionListBean);
            }
        };
    }

    @Override
    public Action1<GetGiftRedemptionListBean> redeemListApiPostResponse() {
        return new Action1<GetGiftRedemptionListBean>() {
            @Override
            public void call(GetGiftRedemptionListBean getGiftRedemptionListBean) {
                redeemListResponse(false, getGiftRedemptionListBean);
            }
        };
    }

    /**
     * Shared success handler for both load paths. CartManager is updated first, so the point
     * totals and gift count read further down reflect this response.
     */
    private void redeemListResponse(Boolean isEntryCall, GetGiftRedemptionListBean getGiftRedemptionListBean){
        apiData = getGiftRedemptionListBean;
        CartManager.getInstance().updateMemberPoint(getGiftRedemptionListBean.member_point_remaining);
        CartManager.getInstance().refreshCart(getGiftRedemptionListBean.giftRedemptionList);
        if (isEntryCall)
            getContractView().setupCartList(getGiftRedemptionListBean.giftRedemptionList);
        else
            getContractView().setupCartListFromError(getGiftRedemptionListBean.giftRedemptionList);

        // The redirect page shows when no gift is in the cart; for example a count of 0 passes
        // true. isShowRedirectPage applies the same test.
        getContractView().showRedirectPage(CartManager.getInstance().getNumberOfGiftAdded() <= 0);
        getContractView().setupLocationList(getGiftRedemptionListBean.shopList);

        getContractView().updateRemainingPoint(CartManager.getInstance().getRemainingPoint());
        getContractView().updateRequiredPoint(CartManager.getInstance().getRequiredPoint());
        getContractView().hideLoadingDialog();
        // Only the first load fades content in, because after an error reload the content is
        // already visible.
        if (isEntryCall)
            getContractView().fadeInContent();
    }

    @Override
    public Action1<Throwable> redeemListApiErrorResponse() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                getContractView().hideLoadingDialog();
                // A failed list load leaves the checkout page before the error is reported.
                getContractView().popBackFragment();
                getContractView().contractErrorHandling(throwable);
            }
        };
    }

    @Override
    public AffiliateCheckOutItem.CheckOutItemResponse handleCheckOutItemChange() {
        return new AffiliateCheckOutItem.CheckOutItemResponse() {
            @Override
            public void minusButtonClicked(int giftId, int count, AffiliateCheckOutItem item) {
                if (CartManager.getInstance().minusGift(giftId)) {
                    getContractView().updateRemainingPoint(CartManager.getInstance().getRemainingPoint());
                    getContractView().updateRequiredPoint(CartManager.getInstance().getRequiredPoint());
                    item.updateItemCount(count - 1);
                    item.hideErrorMessage();
                    item.changeAddButtonEnabled(isGiftAddAvailable(giftId));
                    item.changeMinusButtonEnabled(isGiftMinusAvailable(giftId));
                }
            }

            @Override
            public void addButtonClicked(int giftId, int count, AffiliateCheckOutItem item) {
                if (CartManager.getInstance().addGift(giftId)) {
                    getContractView().updateRemainingPoint(CartManager.getInstance().getRemainingPoint());
                    getContractView().updateRequiredPoint(CartManager.getInstance().getRequiredPoint());
                    item.updateItemCount(count + 1);
                    item.hideErrorMessage();
                    item.changeAddButtonEnabled(isGiftAddAvailable(giftId));
                    item.changeMinusButtonEnabled(isGiftMinusAvailable(giftId));
                }
            }

            @Override
            public void deleteItemClicked(int giftId, AffiliateCheckOutItem item) {

                // No cart change happens here; removal goes through removeGift.
                getContractView().openDeleteItemDialog(giftId, item);
            }
        };
    }

    @Override
    public int getCurrentRemainingPoint() {
        return CartManager.getInstance().getRemainingPoint();
    }

    @Override
    public Boolean checkCartValidation() {
        return getCurrentRemainingPoint() >= 0 &&
                CartManager.getInstance().getUserCart().cartList.size() > 0;
    }

    @Override
    public GetGiftRedemptionListBean.ShopBean getShop(int position) {
        return apiData.shopList.get(position);
    }

    @Override
    public CartItem getGiftItem(int giftId) {
        return CartManager.getInstance().getGift(giftId);
    }

    @Override
    public Collection<CartItem> getGiftItems() {
        return CartManager.getInstance().getUserCart().cartList.values();
    }

    @Override
    public void removeGift(int giftId) {
        CartManager.getInstance().removeGift(giftId);
    }

    @Override
    public int getUserRemainingPoint() {
        return CartManager.getInstance().getRemainingPoint();
    }

    @Override
    public int getCartRequiredPoint() {
        return CartManager.getInstance().getRequiredPoint();
    }

    @Override
    public Boolean isGiftAddAvailable(int giftId) {
        return CartManager.getInstance().
                isAvailableQtyValid(CartManager.getInstance().getGift(giftId));
    }

    @Override
    public Boolean isGiftMinusAvailable(int giftId) {
        // The gift must be in the cart, because the result of getGift is dereferenced directly.
        // Minus is allowed only above a quantity of 1, so going from one to zero is left to the
        // delete action.
        return CartManager.getInstance().getGift(giftId).quantity > 1;
    }

    @Override
    public Boolean isShowRedirectPage() {
        return CartManager.getInstance().getNumberOfGiftAdded() <= 0;
    }
}
