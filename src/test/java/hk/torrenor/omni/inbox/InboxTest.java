/*
 * Exercises a logged-in member's inbox against the local server: unread counts in the drawer,
 * sharing and deleting messages, a PDF invoice, task status changes and survey finishing URLs.
 * start logs in and stops on the News page, because drawerCount and openInbox open the drawer from
 * a module where its header button shows. waitFor and the polling loops pump the app in small
 * steps until the expected text or file appears, since server replies arrive asynchronously.
 * Outgoing intents are read from device.outside, and chooser intents are unwrapped through
 * EXTRA_INTENT. rowOf and tapText reach into SwipeMenuListView rows to use the swipe menu's
 * Delete.
 */
package hk.torrenor.omni.inbox;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hk.torrenor.omni.home.activity.HomeActivity;
import hk.torrenor.omni.inbox.activity.InboxDetailActivity;
import hk.torrenor.omni.inbox.activity.InboxDetailWithoutPdf;
import hk.torrenor.omni.inbox.activity.InboxpdfOpen;
import hk.torrenor.omni.inbox.activity.SurveyActivity;
import launcher.AppStart;
import omniserver.OmniServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InboxTest {

    private static final String BASE = "http://localhost:" + OmniServer.DEFAULT_PORT;

    private final AppStart device = new AppStart();

    @Before
    public void start() throws Exception {
        OmniServer.start(OmniServer.DEFAULT_PORT);
        OmniServer.reset();
        device.boot();
        device.acts("type email_ed member1@example.com", "type pass_ed Passw0rd1", "tap loginbtn1");
        // Waits on the skip button's text instead of a fixed time, since login ends only when the
        // server answers.
        waitFor("skipButton: Skip");
        device.acts("tap skipButton", "wait 500", "tap News");
        waitFor("headerTitle: New Hydrating Facial");
    }

    /** Opens the drawer (from a module, where the header shows) and returns its inbox count. */
    private String drawerCount() throws Exception {
        device.acts("tap slider_open_Imgbtn", "wait 800");
        // Returns the badge as shown, e.g. "3", so callers compare strings.
        return ((TextView) device.find("txt_count")).getText().toString();
    }

    private void openInbox() throws Exception {
        device.acts("tap slider_open_Imgbtn", "wait 800", "tap Inbox");
        // The first invoice row shows once the list has loaded from the server.
        waitFor("Invoice INV-0001");
        // the drawer closes after the page is shown
        device.pump(800);
    }

    /** Runs the app until the screen shows this text (the server answers in its own time). */
    private void waitFor(String text) {
        // At most 50 tries of 200 ms, about 10 s; nothing fails here, so a later assertion reports
        // what was shown.
        for (int i = 0; i < 50 && !device.screen().contains(text); i++) {
            device.pump(200);
        }
    }

    @Test
    public void readingAMessageLowersTheUnreadCountOnTheServer() throws Exception {
        // The seeded inbox starts with three unread; reading one must bring the badge to two after
        // returning.
        assertEquals("3", drawerCount());
        device.act("tap Inbox");
        waitFor("Bring your skin diary");
        device.acts("tap Bring your skin diary", "wait 1500");
        String detail = device.screen();
        assertEquals(InboxDetailWithoutPdf.class, device.current().getClass());
        // screen() lists views as id: text, so the title and status are matched with their view
        // ids.
        assertTrue(detail, detail.contains("brandtitle: Bring your skin diary") && detail.contains("tv_status: In progress"));

        device.acts("tap relback", "wait 1500");
        assertEquals("2", drawerCount());
    }

    @Test
    public void aSharedMessageSharesAndDeletingItRemovesItFromTheNextList() throws Exception {
        openInbox();
        device.acts("tap Summer offers", "wait 1500", "tap shareButton", "wait 500");
        // Sharing goes through a chooser; the shared link is the EXTRA_TEXT of the intent wrapped
        // in the last outgoing one.
        Intent shared = device.outside.get(device.outside.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(BASE + "/web/summer-offers", shared.getStringExtra(Intent.EXTRA_TEXT));
        device.acts("tap relback", "wait 1000");

        // Swiping left reveals the row's menu; Delete is searched for only inside that row.
        device.acts("swipe Summer offers left", "wait 500");
        tapText(rowOf(device.find("Summer offers")), "Delete");
        // YES confirms the delete, and the row must disappear at once.
        device.acts("tap YES", "wait 1000");
        assertFalse(device.screen().contains("Summer offers"));

        // Leaving the inbox and reopening it reloads the list, so the message must be gone there
        // too.
        device.acts("tap header_right_Imgbtn", "wait 500", "tap News");
        waitFor("headerTitle: New Hydrating Facial");
        openInbox();
        String screen = device.screen();
        assertTrue(screen, screen.contains("Bring your skin diary"));
        assertFalse(screen, screen.contains("Summer offers"));
    }

    @Test
    public void anInvoiceIsDownloadedOpenedFullScreenAndForwarded() throws Exception {
        openInbox();
        device.act("tap Invoice INV-0001");
        // The invoice is written under the activity's cache dir; the loop waits until the file has
        // bytes, then pumps once more for the screen.
        File pdf = new File(device.current().getCacheDir(), "pdf/INV-0001.pdf");
        for (int i = 0; i < 50 && pdf.length() == 0; i++) {
            device.pump(200);
        }
        device.pump(500);
        assertEquals(InboxDetailActivity.class, device.current().getClass());
        String body = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(body.startsWith("%PDF"));
        // Matches /Type /Page but not /Type /Pages; with limit -1 trailing parts are kept, so
        // pieces minus one equals matches, e.g. a one-page file splits into 2 pieces.
        assertEquals("one page", 1, body.split("/Type /Page\\b(?!s)", -1).length - 1);

        device.acts("tap openlayout", "tap rel_msg");
        // The view intent comes first in device.outside and the forwarding chooser second.
        Intent open = device.outside.get(0);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        assertEquals("content", open.getData().getScheme());
        // The PDF is handed over as a content URI whose bytes must equal the cached file's, and no
        // copy may appear in external storage.
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), device.current().getContentResolver().openInputStream(open.getData()).readAllBytes());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "pdf/INV-0001.pdf").exists());
        Intent forward = device.outside.get(1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, forward.getAction());
        assertEquals("message/rfc822", forward.getType());

        // searchrel shows the PDF full screen in InboxpdfOpen; back returns to the detail, and
        // relback returns to Home.
        device.acts("tap searchrel", "wait 1500");
        assertEquals(InboxpdfOpen.class, device.current().getClass());
        device.acts("back", "wait 1000");
        assertEquals(InboxDetailActivity.class, device.current().getClass());
        device.acts("tap relback", "wait 1000");
        assertEquals(HomeActivity.class, device.current().getClass());
    }

    @Test
    public void startingThenCompletingATaskMovesItsStatusOnTheServer() throws Exception {
        openInbox();
        // Two swipes up scroll the list far enough that the lower row exists and can be tapped.
        device.acts("swipe inbox_list up", "swipe inbox_list up", "wait 1000", "tap Your treatment room is ready", "wait 1500");
        assertTrue(device.screen().contains("tv_status: Not started"));
        // Each btn_ok and confirmation moves the status one step: Not started, In progress, then
        // Completed.
        device.acts("tap btn_ok", "tap layout_btn_yes", "wait 1500");
        assertTrue(device.screen().contains("tv_status: In progress"));
        device.acts("tap btn_ok", "tap layout_btn_yes", "wait 1500");
        String done = device.screen();
        assertTrue(done, done.contains("tv_status: Completed"));

        // the list reloads from the server on the way back
        device.acts("tap relback", "wait 3000", "swipe inbox_list up", "swipe inbox_list up", "wait 1000");
        View row = rowOf(device.find("Your treatment room is ready"));
        // The status is read from this row's own tv_status, since every row has one.
        assertEquals("Completed", ((TextView) row.findViewById(hk.torrenor.omni.customer.R.id.tv_status)).getText().toString());
    }

    @Test
    public void aSurveysFinishingUrlShowsTheThanksDialogWithTheShareLink() throws Exception {
        openInbox();
        // The web step sends the survey WebView to a URL, as if the page had navigated there.
        device.acts("swipe inbox_list up", "wait 1000", "tap How was your visit?", "wait 1500", "web " + BASE + "/survey?msg=4", "wait 1000");
        assertEquals(SurveyActivity.class, device.current().getClass());

        // the member taps score 5 on the survey page; its answer redirects to the finishing URL
        device.acts("web " + BASE + "/survey/answer?msg=4&s=5", "wait 1000");
        String screen = device.screen();
        assertTrue(screen, screen.contains("Thank you! Your photos will be shared."));
        device.acts("tap shareButton", "wait 300");
        Intent shared = device.outside.get(device.outside.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared link carries the source and the score 5 given on the page.
        assertEquals(BASE + "/web/share?from=survey&score=5", shared.getStringExtra(Intent.EXTRA_TEXT));

        device.acts("tap closeButton", "wait 1000");
        // Closing the dialog leaves the survey and returns to the message detail.
        assertEquals(InboxDetailWithoutPdf.class, device.current().getClass());
    }

    @Test
    public void aFinishingUrlWithoutAShareLinkShowsTheNormalThanks() throws Exception {
        openInbox();
        device.acts("swipe inbox_list up", "wait 1000", "tap How was your visit?", "wait 1500", "web " + BASE + "/survey?msg=4", "wait 1000");
        // With isAllowSharing=false the finishing URL must show the plain thanks message while
        // SurveyActivity stays open.
        device.acts("web " + BASE + "/survey/thanks?score=2&isAllowSharing=false", "wait 1000");
        assertEquals(SurveyActivity.class, device.current().getClass());
        assertTrue(device.screen(), device.screen().contains("Thank you for your feedback."));
    }

    /** The list row holding this view. */
    private View rowOf(View inRow) {
        // Climbs parents until it reaches the direct child of the SwipeMenuListView; the view must
        // sit inside such a list, or the climb runs past the root and fails.
        View row = inRow;
        while (!(row.getParent() instanceof com.baoyz.swipemenulistview.SwipeMenuListView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    private void tapText(View view, String text) {
        // Walks the subtree depth first and clicks each TextView whose text equals the string
        // exactly; contentEquals also compares styled CharSequence text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tapText(((ViewGroup) view).getChildAt(i), text);
            }
        }
        // Runs after every visited view, matching or not, so a deep row adds 300 ms per view.
        device.pump(300);
    }
}
