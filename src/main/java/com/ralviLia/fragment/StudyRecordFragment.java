/*
 * Shows the study-record screen: study-time totals, a card for the current lesson, and a
 * collapsible calendar whose date callback requests the records around the selected value. Once
 * the host activity exists, initViews wires the views, the calendar adapter and the listeners. The
 * study counts and the lesson card are then fetched through ApiClient. Both fetches repeat
 * whenever the fragment is shown again, and so do the month records once a selection has been
 * made. Network callbacks write into the view fields after checking them for null, and the card's
 * click uses the studyInfo stored by the last successful loadStudyInfo.
 */
package com.ralviLia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import b.a.a.c.b_2;
import b.a.a.c.c_2;
import b.a.a.d.a_2;
import base.common.manager.DataParser;
import base.common.util.ScreenUtils;

import com.android.calendarlibrary.CollapseCalendarView;
import com.ralviLia.R;
import com.ralviLia.activity.ExamPrepareActivity;
import com.ralviLia.activity.HomeMainActivity;
import com.ralviLia.activity.LessonDialogActivity;
import com.ralviLia.activity.LessonExerciseActivity;
import com.ralviLia.activity.LessonWordActivity;
import com.ralviLia.activity.SelfEvaluationActivity;
import com.ralviLia.activity.VideoPlayActivity;
import com.ralviLia.model.StudyInfo;
import com.ralviLia.widget.MyScrollView;

import base.net.ApiCallbacks.ApiCallback;
import base.net.ApiClient;

import f.d.a.t;

import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import www.linwg.org.lib.LCardView;

/**
 * @Description 学习记录
 */
public class StudyRecordFragment extends Fragment implements View.OnClickListener,
        MyScrollView.OnScrollListener {

    /**
     * Root of the inflated layout. Every findViewById in initViews searches it.
     */
    public View rootView;
    public LinearLayout titleLayout, noDataLayout;
    public LCardView hasDataCard;
    public ImageView tipsImage;
    public TextView todayStudyText, totalStudyText, totalDayText, calendarStatesText;
    public TextView doneStatusText;
    public TextView courseNameText, contentText;

    public MyScrollView scrollView;
    /**
     * Scroll offset in pixels, converted from 20 dp in initViews. At or beyond this offset the
     * title bar is shown. Both onScroll and calendarStateListener compare against it.
     */
    public int scrollThreshold;

    public CollapseCalendarView calendarView;
    /**
     * Created in initViews with both listener fields attached and handed to calendarView. onClick
     * calls it when the expand/collapse label is tapped.
     */
    public a_2 calendarAdapter;

    /**
     * Lesson data parsed by loadStudyInfo. startLessonActivity reads it when the card is tapped.
     * It stays null until a response with code 0 has been parsed.
     */
    public StudyInfo studyInfo;

    /**
     * Last value delivered by calendarDateListener. onHiddenChanged uses it to reload the month
     * records when the fragment is shown again.
     */
    public t selectedDate;
    /**
     * The two yyyy-MM strings sent as range bounds in the most recent month-records request.
     */
    public String prevMonth, nextMonth;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_study_record, container, false);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // On a restore, removes this key's entry from the saved-state bundle after super has
        // already received the bundle.
        if (savedInstanceState != null) {
            String FRAGMENTS_TAG = "Android:support:fragments";
            savedInstanceState.remove(FRAGMENTS_TAG);
        }

        // Without a host activity, nothing is wired and none of the loads start.
        if (getActivity() == null) return;

        initViews();

        // The counts and the lesson card load independently of each other. Month records wait for
        // the first calendar date callback.
        loadStudyCount();

        loadStudyInfo();
    }

    private void initViews() {

        titleLayout = rootView.findViewById(R.id.title_layout_01);
        tipsImage = rootView.findViewById(R.id.tips_iv);
        scrollView = rootView.findViewById(R.id.scroll_view);
        todayStudyText = rootView.findViewById(R.id.today_tv);
        totalStudyText = rootView.findViewById(R.id.total_tv);
        totalDayText = rootView.findViewById(R.id.total_day_tv);
        calendarStatesText = rootView.findViewById(R.id.calendar_states_tv);

        noDataLayout = rootView.findViewById(R.id.no_data_layout);
        doneStatusText = rootView.findViewById(R.id.done_status_tv);

        hasDataCard = rootView.findViewById(R.id.hasdata_layout);
        courseNameText = rootView.findViewById(R.id.course_name_tv);
        contentText = rootView.findViewById(R.id.content_tv);

        calendarView = rootView.findViewById(R.id.calendar);
        t firstDate = t.a("2020-01-01", f.d.a.a1.a_2.c("yyyy-MM-dd"));
        // The adapter starts in WEEK mode, which matches the unselected, collapsed label state set
        // below.
        this.calendarAdapter = new a_2(t.V(), a_2.a_3.WEEK, firstDate, t.V().I(1));
        // Both listener fields are initialised during construction, before onActivityCreated runs,
        // so they are non-null when attached here.
        calendarAdapter.a(calendarStateListener);
        calendarAdapter.a(calendarDateListener);
        calendarView.a(calendarAdapter);
        calendarView.a(false);
        // calendarStateListener keeps this selected state and the label text in step with the
        // adapter mode from here on.
        calendarStatesText.setSelected(false);

        calendarStatesText.setOnClickListener(this);
        scrollView.setOnScrollListener(this);

        scrollThreshold = ScreenUtils.dpToPx(getActivity(), 20);

        tipsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The host must be HomeMainActivity, otherwise this cast throws
                // ClassCastException. The null check only covers a detached fragment.
                if (getActivity() == null) {
                    return;
                }
                ((HomeMainActivity) getActivity()).showPopupWindow(tipsImage);
            }
        });

        hasDataCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the screen matching the lesson last stored in studyInfo.
                startLessonActivity();
            }
        });

    } // 初始化

    @Override
    public void onScroll(int scrollY) {

        // For example, with a 60 px threshold, scrollY 59 hides the title bar and 60 shows it.
        // INVISIBLE keeps the bar's layout space, so the content below does not shift.
        if (scrollY >= scrollThreshold) {
            // 当滑动到指定位置之后
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.INVISIBLE);
        }

    } // 滚动回调

    public c_2 calendarStateListener = new c_2() {
        @Override
        public void a(a_2.a_3 mode) {
            // Applies the same rule as onScroll to the current offset, because this callback can
            // arrive without any scroll event.
            if (scrollView.getScrollY() >= scrollThreshold) {
                titleLayout.setVisibility(View.VISIBLE);
            } else {
                titleLayout.setVisibility(View.INVISIBLE);
            }

            // MONTH mode selects the label and shows the collapse text. Any other mode clears the
            // selection and shows the expand text.
            if (mode == a_2.a_3.MONTH) {
                calendarStatesText.setSelected(true);
                calendarStatesText.setText("收起");
            } else {
                calendarStatesText.setSelected(false);
                calendarStatesText.setText("展开");
            }
        }
    }; // 日历展开收起状态回调

    public b_2 calendarDateListener = new b_2() {
        @Override
        public void a(String s, t date) {
            // Stored before loading so that a later show of the fragment can repeat the same
            // request.
            selectedDate = date;
            loadMonthRecords(selectedDate);
        }
    }; // 日历日期选择回调

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Called only when the fragment is shown or hidden, not on first display;
        // onActivityCreated handles the first load.
        if (!hidden) {
            loadStudyCount();

            loadStudyInfo();

            // Month records reload only after at least one date callback has set selectedDate.
            if (selectedDate != null) {
                loadMonthRecords(selectedDate);
            }
        }
    } // 显示和隐藏

    @Override
    public void onClick(View v) {
        if (v == calendarStatesText) {
            // This listener is registered only on the expand/collapse label. The label text itself
            // is changed by calendarStateListener, not here.
            calendarAdapter.q();
            calendarView.d();
        }
    }

    private void loadStudyCount() {

        ApiClient.getUserStudyCount(new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt with a default of -1 makes a missing code count as failure, so only
                    // code 0 updates the views.
                    int code = jsonObject.optInt("code", -1);
                    if (code == 0) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        JSONObject userCountObject = data.optJSONObject("userStudyCount");

                        // Guards against fields that were never assigned, for example a load
                        // started from onHiddenChanged when initViews did not run.
                        if (todayStudyText == null || totalStudyText == null || totalDayText == null) {
                            return;
                        }
                        // Concatenating with an empty string turns the int into text. optInt
                        // returns 0 for a missing key, so absent values show as 0.
                        todayStudyText.setText("" + userCountObject.optInt("todayStudyMinute"));
                        totalStudyText.setText("" + userCountObject.optInt("totalStudyMinute"));
                        totalDayText.setText("" + userCountObject.optInt("totalStudyDay"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        });

    } // 学习时长接口

    private void loadMonthRecords(t date) {

        // This pattern keeps only year and month, so each bound is sent as a yyyy-MM string. The
        // same strings are kept in prevMonth and nextMonth.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
        t prevDate = date.G(-1);
        t nextDate = date.G(1);

        prevMonth = dateFormat.format(prevDate.K());
        nextMonth = dateFormat.format(nextDate.K());

        ApiClient.getStudyRecords(prevMonth, nextMonth, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code", -1);
                    if (code == 0) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        JSONArray dataArray = data.optJSONArray("recordList");

                        // The response can arrive when the calendar field was never assigned. In
                        // that case the data is dropped.
                        if (calendarView == null) return;

                        // The recordList array is passed as received, and calendarView reads its
                        // entries.
                        calendarView.setArrayData(dataArray);
                        calendarView.d();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        });

    } // 每月学习记录接口

    private void loadStudyInfo() {

        ApiClient.getStudyInfo(new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code", -1);
                    if (code == 0) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        // The studyInfo value is read as a string and handed to DataParser. A null
                        // result leaves both layouts as they are.
                        studyInfo = DataParser.getInstance().parseStudyInfo(data.optString("studyInfo"));

                        if (studyInfo == null || noDataLayout == null || hasDataCard == null) {
                            return;
                        }
                        // Status 0 or 2 shows the empty layout with the server's status name. Any
                        // other status, for example 1, shows the card with the course name and a
                        // "lesson level" line.
                        if (studyInfo.getStatus() == 0 || studyInfo.getStatus() == 2) {
                            // 没有数据
                            noDataLayout.setVisibility(View.VISIBLE);
                            hasDataCard.setVisibility(View.GONE);
                            doneStatusText.setText(studyInfo.getStatusName());
                        } else {
                            // 有数据
                            noDataLayout.setVisibility(View.GONE);
                            hasDataCard.setVisibility(View.VISIBLE);
                            courseNameText.setText(studyInfo.getCourseName());
                            // Lesson name and level name joined by a single space.
                            contentText.setText(studyInfo.getLessonName() + " " + studyInfo.getLevelName());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        });

    } // 学习卡片数据接口

    private void startLessonActivity() {

        // lessonType 0 picks the screen by level 1 to 7, and lessonType 1 opens exam preparation.
        // Any other lessonType, or a level outside 1 to 7, starts nothing.
        int levelId = studyInfo.getLevel();
        int lessonStatus = studyInfo.getLessonType();

        if (lessonStatus == 0) {
            if (levelId == 1) {
                Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
                intent.putExtra("lessonId", studyInfo.getLessonId());
                startActivity(intent);
            } else if (levelId == 2) {
                // Levels 2 and 4 share LessonWordActivity and differ only in the type extra: 0
                // here, 1 for level 4.
                Intent intent = new Intent(getActivity(), LessonWordActivity.class);
                intent.putExtra("lessonId", studyInfo.getLessonId());
                intent.putExtra("type", 0);
                startActivity(intent);
            } else if (levelId == 3) {
                Intent intent = new Intent(getActivity(), LessonDialogActivity.class);
                intent.putExtra("lessonId", studyInfo.getLessonId());
                startActivity(intent);
            } else if (levelId == 4) {
                Intent intent = new Intent(getActivity(), LessonWordActivity.class);
                intent.putExtra("lessonId", studyInfo.getLessonId());
                intent.putExtra("type", 1);
                startActivity(intent);
            } else if (levelId == 5) {
                // Same screen as level 1 but with type 1 added. Level 1 sends no type extra.
                Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
                intent.putExtra("lessonId", studyInfo.getLessonId());
                intent.putExtra("type", 1);
                startActivity(intent);
            } else if (levelId == 6) {
                Intent intent = new Intent(getActivity(), LessonExerciseActivity.class);
                // The come extra joins the lesson id and the level with "&". For example, lesson
                // id 42 gives "42&6".
                intent.putExtra("come", studyInfo.getLessonId() + "&6");
                intent.putExtra("levelName", studyInfo.getLevelName());
                intent.putExtra("lessonId", studyInfo.getLessonId());
                startActivity(intent);
            } else if (levelId == 7) {
                Intent intent = new Intent(getActivity(), SelfEvaluationActivity.class);
                intent.putExtra("lessonId", studyInfo.getLessonId());
                startActivity(intent);
            }
        } else if (lessonStatus == 1) {
            // 考试
            Intent intent = new Intent(getActivity(), ExamPrepareActivity.class);
            // Exam lessons ignore the level and pass only the lesson id.
            intent.putExtra("lessonId", studyInfo.getLessonId());
            startActivity(intent);
        }
    } // 开始学习
}
