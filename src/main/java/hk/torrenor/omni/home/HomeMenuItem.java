/*
 * Models one home menu entry and decides, for each user role, whether it is shown as enabled.
 * setupDisableList must run first: it fills four static lists from integer array resources, and
 * the constructor looks up the entry type's number in each of them, so calling the constructor
 * before that meets null lists. An entry is displayed for a role unless its number is in that
 * role's list, and is hidden if its number is in the hide list. For the chat room entry, the
 * constructor then overrides all three role flags from the chat-disabled system parameter that
 * DataManager loads.
 */
package hk.torrenor.omni.home;

import android.content.Context;

import hk.torrenor.omni.customer.R;

import java.util.ArrayList;
import java.util.List;

import omni.neo.hk.datamanager.DataManager;

public class HomeMenuItem {

    public int icon;
    public String title;
    /**
     * Starts false, so no red dot shows until something sets it.
     */
    public Boolean isShowRedDot = false;
    // Customer, Therapist, Guest, invisible
    public Boolean isCustomerDisplay, isTherapistDisplay, isGuestDisplay, isHide;
    public HomeMenuType homeMenuType;

    /**
     * Leaves the role flags, the hide flag and the type null.
     */
    public HomeMenuItem(){

    }

    public HomeMenuItem(int icon, String title, HomeMenuType homeMenuType) {
        this.icon = icon;
        this.title = title;

        // Lookups use the type's own number, not its ordinal. For example, if
        // homeMenuCustomerDisableList holds 4, a ChatRoom entry (4) gets isCustomerDisplay false.
        this.isCustomerDisplay = !(customerDisableList.contains(homeMenuType.value));
        this.isTherapistDisplay = !(therapistDisableList.contains(homeMenuType.value));
        this.isGuestDisplay = !(guestDisableList.contains(homeMenuType.value));
        isHide = itemHideList.contains(homeMenuType.value);

        this.homeMenuType = homeMenuType;

        // ChatRoom
        if (homeMenuType == HomeMenuType.ChatRoom) {
            // Because this runs after the list lookups, the chat parameter always wins over the
            // resource lists for ChatRoom. A null value here would fail when it is unboxed in
            // setupDisplayByChatDisable.
            Boolean chatDisable = DataManager.getInstance().loadSystemParameterInfo().IsChatDisabled;
            setupDisplayByChatDisable(chatDisable);
        }
    }

    /**
     * Replaces the role flags outright. Disabled turns all three off; enabled turns customer and
     * therapist on, but guest always stays off.
     */
    public void setupDisplayByChatDisable(Boolean isChatDisable) {
        if (isChatDisable) {
            this.isCustomerDisplay = false;
            this.isTherapistDisplay = false;
            this.isGuestDisplay = false;
        } else {
            this.isCustomerDisplay = true;
            this.isTherapistDisplay = true;
            this.isGuestDisplay = false;
        }
    }

    /**
     * These are filled by setupDisableList and hold HomeMenuType numbers. They are shared by every
     * entry and rebuilt from scratch on each call.
     */
    public static List<Integer> customerDisableList, therapistDisableList, guestDisableList, itemHideList;

    public static void setupDisableList(Context context) {

        customerDisableList = new ArrayList<>();
        int[] customerArray = context.getResources().getIntArray(R.array.homeMenuCustomerDisableList);
        for (int index = 0; index < customerArray.length; index++) {customerDisableList.add(customerArray[index]);}

        therapistDisableList = new ArrayList<>();
        int[] therapistArray = context.getResources().getIntArray(R.array.homeMenuTherapistDisableList);
        for (int index = 0; index < therapistArray.length; index++) {therapistDisableList.add(therapistArray[index]);}

        guestDisableList = new ArrayList<>();
        int[] guestArray = context.getResources().getIntArray(R.array.homeMenuGuestDisableList);
        for (int index = 0; index < guestArray.length; index++) {guestDisableList.add(guestArray[index]);}

        itemHideList = new ArrayList<>();
        int[] hideArray = context.getResources().getIntArray(R.array.homeMenuHideList);
        for (int index = 0; index < hideArray.length; index++) {itemHideList.add(hideArray[index]);}

    }

    /**
     * Each type carries the number that the resource arrays use to refer to it.
     */
    public enum HomeMenuType {
        MyInfo(0),
        BookingTreatment(1),
        Calendar(2),
        BookingReminder(3),
        ChatRoom(4),
        News(5),
        Service(6),
        Feedback(7),
        ContactUs(8),
        UatTest(9),
        Affiliate(10);

        private int value;

        HomeMenuType(int value) {
            this.value = value;
        }
    }
}
