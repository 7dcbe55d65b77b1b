/*
 * Shows a lesson's self-evaluation screen: four yes/no questions the learner answers, plus dialog
 * and homework scores that come from the server. Each time the screen resumes it reloads the score
 * record and the next-lesson info. bindScores then puts the screen into one of two modes:
 * first-time submit when totalScore is negative, otherwise update. The radio listener writes each
 * answer into the shared scoreItem and calls updateButtonState to enable the right button.
 * submitScore posts the summed total, broadcasts a lesson update and fetches again, which rebinds
 * the screen in update mode.
 */
package com.ralviLia.ui.lesson.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.util.LessonBroadcasts;
import app.util.LoadingDialogHelper;
import app.util.NumberUtils;
import app.util.TitleBarHelper;
import app.util.ToastUtils;
import com.network.BusinessAPI;
import com.network.OKHttpManager;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.ralviLia.R;
import com.ralviLia.base.BaseTimerActivity;
import com.ralviLia.model.CourseItem;
import com.ralviLia.model.SelfScoreItem;
import com.ralviLia.widget.LessonDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自我评价
 */
public class SelfEvaluationActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Kept so the network callbacks can pass the activity to toasts, because inside an anonymous
     * callback class `this` refers to the callback.
     */
    private SelfEvaluationActivity self;
    private Context context;
    private TextView lessonTitleView, tipsView, userScoreView, userScoreFenView;
    private RadioGroup wordGroup, dialogGroup, sentenceGroup, cultureGroup;
    private RadioButton wordButtonYes, wordButtonNo, dialogButtonYes, dialogButtonNo,
            sentenceButtonYes, sentenceButtonNo, cultureButtonYes, cultureButtonNo;
    private TextView wordScoreView, dialogScoreView, sentenceScoreView, cultureScoreView;
    private TextView firstDialogScoreView, secondDialogScoreView, finishDialogScoreView, gotoFirstDialogBtn, gotoSecondDialogBtn;
    private TextView homeworkScoreView, finishHomeworkScoreView, gotoHomeworkBtn;
    private LinearLayout updateLayout;
    private TextView updateBtn, submitBtn, nextBtn;

    /**
     * Set only by a successful fetchScore. The radio listener, updateButtonState and submitScore
     * all read it, so they depend on that fetch having finished first.
     */
    private SelfScoreItem scoreItem;
    private int lessonId;
    private int nextLessonId;
    /**
     * 0 opens a lesson and 1 opens a test. -1 is stored when the server omits the type, and the
     * next button then does nothing.
     */
    private int nextType;
    private int nextStatus;
    private String nextLessonName;

    /**
     * Of these extras, onCreate reads only lessonId, and submitScore reads courseId back from the
     * intent (defaulting to -1).
     */
    public static void startSelfEvaluation(Context context, int lessonId, String details, int testTime, int courseId, CourseItem courseItem) {
        Intent intent = new Intent(context, SelfEvaluationActivity.class);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("details", details);
        intent.putExtra("testTime", testTime);
        intent.putExtra("courseId", courseId);
        intent.putExtra("courseItem", courseItem);
        intent.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_KEY, 1);
        context.startActivity(intent);
    }

    /**
     * Snapshot of the answers as last submitted, truncated to int. updateButtonState compares the
     * current answers against it to decide whether the update button is active.
     */
    private int initialWord = 0, initialDialog = 0, initialSentence = 0, initialCulture = 0;
    /**
     * 监听radioGroup单选按钮点击事件
     */
    private RadioGroup.OnCheckedChangeListener checkChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Each case stores 1.0 for yes or 0.0 for no and shows that digit. It also sets the
            // matching change flag, and submit needs all four flags before it becomes enabled. A
            // checkedId outside these eight ids (for example -1 when a group is cleared) matches
            // no case and changes nothing.
            switch (checkedId) {
                case R.id.word_button_yes:
                    scoreItem.setFinishWord(1.0);
                    wordScoreView.setText("1");
                    scoreItem.setWordChange(true);
                    updateButtonState();
                    break;
                case R.id.word_button_no:
                    scoreItem.setFinishWord(0.0);
                    wordScoreView.setText("0");
                    scoreItem.setWordChange(true);
                    updateButtonState();
                    break;
                case R.id.dialog_button_yes:
                    scoreItem.setFinishDialog(1.0);
                    dialogScoreView.setText("1");
                    scoreItem.setDialogChange(true);
                    updateButtonState();
                    break;
                case R.id.dialog_button_no:
                    scoreItem.setFinishDialog(0.0);
                    dialogScoreView.setText("0");
                    scoreItem.setDialogChange(true);
                    updateButtonState();
                    break;
                case R.id.sentence_button_yes:
                    scoreItem.setFinishSentence(1.0);
                    sentenceScoreView.setText("1");
                    scoreItem.setSentenceChange(true);
                    updateButtonState();
                    break;
                case R.id.sentence_button_no:
                    scoreItem.setFinishSentence(0.0);
                    sentenceScoreView.setText("0");
                    scoreItem.setSentenceChange(true);
                    updateButtonState();
                    break;
                case R.id.culture_button_yes:
                    scoreItem.setFinishCulture(1.0);
                    cultureScoreView.setText("1");
                    scoreItem.setCultureChangee(true);
                    updateButtonState();
                    break;
                case R.id.culture_button_no:
                    scoreItem.setFinishCulture(0.0);
                    cultureScoreView.setText("0");
                    scoreItem.setCultureChangee(true);
                    updateButtonState();
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_evaluation);

        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();

        // A recreated activity takes lessonId from the saved bundle, which onSaveInstanceState
        // fills, rather than from the launch intent.
        if (savedInstanceState != null) {
            lessonId = savedInstanceState.getInt("lessonId", 0);
        } else {
            Intent intent = getIntent();
            lessonId = intent.getIntExtra("lessonId", 0);
        }
        self = this;
        context = this;
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume picks up scores changed on the homework or dialog screens
        // opened from here. It also runs right after onCreate.
        fetchScore();
        //查询下一课
        fetchNextLesson();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("lessonId", lessonId);
    }

    /**
     * 初始化view
     */
    private void initViews() {
        //设置toolbar
        TitleBarHelper.initTitleBar(this, "自我评价", true);

        lessonTitleView = findViewById(R.id.lesson_title);
        tipsView = findViewById(R.id.tips_tv);
        userScoreView = findViewById(R.id.user_score_tv);
        userScoreFenView = findViewById(R.id.user_score_fen_tv);

        wordGroup = findViewById(R.id.word_group);
        wordButtonYes = findViewById(R.id.word_button_yes);
        wordButtonNo = findViewById(R.id.word_button_no);
        wordScoreView = findViewById(R.id.word_score_tv);

        dialogGroup = findViewById(R.id.dialog_group);
        dialogButtonYes = findViewById(R.id.dialog_button_yes);
        dialogButtonNo = findViewById(R.id.dialog_button_no);
        dialogScoreView = findViewById(R.id.dialog_score_tv);

        sentenceGroup = findViewById(R.id.sentence_group);
        sentenceButtonYes = findViewById(R.id.sentence_button_yes);
        sentenceButtonNo = findViewById(R.id.sentence_button_no);
        sentenceScoreView = findViewById(R.id.sentence_score_tv);

        cultureGroup = findViewById(R.id.culture_group);
        cultureButtonYes = findViewById(R.id.culture_button_yes);
        cultureButtonNo = findViewById(R.id.culture_button_no);
        cultureScoreView = findViewById(R.id.culture_score_tv);

        firstDialogScoreView = findViewById(R.id.first_dialog_score_tv);
        secondDialogScoreView = findViewById(R.id.second_dialog_score_tv);
        finishDialogScoreView = findViewById(R.id.finish_dialog_score_tv);

        gotoFirstDialogBtn = findViewById(R.id.goto_first_dialog_btn);
        gotoSecondDialogBtn = findViewById(R.id.goto_second_dialog_btn);

        homeworkScoreView = findViewById(R.id.homework_score_tv);
        finishHomeworkScoreView = findViewById(R.id.finish_homework_score_tv);
        gotoHomeworkBtn = findViewById(R.id.goto_homework_btn);

        updateLayout = findViewById(R.id.update_layout);
        updateBtn = findViewById(R.id.update_btn);
        submitBtn = findViewById(R.id.submit_btn);
        nextBtn = findViewById(R.id.next_btn);

        // The notice says the last two items are updated automatically by retraining, while the
        // first four need an explicit update. That matches the update button only being enabled
        // when answers differ or the exercise-score flag is set.
        tipsView.setText(Html.fromHtml("<span>" +
                "<span style=\"color:#46A0FA;\">注：</span><br>" +
                "</span>" +
                "<span style=\"color:#9BA0AA;\">&nbsp; &nbsp; &nbsp; &nbsp;系统判断的“已完成”不等同于自我评价，</span>" +
                "<span style=\"color:#46A0FA;\">前四项自我评价提交后需调整请变更选项再更新得分</span>" +
                "<span style=\"color:#9BA0AA;\">，后两项再次训练系统自动更新得分。</span>"
        ));

        //添加监听器
        wordGroup.setOnCheckedChangeListener(checkChangeListener);
        dialogGroup.setOnCheckedChangeListener(checkChangeListener);
        sentenceGroup.setOnCheckedChangeListener(checkChangeListener);
        cultureGroup.setOnCheckedChangeListener(checkChangeListener);

        //绑定监听器
        submitBtn.setOnClickListener(this);
        updateBtn.setOnClickListener(this);
        gotoHomeworkBtn.setOnClickListener(this);
        gotoFirstDialogBtn.setOnClickListener(this);
        gotoSecondDialogBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);

    }

    /**
     * 查询自我评价得分
     */
    private void fetchScore() {
        //弹出加载框
        LoadingDialogHelper.getInstance().show(this, "加载数据中...");
        // On code 0 the "data" object is parsed with Gson into a new SelfScoreItem, which replaces
        // the previous one. Any other code shows the server's msg. A parse failure is only logged
        // and leaves the loading dialog already dismissed.
        BusinessAPI.okHttpGetSelfEvaluation(lessonId, new OKHttpManager.FuncString() {

            @Override
            public void onResponse(String response) {
                //返回数据 关闭加载框
                LoadingDialogHelper.getInstance().dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code", -1);
                    if (code == 0) {
                        Gson gson = new Gson();
                        scoreItem = gson.fromJson(jsonObject.optString("data"), SelfScoreItem.class);
                        bindScores();
                    } else {
                        ToastUtils.show(self, jsonObject.optString("msg", "请检查网络服务"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                LoadingDialogHelper.getInstance().dismiss();
                ToastUtils.show(self, "网络请求失败");
            }
        });
    }

    /**
     * 更新按钮状态
     */
    private void updateButtonState() {
        // A negative total means nothing has been submitted yet. Submit is enabled only once all
        // four groups have been answered in this session.
        if (scoreItem.getTotalScore() < 0) {
            if (scoreItem.isWordChange() && scoreItem.isSentenceChange() && scoreItem.isDialogChange() && scoreItem.isCultureChangee()) {
                submitBtn.setSelected(true);
                submitBtn.setEnabled(true);
            } else {
                submitBtn.setSelected(false);
                submitBtn.setEnabled(false);
            }
        } else {
            // In update mode the button is active when the server flags changed exercise scores,
            // or when any answer differs from the snapshot. Example: initialWord 1, user taps No,
            // finishWord becomes 0, the values differ and the button is enabled. Tapping Yes again
            // restores equality and disables it, unless the flag is set.
            if (scoreItem.isExerciseScoreUpdate()) {
                updateBtn.setSelected(true);
                updateBtn.setTextColor(getResources().getColor(R.color.color_46A0FA));
                updateBtn.setEnabled(true);
            } else if (initialWord == (int) scoreItem.getFinishWord() && initialDialog == (int) scoreItem.getFinishDialog() && initialSentence == (int) scoreItem.getFinishSentence() && initialCulture == (int) scoreItem.getFinishCulture()) {
                updateBtn.setSelected(false);
                updateBtn.setTextColor(getResources().getColor(R.color.color_8046A0FA));
                updateBtn.setEnabled(false);
            } else {
                updateBtn.setSelected(true);
                updateBtn.setTextColor(getResources().getColor(R.color.color_46A0FA));
                updateBtn.setEnabled(true);
            }
        }
    }

    /**
     * 绑定评分结果
     */
    private void bindScores() {
        //绑定对话与作业得分视图
        lessonTitleView.setText(scoreItem.getLessonName());
        // The raw dialog and homework scores are cast to int, which drops any fraction. The finish
        // scores keep their decimals through NumberUtils.formatScore.
        firstDialogScoreView.setText((int) scoreItem.getFirstDialogScore() + "");
        secondDialogScoreView.setText((int) scoreItem.getSecondDialogScore() + "");
        finishDialogScoreView.setText(NumberUtils.formatScore(scoreItem.getFinishDialogScore()));
        homeworkScoreView.setText((int)scoreItem.getHomeworkScore() + "");
        finishHomeworkScoreView.setText(NumberUtils.formatScore(scoreItem.getFinishHomeworkScore()));

        // Negative total: every answer shows "？", the update row is hidden and submit starts
        // disabled until all four groups are answered.
        if (scoreItem.getTotalScore() < 0) {
            //第一次 没有提交
            userScoreView.setText("？");
            userScoreFenView.setVisibility(View.GONE);
            wordScoreView.setText("？");
            dialogScoreView.setText("？");
            sentenceScoreView.setText("？");
            cultureScoreView.setText("？");

            updateLayout.setVisibility(View.GONE);
            submitBtn.setVisibility(View.VISIBLE);
            submitBtn.setEnabled(false);
            submitBtn.setSelected(false);

            // The listener is detached around clearCheck so that resetting the group to no
            // selection does not run the handler.
            wordGroup.setOnCheckedChangeListener(null);
            wordGroup.clearCheck();
            wordGroup.setOnCheckedChangeListener(checkChangeListener);

            dialogGroup.setOnCheckedChangeListener(null);
            dialogGroup.clearCheck();
            dialogGroup.setOnCheckedChangeListener(checkChangeListener);

            sentenceGroup.setOnCheckedChangeListener(null);
            sentenceGroup.clearCheck();
            sentenceGroup.setOnCheckedChangeListener(checkChangeListener);

            cultureGroup.setOnCheckedChangeListener(null);
            cultureGroup.clearCheck();
            cultureGroup.setOnCheckedChangeListener(checkChangeListener);
        } else {
            //自我评价已经提交得分
            userScoreView.setText(NumberUtils.formatScore(scoreItem.getTotalScore()));
            userScoreFenView.setVisibility(View.VISIBLE);
            // The snapshot must be taken before toggle(). toggle() checks the button, which fires
            // the attached listener and runs updateButtonState, and that comparison should already
            // see the new snapshot. Any nonzero stored value selects Yes, and the listener then
            // rewrites it as 1.0.
            initialWord = (int) scoreItem.getFinishWord();
            if (scoreItem.getFinishWord() == 0) {
                wordButtonNo.toggle();
            } else {
                wordButtonYes.toggle();
            }
            initialDialog = (int) scoreItem.getFinishDialog();
            if (scoreItem.getFinishDialog() == 0){
                dialogButtonNo.toggle();
            } else{
                dialogButtonYes.toggle();
            }

            initialSentence = (int)scoreItem.getFinishSentence();
            if (scoreItem.getFinishSentence() == 0) {
                sentenceButtonNo.toggle();
            } else {
                sentenceButtonYes.toggle();
            }

            initialCulture =  (int) scoreItem.getFinishCulture();
            if (scoreItem.getFinishCulture() == 0) {
                cultureButtonNo.toggle();
            } else {
                cultureButtonYes.toggle();
            }
            // Submitted mode swaps the submit button for the update row. The explicit state set
            // below overrides whatever the toggles' listener calls left on the update button.
            updateLayout.setVisibility(View.VISIBLE);
            submitBtn.setVisibility(View.GONE);

            //是否可以点击
            if (scoreItem.isExerciseScoreUpdate()) {
                //为真可以点击
                updateBtn.setSelected(true);
                updateBtn.setTextColor(getResources().getColor(R.color.color_46A0FA));
                updateBtn.setEnabled(true);
            } else {
                //为假不可以点击
                updateBtn.setSelected(false);
                updateBtn.setTextColor(getResources().getColor(R.color.color_8046A0FA));
                updateBtn.setEnabled(false);
            }
        }
    }



    @Override
    public void onClick(View v) {
        if (v == submitBtn) {
            submitScore("提交成功");
        } else if (v == updateBtn) {
            submitScore("更新成功");
        } else if (v == gotoHomeworkBtn) {
            //跳转作业页面
            Intent intent = new Intent(context, LessonExerciseActivity.class);
            // The "come" extra joins the lesson id with "&6", for example lessonId 12 gives
            // "12&6".
            intent.putExtra("come",lessonId+"&6");
            intent.putExtra("lessonId",lessonId);
            startActivity(intent);
        } else if (v == gotoFirstDialogBtn || v == gotoSecondDialogBtn) {
            //跳转对话页面
            Intent intent = new Intent(context, LessonDialogActivity.class);
            intent.putExtra("lessonId", lessonId);
            startActivity(intent);
        } else if (v == nextBtn) {
            // Uses the values fetchNextLesson stored. Before that reply arrives, nextType is still
            // 0 and nextLessonId is 0.
            if (nextType == 0) {
                //LESSON
                Intent intent = new Intent(context, LessonActivity.class);
                intent.putExtra("lessonId", nextLessonId);
                startActivity(intent);
            } else if (nextType == 1) {
                //TEST
                if (nextStatus == 4) {
                    //弹出弹框
                    showLessonDialog("请先完成Lesson1~12课程学习");
                } else {
                    //跳转到考试页面
                    TestPrepareActivity.startTest(context, nextLessonId, nextLessonName);
                }

            }
        }
    }

    /**
     * 提交/更新得分
     */
    private void submitScore(String msg) {
        try {
            // The total is the four answers (each 0 or 1) plus the two finish scores. Example:
            // yes, yes, no, yes gives 3, plus finishDialogScore 1.5 and finishHomeworkScore 2, for
            // 6.5. The same value goes both into the JSON body and into the request argument.
            double finishScore = scoreItem.getFinishWord() + scoreItem.getFinishDialog() + scoreItem.getFinishSentence() +
                    scoreItem.getFinishCulture() + scoreItem.getFinishDialogScore() + scoreItem.getFinishHomeworkScore();
            //封装数据
            JSONObject jsonObject = new JSONObject();
            // Answers and raw scores are sent as ints, while the two finish scores keep their
            // double values.
            jsonObject.put("finishWord", (int)scoreItem.getFinishWord());
            jsonObject.put("finishDialog", (int)scoreItem.getFinishDialog());
            jsonObject.put("finishSentence", (int)scoreItem.getFinishSentence());
            jsonObject.put("finishCulture", (int)scoreItem.getFinishCulture());
            jsonObject.put("firstDialogScore", (int)scoreItem.getFirstDialogScore());
            jsonObject.put("secondDialogScore", (int)scoreItem.getSecondDialogScore());
            jsonObject.put("finishDialogScore", scoreItem.getFinishDialogScore());
            jsonObject.put("homeworkScore", (int)scoreItem.getHomeworkScore());
            jsonObject.put("finishHomeworkScore", scoreItem.getFinishHomeworkScore());
            jsonObject.put("totalScore", finishScore);

            //弹出加载框
            LoadingDialogHelper.getInstance().show(this, "提交数据中...");
            // The constant 7 is the same one passed to the lesson-update broadcast on success.
            BusinessAPI.okHttpResultRecord(lessonId, 7, 0, finishScore, jsonObject.toString(), new OKHttpManager.FuncString() {
                @Override
                public void onResponse(String response) {
                    LoadingDialogHelper.getInstance().dismiss();
                    try {
                        JSONObject respObject = new JSONObject(response);
                        int code = respObject.optInt("code", -1);
                        if (code == 0) {
                            ToastUtils.show(self, msg);
                            // After success, other screens are notified and the score is fetched
                            // again. Because the total is now non-negative, the refetch rebinds
                            // the page in update mode and refreshes the snapshot.
                            LessonBroadcasts.sendUpdateLesson(context, getIntent().getIntExtra("courseId", -1), lessonId, 7);
                            fetchScore();
                        } else {
                            ToastUtils.show(self, respObject.optString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Exception e) {
                    LoadingDialogHelper.getInstance().dismiss();
                    // The exception's own message is shown directly in the toast.
                    ToastUtils.show(self, e.getMessage());
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the lesson that follows this one and sets the next button's text. Network errors are
     * ignored, and a missing data or nextLesson object returns early, so the earlier values and
     * button text stay as they were.
     */
    private void fetchNextLesson() {
        BusinessAPI.okHttpGetNextLesson(lessonId, new OKHttpManager.FuncString() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject respObject = new JSONObject(response);
                    int code = respObject.optInt("code", -1);
                    if (code == 0) {
                        JSONObject dataObject = respObject.optJSONObject("data");
                        JSONObject nextLesson = dataObject != null ? dataObject.optJSONObject("nextLesson") : null;
                        if (nextLesson == null) {
                            return;
                        }
                        // Missing fields default to -1 for id and type and 0 for status. A type
                        // other than 0 or 1 leaves the button text unchanged.
                        nextLessonId = nextLesson.optInt("lessonId", -1);
                        nextType = nextLesson.optInt("type", -1);
                        nextStatus = nextLesson.optInt("status", 0);
                        nextLessonName = nextLesson.optString("lessonName");
                        if (nextType == 0) {
                            nextBtn.setText("进入下个Lesson");
                        } else if (nextType == 1) {
                            nextBtn.setText("进入TEST");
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

    /**
     * 提示弹框
     */
    private void showLessonDialog(String msg) {
        // Both the action button and the close control only dismiss the dialog, so it is purely
        // informational.
        final LessonDialog lessonDialog = new LessonDialog(context, true);
        lessonDialog.setContent(msg)
                .setBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lessonDialog.dismiss();
                    }
                })
                .setCloseListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lessonDialog.dismiss();
                    }
                }).show();
    }
}
