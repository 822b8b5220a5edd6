/*
 * Fetches the member point balance for a month range and fills the point screen, with one handler
 * for first load and one for later filter changes. Both paths share the same request and error
 * handling. The first-load handler fills the whole page, while the update handler refreshes only
 * the point history.
 */
package hk.torrenor.omni.affiliate.presenter;

import hk.torrenor.omni.affiliate.contract.AffiliateMemberPointContract;
import hk.torrenor.omni.general.mvp.MvpAbstractPresenter;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.datamanager.cart.CartManager;
import omni.neo.hk.omniapiservice.v4.model.external.GetMemberPointBalanceBean;

import rx.functions.Action1;

public class AffiliateMemberPointPresenter extends MvpAbstractPresenter<AffiliateMemberPointContract.View, AffiliateMemberPointContract.Presenter> implements AffiliateMemberPointContract.Presenter {
    public AffiliateMemberPointPresenter(AffiliateMemberPointContract.View view) {
        super(view);
    }

    @Override
    public void callMemberPointApi(Boolean isInit, int month) {
        // Closed again by whichever handler runs, and also by the error action.
        getContractView().showLoadingDialog();

        Action1<GetMemberPointBalanceBean> action;
        // isInit picks which handler receives the response; the request itself is the same in both
        // cases.
        if (isInit) { // Init
            action = memberPointApiInitResponse();
        } else { // Update
            action = memberPointApiUpdateResponse();
        }

        // On failure, the fragment is popped before the error is reported, so the user leaves the
        // point screen rather than seeing a partly filled one.
        DataManager.getInstance().getMemberPointBalance(month).subscribe(action, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                getContractView().hideLoadingDialog();
                getContractView().popBackFragment();
                getContractView().contractErrorHandling(throwable);
            }
        });
    }

    @Override
    public void filterRecord(int monthRange) {
        // A filter change reuses the full request with isInit false, so only the history list is
        // redrawn and the total and balance details stay as first loaded.
        callMemberPointApi(false, monthRange);
    }

    @Override
    public Action1<GetMemberPointBalanceBean> memberPointApiInitResponse() {
        return new Action1<GetMemberPointBalanceBean>() {
            @Override
            public void call(GetMemberPointBalanceBean getMemberPointBalanceBean) {

                // The available total also updates the shared cart state, keeping it in line with
                // what this page shows.
                CartManager.getInstance().updateMemberPoint(getMemberPointBalanceBean.memberPointBalanceTotalAvailable);

                getContractView().setupPage((int) getMemberPointBalanceBean.memberPointBalanceTotalAvailable);

                getContractView().setupPointDetail(getMemberPointBalanceBean.memberPointBalanceList);

                getContractView().setupPointRecordDetail(getMemberPointBalanceBean.memberPointHistoryList);
                // The first load opens on the detail tab and fades the content in only after the
                // dialog is hidden.
                getContractView().switchDetailTab();

                getContractView().hideLoadingDialog();
                getContractView().fadeInContent();
            }
        };
    }

    @Override
    public Action1<GetMemberPointBalanceBean> memberPointApiUpdateResponse() {
        return new Action1<GetMemberPointBalanceBean>() {
            @Override
            public void call(GetMemberPointBalanceBean getMemberPointBalanceBean) {

                getContractView().setupPointRecordDetail(getMemberPointBalanceBean.memberPointHistoryList);
                // After a filter, the record tab is shown so the user sees the list that just
                // changed.
                getContractView().switchRecordTab();

                getContractView().hideLoadingDialog();
            }
        };
    }
}
