/*
 * Covers the My Info pages of two seeded members: the skin CV report and its graph links, a
 * first-trial member's booking pages, the KOL article, buying through SMS-verified terms,
 * suggested treatments, InBody indicators, interest actions and live chat. openMyInfoAs logs in,
 * answers the extra name prompt for member2, taps skip and opens menu item 01, so each test starts
 * on the report. Checks read views by id through device.find and screen(), WebView content and
 * URLs through Robolectric shadows, and outgoing intents through device.outside. The cart is read
 * straight from the server. daysAgo builds the expected Last update text from today's date.
 */
package hk.torrenor.omni.myinfo;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import hk.torrenor.omni.booking.fragment.BookingTreatmentFragment;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.activity.ExternalBrowserActivity;
import hk.torrenor.omni.myinfo.fragment.BeautyTncFragment;
import hk.torrenor.omni.myinfo.fragment.ChatBrowserFragment;
import launcher.AppStart;
import omniserver.OmniServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyInfoTest {

    private final AppStart device = new AppStart();

    @Before
    public void start() throws Exception {
        OmniServer.start(OmniServer.DEFAULT_PORT);
        OmniServer.reset();
        device.boot();
    }

    private void openMyInfoAs(String email, String password) throws Exception {
        device.acts("type email_ed " + email, "type pass_ed " + password, "tap loginbtn1", "wait 3000");
        // Only addresses starting with member2 type a name and submit, for the prompt that account
        // gets after login and before skip shows.
        if (email.startsWith("member2")) {
            device.acts("type usertexted Betty", "tap submit", "wait 3000");
        }
        device.acts("tap skipButton", "wait 500", "tap menuItem01", "wait 3000");
    }

    private String text(String key) {
        return ((TextView) device.find(key)).getText().toString();
    }

    private String shownData(WebView webView) {
        // Content can arrive by loadData or loadDataWithBaseURL; the plain call's data is used
        // when present, otherwise the base-URL call's data.
        return shadowOf(webView).getLastLoadData() != null ? shadowOf(webView).getLastLoadData().data
                : shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    private static String daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls over month and year boundaries, so any day count gives a valid
        // yyyy-MM-dd in the default time zone.
        day.add(Calendar.DATE, -days);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    private Object activeFragment() {
        return ((FragmentActivity) device.current()).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private boolean backButtonShown() {
        // True only for VISIBLE; INVISIBLE and GONE both count as hidden.
        return device.current().findViewById(R.id.header_LeftBack_Imgbtn).getVisibility() == View.VISIBLE;
    }

    @Test
    public void skinCvReportShowsTheSeededSkinTypeAndAGraphLinkReloadsTheRecommendation() throws Exception {
        openMyInfoAs("member1@example.com", "Passw0rd1");
        assertEquals("My Info", text("HeaderTitleTv"));
        assertEquals("Last update: " + daysAgo(12), ((TextView) device.current().findViewById(R.id.dateText)).getText().toString());
        ImageView skinType = (ImageView) device.find("userTypeImage");
        // Compares the resource id the drawable was created from, so the seeded skin type must map
        // to skintype_02.
        assertEquals(R.drawable.skintype_02, shadowOf(skinType.getDrawable()).getCreatedFromResId());
        assertEquals("Your skin needs more moisture.", text("skinFeatureDetailTextView"));
        // The graph HTML must contain the Pigment link that the web step below follows.
        assertTrue(shownData((WebView) device.find("webView")).contains("#Pigment|2|2"));

        device.acts("tap skinCVDetailButton", "wait 1500");
        String dialog = device.screen();
        assertTrue(dialog, dialog.contains("descriptionTextView: Oily T-zone with dry cheeks."));
        device.acts("tap closeButton");

        // A fragment URL on about:blank stands for tapping that graph link; the recommendation
        // must reload for that feature.
        device.act("web about:blank#Pigment|2|2");
        device.pump(2000);
        String screen = device.screen();
        assertTrue(screen, screen.contains("skinFeatureDetailTextView: Some dark spots need care."));
        assertTrue(screen, screen.contains("itemEngNameTextView: Sun Shield SPF50"));
        // The reloaded recommendation shows a product and no KOL user row.
        assertFalse(screen, screen.contains("kolUserNameTextView"));
    }

    @Test
    public void theSkinTypeDialogStillClosesAfterTheScreenTurns() throws Exception {
        openMyInfoAs("member1@example.com", "Passw0rd1");
        // rotate recreates the activity while the dialog is open, and closeButton must still
        // dismiss it afterwards.
        device.acts("tap skinCVDetailButton", "wait 1500", "rotate", "wait 1500", "tap closeButton", "wait 500");
        assertFalse(device.screen(), device.screen().contains("closeButton"));
    }

    @Test
    public void aFirstTrialMemberGetsTheBookingPagesInsteadOfTheReports() throws Exception {
        openMyInfoAs("member2@example.com", "Passw0rd2");
        WebView booking = (WebView) device.find("skinCVBookingPageWebView");
        // The booking page URL carries the member number of the logged-in member2.
        assertEquals("http://localhost:18080/web/skincv-booking?member=M0002", shadowOf(booking).getLastLoadedUrl());
        String screen = device.screen();
        assertFalse(screen, screen.contains("skinCVDetailButton"));
        assertTrue(screen, screen.contains("noRecordContent: Book a free InBody check at any shop."));

        device.acts("tap noRecordButton");
        // noRecordButton hands the trial link to an outside browser, so it is the last outgoing
        // intent.
        Intent browser = device.outside.get(device.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://localhost:18080/web/inbody-trial", browser.getDataString());
    }

    @Test
    public void theKolArticleOpensInADialogAndIsShared() throws Exception {
        openMyInfoAs("member1@example.com", "Passw0rd1");
        device.acts("tap detailButton", "wait 1500");
        WebView article = (WebView) device.find("webView");
        assertTrue(shownData(article).contains("Cleanse, hydrate, protect."));

        device.acts("tap shareButton");
        Intent share = device.outside.get(device.outside.size() - 1);
        // The share goes through a chooser, and the real send intent sits under EXTRA_INTENT; if
        // it is absent, the chooser's toString is the failure message.
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(share.toString(), sent);
        assertEquals("http://localhost:18080/web/kol-1", sent.getStringExtra(Intent.EXTRA_TEXT));
        // negativeButton closes the article dialog.
        device.acts("tap negativeButton");
        assertFalse(device.screen().contains("negativeButton"));
    }

    @Test
    public void buyingAsAnUnverifiedMemberGoesThroughTheTermsAndAddsTheItem() throws Exception {
        openMyInfoAs("member1@example.com", "Passw0rd1");
        device.acts("tap leftButton", "wait 1500");
        String detail = device.screen();
        assertTrue(detail, detail.contains("itemDescTextView: Hyaluronic acid, glycerin"));
        // The item detail is a pushed page, so the header shows back.
        assertTrue(backButtonShown());

        device.acts("tap buyButton", "wait 1500");
        assertTrue(activeFragment() instanceof BeautyTncFragment);
        // The hint shows only the last four digits of the member's seeded phone.
        assertEquals("A verification code was sent by SMS to the number ending in 4567.", text("telephoneTextView"));
        device.acts("tap tncMessageTextView", "wait 500");
        assertTrue(shownData((WebView) device.find("tncWebView")).contains("may use my member data for delivery"));
        // closeButton dismisses the terms text before resend is tapped.
        device.acts("tap closeButton", "tap resendButton", "wait 1000");

        // The code, the ticked terms and post together must open the cart in
        // ExternalBrowserActivity.
        device.acts("type verifyEditText 246810", "tap tncCheckBox", "tap postButton", "wait 3000");
        assertTrue(device.current() instanceof ExternalBrowserActivity);
        WebView cart = (WebView) device.find("webView");
        String cartUrl = shadowOf(cart).getLastLoadedUrl();
        assertEquals("http://localhost:18080/web/cart?member=M0001", cartUrl);
        // Reads the cart page from the server directly to prove the item was added there and not
        // only shown.
        try (InputStream in = new URL(cartUrl).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<li>Moisture Serum</li>"));
        }

        // Once verified, the next purchase goes straight to the cart.
        device.acts("back", "wait 1000", "tap rightButton", "wait 2000");
        assertTrue(device.current() instanceof ExternalBrowserActivity);
    }

    @Test
    public void aWrongSmsCodeShowsTheServersMessageAndAddsNothing() throws Exception {
        openMyInfoAs("member1@example.com", "Passw0rd1");
        // rightButton starts another purchase through the same terms page, this time with a code
        // the server refuses.
        device.acts("tap rightButton", "wait 1500", "type verifyEditText 111111", "tap tncCheckBox", "tap postButton", "wait 2000");
        assertEquals("The verification code is wrong", text("messageTv"));
        assertTrue(activeFragment() instanceof BeautyTncFragment);
        try (InputStream in = new URL("http://localhost:18080/web/cart?member=M0001").openStream()) {
            // No list item in the cart page means nothing was added.
            assertFalse(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<li>"));
        }
    }

    @Test
    public void aSuggestedTreatmentOpensItsDetailAndTheTrialGoesToBooking() throws Exception {
        openMyInfoAs("member1@example.com", "Passw0rd1");
        // Scoped to treatmentSuggestView because leftButton is also an id elsewhere on the page,
        // as the buying test taps it by id.
        device.find("treatmentSuggestView").findViewById(R.id.leftButton).performClick();
        device.pump(2000);
        String detail = device.screen();
        assertTrue(detail, detail.contains("detailBanner: Hydration in one hour"));
        assertTrue(detail, detail.contains("My skin feels soft."));
        assertEquals("Free trial", text("registerButton"));

        device.acts("tap registerButton", "wait 2000");
        // The free-trial button must put BookingTreatmentFragment in the same content frame.
        assertTrue(String.valueOf(activeFragment()), activeFragment() instanceof BookingTreatmentFragment);
    }

    @Test
    public void anInbodyIndicatorOpensItsSuggestionsOnThePagesOwnStack() throws Exception {
        openMyInfoAs("member1@example.com", "Passw0rd1");
        ViewPager pages = (ViewPager) device.find("viewPager");
        // The pager already holds page 1 as a child, so its date can be read before that page is
        // shown.
        assertEquals("Last update: " + daysAgo(10), ((TextView) pages.getChildAt(1).findViewById(R.id.dateText)).getText().toString());
        device.acts("tap nextButton", "wait 500");
        assertEquals(1, pages.getCurrentItem());

        // Opening an indicator pushes its suggestions onto this page's own stack and shows back.
        device.acts("tap Body fat", "wait 2000");
        String detail = device.screen();
        assertTrue(detail, detail.contains("bodyTitle: Body fat"));
        assertTrue(detail, detail.contains("suggestionTitle: Pigment Laser"));
        assertTrue(backButtonShown());

        // Back visibility follows the current page's stack: hidden on page 0 and shown again on
        // page 1, where the detail is still open.
        device.acts("tap prevButton", "wait 500");
        assertEquals(0, pages.getCurrentItem());
        assertFalse(backButtonShown());
        device.acts("tap nextButton", "wait 500");
        assertTrue(backButtonShown());
        // Header back pops only page 1's detail.
        device.acts("tap header_LeftBack_Imgbtn", "wait 500");
        assertFalse(device.screen().contains("bodyTitle"));
        assertFalse(backButtonShown());
    }

    @Test
    public void anInterestActionIsPostedToTheServer() throws Exception {
        openMyInfoAs("member1@example.com", "Passw0rd1");
        device.acts("tap nextButton", "wait 500", "tap Body fat", "wait 2000", "tap I am interested", "wait 500");
        assertEquals("Would you like us to contact you about this treatment?", text("messageTv"));
        // OkBtn confirms the interest, and the thank-you message replaces the question.
        device.acts("tap OkBtn", "wait 1500");
        assertEquals("Thank you. We will contact you soon.", text("messageTv"));
        // The skin CV treatment box asks the same question for its interest item.
        device.acts("tap OkBtn", "tap prevButton", "wait 500");
        View treatments = device.find("treatmentSuggestView");
        ((RecyclerViewPager) treatments.findViewById(R.id.recyclerViewPager)).scrollToPosition(2);
        // The scroll to position 2 needs a pump before the right button shows that item's interest
        // title.
        device.pump(500);
        TextView interest = (TextView) treatments.findViewById(R.id.rightButton).findViewById(R.id.omniButtonTitle);
        assertEquals("I am interested", interest.getText().toString());
        // Clicked on the view found inside this box, since rightButton also appears elsewhere on
        // the page.
        treatments.findViewById(R.id.rightButton).performClick();
        device.pump(500);
        assertEquals("Would you like us to contact you about this treatment?", text("messageTv"));
        device.acts("tap OkBtn", "wait 1000");
    }

    @Test
    public void liveChatLoadsTheChatUrlWithTheMembersNameAndLicence() throws Exception {
        openMyInfoAs("member1@example.com", "Passw0rd1");
        device.acts("tap liveChatButton", "wait 3000");
        assertTrue(activeFragment() instanceof ChatBrowserFragment);
        WebView chat = (WebView) ((ChatBrowserFragment) activeFragment()).getView().findViewById(R.id.webView);
        String url = shadowOf(chat).getLastLoadedUrl();
        // The URL must carry the licence, group 0, the member's name with the member number
        // appended, and the email with @ percent-encoded.
        assertEquals("https://cdn.livechatinc.com/chat?license=8712345&group=0&name=Amy+ChanM0001&email=member1%40example.com", url);
    }
}
