/*
 * Drives the customer app's calendar screen through the shared device driver. Before each test it
 * starts the local API server on its default port, resets it, boots the app, logs member1 in,
 * skips the intro and opens the calendar menu item. events() turns the booking beans in the event
 * list into "date-time status" strings. showMonthOf steps the grid forward from the current month,
 * so expected dates can be written relative to today. close() then finishes every open screen.
 */
package hk.torrenor.omni.calendar;

import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import hk.torrenor.omni.calendar.activity.CalendarDetailActivity;
import hk.torrenor.omni.contact.activity.MapActivity;
import hk.torrenor.omni.home.activity.HomeActivity;
import launcher.AppStart;
import omni.neo.hk.omniapiservice.v4.model.internal.CalenderBookingBean;
import omniserver.OmniServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * member1's calendar from the home menu: months, the month's events, an event's detail and
 * cancelling a confirmed booking there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CalendarTest {

    /**
     * JUnit builds a new test instance per test, so each test gets its own device.
     */
    private final AppStart device = new AppStart();

    @Before
    public void start() throws Exception {
        OmniServer.start(OmniServer.DEFAULT_PORT);
        // reset runs after start on every test, so each test begins from whatever state reset
        // gives the server, not from what an earlier test changed.
        OmniServer.reset();
        device.boot();
        // The waits give the login call and the calendar load time to finish before the next tap.
        device.acts("type email_ed member1@example.com", "type pass_ed Passw0rd1", "tap loginbtn1", "wait 3000", "tap skipButton", "wait 500",
                "tap menuItem03", "wait 2000");
    }

    /** Closes the screens, so their fragments leave the app-wide event bus before the next test. */
    @After
    public void close() {
        // Finishing the top activity can leave the one beneath it current. The loop therefore
        // finishes one activity per pass and pumps 100 ms so its teardown runs before it checks
        // again, and it stops only when no activity is left.
        while (device.current() != null) {
            device.current().finish();
            device.pump(100);
        }
    }

    /** The events listed under the month grid, as "yyyy-MM-ddTHH:mm:ss STATUS". */
    private List<String> events() {
        // The adapter can hold rows that are not bookings, such as the footer used in the second
        // test. The instanceof check below keeps only booking beans.
        ListAdapter adapter = ((ListView) device.find("eventListView")).getAdapter();
        List<String> events = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof CalenderBookingBean) {
                CalenderBookingBean bean = (CalenderBookingBean) adapter.getItem(i);
                events.add(bean.BookingDateTime + " " + bean.BookingStatus);
            }
        }
        return events;
    }

    /** Moves the grid from this month to the month of day. */
    private void showMonthOf(LocalDate day) throws Exception {
        // MONTHS.between counts whole calendar months between the two YearMonths, so a day two
        // months ahead gives 2 taps. Zero or a negative count gives no taps, so this helper only
        // moves forward.
        long months = ChronoUnit.MONTHS.between(YearMonth.now(), YearMonth.from(day));
        for (int i = 0; i < months; i++) {
            device.acts("tap nextMonth", "wait 500");
        }
    }

    @Test
    public void theMonthSwitchListsThatMonthsBookings() throws Exception {
        // 45 days is longer than any month, so this day always falls in the next month or the one
        // after. showMonthOf then taps once or twice.
        LocalDate later = LocalDate.now().plusDays(45);
        showMonthOf(later);
        assertTrue(device.screen(), device.screen().contains(String.format("monthHeader: %d / %02d", later.getYear(), later.getMonthValue())));
        // That month must hold exactly one booking, at 16:00 with status SUCCESS, and nothing
        // else.
        assertEquals(java.util.Arrays.asList(later + "T16:00:00 SUCCESS"), events());
        assertTrue(device.screen().contains("eventTitleTv: RX Laser Pigment Laser"));

        device.acts("tap prevMonth", "wait 500");
        YearMonth before = YearMonth.from(later).minusMonths(1);
        assertTrue(device.screen().contains(String.format("monthHeader: %d / %02d", before.getYear(), before.getMonthValue())));
        // The first 10 characters of each entry are its yyyy-MM-dd date, and every listed event
        // must fall in the month before. An empty list passes without any check.
        for (String event : events()) {
            assertEquals(event, before, YearMonth.from(LocalDate.parse(event.substring(0, 10))));
        }
    }

    @Test
    public void tappingTheSpaceBelowTheEventsStaysOnTheCalendar() throws Exception {
        ListView list = (ListView) device.find("eventListView");
        // The last adapter position is taken as the space below the events.
        int footer = list.getAdapter().getCount() - 1;
        // The click goes through the list's item-click path with a view built by the adapter
        // itself, as a real tap on that row would.
        list.performItemClick(list.getAdapter().getView(footer, null, list), footer, 0);
        device.pump(500);
        assertEquals(HomeActivity.class, device.current().getClass());
        assertTrue(device.screen(), device.screen().contains("monthHeader: "));
    }

    @Test
    public void aConfirmedBookingIsCancelledFromItsDetail() throws Exception {
        // Three days ahead may fall in this month or the next, so showMonthOf taps zero or one
        // time.
        LocalDate day = LocalDate.now().plusDays(3);
        showMonthOf(day);
        // The booking is picked by its 15:00 time label, which opens its detail screen.
        device.acts("tap 15:00", "wait 1000");
        String detail = device.screen();
        assertEquals(detail, CalendarDetailActivity.class, device.current().getClass());
        assertTrue(detail, detail.contains("txt_status: Confirmed"));
        assertTrue(detail, detail.contains("eventThrepiestNameTv: Cindy Wong"));

        // Opening the map and coming back checks that the detail survives the round trip before
        // the cancel is tried.
        device.acts("tap map_pin", "wait 500");
        assertEquals(MapActivity.class, device.current().getClass());
        // The cancel button brings up a confirmation that names the shop, checked on the next
        // line.
        device.acts("back", "wait 500", "tap btn_cancel");
        assertTrue(device.screen().contains("DS Skin Clinic"));
        // OkBtn confirms the cancel. Afterwards the status reads Cancelled and the cancel button
        // is no longer on screen.
        device.acts("tap OkBtn", "wait 2000");
        assertTrue(device.screen().contains("txt_status: Cancelled"));
        assertTrue(device.screen().contains("[btn_cancel]") == false);

        // Back on the calendar, the reloaded list must show the same 15:00 booking with status
        // CANCELLED.
        device.acts("tap relback", "wait 1000");
        assertEquals(HomeActivity.class, device.current().getClass());
        assertTrue(events().toString(), events().contains(day + "T15:00:00 CANCELLED"));
    }
}
