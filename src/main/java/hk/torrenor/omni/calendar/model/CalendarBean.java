/*
 * Holds one date, with dayFrom marking it as a day of the previous, current or next month. Fields
 * are set once in the constructor and never changed. Nothing checks that the three numbers form a
 * real date.
 */
package hk.torrenor.omni.calendar.model;

/**
 * One cell of the month grid. The month is 0-based, as in java.util.Calendar.
 */
public class CalendarBean {

    public enum DayFrom {
        PrevMonth,
        CurrentMonth,
        NextMonth
    }

    private int day;
    private int month;
    private int year;
    private DayFrom dayFrom;

    public CalendarBean(int day, int month, int year, DayFrom dayFrom) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.dayFrom = dayFrom;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public DayFrom getDayFrom() {
        return dayFrom;
    }
}
