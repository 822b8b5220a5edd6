/*
 * Checks the app's start-up routes end to end against the local OmniServer. It covers the first
 * screen with no stored member, login-form checks and password visibility, and member, guest and
 * nickname-less logins. It also covers auto-login on restart, the update dialog, home-menu badges,
 * drawer and module navigation, and the launch log kept on the server. Each test starts from a
 * reset server and a freshly booted app. The helpers wait for activities, call the server's admin
 * paths to set or read its state, complete the drawer, and read the fragment in content_frame.
 */
package hk.torrenor.omni.shell;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.InputType;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import hk.torrenor.omni.calendar.fragment.CalenderFragment;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.home.activity.HomeActivity;
import hk.torrenor.omni.inbox.fragment.InboxFragment;
import hk.torrenor.omni.login.activity.LoginActivity;
import hk.torrenor.omni.myinfo.fragment.BodyFragment;
import hk.torrenor.omni.news.fragment.NewsFragments;
import hk.torrenor.omni.splash.activity.SplashActivity;
import hk.torrenor.omni.tutorial.activity.TutorialActivity;
import launcher.AppStart;
import omniserver.OmniServer;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartRouteTest {

    private final AppStart device = new AppStart();

    @Before
    public void start() throws Exception {
        OmniServer.start(OmniServer.DEFAULT_PORT);
        OmniServer.reset();
        device.boot();
    }

    /**
     * Logs in and waits for the tutorial that follows a first login.
     */
    private void logIn(String email, String password) throws Exception {
        // Only members whose login shows the tutorial suit this helper; for others waitFor runs
        // out without failing and the test goes on.
        device.acts("type email_ed " + email, "type pass_ed " + password, "tap loginbtn1");
        waitFor(TutorialActivity.class);
    }

    private void waitFor(Class<?> activity) {
        // Polls at most 80 times with 100 ms of pumped time each, about 8 seconds, and stops as
        // soon as the current activity is an instance of the class; a timeout does not fail here,
        // so the test's later assertions do.
        for (int i = 0; i < 80 && !activity.isInstance(device.current()); i++) {
            device.pump(100);
        }
        // A further second is pumped in every case so the reached screen can finish loading before
        // anything is asserted.
        device.pump(1000);
    }

    private String server(String path) throws Exception {
        try (InputStream in = new URL("http://localhost:" + OmniServer.DEFAULT_PORT + path).openStream()) {
            // Used both to change server state, as with /admin/app-version, and to read it, as
            // with /admin/logs; the \A delimiter returns the whole body as one token.
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    /**
     * The host draws no frames, so the drawer's opening slide is completed here.
     */
    private void showDrawer() throws Exception {
        ((DrawerLayout) device.find("drawer_layout")).openDrawer(GravityCompat.START, false);
        // The open above is immediate, and the pump lets the drawer's listeners and any loading
        // run before views are read.
        device.pump(300);
    }

    private Object content() {
        // Returns null when no fragment sits in content_frame, which the guest checks use to show
        // that a tap opened nothing; the cast assumes the current activity is a FragmentActivity.
        return ((FragmentActivity) device.current()).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void theStartReachesLoginWithNoStoredMember() {
        // After a reset server and a fresh boot there is no stored member, so the route ends on
        // LoginActivity.
        assertEquals(LoginActivity.class, device.current().getClass());
    }

    @Test
    public void theLoginFormChecksItsFieldsAndOffersHelp() throws Exception {
        // The checks run in a fixed order and stop at the first failure: an empty email, then a
        // malformed one, then an empty password, each giving its own toast.
        device.acts("tap loginbtn1");
        assertEquals("Please enter your login email.", ShadowToast.getTextOfLatestToast());
        device.acts("type email_ed member1", "tap loginbtn1");
        assertEquals("Please enter a valid email address.", ShadowToast.getTextOfLatestToast());
        device.acts("type email_ed member1@example.com", "tap loginbtn1");
        assertEquals("Please enter your password.", ShadowToast.getTextOfLatestToast());

        EditText password = (EditText) device.find("pass_ed");
        device.acts("tap loginShowPasswordText");
        // Masking with TYPE_MASK_VARIATION drops the class and flag bits, so only the visible or
        // hidden password variation is compared.
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType() & InputType.TYPE_MASK_VARIATION);
        assertTrue(device.screen().contains("loginShowPasswordText: Hide"));
        device.acts("tap loginShowPasswordText");
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType() & InputType.TYPE_MASK_VARIATION);

        // The forgot-password path leaves the app: device.outside holds the intents sent out of
        // the app, and exactly one is expected.
        device.acts("tap forgotpass", "tap resetPasswordButton");
        assertEquals(1, device.outside.size());

        device.acts("tap submit", "back");
        // After submit and back, the current activity is still the task root and is not finishing,
        // so back did not close the app.
        assertTrue(device.current().isTaskRoot());
        assertFalse(device.current().isFinishing());
    }

    @Test
    public void aMemberLogsInAndLandsOnTheCustomerHomeMenu() throws Exception {
        logIn("member1@example.com", "Passw0rd1");
        device.acts("tap skipButton", "wait 1500");
        String screen = device.screen();
        assertTrue(screen, device.current() instanceof HomeActivity && screen.contains("menuTitle: My Info"));
        assertTrue(screen, screen.contains("menuTitle: Rewards"));
        // the seeded member has unread booking reminders (3), pre-treatment (1) and one chat message
        assertTrue(screen, screen.contains("heartCountTextView: 1\nnotificationCountTextView: 3\nmenuTitle: Treatment Reminder"));
        assertTrue(screen, screen.contains("notificationCountTextView: 1\nmenuTitle: eChat"));
        // Members get menuItem01 enabled, unlike guests below.
        assertTrue(device.find("menuItem01").isEnabled());
    }

    @Test
    public void aWrongPasswordShowsTheErrorDialog() throws Exception {
        device.acts("type email_ed member1@example.com", "type pass_ed wrong", "tap loginbtn1", "wait 2000");
        String screen = device.screen();
        assertTrue(screen, screen.contains("sorry: Login unsuccessful"));
        assertEquals(LoginActivity.class, device.current().getClass());
    }

    @Test
    public void aMemberWithoutNicknameIsAskedForOneBeforeHome() throws Exception {
        device.acts("type email_ed member2@example.com", "type pass_ed Passw0rd2", "tap loginbtn1", "wait 2000");
        assertEquals(LoginActivity.class, device.current().getClass());
        device.acts("tap submit");
        assertEquals("Please enter a nickname.", ShadowToast.getTextOfLatestToast());
        device.acts("type usertexted Betty", "tap submit");
        waitFor(TutorialActivity.class);
        assertTrue(device.current() instanceof TutorialActivity);
    }

    @Test
    public void guestLoginShowsTheGuestMenu() throws Exception {
        // loginbtn2 enters as a guest without credentials.
        device.acts("tap loginbtn2", "wait 2000");
        assertTrue(device.current() instanceof HomeActivity);
        assertFalse(device.find("menuItem01").isEnabled());
        assertTrue(device.find("menuItem06").isEnabled());
        device.acts("tap My Info");
        // For a guest, My Info puts no fragment in content_frame.
        assertNull(content());

        // the drawer opens by a swipe on the home menu; guests' Inbox is greyed and opens nothing
        showDrawer();
        // The greyed Inbox shows as an alpha of 0.6, compared with a tolerance of 0.01.
        assertEquals(0.6f, device.find("Inbox").getAlpha(), 0.01f);
        device.acts("tap Inbox", "wait 500");
        assertNull(content());
        device.acts("tap News", "wait 1500");
        assertTrue(content() instanceof NewsFragments);
    }

    @Test
    public void aStoredAutoLoginMemberGoesStraightToHome() throws Exception {
        logIn("member1@example.com", "Passw0rd1");
        // Back on the home menu asks for confirmation to exit, and OK ends the app, leaving no
        // current activity.
        device.acts("tap skipButton", "back");
        assertTrue(device.screen().contains("message: Do you want to exit the app?"));
        device.acts("tap OK");
        assertNull(device.current());

        // The restart goes through SplashActivity, which should use the stored member instead of
        // showing the login form.
        device.acts("start " + SplashActivity.class.getName(), "wait 3000");
        waitFor(HomeActivity.class);
        // The extra pump would let a late tutorial launch appear before the assertion, so passing
        // means it really stayed on Home.
        device.pump(2500);
        // straight to Home, and the tutorial, already seen, does not open again
        assertTrue(device.current() instanceof HomeActivity);
    }

    @Test
    public void aRequiredUpdateShowsTheDialog() throws Exception {
        // Raising the server's app version makes the splash offer an optional update with a Later
        // button.
        server("/admin/app-version?NewAppVersion=2.0");
        device.acts("start " + SplashActivity.class.getName(), "wait 3500");
        assertTrue(device.screen().contains("updateFuture: Later"));
        device.acts("tap updateNow");
        // Update now sends an external intent whose data is the server's download page.
        assertEquals("http://localhost:" + OmniServer.DEFAULT_PORT + "/web/app-download", device.outside.get(0).getDataString());
        device.acts("tap updateFuture", "wait 500");
        assertEquals(LoginActivity.class, device.current().getClass());

        // A forced update removes the Later choice, so only Update now stays on screen.
        server("/admin/app-version?IsForceUpdate=true");
        device.acts("start " + SplashActivity.class.getName(), "wait 3500");
        String screen = device.screen();
        assertTrue(screen, screen.contains("updateNow: Update now") && !screen.contains("updateFuture"));
    }

    @Test
    public void tappingAMenuItemOpensItsModuleAndHomeReturns() throws Exception {
        logIn("member1@example.com", "Passw0rd1");
        device.acts("tap skipButton", "tap My Info", "wait 2000");
        assertTrue(content() instanceof BodyFragment);
        // My Info offers live chat, and the landing page has sent its licence
        assertTrue(device.screen().contains("liveChatButton: Live chat"));
        // The header's right button returns to the home menu, and the live-chat button leaving the
        // screen shows that BodyFragment's view is gone.
        device.acts("tap header_right_Imgbtn");
        assertTrue(((HomeActivity) device.current()).isShowingHomeMenu());
        assertFalse(device.screen().contains("liveChatButton"));
    }

    @Test
    public void theDrawersInboxShowsTheUnreadCount() throws Exception {
        logIn("member1@example.com", "Passw0rd1");
        // The drawer is reached from inside the Calendar module through slider_open_Imgbtn, then
        // showDrawer completes its slide.
        device.acts("tap skipButton", "tap Calendar", "wait 1000", "tap slider_open_Imgbtn");
        showDrawer();
        String screen = device.screen();
        // The Inbox badge of 3 appears directly after the Inbox title in the drawer.
        assertTrue(screen, screen.contains("sliderTitleTv: Inbox\ntxt_count: 3"));
        device.acts("tap Inbox", "wait 1500");
        assertTrue(content() instanceof InboxFragment);
    }

    @Test
    public void theTutorialButtonOpensItsModule() throws Exception {
        logIn("member1@example.com", "Passw0rd1");
        // The tutorial after a first login offers a button that opens the calendar module inside
        // HomeActivity.
        assertTrue(device.screen().contains("externalLinkButton: Open calendar"));
        device.acts("tap externalLinkButton", "wait 1500");
        assertTrue(device.current() instanceof HomeActivity);
        assertTrue(content() instanceof CalenderFragment);
    }

    @Test
    public void theLaunchIsLoggedOnTheServer() throws Exception {
        // No login is needed, because booting the app alone must leave a Launch app entry in the
        // server's log.
        String logs = server("/admin/logs");
        assertTrue(logs, logs.contains("\"ActionName\":\"Launch app\""));
    }
}
