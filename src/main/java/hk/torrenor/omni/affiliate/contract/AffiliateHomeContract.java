/*
 * Declares the view and presenter interfaces for the affiliate landing page. The presenter loads
 * page data and posts acceptance of the terms. The view fills the page with points, score, rank,
 * member level, expiry date, news photos and red-dot badges. Navigation targets are returned as
 * RxJava Action1<Void> callbacks, so they can be passed straight to event streams, while the
 * routing methods and showTncDialog steer which screen is shown first.
 */
package hk.torrenor.omni.affiliate.contract;

import hk.torrenor.omni.general.mvp.MvpBasePresenter;

import java.util.Date;
import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.external.GetLandingPageBean;

import rx.functions.Action1;

public class AffiliateHomeContract {

    public interface View extends ContractBaseView {

        void updateTitle();

        void updateRecyclerViewPadding();

        void showGiftButtonAnimation();

        void startGiftAnimation();

        /**
         * Takes a double score, while setupPage receives the score as an int.
         */
        void startScoreBoardAnimation(double Score);

        void setupPage(int point, int score, int rank, int totalRank, String memberLevel, Date expiryDate);

        void setupGiftSuggestClickEvent(List<String> giftSuggestList);

        void addPhotosToGallery(List<GetLandingPageBean.AffiliateNewsBean> photos);

        void showTncDialog(String firstName);

        void openNewsFragment(int newsId);

        void showRedemptionStatusRedDot(Boolean isShow);

        void showReferralRecordRedDot(Boolean isShow);

        void showHomeMenuPageAsUnacceptedTnc();

        void routingByPushNotification();

        void routingByAppPage();

        void openGiftDetail(int giftId);

        void openGiftList();

        Action1<Void> openMemberPoint();

        Action1<Void> openGiftExchangeStatus();

        Action1<Void> openReferralRecord();

        /**
         * Overloads the no-argument openReferralRecord with an int referralType.
         */
        Action1<Void> openReferralRecord(int referralType);

        Action1<Void> openRecommendFriend();

        Action1<Void> openHowToEarnScore();

        Action1<Void> openCommonQuestion();

        Action1<Void> openGiftSuggestList(List<String> giftSuggestList);
    }

    public interface Presenter extends MvpBasePresenter {

        void callAffiliateData();

        void postConfirmTnc();
    }
}
