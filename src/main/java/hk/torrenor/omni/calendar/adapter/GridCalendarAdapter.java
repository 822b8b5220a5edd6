/*
 * Builds a Sunday-first month grid as strings of the form day-COLOR-MonthName-year and draws each
 * string as a tappable cell. The grid pads the start with greyed previous-month days and the end
 * with next-month days up to a full week. updateData rebuilds these strings through printMonth. It
 * then rebuilds the day-off map from the list given to setDayOffList, so that setter must run
 * before updateData for new day-offs to take effect. getView marks today, the selected day and
 * day-offs. Tapping any other cell passes its day, 1-based month and year to the fragment's
 * setDate and logs the choice.
 */
package hk.torrenor.omni.calendar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hk.torrenor.data.model.TypeFaceEntity;
import hk.torrenor.omni.calendar.fragment.TherapistCalendarFragment;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.utils.Commons;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridCalendarAdapter extends BaseAdapter implements View.OnClickListener {

    private static final String TAG = "GridCalendarAdapter";

    /**
     * These names are written into cell strings and tags, and getMonthAsInt maps them back to
     * 1-based month numbers.
     */
    private final String[] months = {"January", "February", "March", "April",
            "May", "June", "July", "August", "September", "October",
            "November", "December"};
    /**
     * Non-leap lengths indexed 0 to 11; printMonth adds February's leap day itself.
     */
    private final int[] daysOfMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31,
            30, 31};
    private static final int DAY_OFFSET = 1;
    private List<String> list;
    private int daysInMonth;

    /**
     * Captured once from the device clock at construction. It holds only a day number, so
     * printMonth marks that day BLUE in whichever month is shown.
     */
    private int currentDayOfMonth;
    private int currentSelectDay;
    private String currentSelectMonth;

    private Context _context;
    private TherapistCalendarFragment _fragment;

    // Map day off
    private Map<Integer, Boolean> dayOffMap;
    /**
     * Entries are read as year-month-day strings by updateDayOffMap.
     */
    private List<String> dayOffList;

    /**
     * month is 1-based, as printMonth expects.
     */
    public GridCalendarAdapter(Context context, TherapistCalendarFragment fragment, int month, int year) {
        _context = context;
        _fragment = fragment;
        list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        setCurrentDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
        setCurrentSelectDay(calendar.get(Calendar.DAY_OF_MONTH));

        updateData(month, year);
    }

    public void updateData(int month, int year) {
        if (list != null) {
            list.clear();
        }

        printMonth(month, year);

        // dayOffMap stays null until setDayOffList has supplied a non-null list before an
        // updateData call. getView dereferences the map for every non-grey cell, so that order
        // must be met before the first draw.
        updateDayOffMap(month, year);
    }

    private String getMonthAsString(int i) {
        return months[i];
    }

    private int getMonthAsInt(String m) {
        // An unmatched name returns 0, which is not a valid 1-based month.
        int monthNumber = 0;
        for (int i = 0; i < months.length; i++) {
            if (m.equals(months[i])) {
                monthNumber = i + 1;
                break;
            }
        }
        return monthNumber;
    }

    private int getNumberOfDaysOfMonth(int i) {
        return daysOfMonth[i];
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Prints Month
     *
     * @param mm month, 1-based
     * @param yy year
     */
    private void printMonth(int mm, int yy) {
        // The number of days to leave blank at
        // the start of this month.
        int trailingSpaces = 0;
        int daysInPrevMonth = 0;
        int prevMonth = 0;
        int prevYear = 0;
        int nextMonth = 0;
        int nextYear = 0;
        // Converts to the 0-based index used by the arrays and by GregorianCalendar.
        int currentMonth = mm - 1;
        daysInMonth = getNumberOfDaysOfMonth(currentMonth);

        // Gregorian Calendar : MINUS 1, set to FIRST OF MONTH
        GregorianCalendar cal = new GregorianCalendar(yy, currentMonth, 1);

        // December rolls the next month over to January of the following year. January rolls the
        // previous month back to December of the prior year. Every other month keeps both
        // neighbours in the same year.
        if (currentMonth == 11) {
            prevMonth = currentMonth - 1;
            daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
            nextMonth = 0;
            prevYear = yy;
            nextYear = yy + 1;
        } else if (currentMonth == 0) {
            prevMonth = 11;
            prevYear = yy - 1;
            nextYear = yy;
            daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
            nextMonth = 1;
        } else {
            prevMonth = currentMonth - 1;
            nextMonth = currentMonth + 1;
            nextYear = yy;
            prevYear = yy;
            daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
        }

        // Compute how much to leave before the first day of the
        // month; 0 for Sunday.
        int currentWeekDay = cal.get(GregorianCalendar.DAY_OF_WEEK) - 1;
        // DAY_OF_WEEK is 1 for Sunday, so a month starting on Sunday gets no leading cells and one
        // starting on Saturday gets 6.
        trailingSpaces = currentWeekDay;

        // For March, the previous month is February, so its length is raised to 29 and the leading
        // grey cells end on the 29th.
        if (cal.isLeapYear(cal.get(GregorianCalendar.YEAR))) {
            if (mm == 2) {
                ++daysInMonth;
            } else if (mm == 3) {
                ++daysInPrevMonth;
            }
        }
        // Previous month days
        for (int i = 0; i < trailingSpaces; i++) {

            // With a 30-day previous month and 3 leading cells, the days are 30-3+1+0=28, then 29
            // and 30, ending on the month's last day.
            list.add(String.valueOf(daysInPrevMonth - trailingSpaces + DAY_OFFSET + i)
                    + "-GREY-" + getMonthAsString(prevMonth) + "-" + prevYear);
        }

        // Current Month Days
        for (int i = 1; i <= daysInMonth; i++) {
            if (i == getCurrentDayOfMonth()) {
                // BLUE marks only the day number equal to today's; getView decides whether this
                // month and year are really the current ones.
                list.add(String.valueOf(i) + "-BLUE-" + getMonthAsString(currentMonth) + "-" + yy);
            } else {
                list.add(String.valueOf(i) + "-WHITE-" + getMonthAsString(currentMonth) + "-" + yy);
            }
        }

        // Next month days
        for (int i = 0; i < (list.size() % 7); i++) {
            // The loop bound is re-read on each pass and grows with the list, so padding stops
            // exactly when the size reaches a multiple of 7. With 33 cells the bound is 5, then 6,
            // then 0, so two cells are added to reach 35; a size already divisible by 7 adds none.
            list.add(String.valueOf(i + 1) + "-GREY-" + getMonthAsString(nextMonth) + "-" + nextYear);
        }

    }

    /**
     * Entries are split on "-", with the year at index 0, the 1-based month at index 1 and the
     * day at index 2. Only days in the given month and year are kept, keyed by day number. A null
     * list leaves the previous map in place.
     */
    private void updateDayOffMap(int month, int year) {
        if (dayOffList != null) {
            // A fresh map replaces the old one, so day-offs from a previously shown month do not
            // carry over.
            dayOffMap = new HashMap<>();

            for (int i = 0; i < dayOffList.size(); i++) {
                String[] date = dayOffList.get(i).split("-");
                // Year and month are compared as integers, so "3" and "03" both match month 3. An
                // entry with fewer than three parts or a non-numeric part throws.
                if (Integer.parseInt(date[0]) == year && Integer.parseInt(date[1]) == month) {
                    dayOffMap.put(Integer.parseInt(date[2]), true);
                }
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new cell is inflated on every call and convertView is not reused, so no state from an
        // earlier cell carries over.
        View row = inflater.inflate(R.layout.screen_gridcell, parent, false);
        // day_color[0] = day, day_color[1] = color, day_color[2] = month, day_color[3] = year
        final TextView calendar_day = (TextView) row.findViewById(R.id.calendar_day);
        ImageView calendarTodayLine = (ImageView) row.findViewById(R.id.calendar_today_line);
        calendarTodayLine.setVisibility(View.GONE);

        String[] day_color = list.get(position).split("-");

        String theday = day_color[0];
        String themonth = day_color[2];
        String theyear = day_color[3];

        // Set the Day GridCell
        calendar_day.setText(theday);
        // The tag drops the color, leaving day-MonthName-year, which is the shape the click
        // handler splits.
        calendar_day.setTag(theday + "-" + themonth + "-" + theyear);
        if (day_color[1].equals("GREY")) {
            calendar_day.setTextColor(Color.parseColor("#7A6740"));
        }
        // Today's underline appears only when the cell's month name and year also match the
        // current date, not merely its day number.
        if (day_color[1].equals("BLUE")) {
            Calendar cal = Calendar.getInstance();
            int monthInt = cal.get(Calendar.MONTH);

            String currentMonth = getMonthAsString(monthInt);

            if (themonth.equalsIgnoreCase(currentMonth)
                    && theyear.equals(String.valueOf(cal.get(Calendar.YEAR)))) {
                calendarTodayLine.setVisibility(View.VISIBLE);
            }
            calendar_day.setTextColor(Color.parseColor("#58300D"));
        }
        // The selection matches by month name and day number, not by year. getCurrentSelectMonth
        // must have been set through setCurrentSelectMonth, or equals is called on null.
        if (getCurrentSelectMonth().equals(themonth)
                && getCurrentSelectDay() == Integer.valueOf(theday)) {
            calendar_day.setBackgroundResource(R.drawable.calendar_circle);
        }

        calendar_day.setTypeface(TypeFaceEntity.getInstance().getMyriadPro_regular(_context));

        // Keyed by day number only, so adjacent-month cells are not looked up.
        Boolean isDayOff = day_color[1].equals("GREY") ? null : dayOffMap.get(Integer.parseInt(theday));

        // Day-offs are greyed and get no click listener, so they cannot be selected.
        if (isDayOff != null && isDayOff) {
            calendar_day.setTextColor(_context.getResources().getColor(R.color.gray_text_color));
        } else {
            // Set the Day GridCell
            calendar_day.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The tag splits into day, month name and year. A tag with day 8 and month
                    // March yields day 8 and month 3 for setDate.
                    String date = v.getTag().toString();
                    String[] date_split = date.split("-");
                    int day = Integer.valueOf(date_split[0]);
                    int month = getMonthAsInt(date_split[1]);
                    int year = Integer.valueOf(date_split[2]);
                    _fragment.setDate(day, month, year);
                    // Records the tap in the data log, with the tapped cell's tag embedded in the
                    // escaped JSON-like detail string.
                    Commons.addDataLog(_context, "Calendar", "", "Calendar", 2, "", "Listing", "Click date picker", "", "", "", "{\\\\\\\"Date_Selected\\\\\\\":\\\\\\\"{" + date + "}\\\\\\\"}");
                }
            });
        }

        return row;
    }

    @Override
    public void onClick(View view) {
    }

    public int getCurrentDayOfMonth() {
        return currentDayOfMonth;
    }

    private void setCurrentDayOfMonth(int currentDayOfMonth) {
        this.currentDayOfMonth = currentDayOfMonth;
    }

    private int getCurrentSelectDay() {
        return currentSelectDay;
    }

    /**
     * Neither selection setter rebuilds or redraws the grid; cells pick up the change the next
     * time getView runs.
     */
    public void setCurrentSelectDay(int currentSelectDay) {
        this.currentSelectDay = currentSelectDay;
    }

    private String getCurrentSelectMonth() {
        return currentSelectMonth;
    }

    public void setCurrentSelectMonth(int currentSelectMonth) {
        // Takes a 1-based month and stores its name, so 3 becomes "March", which getView compares
        // against cell month names.
        this.currentSelectMonth = getMonthAsString(currentSelectMonth - 1);
    }

    public void setDayOffList(List<String> dayOffList) {
        this.dayOffList = dayOffList;
    }
}
