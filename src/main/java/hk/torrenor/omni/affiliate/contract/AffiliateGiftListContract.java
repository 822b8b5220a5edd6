/*
 * Declares the view and presenter interfaces for a gift list with type and point-range filters.
 * The presenter loads and sorts gifts, builds the BookingSelectionItem filter options and returns
 * the filtered subset. The view supplies the chosen type ids and point ranges through
 * getFilteredGiftType and getFilteredPointRange. It also shows the member's points and cart count,
 * and it opens a gift's detail page by id.
 */
package hk.torrenor.omni.affiliate.contract;

import hk.torrenor.omni.affiliate.fragment.AffiliateFilterDialogFragment;
import hk.torrenor.omni.booking.model.BookingSelectionItem;
import hk.torrenor.omni.general.mvp.MvpBasePresenter;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.external.GetGiftListBean;
import omni.neo.hk.omniapiservice.v4.model.internal.GiftBean;

public class AffiliateGiftListContract {
    public interface View extends ContractBaseView {

        void updateTitle();

        void updateMemberPoint(int point);

        void updateCartItemCount(int count);

        void setupGiftListing(List<GiftBean> response);

        void updateGiftListing(List<GiftBean> response);

        /**
         * clickedView must use the qualified android.view.View because View here names this
         * interface.
         */
        void showFilterDialog(Boolean isCategoryFilter, AffiliateFilterDialogFragment.AffiliateFilterDialogResponse response, List<BookingSelectionItem> itemList, android.view.View clickedView);

        void setupFilterData(List<BookingSelectionItem> giftTypeList, List<BookingSelectionItem> pointRangeList);

        void updateListByTypeFilter(List<BookingSelectionItem> itemList);

        void updateListByPointRangeFilter(List<BookingSelectionItem> itemList);

        void showNoRecordMessage(Boolean isShow);

        void openGiftDetailPage(int giftId);

        List<Integer> getFilteredGiftType();

        List<GetGiftListBean.GiftPointRangeBean> getFilteredPointRange();
    }

    public interface Presenter extends MvpBasePresenter {

        void callGiftListApi();

        void sortGiftList();

        int getUserAvailablePoint();

        int getNumberOfGiftAdded();

        List<GiftBean> getFilteredList();

        List<BookingSelectionItem> getGiftTypeFilterList();

        List<BookingSelectionItem> getPointRangeFilterList();

        Boolean addGiftToCart(GiftBean data);
    }
}
