/*
 * Exercises the local OmniServer through DataManager, wired as the app wires it. The wiring is the
 * app's config, an OkHttp client with 60-second timeouts, an encryptor with the server's key, and
 * ApiSwitcherImpl. The tests cover login errors, a session ended by logout, the booking lifecycle,
 * inbox read counts on the v4 side, gift redemption on the v5 side, and a multipart
 * profile-picture upload. await and run subscribe and then idle the main looper until the call
 * ends; slots and booking wrap the time-slot and calendar lookups that the booking test repeats.
 */
package omniserver;

import android.app.Application;
import android.os.Looper;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import hk.torrenor.data.ApiSwitcherImpl;
import hk.torrenor.data.model.ProfileBean;
import hk.torrenor.data.model.interfaces.TaskCompleteListener;
import hk.torrenor.data.networking.ImageUploader;
import okhttp3.OkHttpClient;
import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.datamanager.api.interfaces.ApiSwitcher;
import omni.neo.hk.omniapiservice.v4.exception.OmniInvalidUserException;
import omni.neo.hk.omniapiservice.v4.exception.OmniInvalidUserPasswordException;
import omni.neo.hk.omniapiservice.v4.exception.OmniSessionTokenExpiredException;
import omni.neo.hk.omniapiservice.v4.model.external.GetOutstandingTreatmentBookingBean;
import omni.neo.hk.omniapiservice.v4.model.external.PostGiftRedeemBean;
import omni.neo.hk.omniapiservice.v4.model.external.UserLoginBean;
import omni.neo.hk.omniapiservice.v4.model.internal.AvailableTimeSlotBean;
import omni.neo.hk.omniapiservice.v4.model.internal.CalenderBookingBean;
import omni.neo.hk.omniapiservice.v4.model.internal.GiftRedemptionItemBean;
import omni.neo.hk.omniapiservice.v4.model.internal.InvoiceBean;
import omni.neo.hk.omniapiservice.v4.model.internal.TimeSlotBean;
import omni.neo.hk.omniapiservice.v4.omniEnum.RoleType;
import rx.Observable;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stand-in server as the app reaches it: through DataManager, joined as OmniApp.initDataManager does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OmniServerTest {

    /**
     * The DataManager singleton is wired again before every test.
     */
    private final DataManager data = DataManager.getInstance();

    @Before
    public void joinTheAppToTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Unlike the UI tests, no server reset is called here; the point and inbox checks compare
        // values before and after instead of against fixed numbers.
        OmniServer.start(OmniServer.DEFAULT_PORT);
        hk.torrenor.omni.general.Config.setupConfig(app);
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).connectTimeout(60, TimeUnit.SECONDS).build();
        data.init(app, hk.torrenor.omni.general.Config.BASE_URL, hk.torrenor.omni.general.Config.ISCUSTOMERLOGIN,
                hk.torrenor.omni.general.Config.WEB_API_URL, client, hk.torrenor.omni.general.Config.IMAGE_URL);
        // The encryptor and switcher are set after init, and the server's own key and IV let
        // encrypted bodies be read on both sides.
        data.initDataEncryptor(OmniServer.KEY, OmniServer.IV);
        // The v4 inbox test replaces this with a plain ApiSwitcher.
        data.setApiSwitcher(new ApiSwitcherImpl(app));
    }

    @Test
    public void loginChecksTheEmailAndPassword() {
        UserLoginBean user = login("member1@example.com", "Passw0rd1");
        assertEquals("M0001", user.MemberCode);
        assertEquals("member1@localhost", user.JabberId);
        // A successful login must return a non-empty session token.
        assertFalse(user.getSessionToken().isEmpty());

        // A wrong password and an unknown email give different exceptions.
        run(data.userLogin("member1@example.com", "wrong", RoleType.CUSTOMER, "device")).assertError(OmniInvalidUserPasswordException.class);
        run(data.userLogin("nobody@example.com", "Passw0rd1", RoleType.CUSTOMER, "device")).assertError(OmniInvalidUserException.class);
    }

    @Test
    public void aTokenEndedByLogoutIsAnExpiredSession() {
        String ended = login("member1@example.com", "Passw0rd1").getSessionToken();
        await(data.logout());
        login("member1@example.com", "Passw0rd1");
        // A fresh login gives the user a new session, and putting the ended token back makes the
        // next call fail as an expired session.
        data.getLoggedInUser().setSessionToken(ended);

        run(data.getCalenderBooking()).assertError(OmniSessionTokenExpiredException.class);
    }

    @Test
    public void aBookingTakesItsSlotShowsInTheCalendarAndCanBeCancelled() {
        login("member1@example.com", "Passw0rd1");
        GetOutstandingTreatmentBookingBean open = await(data.getOutstandingTreatmentBooking("DS"));
        List<String> treatment = Arrays.asList(open.TreatmentList.get(0).TreatmentId);
        Calendar from = Calendar.getInstance();
        // The slot search starts 45 days from today.
        from.add(Calendar.DAY_OF_MONTH, 45);
        AvailableTimeSlotBean slot = slots(open, treatment, from).get(0);
        // The slot's date and start time are joined with a space; booking converts this form to
        // the calendar's.
        String start = slot.TreatmentDate + " " + slot.TreatmentStartTime;

        await(data.addTreatmentBooking("DS", open.TreatmentStaffEmployeeNumber, slot.TherapistId, treatment, start,
                open.TreatmentDoctorEmployeeNumber, "DS"));
        assertEquals("PENDING", booking(start).BookingStatus);
        AvailableTimeSlotBean next = slots(open, treatment, from).get(0);
        // After booking, the first offered slot is no longer the same time with the same
        // therapist.
        assertFalse(start.equals(next.TreatmentDate + " " + next.TreatmentStartTime) && slot.TherapistId.equals(next.TherapistId));

        // Cancellation is keyed by brand and slot date, and the booking then reads as CANCELLED.
        await(data.cancelTreatmentBooking("DS", slot.TreatmentDate));
        assertEquals("CANCELLED", booking(start).BookingStatus);
    }

    @Test
    public void v4SideReadingAMessageLowersTheUnreadCount() {
        data.setApiSwitcher(new ApiSwitcher());
        login("member2@example.com", "Passw0rd2");
        List<InvoiceBean> inbox = await(data.getInvoiceList(true)).getInboxList();
        // The second seeded member's inbox holds one message titled Welcome.
        assertEquals(1, inbox.size());
        assertEquals("Welcome", inbox.get(0).Title);

        await(data.readUnreadInvoice(inbox.get(0).Id, false, true));
        // The unread count is read after the call with the last-but-one argument false, and the
        // call with true must lower it by exactly one.
        int unread = await(data.getUnreadInvoiceCount(null)).UnreadInvoiceCount;
        await(data.readUnreadInvoice(inbox.get(0).Id, true, true));
        assertEquals(unread - 1, await(data.getUnreadInvoiceCount(null)).UnreadInvoiceCount);
    }

    @Test
    public void v5SideRedemptionMovesPointsIntoARequest() {
        login("member1@example.com", "Passw0rd1");
        double before = await(data.getMemberPointBalance(12)).memberPointBalanceTotalAvailable;
        // An empty filter and the range 0 to Integer.MAX_VALUE list every redeem request, so their
        // number can be compared afterwards.
        int requests = await(data.getGiftRedeemRequestStatus(new ArrayList<String>(), 0, Integer.MAX_VALUE)).requestGiftRedeemList.size();

        // One unit of gift 1 at 300 points, with a total of 300; errorCode 0 means accepted, the
        // balance then drops by 300, and one more request is listed.
        PostGiftRedeemBean result = await(data.postGiftRedeemBean(Arrays.asList(new GiftRedemptionItemBean("1", "1", "300")), 11, 1, "", 300));
        assertEquals(0, result.errorCode);
        assertEquals(before - 300, await(data.getMemberPointBalance(12)).memberPointBalanceTotalAvailable, 0.001);
        assertEquals(requests + 1, await(data.getGiftRedeemRequestStatus(new ArrayList<String>(), 0, Integer.MAX_VALUE)).requestGiftRedeemList.size());
    }

    @Test
    public void redemptionBeyondThePointsIsRefusedAndKeepsThem() {
        login("member2@example.com", "Passw0rd2");
        double before = await(data.getMemberPointBalance(12)).memberPointBalanceTotalAvailable;

        PostGiftRedeemBean result = await(data.postGiftRedeemBean(Arrays.asList(new GiftRedemptionItemBean("2", "1", "1000")), 11, 1, "", 1000));
        // Asking for 1000 points gives errorCode 2, and the balance is unchanged.
        assertEquals(2, result.errorCode);
        assertEquals(before, await(data.getMemberPointBalance(12)).memberPointBalanceTotalAvailable, 0.001);
    }

    @Test
    public void aProfilePictureUploadIsStoredAndServedBack() throws Exception {
        UserLoginBean user = login("member1@example.com", "Passw0rd1");
        File picture = File.createTempFile("profile", ".png");
        // The bytes include CR, LF and two dashes, which could clash with multipart framing, to
        // show they come back unchanged.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', '-', '-', 0, 1, 2};
        Files.write(picture.toPath(), bytes);
        MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
        entity.addPart("file", new FileBody(picture));
        entity.addPart("UserId", new StringBody(user.UserId));
        entity.addPart("NickName", new StringBody("Amy C"));
        entity.addPart("IsChatNotificationAllowed", new StringBody("true"));
        entity.addPart("IsBookingNotificationAllowed", new StringBody("false"));
        entity.addPart("IsInboxNotificationAllowed", new StringBody("true"));
        // An array lets the anonymous listener store results; reply[1] is the completion flag
        // because the response itself could be null.
        final Object[] reply = new Object[2];
        ImageUploader.getInstance().sendFile(RuntimeEnvironment.getApplication(), entity, (byte) 7,
                hk.torrenor.omni.general.Config.BASE_URL + "UserProfileEdit", false, new TaskCompleteListener() {
                    @Override
                    public void onTaskComplete(byte methodName, Object response) {
                        reply[0] = response;
                        reply[1] = methodName;
                    }
                });
        // Idles the main looper for up to 20 seconds until the listener has been called.
        for (long end = System.currentTimeMillis() + 20000; reply[1] == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        ProfileBean profile = (ProfileBean) reply[0];
        assertNotNull(profile);
        // The profile reply uses "1" as its success code, and the nickname comes back as sent.
        assertEquals("1", profile.getResponseCode());
        assertEquals("Amy C", profile.getNickName());
        // The served image is fetched with the member's session token, and its bytes must equal
        // the uploaded file.
        try (InputStream in = new URL(hk.torrenor.omni.general.Config.IMAGE_URL + profile.getProfileImageName() + "&sessionToken=" + user.getSessionToken()).openStream()) {
            assertArrayEquals(bytes, OmniServer.readAll(in));
        }
    }

    private List<AvailableTimeSlotBean> slots(GetOutstandingTreatmentBookingBean open, List<String> treatment, Calendar from) {
        List<AvailableTimeSlotBean> slots = await(data.getTreatmentBookingAvailableTimeSlots("DS", open.TreatmentStaffEmployeeNumber, treatment, 0, from,
                Arrays.asList("1", "2", "3", "4", "5"), new ArrayList<TimeSlotBean>(), open.TreatmentDoctorEmployeeNumber, "DS")).TimeSlotList;
        // An empty list fails here, so callers can take the first slot.
        assertFalse(slots.isEmpty());
        return slots;
    }

    private CalenderBookingBean booking(String start) {
        // Slashes become dashes and the space becomes T, so the joined slot text matches
        // BookingDateTime.
        String iso = start.replace('/', '-').replace(' ', 'T');
        for (CalenderBookingBean booking : await(data.getCalenderBooking()).CalenderBookingList) {
            if (iso.equals(booking.BookingDateTime) && "DS".equals(booking.BrandCode)) {
                return booking;
            }
        }
        // Fails the test when no booking for the brand sits at that time.
        throw new AssertionError("no booking at " + start);
    }

    private UserLoginBean login(String email, String password) {
        return await(data.userLogin(email, password, RoleType.CUSTOMER, "device"));
    }

    private static <T> T await(Observable<T> observable) {
        TestSubscriber<T> subscriber = run(observable);
        subscriber.assertNoErrors();
        // Completion alone is not enough; at least one value must have been emitted.
        assertTrue(subscriber.getValueCount() > 0);
        return subscriber.getOnNextEvents().get(0);
    }

    /** Subscribes and idles the main looper (where results are delivered) until the call ends. */
    private static <T> TestSubscriber<T> run(Observable<T> observable) {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        observable.subscribe(subscriber);
        long end = System.currentTimeMillis() + 20000;
        // Stops on completion, on an error or after 20 seconds; after a timeout the subscriber is
        // still returned, so await's checks fail.
        while (subscriber.getCompletions() == 0 && subscriber.getOnErrorEvents().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return subscriber;
    }
}
