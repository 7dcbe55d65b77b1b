/*
 * One callback carrying a title string and the CalendarDate it refers to.
 */
package listener;

import date.CalendarDate;

/**
 * 日历显示的周/月变了：date 为标题（yyyy年MM月），day 为所显示周/月中选中或打头的那一天
 */
public interface OnDateChangeListener {

    void onDateChanged(String date, CalendarDate day);
}
