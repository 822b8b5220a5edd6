package hk.torrenor.omni.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import hk.torrenor.common.helper.OmniHelper;
import hk.torrenor.data.constant.FunctionPermissionConstant;
import hk.torrenor.omni.affiliate.fragment.AffiliateHomeFragment;
import hk.torrenor.omni.booking.fragment.BookingTreatmentFragment;
import hk.torrenor.omni.calendar.fragment.CalenderFragment;
import hk.torrenor.omni.calendar.fragment.TherapistCalendarFragment;
import hk.torrenor.omni.chat.fragment.ChatFragments;
import hk.torrenor.omni.contact.fragment.ContactUsFragment;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.customeview.AutoScrollViewPager;
import hk.torrenor.omni.customeview.CirclePageIndicator;
import hk.torrenor.omni.feedback.fragment.FeedbackFragment;
import hk.torrenor.omni.general.Config;
import hk.torrenor.omni.general.fragment.BaseFragment;
import hk.torrenor.omni.general.fragment.WebFragment;
import hk.torrenor.omni.home.HomeMenuItem;
import hk.torrenor.omni.home.HomeMenuItem.HomeMenuType;
import hk.torrenor.omni.home.view.HomeMenuViewHolder;
import hk.torrenor.omni.myinfo.fragment.BodyFragment;
import hk.torrenor.omni.news.fragment.NewsFragments;
import hk.torrenor.omni.reminder.fragment.TreatmentReminderFragment;
import hk.torrenor.omni.service.fragment.ServiceFragment;
import hk.torrenor.omni.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.external.GetOmniLandingPageBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetTotalUnreadChatMessageCountBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetUnreadReminderCountBean;
import omni.neo.hk.omniapiservice.v4.omniEnum.FunctionPermissionAction;

import rx.Subscriber;

/**
 * The home menu: a grid of module cells. Each cell is enabled or dimmed for the user's role, cells
 * on the hide list are left out, and a tap opens that module in the content frame. It also loads
 * the master tables the modules read, and the unread counts shown on the cells.
 */
public class HomeFragment extends BaseFragment {

    @Nullable
    @BindView(R.id.viewPager)
    ViewPager homeBannerViewPager;
    @Nullable
    @BindView(R.id.circlePageIndicator)
    CirclePageIndicator circlePageIndicator;
    @Nullable
    @BindView(R.id.homeSliderMenuListVw)
    ListView menuListView;
    @Nullable
    @BindView(R.id.pager)
    AutoScrollViewPager viewPager;
    @BindViews({R.id.menuItem01, R.id.menuItem02, R.id.menuItem03, R.id.menuItem04, R.id.menuItem05,
            R.id.menuItem06, R.id.menuItem07, R.id.menuItem08, R.id.menuItem09, R.id.menuItem10})
    List<View> menuItemViews;

    /**
     * The shown items, in cell order: item i sits in menuItemViews.get(i).
     */
    private List<HomeMenuItem> menuItems = new ArrayList<>();
    private List<HomeMenuViewHolder> cellHolders = new ArrayList<>();
    private Map<HomeMenuType, HomeMenuViewHolder> menuViewHolders = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mainView = inflater.inflate(R.layout.home_fragment, container, false);
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cellHolders.clear();
        for (View cell : menuItemViews) {
            cellHolders.add(new HomeMenuViewHolder(cell));
        }
        setupMenu();

        // Feedback, Contact Us and the chat cell read the master tables, so they are brought up to
        // date here. The menu is built again afterwards for the chat switch they carry.
        OmniHelper.updateSupportInfo(false, getActivity(), new Subscriber<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                errorHandling(e, null, false, false);
            }

            @Override
            public void onNext(Void aVoid) {
                if (getView() != null) {
                    setupMenu();
                }
            }
        });
    }

    /**
     * The home menu has its own container, so creating its view must not switch the activity to
     * the content frame as other pages do.
     */
    @Override
    protected void showContainerContent() {
    }

    private void setupMenu() {
        HomeMenuItem.setupDisableList(getActivity());

        List<HomeMenuItem> allItems = new ArrayList<>();
        allItems.add(new HomeMenuItem(R.drawable.home_menu_myinfo, getString(R.string.bodyPageTitle), HomeMenuType.MyInfo));
        allItems.add(new HomeMenuItem(R.drawable.home_menu_booking, getString(R.string.booking_header_title), HomeMenuType.BookingTreatment));
        allItems.add(new HomeMenuItem(R.drawable.home_menu_calendar, getString(R.string.calender), HomeMenuType.Calendar));
        allItems.add(new HomeMenuItem(R.drawable.home_menu_reminder, getString(R.string.txt_treatment_reminder_title), HomeMenuType.BookingReminder));
        allItems.add(new HomeMenuItem(R.drawable.home_menu_chat, getString(R.string.eChat), HomeMenuType.ChatRoom));
        allItems.add(new HomeMenuItem(R.drawable.home_menu_news, getString(R.string.news), HomeMenuType.News));
        allItems.add(new HomeMenuItem(R.drawable.home_menu_service, getString(R.string.service), HomeMenuType.Service));
        allItems.add(new HomeMenuItem(R.drawable.home_menu_feedback, getString(R.string.txt_home_treatment_feedback), HomeMenuType.Feedback));
        allItems.add(new HomeMenuItem(R.drawable.home_menu_contact, getString(R.string.txt_home_treatment_contact_us), HomeMenuType.ContactUs));
        allItems.add(new HomeMenuItem(R.drawable.home_menu_uat, "UAT Test", HomeMenuType.UatTest));
        allItems.add(new HomeMenuItem(R.drawable.home_menu_affiliate, getString(R.string.menu_affiliate), HomeMenuType.Affiliate));

        menuItems.clear();
        for (HomeMenuItem item : allItems) {
            if (item.homeMenuType == HomeMenuType.Affiliate && DataManager.getInstance().getLoggedInUser()
                    .getFunctionPermission(FunctionPermissionConstant.MainMenuAffiliate.getValue()) == FunctionPermissionAction.Disabled) {
                item.isCustomerDisplay = false;
                item.isTherapistDisplay = false;
                item.isGuestDisplay = false;
            }
            if (!item.isHide) {
                menuItems.add(item);
            }
        }

        // Cells beyond the shown items stay hidden. A cell keeps its badges when the menu is set up
        // again, since the item order does not change.
        menuViewHolders.clear();
        String role = DataManager.getInstance().getLoggedInUser().UserRole;
        int shownCount = Math.min(menuItems.size(), menuItemViews.size());
        for (int i = 0; i < menuItemViews.size(); i++) {
            View cell = menuItemViews.get(i);
            if (i < shownCount) {
                HomeMenuViewHolder holder = cellHolders.get(i);
                holder.setup(i, menuItems.get(i), role);
                holder.setupUnderLine(i, shownCount);
                menuViewHolders.put(menuItems.get(i).homeMenuType, holder);
                cell.setVisibility(View.VISIBLE);
            } else {
                cell.setVisibility(View.GONE);
            }
        }
    }

    @Optional
    @OnClick({R.id.menuItem01, R.id.menuItem02, R.id.menuItem03, R.id.menuItem04, R.id.menuItem05,
            R.id.menuItem06, R.id.menuItem07, R.id.menuItem08, R.id.menuItem09, R.id.menuItem10})
    void menuItemClicked(View view) {
        int index = menuItemViews.indexOf(view);
        // A dimmed cell is disabled for this role and opens nothing.
        if (index < 0 || index >= menuItems.size() || !view.isEnabled()) {
            return;
        }
        replaceFragment(getModuleFragment(menuItems.get(index).homeMenuType));
    }

    private Fragment getModuleFragment(HomeMenuType type) {
        switch (type) {
            case MyInfo:
                return new BodyFragment();
            case BookingTreatment:
                return new BookingTreatmentFragment();
            case Calendar:
                return DataManager.getInstance().isTherapist() ? new TherapistCalendarFragment() : new CalenderFragment();
            case BookingReminder:
                return new TreatmentReminderFragment();
            case ChatRoom:
                return new ChatFragments();
            case News:
                return new NewsFragments();
            case Service:
                return new ServiceFragment();
            case Feedback:
                return new FeedbackFragment();
            case ContactUs:
                return new ContactUsFragment();
            case UatTest:
                return new WebFragment();
            default:
                return AffiliateHomeFragment.newInstance();
        }
    }

    /**
     * Tapping the logo refreshes the counts.
     */
    @Optional
    @OnClick({R.id.logoImage, R.id.testButton})
    void headerTitleClicked() {
        updateCount();
    }

    /**
     * Refreshes the unread counts on the cells. The activity may call it before the view exists,
     * and then it does nothing. Guests have no counts.
     */
    public void updateCount() {
        if (menuViewHolders.isEmpty() || DataManager.getInstance().isGuest()) {
            return;
        }

        if (DataManager.getInstance().isCustomer()) {
            DataManager.getInstance().getUnreadReminderCount().subscribe(new Subscriber<GetUnreadReminderCountBean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    errorHandling(e, null, false, false);
                }

                @Override
                public void onNext(GetUnreadReminderCountBean bean) {
                    HomeMenuViewHolder holder = menuViewHolders.get(HomeMenuType.BookingReminder);
                    if (holder != null) {
                        holder.updateNotificationCount(bean.BookingReminderCount);
                        holder.updateHeartCount(bean.PreTreatmentCount + bean.PostTreatmentCount);
                    }
                }
            });
        }

        DataManager.getInstance().getTotalUnreadChatMessageCount().subscribe(new Subscriber<GetTotalUnreadChatMessageCountBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                errorHandling(e, null, false, false);
            }

            @Override
            public void onNext(GetTotalUnreadChatMessageCountBean bean) {
                HomeMenuViewHolder holder = menuViewHolders.get(HomeMenuType.ChatRoom);
                if (holder != null) {
                    holder.updateNotificationCount(bean.UnreadChatMessageCount);
                }
            }
        });

        DataManager.getInstance().getOmniLandingPage(Utils.getAppVersion(getActivity()), OmniHelper.getDeviceToken())
                .subscribe(new Subscriber<GetOmniLandingPageBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorHandling(e, null, false, false);
                    }

                    @Override
                    public void onNext(GetOmniLandingPageBean bean) {
                        // The landing page is where the live chat licence comes from.
                        Config.LIVECHAT_LICENSE = bean.liveChatLicenseID;
                        HomeMenuViewHolder newsHolder = menuViewHolders.get(HomeMenuType.News);
                        if (newsHolder != null) {
                            newsHolder.updateNotificationCount(bean.unreadNewsCount);
                        }
                        HomeMenuViewHolder affiliateHolder = menuViewHolders.get(HomeMenuType.Affiliate);
                        if (affiliateHolder != null) {
                            affiliateHolder.updateNotificationCount(bean.unreadAffiliateNotificationCount);
                        }
                    }
                });
    }

    /**
     * A push can change any count, so the counts are read again.
     */
    @Override
    public void receivedPushNotification(Intent intent) {
        updateCount();
    }
}
