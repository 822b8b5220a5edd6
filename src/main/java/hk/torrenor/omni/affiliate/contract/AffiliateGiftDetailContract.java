/*
 * Declares the view and presenter interfaces for one gift's detail page. The presenter fetches and
 * keeps the detail by gift id, and the view renders it with the remaining points and a cart
 * summary.
 */
package hk.torrenor.omni.affiliate.contract;

import hk.torrenor.omni.general.mvp.MvpBasePresenter;

import omni.neo.hk.omniapiservice.v4.model.external.GetGiftDetailBean;

public class AffiliateGiftDetailContract {
    public interface View extends ContractBaseView {

        void updateTitle();

        void updatePageContent(GetGiftDetailBean response, int remainingPoint);

        void updateCartMenu(int count, int requiredPoint);

        void switchAddSwapButton(Boolean displayCartButton);
    }

    public interface Presenter extends MvpBasePresenter {

        void callGiftDetailApi(int giftId);

        GetGiftDetailBean getGiftDetail();

        int getUserAvailablePoint();

        int getNumberOfGiftAdded();

        Boolean addGiftToCart(GetGiftDetailBean response);
    }
}
