/*
 * Shows the bookings for one selected day. On creation it fetches all calendar bookings and centre
 * day-off dates in one request. It then filters them locally to the selected date, and optionally
 * to the logged-in staff member, and sorts them by start time into a list. The selected day lives
 * in _day/_month/_year, with _month 1-based. The arrow buttons move it by one day, and the public
 * setDate sets it directly. A month-grid picker lets its prev/next buttons browse _month/_year,
 * and restores the values saved on opening if it is dismissed. Every change of date or filter ends
 * in filterData, which rebuilds the list from the cached bookings without a new request.
 */
package hk.torrenor.omni.calendar.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.analytics.tracking.android.EasyTracker;

import hk.torrenor.common.helper.DialogHelper;
import hk.torrenor.omni.calendar.adapter.GridCalendarAdapter;
import hk.torrenor.omni.calendar.adapter.TherapistCalendarAdapter;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.fragment.BaseFragment;
import hk.torrenor.omni.utils.Commons;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.external.GetTherapistCalenderBookingBean;
import omni.neo.hk.omniapiservice.v4.model.internal.TherapistCalenderBookingBean;

import rx.Subscriber;
import rx.Subscription;

public class TherapistCalendarFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "TherapistCalenderFragment";
    /**
     * Month grid shown in the picker; it is re-pointed at _month/_year through updateData rather
     * than recreated, and it receives the centre day-off dates once they arrive.
     */
    private GridCalendarAdapter calendarAdapter;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.txt_last_update)
    TextView txtLastUpdate;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_therapist)
    TextView txtTherapist;
    @BindView(R.id.txt_calendar_warning)
    TextView txtCalendarWarning;
    @BindView(R.id.list_calendar_booking)
    ListView listCalendarBooking;
    @BindView(R.id.calenderLayout)
    View layoutCalendar;
    @BindView(R.id.currentMonthHeader)
    TextView currentMonthHeader;
    @BindView(R.id.calendar)
    GridView gridCalendar;
    @BindView(R.id.therapistLayout)
    LinearLayout therapistLayout;
    private Context mContext;
    /**
     * Selected date; _month runs 1 to 12, unlike Calendar.MONTH, so every conversion to or from
     * Calendar adds or subtracts 1.
     */
    private int _day;
    private int _month;
    private int _year;
    /**
     * Month and year saved when the picker opens, because prevMonth/nextMonth change _month/_year
     * while browsing; onClick copies them back when the picker is dismissed without a day being
     * chosen.
     */
    private int _pickerOpenMonth;
    private int _pickerOpenYear;
    /**
     * Kept so onDestroy can cancel a request still in flight.
     */
    private Subscription bookingSubscription;
    private TherapistCalendarAdapter treatmentAdatper;
    /**
     * Full unfiltered booking list from the last response, replaced wholesale in onNext;
     * filterData only reads it, and it stays empty until the response arrives.
     */
    private List<TherapistCalenderBookingBean> treatmentList = new ArrayList<>();
    private List<String> dayOffList = new ArrayList<>();
    /**
     * True when the list shows only the logged-in staff member's bookings; toggled by the two
     * options in the therapist chooser.
     */
    private boolean selfOnly;

    @Override
    public void onStart() {
        super.onStart();
            /* Google Analytic Module */
        EasyTracker.getInstance(getActivity()).activityStart(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
            /* Google Analytic Module */
        EasyTracker.getInstance(getActivity()).activityStop(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, so the view is returned and attached by the fragment framework
        // rather than here.
        View view = inflater.inflate(R.layout.therapist_calendar_fragment_layout, null, false);
        ButterKnife.bind(this, view);

        rl_main.setOnClickListener(this);
        view.findViewById(R.id.img_previous_date).setOnClickListener(this);
        view.findViewById(R.id.img_next_date).setOnClickListener(this);
        view.findViewById(R.id.relative_therapist).setOnClickListener(this);
        txtDate.setOnClickListener(this);

        txtCalendarWarning.setVisibility(View.GONE);
        mContext = getActivity();

        // The screen opens on today's date.
        Calendar _calendar = Calendar.getInstance(); // get current date time with
        // Calendar
        _day = _calendar.get(Calendar.DAY_OF_MONTH);
        _month = _calendar.get(Calendar.MONTH) + 1;
        _year = _calendar.get(Calendar.YEAR);

        // The timestamp is taken at view creation, before the request below completes; "hh" with
        // "aa" gives a 12-hour clock with AM/PM.
        txtLastUpdate.setText(mContext.getString(R.string.treatment_last_update) + " " + DateFormat.format("dd/MM/yyyy hh:mm aa", _calendar.getTime()).toString());
        txtDate.setText(formatDisplayDate());
        // The logged-in user's nickname labels the self-only option in the chooser; filterData
        // also skips the self-only filter when it is empty.
        String therapistNickName = DataManager.getInstance().getLoggedInUser().NickName;
        if (therapistNickName.isEmpty()) {
            therapistNickName = "";
        }
        // Starts in "all therapists" mode, matching selfOnly = false on the next line.
        txtTherapist.setText(getString(R.string.therapist_all));
        selfOnly = false;

        treatmentAdatper = new TherapistCalendarAdapter(mContext);
        listCalendarBooking.setAdapter(treatmentAdatper);

        // The picker overlay and the therapist chooser both start hidden and are opened from
        // onClick.
        layoutCalendar.setVisibility(View.GONE);
        layoutCalendar.setOnClickListener(this);

        view.findViewById(R.id.prevMonth).setOnClickListener(this);
        view.findViewById(R.id.nextMonth).setOnClickListener(this);

        // Initialized with current month and year
        setDatePickerHeader();
        calendarAdapter = new GridCalendarAdapter(mContext, this, _month, _year);
        gridCalendar.setAdapter(calendarAdapter);

        therapistLayout.setVisibility(View.GONE);
        TextView therapistSelf = (TextView) view.findViewById(R.id.therapistSelf);
        therapistSelf.setText(therapistNickName);
        therapistSelf.setOnClickListener(this);
        view.findViewById(R.id.therapistAll).setOnClickListener(this);

        Commons.trackGoogleAnalytics(mContext, "Calendar", "Enter calendar screen", null, 0L);

            /* Data Log Module */
        Commons.addDataLog(getActivity(), "Therapist Calendar Listing", "",
                "Home", 3, "Calendar", "Listing", "Enter therapist calendar listing screen",
                "", "", "", "");

        // Started only after both adapters exist, because onNext writes to calendarAdapter and
        // filterData writes to treatmentAdatper.
        getTherapistCalendarBooking();

        return view;
    }

    /**
     * The dialog is hidden here because an unsubscribed request never reaches onNext or onError,
     * which are the only other places that close it.
     */
    public void onDestroy() {
        if (bookingSubscription != null && !bookingSubscription.isUnsubscribed()) {
            bookingSubscription.unsubscribe();
            DialogHelper.hideProcessDialog();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on each resume so the title is restored when the fragment comes back into view.
        updateTitle(R.string.calender);
    }

    @SuppressWarnings("deprecation")
    private void getTherapistCalendarBooking() {
        // Closed by onNext or onError, or by onDestroy if the request is cancelled; onCompleted
        // does nothing.
        DialogHelper.showProcessDialog(getActivity());
        bookingSubscription = DataManager.getInstance().getTherapistCalenderBooking().subscribe(new Subscriber<GetTherapistCalenderBookingBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.hideProcessDialog();
                errorHandling(e, null, false, true);
            }

            @Override
            public void onNext(GetTherapistCalenderBookingBean getTherapistCalenderBookingBean) {
                DialogHelper.hideProcessDialog();
                // Both lists are replaced, then the current selection is re-filtered so the list
                // reflects the new data right away.
                treatmentList = getTherapistCalenderBookingBean.CalenderBookingList;
                dayOffList = getTherapistCalenderBookingBean.CenterDayOffList;

                calendarAdapter.setDayOffList(dayOffList);
                filterData();
            }
        });
    }

    /**
     * Builds the key that filterData compares against TreatmentDate by exact string equality:
     * year, then month and day zero-padded to two digits, joined by "-"; month 3 and day 12 give
     * "...-03-12".
     */
    @SuppressWarnings("deprecation")
    private String formatDate(int year, int mMonth, int mDay) {
        String date = String.valueOf(year) + "-";
        if (mMonth < 10) {
            date += "0";
        }
        date += String.valueOf(mMonth) + "-";
        if (mDay < 10) {
            date += "0";
        }
        date += String.valueOf(mDay);
        return date;
    }

    /**
     * Reflects _month/_year, which while browsing is the month on show in the picker, not
     * necessarily the month of the selected day.
     */
    private void setDatePickerHeader() {
        String date = String.valueOf(_year) + mContext.getString(R.string.year);
        if (_month < 10) {
            date += "0";
        }
        date += String.valueOf(_month) + mContext.getString(R.string.month);
        currentMonthHeader.setText(date);
    }

    /**
     * Same pattern as the header with the day added, each part followed by its localized suffix;
     * day 5 is shown as "05".
     */
    private String formatDisplayDate() {
        String date = String.valueOf(_year) + mContext.getString(R.string.year);
        if (_month < 10) {
            date += "0";
        }
        date += String.valueOf(_month) + mContext.getString(R.string.month);
        if (_day < 10) {
            date += "0";
        }
        date += String.valueOf(_day) + mContext.getString(R.string.day);
        return date;
    }

    /**
     * Used while browsing months; it only moves the grid and leaves the highlighted day as it was.
     */
    private void setGridCellAdapterToDate() {
        calendarAdapter.updateData(_month, _year);
        calendarAdapter.notifyDataSetChanged();
    }

    /**
     * The grid is positioned from the fields _month/_year, while mDay/mMonth only choose which
     * cell is highlighted.
     */
    private void setGridCellAdapterToDate(int mDay, int mMonth) {
        calendarAdapter.updateData(_month, _year);
        calendarAdapter.setCurrentSelectDay(mDay);
        calendarAdapter.setCurrentSelectMonth(mMonth);
        calendarAdapter.notifyDataSetChanged();
    }

    /**
     * Does not touch the picker header or grid; those are re-synced from these fields the next
     * time txt_date opens the picker.
     */
    public void setDate(int mDay, int mMonth, int mYear) {
        _year = mYear;
        _month = mMonth;
        _day = mDay;

        txtDate.setText(formatDisplayDate());
        layoutCalendar.setVisibility(View.GONE);

        filterData();
    }

    /**
     * Calendar handles month and year rollover: day 31 of month 12 plus one gives day 1 of month 1
     * in the next year. Any flag other than "previous" or "next" leaves the date unchanged and
     * logs an empty detail. The caller must run filterData afterwards.
     */
    private void updateDate(String flag) {
        String DataLogDetail = "";
        Calendar calendar = Calendar.getInstance();
        // Calendar.set takes a 0-based month, hence _month - 1.
        calendar.set(_year, _month - 1, _day);
        if (flag.equals("previous")) {
            calendar.add(Calendar.DATE, -1);
            DataLogDetail = "Click arrow to previous day";
        } else if (flag.equals("next")) {
            calendar.add(Calendar.DATE, 1);
            DataLogDetail = "Click arrow to next day";
        }
        _day = calendar.get(Calendar.DAY_OF_MONTH);
        _month = calendar.get(Calendar.MONTH) + 1;
        _year = calendar.get(Calendar.YEAR);
        txtDate.setText(formatDisplayDate());

        // change Calendar
        setDatePickerHeader();
        // Keeps the picker's month and highlighted day in step with the arrow navigation.
        setGridCellAdapterToDate(_day, _month);

        /* Google Analytic Module */
        Commons.trackGoogleAnalytics(mContext, "Calendar", DataLogDetail, null, 0L);
            /* Data Log Module */
        Commons.addDataLog(getActivity(), "Calendar", "",
                "Calendar", 3, "", "Detail", DataLogDetail,
                "", "", "",
                "{\\\\\\\"Date_Selected\\\\\\\":\\\\\\\"{" + _day + "-" + _month + "-" + _year + "}\\\\\\\"}");
    }

    /**
     * Selects bookings whose TreatmentDate equals the formatDate key. In self-only mode, with a
     * non-empty nickname, matching is by StaffEmployeeNumber, not by nickname. Sorting compares
     * TreatmentStartTime strings, so the order is lexicographic.
     */
    private void filterData() {
        List<TherapistCalenderBookingBean> mList = new ArrayList<TherapistCalenderBookingBean>();

        String date = formatDate(_year, _month, _day);
        String nickName = DataManager.getInstance().getLoggedInUser().NickName;
        String staffEmployeeNumber = DataManager.getInstance().getLoggedInUser().StaffEmployeeNumber;
        for (int i = 0; i < treatmentList.size(); i++) {
            TherapistCalenderBookingBean item = treatmentList.get(i);
            if (item.TreatmentDate.equals(date)) {
                if (selfOnly && !nickName.isEmpty()) {
                    if (item.StaffEmployeeNumber.equals(staffEmployeeNumber)) {
                        mList.add(item);
                    }
                } else {
                    mList.add(item);
                }
            }
        }

        Collections.sort(mList, new Comparator<TherapistCalenderBookingBean>() {
            @Override
            public int compare(TherapistCalenderBookingBean lhs, TherapistCalenderBookingBean rhs) {
                return lhs.TreatmentStartTime.compareTo(rhs.TreatmentStartTime);
            }
        });

        treatmentAdatper.refreshlist(mList);
        treatmentAdatper.notifyDataSetChanged();

        // The "no bookings" warning appears only after data has arrived, since filterData first
        // runs from onNext or a user action.
        if (mList.size() == 0) {
            txtCalendarWarning.setVisibility(View.VISIBLE);
        } else {
            txtCalendarWarning.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // While the picker is open, a click anywhere except its container or its month arrows
        // dismisses it and restores the month/year saved on opening; that click is consumed and
        // not otherwise handled.
        if (layoutCalendar.getVisibility() == View.VISIBLE &&
                v.getId() != R.id.calenderLayout && v.getId() != R.id.prevMonth && v.getId() != R.id.nextMonth) {
            _month = _pickerOpenMonth;
            _year = _pickerOpenYear;
            layoutCalendar.setVisibility(View.GONE);
        } else {
            switch (v.getId()) {
                case R.id.prevMonth:
                    // Going back from month 1 wraps to month 12 of the previous year.
                    if (_month <= 1) {
                        _month = 12;
                        _year--;
                    } else {
                        _month--;
                    }
                    setDatePickerHeader();
                    setGridCellAdapterToDate();
                    break;
                case R.id.nextMonth:
                    // Going forward from month 12 wraps to month 1 of the next year.
                    if (_month > 11) {
                        _month = 1;
                        _year++;
                    } else {
                        _month++;
                    }
                    setDatePickerHeader();
                    setGridCellAdapterToDate();
                    break;
                case R.id.img_previous_date:
                    updateDate("previous");
                    filterData();

                    break;
                case R.id.txt_date:
                    // Snapshot for the dismiss path at the top of onClick.
                    _pickerOpenMonth = _month;
                    _pickerOpenYear = _year;
                    setDatePickerHeader();
                    setGridCellAdapterToDate(_day, _month);
                    layoutCalendar.setVisibility(View.VISIBLE);

                    /* Google Analytic Module */
                    Commons.trackGoogleAnalytics(mContext, "Calendar", "Click date picker", null, 0L);
                    /* Data Log Module */
                    Commons.addDataLog(getActivity(), "Calendar", "",
                            "Calendar", 3, "", "Listing",
                            "Enter calendar screen", "", "", "", "");
                    break;
                case R.id.img_next_date:
                    updateDate("next");
                    filterData();
                    break;
                // Opens the chooser; it is hidden again when one of the two options below is
                // picked.
                case R.id.relative_therapist:
                    therapistLayout.setVisibility(View.VISIBLE);
                    break;
                case R.id.therapistAll:
                    TextView tvAll = (TextView) v;
                    // The header label is copied from whichever option was tapped.
                    txtTherapist.setText(tvAll.getText().toString());
                    therapistLayout.setVisibility(View.GONE);
                    selfOnly = false;
                    filterData();

                    /* Google Analytic Module */
                    Commons.trackGoogleAnalytics(mContext, "Calendar", "Click All in Filter", null, 0L);
                    /* Data Log Module */
                    Commons.addDataLog(getActivity(), "Calendar Listing", "",
                            "Calendar", 2, "", "Detail",
                            "Click therapist name in Filter", "", "", "", "");
                    break;
                case R.id.therapistSelf:
                    TextView tv = (TextView) v;
                    txtTherapist.setText(tv.getText().toString());
                    therapistLayout.setVisibility(View.GONE);
                    selfOnly = true;
                    filterData();

                    String staffNo = DataManager.getInstance().getLoggedInUser().StaffEmployeeNumber;
                    /* Google Analytic Module */
                    Commons.trackGoogleAnalytics(mContext, "Calendar", "Click therapist name in Filter", staffNo, 0L);
                    /* Data Log Module */
                    Commons.addDataLog(getActivity(), "Calendar Listing", "",
                            "Calendar", 2, "", "Detail",
                            "Click therapist name in Filter", "", "",
                            DataManager.getInstance().getLoggedInUser().NickName,
                            "{\\\\\\\"Staff_No\\\\\\\":\\\\\\\"{" + staffNo + "}\\\\\\\"}");
                    break;
                default:
                    break;
            }
        }
    }

}
