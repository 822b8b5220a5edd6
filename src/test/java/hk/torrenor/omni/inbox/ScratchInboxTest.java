package hk.torrenor.omni.inbox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import launcher.AppStart;
import omniserver.OmniServer;

@RunWith(RobolectricTestRunner.class)
public class ScratchInboxTest {

    private final AppStart device = new AppStart();

    @Before
    public void start() throws Exception {
        OmniServer.start(OmniServer.DEFAULT_PORT);
        OmniServer.reset();
        device.boot();
    }

    @Test
    public void explore() throws Exception {
        device.acts("type email_ed member1@example.com", "type pass_ed Passw0rd1", "tap loginbtn1", "wait 5000");
        System.out.println(device.screen());
        device.acts("tap skipButton", "wait 500");
        System.out.println(device.screen());
        for (String a : System.getProperty("scratch", "").split(";")) {
            if (a.isEmpty()) continue;
            System.out.println("> " + a);
            String s;
            try { s = device.act(a); } catch (Exception e) { s = "! " + e; }
            device.pump(500);
            if (s != null) System.out.println(s);
            if (a.startsWith("lst")) {
                android.widget.ListView lv = device.current().findViewById(hk.torrenor.omni.customer.R.id.inbox_list);
                System.out.println("first=" + lv.getFirstVisiblePosition() + " count=" + lv.getCount() + " children=" + lv.getChildCount() + " h=" + lv.getHeight() + " top0=" + (lv.getChildCount() > 0 ? lv.getChildAt(0).getTop() : -1) + " scrollY=" + lv.getScrollY() + " sel=" + lv.getSelectedItemPosition());
                for (int k = 0; k < lv.getChildCount(); k++) System.out.println("  child " + k + " top=" + lv.getChildAt(k).getTop() + " h=" + lv.getChildAt(k).getHeight());
            }
            if (a.startsWith("dbgdraw")) {
                android.support.v4.widget.DrawerLayout dl0 = device.current().findViewById(hk.torrenor.omni.customer.R.id.drawer_layout);
                for (int k = 0; k < 40; k++) { dl0.computeScroll(); device.pump(20); }
            }
            if (a.startsWith("dbg")) {
                android.view.View d = device.current().findViewById(hk.torrenor.omni.customer.R.id.drawer_list_parent);
                android.support.v4.widget.DrawerLayout dl = device.current().findViewById(hk.torrenor.omni.customer.R.id.drawer_layout);
                System.out.println("drawer vis=" + d.getVisibility() + " open=" + dl.isDrawerOpen(d) + " visible=" + dl.isDrawerVisible(d) + " x=" + d.getX() + " w=" + d.getWidth() + " shown=" + d.isShown() + " lp=" + d.getLayoutParams().getClass());
                android.widget.ListView lv = device.current().findViewById(hk.torrenor.omni.customer.R.id.drawer_list);
                System.out.println("list children=" + lv.getChildCount() + " count=" + lv.getCount() + " h=" + lv.getHeight());
            }
        }
        System.out.println(device.screen());
    }
}
