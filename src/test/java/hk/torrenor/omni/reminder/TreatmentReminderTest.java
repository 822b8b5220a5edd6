/*
 * Robolectric tests of the Treatment Reminder screen against a local OmniServer. Each test resets
 * the server, logs in and skips the intro, then opens the reminder list from the home menu. The
 * helpers fire pull-to-refresh and scroll the recycler so off-screen cards get bound. The tests
 * cover the home menu counts, opening and closing cards, confirming with a drink and cancelling a
 * booking. They also cover the card buttons that lead to result, feedback and booking, and buying
 * a suggested product.
 */
package hk.torrenor.omni.reminder;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import hk.torrenor.omni.booking.fragment.BookingTreatmentFragment;
import hk.torrenor.omni.booking.model.TreatmentPackage;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.feedback.fragment.FeedbackFragment;
import hk.torrenor.omni.general.activity.ExternalBrowserActivity;
import hk.torrenor.omni.myinfo.fragment.BeautyTncFragment;
import hk.torrenor.omni.myinfo.fragment.ProductDetailFragment;
import hk.torrenor.omni.progress.fragment.ResultFragment;
import hk.torrenor.omni.reminder.fragment.TreatmentReminderFragment;
import launcher.AppStart;
import omniserver.OmniServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TreatmentReminderTest {

    private final AppStart device = new AppStart();

    @Before
    public void start() throws Exception {
        OmniServer.start(OmniServer.DEFAULT_PORT);
        OmniServer.reset();
        device.boot();
        device.acts("type email_ed member1@example.com", "type pass_ed Passw0rd1", "tap loginbtn1", "wait 4000", "tap skipButton", "wait 1000");
    }

    private Fragment top() {
        return ((FragmentActivity) device.current()).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The pull-to-refresh gesture: the list's refresh listener runs. */
    private void pullToRefresh() throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(device.find("swipeRefreshLayout"))).onRefresh();
        // The 2 s pump gives the reload time to come back from the server and redraw the list.
        device.pump(2000);
    }

    private void scrollTo(int position) {
        ((RecyclerView) device.find("itemsRecyclerView")).scrollToPosition(position);
        device.pump(500);
    }

    @Test
    public void readingAReminderDropsTheHomeMenuCount() throws Exception {
        String home = device.screen();
        // Before any card is read, the home menu shows a heart count of 1 and a notification count
        // of 3 next to Treatment Reminder.
        assertTrue(home, home.contains("heartCountTextView: 1\nnotificationCountTextView: 3\nmenuTitle: Treatment Reminder"));

        device.acts("tap Treatment Reminder", "wait 2000");
        assertTrue(top() instanceof TreatmentReminderFragment);
        String list = device.screen();
        assertTrue(list, list.contains("reminderTitleTextView: Information") && list.contains("reminderTitleTextView: Before your treatment")
                && list.contains("reminderTitleTextView: After your treatment\ntherapistNameTextView: Cindy Wong"));

        // opening a card shows its full text and marks it read; a second tap closes it
        device.acts("tap Information", "wait 500");
        // An open card shows its booking date.
        assertTrue(device.screen().contains("bookingDateTextView: "));
        // Two taps on the second card open it and then close it again.
        device.acts("tap Before your treatment", "wait 500", "tap Before your treatment", "wait 500");
        pullToRefresh();
        // After the reload no card is open, so no booking date is shown.
        assertFalse(device.screen().contains("bookingDateTextView: "));

        device.acts("tap header_right_Imgbtn", "wait 1500");
        home = device.screen();
        // The notification count drops from 3 to 2. The heart count must no longer read 1: it
        // either shows 0 or is absent.
        assertTrue(home, home.contains("heartCountTextView: 0\nnotificationCountTextView: 2\nmenuTitle: Treatment Reminder")
                || home.contains("notificationCountTextView: 2\nmenuTitle: Treatment Reminder") && !home.contains("heartCountTextView: 1"));
    }

    @Test
    public void aPendingBookingIsConfirmedOnlyWithADrink() throws Exception {
        // Confirming without a drink brings up a dialog instead of confirming.
        device.acts("tap Treatment Reminder", "wait 2000", "tap Information", "wait 500", "tap confirmButton");
        assertTrue(device.screen().contains("messageTv: Please choose a drink."));
        device.acts("tap OkBtn", "tap drinkButton");
        // The drink choices are listed in this order.
        assertTrue(device.screen().contains("text1: Warm water\ntext1: Green tea\ntext1: Lemon water"));
        device.acts("tap Green tea");
        assertTrue(device.screen().contains("drinkButton: Green tea"));
        device.acts("tap confirmButton", "wait 1500");

        // the server keeps the new status: a reload shows it
        pullToRefresh();
        device.acts("tap Information", "wait 500");
        String screen = device.screen();
        assertTrue(screen, screen.contains("statusDisplayTextView: Confirmed"));
        // Once the booking is confirmed, the card no longer offers the confirm button.
        assertFalse(screen, screen.contains("confirmButton"));
    }

    @Test
    public void aBookingIsCancelledFromItsReminderAfterTheDialog() throws Exception {
        device.acts("tap Treatment Reminder", "wait 2000", "tap Information", "wait 500", "tap cancelButton");
        assertTrue(device.screen().contains("dialogMessage: Are you sure you want to cancel this booking"));
        // The negative button only closes the dialog. The booking is cancelled only after the
        // second cancel tap and the positive button.
        device.acts("tap negativeButton", "tap cancelButton", "tap positiveButton", "wait 2000", "tap Information", "wait 500");
        String screen = device.screen();
        assertTrue(screen, screen.contains("statusDisplayTextView: Cancelled"));
        device.acts("tap header_right_Imgbtn", "wait 500", "tap Calendar", "wait 2000");
        // The calendar no longer lists the booking as Processing.
        assertFalse(device.screen().contains("eventStatus: Processing"));
    }

    @Test
    public void theCardButtonsOpenResultFeedbackAndBooking() throws Exception {
        device.acts("tap Treatment Reminder", "wait 2000", "tap After your treatment", "wait 500", "tap progressButton", "wait 2500");
        assertTrue(top() instanceof ResultFragment);
        device.acts("back", "wait 800", "tap feedbackButton", "wait 2000");
        assertTrue(top() instanceof FeedbackFragment);
        // The feedback screen gets a flag saying it was opened from a reminder.
        assertTrue(top().getArguments().getBoolean(FeedbackFragment.EXTRA_REMINDER_ENTRY));
        device.acts("back", "wait 800");

        // The Next booking card is at position 3 and has to be bound before it can be tapped.
        scrollTo(3);
        device.acts("tap Next booking", "wait 500", "tap bookingButton", "wait 2500");
        assertTrue(top() instanceof BookingTreatmentFragment);
        // The booking screen gets the package under "ARGS_PACKAGE", and its brandName is DS.
        assertEquals("DS", ((TreatmentPackage) top().getArguments().getSerializable("ARGS_PACKAGE")).brandName);
    }

    @Test
    public void aSuggestedProductOpensItsDetailAndIsBoughtAfterTheTerms() throws Exception {
        device.acts("tap Treatment Reminder", "wait 2000");
        // The suggested product card is at position 4.
        scrollTo(4);
        assertTrue(device.screen().contains("productNameEnTextView: Moisture Serum"));
        device.acts("tap productDetailButton", "wait 2000");
        assertTrue(top() instanceof ProductDetailFragment);
        assertTrue(device.screen().contains("itemDescTextView: Hyaluronic acid, glycerin"));
        device.acts("back", "wait 800");

        // not yet verified for the shop: the terms and the SMS code come first
        device.acts("tap purchaseButton", "wait 2000");
        assertTrue(top() instanceof BeautyTncFragment);
        // Typing the SMS code, ticking the terms and posting leads to the external browser.
        device.acts("type verifyEditText 246810", "tap tncCheckBox", "tap postButton", "wait 3000");
        assertEquals(ExternalBrowserActivity.class, device.current().getClass());
        device.acts("back", "wait 1000");

        // verified now: straight to the cart
        device.acts("back", "wait 800");
        scrollTo(4);
        device.acts("tap purchaseButton", "wait 2500");
        // This time purchase goes straight to the browser with no terms screen, so the first
        // verification was kept.
        assertEquals(ExternalBrowserActivity.class, device.current().getClass());
    }
}
