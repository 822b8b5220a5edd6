/*
 * Robolectric tests of the My Result screen against a local OmniServer. Each test resets the
 * server, logs in, and goes through Calendar and the slide menu to My Result. The tests cover the
 * password gate for one brand, opening a photo, and choosing two photos to compare, crop and rate.
 * The feedback upload is checked through the server's admin endpoint. The tests also check failure
 * after the server stops, and sharing after a high rating.
 */
package hk.torrenor.omni.progress;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.home.activity.HomeActivity;
import hk.torrenor.omni.progress.activity.ClipViewActivity;
import hk.torrenor.omni.progress.activity.ResultCompaireActivity;
import hk.torrenor.omni.progress.activity.ScreenCaptureActivity;
import hk.torrenor.omni.progress.activity.ViewAlbumImage;
import launcher.AppStart;
import omniserver.OmniServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyResultTest {

    private final AppStart device = new AppStart();

    @Before
    public void start() throws Exception {
        OmniServer.start(OmniServer.DEFAULT_PORT);
        OmniServer.reset();
        device.boot();
        // Fixed waits only: each step's server reply has to arrive within the wait after it.
        device.acts("type email_ed member1@example.com", "type pass_ed Passw0rd1", "tap loginbtn1", "wait 4000", "tap skipButton", "wait 1000",
                "tap Calendar", "wait 1000", "tap slider_open_Imgbtn", "wait 500", "tap My Result", "wait 3000");
    }

    /** The shown photo checkboxes, top day row first. */
    private List<View> checkBoxes(View view, List<View> found) {
        // isShown is false for a view that is hidden itself or sits under a hidden parent, so only
        // boxes the member can tap are collected.
        if (view.getId() == R.id.checkBox && view.isShown()) {
            found.add(view);
        }
        // The walk is depth first, parent before children, so the list follows the view tree
        // order. The same list is filled and returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                checkBoxes(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private static String read(String path) throws Exception {
        // This GETs the path from the local server. It only works while the server is running.
        try (InputStream in = new URL("http://localhost:" + OmniServer.DEFAULT_PORT + path).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // With the "\A" delimiter the whole stream is one token. An empty body makes next()
            // throw NoSuchElementException.
            return s.useDelimiter("\\A").next();
        }
    }

    @Test
    public void theExcludedBrandAsksForThePasswordBeforeItsBodyParts() throws Exception {
        String screen = device.screen();
        // The first brand opens with dated photo rows and the compare button.
        assertTrue(screen, screen.contains("date: ") && screen.contains("compaireBtnTv: Compare"));

        // Three arrow taps reach the fourth brand. It shows a password prompt instead of any dated
        // rows.
        device.acts("tap img_brand_next", "wait 500", "tap img_brand_next", "wait 500", "tap img_brand_next", "wait 800");
        screen = device.screen();
        assertTrue(screen, screen.contains("btn_confirm: Confirm") && !screen.contains("date: "));
        // A wrong password brings up a dialog, which has to be dismissed with OkBtn before the
        // retry.
        device.acts("type edt_pwd wrong", "tap btn_confirm", "wait 500");
        assertTrue(device.screen().contains("messageTv: Login failed."));
        device.acts("tap OkBtn", "type edt_pwd Passw0rd1", "tap btn_confirm", "wait 1000");
        screen = device.screen();
        // Once the password is accepted, the body parts are listed, Face before Neck.
        assertTrue(screen, screen.contains("text1: Face\ntext1: Neck"));

        device.acts("tap Neck", "wait 1000");
        screen = device.screen();
        // The match count is the number of pieces minus one: two dated rows for Neck.
        assertEquals(screen, 2, screen.split("date: ").length - 1);

        // a thumbnail opens the photo full screen
        device.acts("tap imageView1", "wait 1500");
        assertEquals(ViewAlbumImage.class, device.current().getClass());
    }

    @Test
    public void comparingTwoPhotosUploadsTheRatingAndComment() throws Exception {
        device.acts("tap compaireBtnTv", "wait 800");
        // Two boxes are shown, one per dated row, in tree order.
        List<View> boxes = checkBoxes(device.current().getWindow().getDecorView(), new ArrayList<>());
        assertEquals(2, boxes.size());
        boxes.get(0).performClick();
        // With only one photo chosen, next keeps the home screen and shows a dialog instead of
        // comparing.
        device.acts("tap linear_next", "wait 500");
        assertEquals(HomeActivity.class, device.current().getClass());
        device.acts("tap OK", "wait 300");
        // The box views collected earlier are still on screen, so the second one is clicked to
        // make two choices.
        boxes.get(1).performClick();
        device.acts("tap linear_next", "wait 2000");
        assertEquals(ResultCompaireActivity.class, device.current().getClass());

        // Scaling opens the crop screen, and confirm returns to the comparison.
        device.acts("tap btn_scale1", "wait 2000");
        assertEquals(ClipViewActivity.class, device.current().getClass());
        device.acts("tap btn_confirm", "wait 1500", "tap submitBtn");
        assertEquals(ResultCompaireActivity.class, device.current().getClass());
        // Submitting with an empty comment is refused with a toast, and the screen stays.
        assertEquals("Please enter a comment.", ShadowToast.getTextOfLatestToast());

        device.acts("type commentEt Much smoother skin");
        ((RatingBar) device.find("resultRatingBar")).setRating(2);
        device.acts("tap submitBtn", "wait 300");
        // With a rating of 2 no share button is offered (compare the rating-5 test below).
        assertFalse(device.screen().contains("shareButton"));
        device.acts("tap OkBtn", "wait 4000");
        assertEquals(HomeActivity.class, device.current().getClass());
        // The server's admin listing shows what was uploaded: the comment, the rating as the
        // string "2", brand code DS, and both picture files.
        String feedback = read("/admin/feedback");
        assertTrue(feedback, feedback.contains("\"MessageContent\":\"Much smoother skin\"") && feedback.contains("\"SatisfactoryLevel\":\"2\"")
                && feedback.contains("\"BrandCode\":\"DS\"") && feedback.contains("leftFile") && feedback.contains("rightFile"));
    }

    @Test
    public void aSubmitWhosePicturesCannotBeFetchedSaysSo() throws Exception {
        device.acts("tap compaireBtnTv", "wait 800");
        for (View box : checkBoxes(device.current().getWindow().getDecorView(), new ArrayList<>())) {
            box.performClick();
        }
        device.acts("tap linear_next", "wait 2000", "type commentEt Much smoother skin");
        ((RatingBar) device.find("resultRatingBar")).setRating(2);
        device.acts("tap submitBtn", "wait 300");
        // The server is stopped after submit but before OK, so the requests OK starts get no
        // answer. The screen stays and shows the common error toast.
        OmniServer.stop();
        device.acts("tap OkBtn", "wait 3000");
        assertEquals(ResultCompaireActivity.class, device.current().getClass());
        assertEquals(device.current().getString(R.string.common_error_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aHighRatingOffersSharingTheMergedPicture() throws Exception {
        device.acts("tap compaireBtnTv", "wait 800");
        // Every shown box is clicked, which relies on the list holding exactly the two photos.
        for (View box : checkBoxes(device.current().getWindow().getDecorView(), new ArrayList<>())) {
            box.performClick();
        }
        device.acts("tap linear_next", "wait 2000", "type commentEt Lovely");
        ((RatingBar) device.find("resultRatingBar")).setRating(5);
        // A rating of 5 offers sharing. The capture screen shows first, then returns to the
        // comparison and sends one intent outside.
        device.acts("tap submitBtn", "wait 300", "tap shareButton", "wait 200");
        assertEquals(ScreenCaptureActivity.class, device.current().getClass());
        device.acts("wait 3000");
        assertEquals(ResultCompaireActivity.class, device.current().getClass());
        assertEquals(1, device.outside.size());
    }
}
