/*
 * Fetches recommended gift details for a list of ids and lets the view page through them one at a
 * time. The success callback first hands the returned items to CartManager.refreshCart, then
 * resets the cursor. When the list is non-empty it stores the list, updates the page with the
 * first gift and fades the content in. Next and previous move a shared cursor over the stored list
 * with wrap-around, so they need a non-empty list from a finished call.
 */
package hk.torrenor.omni.affiliate.presenter;

import hk.torrenor.common.helper.CheckingUtils;
import hk.torrenor.omni.affiliate.contract.AffiliateSuggestListContract;
import hk.torrenor.omni.general.mvp.MvpAbstractPresenter;

import java.util.ArrayList;
import java.util.List;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.datamanager.cart.CartManager;
import omni.neo.hk.omniapiservice.v4.model.external.GetGiftRecommendationDetailBean;
import omni.neo.hk.omniapiservice.v4.model.internal.GiftBean;

import rx.functions.Action1;

public class AffiliateSuggestListPresenter extends MvpAbstractPresenter<AffiliateSuggestListContract.View, AffiliateSuggestListContract.Presenter> implements AffiliateSuggestListContract.Presenter {
    /**
     * Set only from a non-empty response, and null before one has arrived.
     */
    private List<GiftBean> giftList;
    /**
     * Index into giftList, kept in the range 0 to size - 1 by the next and previous methods.
     */
    private int currentPosition = 0;

    public AffiliateSuggestListPresenter(AffiliateSuggestListContract.View view) {
        super(view);
    }

    @Override
    public void callSuggestListApi(ArrayList<String> idList) {
        DataManager.getInstance()
                   .getGiftRecommendationDetail(idList)
                   .subscribe(new Action1<GetGiftRecommendationDetailBean>() {
                       @Override
                       public void call(GetGiftRecommendationDetailBean getGiftRecommendationDetailBean) {
                           // Runs before the emptiness check, so the cart is refreshed even when
                           // no gifts come back.
                           CartManager.getInstance()
                                      .refreshCart(getGiftRecommendationDetailBean.giftItemList);

                           currentPosition = 0;
                           // An empty or missing list leaves giftList and the page as they were,
                           // and the content is not faded in.
                           if (!CheckingUtils.isEmpty(getGiftRecommendationDetailBean.giftItemList)) {
                               getContractView()
                                       .initDataRequiredButtons();
                               // Assigned before updatePage because getCurrentGift reads giftList
                               // at the cursor, which was just reset to 0.
                               giftList = getGiftRecommendationDetailBean.giftItemList;
                               getContractView()
                                       .updatePage(getCurrentGift());
                               getContractView()
                                       .fadeInContent();
                           }
                       }
                   }, new Action1<Throwable>() {
                       @Override
                       public void call(Throwable throwable) {
                           getContractView()
                                   .popBackFragment();
                           getContractView()
                                   .contractErrorHandling(throwable);
                       }
                   });
    }


    @Override
    public GiftBean getNextGift() {
        // Wraps forward: with 3 gifts, moving from 2 gives 3, which is at least the size, so the
        // cursor goes back to 0.
        currentPosition++;
        if (currentPosition >= giftList.size()) {
            currentPosition = 0;
        }
        return getCurrentGift();
    }

    @Override
    public GiftBean getPreviousGift() {
        // Wraps backward: with 3 gifts, moving from 0 gives -1, so the cursor jumps to size - 1 =
        // 2.
        currentPosition--;
        if (currentPosition < 0) {
            currentPosition = giftList.size() - 1;
        }
        return getCurrentGift();
    }

    @Override
    public GiftBean getCurrentGift() {
        // Requires a stored non-empty list; the cursor is always an index that the wrap logic has
        // already checked.
        return giftList.get(currentPosition);
    }
}
