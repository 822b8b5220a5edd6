package hk.torrenor.omni.affiliate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import launcher.AppStart;
import omniserver.OmniServer;

@RunWith(RobolectricTestRunner.class)
public class ExploreTmpTest {

    private final AppStart device = new AppStart();

    @Before
    public void start() throws Exception {
        OmniServer.start(OmniServer.DEFAULT_PORT);
        OmniServer.reset();
        device.boot();
    }

    android.support.v4.app.Fragment top() {
        return ((android.support.v4.app.FragmentActivity) device.current()).getSupportFragmentManager().findFragmentById(hk.torrenor.omni.customer.R.id.content_frame);
    }

    android.view.View topView(String name) {
        int id = device.current().getResources().getIdentifier(name, "id", device.current().getPackageName());
        return top().getView().findViewById(id);
    }

    void dump(android.view.View v, StringBuilder out) {
        if (v.getVisibility() != android.view.View.VISIBLE) return;
        String name = "";
        try { if (v.getId() > 0) name = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { }
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().length() > 0) out.append(name).append(": ").append(((android.widget.TextView) v).getText()).append("\n");
        else if (!name.isEmpty() && v.hasOnClickListeners()) out.append("[").append(name).append(v.isEnabled() ? "" : " disabled").append(v.isSelected() ? " selected" : "").append("]\n");
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void explore() throws Exception {
        List<String> lines = Files.readAllLines(Paths.get("/tmp/aff-actions.txt"));
        for (String line : lines) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            boolean quiet = line.startsWith("?");
            if (quiet) { try { device.act(line.substring(1)); } catch (Throwable e) { } device.pump(300); continue; }
            System.out.println("> " + line);
            try {
                if (line.startsWith("ttap ")) { topView(line.substring(5)).performClick(); device.pump(300); continue; }
                if (line.equals("tscreen")) { StringBuilder b = new StringBuilder(); dump(top().getView(), b); System.out.print(b); continue; }
                String out = device.act(line);
                if (out != null) System.out.print(out);
            } catch (Throwable e) {
                System.out.println("! " + e);
                e.printStackTrace(System.out);
            }
            device.pump(300);
            String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
            if (toast != null) { System.out.println("(toast: " + toast + ")"); org.robolectric.shadows.ShadowToast.reset(); }
        }
        for (android.content.Intent i : device.outside) System.out.println("outside: " + i + " " + i.getExtras());
    }
}
