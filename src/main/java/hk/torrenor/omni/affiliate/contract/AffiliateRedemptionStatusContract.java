/*
 * Declares the view and presenter interfaces for a list of gift redemption requests. The presenter
 * loads the requests and builds status filter options as BookingSelectionItem entries.
 * getFilteredStatusList takes the selected items and returns the matching requests, which the view
 * displays through updatePage.
 */
package hk.torrenor.omni.affiliate.contract;

import hk.torrenor.omni.affiliate.fragment.AffiliateFilterDialogFragment;
import hk.torrenor.omni.booking.model.BookingSelectionItem;
import hk.torrenor.omni.general.mvp.MvpBasePresenter;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.external.GetGiftRedemptionRequestStatusBean;

public class AffiliateRedemptionStatusContract {
    public interface View extends ContractBaseView {

        void updateTitle();

        void updatePage(List<GetGiftRedemptionRequestStatusBean.RequestGiftRedeemItemBean> requestList);

        void setupFilterList(List<BookingSelectionItem> filterList);

        void showNoRecordMessage(Boolean isShow);

        void hideFilterButton(Boolean isHide);

        void updateDateRange(String fromDate, String toDate);

        /**
         * Matches the gift list contract's signature, so the shared AffiliateFilterDialogFragment
         * reports back through one response type.
         */
        void showFilterDialog(Boolean isCategoryFilter, AffiliateFilterDialogFragment.AffiliateFilterDialogResponse response, List<BookingSelectionItem> itemList, android.view.View clickedView);
    }

    public interface Presenter extends MvpBasePresenter {

        void callRedemptionStatusApi();

        List<BookingSelectionItem> getStatusFilterList();

        List<GetGiftRedemptionRequestStatusBean.RequestGiftRedeemItemBean> getFilteredStatusList(List<BookingSelectionItem> filterList);
    }
}
