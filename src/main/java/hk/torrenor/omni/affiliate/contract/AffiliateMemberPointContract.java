/*
 * Declares the view and presenter interfaces for the member point page, which has a detail tab for
 * point balances and a record tab for point history. The presenter calls the balance API with a
 * day range and hands the result to one of two Action1 callbacks, init or update, and filterRecord
 * narrows the records by an int filter type.
 */
package hk.torrenor.omni.affiliate.contract;

import hk.torrenor.omni.general.mvp.MvpBasePresenter;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.external.GetMemberPointBalanceBean;

import rx.functions.Action1;

public class AffiliateMemberPointContract {

    public interface View extends ContractBaseView {

        void updateTitle();

        void openGiftExchange();

        void openRecordFilter();

        void openRecommendFriend();

        void setupPage(int level);

        void switchDetailTab();

        void switchRecordTab();

        void setupPointDetail(List<GetMemberPointBalanceBean.MemberPointBalanceBean> detailList);

        void setupPointRecordDetail(List<GetMemberPointBalanceBean.MemberPointHistoryBean> recordList);

        Boolean isRecordTagSelected();

        void showNoRecordMessage(Boolean isShow);
    }

    public interface Presenter extends MvpBasePresenter {

        void callMemberPointApi(Boolean initTab, int dayRange);

        void filterRecord(int filterType);

        Action1<GetMemberPointBalanceBean> memberPointApiInitResponse();

        Action1<GetMemberPointBalanceBean> memberPointApiUpdateResponse();
    }
}
