/*
 * Immutable snapshot of one grid cell, built by CalendarManager.getDays with its flags worked out
 * at that moment. The package-private constructor keeps creation inside the calendar package.
 */
package calendar;

import date.CalendarDate;

/**
 * 日历视图上的一个日期格
 */
public final class Day {

    private final CalendarDate date;
    private final boolean enabled;
    private final boolean inPeriod;
    private final boolean selected;
    private final boolean today;

    Day(CalendarDate date, boolean enabled, boolean inPeriod, boolean selected, boolean today) {
        this.date = date;
        this.enabled = enabled;
        this.inPeriod = inPeriod;
        this.selected = selected;
        this.today = today;
    }

    public CalendarDate getDate() {
        return date;
    }

    /** 在可选日期范围内 */
    public boolean isEnabled() {
        return enabled;
    }

    /** 属于当前显示的月份（周视图下总是） */
    public boolean isInPeriod() {
        return inPeriod;
    }

    /**
     * The flags are fixed when the cell is built, so cells must be fetched again from getDays
     * after the selection changes.
     */
    public boolean isSelected() {
        return selected;
    }

    public boolean isToday() {
        return today;
    }
}
