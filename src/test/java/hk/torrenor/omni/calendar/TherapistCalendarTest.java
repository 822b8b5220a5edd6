/*
 * Checks the therapist build's day list of bookings. Setup starts and resets the local API server
 * and boots the app. The test logs therapist1 in, opens the calendar and steps three days ahead.
 * bookings() reads the list adapter as "start member therapist" strings, which are compared in
 * order before and after the list is narrowed to the logged-in therapist's own bookings.
 */
package hk.torrenor.omni.calendar;

import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import launcher.AppStart;
import omni.neo.hk.omniapiservice.v4.model.internal.TherapistCalenderBookingBean;
import omniserver.OmniServer;

import static org.junit.Assert.assertEquals;

/** The therapist flavour (its resources, see build/aar.sh): therapist1's day list from the home menu's Calendar. */
@RunWith(RobolectricTestRunner.class)
public class TherapistCalendarTest {

    private final AppStart device = new AppStart();

    @Before
    public void start() throws Exception {
        OmniServer.start(OmniServer.DEFAULT_PORT);
        OmniServer.reset();
        device.boot();
    }

    /** The listed bookings, as "start member therapist". */
    private List<String> bookings() {
        ListAdapter adapter = ((ListView) device.find("list_calendar_booking")).getAdapter();
        List<String> bookings = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // There is no type check here: every adapter item is assumed to be a booking bean, and
            // any other row throws ClassCastException.
            TherapistCalenderBookingBean bean = (TherapistCalenderBookingBean) adapter.getItem(i);
            bookings.add(bean.TreatmentStartTime + " " + bean.MemberName + " " + bean.TherapistName);
        }
        return bookings;
    }

    @Test
    public void theDayListIsSortedByTimeAndFiltersToSelf() throws Exception {
        device.acts("type email_ed therapist1@example.com", "type pass_ed Passw0rd3", "tap loginbtn1", "wait 3000",
                "tap menuItem03", "wait 2000");
        // in three days the centre has Grace's 11:00 booking and Cindy's own 15:00 one
        device.acts("tap img_next_date", "tap img_next_date", "tap img_next_date", "wait 300");
        // The expected order is earliest start first, which is how the list must be sorted.
        List<String> expected = new ArrayList<>();
        expected.add("11:00:00 Betty Lam Grace Lee");
        expected.add("15:00:00 Amy Chan Cindy Wong");
        assertEquals(expected, bookings());

        // Choosing self drops the other therapist's booking, which is the first entry, so removing
        // index 0 gives the filtered list.
        device.acts("tap relative_therapist", "tap therapistSelf", "wait 300");
        expected.remove(0);
        assertEquals(expected, bookings());
    }
}
