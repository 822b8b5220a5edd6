/*
 * End-to-end Robolectric tests of the affiliate gift screens, run against an OmniServer that is
 * started on its default port and reset before each test. Each test boots the app, opens the
 * rewards screen and the gift listing, and then drives the app with taps and device actions. It
 * checks shown texts, the top fragment, the cart count held by CartManager and the point balance
 * read back through DataManager. The tests cover the listing filters, the stock limit, the detail
 * page, the pick-up dialog after a rotation, and redemptions with enough and with too few points.
 */
package hk.torrenor.omni.affiliate;

import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import hk.torrenor.omni.affiliate.fragment.AffiliateCheckOutFragment;
import hk.torrenor.omni.affiliate.fragment.AffiliateGiftDetailFragment;
import hk.torrenor.omni.affiliate.fragment.AffiliateHomeFragment;
import hk.torrenor.omni.affiliate.fragment.AffiliateReceiptFragment;
import hk.torrenor.omni.affiliate.fragment.AffiliateRedemptionStatusFragment;
import hk.torrenor.omni.affiliate.fragment.AffiliateReferFriendFragment;
import hk.torrenor.omni.settings.activity.SettingsDetailActivity;
import launcher.AppStart;
import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.datamanager.cart.CartManager;
import omni.neo.hk.omniapiservice.v4.model.internal.GiftRedemptionItemBean;
import omniserver.OmniServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AffiliateGiftTest {

    /**
     * rewards is built on the same device object, so both act on the one running app.
     */
    private final AppStart device = new AppStart();
    private final AffiliateScreen rewards = new AffiliateScreen(device);

    @Before
    public void start() throws Exception {
        OmniServer.start(OmniServer.DEFAULT_PORT);
        OmniServer.reset();
        device.boot();
        rewards.openRewards(true);
        rewards.tap("giftListingButton", 2000);
    }

    /**
     * Counts rows only while the list is visible; a hidden list counts as 0.
     */
    private int listed() {
        return rewards.view("giftListRecyclerView").getVisibility() == View.VISIBLE
                ? ((RecyclerView) rewards.view("giftListRecyclerView")).getAdapter().getItemCount() : 0;
    }

    /**
     * Opens a filter dialog, taps each named option in order and confirms. Tapping an option that
     * is already selected unselects it.
     */
    private void filter(String button, String... taps) throws Exception {
        rewards.tap(button, 500);
        for (String option : taps) {
            device.act("tap " + option);
        }
        device.acts("tap confirmButton");
    }

    @Test
    public void theFiltersNarrowTheListAndAGiftBeyondItsStockIsRefused() throws Exception {
        // All three gifts are listed at first. Tapping Lifestyle unselects it and leaves the one
        // Beauty gift. The next call reselects Lifestyle and unselects Beauty, leaving two gifts,
        // so the dialog keeps the choices from the previous confirm.
        assertEquals(3, listed());
        filter("giftTypeFilterButton", "Lifestyle");
        assertEquals("Beauty only", 1, listed());
        filter("giftTypeFilterButton", "Lifestyle", "Beauty");
        assertEquals("Lifestyle only", 2, listed());

        // Unselect all empties the point filter, which empties the list and shows noRecordMessage.
        // Choosing only the over-1500 range then leaves one gift, the silk pillowcase.
        filter("giftTypePointFilterButton", "Unselect all");
        assertEquals(0, listed());
        assertEquals("an emptied point filter says so", View.VISIBLE, rewards.view("noRecordMessage").getVisibility());
        filter("giftTypePointFilterButton", "Over 1500");
        assertEquals(1, listed());
        assertEquals(View.GONE, rewards.view("noRecordMessage").getVisibility());
        assertEquals("Silk pillowcase", rewards.text("giftDescription"));

        // Adding this gift must be refused with the out-of-stock toast, no added dialog, and a
        // cart count that stays at 0.
        rewards.tap("addButton", 500);
        assertEquals("No more of this gift is in stock.", rewards.lastToast());
        assertTrue(device.screen(), !device.screen().contains("has been added"));
        assertEquals(0, CartManager.getInstance().getNumberOfGiftQuantityAdded());
    }

    @Test
    public void unselectingOnePointRangeTurnsUnselectAllBackIntoSelectAll() throws Exception {
        // All point ranges start selected. Unselecting Over 1500 must turn the Unselect all option
        // into Select all, and tapping Select all then lists all three gifts again.
        rewards.tap("giftTypePointFilterButton", 500);
        device.acts("tap Over 1500", "tap Select all", "tap confirmButton");
        assertEquals(3, listed());
    }

    @Test
    public void thePickUpLocationDialogStillClosesAfterTheScreenTurns() throws Exception {
        // Adds a gift, closes the added dialog with its negative button, and opens the cart's
        // pick-up dialog. After the rotation, the dialog's close button must still dismiss it, so
        // its confirm button is gone from the screen text.
        rewards.tap("addButton", 500);
        device.acts("tap negativeButton");
        rewards.tap("cartButton", 2000);
        rewards.tap("locationButton", 500);
        device.acts("rotate", "wait 1500", "tap dialogCloseButton", "wait 500");
        assertTrue(device.screen(), !device.screen().contains("dialogConfirmButton"));
    }

    @Test
    public void theGiftDetailAddsToTheCartAndInstantSwapOpensTheCheckout() throws Exception {
        rewards.tap("detailButton", 2000);
        assertEquals(AffiliateGiftDetailFragment.class, rewards.top().getClass());
        String page = rewards.texts();
        assertTrue(page, page.contains("Hand cream") && page.contains("Travel-size hand cream.") && page.contains("While stocks last."));

        rewards.tap("addButton", 500);
        assertTrue(device.screen(), device.screen().contains("The gift has been added to your cart."));
        device.acts("tap negativeButton");
        // Instant swap adds one more hand cream, so the checkout holds 2. At 300 points each they
        // need 600 and leave 900, which means a starting balance of 1,500.
        assertEquals("1", rewards.text("cartGiftCount"));

        rewards.tap("instantSwapButton", 2000);
        assertEquals(AffiliateCheckOutFragment.class, rewards.top().getClass());
        assertEquals("Hand cream", rewards.text("itemName"));
        assertEquals("2", rewards.text("itemCount"));
        assertEquals("600", rewards.text("requiredPointTextView"));
        assertEquals("900", rewards.text("remainingPointTextView"));
    }

    @Test
    public void aRedemptionWithEnoughPointsEmptiesTheCartLowersTheBalanceAndShowsTheReceipt() throws Exception {
        rewards.tap("addButton", 500);
        device.acts("tap negativeButton");
        rewards.tap("cartButton", 2000);
        assertEquals("1", rewards.text("itemCount"));
        rewards.tap("addButton", 1100);
        assertEquals("2", rewards.text("itemCount"));
        assertEquals("600", rewards.text("requiredPointTextView"));
        assertEquals("900", rewards.text("remainingPointTextView"));
        // One hand cream costs 300, so going from 2 to 1 raises the remaining points from 900 to
        // 1,200.
        rewards.tap("minusButton", 300);
        assertEquals("1", rewards.text("itemCount"));
        assertEquals("1,200", rewards.text("remainingPointTextView"));
        // Declining the delete prompt with the negative button must keep the item in the cart.
        rewards.tap("deleteButton", 300);
        assertTrue(device.screen().contains("Remove Hand cream from the cart?"));
        device.acts("tap negativeButton");
        assertEquals("Hand cream", rewards.text("itemName"));

        // Submit checks two things in turn: a missing pick-up location is refused first, then
        // terms that were not accepted. Each refusal is a dialog closed with OkBtn.
        rewards.tap("submitButton", 300);
        assertTrue(device.screen().contains("Please choose a pick-up location."));
        device.acts("tap OkBtn");
        rewards.tap("locationButton", 500);
        device.acts("tap Tsim Sha Tsui", "tap dialogConfirmButton");
        assertEquals("Tsim Sha Tsui", rewards.text("locationTitle"));
        device.pump(2000);
        rewards.tap("submitButton", 300);
        assertTrue(device.screen().contains("Please accept the terms and conditions."));
        device.acts("tap OkBtn");
        // Tapping the agreement text opens the terms in SettingsDetailActivity. Going back returns
        // to the checkout, where the agreement box is then ticked.
        rewards.tap("agreementTextView", 1500);
        assertEquals(SettingsDetailActivity.class, device.current().getClass());
        device.acts("back", "wait 1000");
        rewards.tap("agreementButton", 300);
        rewards.tap("submitButton", 300);
        assertTrue(device.screen(), device.screen().contains("Redeem this gift now?"));
        device.acts("tap positiveButton", "wait 3000");

        // After the confirm, the receipt shows, the cart is empty, and getMemberPointBalance(12)
        // reports 1,200: the 1,500 start less one 300-point hand cream.
        assertEquals(AffiliateReceiptFragment.class, rewards.top().getClass());
        assertEquals(0, CartManager.getInstance().getNumberOfGiftQuantityAdded());
        assertEquals(1200, rewards.call(DataManager.getInstance().getMemberPointBalance(12)).memberPointBalanceTotalAvailable, 0.001);

        rewards.tap("shareButton", 2000);
        assertEquals(AffiliateReferFriendFragment.class, rewards.top().getClass());
        device.acts("back", "wait 500");
        TextView thanks = (TextView) rewards.view("thankYouMessageTextView");
        ((Spanned) thanks.getText()).getSpans(0, thanks.length(), ClickableSpan.class)[0].onClick(thanks);
        device.pump(2500);
        assertEquals(AffiliateRedemptionStatusFragment.class, rewards.top().getClass());
        assertTrue(rewards.texts(), rewards.texts().contains("Processing"));
        // Going back from the status page lands on the affiliate home, whose score board shows the
        // lowered balance.
        device.acts("back", "wait 1000");
        assertTrue(rewards.top() instanceof AffiliateHomeFragment);
        assertEquals("1,200", rewards.text("scoreBoardScore"));
    }

    @Test
    public void aRedemptionWithTooFewPointsShowsTheServersMessage() throws Exception {
        rewards.tap("addButton", 500);
        device.acts("tap negativeButton");
        rewards.tap("cartButton", 2000);
        // Three more adds give 4 hand creams needing 1,200 points, which leaves 300 of the 1,500
        // balance.
        rewards.tap("addButton", 1100);
        rewards.tap("addButton", 1100);
        rewards.tap("addButton", 1100);
        assertEquals("4", rewards.text("itemCount"));
        assertEquals("300", rewards.text("remainingPointTextView"));
        rewards.tap("locationButton", 500);
        device.acts("tap Causeway Bay", "tap dialogConfirmButton");
        rewards.tap("agreementButton", 300);

        // meanwhile the member spends 600 points on another phone
        assertEquals(0, rewards.call(DataManager.getInstance().postGiftRedeemBean(
                Arrays.asList(new GiftRedemptionItemBean("1", "2", "300")), 11, 1, "", 600)).errorCode);

        // The direct redeem call above returned errorCode 0 and took 600 points on the server,
        // leaving 900. The checkout still shows 300 remaining, so the server's refusal of the
        // 1,200-point redemption must appear in the dialog.
        rewards.tap("submitButton", 300);
        device.acts("tap positiveButton", "wait 2000");
        String screen = device.screen();
        assertTrue(screen, screen.contains("messageTv: You need 1200 points but have 900"));
        // A refused redemption keeps the checkout open with all 4 items still in the cart.
        assertEquals(AffiliateCheckOutFragment.class, rewards.top().getClass());
        assertEquals(4, CartManager.getInstance().getNumberOfGiftQuantityAdded());

        // Once the dialog is closed, the remaining points are computed from the 900 balance: 900 -
        // 1,200 = -300. The item is marked Not enough points.
        device.acts("tap OkBtn", "wait 2000");
        assertEquals("Not enough points", rewards.text("itemErrorTextView"));
        assertEquals("-300", rewards.text("remainingPointTextView"));
    }
}
