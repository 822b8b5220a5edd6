/*
 * Loads the member's referral summary and drives the record screen from it. callReferralRecordApi
 * shows a loading dialog and subscribes to DataManager's member referral stream. On success it
 * keeps the response, pushes the three counts and the date range to the view, opens the tab chosen
 * by defaultStatus and toggles the no-record dashboard before fading the content in. On error it
 * closes the screen and passes the throwable to the view. The list and count getters read the kept
 * response, and setDefaultStatus only changes the opening tab if it is called before the response
 * arrives.
 */
package hk.torrenor.omni.affiliate.presenter;

import com.orhanobut.logger.Logger;

import hk.torrenor.data.constant.AffiliateMemberReferralStatus;
import hk.torrenor.omni.affiliate.contract.AffiliateReferralRecordContract;
import hk.torrenor.omni.general.mvp.MvpAbstractPresenter;

import java.util.List;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.external.GetMemberReferralBean;

import rx.functions.Action1;

public class AffiliateReferralRecordPresenter extends MvpAbstractPresenter<AffiliateReferralRecordContract.View, AffiliateReferralRecordContract.Presenter> implements AffiliateReferralRecordContract.Presenter {
    /**
     * Null until the first successful response, and replaced by each later one; every getter below
     * dereferences it.
     */
    GetMemberReferralBean apiData;
    /**
     * Only read when a response arrives, so Success is the opening tab unless setDefaultStatus
     * picked another status first.
     */
    AffiliateMemberReferralStatus defaultStatus = AffiliateMemberReferralStatus.Success;

    public AffiliateReferralRecordPresenter(AffiliateReferralRecordContract.View view) {
        super(view);
    }

    @Override
    public void callReferralRecordApi() {
        // Both the success and the error callback hide this dialog, so neither path leaves it on
        // screen.
        getContractView().showLoadingDialog();
        DataManager.getInstance()
                   .getMemberReferral()
                   .subscribe(new Action1<GetMemberReferralBean>() {
                       @Override
                       public void call(GetMemberReferralBean getMemberReferralBean) {
                           // Kept before any view call, so the presenter's getters return this
                           // response from then on.
                           apiData = getMemberReferralBean;
                           getContractView()
                                   .updateDashBoard(getMemberReferralBean.memberReferralSuccessCount, getMemberReferralBean.memberReferralFailCount, getMemberReferralBean.memberReferralReferCount);
                           getContractView()
                                   .setupPage(getMemberReferralBean.memberReferralDateFrom, getMemberReferralBean.memberReferralDateTo);
                           Logger.d("Default Status:%d", defaultStatus.getValue());
                           // A status that matches none of the three branches falls through to the
                           // final else and also opens the success tab.
                           if (defaultStatus == AffiliateMemberReferralStatus.Success) {
                               getContractView()
                                       .switchToSuccessTab();
                           } else if (defaultStatus == AffiliateMemberReferralStatus.Fail) {
                               getContractView()
                                       .switchToFailTab();
                           } else if (defaultStatus == AffiliateMemberReferralStatus.Refer) {
                               getContractView()
                                       .switchToReferTab();
                           } else {
                               getContractView()
                                       .switchToSuccessTab();
                           }
                           // The dashboard depends on the sum of the three counts: 0 + 0 + 0 = 0
                           // shows the no-record state, while 2 + 0 + 1 = 3 hides it.
                           if ((getMemberReferralBean.memberReferralSuccessCount + getMemberReferralBean.memberReferralFailCount + getMemberReferralBean.memberReferralReferCount) == 0) {
                               getContractView()
                                       .showNoRecordDashBoard(true);
                           } else {
                               getContractView()
                                       .showNoRecordDashBoard(false);
                           }
                           // Hidden only after the counts, tab and dashboard are set, so content
                           // fades in fully populated.
                           getContractView().hideLoadingDialog();
                           getContractView()
                                   .fadeInContent();
                       }
                   }, new Action1<Throwable>() {
                       @Override
                       public void call(Throwable throwable) {
                           // On failure no data is kept; the dialog closes, the fragment is
                           // popped, and the view decides how to report the error.
                           getContractView().hideLoadingDialog();
                           getContractView()
                                   .popBackFragment();
                           getContractView()
                                   .contractErrorHandling(throwable);
                       }
                   });
    }

    @Override
    public List<GetMemberReferralBean.MemberReferralBean> getSuccessList() {
        // Like the other getters, this needs a completed successful callReferralRecordApi, because
        // apiData is assigned only in its success callback.
        return apiData.memberReferralSuccessList;
    }

    @Override
    public List<GetMemberReferralBean.MemberReferralBean> getFailList() {
        return apiData.memberReferralFailList;
    }

    @Override
    public List<GetMemberReferralBean.MemberReferralBean> getReferList() {
        return apiData.memberReferralReferList;
    }

    @Override
    public int getSuccessCount() {
        return apiData.memberReferralSuccessCount;
    }

    @Override
    public int getFailCount() {
        return apiData.memberReferralFailCount;
    }

    @Override
    public int getReferCount() {
        return apiData.memberReferralReferCount;
    }

    @Override
    public void setDefaultStatus(int value) {
        // Does a linear scan over the enum values and stops at the first match. A value that
        // matches none leaves the current status unchanged, so it stays Success by default.
        for (AffiliateMemberReferralStatus status : AffiliateMemberReferralStatus.values()) {
            if (status.getValue() == value) {
                defaultStatus = status;
                break;
            }
        }
    }
}
