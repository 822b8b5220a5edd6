package hk.torrenor.omni.chat;

import android.support.v4.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import launcher.AppStart;
import omniserver.OmniServer;

@RunWith(RobolectricTestRunner.class)
public class ScratchChatTest {

    private final AppStart device = new AppStart();

    @Before
    public void start() throws Exception {
        OmniServer.start(OmniServer.DEFAULT_PORT);
        OmniServer.reset();
        device.boot();
    }

    @Test
    public void explore() throws Exception {
        device.acts("type email_ed " + System.getProperty("who", "member1@example.com"), "type pass_ed " + System.getProperty("pw", "Passw0rd1"), "tap loginbtn1", "wait 4000");
        System.out.println(device.screen());
        for (String line : System.getProperty("steps", "").split(";")) {
            if (line.trim().isEmpty()) continue;
            System.out.println("> " + line);
            try {
                if (line.trim().equals("frags")) {
                    System.out.println(((FragmentActivity) device.current()).getSupportFragmentManager().getFragments());
                    continue;
                }
                String r = device.act(line.trim());
                if (r != null) System.out.print(r);
            } catch (Throwable e) {
                System.out.println("! " + e);
                e.printStackTrace(System.out);
            }
            device.pump(500);
        }
    }
}
