/*
 * Robolectric tests for the pages opened from the rewards home's buttons. Setup starts and resets
 * the server, boots the app and opens Rewards with the terms accepted, so every test begins on the
 * home page. Taps go through AffiliateScreen, which always targets the fragment on top of the
 * content frame. Each page is reached with tap, checked, then popped with back before the next
 * button is tapped. Intents sent out of the app are read from the end of the device's outside
 * list.
 */
package hk.torrenor.omni.affiliate;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hk.torrenor.omni.affiliate.fragment.AffiliateQuestionFragment;
import hk.torrenor.omni.affiliate.fragment.AffiliateRedemptionStatusFragment;
import hk.torrenor.omni.affiliate.fragment.AffiliateReferFriendFragment;
import hk.torrenor.omni.affiliate.fragment.AffiliateReferralRecordFragment;
import hk.torrenor.omni.customer.R;
import launcher.AppStart;
import omniserver.OmniServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AffiliatePagesTest {

    private final AppStart device = new AppStart();
    private final AffiliateScreen rewards = new AffiliateScreen(device);

    @Before
    public void start() throws Exception {
        OmniServer.start(OmniServer.DEFAULT_PORT);
        OmniServer.reset();
        device.boot();
        rewards.openRewards(true);
    }

    /**
     * This counts the adapter's items rather than the laid-out rows, so rows scrolled off screen
     * still count.
     */
    private int rows(String list) {
        return ((RecyclerView) rewards.view(list)).getAdapter().getItemCount();
    }

    @Test
    public void thePointHistoryFilterAsksForTheChosenMonths() throws Exception {
        rewards.tap("memberPointButton", 2000);
        // This page shows the points without a thousands separator, unlike the home's 1,500.
        assertEquals("1500", rewards.text("memberPointTextView"));
        assertEquals(2, rows("detailRecyclerView"));
        // The record tab starts with the last twelve months, which holds 3 seeded records;
        // narrowing it to three months drops one.
        rewards.tap("pointRecordTag", 300);
        assertEquals("the last 12 months", 3, rows("recordPageRecyclerView"));

        rewards.tap("recordFilterButton", 500);
        // Tapping the background closes the filter panel, and that is when the new period is
        // requested.
        device.acts("tap Last 3 months", "tap filterBackground", "wait 1500");
        assertEquals("the last 3 months", 2, rows("recordPageRecyclerView"));
        assertEquals(View.VISIBLE, rewards.view("recordTab").getVisibility());
    }

    @Test
    public void theRedemptionStatusFaqAndReferFriendPagesOpenFromTheirButtons() throws Exception {
        rewards.tap("redemptionStatusButton", 2000);
        assertEquals(AffiliateRedemptionStatusFragment.class, rewards.top().getClass());
        assertTrue(rewards.texts(), rewards.texts().contains("Redemption no.: RD-0001"));
        rewards.tap("filterButton", 500);
        // No seeded redemption has the picked-up state, so the filter leaves the list empty and
        // shows the empty message.
        device.acts("tap Picked up", "tap confirmButton");
        assertEquals(View.VISIBLE, rewards.view("noRecordMessage").getVisibility());
        // Back pops this page, so the next button is looked up on the home again.
        device.acts("back", "wait 500");

        rewards.tap("earnPointButton", 2000);
        assertEquals(AffiliateQuestionFragment.class, rewards.top().getClass());
        assertTrue(rewards.texts(), rewards.text("earnPointTextView").contains("Spend, refer friends and join events to earn points."));
        device.acts("back", "wait 500");
        rewards.tap("commonQuestionButton", 2000);
        assertEquals(View.VISIBLE, rewards.view("questionTag").getVisibility());
        // Tapping a question expands its answer among the page's visible texts.
        device.acts("tap How do I earn points?");
        assertTrue(rewards.texts(), rewards.texts().contains("Every HKD 1 spent earns 1 point; referrals earn 500."));
        device.acts("back", "wait 500");

        rewards.tap("referralButton", 2000);
        assertEquals(AffiliateReferFriendFragment.class, rewards.top().getClass());
        assertEquals("Refer a friend", rewards.text("pageTitle"));
        // Tapping the share image sends a chooser. The actual send intent is wrapped in the
        // chooser's EXTRA_INTENT, and its text ends in the referral path.
        rewards.tap("image", 500);
        Intent pick = device.outside.get(device.outside.size() - 1);
        Intent share = pick.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/web/refer-ds"));
    }

    @Test
    public void theReferralRecordShowsItsTabsAndSharesTheReminderImage() throws Exception {
        // The same view object is checked again after returning, which works only because the home
        // fragment stays under the pages rather than being rebuilt.
        View redDot = rewards.view("referralRecordButton").findViewById(R.id.redDot);
        assertEquals(View.VISIBLE, redDot.getVisibility());
        rewards.tap("referralRecordButton", 2000);
        assertEquals(AffiliateReferralRecordFragment.class, rewards.top().getClass());
        String board = shadowOf((WebView) rewards.view("circleBoardWebView")).getLastLoadedUrl();
        // The board URL carries one seeded record for each of success, fail and waiting.
        assertEquals("file:///android_asset/affiliateReferBoard.html?success=1&fail=1&refer=1", board);
        assertTrue(rewards.texts(), rewards.texts().contains("Betty Lam"));
        rewards.tap("failTag", 600);
        assertTrue(rewards.texts(), rewards.texts().contains("Dora Yip\nThe treatment was cancelled"));
        // A newline on both sides pins the whole line, so a doubled minus such as --250 would
        // fail.
        assertTrue("a negative point shows one minus", rewards.texts().contains("\n-250\n"));
        rewards.tap("waitingTag", 600);
        assertTrue(rewards.texts(), rewards.texts().contains("Carol Ng"));
        assertTrue(rewards.texts().contains("Remind a friend"));

        // The reminder asks for confirmation; its extra button shares an image as a stream instead
        // of text.
        rewards.tap("notifyFriendButton", 500);
        assertTrue(device.screen().contains("Remind your friend to complete the registration?"));
        device.acts("tap extraButton", "wait 1000");
        Intent chooser = device.outside.get(device.outside.size() - 1);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM) != null);

        // The negative button closes the dialog, and back returns to the home, where the dot must
        // already be hidden.
        device.acts("tap negativeButton", "back", "wait 500");
        assertNotEquals("returning clears the red dot", View.VISIBLE, redDot.getVisibility());
        // Reopening Rewards reloads the home from the server, so a hidden dot here shows that the
        // server stored the records as seen.
        device.acts("tap header_right_Imgbtn", "wait 500", "tap Rewards", "wait 2500");
        assertNotEquals("the server counts the records as seen", View.VISIBLE,
                rewards.view("referralRecordButton").findViewById(R.id.redDot).getVisibility());
    }

    @Test
    public void aReferralPushOpensTheRecordOnTheTabItNames() throws Exception {
        // The push names referral status 3, and the test expects the opened record to select the
        // fail tab for it. Spaces in the alert are written as plus signs. The notification step
        // taps the posted notification.
        device.acts("tap header_right_Imgbtn", "wait 500",
                "push type=18 receiverid=1 alert=A+referral+did+not+complete memberreferralstatusid=3", "wait 500",
                "notification", "wait 3000");
        assertEquals(AffiliateReferralRecordFragment.class, rewards.top().getClass());
        assertTrue("the fail tab is the one named", rewards.view("failTag").isSelected());
        assertFalse(rewards.view("successTag").isSelected());
        assertTrue(rewards.texts(), rewards.texts().contains("Dora Yip"));
    }
}
