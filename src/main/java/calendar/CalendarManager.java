/*
 * Keeps the calendar's selected day, its week-or-month mode and the displayed period, limited to
 * [minDate, maxDate]. selectDay, next, prev and toggleView move `shown`. Changes of the visible
 * period call notifyDateChanged, which gives the date listener the header text and a day to
 * highlight; toggleView also tells the state listener first. getDays rebuilds the grid from the
 * current state on each call, with weeks running Monday to Sunday.
 */
package calendar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import date.CalendarDate;
import listener.OnDateChangeListener;
import listener.OnStateChangeListener;

/**
 * 日历的状态：选中的日期、显示周还是月、显示的是哪一周/月，以及可选的日期范围（minDate ~ maxDate）。
 * 周从周一开始。CollapseCalendarView 按它画出日期格。
 */
public class CalendarManager {

    public enum State {
        MONTH, WEEK
    }

    private State state;
    private CalendarDate selected;
    /** 显示的周/月中的一天 */
    private CalendarDate shown;
    private final CalendarDate minDate;
    private final CalendarDate maxDate;
    private OnStateChangeListener stateListener;
    private OnDateChangeListener dateListener;

    public CalendarManager(CalendarDate selected, State state, CalendarDate minDate, CalendarDate maxDate) {
        this.selected = selected;
        this.shown = selected;
        this.state = state;
        this.minDate = minDate;
        this.maxDate = maxDate;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        stateListener = listener;
    }

    public void setOnDateChangeListener(OnDateChangeListener listener) {
        dateListener = listener;
    }

    public State getState() {
        return state;
    }

    public CalendarDate getSelectedDay() {
        return selected;
    }

    /** 周视图与月视图互换，显示选中日期所在的周/月 */
    public void toggleView() {
        state = state == State.WEEK ? State.MONTH : State.WEEK;
        // Toggling goes back to the selected day, leaving any period reached with next or prev.
        shown = selected;
        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
        notifyDateChanged();
    }

    /** 选中某天（超出范围则不选），并显示它所在的周/月 */
    public boolean selectDay(CalendarDate day) {
        if (!isEnabled(day)) {
            return false;
        }
        // The check uses the current mode: in month view, picking another day of the same month
        // returns true but sends no notification.
        boolean periodChanged = !firstDay(day).equals(firstDay(shown));
        selected = day;
        shown = day;
        if (periodChanged) {
            notifyDateChanged();
        }
        return true;
    }

    public boolean isEnabled(CalendarDate day) {
        return !day.isBefore(minDate) && !day.isAfter(maxDate);
    }

    /** 标题：yyyy年MM月 */
    public String getHeaderText() {
        return String.format(Locale.CHINA, "%d年%02d月", shown.getYear(), shown.getMonthOfYear());
    }

    public boolean hasNext() {
        // Allowed when the next period's first day is not after maxDate, even if only part of that
        // period is in range.
        return !firstDay(move(1)).isAfter(maxDate);
    }

    public boolean hasPrev() {
        // Checks the previous period's last day: in month view, a minDate on the 20th of the
        // previous month still allows prev, since that month's last day is not before it.
        return !firstDay(shown).plusDays(-1).isBefore(minDate);
    }

    /** 显示下一周/月 */
    public boolean next() {
        if (!hasNext()) {
            return false;
        }
        shown = move(1);
        notifyDateChanged();
        return true;
    }

    /** 显示上一周/月 */
    public boolean prev() {
        if (!hasPrev()) {
            return false;
        }
        shown = move(-1);
        notifyDateChanged();
        return true;
    }

    /** 告知监听者当前显示的周/月 */
    public void notifyDateChanged() {
        if (dateListener != null) {
            // Sends the selected day when it lies in the shown period, and otherwise that period's
            // first day.
            dateListener.onDateChanged(getHeaderText(), inShownPeriod(selected) ? selected : firstDay(shown));
        }
    }

    /** 当前显示的日期格：周视图 7 天，月视图为覆盖整月的若干整周 */
    public List<Day> getDays() {
        CalendarDate first = firstDay(shown);
        // Steps back to Monday, with day-of-week counted 1 for Monday: a month starting on a
        // Wednesday (3) begins the grid two days earlier.
        CalendarDate start = first.plusDays(1 - first.getDayOfWeek());
        CalendarDate end;
        if (state == State.WEEK) {
            end = start.plusDays(6);
        } else {
            CalendarDate last = first.withDayOfMonth(first.lengthOfMonth());
            // Extends to Sunday, so the month grid is always whole weeks: a month ending on a
            // Friday (5) adds two days of the next month.
            end = last.plusDays(7 - last.getDayOfWeek());
        }
        CalendarDate today = CalendarDate.now();
        List<Day> days = new ArrayList<>();
        for (CalendarDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
            // Days outside the range are still included but marked disabled.
            days.add(new Day(d, isEnabled(d), inShownPeriod(d), d.equals(selected), d.equals(today)));
        }
        return days;
    }

    private CalendarDate move(int amount) {
        return state == State.WEEK ? shown.plusWeeks(amount) : shown.plusMonths(amount);
    }

    /** 所在周的周一，或所在月的 1 号 */
    private CalendarDate firstDay(CalendarDate day) {
        return state == State.WEEK ? day.plusDays(1 - day.getDayOfWeek()) : day.withDayOfMonth(1);
    }

    private boolean inShownWeek(CalendarDate day) {
        CalendarDate monday = shown.plusDays(1 - shown.getDayOfWeek());
        return !day.isBefore(monday) && !day.isAfter(monday.plusDays(6));
    }

    private boolean inShownPeriod(CalendarDate day) {
        if (state == State.WEEK) {
            return inShownWeek(day);
        }
        return day.getYear() == shown.getYear() && day.getMonthOfYear() == shown.getMonthOfYear();
    }
}
