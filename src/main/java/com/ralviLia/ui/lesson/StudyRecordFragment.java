/*
 * Shows a learner's study record screen: today's and total study time, the number of days studied,
 * a week/month calendar marked from a three-month window of records, recent study lists and
 * recommended lessons. Views and adapters are built in initViews, which needs mView from
 * onCreateView and mActivity from onAttach, so it runs from onActivityCreated. Data loads again on
 * resume, whenever the fragment is shown again, and when a "fresh_study" broadcast arrives.
 * Tapping a recent-record row routes by its typeDetails code to a loader that fetches details
 * under a loading dialog and then opens the matching player, reader or web page, while tapping a
 * calendar day shows that day's totals in a popup.
 */
package com.ralviLia.ui.lesson;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.calendarlibrary.CollapseCalendarView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralviLia.R;
import com.ralviLia.adapter.LessonRVAdapter;
import com.ralviLia.adapter.StudyRVAdapter;
import com.ralviLia.adapter.study.StudyRecordAdapter;
import com.ralviLia.model.CultureItem;
import com.ralviLia.model.InformationItem;
import com.ralviLia.model.LectureHallItem;
import com.ralviLia.model.StudyInfo;
import com.ralviLia.model.TradeExerciseTextsItem;
import com.ralviLia.model.course.CoursePreViewBean;
import com.ralviLia.model.study.ResourceBean;
import com.ralviLia.model.study.StudyBean;
import com.ralviLia.model.study.StudyRecordBean;
import com.ralviLia.model.study.StudyRecordList;
import com.ralviLia.model.vip.ArticleBean;
import com.ralviLia.ui.HomeMainActivity;
import com.ralviLia.ui.VideoPlayActivity;
import com.ralviLia.ui.WebViewActivity;
import com.ralviLia.ui.home.activity.CourseVideoPlay;
import com.ralviLia.ui.home.activity.SentenceDetailActivity;
import com.ralviLia.ui.lesson.activity.ResourceReadActivity;
import com.ralviLia.ui.lesson.activity.TradeTextDetailActivity;
import com.ralviLia.widget.MyScrollView;
import com.ralviLia.widget.popupView.StudyCheckPopupView;
import com.network.ApiErrorBean;
import com.network.BusinessAPI;
import com.network.DataCallBack;
import com.network.DataListCallBack;
import com.network.OKHttpManager;

import app.player.GsonHelper;
import app.util.DateUtils;
import app.util.DensityUtils;
import app.util.JsonUtils;
import app.util.LoadingDialogHelper;
import app.util.ToastUtils;

import listener.OnDateChangeListener;
import listener.OnStateChangeListener;

import calendar.CalendarManager;
import calendar.Day;

import dateformat.DateFormats;

import popup.PopupHelper;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import date.CalendarDate;

import app.util.Logger;

/**
 * Acts as its own click listener for the calendar expand/collapse label and as the scroll listener
 * that shows the title bar once the page scrolls past maxHeight.
 */
public class StudyRecordFragment extends Fragment implements View.OnClickListener, MyScrollView.OnScrollListener {

    /**
     * Root view inflated in onCreateView; every findViewById in initViews goes through it, so
     * initViews cannot run before the view is created.
     */
    public View mView;
    public LinearLayout tiltlayout;
    public RecyclerView rvStudy;
    public RecyclerView rvStudyIng;
    public TextView doneStatus;
    public ImageView tipsIv;
    public MyScrollView scrollView;

    public RecyclerView rvLesson;
    public LessonRVAdapter lessonRVAdapter;
    public StudyRVAdapter studyRVAdapter;

    public CollapseCalendarView calendarView;
    public CalendarManager calendarManager;
    public TextView statusTextView;
    /**
     * Last date reported by the calendar's date-change listener; onResume reloads the calendar
     * window around it, and it stays null until the calendar first reports a date.
     */
    public CalendarDate showDay;

    /**
     * Captured in onAttach and used to register and unregister the refresh receiver and to launch
     * screens, so it must be set before initViews runs.
     */
    public Activity mActivity;

    /**
     * Scroll offset in pixels, set in initViews from 20dp, at or past which the title layout
     * becomes visible.
     */
    public int maxHeight;

    public StudyRecordAdapter studyRecordAdapter;

    public TextView todayTextV;
    public TextView totalTextV;
    public TextView totalDayTextV;
    public LinearLayout noDataLayout;
    public TextView tvHours,tvTip,tvTip1;



    /**
     * 日历默认收起，第一步加载--基于所选月份往前后偏移一个月的数据
     */
    public String startMonth;
    public String endMonth;

    /**
     * Parsed from the studyInfo part of the recent-study response and handed to studyRVAdapter.
     */
    public StudyInfo studyDataList;

    /**
     * Parsed from the noCourseUserStudy part of the same response and handed to
     * studyRecordAdapter.
     */
    public StudyRecordList studyingList;

    /**
     * Created and registered in initViews and unregistered in onDestroyView; a fresh_study
     * broadcast reloads only the recent-study lists, not the totals or the calendar.
     */
    public FreshStudyReceiver freshReceiver;
    public class FreshStudyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("fresh_study".equals(action)) {
                loadRecentStudy();
            }
        }
    }


    /**
     * Reloads recommended lessons, the top totals and the recent-study lists; each request is
     * separate and its callback updates only its own views, so the order in which they finish does
     * not matter.
     */
    public final void refreshAll() {
        loadStudyOverview();
        loadStudyCalendarTotal();
        loadRecentStudy();
    }

    /**
     * Requests records for a three-month window centred on the given date, formatted as
     * year-month, so a day in January gives December of the previous year as startMonth and
     * February as endMonth. The data.recordList array is handed to the calendar, which is then
     * redrawn; a non-zero code, a parse failure or a network error leaves the calendar as it was.
     */
    public final void loadStudyCalendar(CalendarDate today) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        CalendarDate start = today.plusMonths(-1);
        CalendarDate end = today.plusMonths(1);
        startMonth = sdf.format(start.toDate());
        endMonth = sdf.format(end.toDate());
        BusinessAPI.okHttpGetMyStudyCalendar(startMonth, endMonth, new OKHttpManager.FuncString() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.optInt("code", -1) == 0) {
                        JSONArray recordList = json.optJSONObject("data").optJSONArray("recordList");
                        if (calendarView != null){
                            calendarView.setArrayData(recordList);
                            calendarView.refresh();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Exception e) {

            }
        });
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        // When state is being restored, the entry under this key is removed from the saved bundle.
        if (arg0 != null) {
            String FRAGMENTS_TAG = "Android:support:fragments";
            arg0.remove(FRAGMENTS_TAG);
        }
        // initViews needs a host activity; without one nothing is set up and no data is loaded.
        if (getActivity() == null) {
            return;
        }
        initViews();

        // Only the totals are loaded here; the other data comes from refreshAll in onResume.
        loadStudyCalendarTotal();

    }

    /**
     * Fetches recent study data and fills both lists; a non-zero code or a network error leaves
     * the lists and the no-data layout as they were.
     */
    public final void loadRecentStudy() {
        BusinessAPI.okHttpGetMyRecenntlyStudy(new OKHttpManager.FuncString() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.optInt("code", -1) == 0) {
                        JSONObject jsonObject = json.optJSONObject("data");

                        studyDataList = GsonHelper.getInstance().parseStudyInfo(jsonObject.optString("studyInfo"));
                        studyingList = GsonHelper.getInstance().parseStudyRecordList(jsonObject.optString("noCourseUserStudy"));
                        // An empty or missing studyInfo shows the no-data layout and leaves the
                        // study adapter with its previous data.
                        if (studyDataList != null && studyDataList.size() >0) {
                            studyRVAdapter.setData(studyDataList);
                            noDataLayout.setVisibility(View.GONE);
                        } else {
                            noDataLayout.setVisibility(View.VISIBLE);
                        }

                        // An empty noCourseUserStudy list is not passed on, so the record adapter
                        // keeps whatever it showed before.
                        if (studyingList != null && studyingList.size() > 0) {
                            studyRecordAdapter.setData(studyingList);
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the summary for today's date as yyyy-MM-dd and fills today's time, the total time
     * (split by updateTotalTime) and the number of study days. handleDaySelected uses the same
     * endpoint with a chosen date to fill its popup.
     */
    public final void loadStudyCalendarTotal() {
        BusinessAPI.okHttpGetMyRecentlyStudy(DateUtils.format(new Date(System.currentTimeMillis()), "yyyy-MM-dd"), new DataCallBack<StudyBean>() {
            @Override
            public void onSuccess(StudyBean bean) {
                todayTextV.setText(String.valueOf(bean.getStudyDateTime()));
                updateTotalTime(bean);
                totalDayTextV.setText(String.valueOf(bean.getStudyDateCount()));
            }

            @Override
            public void onComplete() {
                LoadingDialogHelper.getInstance().dismiss();
            }

            @Override
            public void onError(@Nullable ApiErrorBean bean) {

            }
        });

    }

    /**
     * Issues the study-count request and the recommended-lesson request; the lesson data array
     * fills lessonRVAdapter, and for lessons a non-zero code shows the server message and a
     * network failure shows the exception message as a toast.
     */
    public final void loadStudyOverview() {
        BusinessAPI.okHttpGetMyStudyCount(new OKHttpManager.FuncString() {
            @Override
            public void onError(Exception e) {
            }
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.optInt("code", -1) == 0) {
                        JSONObject jsonObject = json.optJSONObject("data");
                        JSONObject userStudy = jsonObject.optJSONObject("userStudyCount");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        BusinessAPI.okHttpGetRecommendLessons(new OKHttpManager.FuncString() {
            @Override
            public void onError(Exception e) {
                ToastUtils.show(getActivity(), e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.optInt("code", -1) == 0) {
                        List<CoursePreViewBean> courseList = JsonUtils.parseList(json.getString("data"), CoursePreViewBean.class);
                        lessonRVAdapter.setData((ArrayList<CoursePreViewBean>) courseList);
                    } else {
                        ToastUtils.show(getActivity(), json.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Binds views, creates the adapters and the calendar, wires listeners and registers the
     * refresh receiver. It should run once per created view, because onDestroyView unregisters the
     * receiver once.
     */
    @SuppressLint({"WrongConstant", "UnspecifiedRegisterReceiverFlag"})
    public final void initViews() {
        tiltlayout = mView.findViewById(R.id.title_layout_01);
        tipsIv = mView.findViewById(R.id.tips_iv);
        scrollView = mView.findViewById(R.id.scroll_view);
        todayTextV = mView.findViewById(R.id.today_tv);
        totalTextV = mView.findViewById(R.id.total_tv);
        tvHours = mView.findViewById(R.id.tv_total_hours);//小时
        tvTip1 = mView.findViewById(R.id.tv_total_tip_1);
        tvTip = mView.findViewById(R.id.tv_total_tip);
        totalDayTextV = mView.findViewById(R.id.total_day_tv);
        statusTextView = mView.findViewById(R.id.calendar_states_tv);
        noDataLayout = mView.findViewById(R.id.no_data_layout);
        doneStatus = mView.findViewById(R.id.done_status_tv);
        rvStudy = mView.findViewById(R.id.rvStudy);
        rvStudyIng = mView.findViewById(R.id.rvStudyIng);
        rvLesson = mView.findViewById(R.id.rvLesson);


        studyRVAdapter = new StudyRVAdapter(mActivity, new ArrayList<>());
        studyRecordAdapter = new StudyRecordAdapter(getContext());

        // Nested scrolling is turned off on each list so the outer MyScrollView handles the scroll
        // and the lists lay out inside it.
        rvStudy.setNestedScrollingEnabled(false);
        rvStudy.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvStudy.setAdapter(studyRVAdapter);

        rvStudyIng.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvStudyIng.setAdapter(studyRecordAdapter);

        rvStudyIng.setNestedScrollingEnabled(false);

        calendarView = mView.findViewById(R.id.calendar);

        lessonRVAdapter = new LessonRVAdapter(getFragmentManager(), new ArrayList<>(), 2);
        rvLesson.setNestedScrollingEnabled(false);
        rvLesson.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvLesson.setAdapter(lessonRVAdapter);

        CalendarDate minDate = CalendarDate.parse("2020-01-01", DateFormats.forPattern("yyyy-MM-dd"));
        // The calendar starts in week mode on today and allows navigation from a fixed earliest
        // date to one year after today; the two listeners reload data on a date change and update
        // the toggle label on a mode change.
        calendarManager = new CalendarManager(CalendarDate.now(), CalendarManager.State.WEEK, minDate, CalendarDate.now().plusYears(1));
        calendarManager.setOnStateChangeListener(calendarListener);
        calendarManager.setOnDateChangeListener(dateChangeListener);
        calendarView.init(calendarManager);
        calendarView.setTitleVisible(false);

        // Starts unselected to match the initial week mode; calendarListener keeps it in step
        // after that.
        statusTextView.setSelected(false);
        statusTextView.setOnClickListener(this);

        scrollView.setOnScrollListener(this);
        //dp转换为像素
        int topPadding = DensityUtils.dp2px(getActivity(), 20);
        // For example, at a screen density of 3 the 20dp threshold becomes 60 pixels.
        maxHeight = topPadding;
        studyRecordAdapter.setOnListener(this::handleRecordClick);
        tipsIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tips popup is shown by the host activity, so this cast requires the fragment
                // to be hosted in HomeMainActivity.
                if (getActivity() != null)
                    ((HomeMainActivity)getActivity()).showPopupWindow(tipsIv);
            }
        });

        //设置日期点击监听
        calendarView.setOnDaySelectListener(day -> handleDaySelected(day));

        freshReceiver = new FreshStudyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("fresh_study");
        // From Android 13 on, the receiver is registered as not exported, so broadcasts from other
        // apps do not reach it; older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mActivity.registerReceiver(freshReceiver,filter,Context.RECEIVER_NOT_EXPORTED);
        } else {
            mActivity.registerReceiver(freshReceiver,filter);
        }
    }

    /**
     * Routes a tapped record by its typeDetails code, passing a study-mode type and that same
     * detail code on to the opened screen. Codes outside 4 to 13 do nothing. Codes 10 and 11 both
     * load trade exercises and differ only in the main-language value, 0 or 1.
     */
    private void handleRecordClick(StudyRecordBean item, int pos) {
        switch (item.getTypeDetails()) {
            case 4: //讲座视频
                openLectureVideo(item.getTypeId());
                break;
            case 5://文化视频
                openCultureVideo(item.getTypeId(), 2, 5);
                break;
            case 6://魅力海南
                // Codes 6 and 7 use the same information loader with type 3 and differ only in
                // subtype and in the fixed page title.
                openInformation(item.getTypeId(), 3, 6, "魅力海南");
                break;
            case 7: //平台资讯
                openInformation(item.getTypeId(), 3, 7, "平台资讯");
                break;
            case 8:
                openArticlePlay(item.getTypeId(), 8);
                break;
            case 9:
                openArticlePlay(item.getTypeId(), 9);
                break;
            case 10:
                loadTradeExercise(item.getTypeId(), 0, 4, 10);
                break;
            case 11:
                loadTradeExercise(item.getTypeId(), 1, 4, 11);
                break;
            case 12://课内会话
                // Code 12 also needs the lesson id, level and course name, which become the
                // section key and the reader's label.
                openResourceRead(item.getTypeId(), item.getLessonId(), item.getLevel(), item.getCourseName());
                break;
            case 13:
                // Code 13 opens the sentence screen directly, with no fetch first.
                SentenceDetailActivity.start(mActivity, item.getTypeId(), 4, 13);
                break;
        }
    }

    /**
     * Formats the tapped day as yyyy-MM-dd, shows a loading dialog, fetches that day's summary and
     * shows it in a popup. The dialog is dismissed on completion and on error, and a failed
     * request shows nothing else.
     */
    private void handleDaySelected(Day day) {
        String date = DateUtils.format(day.getDate().toDate(), "yyyy-MM-dd");
        LoadingDialogHelper.getInstance().show(getActivity(), "查询中");
        BusinessAPI.okHttpGetMyRecentlyStudy(date, new DataCallBack<StudyBean>() {
            @Override
            public void onSuccess(StudyBean bean) {
                //打开详情
                showCheckPopup(bean, day.getDate().toDate());
            }

            @Override
            public void onComplete() {
                LoadingDialogHelper.getInstance().dismiss();
            }

            @Override
            public void onError(@Nullable ApiErrorBean bean) {
                LoadingDialogHelper.getInstance().dismiss();
            }
        });
    }

    /**
     * Splits the total into hours and minutes only when it exceeds 60: 135 gives 2 in the hours
     * view and 15 in the minutes view, with the hour labels shown. A total of 60 or less hides the
     * hour views and shows the raw number, so exactly 60 appears as 60 rather than 1 and 0.
     */
    public final void updateTotalTime(StudyBean bean) {
        if (bean.getStudyDateAllTime() > 60) {
            int h = bean.getStudyDateAllTime() / 60;
            int m = bean.getStudyDateAllTime() % 60;

            tvHours.setText(String.valueOf(h));
            totalTextV.setText(String.valueOf(m));
            tvHours.setVisibility(View.VISIBLE);
            tvTip1.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.VISIBLE);
        } else {
            tvHours.setVisibility(View.GONE);
            tvTip1.setVisibility(View.GONE);
            tvTip.setVisibility(View.VISIBLE);
            totalTextV.setText(String.valueOf(bean.getStudyDateAllTime()));
        }
    }

    /**
     * Each call builds a new popup for the given summary and date.
     */
    public final void showCheckPopup(StudyBean bean, Date date) {
        StudyCheckPopupView view = new StudyCheckPopupView(mActivity, bean, date);
        new PopupHelper.Builder(mActivity)
                .setCustomView(view)
                .show();
    }

    /**
     * On each week/month switch, re-checks the title bar against the current scroll, then sets the
     * toggle label: month mode marks it selected and shows the collapse text, and week mode
     * unselects it and shows the expand text.
     */
    public OnStateChangeListener calendarListener = new OnStateChangeListener() {
        @Override
        public void onStateChanged(CalendarManager.State mode) {
            if (scrollView.getScrollY() >= maxHeight) {
                tiltlayout.setVisibility(View.VISIBLE);
            } else {
                tiltlayout.setVisibility(View.INVISIBLE);
            }

            if (mode == CalendarManager.State.MONTH) {
                statusTextView.setSelected(true);
                statusTextView.setText("收起");
            } else {
                statusTextView.setSelected(false);
                statusTextView.setText("展开");
            }
        }
    };

    /**
     * Remembers the calendar's current date for onResume and reloads the three-month window around
     * it.
     */
    public OnDateChangeListener dateChangeListener = new OnDateChangeListener() {
        @Override
        public void onDateChanged(String date, CalendarDate day) {
            showDay = day;
            loadStudyCalendar(day);
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    /**
     * Every resume reloads all sections, plus the calendar window once a date has been reported.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshAll();
        if (showDay != null){
            loadStudyCalendar(showDay);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_study_record, container, false);

        return mView;
    }

    /**
     * Matches the registration in initViews; Android throws when unregistering a receiver that was
     * never registered, so initViews must have run for this view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mActivity.unregisterReceiver(freshReceiver);
    }

    /**
     * Only the calendar status label is handled here: it toggles between week and month mode and
     * redraws the calendar.
     */
    @Override
    public void onClick(View view) {
        if (view == statusTextView) {
            calendarManager.toggleView();
            calendarView.refresh();
        }
    }

    /**
     * Shows the title bar once the scroll offset reaches maxHeight, and hides it above that while
     * keeping its space.
     */
    @Override
    public void onScroll(int scrollY) {
        if (scrollY >= maxHeight) {
            tiltlayout.setVisibility(View.VISIBLE);
        } else {
            tiltlayout.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Fragments that are hidden and shown again do not receive onResume, so the data is reloaded
     * whenever this one becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshAll();
        }
    }

    /**
     * Fetches the article for codes 8 and 9 and opens it as a rich video with its video URL and
     * text, mode 3 and the given type. The loading dialog closes on completion, and an error opens
     * nothing.
     */
    public final void openArticlePlay(int id, int type) {
        LoadingDialogHelper.getInstance().show(mActivity, "加载数据中...");
        BusinessAPI.getArticleDetails(id, new DataCallBack<ArticleBean>() {
            @Override
            public void onSuccess(ArticleBean bean) {
                CourseVideoPlay.startRichVideoWithMode(mActivity, bean.getVideoUrl(), bean.getText(),3, type, bean.getId());
            }

            @Override
            public void onComplete() {
                LoadingDialogHelper.getInstance().dismiss();
            }

            @Override
            public void onError(@Nullable ApiErrorBean bean) {

            }
        });

    }

    /**
     * Fetches the lecture by id and opens the video player with an empty poster, type 2 and detail
     * 4. The dialog closes on completion, and an error opens nothing.
     */
    public final void openLectureVideo(int lectureId) {
        LoadingDialogHelper.getInstance().show(getActivity(), "正在读取...");
        BusinessAPI.okHttpGetLectureHallList(lectureId, new DataCallBack<LectureHallItem>() {
            @Override
            public void onSuccess(LectureHallItem lectureHallItem) {
                VideoPlayActivity.launchWithLecture(
                        getActivity(),
                        "",
                        lectureHallItem.getVideoUrl(),
                        lectureHallItem,
                        2,
                        4,
                        lectureHallItem.getId()
                );

            }

            @Override
            public void onComplete() {
                LoadingDialogHelper.getInstance().dismiss();
            }

            @Override
            public void onError(@Nullable ApiErrorBean bean) {

            }
        });

    }
    /**
     * Uses the first culture item in the returned list, and an empty list opens nothing. The
     * dialog is dismissed on both completion and error.
     */
    public final void openCultureVideo(int cultureId, int studyModeType, int studyModeTypeDetails) {
        LoadingDialogHelper.getInstance().show(getActivity(), "正在读取...");
        BusinessAPI.getGetCultures(cultureId, new DataListCallBack<CultureItem>() {
            @Override
            public void onSuccess(boolean isHasMore, @NonNull ArrayList<CultureItem> list) {
                if (list != null && list.size() > 0) {
                    CultureItem item = list.get(0);
                    VideoPlayActivity.launchWithIds(
                            getActivity(),
                            item.getPosterUrl(),
                            item.getVideoUrl(),
                            studyModeType,
                            studyModeTypeDetails,
                            item.getCultureId()
                    );
                }
            }

            @Override
            public void onComplete() {
                LoadingDialogHelper.getInstance().dismiss();
            }

            @Override
            public void onError(@Nullable ApiErrorBean bean) {
                LoadingDialogHelper.getInstance().dismiss();
            }
        });

    }

    /**
     * Dismisses the dialog as soon as any response arrives, then opens the reader with type 4 and
     * detail 12 only when the parsed resource list is non-empty. The lesson id and level are
     * joined into a section key, so lesson 7 at level 2 gives 7&2.
     */
    public final void openResourceRead(int dialogId, int lessonId, int level, String diffLabel) {
        LoadingDialogHelper.getInstance().show(mActivity, "加载数据中...");
        BusinessAPI.okHttpGetDialogDetail(dialogId, new OKHttpManager.FuncString() {
            @Override
            public void onError(Exception e) {
                LoadingDialogHelper.getInstance().dismiss();
                ToastUtils.show(mActivity, "网络请求失败");
            }

            @Override
            public void onResponse(String response) {
                LoadingDialogHelper.getInstance().dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code", -1) == 0) {
                        ArrayList<ResourceBean> list = new ArrayList<>();
                        list.addAll(GsonHelper.getInstance().parseResourceList(jsonObject.optString("data")));
                        if (list.size() == 0) {
                            ToastUtils.show(getActivity(), "素材为空");
                        } else {
                            String section = lessonId + "&" + level;
                            ResourceReadActivity.start2(getActivity(), diffLabel, list, 4, 12, dialogId, section);
                        }

                    } else {
                        ToastUtils.show(mActivity, jsonObject.optString("msg", "请检查网络服务"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Second step of loadTradeExercise: fetches the text list for the trade category and opens the
     * detail screen on the text that was tapped. Both callbacks close the loading dialog that
     * loadTradeExercise opened.
     */
    public final void openTradeTextDetail(int tradeId, int mainLanguage, TradeExerciseTextsItem item, int studyModeType, int studyModeTypeDetails) {
        BusinessAPI.okHttpGetExerciseTexts(
                tradeId,
                mainLanguage,
                1,
                "UNIVERSAL_ENGLISH",
                new OKHttpManager.FuncString() {
                    @Override
                    public void onError(Exception e) {
                        LoadingDialogHelper.getInstance().dismiss();
                        ToastUtils.show(mActivity,"请检查网络服务");
                    }

                    @Override
                    public void onResponse(String response) {
                        LoadingDialogHelper.getInstance().dismiss();
                        try {
                            JSONObject json = new JSONObject(response);
                            // On a non-zero code the list stays empty, so after the toast nothing
                            // opens.
                            List<ResourceBean> list = new ArrayList<>();
                            if (json.optInt("code", -1) == 0) {
                                String data = json.optString("data");
                                Gson gson = new Gson();
                                list = gson.fromJson(data, new TypeToken<List<ResourceBean>>() {
                                }.getType());
                            } else {
                                ToastUtils.show(mActivity, json.optString("msg", "请检查网络服务"));
                            }
                            String title = "";
                            int position = 0;
                            // The title comes from the first trade type, and the start position is
                            // the index whose textId matches the item's; with no match it stays 0,
                            // the first text.
                            if (item != null && item.getTradeTypes().size() > 0) {
                                title = item.getTradeTypes().get(0).getDictDataName();
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getTextId() == item.getTextId()) {
                                        position = i;
                                        break;
                                    }
                                }
                            }
                            if (list.size() > 0 && item != null)
                                TradeTextDetailActivity.startFromList(mActivity, title, position, (Serializable) list, mainLanguage, studyModeType, studyModeTypeDetails, item.getTextId(), null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }
        );
    }
    /**
     * First step: fetches the exercise item and, if it has a trade type, passes that type's
     * dictDataId to openTradeTextDetail. onComplete is left empty so the dialog stays up across
     * both requests; it is dismissed here only when there is no trade type or on error.
     */
    public final void loadTradeExercise(int tradeId, int mainLanguage, int studyModeType, int studyModeTypeDetails) {
        LoadingDialogHelper.getInstance().show(mActivity, "加载数据中...");
        BusinessAPI.okHttpGetExerciseTexts(tradeId, new DataCallBack<TradeExerciseTextsItem>() {

            @Override
            public void onSuccess(TradeExerciseTextsItem item) {
                if (item.getTradeTypes().size() > 0) {
                    openTradeTextDetail(item.getTradeTypes().get(0).getDictDataId(), mainLanguage, item, studyModeType, studyModeTypeDetails);
                } else {
                    LoadingDialogHelper.getInstance().dismiss();
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(@Nullable ApiErrorBean bean) {
                LoadingDialogHelper.getInstance().dismiss();
            }
        });

    }
    /**
     * Picks a screen from the filled media fields. A video with no audio and no text opens the
     * plain video player. No video and no audio opens the text in a web page, or only logs when
     * the text is empty too. Anything else, such as audio, or a video with text, opens the
     * combined player with the whole item. A null item is logged and nothing opens.
     */
    public final void openInformation(int id, int type, int subType, String title) {
        LoadingDialogHelper.getInstance().show(getActivity(), "正在读取...");
        BusinessAPI.okHttpGetInformationList(id, new DataCallBack<InformationItem>() {
            @Override
            public void onSuccess(InformationItem item) {
                if (item == null) {
                    Logger.logInfo("数据异常");
                    return;
                }
                if (!TextUtils.isEmpty(item.getVideoUrl()) && TextUtils.isEmpty(item.getAudioUrl()) && TextUtils.isEmpty(item.getText())) {
                    VideoPlayActivity.launchWithIds(
                            getActivity(),
                            "",
                            item.getVideoUrl(),
                            type,
                            subType,
                            item.getId()
                    );
                } else if (TextUtils.isEmpty(item.getVideoUrl()) && TextUtils.isEmpty(item.getAudioUrl())) {
                    if (!TextUtils.isEmpty(item.getText())) {
                        WebViewActivity.startWithOptions(getActivity(),
                                title,
                                "",
                                item.getText(),
                                item.getTitle(),
                                type,
                                subType,
                                item.getId()
                        );
                    } else {
                        Logger.logInfo("素材获取异常，请重新获取");
                    }
                } else {
                    CourseVideoPlay.startInformationWithMode(getActivity(), item, type, subType, item.getId());
                }
            }

            @Override
            public void onComplete() {
                LoadingDialogHelper.getInstance().dismiss();
            }

            @Override
            public void onError(@Nullable ApiErrorBean bean) {

            }
        });
    }
}
