/*
 * Displays a listening-test result as a swipeable set of pages and offers follow-up actions from
 * it. On create it reads the launching intent's extras, then requests the result by resultId and
 * parses it into examResult. Only after that response arrives does it build the pager: a summary
 * page first, then one detail page per entry of examResult.getDetailList(). The page-change
 * listener and the back button both rely on that order, since page n shows part n - 1. The public
 * methods let other code jump to a part, retake the lesson, open the next lesson or start a paper
 * download, each by a network request or an activity launch.
 */
package com.ralviLia.ui.lesson.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gyf.barlibrary.ImmersionBar;
import com.ralviLia.R;
import com.ralviLia.adapter.FragmentViewPagerAdapter;
import com.ralviLia.model.LessonItem;
import com.ralviLia.model.ListenPaperModel;
import com.ralviLia.model.RecordPartItem;
import com.ralviLia.model.exam.ExamResultBean;
import com.ralviLia.ui.lesson.fragment.ListenReportDetailFragment2;
import com.ralviLia.ui.lesson.fragment.ListenReportFragment;
import com.ralviLia.widget.ViewPagerSlide;
import com.network.BusinessAPI;
import com.network.OKHttpManager;

import app.player.FileUtils;
import app.player.GsonHelper;
import app.util.FileCopier;
import app.util.JsonUtils;
import app.util.LoadingDialogHelper;
import app.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ListenResultActivityNew extends AppCompatActivity implements View.OnClickListener {
    /**
     * Both fields hold this same instance; the anonymous callbacks use them as a Context or launch
     * source.
     */
    public ListenResultActivityNew activity;
    public Context context;

    public LinearLayout titleLeftLayout;
    public ImageView titleLeftIcon;
    public TextView titleView;
    public ViewPagerSlide viewPager;

    public FragmentViewPagerAdapter pagerAdapter;
    /**
     * Read from the "show_next_lesson" extra (default true) and passed on to the summary fragment.
     */
    public boolean showNextLesson = true;
    //传进来的
    public String title;
    /**
     * Read from the launching intent in initViews; resultId defaults to 0 and examTime to -1 when
     * the extra is absent.
     */
    public long resultId;
    public int lessonId;
    public int examTime;
    /**
     * Index of the selected pager page, kept by onPageSelected; onClick uses it to decide between
     * closing and going back to page 0.
     */
    public int currentPage = 0;
    /**
     * Null until loadTestResult parses a successful response; getPartItems returns an empty list
     * while it is null.
     */
    public ExamResultBean examResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listen_result);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        activity = this;
        context = this;
        // Must run before loadTestResult, because the request uses resultId read here and its
        // callback fills pagerAdapter and titleView created here.
        initViews();
        loadTestResult();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    public void reserved(){
    }

    public final void initViews() {
        titleLeftLayout = (LinearLayout) findViewById(R.id.title_left_layout);
        titleLeftIcon = (ImageView) findViewById(R.id.title_left_iv);
        showNextLesson = getIntent().getBooleanExtra("show_next_lesson", true);
        title = getIntent().getStringExtra("title");
        resultId = getIntent().getLongExtra("resultId", 0);
        lessonId = getIntent().getIntExtra("lessonId", 0);
        examTime = getIntent().getIntExtra("examTime", -1);

        titleView = (TextView) findViewById(R.id.title_view);

        viewPager = (ViewPagerSlide) findViewById(R.id.viewpager);
        pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        titleLeftLayout.setOnClickListener(this);
    }

    /**
     * Titles each page: page 0 is the summary, and any other position maps to detail part position
     * - 1, e.g. position 2 shows getDetailList().get(1).getPartName().
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                titleView.setText("测评报告");
                // The close icon on page 0 and the back icon elsewhere match what onClick does for
                // each page.
                titleLeftIcon.setImageResource(R.drawable.icon_close);
            } else {
                int index = position - 1;
                RecordPartItem part = examResult.getDetailList().get(index);
                titleView.setText(part.getPartName());
                titleLeftIcon.setImageResource(R.drawable.icon_title_back);
            }
            currentPage = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onClick(View v) {
        if (v == titleLeftLayout) {
            // On the summary page the button closes the activity; on a detail page it returns to
            // the summary instead.
            if (currentPage == 0) {
                finish();
            } else {
                //返回第一页
                viewPager.setCurrentItem(0);
            }
        }
    }

    public final void loadTestResult() {
        BusinessAPI.okHttpGetTestResult(resultId, new OKHttpManager.FuncString() {
            @Override
            public void onError(Exception e) {
                ToastUtils.show(ListenResultActivityNew.this,"请检查网络服务");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject data = new JSONObject(response);

                    // A missing "code" defaults to -1, so it is handled like any non-zero error
                    // and its "msg" is shown.
                    int code = data.optInt("code", -1);
                    if (code == 0) {
                        String testResultJson = data.getString("data");
                        // With an empty "data" string, examResult stays as it was and no pages are
                        // built.
                        if (!TextUtils.isEmpty(testResultJson)) {
                            examResult = JsonUtils.fromJson2(testResultJson,ExamResultBean.class);
                            setupReportPages();
                        }
                    } else {
                        ToastUtils.show(ListenResultActivityNew.this,data.optString("msg"));
                    }
                } catch (JSONException ex) {
                    // A malformed response is only logged; the pager keeps whatever pages it had.
                    ex.printStackTrace();
                }
            }
        });
    }

    public final void setupReportPages() {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // The summary fragment is added first so that detail pages start at index 1, which
        // onPageSelected and showPart both assume.
        ListenReportFragment reportFragment = ListenReportFragment.newInstance(resultId, lessonId, showNextLesson);
        fragments.add(reportFragment);
        titles.add("position_result");
        //各部分的答题详情页
        for (RecordPartItem part : examResult.getDetailList()) {
            List<RecordPartItem.LabelItem> labels = part.getLabelList();
            // Each detail page is keyed by the first label's question id and type; a part with no
            // labels gets id 0 and an empty type.
            int questionId = labels.isEmpty() ? 0 : (int) labels.get(0).getQuestionId();
            fragments.add(ListenReportDetailFragment2.Factory.newInstance(questionId, labels.isEmpty() ? "" : labels.get(0).getType()));
            titles.add(part.getPartName());
        }

        pagerAdapter.setFragments(fragments, titles);
        // Setting the adapter again makes the pager rebuild its pages from the new fragment list.
        viewPager.setAdapter(pagerAdapter);
        titleView.setText("测评报告");
    }

    /**
     * Fetches the lesson detail to get its Chinese title, then starts ListenPaperActivity2 with
     * lessonId and examTime. The loading dialog is dismissed in both callbacks. Any response that
     * parses as JSON closes this screen, even when the code is non-zero.
     */
    public void openLessonPaper() {
        LoadingDialogHelper.getInstance().show(this);
        BusinessAPI.okHttpGetLessonDetail(lessonId, new OKHttpManager.FuncString() {
            @Override
            public void onError(Exception e) {
                LoadingDialogHelper.getInstance().dismiss();
            }

            @Override
            public void onResponse(String response) {
                LoadingDialogHelper.getInstance().dismiss();
                try {
                    JSONObject data = new JSONObject(response);

                    int code = data.optInt("code", -1);
                    if (code == 0) {
                        JSONObject dataObj = data.optJSONObject("data");
                        LessonItem lesson = GsonHelper.getInstance().parseLessonItem(dataObj.optString("lesson"));

                        ListenPaperActivity2.start(activity,lessonId,examTime, lesson.getChineseTitle());
                    }

                    finish();
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens the paper directly only when storage is ready, the lesson's data.json exists and
     * parses, its version equals zipVersion and the paper is complete. Every other case with
     * storage ready starts DownLoadListenActivity, and this screen then finishes. Without storage
     * access it only requests it and stays open.
     */
    public final void startPaperOrDownload(final int lessonId, final String zipVersion, final String url, final String encryptKey,
                                        final int totalTime) {

        if (FileUtils.isStorageReady()) {
            // The local copy lives at the lesson directory plus "data.json", so the parameter
            // lessonId picks which lesson's files are checked.
            final String dataJsonPath = FileUtils.getLessonDir(lessonId) + "data.json";
            // The shared ListenPaperModel singleton is configured before either activity starts;
            // it uses the field this.lessonId, not the parameter.
            ListenPaperModel.getInstance().setActivity(false,true);
            ListenPaperModel.getInstance().setSelectType(1);
            ListenPaperModel.getInstance().setTestDuration(totalTime);
            ListenPaperModel.getInstance().setLessonId(this.lessonId);
            if (new File(dataJsonPath).exists()) {
                String strData = FileCopier.readFile(dataJsonPath);

                boolean needDownload = false;
                ListenPaperModel paperModel = GsonHelper.parseListenPaper(strData, -1L);
                if (null != paperModel) {
                    // A version mismatch or an incomplete local paper both force a fresh download.
                    if (!paperModel.getVersion().equals(zipVersion)) {
                        needDownload = true;
                    } else if (!paperModel.isComplete()) {
                        needDownload = true;
                    }

                    if (!needDownload) {
                        Intent toPaperIntent = new Intent(activity, ListenPaperActivity.class);
                        toPaperIntent.putExtra("position", 0);
                        // The "come" extra joins the field lessonId with "&1", e.g. lessonId 12
                        // gives "12&1".
                        toPaperIntent.putExtra("come", this.lessonId+"&1");
                        paperModel.setSelectType(1);
                        startActivity(toPaperIntent);
                    } else {
                        Intent downloadIntent = new Intent(activity, DownLoadListenActivity.class);
                        downloadIntent.putExtra("zipUrl", url);
                        downloadIntent.putExtra("id", lessonId);
                        downloadIntent.putExtra("encryptKey", encryptKey);
                        downloadIntent.putExtra("version", zipVersion);
                        downloadIntent.putExtra("come", this.lessonId+"&1");
                        startActivity(downloadIntent);
                    }
                } else {
                    Intent downloadIntent = new Intent(activity, DownLoadListenActivity.class);
                    downloadIntent.putExtra("zipUrl", url);
                    downloadIntent.putExtra("id", lessonId);
                    downloadIntent.putExtra("encryptKey", encryptKey);
                    downloadIntent.putExtra("version", zipVersion);
                    downloadIntent.putExtra("come", this.lessonId+"&1");
                    startActivity(downloadIntent);
                }
            } else { //本地没有下载该课程的听力音频文件
                Intent downloadIntent = new Intent(activity, DownLoadListenActivity.class);
                downloadIntent.putExtra("zipUrl", url);
                downloadIntent.putExtra("id", lessonId);
                downloadIntent.putExtra("encryptKey", encryptKey);
                downloadIntent.putExtra("version", zipVersion);
                downloadIntent.putExtra("come", this.lessonId+"&1");
                startActivity(downloadIntent);
            }
            finish();
        } else {
            FileUtils.requestStorage(this);
        }
    }

    /** 报告的各部分 */
    public List<RecordPartItem> getPartItems() {
        // An empty list is returned until the result has loaded, so callers need no null check.
        return examResult == null ? new ArrayList<>() : examResult.getDetailList();
    }

    /** 显示某部分的答题详情页 */
    public void showPart(int partIndex, String url) {
        // Page index is part index plus one because page 0 is the summary, e.g. part 0 opens page
        // 1.
        viewPager.setCurrentItem(partIndex + 1);
    }

    /** 重做：重新打开本课评测 */
    public void downloadPaper() {
        // Retaking the test uses the same lesson-detail request and launch as openLessonPaper.
        openLessonPaper();
    }

    /** 继续下节课 */
    public void openNextLesson() {
        BusinessAPI.okHttpGetNextLesson(lessonId, new OKHttpManager.FuncString() {
            @Override
            public void onError(Exception e) {
                ToastUtils.show(ListenResultActivityNew.this, "请检查网络服务");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject data = new JSONObject(response);
                    JSONObject dataObj = data.optJSONObject("data");
                    // A non-zero code or a missing "data" object shows the server's "msg" and
                    // stays on this screen.
                    if (data.optInt("code", -1) != 0 || dataObj == null) {
                        ToastUtils.show(ListenResultActivityNew.this, data.optString("msg"));
                    } else if (dataObj.optInt("status", 0) == 0) {
                        ToastUtils.show(ListenResultActivityNew.this, "已是最后一节课");
                    } else {
                        // The next lesson's id comes from the response, and this screen closes
                        // once LessonActivity starts.
                        Intent intent = new Intent(activity, LessonActivity.class);
                        intent.putExtra("lessonId", dataObj.optInt("lessonId"));
                        startActivity(intent);
                        finish();
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    public ExamResultBean getExamResult(){
        return examResult;
    }

    public void setExamResult(ExamResultBean bean){
        examResult=bean;
    }

}
