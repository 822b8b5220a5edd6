/*
 * Maps app screens (activities, fragments and one dialog) to a numbered module, and maps modules
 * back to an entry fragment and a tracking category. getAppModule classifies an object by
 * instanceof tests, and getAppModuleById turns a stored number back into a module.
 * getFragmentByModule builds a module's entry fragment, and getActionCategory and
 * getCategoryString give the ActionCategory used for tracking.
 * GenericDataTracker.updateCurrentAppModule relies on getAppModule to follow which module the user
 * is in.
 */
package hk.torrenor.data.tracking;

import android.support.v4.app.Fragment;

import hk.torrenor.omni.affiliate.fragment.AffiliateGiftDetailFragment;
import hk.torrenor.omni.affiliate.fragment.AffiliateGiftListFragment;
import hk.torrenor.omni.affiliate.fragment.AffiliateHomeFragment;
import hk.torrenor.omni.affiliate.fragment.AffiliateMemberPointFragment;
import hk.torrenor.omni.affiliate.fragment.AffiliateQuestionFragment;
import hk.torrenor.omni.affiliate.fragment.AffiliateReceiptFragment;
import hk.torrenor.omni.affiliate.fragment.AffiliateRedemptionStatusFragment;
import hk.torrenor.omni.affiliate.fragment.AffiliateReferFriendFragment;
import hk.torrenor.omni.affiliate.fragment.AffiliateReferralRecordFragment;
import hk.torrenor.omni.affiliate.fragment.AffiliateSuggestListFragment;
import hk.torrenor.omni.booking.fragment.BookingFilterResultFragment;
import hk.torrenor.omni.booking.fragment.BookingSelectionDialog;
import hk.torrenor.omni.booking.fragment.BookingTreatmentFragment;
import hk.torrenor.omni.calendar.activity.CalendarDetailActivity;
import hk.torrenor.omni.calendar.fragment.CalenderFragment;
import hk.torrenor.omni.calendar.fragment.TherapistCalendarFragment;
import hk.torrenor.omni.chat.activity.ChatRoomActivity;
import hk.torrenor.omni.chat.fragment.ChatFragments;
import hk.torrenor.omni.chat.fragment.ConversationFragment;
import hk.torrenor.omni.contact.fragment.ContactUsFragment;
import hk.torrenor.omni.feedback.fragment.FeedbackFragment;
import hk.torrenor.omni.general.fragment.BaseFragment;
import hk.torrenor.omni.home.activity.HomeActivity;
import hk.torrenor.omni.home.fragment.HomeFragment;
import hk.torrenor.omni.inbox.activity.InboxDetailActivity;
import hk.torrenor.omni.inbox.activity.InboxDetailWithoutPdf;
import hk.torrenor.omni.inbox.activity.InboxpdfOpen;
import hk.torrenor.omni.inbox.fragment.InboxFragment;
import hk.torrenor.omni.login.activity.LoginActivity;
import hk.torrenor.omni.myinfo.fragment.BodyFragment;
import hk.torrenor.omni.myinfo.fragment.InbodyDetailFragment;
import hk.torrenor.omni.myinfo.fragment.InbodyFragment;
import hk.torrenor.omni.myinfo.fragment.SkinCVDetailFragment;
import hk.torrenor.omni.myinfo.fragment.SkinCVFragment;
import hk.torrenor.omni.news.fragment.NewsDetailFragment;
import hk.torrenor.omni.news.fragment.NewsFragments;
import hk.torrenor.omni.overview.activity.TreatmentDetail;
import hk.torrenor.omni.overview.fragment.MyTreatmentFragment;
import hk.torrenor.omni.progress.activity.ClipViewActivity;
import hk.torrenor.omni.progress.activity.ResultCompaireActivity;
import hk.torrenor.omni.progress.activity.ScreenCaptureActivity;
import hk.torrenor.omni.progress.activity.ViewAlbumImage;
import hk.torrenor.omni.progress.fragment.ResultFragment;
import hk.torrenor.omni.reminder.activity.FeedbackTreatmentActivity;
import hk.torrenor.omni.reminder.fragment.TreatmentReminderFragment;
import hk.torrenor.omni.service.fragment.ServiceFragment;
import hk.torrenor.omni.settings.activity.CropImageActivity;
import hk.torrenor.omni.settings.activity.SettingsDetailActivity;
import hk.torrenor.omni.settings.fragment.SettingsFragment;
import hk.torrenor.omni.splash.activity.SplashActivity;

/**
 * Holds only static lookups and keeps no state of its own.
 */
public class AppModuleDictionary {
    /**
     * Each constant's number equals its position in the declaration, from 0 to 17.
     * getAppModuleById indexes values() with that number, so any new constant must be appended
     * with the next number, or lookups return the wrong module.
     */
    public enum AppModule{
        /**
         * Number 0 and position 0; the result for unrecognised objects and for out-of-range ids.
         */
        Unknown(0),
        /**
         * Reached from both the login screen and the splash screen.
         */
        Login(1),
        Home(2),
        Booking(3),
        Calendar(4),
        Reminder(5),
        Chat(6),
        News(7),
        Service(8),
        Feedback(9),
        Contact(10),
        Progress(11),
        Overview(12),
        Inbox(13),
        Setting(14),
        /**
         * SkinCV and Inbody stay separate modules here, but below they share one fragment and one
         * category.
         */
        SkinCV(15),
        Inbody(16),
        /**
         * Highest number; getAppModuleById maps any id above it to Unknown.
         */
        Affiliate(17);
        /**
         * Stable number for the module, returned by getAppModuleId.
         */
        private int value;

        public int getValue() {
            return value;
        }

        AppModule(int value) {
            this.value = value;
        }
    }

    /**
     * Tests the object against each screen class in turn and returns the first module that
     * matches; subclasses of a listed class match too. Anything not listed, including null, fails
     * every instanceof test and falls through to Unknown. For example, a ConversationFragment
     * fails the Login, Home, Booking, Calendar and Reminder tests and returns Chat.
     */
    public static AppModule getAppModule(Object object){
        // The order of the tests only matters when one listed class extends another class listed
        // under a different module; in that case the earlier module wins.
        return (object instanceof LoginActivity || object instanceof SplashActivity) ? AppModule.Login
                : (object instanceof HomeFragment || object instanceof HomeActivity) ? AppModule.Home
                : (object instanceof BookingTreatmentFragment
                || object instanceof BookingFilterResultFragment
                || object instanceof BookingSelectionDialog
                ) ? AppModule.Booking
                : (object instanceof TherapistCalendarFragment
                || object instanceof CalenderFragment
                || object instanceof CalendarDetailActivity) ? AppModule.Calendar
                : (object instanceof FeedbackTreatmentActivity
                || object instanceof TreatmentReminderFragment) ? AppModule.Reminder
                : (object instanceof ChatRoomActivity
                || object instanceof ChatFragments
                || object instanceof ConversationFragment) ? AppModule.Chat
                : (object instanceof NewsFragments
                || object instanceof NewsDetailFragment) ? AppModule.News
                : object instanceof ServiceFragment ? AppModule.Service
                : object instanceof FeedbackFragment ? AppModule.Feedback
                : object instanceof ContactUsFragment ? AppModule.Contact
                : (object instanceof ResultFragment
                || object instanceof ClipViewActivity
                || object instanceof ResultCompaireActivity
                || object instanceof ScreenCaptureActivity
                || object instanceof ViewAlbumImage
                ) ? AppModule.Progress
                : (object instanceof MyTreatmentFragment
                || object instanceof TreatmentDetail) ? AppModule.Overview
                : (object instanceof InboxFragment
                || object instanceof InboxDetailActivity
                || object instanceof InboxDetailWithoutPdf
                || object instanceof InboxpdfOpen
                ) ? AppModule.Inbox
                : (object instanceof SettingsFragment
                || object instanceof CropImageActivity
                || object instanceof SettingsDetailActivity
                ) ? AppModule.Setting
                : (object instanceof SkinCVFragment
                || object instanceof SkinCVDetailFragment
                ) ? AppModule.SkinCV
                : (object instanceof InbodyFragment
                || object instanceof InbodyDetailFragment
                ) ? AppModule.Inbody
                : (object instanceof AffiliateHomeFragment
                || object instanceof AffiliateGiftDetailFragment
                || object instanceof AffiliateGiftListFragment
                || object instanceof AffiliateMemberPointFragment
                || object instanceof AffiliateQuestionFragment
                || object instanceof AffiliateReceiptFragment
                || object instanceof AffiliateRedemptionStatusFragment
                || object instanceof AffiliateReferFriendFragment
                || object instanceof AffiliateReferralRecordFragment
                || object instanceof AffiliateSuggestListFragment
                ) ? AppModule.Affiliate
                : AppModule.Unknown;
    }

    /**
     * Shortcut for the module's number; for example, an InboxFragment gives Inbox, which is 13.
     */
    public static int getAppModuleId(Object obj) {
        return getAppModule(obj).getValue();
    }

    /**
     * Reverses getAppModuleId by using each constant's number as its array position. Id 17 gives
     * Affiliate, and any id of 18 or more falls back to values()[0], which is Unknown.
     */
    public static AppModule getAppModuleById(int id) {
        return id >= AppModule.values().length? AppModule.values()[0] : AppModule.values()[id];
    }

    /**
     * Builds a new entry fragment for the module on each call. Login and Unknown have no case, so
     * they return null, and callers must handle that. SkinCV and Inbody share one BodyFragment.
     */
    public static Fragment getFragmentByModule(AppModule appModule) {
        // Holding the result as BaseFragment means every case must create a BaseFragment subtype;
        // returning it as a support Fragment compiles because BaseFragment is one.
        BaseFragment fragment = null;
        switch (appModule) {
            case Affiliate:
                // Affiliate is built through its factory method rather than through a constructor.
                fragment = AffiliateHomeFragment.newInstance();
                break;
            case Home:
                fragment = new HomeFragment();
                break;
            case Booking:
                fragment = new BookingTreatmentFragment();
                break;
            case Calendar:
                fragment = new CalenderFragment();
                break;
            case Reminder:
                fragment = new TreatmentReminderFragment();
                break;
            case Chat:
                fragment = new ChatFragments();
                break;
            case News:
                fragment = new NewsFragments();
                break;
            case Service:
                fragment = new ServiceFragment();
                break;
            case Feedback:
                fragment = new FeedbackFragment();
                break;
            case Contact:
                fragment = new ContactUsFragment();
                break;
            case Progress:
                fragment = new ResultFragment();
                break;
            case Overview:
                fragment = new MyTreatmentFragment();
                break;
            case Inbox:
                fragment = new InboxFragment();
                break;
            case Setting:
                fragment = new SettingsFragment();
                break;
            // Falls through to Inbody, so both modules open the same fragment.
            case SkinCV:
            case Inbody:
                fragment = new BodyFragment();
                break;
        }
        return fragment;
    }

    /**
     * Text form of getActionCategory; for example, Booking gives "eBooking", and Login gives the
     * empty string of ActionCategory.Unknown.
     */
    public static String getCategoryString(AppModule appModule) {
        return getActionCategory(appModule).getValue();
    }

    /**
     * Maps each module to the category used in tracking events. Several names differ between the
     * two enums: Booking maps to eBooking, Chat to eChat, Progress to eResult and Overview to
     * myTreatment.
     */
    public static ActionCategory getActionCategory(AppModule appModule) {
        // The null starting value is always replaced, because the default branch covers every
        // module without its own case.
        ActionCategory actionCategory = null;
        switch (appModule) {
            case Affiliate:
                actionCategory = ActionCategory.Affiliate;
                break;
            case Home:
                actionCategory = ActionCategory.Home;
                break;
            case Booking:
                actionCategory = ActionCategory.eBooking;
                break;
            case Calendar:
                actionCategory = ActionCategory.Calendar;
                break;
            case Reminder:
                actionCategory = ActionCategory.Reminder;
                break;
            case Chat:
                actionCategory = ActionCategory.eChat;
                break;
            case News:
                actionCategory = ActionCategory.News;
                break;
            case Service:
                actionCategory = ActionCategory.Service;
                break;
            case Feedback:
                actionCategory = ActionCategory.Feedback;
                break;
            case Contact:
                actionCategory = ActionCategory.Contact;
                break;
            case Progress:
                actionCategory = ActionCategory.eResult;
                break;
            case Overview:
                actionCategory = ActionCategory.myTreatment;
                break;
            case Inbox:
                actionCategory = ActionCategory.Inbox;
                break;
            case Setting:
                actionCategory = ActionCategory.Setting;
                break;
            // Both modules report under one shared category, MyInfo, whose text is "My Info".
            case SkinCV:
            case Inbody:
                actionCategory = ActionCategory.MyInfo;
                break;
            // Reached by Login and Unknown.
            default:
                actionCategory = ActionCategory.Unknown;
        }
        return actionCategory;
    }

}
