/*
 * Lists the gifts a member can redeem. It fetches the gift list, caches the response in
 * getGiftListData, builds filter options from its categories and point ranges, and syncs member
 * points and cart contents into CartManager. It then shows only the gifts matching the view's
 * current filter selections. getFilteredList, both filter builders and sortGiftList read the
 * cached response, so a successful load must come first. Adding a gift is guarded by CartManager's
 * available-quantity check and updates the cart count.
 */
package hk.torrenor.omni.affiliate.presenter;

import hk.torrenor.common.helper.CheckingUtils;
import hk.torrenor.omni.affiliate.contract.AffiliateGiftListContract;
import hk.torrenor.omni.booking.model.BookingSelectionItem;
import hk.torrenor.omni.general.mvp.MvpAbstractPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.datamanager.cart.CartManager;
import omni.neo.hk.omniapiservice.v4.model.external.GetGiftListBean;
import omni.neo.hk.omniapiservice.v4.model.internal.GiftBean;

import rx.functions.Action1;

public class AffiliateGiftListPresenter extends MvpAbstractPresenter<AffiliateGiftListContract.View, AffiliateGiftListContract.Presenter>
        implements AffiliateGiftListContract.Presenter{

    /**
     * Null until the first successful load. sortGiftList reorders its giftList in place.
     */
    private GetGiftListBean getGiftListData;

    public AffiliateGiftListPresenter(AffiliateGiftListContract.View view) {
        super(view);
    }

    @Override
    public void callGiftListApi() {
        getContractView().showLoadingDialog();
        DataManager.getInstance()
                .getGiftList(new ArrayList<>(), 0, Integer.MAX_VALUE)
                .subscribe(new Action1<GetGiftListBean>() {
            @Override
            public void call(GetGiftListBean getGiftListBean) {
                getGiftListData = getGiftListBean;

                // Filter options are built from this response before getFilteredList asks the view
                // for its selections.
                getContractView().setupFilterData(getGiftTypeFilterList(), getPointRangeFilterList());
                CartManager.getInstance().updateMemberPoint(getGiftListBean.memberPointRemaining);
                CartManager.getInstance().refreshCart(getGiftListBean.giftList);

                getContractView().updateMemberPoint((int) getGiftListBean.memberPointRemaining);
                getContractView().updateCartItemCount(CartManager.getInstance().getNumberOfGiftQuantityAdded());


                List<GiftBean> list = getFilteredList();
                getContractView().setupGiftListing(list);
                // An empty filtered result shows the no-record message instead of a blank list.
                getContractView().showNoRecordMessage(list.size() == 0);
                getContractView().hideLoadingDialog();
                getContractView().fadeInContent();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                getContractView().hideLoadingDialog();
                getContractView().popBackFragment();
                getContractView().contractErrorHandling(throwable);
            }
        });
    }

    @Override
    public List<GiftBean> getFilteredList() {

        List<GiftBean> filteredDataSet = new ArrayList<>();
        List<GetGiftListBean.GiftPointRangeBean> pointFilterList = getContractView().getFilteredPointRange();
        List<Integer> typeFilterList = getContractView().getFilteredGiftType();
        for (GiftBean gift : getGiftListData.giftList){
            double memberPoint = gift.getRequiredPoint();
            for (GetGiftListBean.GiftPointRangeBean pointRange : pointFilterList){
                Boolean isAddGift;
                // An upper bound of -1 means the range is open-ended
                if (pointRange.giftPointRangeTo == -1)
                    isAddGift = memberPoint >= pointRange.giftPointRangeFrom;
                else
                    isAddGift = memberPoint <= pointRange.giftPointRangeTo && memberPoint >= pointRange.giftPointRangeFrom;

                // The loop stops at the first matching range, so each gift is added at most once;
                // a later range could not change the category test anyway.
                if (isAddGift){
                    if (typeFilterList.contains(gift.giftCatId))
                        filteredDataSet.add(gift);
                    break;
                }
            }
        }

        return filteredDataSet;
    }

    @Override
    public List<BookingSelectionItem> getGiftTypeFilterList() {
        List<GetGiftListBean.GiftCatBean> data = getGiftListData.giftCatList;
        List<BookingSelectionItem> result = new ArrayList<>();

        // A null category list yields no type options.
        if (CheckingUtils.isNotNull(data)) {
            for (GetGiftListBean.GiftCatBean giftCatBean : data) {
                result.add(
                        new BookingSelectionItem(
                                0,
                                giftCatBean.giftCatDesc,
                                true,
                                true,
                                giftCatBean.giftCatId
                        )
                );
            }
        }
        return result;
    }

    @Override
    public List<BookingSelectionItem> getPointRangeFilterList() {
        List<GetGiftListBean.GiftPointRangeBean> data = getGiftListData.giftPointRangeList;
        List<BookingSelectionItem> result = new ArrayList<>();

        for (GetGiftListBean.GiftPointRangeBean pointRange : data){
            // Each option carries the range object itself, whereas category options carry
            // giftCatId.
            result.add(new BookingSelectionItem(
                    0,
                    pointRange.giftPointRangeDesc,
                    true,
                    true,
                    pointRange
            ));
        }
        return result;
    }

    @Override
    public Boolean addGiftToCart(GiftBean gift) {
        Boolean b;
        if (CartManager.getInstance().isAvailableQtyValid(gift)) {
            // The cart count shown is the total quantity across all gifts.
            CartManager.getInstance().addGift(gift);
            getContractView().updateCartItemCount(CartManager.getInstance().getNumberOfGiftQuantityAdded());
            b = true;
        }
        else
            b = false;

        return b;
    }

    @Override
    public int getUserAvailablePoint() {
        return CartManager.getInstance().getAvailablePoint();
    }

    @Override
    public int getNumberOfGiftAdded() {
        return CartManager.getInstance().getNumberOfGiftQuantityAdded();
    }

    @Override
    public void sortGiftList() {
        // Sorts the cached list in place by ascending required point. Collections.sort is stable,
        // so gifts with equal points keep their order, and later calls to getFilteredList return
        // gifts in this order.
        Collections.sort(getGiftListData.giftList, new Comparator<GiftBean>() {
            @Override
            public int compare(GiftBean giftBean, GiftBean t1) {
                return giftBean.getRequiredPoint() > t1.getRequiredPoint() ? 1
                        : giftBean.getRequiredPoint() < t1.getRequiredPoint() ? -1
                        :0;
            }
        });
    }

}
