/*
 * Declares the view and presenter interfaces for a referral record page with refer, success and
 * fail tabs. The presenter loads the records and exposes three lists, each with a matching count
 * getter, and setDefaultStatus takes an int selecting the starting tab. The view switches tabs,
 * renders a list with available-only and fail-list flags, and reports which tab is selected.
 */
package hk.torrenor.omni.affiliate.contract;

import hk.torrenor.omni.general.mvp.MvpBasePresenter;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.external.GetMemberReferralBean;

public class AffiliateReferralRecordContract {

    public interface View extends ContractBaseView {

        void updateTitle();

        void switchToReferTab();

        void switchToSuccessTab();

        void switchToFailTab();

        void updateList(List<GetMemberReferralBean.MemberReferralBean> referralList, Boolean showAvailableOnly, Boolean isFailList);

        void updateDashBoard(int referCount, int successCount, int failedCount);

        /**
         * This overload takes the success count as a String, unlike the all-int form.
         */
        void updateDashBoard(String successCount, int failedCount);

        void updateReferButtonTitle(String successCount);

        void setupPage(String brandId, String brandName);

        void showReferFriendPage();

        void showShareFriendDialog();

        void showNoRecordDashBoard(Boolean isShow);

        void showNoRecordMessage(Boolean isShow);

        Boolean isSuccessTagSelected();

        Boolean isReferTagSelected();
    }

    public interface Presenter extends MvpBasePresenter {

        void callReferralRecordApi();

        void setDefaultStatus(int selectedTab);

        int getReferCount();

        List<GetMemberReferralBean.MemberReferralBean> getReferList();

        int getSuccessCount();

        List<GetMemberReferralBean.MemberReferralBean> getSuccessList();

        int getFailCount();

        List<GetMemberReferralBean.MemberReferralBean> getFailList();
    }
}
