package hk.torrenor.omni.myinfo;

import android.webkit.WebView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import launcher.AppStart;
import omniserver.OmniServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExploreMyInfoTest {

    private final AppStart device = new AppStart();

    @Before
    public void start() throws Exception {
        OmniServer.start(OmniServer.DEFAULT_PORT);
        OmniServer.reset();
        device.boot();
    }

    @Test
    public void explore() throws Exception {
        device.acts("type email_ed member2@example.com", "type pass_ed Passw0rd2", "tap loginbtn1", "wait 3000",
                "type usertexted Betty", "tap submit", "wait 3000", "tap skipButton", "wait 500", "tap menuItem01", "wait 3000");
        hk.torrenor.omni.myinfo.view.WidthKnownWebView w = (hk.torrenor.omni.myinfo.view.WidthKnownWebView) device.current().findViewById(hk.torrenor.omni.customer.R.id.skinCVBookingPageWebView);
        System.out.println("XX cw=" + w.getContentWidth() + " w=" + w.getWidth());
        System.out.println("XX url=" + shadowOf(w).getLastLoadedUrl() + " vis=" + w.getVisibility());
        System.out.println(device.screen());
    }
}
