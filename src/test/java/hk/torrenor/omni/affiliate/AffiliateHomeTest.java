/*
 * Robolectric tests for the rewards home page. Before each test the local server is started on its
 * default port and reset to its seeded data, then the app is booted. Each test uses
 * AffiliateScreen to log member1 in and open Rewards, choosing whether to accept the terms dialog.
 * The tests check the terms dialog, the score board's numbers and its WebView URL, the red dots,
 * the link into news, number formatting under a comma locale, and stepping through the suggested
 * gifts.
 */
package hk.torrenor.omni.affiliate;

import android.view.View;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hk.torrenor.omni.affiliate.fragment.AffiliateGiftDetailFragment;
import hk.torrenor.omni.affiliate.fragment.AffiliateGiftListFragment;
import hk.torrenor.omni.affiliate.fragment.AffiliateHomeFragment;
import hk.torrenor.omni.news.fragment.NewsDetailFragment;
import launcher.AppStart;
import omniserver.OmniServer;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AffiliateHomeTest {

    /**
     * Both fields use the same AppStart, so the helper's taps and the test's own acts land on the
     * same screen.
     */
    private final AppStart device = new AppStart();
    private final AffiliateScreen rewards = new AffiliateScreen(device);

    /**
     * The server is reset before boot on every run. That matters because the terms agreement is
     * kept on the server, and one test relies on it surviving into a second visit.
     */
    @Before
    public void start() throws Exception {
        OmniServer.start(OmniServer.DEFAULT_PORT);
        OmniServer.reset();
        device.boot();
    }

    @Test
    public void agreeingToTheTermsShowsTheHomeWithTheSeededPoints() throws Exception {
        // Passing false stops on the terms dialog, so this test can try to confirm before ticking
        // the box.
        rewards.openRewards(false);
        assertTrue(device.screen(), device.screen().contains("I agree to the terms"));
        device.acts("tap dialogConfirmButton");
        assertTrue("confirm without the tick keeps the terms open", device.screen().contains("I agree to the terms"));
        device.acts("tap tickBox", "tap dialogConfirmButton", "wait 1000");
        assertFalse(device.screen().contains("I agree to the terms"));

        // The home shows points with thousands separators. 1,500 of a maximum of 3,000 is the
        // ratio that appears as arc1=0.5 in the board URL below.
        assertEquals("1,500", rewards.text("scoreBoardScore"));
        assertEquals("3,000", rewards.text("scoreBoardMaxScore"));
        assertEquals("1,000", rewards.text("scoreBoardGiftScore"));
        assertEquals("Member no.: M0001", rewards.text("memberNumberTextView"));
        assertTrue(rewards.text("pointValidDateTextView").startsWith("Valid till "));
        // The score board is a WebView loaded from an asset, so the shadow's last loaded URL is
        // the only way to read the value passed to it.
        String board = shadowOf((WebView) rewards.view("scoreBoard")).getLastLoadedUrl();
        assertTrue(board, board.startsWith("file:///android_asset/affiliateScoreBoard.html?arc1=0.5"));
        // The seeded referral records start out unseen, so their button shows a red dot; the
        // redemption status button does not.
        assertEquals(View.VISIBLE, rewards.view("referralRecordButton").findViewById(hk.torrenor.omni.customer.R.id.redDot).getVisibility());
        assertNotEquals(View.VISIBLE, rewards.view("redemptionStatusButton").findViewById(hk.torrenor.omni.customer.R.id.redDot).getVisibility());

        // The gallery image opens a news detail page on top of the home.
        device.acts("tap galleryImage", "wait 1500");
        assertEquals(NewsDetailFragment.class, rewards.top().getClass());

        // the agreement is kept by the server: the next visit asks no more
        device.acts("back", "wait 500", "tap header_right_Imgbtn", "wait 500", "tap Rewards", "wait 2500");
        // This reopens Rewards from the menu without resetting the server, so the missing terms
        // dialog shows that the earlier agreement was stored there.
        assertTrue(rewards.top() instanceof AffiliateHomeFragment);
        assertFalse(device.screen(), device.screen().contains("I agree to the terms"));
    }

    @Test
    public void theScoreBoardGetsADecimalPointWhereTheDeviceWritesAComma() throws Exception {
        // Germany's locale writes one half as 0,5. The URL must still carry 0.5, so the app has to
        // format the arc value without depending on the device locale.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            rewards.openRewards(true);
            String board = shadowOf((WebView) rewards.view("scoreBoard")).getLastLoadedUrl();
            assertTrue(board, board.startsWith("file:///android_asset/affiliateScoreBoard.html?arc1=0.5"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void backOnTheTermsReturnsToTheHomeMenu() throws Exception {
        rewards.openRewards(false);
        // Closing the terms without agreeing leaves Rewards and falls back to the home menu, which
        // is titled Rewards.
        device.acts("tap dialogCloseButton", "wait 500");
        String screen = device.screen();
        assertFalse(screen, screen.contains("I agree to the terms"));
        assertTrue(screen, screen.contains("menuTitle: Rewards"));
    }

    @Test
    public void theGiftBoxStepsThroughTheSuggestedGiftsAndOpensDetailAndListing() throws Exception {
        rewards.openRewards(true);
        // The suggestion box cycles through two seeded gifts; with only two, next and previous
        // both move to the other gift.
        device.acts("wait 1500", "tap giftSuggestListButton", "wait 2000");
        assertTrue(device.screen(), device.screen().contains("giftDescription: Spa voucher"));
        device.acts("tap nextButton");
        assertTrue(device.screen().contains("giftDescription: Hand cream"));
        device.acts("tap nextButton");
        assertTrue("next wraps around", device.screen().contains("giftDescription: Spa voucher"));
        device.acts("tap previousButton");
        assertTrue("previous wraps around", device.screen().contains("giftDescription: Hand cream"));

        // Details opens the gift currently shown, which is Hand cream after the last previous tap.
        device.acts("tap Details", "wait 2000");
        assertEquals(AffiliateGiftDetailFragment.class, rewards.top().getClass());
        assertEquals("Hand cream", rewards.text("giftDescription"));

        device.acts("back", "wait 1000", "tap giftSuggestListButton", "wait 2000", "tap All gifts", "wait 2000");
        assertEquals(AffiliateGiftListFragment.class, rewards.top().getClass());
        // Listing texts contain no closeButton, which shows that the suggestion dialog closed when
        // the full list opened.
        assertFalse(device.screen().contains("closeButton"));
    }
}
