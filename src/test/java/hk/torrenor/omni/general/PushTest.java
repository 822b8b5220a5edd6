/*
 * Simulates push messages through AppStart's push step and checks which notifications are posted
 * and which screen a tapped one opens. Notifications are read from Robolectric's shadow of
 * NotificationManager. A notification is tapped either with AppStart's notification step or by
 * sending its contentIntent directly. content() reads the fragment in HomeActivity's
 * content_frame, and each test pumps the app until that fragment matches or the retries run out.
 * read() pulls text from the local server's admin endpoints to check what the app reported.
 */
package hk.torrenor.omni.general;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import hk.torrenor.omni.affiliate.fragment.AffiliateHomeFragment;
import hk.torrenor.omni.calendar.fragment.CalenderFragment;
import hk.torrenor.omni.chat.fragment.ChatFragments;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.home.activity.HomeActivity;
import hk.torrenor.omni.inbox.fragment.InboxFragment;
import hk.torrenor.omni.login.activity.LoginActivity;
import hk.torrenor.omni.myinfo.fragment.BodyFragment;
import hk.torrenor.omni.news.fragment.NewsDetailFragment;
import hk.torrenor.omni.reminder.fragment.TreatmentReminderFragment;
import launcher.AppStart;
import omniserver.OmniServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final AppStart device = new AppStart();

    @Before
    public void start() throws Exception {
        OmniServer.start(OmniServer.DEFAULT_PORT);
        OmniServer.reset();
        device.boot();
    }

    private void logIn() throws Exception {
        device.acts("type email_ed member1@example.com", "type pass_ed Passw0rd1", "tap loginbtn1", "wait 3000", "tap skipButton", "wait 500");
    }

    private int notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Counts the notifications the shadow NotificationManager holds at this point.
        return shadowOf(manager).getAllNotifications().size();
    }

    private Fragment content() {
        return ((FragmentActivity) device.current()).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void aTappedPushOfEachFamilyOpensItsScreen() throws Exception {
        logIn();
        // Each row pairs a push type code with the fragment a tap on that push must open in Home.
        Object[][] families = {{"1", TreatmentReminderFragment.class}, {"4", InboxFragment.class}, {"6", ChatFragments.class},
                {"7", CalenderFragment.class}, {"20", NewsDetailFragment.class}, {"18", AffiliateHomeFragment.class}, {"22", BodyFragment.class}};
        for (Object[] family : families) {
            device.acts("push type=" + family[0] + " receiverid=1 alert=Message+" + family[0] + " badgeCount=2 newsid=2", "wait 800",
                    "notification", "wait 1000");
            // Up to 10 pumps of 500 ms; a null content() is retried too, since Home may not have
            // attached a fragment yet.
            for (int i = 0; i < 10 && (content() == null || content().getClass() != family[1]); i++) {
                device.pump(500);
            }
            assertEquals(HomeActivity.class, device.current().getClass());
            // The message names the type code, so a failing row is identified.
            assertEquals("type " + family[0], family[1], content().getClass());
            if (family[1] == NewsDetailFragment.class) {
                // the detail of the pushed news id, not the first item
                assertEquals("Shop opening in Sha Tin", ((TextView) device.find("texttitle1n")).getText().toString());
            }
            // Leaves the opened screen before the next family is pushed.
            device.acts("tap header_right_Imgbtn", "wait 500");
        }
    }

    @Test
    public void tappingTheEarlierOfTwoPushesOpensItsOwnNews() throws Exception {
        logIn();
        device.acts("push type=20 receiverid=1 alert=First newsid=1", "wait 1000", "push type=20 receiverid=1 alert=Second newsid=2", "wait 1000");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification earliest = null;
        // Keeps the notification with the smallest when, i.e. the first posted, whatever order the
        // shadow lists them in; a tie keeps the one already held.
        for (Notification posted : shadowOf(manager).getAllNotifications()) {
            earliest = earliest == null || posted.when < earliest.when ? posted : earliest;
        }
        // Sending the earlier notification's own PendingIntent checks that it kept its own news id
        // and was not overwritten by the later push.
        earliest.contentIntent.send();
        for (int i = 0; i < 10 && (content() == null || content().getClass() != NewsDetailFragment.class); i++) {
            device.pump(500);
        }
        // The title of newsid=1, not of the later push's newsid=2.
        assertEquals("New Hydrating Facial", ((TextView) device.find("texttitle1n")).getText().toString());
    }

    @Test
    public void aPushForAnotherReceiverIsDroppedAndALoggedOutOneOpensLogin() throws Exception {
        logIn();
        // receiverid=2 is not the logged-in member, so no notification may be posted.
        device.acts("push type=20 receiverid=2 alert=Not+yours newsid=1", "wait 1000");
        assertEquals(0, notifications());

        device.acts("push type=20 receiverid=1 alert=Yours newsid=1", "wait 1000");
        assertEquals(1, notifications());
        // The admin log must contain the device's registration token and a _badgeCount of 0.
        String logs = read("/admin/logs");
        String token = GoogleCloudMessaging.getInstance(RuntimeEnvironment.getApplication()).register("YOUR_GCM_SENDER_ID");
        assertTrue(logs, logs.contains(token));
        assertTrue(logs, logs.contains("\"_badgeCount\":0"));

        // no member on this device: the push is shown and its tap opens the login page
        device.acts("tap menuItem07", "wait 800", "tap slider_open_Imgbtn", "wait 800", "tap Settings", "wait 800", "tap openlayout", "tap OK", "wait 1000");
        // Logging out through Settings leaves the app on the login page.
        assertEquals(LoginActivity.class, device.current().getClass());
        device.acts("push type=20 receiverid=1 alert=Hello newsid=1", "wait 1000");
        // With no member stored, the push is still shown and its tap stays on LoginActivity.
        assertTrue(notifications() > 0);
        device.acts("notification", "wait 1000");
        assertEquals(LoginActivity.class, device.current().getClass());
    }

    private static String read(String path) throws Exception {
        try (InputStream in = new URL("http://localhost:" + OmniServer.DEFAULT_PORT + path).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes next() return the entire response body at once.
            return s.useDelimiter("\\A").next();
        }
    }
}
