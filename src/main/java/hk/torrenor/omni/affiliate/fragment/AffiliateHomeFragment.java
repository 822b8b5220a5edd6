/*
 * Drives the affiliate member home screen. It shows a score board drawn by a bundled HTML page in
 * a WebView, point totals, the member number, an endlessly scrolling news banner, and buttons that
 * log a tracking event and then push another screen onto the fragment stack. onViewCreated blanks
 * the content, sets the header, wires throttled click streams and asks the presenter from
 * createPresenter to load data; the other contract methods are left for that presenter to call.
 * The score board schedules the gift button pop-in, whose end starts the gift frame animation.
 * Factory arguments are read later by the two routing methods. The ButterKnife binding and the
 * gallery ticker are released in onDestroyView.
 */
package hk.torrenor.omni.affiliate.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jakewharton.rxbinding.view.RxView;
import com.lsjwzh.widget.recyclerviewpager.LoopRecyclerViewPager;

import hk.torrenor.common.helper.CheckingUtils;
import hk.torrenor.common.helper.DateHelper;
import hk.torrenor.common.helper.DialogHelper;
import hk.torrenor.common.helper.DimensionHelper;
import hk.torrenor.common.helper.StringHelper;
import hk.torrenor.common.rx.RxActivity;
import hk.torrenor.common.rx.RxError;
import hk.torrenor.data.constant.AffiliateMemberReferralStatus;
import hk.torrenor.data.constant.AppPageTable;
import hk.torrenor.data.constant.MessageType;
import hk.torrenor.data.tracking.ActionCategory;
import hk.torrenor.data.tracking.ActionID;
import hk.torrenor.data.tracking.ActionName;
import hk.torrenor.data.tracking.ActionSubCategory;
import hk.torrenor.data.tracking.GenericDataTracker;
import hk.torrenor.data.tracking.JsonObjectBuilder;
import hk.torrenor.omni.affiliate.contract.AffiliateHomeContract;
import hk.torrenor.omni.affiliate.presenter.AffiliateHomePresenter;
import hk.torrenor.omni.affiliate.view.AffiliateHomeButton;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.adapter.GalleryObject;
import hk.torrenor.omni.general.adapter.GalleryRecyclerViewAdapter;
import hk.torrenor.omni.general.fragment.BaseFragment;
import hk.torrenor.omni.general.interfaces.FragmentManagerCallback;
import hk.torrenor.omni.general.interfaces.ViewHolderClickListener;
import hk.torrenor.omni.home.activity.HomeActivity;
import hk.torrenor.omni.news.fragment.NewsDetailFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import omni.neo.hk.datamanager.cart.CartManager;
import omni.neo.hk.omniapiservice.v4.model.external.GetLandingPageBean;
import omni.neo.hk.omniapiservice.v4.model.internal.GiftBean;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AffiliateHomeFragment
        extends BaseFragment<AffiliateHomeContract.View, AffiliateHomeContract.Presenter>
        implements AffiliateHomeContract.View, FragmentManagerCallback {

    /**
     * Bundle keys written by the newInstance overloads and read back by routingByPushNotification
     * and routingByAppPage, so each key must match on both sides.
     */
    private static String ARGS_PUSH_TYPE = "ARGS_PUSH_TYPE";
    private static String ARGS_PUSH_TYPE_STATUS_ID = "ARGS_PUSH_TYPE_STATUS_ID";
    private static String ARGS_APP_PAGE = "ARGS_APP_PAGE";
    private static AppPageTable appPageTable = AppPageTable.None;

    /**
     * Holds the binding made in onCreateView; onDestroyView releases it so the bound view fields
     * are not used after the view is gone.
     */
    private Unbinder unbinder;

    /**
     * Loads the local score board page with the score percent passed as a query parameter, in
     * startScoreBoardAnimation.
     */
    @BindView(R.id.scoreBoard)
    WebView scoreBoard;
    @BindView(R.id.scoreBoardScore)
    TextView scoreBoardScore;
    @BindView(R.id.scoreBoardMaxScore)
    TextView scoreBoardMaxScore;
    @BindView(R.id.scoreBoardMinScore)
    TextView scoreBoardMinScore;
    @BindView(R.id.scoreBoardGiftScore)
    TextView scoreBoardGiftScore;
    @BindView(R.id.pointValidDateTextView)
    TextView pointValidDateTextView;
    @BindView(R.id.memberNumberTextView)
    TextView memberNumberTextView;
    /**
     * Looping pager whose adapter positions run past the real item count; the click handler in
     * addPhotosToGallery folds them back with a modulo.
     */
    @BindView(R.id.newsGallery)
    LoopRecyclerViewPager newsGallery;
    @BindView(R.id.memberPointButton)
    AffiliateHomeButton memberPointButton;
    @BindView(R.id.giftListingButton)
    AffiliateHomeButton giftListingButton;
    @BindView(R.id.referralRecordButton)
    AffiliateHomeButton referralRecordButton;
    @BindView(R.id.redemptionStatusButton)
    AffiliateHomeButton redemptionStatusButton;
    @BindView(R.id.referralButton)
    TextView referralButton;
    @BindView(R.id.earnPointButton)
    View earnPointButton;
    @BindView(R.id.commonQuestionButton)
    View commonQuestionButton;
    /**
     * Kept invisible by clearContent until showGiftButtonAnimation fades it in; its click stream
     * is wired only once setupGiftSuggestClickEvent supplies gift ids.
     */
    @BindView(R.id.giftSuggestListButton)
    View giftSuggestListButton;
    /**
     * Its drawable must be an AnimationDrawable, because startGiftAnimation casts it to that type.
     */
    @BindView(R.id.giftAnimationImageView)
    ImageView giftAnimationImageView;

    /**
     * Ticker that scrolls the news gallery; it is replaced on each addPhotosToGallery call and
     * unsubscribed in onDestroyView.
     */
    Subscription scrollSubscription;

    /**
     * Stores an empty Bundle so getArguments is non-null; with no push type,
     * routingByPushNotification does nothing.
     */
    public static
    AffiliateHomeFragment newInstance() {
        AffiliateHomeFragment fragment = new AffiliateHomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the page as a Serializable under ARGS_APP_PAGE, where routingByAppPage looks it up to
     * pick a child fragment.
     */
    public static
    AffiliateHomeFragment newInstance(AppPageTable appPage) {
        AffiliateHomeFragment fragment = new AffiliateHomeFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARGS_APP_PAGE, appPage);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the push message type string and a status id, which routingByPushNotification uses to
     * open the referral record or redemption status screen.
     */
    public static
    AffiliateHomeFragment newInstance(String pushType, int statusId) {
        AffiliateHomeFragment fragment = new AffiliateHomeFragment();
        Bundle args = new Bundle();
        args.putString(ARGS_PUSH_TYPE, pushType);
        args.putInt(ARGS_PUSH_TYPE_STATUS_ID, statusId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected AffiliateHomeContract.Presenter createPresenter() {
        // The presenter is handed this fragment as its contract view.
        return new AffiliateHomePresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.affiliate_home_fragment, container, false);
        // Fills every @BindView field; this must happen before onViewCreated touches any of them.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public
    void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the views are blanked and the click streams subscribed before the data
        // request, so the data that arrives lands on a cleared page whose buttons already respond.
        clearContent();
        updateTitle();
        initButtons();
        getPresenter().callAffiliateData();
    }

    @Override
    public
    void updateRecyclerViewPadding() {
        // Leaves a centred window twice the gallery height wide, minus a 5 dp margin. For example,
        // width 1080 px and height 400 px give 1080 - 800 = 280, then 140 - dp2px(5) on each side.
        int padding = newsGallery.getWidth() - newsGallery.getHeight()*2;
        padding = padding/2 - DimensionHelper.dp2px(5);
        newsGallery.setPadding(padding, 0, padding, 0);
    }

    private
    void initButtons() {
        // throttleFirst lets the first click through and drops further clicks on that button for
        // 2000 ms, so a quick double tap pushes the target screen only once.
        int throttleDuration = 2000;
        // The open* methods build an Action1 once here; that same action runs on every click that
        // passes the throttle.
        RxView.clicks(memberPointButton).throttleFirst(throttleDuration, TimeUnit.MILLISECONDS).subscribe(openMemberPoint());
        RxView.clicks(giftListingButton).throttleFirst(throttleDuration, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public
            void call(Void aVoid) {
                openGiftList();
            }
        });
        RxView.clicks(referralRecordButton).throttleFirst(throttleDuration, TimeUnit.MILLISECONDS).subscribe(openReferralRecord());
        RxView.clicks(redemptionStatusButton).throttleFirst(throttleDuration, TimeUnit.MILLISECONDS).subscribe(openGiftExchangeStatus());
        RxView.clicks(referralButton).throttleFirst(throttleDuration, TimeUnit.MILLISECONDS).subscribe(openRecommendFriend());
        RxView.clicks(earnPointButton).throttleFirst(throttleDuration, TimeUnit.MILLISECONDS).subscribe(openHowToEarnScore());
        RxView.clicks(commonQuestionButton).throttleFirst(throttleDuration, TimeUnit.MILLISECONDS).subscribe(openCommonQuestion());


        RxView.clicks(memberNumberTextView).subscribe(new Action1<Void>() {
            @Override
            public
            void call(Void aVoid) {

            }
        });
    }

    @Override
    public
    void setupPage(int memberScore, int minScore, int maxScore, int sumOfGiftPoint, String memberNumber, Date validTill) {
        // Each total is formatted by StringHelper.getCurrencyString; clearContent sends zeros
        // through this same path.
        scoreBoardScore.setText(StringHelper.getCurrencyString(memberScore));
        scoreBoardMaxScore.setText(StringHelper.getCurrencyString(maxScore));
        scoreBoardMinScore.setText(StringHelper.getCurrencyString(minScore));
        scoreBoardGiftScore.setText(StringHelper.getCurrencyString(sumOfGiftPoint));
        memberNumberTextView.setText(String.format(getString(R.string.affiliate_member_number_text), memberNumber));

        // When the helper returns null, the expiry line is hidden rather than filled through the
        // format string. clearContent passes a null date to reach this path.
        String dateString = DateHelper.getFormatStringFromDate(validTill, getString(R.string.affiliate_valid_date_string_format));
        if (dateString == null) {
            pointValidDateTextView.setVisibility(View.INVISIBLE);
        } else {
            pointValidDateTextView.setVisibility(View.VISIBLE);
            pointValidDateTextView.setText(
                    String.format(getString(R.string.affiliate_valid_date_format), dateString));
        }
    }

    @Override
    public
    void addPhotosToGallery(List<GetLandingPageBean.AffiliateNewsBean> newsBeanList) {
        // A null list returns early, leaving the gallery invisible as clearContent left it.
        if (CheckingUtils.isNull(newsBeanList)) {
            return;
        }
        newsGallery.setVisibility(View.VISIBLE);
        List<GalleryObject> objects = new ArrayList<>();
        for (GetLandingPageBean.AffiliateNewsBean bean : newsBeanList) {
            // newsId is parsed with Integer.valueOf, so a non-numeric id throws
            // NumberFormatException. The boxed Integer stored in data is unboxed again in the
            // click handler.
            objects.add(new GalleryObject(bean.bannerImageUrl, Integer.valueOf(bean.newsId)));
        }

        // A new horizontal layout manager and adapter are set on every call, replacing any earlier
        // banner list.
        newsGallery.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.HORIZONTAL, false));

        GalleryRecyclerViewAdapter adapter = new GalleryRecyclerViewAdapter(objects, R.drawable.placeholder02);
        adapter.setViewHolderClickListener(new ViewHolderClickListener() {
            @Override
            public
            void onViewHolderClicked(RecyclerView.ViewHolder viewHolder, View target) {
                // Maps the looping adapter position back to a real index. For example, with 3
                // banners, position 7 gives 7 % 3 = 1, the second banner.
                int position = viewHolder.getAdapterPosition() % newsGallery.getAdapter().getItemCount();
                GalleryRecyclerViewAdapter galleryRecyclerViewAdapter = (GalleryRecyclerViewAdapter) newsGallery.getAdapter();
                GalleryObject object = galleryRecyclerViewAdapter.getDataSet().get(position);
                // data holds the Integer stored when the GalleryObject was built, so the cast
                // yields the news id.
                int newsId = (int) object.data;
                openNewsFragment(newsId);
            }
        });
        newsGallery.setAdapter(adapter);

        // Cancels the previous ticker first, so repeated loads do not stack tickers and multiply
        // the scroll speed.
        if (scrollSubscription != null && !scrollSubscription.isUnsubscribed()) {
            scrollSubscription.unsubscribe();
        }

        // Keep the news gallery scrolling slowly to the side
        scrollSubscription =
                Observable.interval(33, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public
                    void call(Long aLong) {
                        // Each tick fires on the main thread every 33 ms and moves 2 px, about 60
                        // px per second.
                        newsGallery.scrollBy(2, 0);
                    }
                });
    }

    @Override
    public
    void startScoreBoardAnimation(double scorePercent) {
        // Clears the WebView cache so the bundled page is fetched fresh on each call.
        scoreBoard.clearCache(true);
        scoreBoard.getSettings().setUseWideViewPort(true);
        // JavaScript is enabled so the bundled page can run its own script; wide viewport mode
        // follows the page's viewport settings.
        scoreBoard.getSettings().setJavaScriptEnabled(true);
        scoreBoard.setVerticalScrollBarEnabled(false);
        scoreBoard.setHorizontalScrollBarEnabled(false);

        // After one second the gift button pop-in runs. observeOn moves the callback to the main
        // thread, since RxJava 1 timers emit on the computation scheduler. The timer is not tied
        // to the view lifecycle, so the null check in showGiftButtonAnimation covers a view that
        // is already gone.
        Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public
            void call(Long along) {
                showGiftButtonAnimation();
            }
        });

        scoreBoard.setBackgroundColor(Color.TRANSPARENT);
        // Locale.US makes %f always use a dot as the decimal mark. For example, 0.75 becomes
        // arc1=0.750000, whatever the device locale.
        String url = "file:///android_asset/affiliateScoreBoard.html?arc1=%f&angle=25&lineWidthRatio=13";
        scoreBoard.loadUrl(String.format(Locale.US, url, scorePercent));
        scoreBoard.setVisibility(View.VISIBLE);
    }

    @Override
    public
    void showGiftButtonAnimation() {
        // The null check covers a callback that arrives after unbind, since ButterKnife clears
        // bound fields on unbind.
        if (giftSuggestListButton != null) {
            giftSuggestListButton.setVisibility(View.VISIBLE);

            // The three animators fade from transparent to opaque and grow from 60% to full size
            // together over 2000 ms.
            ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(giftSuggestListButton, "alpha", 0.0f, 1.0f);
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(giftSuggestListButton, "scaleX", 0.6f, 1.0f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(giftSuggestListButton, "scaleY", 0.6f, 1.0f);

            AnimatorSet buttonAnimator = new AnimatorSet();
            buttonAnimator.setDuration(2000);
            // An overshoot tension of 4 makes the button swell past full size before it settles,
            // which gives a pop effect.
            buttonAnimator.setInterpolator(new OvershootInterpolator(4.0f));
            buttonAnimator.playTogether(fadeInAnimator, scaleXAnimator, scaleYAnimator);

            buttonAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public
                void onAnimationStart(Animator animation) {

                }

                @Override
                public
                void onAnimationEnd(Animator animation) {
                    // The gift frame animation is chained to the end of the button pop-in, so it
                    // only starts once the button has settled.
                    startGiftAnimation();
                }

                @Override
                public
                void onAnimationCancel(Animator animation) {

                }

                @Override
                public
                void onAnimationRepeat(Animator animation) {

                }
            });
            buttonAnimator.start();
        }
    }

    @Override
    public
    void openGiftList() {

        // The same page name goes both as the event label and as a property in the extra JSON.
        String pageName = "home page";
        GenericDataTracker.getInstance()
                .logData(
                         ActionID.Action2,
                         ActionCategory.Affiliate,
                         ActionSubCategory.Listing,
                         ActionName.clickGiftRedemption,
                         pageName,
                         null,
                         null,
                         new JsonObjectBuilder()
                                 .addString("Page Name", pageName)
                                 .build()
                        );

        // Logs the gift redemption click, then pushes the gift list. This is also reached from the
        // suggest dialog's listing button.
        replaceFragmentInStack(AffiliateGiftListFragment.newInstance());
    }

    @Override
    public
    void openGiftDetail(int giftId) {
        // Pushes the detail screen for one gift; the suggest dialog calls this with the
        // highlighted gift's id.
        replaceFragmentInStack(AffiliateGiftDetailFragment.newInstance(giftId));
    }

    /**
     * Returns an action instead of acting at once so it can be subscribed to a click stream; each
     * run logs the click, then pushes the member point screen.
     */
    @Override
    public
    Action1<Void> openMemberPoint() {
        return new Action1<Void>() {
            @Override
            public
            void call(Void aVoid) {

                //For event tracking
                GenericDataTracker.getInstance()
                        .logData(
                                 ActionID.Action2,
                                 ActionCategory.Affiliate,
                                 ActionSubCategory.Listing,
                                 ActionName.clickMemberPoint,
                                 null,
                                 null,
                                 null,
                                 null
                                );

                replaceFragmentInStack(AffiliateMemberPointFragment.newInstance());
            }
        };
    }

    /**
     * The tracking label is the cart's available point count turned into a string. giftIdList is
     * captured for the dialog and must be an ArrayList at runtime, because it is cast to one when
     * the dialog is built.
     */
    @Override
    public
    Action1<Void> openGiftSuggestList(final List<String> giftIdList) {
        return new Action1<Void>() {
            @Override
            public
            void call(Void aVoid) {

                //For event tracking
                GenericDataTracker.getInstance()
                        .logData(
                                 ActionID.Action2,
                                 ActionCategory.Affiliate,
                                 ActionSubCategory.Listing,
                                 ActionName.clickGiftBox,
                                 CartManager.getInstance().getAvailablePoint() + "",
                                 null,
                                 null,
                                 null
                                );

                // The dialog reports its three buttons through this callback, and each handler
                // dismisses the dialog itself.
                AffiliateSuggestListFragment dialog = AffiliateSuggestListFragment.newInstance(new AffiliateSuggestListFragment.AffiliateSuggestListResponse() {
                    @Override
                    public
                    void giftDetailClicked(AffiliateSuggestListFragment dialog) {

                        //For event tracking with the current Gift
                        GiftBean gift = dialog.getPresenter().getCurrentGift();
                        // Logs the dialog's current gift. A discountMemberPoint of -1.0 means no
                        // discount, so "Discount Item" is false, and a discount point of -1 is
                        // reported as "N/A". For example, a discount point of 800 is sent as
                        // "800".
                        GenericDataTracker.getInstance()
                                .logData(
                                         ActionID.Action2,
                                         ActionCategory.Affiliate,
                                         ActionSubCategory.Details,
                                         ActionName.clickGiftHighlightDetails,
                                         new JsonObjectBuilder()
                                                 .addNumber("gift ID", gift.getItemId())
                                                 .addString("gift name", gift.getItemName())
                                                 .build()
                                                 .toString(),
                                         null,
                                         null,
                                         new JsonObjectBuilder()
                                                 .addString("Gift name", gift.getItemName())
                                                 .addString("Gift ID", gift.getItemId() + "")
                                                 .addBoolean("Discount Item", gift.discountMemberPoint != -1.0d)
                                                 .addString("Gift Value", gift.giftCost + "")
                                                 .addString("Original Gift Point", gift.getNormalPoint() + "")
                                                 .addString("Discounted Gift Point", gift.getDiscountPoint() == -1 ? "N/A" : gift.getDiscountPoint() + "")
                                                 .build()
                                        );

                        // The detail screen is pushed before the dialog is dismissed.
                        openGiftDetail(gift.getItemId());
                        dialog.dismiss();
                    }

                    @Override
                    public
                    void closeButtonClicked(AffiliateSuggestListFragment dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public
                    void listingButtonClicked(AffiliateSuggestListFragment dialog) {
                        openGiftList();
                        dialog.dismiss();
                    }
                }, (ArrayList<String>) giftIdList);
                // Shown on the activity's framework fragment manager with no tag.
                dialog.show(getActivity().getFragmentManager(), null);
            }
        };
    }

    @Override
    public
    Action1<Void> openReferralRecord() {

        // With no status given, the referral record screen opens on the Success status.
        return openReferralRecord(AffiliateMemberReferralStatus.Success.getValue());
    }

    @Override
    public
    Action1<Void> openReferralRecord(final int referralStatusId) {
        return new Action1<Void>() {
            @Override
            public
            void call(Void aVoid) {
                //For event tracking
                GenericDataTracker.getInstance()
                        .logData(
                                 ActionID.Action2,
                                 ActionCategory.Affiliate,
                                 ActionSubCategory.Listing,
                                 ActionName.clickReferralRecords,
                                 null,
                                 null,
                                 null,
                                 null
                                );

                // The status is captured when the action is built, so every click of this action
                // opens the same status tab.
                replaceFragmentInStack(AffiliateReferralRecordFragment.newInstance(referralStatusId));
            }
        };
    }

    @Override
    public
    Action1<Void> openGiftExchangeStatus() {
        return new Action1<Void>() {
            @Override
            public
            void call(Void aVoid) {
                //For event tracking
                GenericDataTracker.getInstance()
                        .logData(
                                 ActionID.Action2,
                                 ActionCategory.Affiliate,
                                 ActionSubCategory.Listing,
                                 ActionName.clickRedemptionDetails,
                                 null,
                                 null,
                                 null,
                                 null
                                );

                replaceFragmentInStack(AffiliateRedemptionStatusFragment.newInstance());
            }
        };
    }

    @Override
    public
    Action1<Void> openRecommendFriend() {
        return new Action1<Void>() {
            @Override
            public
            void call(Void aVoid) {

                String pageName = "home page";
                GenericDataTracker.getInstance()
                        .logData(
                                 ActionID.Action2,
                                 ActionCategory.Affiliate,
                                 ActionSubCategory.Listing,
                                 ActionName.clickReferFriends,
                                 pageName,
                                 null,
                                 null,
                                 new JsonObjectBuilder()
                                         .addString("Page Name", pageName)
                                         .build()
                                );

                replaceFragmentInStack(AffiliateReferFriendFragment.newInstance());
            }
        };
    }

    @Override
    public
    Action1<Void> openHowToEarnScore() {
        return new Action1<Void>() {
            @Override
            public
            void call(Void aVoid) {
                //For event tracking
                GenericDataTracker.getInstance()
                        .logData(
                                 ActionID.Action2,
                                 ActionCategory.Affiliate,
                                 ActionSubCategory.Listing,
                                 ActionName.clickEarnPointInstruction,
                                 null,
                                 null,
                                 null,
                                 null
                                );

                // The same question screen is opened with true from the earn-point button and with
                // false from the FAQ button at the end of openCommonQuestion.
                replaceFragmentInStack(AffiliateQuestionFragment.newInstance(true));
            }
        };
    }

    @Override
    public
    Action1<Void> openCommonQuestion() {
        return new Action1<Void>() {
            @Override
            public
            void call(Void aVoid) {
                //For event tracking
                GenericDataTracker.getInstance()
                        .logData(
                                 ActionID.Action2,
                                 ActionCategory.Affiliate,
                                 ActionSubCategory.Listing,
                                 ActionName.clickFAQ,
                                 null,
                                 null,
                                 null,
                                 null
                                );

                replaceFragmentInStack(AffiliateQuestionFragment.newInstance(false));
            }
        };
    }

    @Override
    public
    void openNewsFragment(int newsId) {


        //For event tracking with the given newsId
        GenericDataTracker.getInstance()
                .logData(
                         ActionID.Action2,
                         ActionCategory.Affiliate,
                         ActionSubCategory.Listing,
                         ActionName.clickNews,
                         newsId + "",
                         null,
                         null,
                         new JsonObjectBuilder()
                                 .addString("News ID", newsId + "")
                                 .build()
                        );

        // Logs the news id as both the label and a JSON property, then pushes the news detail
        // screen for that id.
        replaceFragmentInStack(NewsDetailFragment.newInstance(newsId));
    }

    @Override
    public
    void showReferralRecordRedDot(Boolean show) {
        // Turned off again by popFromFragment when the user returns from the referral record
        // screen.
        referralRecordButton.showRedDot(show);
    }

    @Override
    public
    void showRedemptionStatusRedDot(Boolean show) {
        redemptionStatusButton.showRedDot(show);
    }

    @Override
    public
    void showLoadingDialog() {
        // Both loading methods call DialogHelper's static process dialog, which is not tied to
        // this fragment's view.
        DialogHelper.showProcessDialog(getActivity());
    }

    @Override
    public
    void hideLoadingDialog() {
        DialogHelper.hideProcessDialog();
    }

    @Override
    public
    void clearContent() {
        // Hides the gallery, score board and gift button, and zeroes the text through setupPage
        // with an empty member number and a null date, which hides the expiry line.
        newsGallery.setVisibility(View.INVISIBLE);
        scoreBoard.setVisibility(View.INVISIBLE);
        giftSuggestListButton.setVisibility(View.INVISIBLE);
        setupPage(0, 0, 0, 0, "", null);
    }

    @Override
    public
    void fadeInContent() {
    }

    @Override
    public
    void startGiftAnimation() {
        if (giftAnimationImageView != null) {
            // The cast throws ClassCastException if the image view's drawable is not an
            // AnimationDrawable.
            AnimationDrawable animationDrawable = (AnimationDrawable) giftAnimationImageView.getDrawable();
            animationDrawable.start();
        }
    }

    @Override
    public
    void onDestroyView() {
        // The ticker is unsubscribed here so it stops calling scrollBy on a gallery whose view is
        // being torn down.
        super.onDestroyView();
        unbinder.unbind();
        if (scrollSubscription != null) {
            scrollSubscription.unsubscribe();
        }
    }

    @Override
    public
    void setupGiftSuggestClickEvent(List<String> suggestGiftIdList) {
        // Uses the same 2000 ms throttle as initButtons; the gift id list is captured in the
        // dialog action when it is built.
        RxView.clicks(giftSuggestListButton).throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe(openGiftSuggestList(suggestGiftIdList));
    }

    @Override
    public
    Boolean contractErrorHandling(Throwable error) {
        // Delegates to the base fragment's errorHandling and returns its result.
        return errorHandling(error);
    }

    @Override
    public
    void routingByPushNotification() {
        // With empty arguments from the no-argument newInstance, the type lookup returns null and
        // nothing is routed.
        if (getArguments() != null) {
            final String messageType = getArguments().getString(ARGS_PUSH_TYPE, null);
            if (messageType != null) {

                // The type string is turned into its numeric value by MessageType.getInt and
                // compared with each known type.
                if (MessageType.AffiliateMemberReferral.getValue() == MessageType.getInt(messageType)) {
                    // A missing status id falls back to Success, the same default that
                    // openReferralRecord() uses.
                    int statusId = getArguments().getInt(ARGS_PUSH_TYPE_STATUS_ID, AffiliateMemberReferralStatus.Success.getValue());
                    // A one-shot Observable that emits a single null and then completes, so the
                    // click action runs once at once, logging its tracking event as a real click
                    // would.
                    Observable.create(new Observable.OnSubscribe<Void>() {
                        @Override
                        public
                        void call(Subscriber<? super Void> subscriber) {
                            subscriber.onNext(null);
                            subscriber.onCompleted();
                        }
                    }).subscribe(this.openReferralRecord(statusId));
                }

                // Checked on its own, not as an else branch; a type equal to one value cannot
                // equal the other.
                if (MessageType.AffiliateGiftRedemption.getValue() == MessageType.getInt(messageType)) {
                    Observable.create(new Observable.OnSubscribe<Void>() {
                        @Override
                        public
                        void call(Subscriber<? super Void> subscriber) {
                            subscriber.onNext(null);
                            subscriber.onCompleted();
                        }
                    }).subscribe(this.openGiftExchangeStatus());
                }
            }
        }

    }

    @Override
    public
    void routingByAppPage() {
        // Reads ARGS_APP_PAGE from this fragment's arguments, maps it to a fragment through
        // AppPageTable.toFragment(true), and pushes it. Errors go to RxError.empty() instead of
        // RxJava 1's default of throwing OnErrorNotImplementedException.
        Observable.just(this)
                .map(RxActivity.<AppPageTable>getSerializable(ARGS_APP_PAGE, AppPageTable.class))
                .map(AppPageTable.toFragment(true)).subscribe(new Action1<Fragment>() {
            @Override
            public
            void call(Fragment fragment) {
                replaceFragmentInStack(fragment);
            }
        }, RxError.empty());
    }

    @Override
    public
    void updateTitle() {
        // Only HomeActivity has the header, so under any other host activity the title is left
        // unchanged.
        if (getActivity() instanceof HomeActivity) {
            HomeActivity activity = (HomeActivity) getActivity();
            activity.updateHeader(R.string.menu_affiliate);
        }
    }

    @Override
    public
    void showTncDialog(String message) {
        // TncCallback carries Parcelable methods; this implementation reports no special contents
        // and writes no fields.
        AffiliateTNCDialogFragment tncDialogFragment = AffiliateTNCDialogFragment.newInstance(message, new AffiliateTNCDialogFragment.TncCallback() {
            @Override
            public
            void confirmButtonClicked(DialogFragment dialog, Boolean isConfirmed) {

                // If the terms are not confirmed, the dialog stays open and nothing is posted.
                if (isConfirmed) {
                    dialog.dismiss();
                    // Dismisses first, then tells the presenter the terms were accepted.
                    getPresenter().postConfirmTnc();
                }
            }

            @Override
            public
            void backButtonClicked(DialogFragment dialog) {
                dialog.dismiss();
                // Declining takes the user back to the home menu through
                // showHomeMenuPageAsUnacceptedTnc.
                showHomeMenuPageAsUnacceptedTnc();
            }

            @Override
            public
            int describeContents() {
                return 0;
            }

            @Override
            public
            void writeToParcel(Parcel dest, int flags) {

            }
        });
        tncDialogFragment.show(getActivity().getFragmentManager(), null);
    }

    @Override
    public
    void showHomeMenuPageAsUnacceptedTnc() {
        if (getActivity() instanceof HomeActivity) {
            HomeActivity activity = (HomeActivity) getActivity();
            activity.showHomeMenu();
        }
    }

    @Override
    public
    void popFromFragment(String fromFragment) {
        // The title is set again because the popped screen may have changed the header.
        // fromFragment is compared by class name with equals, so it must not be null.
        updateTitle();
        if (fromFragment.equals(AffiliateReferralRecordFragment.class.getName())) {
            showReferralRecordRedDot(false);
        }
        if (fromFragment.equals(AffiliateRedemptionStatusFragment.class.getName())) {
            showRedemptionStatusRedDot(false);
        }
    }

    /**
     * WebViewClient that blocks every in-page navigation by returning true, and calls its callback
     * on the first navigation only.
     */
    public
    class SimpleWebClient extends WebViewClient {
        SimpleUrlCallback callback;
        /**
         * One-shot flag: after the first navigation it stays true, so later navigations are
         * blocked without calling the callback.
         */
        Boolean isUrlChanged = false;

        public
        SimpleWebClient(SimpleUrlCallback callback) {
            this.callback = callback;
        }

        @Override
        public
        boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!isUrlChanged) {
                isUrlChanged = true;
                callback.urlChanged();
            }
            // Returning true keeps the WebView on its current page instead of loading the new URL.
            return true;
        }
    }

    /**
     * Callback that SimpleWebClient invokes at most once, on the first navigation attempt.
     */
    public
    interface SimpleUrlCallback {
        void urlChanged();
    }
}
