/*
 * Each test starts and resets the server, boots the app, logs member1 in and skips the tutorial,
 * then drives the booking screens with text commands. Assertions mostly read the screen dump,
 * where each line is a view id and its text, or read the adapters behind lists. Helpers fill in
 * the preference dialogs, pull slot times out of the dump, collect calendar beans and find picker
 * rows. After each test every open activity is finished. The config runs on a screen 1200dp tall.
 */
package hk.torrenor.omni.booking;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import hk.torrenor.omni.calendar.activity.CalendarDetailActivity;
import hk.torrenor.omni.home.activity.HomeActivity;
import launcher.AppStart;
import omni.neo.hk.omniapiservice.v4.model.internal.CalenderBookingBean;
import omniserver.OmniServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Booking a treatment from the home menu as member1 would: the normal flow, reset, the free-trial
 * flow by location and the treatment picker's rules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class BookingTreatmentTest {

    private final AppStart device = new AppStart();

    @Before
    public void start() throws Exception {
        OmniServer.start(OmniServer.DEFAULT_PORT);
        OmniServer.reset();
        device.boot();
        // The tutorial skip is tapped without a guard, so the test assumes the tutorial appears
        // after this login.
        device.acts("type email_ed member1@example.com", "type pass_ed Passw0rd1", "tap loginbtn1", "wait 3000", "tap skipButton", "wait 500");
    }

    /** Closes the screens, so their fragments leave the app-wide event bus before the next test. */
    @After
    public void close() {
        // Finish is asynchronous, so pumping between calls lets each activity close before the
        // next current one is read.
        while (device.current() != null) {
            device.current().finish();
            device.pump(100);
        }
    }

    private String title(String button) {
        // Each selection row holds its chosen value or its placeholder in a child with the title
        // id.
        return ((TextView) device.find(button).findViewById(hk.torrenor.omni.customer.R.id.title)).getText().toString();
    }

    /** Picks the earliest date in its month column, then every day and the given time periods. */
    private void choosePreferences(LocalDate day, String... periods) throws Exception {
        device.acts("tap bookingEarliestSelection", "wait 300");
        // The earliest-date dialog opens on tomorrow's month. For example, if tomorrow is the 31st
        // of one month and the day is the 2nd of the next, the next month's label, its number
        // followed by 月, is tapped first.
        if (day.getMonthValue() != LocalDate.now().plusDays(1).getMonthValue()) {
            device.act("tap " + day.getMonthValue() + "月");
        }
        // After the date, every weekday is selected, then the given time periods are toggled on
        // before confirming.
        device.acts("tap " + day.getDayOfMonth() + "日", "tap dialogConfirmButton", "tap bookingDaySelection", "tap Select all",
                "tap dialogConfirmButton", "tap bookingTimeSelection");
        for (String period : periods) {
            device.act("tap " + period);
        }
        device.acts("tap dialogConfirmButton", "tap bookingNextButton", "wait 2000");
    }

    /** The start times of the listed slots on that day, top to bottom. */
    private List<String> slotTimes(LocalDate day) {
        List<String> times = new ArrayList<>();
        String[] lines = device.screen().split("\n");
        // The i + 2 bound keeps lines[i + 2] in range. A slot's time line sits two lines below its
        // date line, and the date prints as yyyy-MM-dd.
        for (int i = 0; i + 2 < lines.length; i++) {
            if (lines[i].startsWith("dateText: " + day) && lines[i + 2].startsWith("timeText: ")) {
                // Five characters take the start of a range, for example 13:00 from 13:00 - 14:15.
                times.add(lines[i + 2].substring("timeText: ".length(), "timeText: ".length() + 5));
            }
        }
        return times;
    }

    private List<CalenderBookingBean> calendarEvents() {
        ListAdapter adapter = ((ListView) device.find("eventListView")).getAdapter();
        List<CalenderBookingBean> events = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Only booking beans are collected; other adapter items are skipped.
            if (adapter.getItem(i) instanceof CalenderBookingBean) {
                events.add((CalenderBookingBean) adapter.getItem(i));
            }
        }
        return events;
    }

    @Test
    public void aMemberBooksATreatmentAndSeesItsDetailInTheCalendar() throws Exception {
        // the seeded DS booking takes the therapist from 15:00 to 16:15 on that day
        LocalDate day = LocalDate.now().plusDays(3);
        device.acts("tap menuItem02", "wait 1500", "tap bookingBrandSelection", "tap DS Skin Clinic", "tap dialogConfirmButton", "wait 1500",
                "tap bookingTreatmentSelection", "tap 保濕面部護理", "tap dialogConfirmButton", "wait 1500");
        choosePreferences(day, "13:00 - 17:00");

        // The treatment runs 75 minutes, 13:00 to 14:15. A 14:00 start would end at 15:15 and
        // overlap the seeded 15:00 booking, so the first free start after it is 16:30.
        assertEquals(device.screen(), java.util.Arrays.asList("13:00", "13:30", "16:30"), slotTimes(day));
        // The check button opens the treatment's information, which must be closed before a slot
        // can be tapped.
        device.acts("tap checkButton");
        assertTrue(device.screen().contains("title: 保濕面部護理"));
        device.acts("tap dialogSecondCloseButton", "tap 13:00 - 14:15", "tap Book", "wait 2000");
        assertTrue(device.screen().contains("messageTv: Your booking request has been sent."));

        // Confirming the success message opens the new booking's calendar detail.
        device.acts("tap OkBtn", "wait 3000");
        String detail = device.screen();
        assertEquals(detail, CalendarDetailActivity.class, device.current().getClass());
        assertTrue(detail, detail.contains("eventBrandNameTv: DS Skin Clinic Hydrating Facial"));
        assertTrue(detail, detail.contains("eventTimeTv: 13:00"));
        assertTrue(detail, detail.contains("eventYearTv: " + day.getYear()));
        assertTrue(detail, detail.contains("txt_status: Processing"));
        assertTrue(detail, detail.contains("eventTitleTv: • Hydrating Facial"));
        assertTrue(detail, detail.contains("eventAddressTv: Shop "));

        device.acts("tap relback", "wait 500");
        assertEquals(HomeActivity.class, device.current().getClass());
        boolean listed = false;
        for (CalenderBookingBean event : calendarEvents()) {
            // The bean stores an ISO date-time, day plus T13:00:00. PENDING is the status that the
            // detail page showed as Processing.
            listed |= event.BookingDateTime.equals(day + "T13:00:00") && event.BookingStatus.equals("PENDING");
        }
        assertTrue(listed);
    }

    @Test
    public void aSecondTapOnBookWhileTheFirstRunsBooksOnce() throws Exception {
        LocalDate day = LocalDate.now().plusDays(3);
        device.acts("tap menuItem02", "wait 1500", "tap bookingBrandSelection", "tap DS Skin Clinic", "tap dialogConfirmButton", "wait 1500",
                "tap bookingTreatmentSelection", "tap 保濕面部護理", "tap dialogConfirmButton", "wait 1500");
        choosePreferences(day, "13:00 - 17:00");
        device.acts("tap 13:00 - 14:15");
        // While this monitor is held the server cannot reply, so the first booking request is
        // still open when the second tap arrives. One booking is expected once the lock is
        // released.
        synchronized (backend()) {
            device.act("tap Book");
            device.pump(300);
            device.act("tap Book");
        }
        device.acts("wait 2000", "tap OkBtn", "wait 3000", "tap relback", "wait 500");
        int booked = 0;
        for (CalenderBookingBean event : calendarEvents()) {
            booked += event.BookingDateTime.equals(day + "T13:00:00") ? 1 : 0;
        }
        assertEquals(1, booked);
    }

    /** The stand-in's store: while a test holds it, the server answers no request. */
    private Object backend() throws Exception {
        Field field = OmniServer.class.getDeclaredField("backend");
        field.setAccessible(true);
        // This reads the private backend field of the server object that start returns.
        return field.get(OmniServer.start(OmniServer.DEFAULT_PORT));
    }

    @Test
    public void thePreferredDaysOpenEmptyBeforeATreatmentIsChosen() throws Exception {
        // With no treatment chosen, the day dialog has nothing to offer.
        device.acts("tap menuItem02", "wait 1500", "tap bookingDaySelection", "wait 500");
        assertEquals(0, ((RecyclerView) device.find("dialogRecyclerView")).getAdapter().getItemCount());
    }

    @Test
    public void resetStartsTheFlowAgain() throws Exception {
        // Reset is tapped first on a fresh screen, then the flow is filled again to show that
        // reset does not block a new choice.
        device.acts("tap menuItem02", "wait 1500", "tap bookingResetButton", "wait 1000",
                "tap bookingBrandSelection", "tap DS Skin Clinic", "tap dialogConfirmButton", "wait 1500",
                "tap bookingTreatmentSelection", "tap 保濕面部護理", "tap dialogConfirmButton", "wait 1500");
        assertEquals("保濕面部護理", title("bookingTreatmentSelection"));

        // After reset every selection goes back to its placeholder, and Next is disabled until the
        // flow is filled in again.
        device.acts("tap bookingResetButton", "wait 1500");
        assertEquals("Select brand", title("bookingBrandSelection"));
        assertEquals("Select treatment", title("bookingTreatmentSelection"));
        assertEquals("Select earliest date", title("bookingEarliestSelection"));
        assertFalse(device.find("bookingNextButton").isEnabled());

        // A different brand must load that brand's treatments, not the ones from before the reset.
        device.acts("tap bookingBrandSelection", "tap RX Laser", "tap dialogConfirmButton", "wait 1500", "tap bookingTreatmentSelection");
        assertTrue(device.screen().contains("title: 激光嫩膚"));
    }

    @Test
    public void aFreeTrialIsBookedAtTheChosenShop() throws Exception {
        device.acts("tap menuItem03", "wait 1500", "tap slider_open_Imgbtn", "wait 800", "tap My Treatment", "wait 2500");
        // DS, RX, then EV: member1 has no EV treatments, so its page offers the free trial
        device.acts("tap img_brand_next", "wait 800", "tap img_brand_next", "wait 800");
        device.acts("tap freeTrialButton", "wait 2500", "tap bookingTreatmentSelection");
        device.acts("tap dialogConfirmButton", "wait 1500", "tap bookingShopSelection", "tap Mong Kok", "tap dialogConfirmButton", "wait 1500");
        // All three periods on tomorrow are chosen, so the first listed slot is tapped.
        choosePreferences(LocalDate.now().plusDays(1), "10:00 - 13:00", "13:00 - 17:00", "17:00 - 21:00");
        device.acts("tap timeText", "tap Book", "wait 2000", "tap OkBtn", "wait 3000");

        String detail = device.screen();
        assertEquals(detail, CalendarDetailActivity.class, device.current().getClass());
        assertTrue(detail, detail.contains("eventBrandNameTv: EV Body Body Contouring"));
        assertTrue(detail, detail.contains("eventAddressTv: Floor 4, 38 Test Avenue, Mong Kok"));
        assertTrue(detail, detail.contains("txt_status: Processing"));
    }

    @Test
    public void thePickerRefusesTreatmentsOverTheCapOrOfAnotherBrand() throws Exception {
        // 激光嫩膚 is chosen first, and the rows' enabled state is measured against it.
        device.acts("tap menuItem02", "wait 1500", "tap bookingBrandSelection", "tap RX Laser", "tap dialogConfirmButton", "wait 1500",
                "tap bookingTreatmentSelection", "tap 激光嫩膚");
        // 30 + 180 minutes with the larger pre/post time of 30 makes exactly 240
        assertTrue(row("激光換膚").isEnabled());
        // This row is refused while 激光嫩膚 is chosen.
        assertFalse(row("醫生皮膚檢查").isEnabled());

        // Choosing 去斑激光 as well disables 激光換膚. Tapping it a second time deselects it and enables
        // the row again, so the rows are rechecked on every toggle.
        device.acts("tap 去斑激光");
        assertTrue(device.screen().contains("pre/post time 15 min"));
        assertFalse(row("激光換膚").isEnabled());

        device.acts("tap 去斑激光");
        assertTrue(row("激光換膚").isEnabled());
    }

    /** The picker row of a treatment, scrolled into view. */
    private View row(String name) {
        RecyclerView list = (RecyclerView) device.find("dialogRecyclerView");
        // Scrolling to the last item gets the lower rows bound; pumping lets the layout run before
        // the lookup.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        device.pump(300);
        View view = device.find(name);
        // The lookup finds the row's text, so the loop climbs to the ancestor that carries the
        // click listener, which is what isEnabled is checked on.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }
}
