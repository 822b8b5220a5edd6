/*
 * Loads the affiliate landing screen by requesting the landing page and the user's affiliate terms
 * together and handing both results to the view. The fetched terms are kept in a field so that a
 * later confirmation can send their ID back. The terms' agreed flag decides whether the screen
 * routes onward or first shows the terms dialog. On failure of either request, the loading dialog
 * is closed and the error is passed to the view.
 */
package hk.torrenor.omni.affiliate.presenter;

import android.util.Pair;

import hk.torrenor.common.helper.DateHelper;
import hk.torrenor.omni.affiliate.contract.AffiliateHomeContract;
import hk.torrenor.omni.general.mvp.MvpAbstractPresenter;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.datamanager.cart.CartManager;
import omni.neo.hk.omniapiservice.v4.model.external.GetLandingPageBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetUserAffiliateTermAndConditionBean;
import omni.neo.hk.omniapiservice.v4.response.OmniResponseV5;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

public class AffiliateHomePresenter extends MvpAbstractPresenter<AffiliateHomeContract.View, AffiliateHomeContract.Presenter> implements AffiliateHomeContract.Presenter {
    public AffiliateHomePresenter(AffiliateHomeContract.View view) {
        super(view);
    }

    /**
     * Set only by a successful callAffiliateData; postConfirmTnc reads its ID, so that call must
     * have completed first.
     */
    GetUserAffiliateTermAndConditionBean tnc;

    @Override
    public void callAffiliateData() {
        // Both the success and error paths close this dialog again, so each outcome of the zipped
        // request ends with it hidden.
        getContractView().showLoadingDialog();

        // zip pairs the first item of each source, so the success action runs only once both
        // requests have emitted; an error from either request goes straight to the error action
        // instead.
        Observable.zip(DataManager.getInstance().getLandingPage(),
                DataManager.getInstance().getUserAffiliateTermAndCondition(),
                new Func2<GetLandingPageBean, GetUserAffiliateTermAndConditionBean, Pair<GetLandingPageBean, GetUserAffiliateTermAndConditionBean>>() {
                    @Override
                    public Pair<GetLandingPageBean, GetUserAffiliateTermAndConditionBean> call(GetLandingPageBean getLandingPageBean, GetUserAffiliateTermAndConditionBean getUserAffiliateTermAndConditionBean) {
                        return new Pair<>(getLandingPageBean, getUserAffiliateTermAndConditionBean);
                    }
                })
                .subscribe(new Action1<Pair<GetLandingPageBean, GetUserAffiliateTermAndConditionBean>>() {
                    @Override
                    public void call(Pair<GetLandingPageBean, GetUserAffiliateTermAndConditionBean> pair) {

                        GetLandingPageBean getLandingPageBean = pair.first;
                        // Stored on the presenter rather than kept locally because postConfirmTnc
                        // needs the terms ID after the user responds to the dialog.
                        tnc = pair.second;

                        // Pushes the remaining points into the shared cart state, so other screens
                        // that read CartManager see the same balance.
                        CartManager.getInstance().updateMemberPoint(getLandingPageBean.memberPointRemaining);
                        getContractView().setupGiftSuggestClickEvent(getLandingPageBean.targetGiftIdList);
                        // Point values are cast to int for the view, and the second argument is
                        // fixed at 0; the member code comes from the logged-in user and the expiry
                        // string is parsed by DateHelper.
                        getContractView().setupPage((int) getLandingPageBean.memberPointRemaining, 0, (int) getLandingPageBean.memberPointTarget, (int) getLandingPageBean.targetGiftMemberPoint, DataManager.getInstance().getLoggedInUser().MemberCode, DateHelper.getDateFromString(getLandingPageBean.memberPointExpiryDate));

                        getContractView().addPhotosToGallery(getLandingPageBean.affiliateNewsList); // gallery

                        // The ratio of remaining to target points sets how far the scoreboard
                        // animates; for example, 300 remaining of a 1000 target gives 0.3 when the
                        // fields are floating point.
                        getContractView().startScoreBoardAnimation(getLandingPageBean.memberPointRemaining/getLandingPageBean.memberPointTarget); // scoreboard graphic
                        getContractView().updateRecyclerViewPadding(); // adjust recycler view top padding

                        // Each red dot shows only when its unread count is above zero.
                        getContractView().showRedemptionStatusRedDot(getLandingPageBean.unreadAffiliateGiftRedemptionNotificationCount > 0);
                        getContractView().showReferralRecordRedDot(getLandingPageBean.unreadAffiliateMemberReferralNotificationCount > 0);

                        // TNC condition
                        if (tnc.IsAgree) {

                            // Routing runs only once the terms are already agreed:
                            // push-notification routing goes first, then app-page routing.
                            getContractView().routingByPushNotification();

                            getContractView().routingByAppPage();

                        } else {

                            // When the terms are not yet agreed, no routing happens here and the
                            // content is shown for the user to confirm.
                            getContractView().showTncDialog(tnc.AffiliateTermAndConditionContent);

                        }

                        getContractView().hideLoadingDialog();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        getContractView().hideLoadingDialog();
                        getContractView().contractErrorHandling(throwable);
                    }
                });
    }

    @Override
    public void postConfirmTnc() {
        // The success result is ignored. Only a failure changes the screen, sending the user to
        // the home menu as if the terms were not accepted.
        DataManager.getInstance().postUserAffilaiteTermAndCondition(tnc.AffiliateTermAndConditionID).subscribe(new Action1<OmniResponseV5>() {
            @Override
            public void call(OmniResponseV5 omniResponseV5) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                getContractView().showHomeMenuPageAsUnacceptedTnc();
            }
        });
    }
}
