/*
 * Loads the user's gift redemption requests and lets the view filter them by status. The fetched
 * response is stored in a field. Both the filter-option list and the filtering method read from
 * that field, so they rely on a prior successful load. Filtering keeps the response's request
 * order and matches requests to selected statuses by description text.
 */
package hk.torrenor.omni.affiliate.presenter;

import hk.torrenor.common.helper.CheckingUtils;
import hk.torrenor.omni.affiliate.contract.AffiliateRedemptionStatusContract;
import hk.torrenor.omni.booking.model.BookingSelectionItem;
import hk.torrenor.omni.general.mvp.MvpAbstractPresenter;

import java.util.ArrayList;
import java.util.List;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.external.GetGiftRedemptionRequestStatusBean;

import rx.functions.Action1;

public class AffiliateRedemptionStatusPresenter extends MvpAbstractPresenter<AffiliateRedemptionStatusContract.View, AffiliateRedemptionStatusContract.Presenter>
        implements AffiliateRedemptionStatusContract.Presenter {
    public AffiliateRedemptionStatusPresenter(AffiliateRedemptionStatusContract.View view) {
        super(view);
    }

    /**
     * Written only by the success action of callRedemptionStatusApi; getStatusFilterList and
     * getFilteredStatusList both dereference it.
     */
    GetGiftRedemptionRequestStatusBean redemptionRequestStatus;

    @Override
    public void callRedemptionStatusApi() {
        getContractView().showLoadingDialog();
        // Requests with an empty list, 0 and Integer.MAX_VALUE as arguments; the same stored
        // response is later filtered in memory, not re-requested.
        DataManager.getInstance().getGiftRedeemRequestStatus(new ArrayList<>(), 0, Integer.MAX_VALUE)
                .subscribe(new Action1<GetGiftRedemptionRequestStatusBean>() {
                    @Override
                    public void call(GetGiftRedemptionRequestStatusBean getGiftRedemptionRequestStatusBean) {
                        // Stored before getStatusFilterList runs on the next line, because that
                        // method reads the field rather than taking the response as a parameter.
                        redemptionRequestStatus = getGiftRedemptionRequestStatusBean;

                        getContractView().setupFilterList(getStatusFilterList());

                        // The filter button is hidden whenever CheckingUtils reports no requests,
                        // since there is nothing to filter.
                        if (CheckingUtils.isEmpty(getGiftRedemptionRequestStatusBean.requestGiftRedeemList)) {
                            getContractView().hideFilterButton(true);
                        } else {
                            getContractView().hideFilterButton(false);
                        }

                        getContractView().updateDateRange(getGiftRedemptionRequestStatusBean.giftRedeemDateFrom, getGiftRedemptionRequestStatusBean.giftRedeemDateTo);
                        getContractView().updatePage(getGiftRedemptionRequestStatusBean.requestGiftRedeemList);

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
    public List<BookingSelectionItem> getStatusFilterList() {
        // One selectable item per status in the response, with both boolean flags set true. Each
        // item carries its status bean as the attached object, which getFilteredStatusList later
        // reads back.
        List<BookingSelectionItem> itemList = new ArrayList<>();

        for (GetGiftRedemptionRequestStatusBean.GiftRedeemStatusBean status : redemptionRequestStatus.giftRedeemStatusList) {
            itemList.add(
                    new BookingSelectionItem(status.giftRedeemStatusId, status.giftRedeemStatusDesc, true, true, status)
            );
        }

        return itemList;
    }

    @Override
    public List<GetGiftRedemptionRequestStatusBean.RequestGiftRedeemItemBean> getFilteredStatusList(List<BookingSelectionItem> items) {
        List<GetGiftRedemptionRequestStatusBean.RequestGiftRedeemItemBean> resultList = new ArrayList<>();

        // Reads the status beans back out of the given items through
        // BookingSelectionItem.getItemObjectList, typed as GiftRedeemStatusBean.
        List<GetGiftRedemptionRequestStatusBean.GiftRedeemStatusBean> selectedObjects = BookingSelectionItem.getItemObjectList
                (items, GetGiftRedemptionRequestStatusBean.GiftRedeemStatusBean.class);

        // Matching uses description text, not status ID. The break adds each request at most once,
        // even if several selected statuses share a description. For example, with requests A
        // Pending, B Done and C Pending and only Pending selected, the result is A then C.
        for (GetGiftRedemptionRequestStatusBean.RequestGiftRedeemItemBean item: redemptionRequestStatus.requestGiftRedeemList) {
            for (GetGiftRedemptionRequestStatusBean.GiftRedeemStatusBean status: selectedObjects) {
                if (item.giftRedeemStatusDesc.equals(status.giftRedeemStatusDesc)) {
                    resultList.add(item);
                    break;
                }
            }
        }

        return resultList;
    }
}
