/*
 * Drives the app under Robolectric against the local OmniServer to check the Settings screen. It
 * checks that a notification toggle and the nickname survive a logout and a fresh login, and that
 * logout ends the session on the server as well as in the app. It also checks that the privacy and
 * disclaimer pages show server text, and that the change-password page loads a server URL with a
 * bearer header. Each test gets a started, reset server and a booted app from start, then must
 * call logIn before openSettings before it looks up any Settings view.
 */
package hk.torrenor.omni.settings;

import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import hk.torrenor.omni.home.activity.HomeActivity;
import hk.torrenor.omni.login.activity.LoginActivity;
import hk.torrenor.omni.settings.activity.SettingsDetailActivity;
import launcher.AppStart;
import omni.neo.hk.datamanager.DataManager;
import omniserver.OmniServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * JUnit builds a new test instance for every test method, so each test drives its own
     * AppStart.
     */
    private final AppStart device = new AppStart();

    @Before
    public void start() throws Exception {
        OmniServer.start(OmniServer.DEFAULT_PORT);
        // The reset follows start so that every test begins from the server's seeded data, and
        // boot comes last so the app only talks to the freshly reset server.
        OmniServer.reset();
        device.boot();
    }

    private void logIn() throws Exception {
        // A login can land on a screen other than HomeActivity, such as the tutorial after a first
        // login; skipButton moves it on to Home, and later logins skip this step.
        device.acts("type email_ed member1@example.com", "type pass_ed Passw0rd1", "tap loginbtn1", "wait 3000");
        if (!(device.current() instanceof HomeActivity)) {
            device.acts("tap skipButton", "wait 500");
        }
    }

    private void openSettings() throws Exception {
        // the drawer's button is in the header of a module page
        device.acts("tap menuItem07", "wait 1000", "tap slider_open_Imgbtn", "wait 800", "tap Settings", "wait 1000");
    }

    @Test
    public void switchAndNicknameAreKeptByTheServerAndLogoutEndsTheSession() throws Exception {
        logIn();
        openSettings();
        // For the seeded member the second toggle starts checked; the test flips it and later
        // expects it to stay unchecked after a fresh login.
        ToggleButton booking = (ToggleButton) device.find("settingToggle2");
        assertTrue(booking.isChecked());
        // The wait after the toggle gives its change time to be sent before the nickname is
        // edited; typing into the field alone does not send the nickname.
        device.acts("tap settingToggle2", "wait 1500", "tap editbtn", "type userNameText Sunny");
        // the keyboard's Done key
        ((EditText) device.find("userNameText")).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Pumps the looper so the nickname save finishes before logout.
        device.pump(1500);

        // The token is read before logout because logout clears it in the app, as checked below,
        // and the old value is still needed to ask the server about it.
        String oldToken = DataManager.getInstance().getLoggedInUser().getSessionToken();
        device.acts("tap openlayout", "tap OK", "wait 1500");
        assertEquals(LoginActivity.class, device.current().getClass());
        assertNull(DataManager.getInstance().getLoggedInUser().getSessionToken());
        // Sends the ended token straight to the server, bypassing the app, so the check rests on
        // the server's own answer; the reply doubles as the assertion message.
        String reply = post("GetUnreadInvoiceCount", "{\"SessionToken\":\"" + oldToken + "\",\"UserName\":\"member1@example.com\"}");
        assertTrue(reply, reply.contains("\"ResponseCode\":5"));

        logIn();
        openSettings();
        // After logging in again, the flipped toggle stays off, the untouched first toggle stays
        // on, and the nickname reads back as typed.
        assertFalse(((ToggleButton) device.find("settingToggle2")).isChecked());
        assertTrue(((ToggleButton) device.find("settingToggle1")).isChecked());
        assertEquals("Sunny", ((EditText) device.find("userNameText")).getText().toString());
    }

    @Test
    public void privacyPolicyAndDisclaimerComeFromTheMasterTables() throws Exception {
        logIn();
        openSettings();
        // The expected sentences are the seeded privacy and disclaimer texts.
        device.acts("tap privacyLayout", "wait 500");
        assertEquals(SettingsDetailActivity.class, device.current().getClass());
        String screen = device.screen();
        assertTrue(screen, screen.contains("We keep your data for your treatments only."));
        // back_icon returns to Settings before the next item is opened.
        device.acts("tap back_icon", "wait 500", "tap disclaimer_layout", "wait 500");
        screen = device.screen();
        assertTrue(screen, screen.contains("Results differ from person to person.") && screen.contains("Copyright"));

        // its button is hidden in this flavour; the screen itself loads the server's page with the bearer token
        device.acts("tap back_icon", "wait 500");
        // The button is found by resource id through the root view of a Settings view, and isShown
        // being false means it cannot be tapped here.
        assertFalse(device.find("ver_name").getRootView().findViewById(hk.torrenor.omni.customer.R.id.changePasswordButton).isShown());
        // Because the button is hidden, the activity is started directly by class name.
        device.acts("start hk.torrenor.omni.settings.activity.ChangePWActivity", "wait 1500");
        WebView page = (WebView) device.current().findViewById(hk.torrenor.omni.customer.R.id.webView);
        // The Robolectric shadow records the last URL and headers given to the WebView, so this
        // checks what the screen asked for.
        assertEquals("http://localhost:18080/auth/password", shadowOf(page).getLastLoadedUrl());
        // The header must carry the logged-in user's AccessToken with the Bearer prefix.
        assertEquals("Bearer " + DataManager.getInstance().getLoggedInUser().AccessToken,
                shadowOf(page).getLastAdditionalHttpHeaders().get("Authorization"));
    }

    /**
     * Posts a v4-style envelope directly to the server and returns the raw reply body, bypassing
     * the app's data layer.
     */
    private static String post(String path, String request) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + OmniServer.DEFAULT_PORT + "/api/v4/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The request JSON is embedded as a JSON string, so Gson escapes its quotes; a request of
        // {"A":"b"} is sent as {"request":{"RequestString":"{\"A\":\"b\"}"}}.
        String body = "{\"request\":{\"RequestString\":" + new com.google.gson.Gson().toJson(request) + "}}";
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes the Scanner return the whole stream as one token;
            // HttpURLConnection throws on an error status, so only successful replies reach this
            // line.
            return s.useDelimiter("\\A").next();
        }
    }
}
