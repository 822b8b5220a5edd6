/*
 * Declares the view and presenter interfaces for stepping through suggested gifts. The presenter
 * loads gifts for a list of SKU strings and exposes the current, previous and next GiftBean, and
 * updatePage renders a single gift.
 */
package hk.torrenor.omni.affiliate.contract;

import hk.torrenor.omni.general.mvp.MvpBasePresenter;

import java.util.ArrayList;

import omni.neo.hk.omniapiservice.v4.model.internal.GiftBean;

public class AffiliateSuggestListContract {

    public interface View extends ContractBaseView {

        void initDataRequiredButtons();

        void hideArrowButton();

        void updatePage(GiftBean giftDetail);
    }

    public interface Presenter extends MvpBasePresenter {

        void callSuggestListApi(ArrayList<String> skuList);

        GiftBean getCurrentGift();

        GiftBean getPreviousGift();

        GiftBean getNextGift();
    }
}
