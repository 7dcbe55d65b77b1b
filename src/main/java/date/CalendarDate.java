/*
 * Immutable year-month-day value that does its arithmetic by round-tripping through a
 * java.util.Calendar in the default time zone. Factories read the three fields out of a Calendar,
 * adding 1 to its zero-based month. toCalendar rebuilds a cleared Calendar at midnight from those
 * fields, and every plus method, the weekday query and the month-length query pass through that
 * pair. Ordering, equality and hashing use only the three stored fields.
 */
package date;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日历上的一天（年、月、日，不含时间），不可变
 */
public final class CalendarDate implements Comparable<CalendarDate> {

    private final int year;
    /** 1-12 */
    private final int month;
    private final int day;

    private CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    private static CalendarDate of(Calendar calendar) {
        return new CalendarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** 今天 */
    public static CalendarDate now() {
        return of(Calendar.getInstance());
    }

    /** 某个时间所在的那一天 */
    public static CalendarDate fromDate(Date date) {
        // Uses the default time zone, so the same instant can fall on different days on devices in
        // different zones.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return of(calendar);
    }

    /** 按格式解析，如 parse("2020-01-01", DateFormats.forPattern("yyyy-MM-dd")) */
    public static CalendarDate parse(String text, DateFormat format) {
        try {
            return fromDate(format.parse(text));
        } catch (ParseException e) {
            // Unparseable text becomes an unchecked exception that carries the original
            // ParseException.
            throw new IllegalArgumentException("无法解析日期: " + text, e);
        }
    }

    private Calendar toCalendar() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields. toDate relies on this to return midnight, and it keeps
        // the current time out of the arithmetic.
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar;
    }

    private CalendarDate plus(int field, int amount) {
        Calendar calendar = toCalendar();
        // Calendar.add carries over into larger fields, so plusDays(1) on 2020-12-31 gives
        // 2021-01-01. A negative amount moves back.
        calendar.add(field, amount);
        return of(calendar);
    }

    public CalendarDate plusDays(int days) {
        return plus(Calendar.DAY_OF_MONTH, days);
    }

    public CalendarDate plusWeeks(int weeks) {
        // A week is added as seven days.
        return plus(Calendar.DAY_OF_MONTH, weeks * 7);
    }

    /** 月末日期不存在时取该月最后一天，如 1月31日 加一个月为 2月28/29日 */
    public CalendarDate plusMonths(int months) {
        return plus(Calendar.MONTH, months);
    }

    public CalendarDate plusYears(int years) {
        return plus(Calendar.YEAR, years);
    }

    /** 当月第 dayOfMonth 天 */
    public CalendarDate withDayOfMonth(int dayOfMonth) {
        // The day is stored as given, without a range check.
        return new CalendarDate(year, month, dayOfMonth);
    }

    public int getYear() {
        return year;
    }

    /** 1-12 */
    public int getMonthOfYear() {
        return month;
    }

    public int getDayOfMonth() {
        return day;
    }

    /** 1 = 周一 … 7 = 周日 */
    public int getDayOfWeek() {
        int dow = toCalendar().get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday 1 to Saturday 7. Sunday maps to 7 and every other day shifts
        // down by one, so Monday (2) becomes 1.
        return dow == Calendar.SUNDAY ? 7 : dow - 1;
    }

    /** 当月天数 */
    public int lengthOfMonth() {
        // Accounts for leap years, so February 2020 gives 29.
        return toCalendar().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public boolean isBefore(CalendarDate other) {
        return compareTo(other) < 0;
    }

    public boolean isAfter(CalendarDate other) {
        return compareTo(other) > 0;
    }

    /** 当天零点 */
    public Date toDate() {
        return toCalendar().getTime();
    }

    @Override
    public int compareTo(CalendarDate other) {
        // Compares year, then month, then day. This is consistent with equals, so compareTo
        // returns 0 exactly for equal dates.
        if (year != other.year) return Integer.compare(year, other.year);
        if (month != other.month) return Integer.compare(month, other.month);
        return Integer.compare(day, other.day);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDate)) return false;
        CalendarDate other = (CalendarDate) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        // Equal dates give equal hashes. For example, 2020-01-01 gives (2020 × 12 + 1) × 31 + 1 =
        // 751472.
        return (year * 12 + month) * 31 + day;
    }

    /** yyyy-MM-dd */
    @Override
    public String toString() {
        // Locale.US keeps the digits ASCII, and years below 1000 are zero-padded to four digits.
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }
}
