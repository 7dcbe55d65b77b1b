/*
 * Formats and parses dates with a new SimpleDateFormat in Locale.CHINA on each call, so no
 * formatter is shared between threads. Results use the device's default time zone. Month
 * abbreviations come from a fixed English table rather than the locale.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateUtils {

    private static final String[] MONTH_NAMES = {"Jan", "Feb", "Mar", "Apr", "May", "Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 今天，按 pattern 格式化
     */
    public static String getCurrentDate(String pattern) {
        return format(new Date(), pattern);
    }

    /**
     * 昨天 yyyy-MM-dd
     */
    public static String getPreDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls across month and year boundaries, so on the first of a month this
        // yields the last day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return format(calendar.getTime(), "yyyy-MM-dd");
    }

    /**
     * 英文月份缩写，如 Mar
     */
    public static String getMonthName(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH is zero-based with January as 0, matching the table's index directly.
        return MONTH_NAMES[calendar.get(Calendar.MONTH)];
    }

    /**
     * 解析 yyyy-MM-dd HH:mm:ss（或 yyyy-MM-dd）为毫秒；无法解析时为 0
     */
    public static long parseToMillis(String time) {
        // time must be non-null. A 10-character date-only string takes the short pattern; anything
        // longer is parsed as full date-time, so a string without seconds fails and returns 0.
        String pattern = time.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 时长（毫秒）格式化为 mm:ss
     */
    public static String formatTime(long millis) {
        // Negative durations clamp to 00:00, and minutes are not capped at 59: 3,725,000 ms is
        // 3725 s, giving "62:05".
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
