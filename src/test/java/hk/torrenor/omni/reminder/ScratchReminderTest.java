package hk.torrenor.omni.reminder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import launcher.AppStart;
import omniserver.OmniServer;

@RunWith(RobolectricTestRunner.class)
public class ScratchReminderTest {

    private final AppStart device = new AppStart();

    @Before
    public void start() throws Exception {
        OmniServer.start(OmniServer.DEFAULT_PORT);
        OmniServer.reset();
        device.boot();
    }

    static void cs(android.view.View v) { v.computeScroll(); if (v instanceof android.view.ViewGroup) { android.view.ViewGroup g = (android.view.ViewGroup) v; for (int i = 0; i < g.getChildCount(); i++) cs(g.getChildAt(i)); } }

    static void all(android.view.View v, int id, java.util.List<android.view.View> out) { if (v.getId() == id && v.isShown()) out.add(v); if (v instanceof android.view.ViewGroup) { android.view.ViewGroup g = (android.view.ViewGroup) v; for (int i = 0; i < g.getChildCount(); i++) all(g.getChildAt(i), id, out); } }

    @Test
    public void explore() throws Exception {
        device.acts("type email_ed " + System.getProperty("who", "member1@example.com"), "type pass_ed " + System.getProperty("pw", "Passw0rd1"), "tap loginbtn1", "wait 5000");
        try { device.acts("tap skipButton", "wait 1000"); } catch (Exception e) { System.out.println("! " + e); }
        System.out.println(device.screen());
        for (String line : System.getProperty("steps", "").split(";")) {
            if (line.trim().isEmpty()) continue;
            System.out.println("> " + line);
            if (line.trim().startsWith("nth ")) { String[] w = line.trim().split(" "); java.util.List<android.view.View> all = new java.util.ArrayList<>(); all(device.current().getWindow().getDecorView(), device.current().getResources().getIdentifier(w[1], "id", device.current().getPackageName()), all); System.out.println("nth of " + all.size()); all.get(Integer.parseInt(w[2])).performClick(); device.pump(300); continue; }
            if (line.trim().startsWith("rate ")) { ((android.widget.RatingBar) device.find("resultRatingBar")).setRating(Float.parseFloat(line.trim().substring(5))); continue; }
            if (line.trim().equals("out")) { for (android.content.Intent i : device.outside) System.out.println("OUT " + i + " " + i.getExtras()); continue; }
            if (line.trim().startsWith("rscroll ")) { ((android.support.v7.widget.RecyclerView) device.find("itemsRecyclerView")).scrollToPosition(Integer.parseInt(line.trim().substring(8))); device.pump(500); continue; }
            if (line.trim().equals("fb")) { try (java.io.InputStream in = new java.net.URL("http://localhost:18080/admin/feedback").openStream()) { System.out.println(new String(in.readAllBytes())); } continue; }
            if (line.trim().equals("scroll")) { for (int k = 0; k < 60; k++) { device.pump(10); cs(device.current().getWindow().getDecorView()); } continue; }
            try {
                String r = device.act(line.trim());
                if (r != null) System.out.print(r);
            } catch (Exception e) {
                System.out.println("! " + e);
                e.printStackTrace(System.out);
            }
            device.pump(500);
        }
    }
}
