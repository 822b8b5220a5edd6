/*
 * Shows a month grid with the user's bookings marked on it, lists the bookings that fall in the
 * displayed month, and opens a detail screen for a tapped or pushed booking. Bookings are loaded
 * once, either from a bean set beforehand or from DataManager. They are filtered and sorted into
 * calendarBookingList, and its SUCCESS subset in calendarSuccessList decides which grid cells are
 * highlighted. selectedCalendar always sits on day 1 of the displayed month and is shared by the
 * grid adapter and the list filter; the arrow buttons move it and rebuild both. A registered
 * receiver swaps in an updated booking sent back by broadcast, and onDestroyView cancels any
 * pending request and unregisters that receiver.
 */
package hk.torrenor.omni.calendar.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.analytics.tracking.android.EasyTracker;
import com.orhanobut.logger.Logger;

import hk.torrenor.common.helper.DateHelper;
import hk.torrenor.common.helper.DialogHelper;
import hk.torrenor.data.constant.BrandConstant;
import hk.torrenor.data.constant.CalendarBookingStatus;
import hk.torrenor.data.model.PushMessageBean;
import hk.torrenor.data.model.TypeFaceEntity;
import hk.torrenor.omni.calendar.activity.CalendarDetailActivity;
import hk.torrenor.omni.calendar.adapter.CalenderEventAdapter;
import hk.torrenor.omni.calendar.model.CalendarBean;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.fragment.BaseFragment;
import hk.torrenor.omni.utils.Commons;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.external.GetCalendarBookingBean;
import omni.neo.hk.omniapiservice.v4.model.internal.CalenderBookingBean;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class CalenderFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "CalenderFragment";

    /**
     * Broadcast action this fragment listens for; the intent carries the replacement booking under
     * EXTRA_CANCEL.
     */
    public static final String ACTION_CALENDAR_FRAGMENT = "hk.torrenor.omni.fragments.CalenderFragment";
    /**
     * Intent extra key for the serialized replacement CalenderBookingBean.
     */
    public static final String EXTRA_CANCEL = "EXTRA_CANCEL";

    private static final String DATEFORMAT_MONTH = "MM";
    private static final String DATEFORMAT_YEAR = "yyyy";
    private static final String DATEFORMAT_DAY = "dd";

    /**
     * Every loaded booking that has a BookingDateTime, sorted by that string; the month list is
     * filtered from it.
     */
    private List<CalenderBookingBean> calendarBookingList = new ArrayList<>();
    /**
     * SUCCESS-status subset of calendarBookingList, rebuilt by updateEventList; only these
     * bookings colour grid cells.
     */
    private List<CalenderBookingBean> calendarSuccessList = new ArrayList<>();

    /**
     * Static, so it outlives a fragment instance; if it is set when bookings load,
     * handleCalendarNotificationMessage consumes it and sets it back to null.
     */
    public static PushMessageBean pushMsgbean = null;

    private Subscription calendarBookingSubscription;

    /**
     * Converts 1-based values (MM text, DAY_OF_WEEK) to 0-based Calendar months and column counts.
     */
    private static final int DAY_OFFSET = 1;
    @BindView(R.id.eventListView)
    ListView eventListView;
    @BindView(R.id.monthHeader)
    TextView monthHeader;
    @BindView(R.id.prevMonth)
    ImageView prevMonth;
    @BindView(R.id.nextMonth)
    ImageView nextMonth;
    @BindView(R.id.calendar)
    GridView calendarView;
    @BindView(R.id.eventListLine)
    View eventListLine;
    private Context mContext;
    /**
     * Captured once when the view is created and used to mark today's cell.
     */
    private Calendar currentTimeCalendar;
    /**
     * Displayed month, pinned to day 1 so that DAY_OF_WEEK gives the weekday of the month's first
     * day after add(MONTH) moves it.
     */
    private Calendar selectedCalendar;
    private GridCellAdapter gridCellAdapter;

    protected MyBroadcastReceiver calendarBroadcastReceiver;

    private CalenderEventAdapter calenderEventAdapter;

    /**
     * Last booking opened from the list; the broadcast receiver replaces this entry.
     */
    private CalenderBookingBean curClickData;

    private GetCalendarBookingBean calendarBookingBean;

    /**
     * Takes effect only if called before onCreateView, because getCalenderBooking then uses this
     * bean instead of fetching.
     */
    public void setCalendarBookingBean(GetCalendarBookingBean calendarBookingBean) {
        this.calendarBookingBean = calendarBookingBean;
    }

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(getActivity()).activityStart(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTitle(R.string.calender);
        // Reapplied on every resume, after mContext was set in onCreateView.
        setLocal();
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(getActivity()).activityStop(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.calender_fragment_layout, null, false);
        ButterKnife.bind(this, view);

        mContext = getActivity();
        currentTimeCalendar = Calendar.getInstance();
        selectedCalendar = Calendar.getInstance();
        // Day 1 keeps DAY_OF_WEEK pointing at the first day of whichever month is shown.
        selectedCalendar.set(Calendar.DATE, 1);

        // Needs mContext, so it must come after that assignment.
        setLocal();

        // Registered here and unregistered in onDestroyView; the two calls must stay paired.
        initBroadcastReceiver();
        initFooter(inflater);

        // Must run before getCalenderBooking: a pre-set bean is delivered synchronously, and
        // onNext then uses gridCellAdapter and calenderEventAdapter.
        initCalendar();

        getCalenderBooking();

        // Stays hidden until showEventListByMonth finds bookings for the month.
        eventListLine.setVisibility(View.GONE);

        // log
        Commons.addDataLog(this.getActivity(), "Calendar Listing", "", "Home", 3, "Calendar", "Listing", "Enter calendar listing screen", "", "", "", "");

        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancels an in-flight fetch so its callbacks don't touch views being torn down, and
        // dismisses the progress dialog that the fetch showed.
        if (calendarBookingSubscription != null && !calendarBookingSubscription.isUnsubscribed()) {
            calendarBookingSubscription.unsubscribe();
            DialogHelper.hideProcessDialog();
        }
        super.onDestroyView();
        getActivity().unregisterReceiver(calendarBroadcastReceiver);
    }

    private void setLocal() {
        // Force an English locale for the calendar display
        Locale myLocale = new Locale("en", "US");
        // Changes the process-wide default locale as well, not only this fragment's resources.
        Locale.setDefault(myLocale);
        android.content.res.Configuration myConfig = new android.content.res.Configuration();
        myConfig.locale = myLocale;
        mContext.getResources().updateConfiguration(myConfig, mContext.getResources()
                .getDisplayMetrics());
    }

    private void initBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_CALENDAR_FRAGMENT);
        calendarBroadcastReceiver = new MyBroadcastReceiver();
        getActivity().registerReceiver(calendarBroadcastReceiver, intentFilter);
    }

    private void initFooter(LayoutInflater inflater) {

        // Footer
        View footerView = inflater.inflate(R.layout.calender_bottom_view_layout, null);
        eventListView.addFooterView(footerView);
        eventListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tracked for every tap, before the tag check.
                Commons.trackGoogleAnalytics(mContext, "Calendar", "View_event", null, (long) 0);
                // Rows whose tag holds no booking are ignored.
                if (view.getTag(R.string.list_item_data) == null) return;
                // Remembered so a later broadcast can replace this booking in the list.
                curClickData = (CalenderBookingBean) view.getTag(R.string.list_item_data);
                Commons.addDataLog(CalenderFragment.this.getActivity(), "", "", "", 2, "Calendar", "Listing", "Click calendar detail", "", curClickData.BrandCode, curClickData.BookingTitle, "{\\\\\\\"Event_datetime\\\\\\\":\\\\\\\"" + curClickData.BookingDateTime + "\\\\\\\"}");

                Intent intent = new Intent(mContext, CalendarDetailActivity.class);
                // The booking travels under the key beanData; the detail screen reads it from
                // there.
                intent.putExtra("beanData", curClickData);
                startActivity(intent);
            }
        });

        // Created here, before initCalendar and the first data load use it.
        calenderEventAdapter = new CalenderEventAdapter(mContext);
        eventListView.setAdapter(calenderEventAdapter);
    }

    private void initCalendar() {
        prevMonth.setOnClickListener(this);
        nextMonth.setOnClickListener(this);

        // The header starts at the real current month, which matches selectedCalendar because both
        // come from the current time; month 2 (March) prints as 03.
        monthHeader.setText(getString(R.string.txt_my_calender_date, String.format("%02d", currentTimeCalendar.get(Calendar.YEAR)), String.format("%02d", (currentTimeCalendar.get(Calendar.MONTH) + 1))));

        monthHeader.setTypeface(TypeFaceEntity.getInstance().getMyriadPro_semibold(mContext));
        gridCellAdapter = new GridCellAdapter(mContext);
        calendarView.setAdapter(gridCellAdapter);
    }

    private void getCalenderBooking() {
        // Pre-set data is emitted synchronously, with no dialog and no stored subscription.
        if (calendarBookingBean != null)
            Observable.just(calendarBookingBean).subscribe(getCalendarBookingResult());
        else {
            DialogHelper.showProcessDialog(getActivity());
            // Stored so onDestroyView can cancel it.
            calendarBookingSubscription = DataManager.getInstance().getCalenderBooking().subscribe(getCalendarBookingResult());
        }
    }

    private Subscriber<GetCalendarBookingBean> getCalendarBookingResult() {
        return new Subscriber<GetCalendarBookingBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.hideProcessDialog();
                errorHandling(e, null, false, true);
            }

            @Override
            public void onNext(GetCalendarBookingBean getCalendarBookingBean) {
                DialogHelper.hideProcessDialog();
                // Takes the bean's own list by reference, so later removals and replacements
                // change that list.
                calendarBookingList = getCalendarBookingBean.CalenderBookingList;

                // Drops bookings without a date, so later parsing of BookingDateTime never sees
                // null.
                for (Iterator<CalenderBookingBean> iterator = calendarBookingList.iterator(); iterator.hasNext(); ) {
                    if (iterator.next().BookingDateTime == null) {
                        iterator.remove();
                    }
                }

                // Runs before sorting, so calendarSuccessList keeps the delivered order; that
                // order decides which brand background a shared day ends up with.
                updateEventList();

                // Compares the raw strings, so the order is chronological only as far as the
                // BookingDateTime text sorts that way.
                Collections.sort(calendarBookingList, new Comparator<CalenderBookingBean>() {
                    public int compare(CalenderBookingBean o1, CalenderBookingBean o2) {
                        return o1.BookingDateTime.compareTo(o2.BookingDateTime);
                    }
                });

                // Refreshes the month list 300 ms later, using whatever month is selected when the
                // delay ends.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int currentMonth = selectedCalendar.get(Calendar.MONTH);
                        int currentYear = selectedCalendar.get(Calendar.YEAR);
                        showEventListByMonth(calendarBookingList, currentMonth, currentYear);
                    }
                }, 300);

                if (pushMsgbean != null) {
                    handleCalendarNotificationMessage();
                }
            }
        };
    }

    private void handleCalendarNotificationMessage() {
        // Push booking date, later compared to each booking by exact Date equality.
        Date bookingDate = DateHelper.getDateFromString(pushMsgbean.getBookingdate());

        Calendar bookingDateCalendar = Calendar.getInstance();
        bookingDateCalendar.setTime(bookingDate);

        // if booking date doesn't have time, only show listing
        if (bookingDateCalendar.get(Calendar.HOUR_OF_DAY) != 0
                || bookingDateCalendar.get(Calendar.MINUTE) != 0
                || bookingDateCalendar.get(Calendar.SECOND) != 0) {
            // Only the first SUCCESS booking with the same brand (ignoring case) and the exact
            // same date-time opens the detail screen; the loop stops there.
            for (int i = 0; i < calendarBookingList.size(); i++) {
                CalenderBookingBean tempBean = calendarBookingList.get(i);
                if (tempBean.BrandCode.equalsIgnoreCase(pushMsgbean.getBrandcode())
                        && DateHelper.getDateFromString(tempBean.BookingDateTime).compareTo(bookingDate) == 0) {
                    if (CalendarBookingStatus.SUCCESS.getValue().equalsIgnoreCase(tempBean.BookingStatus)) {
                        Intent intent = new Intent(mContext, CalendarDetailActivity.class);
                        intent.putExtra("beanData", tempBean);
                        startActivity(intent);

                        break;
                    }
                }
            }
        }

        // Cleared in every case, so a notification is handled at most once.
        pushMsgbean = null;
    }

    private void showEventListByMonth(List<CalenderBookingBean> mlist, int selectedMonth, int selectYear) {
        List<CalenderBookingBean> currentBookingList = new ArrayList<>();

        // A null list yields an empty month list and hides the separator.
        if (mlist != null) {
            for (int i = 0; i < mlist.size(); i++) {
                String bookingDateTime = mlist.get(i).BookingDateTime;
                if (bookingDateTime != null) {
                    // MM text is 1-based; subtracting turns "03" into 2, which is Calendar.MARCH,
                    // to match selectedMonth.
                    int bookingMonth = Integer.parseInt(DateHelper.getFormattedDateFromString(bookingDateTime, DATEFORMAT_MONTH)) - DAY_OFFSET;
                    int bookingYear = Integer.parseInt(DateHelper.getFormattedDateFromString(bookingDateTime, DATEFORMAT_YEAR));

                    if (bookingMonth == selectedMonth && bookingYear == selectYear) {
                        currentBookingList.add(mlist.get(i));
                    }
                }
            }
        }

        // The adapter receives a new filtered list on each call; the full list is left untouched.
        calenderEventAdapter.refreshlist(currentBookingList);
        calenderEventAdapter.notifyDataSetChanged();

        if (currentBookingList.size() > 0) {
            eventListLine.setVisibility(View.VISIBLE);
        } else {
            eventListLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == prevMonth) {
            // Calendar.add rolls the year over: January 2024 minus one month gives December 2023,
            // still on day 1.
            selectedCalendar.add(Calendar.MONTH, -1);
        }

        if (v == nextMonth) {
            selectedCalendar.add(Calendar.MONTH, 1);
        }

        // Runs for any click routed here, even one from neither arrow.
        updateCalendarGrid();
    }

    private void updateEventList() {
        // Rebuilt from scratch so that cancelled or replaced bookings drop out.
        calendarSuccessList.clear();
        for (int i = 0; i < calendarBookingList.size(); i++) {
            if (calendarBookingList.get(i).BookingStatus.equalsIgnoreCase(CalendarBookingStatus.SUCCESS.getValue())) {
                String bookingDateTime = calendarBookingList.get(i).BookingDateTime;
                Logger.d("Booking Calendar:%s", bookingDateTime);
                calendarSuccessList.add(calendarBookingList.get(i));
            }
        }

        // Grid cells read calendarSuccessList in getView, so a redraw is enough.
        gridCellAdapter.notifyDataSetChanged();
    }

    private void updateCalendarGrid() {
        // Rebuilds the cells for the new selectedCalendar before the redraw.
        gridCellAdapter.updateData();
        gridCellAdapter.notifyDataSetChanged();

        int selectedYear = selectedCalendar.get(Calendar.YEAR);
        int selectedMonth = selectedCalendar.get(Calendar.MONTH);

        // The month is shown 1-based: Calendar month 0 prints as 01.
        monthHeader.setText(getString(R.string.txt_my_calender_date, String.format("%02d", selectedYear), String.format("%02d", (selectedMonth + 1))));

        showEventListByMonth(calendarBookingList, selectedMonth, selectedYear);
    }

    // Inner Class
    public class GridCellAdapter extends BaseAdapter implements View.OnClickListener {

        private static final String tag = "GridCellAdapter";
        private Context _context;
        private List<CalendarBean> calendarList;
        /**
         * Brand code mapped to the background drawable id for highlighted days.
         */
        Map<String, Integer> brandCalendarBackgroundMap;

        public GridCellAdapter(Context context) {
            super();
            _context = context;
            calendarList = new ArrayList<>();
            initBrandCalendarMap();

            // Builds the first month's cells in the constructor, so selectedCalendar must already
            // be set.
            updateData();
        }

        private void initBrandCalendarMap() {
            brandCalendarBackgroundMap = BrandConstant.getBrandCalenderIconMap();
        }

        private void updateData() {
            if (calendarList != null)
                calendarList.clear();

            createCalendarList();
        }

        private void createCalendarList() {
            // Months are indexed 0-11
            int selectedCalDayOfMonth = selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            final int selectedCalMonth = selectedCalendar.get(Calendar.MONTH);
            final int selectedCalYear = selectedCalendar.get(Calendar.YEAR);

            int prevYear, prevMonth;
            int nextYear, nextMonth;

            // December and January need the neighbouring month and year worked out by hand; every
            // other month just steps one either way.
            if (selectedCalMonth == 11) {   // Dec
                prevYear = selectedCalYear;
                prevMonth = selectedCalMonth - 1;
                nextYear = selectedCalYear + 1;
                nextMonth = 0;
            } else if (selectedCalMonth == 0) { // Jan
                prevYear = selectedCalYear - 1;
                prevMonth = 11;
                nextYear = selectedCalYear;
                nextMonth = 1;
            } else {
                prevYear = selectedCalYear;
                prevMonth = selectedCalMonth - 1;
                nextYear = selectedCalYear;
                nextMonth = selectedCalMonth + 1;
            }

            // Length of the previous month (29 for February 2024, say) fixes which days appear in
            // the leading cells.
            GregorianCalendar prevDate = new GregorianCalendar(prevYear, prevMonth, 1);
            int dayOfPrevMonth = prevDate.getActualMaximum(Calendar.DAY_OF_MONTH);

            // Weekday of the first day of the selected month
            int weekdayFirstDay = selectedCalendar.get(Calendar.DAY_OF_WEEK) - DAY_OFFSET;

            // Fill leading blanks (day from prevMonth)
            for (int i = 0; i < weekdayFirstDay; i++) {
                // Fills the last weekdayFirstDay days of the previous month: a month starting on
                // Wednesday gives 3 cells, which a 30-day previous month fills with 28, 29, 30. A
                // Sunday start gives none.
                calendarList.add(new CalendarBean(dayOfPrevMonth - weekdayFirstDay + DAY_OFFSET + i, prevMonth, prevYear, CalendarBean.DayFrom.PrevMonth));
            }

            // Fill day
            for (int i = 1; i <= selectedCalDayOfMonth; i++) {
                calendarList.add(new CalendarBean(i, selectedCalMonth, selectedCalYear, CalendarBean.DayFrom.CurrentMonth));
            }

            for (int i = 0; i < (calendarList.size() % 7); i++) {
                calendarList.add(new CalendarBean(i + DAY_OFFSET, nextMonth, nextYear, CalendarBean.DayFrom.NextMonth));
            }
        }

        @Override
        public CalendarBean getItem(int position) {
            return calendarList.get(position);
        }

        @Override
        public int getCount() {
            return calendarList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        // get a view that displays the data at the specified position in the
        // data set
        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row;
            LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // A fresh row is inflated for every position and convertView is not reused, which is
            // why the lint warning is suppressed.
            row = inflater.inflate(R.layout.screen_gridcell, parent, false);

            TextView calendar_day = (TextView) row.findViewById(R.id.calendar_day);

            int gridCellDay = calendarList.get(position).getDay();
            int gridCellMonth = calendarList.get(position).getMonth();
            int gridCellYear = calendarList.get(position).getYear();

            calendar_day.setText(gridCellDay + "");
            // The tag holds day-month-year with a 0-based month, e.g. 5-2-2024 for 5 March 2024.
            calendar_day.setTag(gridCellDay + "-" + gridCellMonth + "-" + gridCellYear);

            // Today is matched against currentTimeCalendar, which does not advance while the view
            // exists.
            if ((currentTimeCalendar.get(Calendar.DAY_OF_MONTH) == gridCellDay)
                    && (currentTimeCalendar.get(Calendar.MONTH) == gridCellMonth)
                    && (currentTimeCalendar.get(Calendar.YEAR) == gridCellYear)) {
                // setup today line
                row.findViewById(R.id.calendar_today_line).setVisibility(View.VISIBLE);
            }

            // Spill-over days get one colour and current-month days another.
            if (calendarList.get(position).getDayFrom() == CalendarBean.DayFrom.PrevMonth
                    || calendarList.get(position).getDayFrom() == CalendarBean.DayFrom.NextMonth) {
                calendar_day.setTextColor(Color.parseColor("#7A6740"));
            }

            if (calendarList.get(position).getDayFrom() == CalendarBean.DayFrom.CurrentMonth) {
                calendar_day.setTextColor(Color.parseColor("#58300D"));
            }

            // Every SUCCESS booking is checked against every cell, but a match also needs the cell
            // to belong to the displayed month, so spill-over days are never highlighted.
            if (calendarSuccessList.size() > 0) {
                for (int i = 0; i < calendarSuccessList.size(); i++) {
                    if (Integer.parseInt(DateHelper.getFormattedDateFromString(calendarSuccessList.get(i).BookingDateTime, DATEFORMAT_DAY)) == gridCellDay
                            && Integer.parseInt(DateHelper.getFormattedDateFromString(calendarSuccessList.get(i).BookingDateTime, DATEFORMAT_MONTH)) - 1 == gridCellMonth
                            && Integer.parseInt(DateHelper.getFormattedDateFromString(calendarSuccessList.get(i).BookingDateTime, DATEFORMAT_YEAR)) == gridCellYear
                            && calendarList.get(position).getDayFrom() == CalendarBean.DayFrom.CurrentMonth) {
                        // When several bookings share a day, the last one with a mapped brand sets
                        // the background; a brand without a mapping only turns the text white.
                        calendar_day.setTextColor(getResources().getColor(R.color.white));
                        if (brandCalendarBackgroundMap.containsKey(calendarSuccessList.get(i).BrandCode)) {
                            Integer drawableId = brandCalendarBackgroundMap.get(calendarSuccessList.get(i).BrandCode);
                            calendar_day.setBackgroundDrawable(_context.getResources().getDrawable(drawableId));
                        }

                    }
                }
            }

            calendar_day.setTypeface(TypeFaceEntity.getInstance().getMyriadPro_regular(_context));
            return row;
        }

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * Receives the updated version of the booking last opened from the list.
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ACTION_CALENDAR_FRAGMENT)) {
                CalenderBookingBean data = (CalenderBookingBean) intent.getSerializableExtra(EXTRA_CANCEL);
                if (data != null) {
                    // Finds curClickData by equals; if it is no longer in the list, the update is
                    // dropped.
                    if (calendarBookingList.contains(curClickData)) {
                        int indexof = calendarBookingList.indexOf(curClickData);
                        calendarBookingList.remove(curClickData);
                        // Inserted at the old index, so the list order is kept.
                        calendarBookingList.add(indexof, data);

                        // After 300 ms both the month list and the SUCCESS set are rebuilt, so a
                        // booking whose status changed starts or stops being highlighted.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int currentMonth = selectedCalendar.get(Calendar.MONTH);
                                int currentYear = selectedCalendar.get(Calendar.YEAR);
                                showEventListByMonth(calendarBookingList, currentMonth, currentYear);

                                updateEventList();
                            }
                        }, 300);
                    }
                }
            }
        }

    }
}
