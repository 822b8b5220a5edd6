/*
 * Logs member1 in and opens the contact screen. The test checks the first brand's shops, switches
 * to the next brand and checks its address and hours. It then checks the coordinates passed to the
 * map screen and the permission request and dial intent for a call, using the local API server and
 * booted app set up before the test.
 */
package hk.torrenor.omni.contact;

import android.Manifest;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hk.torrenor.omni.contact.activity.MapActivity;
import launcher.AppStart;
import omniserver.OmniServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {

    private final AppStart device = new AppStart();

    @Before
    public void start() throws Exception {
        OmniServer.start(OmniServer.DEFAULT_PORT);
        OmniServer.reset();
        device.boot();
    }

    @Test
    public void theChosenBrandsShopsCanBeCalledAndShownOnTheMap() throws Exception {
        device.acts("type email_ed member1@example.com", "type pass_ed Passw0rd1", "tap loginbtn1", "wait 3000", "tap skipButton", "wait 500",
                "tap menuItem09", "wait 2000");
        String screen = device.screen();
        // Only the first brand's shops are listed, so the next brand's Central shop is absent.
        assertTrue(screen, screen.contains("Causeway Bay") && screen.contains("Tsim Sha Tsui") && !screen.contains("Central"));

        device.acts("tap img_brand_next", "wait 500");
        screen = device.screen();
        assertTrue(screen, screen.contains("Room 3, 28 Demo Building, Central") && !screen.contains("Causeway Bay"));
        // Switching the brand replaces the list with that brand's shop, including its weekday
        // hours.
        assertTrue(screen, screen.contains("monFridayText: 10:00 - 20:00"));

        device.acts("tap mapBtn", "wait 500");
        assertEquals(MapActivity.class, device.current().getClass());
        Intent map = device.current().getIntent();
        // Each coordinate extra defaults to 0 when missing and must match within 1e-6.
        assertEquals(22.282, map.getDoubleExtra("geometry_latitude_google_map", 0), 1e-6);
        assertEquals(114.158, map.getDoubleExtra("geometry_longitude_google_map", 0), 1e-6);
        device.acts("back", "wait 500");

        // the call first asks for the permission (the device's dialog allows it), then dials
        device.acts("tap callBtn", "wait 300");
        // The first permission asked for must be CALL_PHONE.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(device.current()).getLastRequestedPermission().requestedPermissions[0]);
        // After the permission request, the last outgoing intent must be ACTION_CALL with a tel:
        // URI.
        Intent call = device.outside.get(device.outside.size() - 1);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertTrue(call.getDataString(), call.getDataString().startsWith("tel:"));
    }
}
