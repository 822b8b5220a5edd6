/*
 * Declares the view and presenter interfaces for a gift checkout screen. The presenter holds cart
 * items, shop data and point totals, and the view renders them and reports user input back.
 * Redemption data is requested through callRedeemListApi, and results arrive through RxJava
 * Action1 callbacks: two for success and one for errors. Each side has its own validation query:
 * the view checks its form inputs, location choice and terms box, and the presenter checks the
 * cart before callPostCartApi.
 */
package hk.torrenor.omni.affiliate.contract;

import hk.torrenor.omni.affiliate.view.AffiliateCheckOutItem;
import hk.torrenor.omni.general.mvp.MvpBasePresenter;

import java.util.Collection;
import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.external.GetGiftRedemptionListBean;
import omni.neo.hk.omniapiservice.v4.model.internal.CartItem;

import rx.functions.Action1;

public class AffiliateCheckOutContract {

    public interface View extends ContractBaseView {

        void updateTitle();

        void updateRequiredPoint(int point);

        void updateRemainingPoint(int point);

        void updateLocationTitle(String shopName);

        void openLocationSelectionDialog();

        void openDeleteItemDialog(int position, AffiliateCheckOutItem itemData);

        void openGiftListPage();

        void openReceiptDialog();

        void openAgreementDialog();

        void openConfirmDialog();

        void setupLocationList(List<GetGiftRedemptionListBean.ShopBean> shopList);

        void setupCartList(List<GetGiftRedemptionListBean.GiftRedemptionBean> cartItemList);

        void setupCartListFromError(List<GetGiftRedemptionListBean.GiftRedemptionBean> cartItemList);

        Boolean checkFrontEndValidation();

        Boolean isLocationSelected();

        Boolean isTNCSelected();

        int getSelectedLocationPosition();

        /**
         * The fully qualified android.view.View.OnClickListener is needed here because the simple
         * name View refers to this nested interface.
         */
        void showAlertMessage(String message, android.view.View.OnClickListener listener);

        void changeSubmitButtonStatus();

        void showRedirectPage(Boolean isShow);

        String getRemarkText();
    }

    public interface Presenter extends MvpBasePresenter {

        int getUserRemainingPoint();

        int getCurrentRemainingPoint();

        int getCartRequiredPoint();

        Boolean isShowRedirectPage();

        /**
         * A Collection has no index, so single items are reached through the position-taking
         * methods below.
         */
        Collection<CartItem> getGiftItems();

        CartItem getGiftItem(int position);

        GetGiftRedemptionListBean.ShopBean getShop(int position);

        void removeGift(int position);

        Boolean isGiftAddAvailable(int position);

        Boolean isGiftMinusAvailable(int position);

        /**
         * Takes no arguments, so the presenter must work out the change from state it already
         * holds.
         */
        AffiliateCheckOutItem.CheckOutItemResponse handleCheckOutItemChange();

        void callRedeemListApi(Boolean getShopList);

        /**
         * The post and entry callbacks take the same bean type, so which one is subscribed decides
         * how a response is handled.
         */
        Action1<GetGiftRedemptionListBean> redeemListApiPostResponse();

        Action1<GetGiftRedemptionListBean> redeemListApiEntryResponse();

        Action1<Throwable> redeemListApiErrorResponse();

        Boolean checkCartValidation();

        void callPostCartApi();
    }
}
