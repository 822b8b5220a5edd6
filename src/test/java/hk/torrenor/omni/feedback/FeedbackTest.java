/*
 * Drives the feedback form end to end under Robolectric against a local OmniServer, then reads
 * what the server stored through its /admin/feedback endpoint to check the submitted fields.
 * Before each test the server is started on its default port and reset, and the app is booted
 * through AppStart. The tests then script taps, typing and waits with acts() to log in or enter as
 * a guest. chooseAndWrite fills the three option pickers, the text and the checkbox in the same
 * way each time, so the tests differ only in brand, login and what is left blank.
 */
package hk.torrenor.omni.feedback;

import android.widget.AdapterView;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import launcher.AppStart;
import omniserver.OmniServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private final AppStart device = new AppStart();

    @Before
    public void start() throws Exception {
        OmniServer.start(OmniServer.DEFAULT_PORT);
        // Reset comes before boot because the tests below count stored feedback from zero, as 1
        // after one submit or 0 after a refused one.
        OmniServer.reset();
        device.boot();
    }

    private void chooseAndWrite() throws Exception {
        // Each selectOptions tap is followed by the option picked by its visible text, so the
        // pairs must stay together and in this order.
        device.acts("tap selectOptions1", "tap Suggestion", "tap selectOptions2", "tap Booking", "tap selectOptions3", "tap Receptionist",
                "type feedbackText The booking was quick.", "tap checkBox");
    }

    @Test
    public void aMembersFeedbackReachesTheServer() throws Exception {
        // Logs in as the seeded member, taps skip and opens feedback from menu item 08; the waits
        // give the server round trips time to finish.
        device.acts("type email_ed member1@example.com", "type pass_ed Passw0rd1", "tap loginbtn1", "wait 3000", "tap skipButton", "wait 500",
                "tap menuItem08", "wait 1500");
        // a second brand, so the choices are that brand's
        device.acts("tap img_brand_next", "wait 300");
        chooseAndWrite();
        device.acts("tap feed_btn", "wait 1500");
        assertTrue(device.screen(), device.screen().contains("Thank you for your feedback."));

        JsonArray stored = feedback();
        // Exactly one stored entry shows that a single tap on feed_btn posts once.
        assertEquals(1, stored.size());
        JsonObject entry = stored.get(0).getAsJsonObject();
        // text() accepts alternative key names, so each check passes whichever spelling the stored
        // entry uses.
        assertEquals("The booking was quick.", text(entry, "FeedBackContent", "FeedbackText"));
        // Brand 2 follows from img_brand_next moving off the first brand; the type and area ids
        // must match the options chooseAndWrite picked for that brand.
        assertEquals("2", text(entry, "BrandID", "BrandId"));
        assertEquals("2", text(entry, "FeedBackTypeID", "AdviceTypeId"));
        assertEquals("2", text(entry, "ServiceAreaID", "ServiceAreaId"));
    }

    @Test
    public void fromAReminderTheFirstBrandAsksAgainForChoicesMadeForAnother() throws Exception {
        device.acts("type email_ed member1@example.com", "type pass_ed Passw0rd1", "tap loginbtn1", "wait 3000", "tap skipButton", "wait 500",
                "tap Treatment Reminder", "wait 2000", "tap After your treatment", "wait 500", "tap feedbackButton", "wait 2000");
        device.acts("tap img_brand_next", "wait 300");
        chooseAndWrite();
        // the member swipes the brands back to the first
        ((AdapterView<?>) device.find("customGallery")).setSelection(0);
        device.acts("wait 300", "tap feed_btn", "wait 1500");
        // Choices made on the second brand do not carry back to the first, so the app asks for a
        // service area again and nothing reaches the server.
        assertTrue(device.screen(), device.screen().contains("Please choose a service area."));
        assertEquals(0, feedback().size());
    }

    @Test
    public void aFeedbackTheServerRefusesSaysWhy() throws Exception {
        device.acts("type email_ed member1@example.com", "type pass_ed Passw0rd1", "tap loginbtn1", "wait 3000", "tap skipButton", "wait 500",
                "tap menuItem08", "wait 1500");
        chooseAndWrite();
        ((EditText) device.find("feedbackText")).setText(" ");
        device.acts("tap feed_btn", "wait 1500");
        assertTrue(device.screen(), device.screen().contains("Please enter your feedback"));
        assertEquals(0, feedback().size());
    }

    @Test
    public void aGuestNeedsNamePhoneAndEmail() throws Exception {
        // loginbtn2 enters as a guest, so the form also asks for name, phone and email.
        device.acts("tap loginbtn2", "wait 3000", "tap Feedback", "wait 1500");
        chooseAndWrite();
        // There are no waits here: each blank field is reported in turn, OkBtn dismisses the
        // message before the next field is typed, and nothing is stored until all three are
        // filled.
        device.acts("tap feed_btn");
        assertTrue(device.screen().contains("Please enter your name."));
        device.acts("tap OkBtn", "type et_name Ann Lee", "tap feed_btn");
        assertTrue(device.screen().contains("Please enter your phone number."));
        device.acts("tap OkBtn", "type et_phone 91234567", "tap feed_btn");
        assertTrue(device.screen().contains("Please enter your email address."));
        assertEquals(0, feedback().size());
        device.acts("tap OkBtn", "type et_email ann@example.com", "tap feed_btn", "wait 1500");
        assertTrue(device.screen(), device.screen().contains("Thank you for your feedback."));

        JsonObject entry = feedback().get(0).getAsJsonObject();
        assertEquals("Ann Lee", text(entry, "GuestName"));
        assertEquals("91234567", text(entry, "GuestPhone"));
        assertEquals("ann@example.com", text(entry, "GuestEmail"));
    }

    /**
     * Returns the value of the first key that is present and not JSON null, or null if none is;
     * for an entry holding only FeedbackText, text(entry, "FeedBackContent", "FeedbackText")
     * returns that text.
     */
    private static String text(JsonObject entry, String... keys) {
        for (String key : keys) {
            if (entry.has(key) && !entry.get(key).isJsonNull()) {
                return entry.get(key).getAsString();
            }
        }
        return null;
    }

    private static JsonArray feedback() throws Exception {
        try (InputStream in = new URL("http://localhost:" + OmniServer.DEFAULT_PORT + "/admin/feedback").openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter matches only at input start, so next() returns the whole body as
            // one token; the body must be a JSON array or getAsJsonArray throws.
            return new JsonParser().parse(s.useDelimiter("\\A").next()).getAsJsonArray();
        }
    }
}
