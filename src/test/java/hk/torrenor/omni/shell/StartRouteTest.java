package hk.torrenor.omni.shell;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hk.torrenor.omni.home.activity.HomeActivity;
import hk.torrenor.omni.login.activity.LoginActivity;
import launcher.AppStart;
import omniserver.OmniServer;

import static org.junit.Assert.assertEquals;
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

    @Test
    public void theStartReachesLoginWithNoStoredMember() {
        assertEquals(LoginActivity.class, device.current().getClass());
    }

    @Test
    public void aMemberLogsInAndLandsOnTheCustomerHomeMenu() throws Exception {
        device.acts("type email_ed member1@example.com", "type pass_ed Passw0rd1", "tap loginbtn1", "wait 3000", "tap skipButton", "wait 500");
        String screen = device.screen();
        assertTrue(screen, device.current() instanceof HomeActivity || screen.contains("menuTitle: My Info"));
        assertTrue(screen, screen.contains("menuTitle: Rewards"));
    }
}
