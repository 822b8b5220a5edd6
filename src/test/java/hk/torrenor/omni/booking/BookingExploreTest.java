package hk.torrenor.omni.booking;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import launcher.AppStart;
import omniserver.OmniServer;

@RunWith(RobolectricTestRunner.class)
public class BookingExploreTest {

    private final AppStart device = new AppStart();

    @Before
    public void start() throws Exception {
        OmniServer.start(OmniServer.DEFAULT_PORT);
        OmniServer.reset();
        org.robolectric.shadows.ShadowLog.stream = System.out;
        device.boot();
    }

    private void run(String... lines) {
        for (String l : lines) {
            System.out.println("> " + l);
            try {
                String s = device.act(l);
                if (s != null) System.out.print(s);
            } catch (Throwable e) {
                System.out.println("! " + e);
                e.printStackTrace(System.out);
            }
            device.pump(300);
        }
    }

    @Test
    public void explore() throws Exception {
        for (int rep = 0; rep < Integer.getInteger("repeat", 1); rep++) { if (rep > 0) { OmniServer.reset(); device.act("back"); } explore1(); }
    }

    public void explore1() throws Exception {
        String[] script = System.getProperty("script", "screen").split(";");
        run("type email_ed " + System.getProperty("user1", "member1@example.com"), "type pass_ed " + System.getProperty("pass1", "Passw0rd1"), "tap loginbtn1", "wait 3000", "tap skipButton", "wait 500");
        run(script);
        System.out.println("=====END");
        try {
            android.widget.ListView lv = (android.widget.ListView) device.find("eventListView");
            android.widget.ListAdapter a = lv.getAdapter();
            System.out.println("events " + a.getCount() + " first " + lv.getFirstVisiblePosition() + " h " + lv.getHeight());
            for (int i = 0; i < a.getCount(); i++) {
                Object o = a.getItem(i);
                if (o instanceof omni.neo.hk.omniapiservice.v4.model.internal.CalenderBookingBean) {
                    omni.neo.hk.omniapiservice.v4.model.internal.CalenderBookingBean b = (omni.neo.hk.omniapiservice.v4.model.internal.CalenderBookingBean) o;
                    System.out.println("  " + b.BookingId + " " + b.BookingDateTime + " " + b.BookingStatus);
                }
            }
        } catch (Throwable e) { System.out.println("no list " + e); }
        System.out.println("activity " + device.current());
    }
}
