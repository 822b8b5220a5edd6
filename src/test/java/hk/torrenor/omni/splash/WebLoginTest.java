/*
 * Tests the web-page login route that begins at SplashLoginActivity and hands over to
 * NdLoginActivity. The web page's result is simulated with "web" commands that point the page at
 * the server's auth URLs. The first test shows that an issued code logs the member in and that a
 * restart with a stored session token skips the page. The second shows that a forged code leaves
 * no session, and that the page's anonymous answer logs in a guest.
 */
package hk.torrenor.omni.splash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hk.torrenor.omni.home.activity.HomeActivity;
import hk.torrenor.omni.splash.activity.SplashLoginActivity;
import hk.torrenor.omni.tutorial.activity.TutorialActivity;
import launcher.AppStart;
import login.torrenor.hk.loginsdk.Activity.NdLoginActivity;
import omni.neo.hk.datamanager.DataManager;
import omniserver.OmniServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WebLoginTest {

    /**
     * The same command is reused to launch the route and to relaunch it within a test.
     */
    private static final String START = "start hk.torrenor.omni.splash.activity.SplashLoginActivity";

    private final AppStart device = new AppStart();

    @Before
    public void start() throws Exception {
        OmniServer.start(OmniServer.DEFAULT_PORT);
        OmniServer.reset();
        device.boot();
    }

    @Test
    public void theIssuedCodeLogsInAndAStoredTokenSkipsThePage() throws Exception {
        device.acts(START, "wait 4000");
        assertEquals(NdLoginActivity.class, device.current().getClass());
        device.acts("web http://localhost:18080/auth/signin?email=member1@example.com&password=Passw0rd1", "wait 3000");
        // Either activity is accepted because a first login may stop on the tutorial before Home.
        assertTrue(device.current() instanceof TutorialActivity || device.current() instanceof HomeActivity);
        assertEquals("member1@example.com", DataManager.getInstance().getLoggedInUser().EmailId);

        // the next start finds the session token and goes straight on
        device.acts("tap skipButton", "wait 500", START, "wait 5000");
        assertEquals(HomeActivity.class, device.current().getClass());
    }

    @Test
    public void aForgedCodeIsRefusedAndTheAnonymousAnswerLogsInAGuest() throws Exception {
        device.acts(START, "wait 4000");
        device.acts("web http://localhost:18080/auth/done?code=forged", "wait 2000");
        // A refused code returns to SplashLoginActivity and leaves the logged-in user with no
        // session token.
        assertEquals(SplashLoginActivity.class, device.current().getClass());
        assertTrue(DataManager.getInstance().getLoggedInUser().getSessionToken() == null);

        // the error dialog's button opens the page again; the member continues as a guest
        device.acts("tap OkBtn", "wait 2000");
        assertEquals(NdLoginActivity.class, device.current().getClass());
        // An anonymous response_type logs in a guest rather than a member, so the route ends on
        // Home with DataManager in guest mode.
        device.acts("web http://localhost:18080/auth/done?response_type=anonymous", "wait 3000");
        assertEquals(HomeActivity.class, device.current().getClass());
        assertTrue(DataManager.getInstance().isGuest());
    }
}
