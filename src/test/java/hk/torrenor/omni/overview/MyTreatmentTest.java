/*
 * Robolectric tests of the My Treatment screen against a local OmniServer. Each test resets the
 * server, logs in, opens Calendar and the slide menu, and goes to My Treatment. The tests read
 * screen text and the top fragment of content_frame. They check the package counts for each brand,
 * the arrows that switch brands, and the package detail screen. They also check a brand without
 * packages, which offers a trial, suggestions and sharing.
 */
package hk.torrenor.omni.overview;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hk.torrenor.omni.booking.fragment.BookingTreatmentFragment;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.home.activity.HomeActivity;
import hk.torrenor.omni.myinfo.fragment.SolutionDetailFragment;
import hk.torrenor.omni.overview.activity.TreatmentDetail;
import hk.torrenor.omni.overview.fragment.MyTreatmentFragment;
import hk.torrenor.omni.utils.ConstantLib;
import launcher.AppStart;
import omniserver.OmniServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyTreatmentTest {

    private final AppStart device = new AppStart();

    @Before
    public void start() throws Exception {
        OmniServer.start(OmniServer.DEFAULT_PORT);
        OmniServer.reset();
        device.boot();
        // This path uses fixed waits, so the server has to answer each step within the wait that
        // follows it.
        device.acts("type email_ed member1@example.com", "type pass_ed Passw0rd1", "tap loginbtn1", "wait 4000", "tap skipButton", "wait 1000",
                "tap Calendar", "wait 1000", "tap slider_open_Imgbtn", "wait 500", "tap My Treatment", "wait 3000");
    }

    private Fragment top() {
        // The cast fails if the current activity is not a FragmentActivity, so call this only
        // while the home screen is in front.
        return ((FragmentActivity) device.current()).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void theBrandsPackagesShowTheirCountsAndOpenTheirDetail() throws Exception {
        assertTrue(top() instanceof MyTreatmentFragment);
        String screen = device.screen();
        // Screen text holds one "id: text" line per view, in layout order, so this checks name,
        // remaining count and total for the same row.
        assertTrue(screen, screen.contains("treatmentname: Hydrating Facial\nremainingpercentage1: 6\ntotalpercentage1: /10"));
        assertTrue(screen, screen.contains("treatmentname: Skin Peel\nremainingpercentage1: 0\ntotalpercentage1: /5"));

        // one brand per arrow tap, both ways
        device.acts("tap img_brand_next", "wait 800");
        screen = device.screen();
        assertTrue(screen, screen.contains("treatmentname: Laser Toning\nremainingpercentage1: 3\ntotalpercentage1: /8"));
        // Only one brand's packages are shown at a time, so the first brand's rows must be gone.
        assertTrue(screen, !screen.contains("Hydrating Facial"));
        // The previous arrow returns to the first brand before its package is opened.
        device.acts("tap img_brand_prev", "wait 800", "tap Hydrating Facial", "wait 1500");

        assertEquals(TreatmentDetail.class, device.current().getClass());
        screen = device.screen();
        assertTrue(screen, screen.contains("brandName: DS Skin Clinic"));
        assertTrue(screen, screen.contains("remainingpercentage: 6\ntotalpercentage: /10"));
        // the ring shows the tapped row's 6 of 10, not the last bound row's
        assertEquals(60, device.current().getIntent().getIntExtra(ConstantLib.TOTALPROGRESS, -1));
        // Splitting on the marker gives one more piece than there are matches, so the count is
        // length - 1. Here that is two history rows for this treatment, each with a date.
        assertEquals(2, screen.split("treatmentNameTv: Hydrating Facial\ntreatmentDateTv: ").length - 1);
        device.acts("tap backrel", "wait 1000");
        assertEquals(HomeActivity.class, device.current().getClass());
    }

    @Test
    public void aBrandWithoutPackagesOffersATrialSuggestionsAndSharing() throws Exception {
        // Two arrow taps reach the third brand, the one that has no packages.
        device.acts("tap img_brand_next", "wait 500", "tap img_brand_next", "wait 800");
        String screen = device.screen();
        assertTrue(screen, screen.contains("tv_no_record_content: Try body contouring for free."));
        assertTrue(screen, screen.contains("suggestionTitle: Body Contouring"));

        device.acts("tap shareButton", "wait 500");
        // The share tap sends exactly one intent outside the app.
        assertEquals(1, device.outside.size());

        device.acts("tap Details", "wait 2500");
        assertTrue(top() instanceof SolutionDetailFragment);
        // Back returns from the solution detail to the brand page, where the trial button leads to
        // booking.
        device.acts("back", "wait 1000", "tap freeTrialButton", "wait 2500");
        assertTrue(top() instanceof BookingTreatmentFragment);
    }
}
