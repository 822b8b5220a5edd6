/*
 * Runs the signed-in home screen: a drawer menu, a header bar, and two areas that take turns on
 * screen, a fixed home fragment container and a content frame for feature pages. On creation it
 * binds views, fills the drawer header from the logged-in user and adds the home fragment. It then
 * routes to a page named by a push notification or app-page extra, and only if neither is present
 * schedules a tutorial check. Drawer clicks, activity results and notification intents lead to
 * replaceFragment calls, while the right header button and the BACK_TO_MENU action return to the
 * home container. A back stack listener keeps the header back button and the live chat button in
 * step with the content frame, and a receiver registered between onResume and onPause passes
 * incoming pushes to both visible fragments.
 */
package hk.torrenor.omni.home.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.analytics.tracking.android.EasyTracker;
import com.jakewharton.rxbinding.view.RxView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;

import eu.pelnemex.conversations.utils.ExceptionHelper;

import hk.torrenor.common.helper.DialogHelper;
import hk.torrenor.common.helper.ErrorHandlingHelper;
import hk.torrenor.common.helper.OmniHelper;
import hk.torrenor.common.rx.RxError;
import hk.torrenor.data.constant.AppPageTable;
import hk.torrenor.data.constant.FunctionPermissionConstant;
import hk.torrenor.data.constant.MessageType;
import hk.torrenor.data.constant.OmniActivityRequest;
import hk.torrenor.data.helper.MessageTypeHelper;
import hk.torrenor.data.model.AppPageBean;
import hk.torrenor.data.model.PushMessageBean;
import hk.torrenor.data.tracking.ActivityLogHelper;
import hk.torrenor.data.tracking.AppModuleDictionary;
import hk.torrenor.data.tracking.GenericDataTracker;
import hk.torrenor.omni.chat.fragment.ConversationFragment;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.customeview.CircularImageView;
import hk.torrenor.omni.general.Config;
import hk.torrenor.omni.general.OmniActivityGenericAction;
import hk.torrenor.omni.general.activity.ExternalBrowserActivity;
import hk.torrenor.omni.general.activity.OmniBaseXmppActivity;
import hk.torrenor.omni.general.fragment.BaseFragment;
import hk.torrenor.omni.general.interfaces.FragmentManagerCallback;
import hk.torrenor.omni.home.adapter.SliderAdapter;
import hk.torrenor.omni.home.fragment.HomeFragment;
import hk.torrenor.omni.inbox.fragment.InboxFragment;
import hk.torrenor.omni.myinfo.fragment.ChatBrowserFragment;
import hk.torrenor.omni.overview.fragment.MyTreatmentFragment;
import hk.torrenor.omni.progress.fragment.ResultFragment;
import hk.torrenor.omni.settings.fragment.SettingsFragment;
import hk.torrenor.omni.tutorial.activity.TutorialActivity;
import hk.torrenor.omni.utils.Commons;
import hk.torrenor.omni.utils.Utils;

import java.util.concurrent.TimeUnit;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.exception.OmniSessionTokenExpiredException;
import omni.neo.hk.omniapiservice.v4.model.external.GetUnreadInvoiceCountBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetUserTutorialStatus;
import omni.neo.hk.omniapiservice.v4.omniEnum.FunctionPermissionAction;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class HomeActivity extends OmniBaseXmppActivity {
    /**
     * Intent extra holding a conversation UUID or the literal CONVERSATION_LIST;
     * navigationForNotification reads it once the XMPP backend connects and then removes it.
     */
    public static final String CONVERSATION = "conversationUuid";
    public static final String VIEW_CONVERSATION = "viewConversation";
    /**
     * Key of the extra in a tutorial result that carries an app module id; onActivityResult falls
     * back to the Unknown module's value when it is absent.
     */
    public static String RESULT_APP_MODULE = "APP_MODULE_RESULT";

    /**
     * Not bound by ButterKnife: it lives in the drawer list header that onCreate inflates, so it
     * stays null until that header is added.
     */
    protected TextView userNameTv;

    @BindView(R.id.drawer_layout) protected DrawerLayout mDrawerLayout;
    @BindView(R.id.drawer_list) protected ListView mDrawerList;
    @BindView(R.id.drawer_list_parent) protected RelativeLayout drawerListParent;
    @BindView(R.id.drawer_list_header) protected LinearLayout listHeaderView;
    @BindView(R.id.slider_open_Imgbtn) protected ImageButton openSliderBtn;
    @BindView(R.id.header_LeftBack_Imgbtn) protected ImageButton backArrowBtn;
    @BindView(R.id.header_right_Imgbtn) protected ImageButton right_header_btn;
    @BindView(R.id.HeaderTitleTv) protected TextView headerTextview;
    @BindView(R.id.sliderProfileImgVw) protected CircularImageView profileImage;
    @BindView(R.id.content_frame) protected FrameLayout containerLayout;
    @BindView(R.id.drawer_close_btn) protected Button drawerCloseBtn;
    @BindView(R.id.homeFragmentcontainer) protected FrameLayout homeFmContainer;
    @BindView(R.id.top_header_layout) protected RelativeLayout topBar;
    @BindView(R.id.liveChatButton) protected View liveChatButton;

    /**
     * Created in setupSlider; the unread count callback writes its count into it and redraws the
     * list.
     */
    private SliderAdapter mSliderAdapter;
    private Context mContext;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SET UP CONTENT VIEW LAYOUT
        setContentView(R.layout.home_activity_layout);
        // Must be set before the header inflation and setupSlider, which both use it.
        mContext = this;

        // Binds the @BindView fields and the click handlers; every view access below depends on
        // this running after setContentView.
        ButterKnife.bind(this);

        View headerLayout = LayoutInflater.from(mContext)
            .inflate(R.layout.slider_header_textview, null);
        // Being the list's only header, it takes position 0, so the first menu item reaches the
        // click handler as position 1, matching the cases in goOnFragment.
        mDrawerList.addHeaderView(headerLayout);
        userNameTv = (TextView) headerLayout.findViewById(R.id.userNameTv);

        // Starts in drawer mode: back arrow hidden, slider button showing, the same state
        // displayBackButton(false, ...) sets.
        backArrowBtn.setVisibility(View.GONE);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Registered before any fragment is added so that every later back stack change updates
        // the header button.
        addBackStackHandlingListener(fragmentManager, this, R.id.content_frame);

        // Must run after userNameTv is assigned, since it writes the nickname into it.
        updateSliderData();

        // Calls showHomeMenu first, so the home container is showing before any page routing
        // below.
        addDefaultFragments();

        setupSlider();

        ActivityLogHelper.logActivity(this, "Home", "Home", 3, "Application", "", "Enter home screen");

        // A notification or app-page intent takes priority; the tutorial check runs only when
        // neither routed to a page.
        if (!notificationIntentHandling(getIntent())) {
            callCheckTutorialStatus();
        }

    }

    /**
     * bringToFront keeps the header, profile image and close button drawn above the list within
     * their parent.
     */
    private void setupSlider() {
        // ADAPTER FOR DRAWELAYOUT, LOAD THE SLIDE LIST
        mSliderAdapter = new SliderAdapter(mContext);
        mDrawerList.setAdapter(mSliderAdapter);
        listHeaderView.bringToFront();
        profileImage.bringToFront();
        drawerCloseBtn.bringToFront();
    }

    /**
     * The timer emits once after 1500 ms; in RxJava 1 Observable.timer runs on the computation
     * scheduler by default, so checkTutorialStatus starts off the main thread.
     */
    private void callCheckTutorialStatus() {
        // Check the tutorial status after a short delay
        Observable.timer(1500L, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                checkTutorialStatus();
            }
        });
    }

    /**
     * Only customers are checked. If the server reports the tutorial for this app version as
     * unread, TutorialActivity starts with request code TUTORIAL, and onActivityResult turns its
     * RESULT_APP_MODULE extra into a page.
     */
    private void checkTutorialStatus() {
        if (DataManager.getInstance().isCustomer()) {
            DataManager.getInstance()
                .getUserTutorialStatus(Utils.getAppVersion(this))
                .subscribe(new Subscriber<GetUserTutorialStatus>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorHandling(e, null, false, false);
                    }

                    @Override
                    public void onNext(GetUserTutorialStatus getUserTutorialStatus) {
                        if (!getUserTutorialStatus.IsUserTutorialRead) {
                            Intent intent = new Intent();
                            intent.setClass(HomeActivity.this, TutorialActivity.class);
                            startActivityForResult(intent, OmniActivityRequest.TUTORIAL);
                        }
                    }
                });

        }

    }

    /**
     * Skipped for guests. The count is fetched for the logged-in user's StaffEmployeeNumber; of
     * the errors only an expired session is handled, by returning to login, and any other error
     * leaves the old count shown.
     */
    private void updateLeftMenuUnreadCount() {
        if (!DataManager.getInstance().isGuest()) {
            DataManager.getInstance()
                .getUnreadInvoiceCount(
                    DataManager.getInstance().getLoggedInUser().StaffEmployeeNumber)
                .subscribe(new Subscriber<GetUnreadInvoiceCountBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof OmniSessionTokenExpiredException) {
                            ErrorHandlingHelper.returnLoginActivityAsSessionExpire(
                                HomeActivity.this);
                        }
                    }

                    @Override
                    public void onNext(GetUnreadInvoiceCountBean unreadInvoiceCountBean) {

                        // Concatenating with an empty string turns the numeric count into text,
                        // for example 4 becomes "4".
                        mSliderAdapter.setMsgCount(
                            unreadInvoiceCountBean.UnreadInvoiceCount + "");
                        mSliderAdapter.notifyDataSetChanged();
                    }
                });
        }
    }

    /**
     * Returns true when the intent routed to a page. A PushMessageBean extra wins; otherwise an
     * AppPageBean extra is used, or failing that one derived from the activity; a found page is
     * mapped through AppPageTable to a fragment. Notifications are reset first on every call.
     */
    Boolean notificationIntentHandling(Intent intent) {

        Utils.resetNotifications(mContext);

        Bundle extra = intent.getExtras();
        if (extra == null) {
            // An intent without extras gets an empty Bundle, so the lookups below return null
            // instead of throwing.
            extra = new Bundle();
        }

        PushMessageBean notification = (PushMessageBean) extra.getSerializable(
            PushMessageBean.EXTRA);

        if (notification != null) {
            routePageByNotification(notification);
            // Returns true even when routePageByNotification opened nothing because role and
            // message type didn't match, so onCreate then skips the tutorial check.
            return true;
        }

        AppPageBean appPageBean = (AppPageBean) extra.getSerializable(
            AppPageBean.EXTRA_APP_PAGE);

        if (appPageBean == null) {
            appPageBean = AppPageBean.getAppPageFromActivity(this);
        }

        if (appPageBean != null) {
            Logger.d("AppPage:%s", appPageBean.toString());

            replaceFragment(AppPageTable.getFragmentByPage(
                    AppPageTable.getAppPage(appPageBean.appPageID), false,
                    appPageBean.firstParameter), null,
                true);

            return true;
        }

        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // a link's page is read from getIntent() (AppPageBean.getAppPageFromActivity)
        setIntent(intent);
        // The return value is ignored here: unlike onCreate, no tutorial check follows an intent
        // that routed nowhere.
        notificationIntentHandling(intent);
    }

    /**
     * Opens a page only when the message type fits the signed-in role: customer messages for
     * customers, therapist messages for therapists. A null fragment from MessageTypeHelper leaves
     * the current screen as it is.
     */
    private void routePageByNotification(PushMessageBean notification) {

        if ((DataManager.getInstance().isCustomer() && MessageType.isCustomerMessage(
            notification.getType())) || (DataManager.getInstance()
            .isTherapist() && MessageType.isTherapistMessage(notification.getType()))) {

            Fragment fragment = MessageTypeHelper.getFragmentFromPushMessage(notification);

            if (fragment != null) {
                replaceFragment(fragment, null, false);
            }
        }
    }

    /**
     * Returns to the home menu: hides the back arrow, refreshes the drawer header, shows the home
     * container and clears the selected conversation. BACK_TO_MENU also reaches this after a 500
     * ms delay.
     */
    public void rightHeaderClick() {
        displayBackButton(false, null);
        updateSliderData();
        showHomeMenu();
        setSelectedConversation(null);
    }

    /**
     * Shows exactly one of the back arrow and the drawer button. The listener is set even when the
     * arrow is hidden; onBackPressed clicks it only while the arrow is visible.
     */
    public void displayBackButton(Boolean isDisplay, View.OnClickListener onClickListener) {
        backArrowBtn.setVisibility(isDisplay ? View.VISIBLE : View.GONE);
        openSliderBtn.setVisibility(!isDisplay ? View.VISIBLE : View.GONE);
        backArrowBtn.setOnClickListener(onClickListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with registerReceiver in onResume, so pushes reach the fragments only while the
        // activity is in the foreground.
        unregisterReceiver(gcmBroadcastReceiver);
    }

    /**
     * Reads the logged-in user on each call, so the header reflects profile changes every time the
     * drawer opens. An empty nickname keeps the previous text and an empty image URL keeps the
     * previous image.
     */
    public void updateSliderData() {
        String nickName = DataManager.getInstance().getLoggedInUser().NickName;

        if (nickName != null && !nickName.isEmpty()) {
            userNameTv.setText(nickName);
        }

        String profileImageURL = DataManager.getInstance().getLoggedInUser().ProfileImageUrl;

        String sesseionToken = DataManager.getInstance().getLoggedInUser().getSessionToken();
        ImageLoader imgLoader = ImageLoader.getInstance();

        if (profileImageURL != null && !profileImageURL.equals("")) {
            try {

                // The token is appended with "&", so the stored image path must already contain a
                // query string. For example, Config.IMAGE_URL + "img?id=5" + "&sessionToken=abc". Any
                // failure leaves the previous image in place.
                String encodedProfileImageURL = Config.IMAGE_URL + profileImageURL
                    + "&sessionToken="
                    + sesseionToken;

                imgLoader.displayImage(encodedProfileImageURL, profileImage);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        Commons.hideKeyboardIfOpen(mContext, mDrawerLayout);

        // Only senders holding the c2dm SEND permission can deliver to this receiver, which limits
        // it to GCM broadcasts.
        registerReceiver(gcmBroadcastReceiver, new IntentFilter("com.google.android.c2dm.intent.RECEIVE"),
            "com.google.android.c2dm.permission.SEND", null);

        updateLeftMenuUnreadCount();

        // While the content frame is showing the home count is not refreshed here; showHomeMenu
        // refreshes it on the way back.
        if (isShowingHomeMenu()) {
            updateHomeFragmentCount();
        }

        updateBadgeNotificationCount();
    }

    /**
     * Asks the server to reset the badge count for customers and therapists; RxError.success() and
     * RxError.empty() are the handlers, so nothing here reads the result.
     */
    private void updateBadgeNotificationCount() {
        if (DataManager.getInstance().isCustomer() || DataManager.getInstance().isTherapist()) {
            DataManager.getInstance()
                .postUpdateResetCountNotification()
                .subscribe(RxError.success(),
                    RxError.empty());
        }
    }

    /**
     * Adds rather than replaces, tagged home_fragment, and the transaction adds no back stack
     * entry. showHomeMenu runs before the commit, so its count refresh finds no home fragment yet.
     */
    private void addDefaultFragments() {

        showHomeMenu();

        HomeFragment homeFragment = new HomeFragment();

            // FRAGMENT MANAGER //

            FragmentManager fm = getSupportFragmentManager();

            FragmentTransaction tr = fm.beginTransaction();

            tr.add(R.id.homeFragmentcontainer, homeFragment, "home_fragment");

            tr.commit();
    }

    /**
     * Each push goes to the content frame's fragment and the home container's fragment when they
     * are BaseFragments. The drawer count is refreshed only for Inbox messages, whose type is
     * compared as the module's value in text: if that value were 5, type "5" would match.
     */
    private BroadcastReceiver gcmBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).receivedPushNotification(intent);
            }

            fragment = getSupportFragmentManager().findFragmentById(R.id.homeFragmentcontainer);
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).receivedPushNotification(intent);
            }

            PushMessageBean pushMessageBean = PushMessageBean.getMessageFromIntent(intent);
            if (pushMessageBean != null && pushMessageBean.getType()
                .equals("" + AppModuleDictionary.AppModule.Inbox.getValue())) {
                updateLeftMenuUnreadCount();
            }
        }
    };

    @Override
    public void onBackPressed() {

        // When the header back arrow is visible, back runs whatever listener is on it; otherwise
        // an exit dialog appears, and confirming logs out analytics and then finishes.
        if (backArrowBtn != null && backArrowBtn.getVisibility() == View.VISIBLE) {
            backArrowBtn.performClick();
        } else {

            DialogHelper.showExitDialog(this, getString(R.string.exit_app_msg),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Commons.logoutAnalitics(HomeActivity.this);
                        HomeActivity.this.finish();
                    }
                });
        }
    }

    /**
     * Refreshes name and photo on every open and hides the keyboard before opening the drawer.
     */
    @OnClick(R.id.slider_open_Imgbtn)
    protected void leftMenuOpenClicked() {
        updateSliderData();
        Utils.hideKeypad(mContext);
        mDrawerLayout.openDrawer(drawerListParent);
    }

    @OnClick(R.id.header_right_Imgbtn)
    protected void headerRightButtonClicked() {
        Utils.hideKeypad(mContext);
        rightHeaderClick();
    }

    /**
     * The list header counts as position 0, so menu items arrive from 1. The drawer closes 250 ms
     * after the page switch has been requested.
     */
    @OnItemClick(R.id.drawer_list)
    protected void leftMenuItemClicked(AdapterView<?> parent, View view, int position, long id) {
        goOnFragment(position, view);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mDrawerLayout.closeDrawer(drawerListParent);
            }
        }, 250);
    }

    @OnClick(R.id.drawer_close_btn)
    protected void leftMenuCloseButtonClicked() {
        mDrawerLayout.closeDrawer(drawerListParent);
    }

    /**
     * Positions 1 to 3 depend on role: Result and My Treatment for customers only, Inbox for
     * customers and therapists; Setting at 4 is open to everyone. Any other position, including
     * the header at 0, does nothing. Each case records Google Analytics and an activity log entry
     * before switching.
     */
    private void goOnFragment(int pos, View mView) {

        switch (pos) {
            case 1: // Result
                if (DataManager.getInstance().isCustomer()) {
                    Commons.trackGoogleAnalytics(mContext, "Result", "Click_section", null, 0);
                    ActivityLogHelper.logActivity(this, "My Result Listing", "Home", 2, "eResult", "Menu",
                            "Click eResult menu");
                    enterTreatmentResultPage();
                }
                break;
            case 2: // go myTreatment
                if (DataManager.getInstance().isCustomer()) {
                    Commons.trackGoogleAnalytics(mContext, "Treatment", "Click_section", null, 0);
                    ActivityLogHelper.logActivity(this, "My Treatment Listing", "Home", 2, "myTreatment", "Menu",
                            "Click myTreatment menu");
                    enterMyTreatmentListPage();
                }
                break;
            case 3: // go Inbox
                if (DataManager.getInstance().isCustomer() || DataManager.getInstance()
                    .isTherapist()) {
                    Commons.trackGoogleAnalytics(mContext, "Inbox", "Click_section", null, 0);
                // Only the log wording depends on the login kind: Config.ISCUSTOMERLOGIN picks the
                // customer text.
                if (Config.ISCUSTOMERLOGIN){
                    ActivityLogHelper.logActivity(this, "Inbox Listing", "Home", 2, "Inbox", "Menu",
                            "Click inbox menu");
                }
                else {
                    ActivityLogHelper.logActivity(this, "Inbox", "Inbox", 2, "Inbox", "Menu",
                            "Click Inbox Side Menu Icon");
                }

                    enterInboxPage();
                }
                break;
            case 4: // go Setting
                Commons.trackGoogleAnalytics(mContext, "Setting", "Click_section", null, 0);
                ActivityLogHelper.logActivity(this, "Setting", "Home", 2, "Setting", "Menu",
                                "Click setting menu");
                enterSettingPage();
                break;
            default:
                break;
        }

    }

    protected void enterSettingPage() {
        // Unlike the other menu pages, Setting is tagged setting_fragment and passes false as the
        // third argument.
        replaceFragment(new SettingsFragment(), "setting_fragment", false);
    }

    protected void enterMyTreatmentListPage() {
        replaceFragment(new MyTreatmentFragment(), "workInProgressFragment", true);
    }

    protected void enterTreatmentResultPage() {
        replaceFragment(new ResultFragment(), null, true);
    }

    protected void enterInboxPage() {
        // Uses the five-argument overload: per the override below, true is isAllowStateLoss, false
        // means no back stack entry, and "inbox fragment" is the back stack name.
        replaceFragment(new InboxFragment(), null, true, false, "inbox fragment");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with activityStop in onStop so analytics sees this screen's visible span.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    protected void onStop() {

        EasyTracker.getInstance(this).activityStop(this);

        // The XMPP listeners are removed only while bound to the service; unbound, the service
        // reference isn't touched.
        if (xmppConnectionServiceBound) {
            xmppConnectionService.removeOnConversationListChangedListener();
            xmppConnectionService.removeOnAccountListChangedListener();
            xmppConnectionService.removeOnRosterUpdateListener();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The service's onDestroy is called directly while bound, before the base class tears down
        // the activity.
        if (xmppConnectionServiceBound) {
            xmppConnectionService.onDestroy();
        }
        super.onDestroy();

    }

    @Override
    public void onBackendConnected() {
        super.onBackendConnected();

        // Navigation is delayed by 400 ms through a Handler on the calling thread's looper, after
        // the base class's own connect handling.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                navigationForNotification();
            }
        }, 400);
    }

    /**
     * Three cases come from the CONVERSATION extra. A specific UUID selects its conversation, or
     * none if not found, and shows the conversation list in the content frame. The literal
     * CONVERSATION_LIST, in any case, reuses a fragment tagged conversation or opens the list with
     * nothing selected. With no extra, only an existing conversation fragment is refreshed. The
     * last two do nothing without accounts or conversations.
     */
    private void navigationForNotification() {

        String convToView = "";

        if (getIntent().getStringExtra(CONVERSATION) != null) {
            convToView = getIntent().getStringExtra(CONVERSATION);
        }
        if (!convToView.isEmpty() && !convToView.equalsIgnoreCase("CONVERSATION_LIST")) {

            for (int i = 0; i < conversationList.size(); i++) {
                // UUIDs are compared exactly and case-sensitively; the loop stops at the first
                // match.
                if (conversationList.get(i).getUuid().equals(convToView)) {
                    setSelectedConversation(conversationList.get(i));
                    break;
                }
            }

            swapConversationtoListFragment();
            showContainerContent();
        } else if (!convToView.isEmpty() && convToView.equalsIgnoreCase("CONVERSATION_LIST")) {
            if (xmppConnectionService.getAccounts().size() == 0) {

            } else if (conversationList.size() > 0) {

                final ConversationFragment selectedFragment =
                    (ConversationFragment) getSupportFragmentManager()
                        .findFragmentByTag(
                            "conversation");
                if (selectedFragment != null) {
                    selectedFragment.onBackendConnected();
                } else {
                    setSelectedConversation(null);
                    swapConversationtoListFragment();
                    showContainerContent();
                }
                ExceptionHelper.checkForCrash(this, xmppConnectionService);
            }

        } else {
            if (xmppConnectionService.getAccounts().size() == 0) {

            } else if (conversationList.size() > 0) {
                final Fragment selectedFragment = getSupportFragmentManager().findFragmentByTag("conversation");
                if (selectedFragment != null) {
                    if (selectedFragment instanceof ConversationFragment) {
                        ((ConversationFragment) selectedFragment).onBackendConnected();
                    }
                }

                ExceptionHelper.checkForCrash(this, xmppConnectionService);
            }

        }

        // Removed after every branch, so a later backend reconnect does not navigate a second
        // time, even if the UUID was not found.
        getIntent().removeExtra(CONVERSATION);
    }

    /**
     * A generic action other than NONE wins and ends handling. Otherwise a tutorial result opens
     * the chosen app module, and a browser result parses its scheme extra into an app page and
     * opens it unless the active fragment is already of that class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (OmniActivityGenericAction.isGenericActionExist(data)) {
            OmniActivityGenericAction.ActivityGenericAction action =
                OmniActivityGenericAction.getActionFromIntent(data);
            if (action != OmniActivityGenericAction.ActivityGenericAction.NONE) {
                handleHomeMenuAction(action);
                return;
            }
        }

        if (requestCode == OmniActivityRequest.TUTORIAL && resultCode == RESULT_OK) {
            // With the extra absent, Unknown's value is used; handleAppModuleCall opens nothing
            // when the dictionary returns no fragment.
            int appModuleId = data.getIntExtra(RESULT_APP_MODULE, AppModuleDictionary.AppModule.Unknown.getValue());
            handleAppModuleCall(appModuleId);
        }

        if (requestCode == OmniActivityRequest.BROWSER && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }

            String scheme = data.getStringExtra(ExternalBrowserActivity.EXTRA_SCHEME);
            Uri uri = Uri.parse(scheme);
            AppPageBean appPageBean = AppPageBean.getAppPageFromUri(uri);

            Fragment fragment = AppPageTable.getFragmentByPage(
                    AppPageTable.getAppPage(appPageBean.appPageID), true, appPageBean.firstParameter);

            if (fragment != null) {
                // Comparing class names keeps a link to the page already on screen from stacking a
                // second copy, for example a link to the Inbox while the Inbox is open.
                if (!getActiveFragment().getClass().getName().equals(fragment.getClass().getName())) {
                    replaceFragment(fragment, null, true);
                }
            }
        }
    }

    private void handleHomeMenuAction(OmniActivityGenericAction.ActivityGenericAction action) {
        // Only BACK_TO_MENU is acted on; the timer is observed on the main thread because
        // rightHeaderClick changes views.
        switch (action) {
            case BACK_TO_MENU:
                Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            rightHeaderClick();
                        }
                    });
                break;
        }
    }

    private void handleAppModuleCall(int appModuleId) {
        AppModuleDictionary.AppModule appModule = AppModuleDictionary.getAppModuleById(appModuleId);
        Fragment fragment = AppModuleDictionary.getFragmentByModule(appModule);
        if (fragment != null) {
            replaceFragment(fragment, null, true);
        }
    }

    /**
     * The top bar shows only together with the content frame; hideContainerContent reverses all
     * three.
     */
    public void showContainerContent() {
        containerLayout.setVisibility(View.VISIBLE);
        homeFmContainer.setVisibility(View.GONE);
        topBar.setVisibility(View.VISIBLE);
    }

    public void hideContainerContent() {
        homeFmContainer.setVisibility(View.VISIBLE);
        containerLayout.setVisibility(View.GONE);
        topBar.setVisibility(View.GONE);
        // The home menu always hides the live chat button.
        setLiveChatVisible(false);
    }

    /**
     * Points analytics tracking at this activity before showing the home container, then refreshes
     * the home fragment's count.
     */
    public void showHomeMenu() {
        GenericDataTracker.getInstance().updateCurrentAppModule(this);
        hideContainerContent();
        updateHomeFragmentCount();
    }

    public void updateHomeFragmentCount() {
        // Null before the commit in addDefaultFragments has run, since commit is asynchronous; the
        // call then does nothing.
        HomeFragment fragment = (HomeFragment) getSupportFragmentManager().findFragmentById(R.id.homeFragmentcontainer);
        if (fragment != null) {
            fragment.updateCount();
        }
    }

    /**
     * The home container's visibility is the single flag for which mode is active; onResume relies
     * on it.
     */
    public Boolean isShowingHomeMenu() {
        return homeFmContainer.getVisibility() == View.VISIBLE;
    }
    
    public void updateHeader(String menuText) {
        headerTextview.setText(menuText);
    }

    public void updateHeader(int menuTextId) {
        headerTextview.setText(menuTextId);
    }

    /**
     * The listener keeps state between calls: savedCount is the previous entry count, and
     * fragmentClassNameOfPopBackStack is set only when the header back button pops. A drop with a
     * recorded name, for example 2 to 1 after tapping back, makes the now-current fragment end
     * live chat, restore its button visibility and learn the popped class name, and updates
     * tracking. Pops from other sources leave the name null and skip this.
     */
    private void addBackStackHandlingListener(final FragmentManager fragmentManager, final HomeActivity activity,
        final int contentFrameResId) {
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {

            int savedCount = 0;
            String fragmentClassNameOfPopBackStack = null;

            @Override
            public void onBackStackChanged() {
                int currentCount = fragmentManager.getBackStackEntryCount();

                // With no entries the header button reverts; otherwise a fresh click handler is
                // installed on every change.
                if (currentCount == 0) {
                    OmniHelper.setBackButton(activity, false, null);
                }
                else {
                    // update header back button
                    OmniHelper.setBackButton(activity, true, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // The class is captured before popping, because afterwards the frame
                            // holds the previous page.
                            Fragment fr = fragmentManager.findFragmentById(contentFrameResId);
                            String name = fr.getClass().getName();

                            fragmentClassNameOfPopBackStack = name;
                            fragmentManager.popBackStack();
                        }
                    });
                }

                Logger.d("onBackStackChanged current Count : %d, previous Count:%d, from Fragment : %s", currentCount,
                    savedCount, fragmentClassNameOfPopBackStack);


                if (savedCount > currentCount && fragmentClassNameOfPopBackStack != null) {
                    Fragment currentFragment = fragmentManager.findFragmentById(contentFrameResId);
                    GenericDataTracker.getInstance().updateCurrentAppModule(currentFragment);
                    if (currentFragment instanceof BaseFragment) {
                        ((BaseFragment) currentFragment).endLiveChat();
                        setLiveChatVisible(((BaseFragment) currentFragment).isShowLiveChat());
                    }
                    if (currentFragment instanceof FragmentManagerCallback) {
                        ((FragmentManagerCallback) currentFragment).popFromFragment(fragmentClassNameOfPopBackStack);
                    }
                    fragmentClassNameOfPopBackStack = null;
                }

                // Updated on every change, rises included, so the next comparison uses the latest
                // count.
                savedCount = currentCount;
            }
        });
    }

    public void setDrawerSwipeLocked(boolean isLocked) {
        if (isLocked) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        else {
            // LOCK_MODE_UNDEFINED returns to the layout's default lock mode rather than forcing
            // the drawer unlocked.
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
        }
    }

    /**
     * The button shows only when asked for, when the user's LiveChat permission is not Inactive
     * and a license is set. Each call sets up a click subscription; throttleFirst drops taps
     * within 500 ms of an accepted one. A tap lets the active BaseFragment react, then opens a
     * chat page built from the license, "0", the name joined to the member code, and the email.
     */
    public void setLiveChatVisible(Boolean isVisible) {
        if (DataManager.getInstance().getLoggedInUser().getFunctionPermission(
            FunctionPermissionConstant.LiveChat.getValue()) != FunctionPermissionAction.Inactive && !
            TextUtils.isEmpty(Config.LIVECHAT_LICENSE) && isVisible) {
            liveChatButton.setVisibility(View.VISIBLE);
        }
        else {
            liveChatButton.setVisibility(View.GONE);
        }

        RxView.clicks(liveChatButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (getActiveFragment() instanceof BaseFragment) {
                    BaseFragment fragment = (BaseFragment) getActiveFragment();
                    fragment.showLiveChat();
                }
                // navigate to live chat
                replaceFragmentInStack(
                    ChatBrowserFragment.newInstance(Config.LIVECHAT_LICENSE, "0",
                        DataManager.getInstance().getLoggedInUser().Name +
                            DataManager.getInstance().getLoggedInUser().MemberCode, DataManager.getInstance()
                            .getLoggedInUser().EmailId));
            }
        });
    }

    @Override
    public void replaceFragment(Fragment fragment, String tag, Boolean isAllowStateLoss,
        Boolean isAddToBackStack, String backStackName) {

        // Both overrides only delegate to the base class with the same arguments.
        super.replaceFragment(fragment, tag, isAllowStateLoss, isAddToBackStack, backStackName);
    }

    @Override
    public void replaceFragmentInStack(Fragment fragment) {
        super.replaceFragmentInStack(fragment);
    }

}
