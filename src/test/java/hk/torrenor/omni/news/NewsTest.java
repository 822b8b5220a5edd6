/*
 * Robolectric tests that drive the app through scripted actions against a local OmniServer. Each
 * test starts the server and resets it, boots the app, logs in as a seeded member, skips the
 * intro, opens News and waits for the first headline. The tests then check three kinds of output:
 * the screen text, the HTML loaded into the detail WebView, and the intents the app sent out of
 * the app (device.outside). Together these cover the list, a detail, sharing, the photo viewer and
 * link handling.
 */
package hk.torrenor.omni.news;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hk.torrenor.omni.progress.activity.ViewAlbumImage;
import launcher.AppStart;
import omniserver.OmniServer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * Expected share and web links are built from this address, so it has to use the same port
     * that is passed to OmniServer.start.
     */
    private static final String BASE = "http://localhost:" + OmniServer.DEFAULT_PORT;

    private final AppStart device = new AppStart();

    @Before
    public void start() throws Exception {
        OmniServer.start(OmniServer.DEFAULT_PORT);
        // Reset runs after start and before boot, so the app's first requests see the reset server
        // data and not changes left by an earlier test.
        OmniServer.reset();
        device.boot();
        device.acts("type email_ed member1@example.com", "type pass_ed Passw0rd1", "tap loginbtn1");
        // The login reply arrives in the server's own time, so this polls the screen instead of
        // waiting a fixed delay.
        waitFor("skipButton: Skip");
        device.acts("tap skipButton", "wait 500", "tap News");
        waitFor("headerTitle: Shop opening in Sha Tin");
    }

    /** Runs the app until the screen shows this text (the server answers in its own time). */
    private void waitFor(String text) {
        // At most 50 pumps of 200 ms, about 10 s of app time. On timeout it returns without
        // failing, so the next assertion is the one that reports it.
        for (int i = 0; i < 50 && !device.screen().contains(text); i++) {
            device.pump(200);
        }
    }

    private Intent lastOutside() {
        // With an empty list the index is -1 and the call fails, so use this only after an action
        // that sends something outside.
        return device.outside.get(device.outside.size() - 1);
    }

    @Test
    public void theListShowsTheSeededNewsAndADetailShowsItsPartsAndPhotos() throws Exception {
        // Swiping up brings the lower rows of the list into view before they are checked.
        device.acts("swipe newslist up", "wait 800");
        assertTrue(device.screen().contains("texttitle1: Holiday opening hours"));
        device.acts("tap Holiday opening hours", "wait 800");
        String detail = device.screen();
        assertTrue(detail, detail.contains("texttitle1n: Holiday opening hours") && detail.contains("cal_txt1: "));
        // The article body is not part of the screen text. It is read from the HTML last passed to
        // loadDataWithBaseURL.
        String body = shadowOf((WebView) device.find("newscontent1")).getLastLoadDataWithBaseURL().data;
        assertTrue(body, body.contains("All shops close at 18:00 on public holidays."));

        device.acts("back", "wait 800", "swipe newslist down", "wait 800", "tap New Hydrating Facial", "wait 800");
        // The second news item carries two photos, one child view each.
        assertEquals(2, ((ViewGroup) device.find("linear_imgs")).getChildCount());
        device.acts("tap shareButton", "wait 300");
        // Sharing goes through a chooser, so the outside intent wraps the send intent in
        // EXTRA_INTENT, and that intent's text is the news page link.
        assertEquals(BASE + "/web/news-1", ((Intent) lastOutside().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        ((ViewGroup) ((ViewGroup) device.find("linear_imgs")).getChildAt(1)).getChildAt(0).performClick();
        // After the click on the second photo's inner view, the viewer should open at position 1.
        device.pump(800);
        assertEquals(ViewAlbumImage.class, device.current().getClass());
        assertEquals(1, device.current().getIntent().getIntExtra("position", -1));
    }

    @Test
    public void anOmniLinkInABodyOpensItsNewsAndAnHttpLinkOpensOutside() throws Exception {
        device.acts("tap Shop opening in Sha Tin", "wait 800");
        String body = shadowOf((WebView) device.find("newscontent1")).getLastLoadDataWithBaseURL().data;
        // Group 1 captures the whole custom-scheme URL, without the quotes, so it can be replayed
        // as a tap.
        Matcher omni = Pattern.compile("href=\"(neodermconcierge://[^\"]+)\"").matcher(body);
        assertTrue(body, omni.find());

        // The web action acts like tapping a link in the page. An http link leaves the app as an
        // ACTION_VIEW intent carrying the same URL.
        device.acts("web " + BASE + "/web/sha-tin-map", "wait 300");
        assertEquals(Intent.ACTION_VIEW, lastOutside().getAction());
        assertEquals(BASE + "/web/sha-tin-map", lastOutside().getDataString());

        // the link names news 1: the list opens, then that news
        device.act("web " + omni.group(1));
        waitFor("texttitle1n: New Hydrating Facial");
        assertTrue(device.screen(), device.screen().contains("texttitle1n: New Hydrating Facial"));
    }
}
