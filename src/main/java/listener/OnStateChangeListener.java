/*
 * One callback receiving the CalendarManager.State the calendar has switched to.
 */
package listener;

import calendar.CalendarManager;

/**
 * 日历在周视图与月视图之间切换
 */
public interface OnStateChangeListener {

    void onStateChanged(CalendarManager.State state);
}
