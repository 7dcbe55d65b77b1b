// Stand-in for the CollapseCalendarView library (com.android.calendarlibrary), which no registry serves.
// A calendar that shows one week or a whole month (calendar.CalendarManager holds which, and the selected
// day); a title row with the month and arrows, the weekday names, then the day cells. Days with a study
// record (setArrayData) are marked; a tap on a day in range selects it and tells the OnDaySelectListener;
// a horizontal swipe shows the next/previous week or month. Call refresh() after changing the manager.
package com.android.calendarlibrary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import calendar.CalendarManager;
import calendar.Day;
import date.CalendarDate;

public class CollapseCalendarView extends LinearLayout {

    public interface OnDaySelectListener {
        void onDaySelect(Day day);
    }

    private static final String[] WEEKDAYS = {"一", "二", "三", "四", "五", "六", "日"};
    private static final int COLOR_TEXT = 0xff333333;
    private static final int COLOR_GREY = 0xffc0c4cc;
    private static final int COLOR_BLUE = 0xff4198f5;
    private static final int COLOR_RECORD = 0xffdcebfd;

    private final LinearLayout titleRow;
    private final TextView titleView;
    private final TextView prevView;
    private final TextView nextView;
    private final LinearLayout grid;
    private final GestureDetector swipe;
    private final Set<String> recordDays = new HashSet<>();
    private CalendarManager manager;
    private OnDaySelectListener daySelectListener;
    private boolean singleCurrentMode;

    public CollapseCalendarView(Context context) {
        this(context, null);
    }

    public CollapseCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        titleRow = new LinearLayout(context);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        prevView = cell("‹", COLOR_TEXT);
        titleView = cell("", COLOR_TEXT);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        nextView = cell("›", COLOR_TEXT);
        titleRow.addView(prevView, new LayoutParams(0, dp(40), 1));
        titleRow.addView(titleView, new LayoutParams(0, dp(40), 5));
        titleRow.addView(nextView, new LayoutParams(0, dp(40), 1));
        prevView.setOnClickListener(v -> turn(false));
        nextView.setOnClickListener(v -> turn(true));
        addView(titleRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout weekdays = new LinearLayout(context);
        for (String name : WEEKDAYS) {
            weekdays.addView(cell(name, COLOR_GREY), new LayoutParams(0, dp(32), 1));
        }
        addView(weekdays, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        swipe = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(velocityX) < Math.abs(velocityY)
                        || Math.abs(e2.getX() - e1.getX()) < dp(40)) {
                    return false;
                }
                turn(velocityX < 0);
                return true;
            }
        });
    }

    public void init(CalendarManager calendarManager) {
        manager = calendarManager;
        refresh();
        manager.notifyDateChanged();
    }

    public void setTitleVisible(boolean visible) {
        titleRow.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Month mode shows only the days of the month (no days of the weeks' other months). */
    public void setSingleCurrentMode(boolean singleCurrentMode) {
        this.singleCurrentMode = singleCurrentMode;
        refresh();
    }

    public void setOnDaySelectListener(OnDaySelectListener listener) {
        daySelectListener = listener;
    }

    public CalendarDate getSelectDay() {
        return manager == null ? null : manager.getSelectedDay();
    }

    /** Selects this day (when in range) and shows its week/month. */
    public void setSelectDay(CalendarDate day) {
        if (manager != null && manager.selectDay(day)) {
            refresh();
        }
    }

    /** The study records: objects with "studyDate" (or "date") as yyyy-MM-dd…; their days are marked. */
    public void setArrayData(JSONArray records) {
        recordDays.clear();
        if (records == null) {
            return;
        }
        for (int i = 0; i < records.length(); i++) {
            JSONObject record = records.optJSONObject(i);
            if (record == null) {
                continue;
            }
            String day = record.optString("studyDate", record.optString("date", ""));
            if (day.length() >= 10) {
                recordDays.add(day.substring(0, 10));
            }
        }
    }

    /** Draws the days again from the manager and the records. */
    public void refresh() {
        grid.removeAllViews();
        if (manager == null) {
            return;
        }
        titleView.setText(manager.getHeaderText());
        prevView.setEnabled(manager.hasPrev());
        prevView.setTextColor(manager.hasPrev() ? COLOR_TEXT : COLOR_GREY);
        nextView.setEnabled(manager.hasNext());
        nextView.setTextColor(manager.hasNext() ? COLOR_TEXT : COLOR_GREY);

        List<Day> days = manager.getDays();
        LinearLayout row = null;
        for (int i = 0; i < days.size(); i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                grid.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));
            }
            row.addView(dayCell(days.get(i)), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    private TextView dayCell(Day day) {
        boolean hidden = singleCurrentMode && !day.isInPeriod()
                && manager.getState() == CalendarManager.State.MONTH;
        TextView cell = cell(hidden ? "" : String.valueOf(day.getDate().getDayOfMonth()), COLOR_TEXT);
        if (hidden) {
            return cell;
        }
        GradientDrawable mark = new GradientDrawable();
        mark.setShape(GradientDrawable.OVAL);
        mark.setSize(dp(32), dp(32));
        if (day.isSelected()) {
            mark.setColor(COLOR_BLUE);
            cell.setTextColor(Color.WHITE);
        } else if (recordDays.contains(day.getDate().toString())) {
            mark.setColor(COLOR_RECORD);
        } else {
            mark.setColor(Color.TRANSPARENT);
        }
        if (!day.isSelected()) {
            if (!day.isEnabled() || !day.isInPeriod()) {
                cell.setTextColor(COLOR_GREY);
            } else if (day.isToday()) {
                cell.setTextColor(COLOR_BLUE);
            }
        }
        cell.setBackground(new InsetDrawable(mark, dp(4)));
        if (day.isEnabled()) {
            cell.setOnClickListener(v -> {
                if (manager.selectDay(day.getDate())) {
                    refresh();
                    if (daySelectListener != null) {
                        daySelectListener.onDaySelect(findSelected());
                    }
                }
            });
        }
        return cell;
    }

    private Day findSelected() {
        for (Day d : manager.getDays()) {
            if (d.isSelected()) {
                return d;
            }
        }
        return null;
    }

    private void turn(boolean forward) {
        if (manager != null && (forward ? manager.next() : manager.prev())) {
            refresh();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // every touch is watched for a swipe; the day cells still get their taps
        swipe.onTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        return true;
    }

    private TextView cell(String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(14);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
