/*
 * Runs a dialogue-practice screen: each DialogDetailItem passed in the intent gets one page in a
 * ViewPager, where the user can hear the reference audio, record a reading, get it scored, and
 * finally submit all items. onCreate fills the player and views from the intent and the local
 * ProgressStore, builds one fragment per item, and starts the Evaluator on a background thread. A
 * record tap starts evaluation, and the evaluator's callbacks post messages to a Handler that
 * switches between the recording and evaluating views and applies the score. The word scores are
 * then uploaded, the returned rich text is stored on the item, and the item is saved locally.
 * currentIndex, currentItem and recordPath are shared by almost every method and are changed only
 * by showItemAt. Submitting averages the scores across all items, posts them, and opens the report
 * screen.
 */
package com.ralviLia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import base.core.event.PlayEvent;
import base.core.db.ExerciseRecord;
import base.core.db.ProgressStore;
import base.core.listener.AudioPlayListener;
import base.core.manager.AudioPlayer;
import base.core.manager.PathHelper;
import base.core.manager.UserInfoManager;
import base.core.manager.UserInfoStore;
import base.core.evaluation.EvaluationCallback;
import base.core.evaluation.Evaluator;
import base.core.util.LoadingDialog;
import base.core.util.ScreenUtils;
import base.core.util.TitleBarHelper;
import base.core.util.ToastUtil;
import base.net.ApiCallbacks;
import base.net.ApiClient;
import b.i.a.a_2;
import b.i.b.f_2;
import b.i.b.k;
import b.i.b.m;

import com.gyf.barlibrary.ImmersionBar;
import com.ralviLia.R;
import com.ralviLia.adapter.FragmentViewPagerAdapter;
import com.ralviLia.aidl.AudioPlayItem;
import com.ralviLia.fragment.FragmentDialogDetail;
import com.ralviLia.model.DialogDetailItem;
import com.ralviLia.model.EvaWordItem;
import com.ralviLia.model.LessonDialogItem;
import com.ralviLia.model.UserInfo;
import com.ralviLia.widget.CardDialogNew;
import com.ralviLia.widget.ViewPagerSlide;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 情景会话详情
 */
public class DialogDetailActivity extends BaseActivity implements View.OnClickListener {
    public DialogDetailActivity activity;
    public ImageView recordButton;//录音按钮
    public ImageView nextButton;//下一条按钮
    public ImageView submitButton;//提交按钮
    public TextView recordButtonText;
    public TextView nextButtonText;
    public TextView submitButtonText;
    /**
     * Replaced in initViews by the list from the "textDatas" extra. This empty list only stands
     * until then, and pages, fragments and indexes all follow its order.
     */
    public List<DialogDetailItem> dialogItems = new ArrayList<>();
    /**
     * Holds one reference-audio entry per item, each followed by an entry for the user's recording
     * when that file exists on disk. It is rebuilt both in initViews and in the player listener.
     */
    public List<AudioPlayItem> audioItems = new ArrayList<>();
    public LinearLayout previewLayout;
    public LinearLayout recordLayout;
    public AudioPlayer player;
    public TextView currentPosText;
    public TextView totalPosText;
    public ViewPagerSlide viewPager;
    public FragmentViewPagerAdapter pagerAdapter;//碎片化适配器
    public ImageView recordFlash;
    public AnimationDrawable flashAnimation;
    /**
     * Updated only through showItemAt, which the page-change listener calls, so it always matches
     * the page shown.
     */
    public int currentIndex;//当前是第几条?
    public DialogDetailItem currentItem;//当前展示的子项数据
    /**
     * Derived per item from the "dialog" key and the item's detail id, so recording the same item
     * again reuses the same path.
     */
    public String recordPath;//录音文件保存地址
    public Context context;
    /**
     * Defaults to -1 when the extra is missing. Values of zero or less skip both loading and
     * saving records in ProgressStore.
     */
    public int dialogId;//情景会话的id
    /**
     * Assigned only in getLessonInfo from the "come" extra. When it is empty, the submit button
     * stays hidden, submitExercise does nothing, and startEvaluation uses the
     * "situationaldialogue_" id prefix.
     */
    public String source;
    public ProgressStore database;
    public EvaluationReceiver receiver;//广播接收器
    public LessonDialogItem lessonDialogItem;

    /**
     * The order matters. initAudioPlayer runs first so that initViews finds a player to hand the
     * playlist to. initViews must fill dialogItems before initFragments builds pages from it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_text_detail);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        activity = this;
        context = this;
        database = ProgressStore.a(this);

        initAudioPlayer();
        initViews();
        initFragments();

        // The evaluator field stays unset until this thread assigns it, and onClick reads
        // evaluator.g before starting a recording.
        new Thread(new Runnable() {
            @Override
            public void run() {
                evaluator = Evaluator.e();
                evaluator.a();
            }
        }).start();
    }

    /**
     * Adds one FragmentDialogDetail per item, tagged "homework_" plus its index, so pager
     * positions and dialogItems indexes match.
     */
    private void initFragments() {
        pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < dialogItems.size(); i++) {
            FragmentDialogDetail exerciseFragment = FragmentDialogDetail.newInstance(dialogItems.get(i));
            pagerAdapter.addFragment(exerciseFragment, "homework_" + i);
        }
        viewPager.setAdapter(pagerAdapter);

        //延迟播放音频
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // After 200 ms, the current page's reference audio is toggled on. Nothing
                        // happens if the activity is finishing or the fragment is not yet
                        // available from the adapter.
                        if (!activity.isFinishing()) {
                            //自动播放题目音频
                            Fragment cFragment = pagerAdapter.getFragment(currentIndex);
                            if (cFragment != null && cFragment instanceof FragmentDialogDetail) {
                                ((FragmentDialogDetail) cFragment).toggleAudio();
                            }
                        }
                    }
                });
            }
        }, 200);
    }

    /**
     * Creates the player and registers a listener whose first callback rebuilds the same playlist
     * as initViews from the current dialogItems. It also registers EvaluationReceiver for two
     * actions; onDestroy unregisters it.
     */
    private void initAudioPlayer() {
        player = new AudioPlayer();
        player.a(new AudioPlayListener() {
            @Override
            public void a(PlayEvent event) {
                //判断音频是否存在
                if (dialogItems.size() > 0) {
                    audioItems.clear();
                    for (DialogDetailItem item : dialogItems) {
                        AudioPlayItem playListItem = new AudioPlayItem();
                        playListItem.c(item.getAudioUrl());
                        // The entry name is the text after the last "/". For example,
                        // ".../lesson/a1.mp3" gives "a1.mp3". A URL with no "/" gives the whole
                        // string, because lastIndexOf returns -1 and adding 1 gives 0.
                        playListItem.a(item.getAudioUrl().substring(item.getAudioUrl().lastIndexOf("/") + 1));
                        audioItems.add(playListItem);
                        //判断是否有用户录音文件存在
                        if (!TextUtils.isEmpty(item.getUserAnswer())) {
                            File existFile = new File(item.getUserAnswer());
                            if (existFile.exists()) {
                                String userPath = item.getUserAnswer().substring(item.getUserAnswer().lastIndexOf("/") + 1);
                                AudioPlayItem userItem = new AudioPlayItem();
                                userItem.a(userPath);
                                userItem.b(item.getUserAnswer());
                                userItem.c("");
                                audioItems.add(userItem);
                            }
                        }
                    }
                    if (player != null) {
                        //加入音频播放列表
                        player.a(audioItems);
                    }
                }
                player.b(5);
            }

            @Override
            public void b(PlayEvent event) {

            }
        });
        player.c();

        String ACTION = "com.ralviLia.broadcast";//播放时广播
        String ACTION_CLOSE = "com.ralviLia.querycomplete.broadcast";//窗口关闭时广播
        receiver = new EvaluationReceiver();
        IntentFilter filter = new IntentFilter(ACTION);
        filter.addAction(ACTION_CLOSE);
        registerReceiver(receiver, filter);
    }

    public String title;

    /**
     * Reads the "title", "textDatas", "dialogId" and "tempLessonDialogItem" extras, binds the
     * views, and sets up the pager. It then shows the first item, restores saved scores, and
     * builds the playlist.
     */
    private void initViews() {

        title = getIntent().getStringExtra("title");
        // Back from the title bar is ignored in the same evaluator state that onKeyDown checks, so
        // both ways out are blocked in the same case.
        TitleBarHelper.a(this, title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //当前是否在评测
                if (Evaluator.e() != null && Evaluator.e().b()) {
                    return;
                }
                finish();
            }
        });
        dialogItems = (List<DialogDetailItem>) getIntent().getSerializableExtra("textDatas");
        dialogId = getIntent().getIntExtra("dialogId", -1);
        lessonDialogItem = (LessonDialogItem) getIntent().getSerializableExtra("tempLessonDialogItem");
        currentPosText = (TextView) findViewById(R.id.current_pos_tv);
        totalPosText = (TextView) findViewById(R.id.total_pos_tv);
        viewPager = (ViewPagerSlide) findViewById(R.id.recyclerview);
        previewLayout = (LinearLayout) findViewById(R.id.preview_layout);
        recordButton = (ImageView) findViewById(R.id.record_btn_iv);
        recordButtonText = (TextView) findViewById(R.id.record_btn_tv);
        nextButton = (ImageView) findViewById(R.id.next_btn_iv);
        nextButtonText = (TextView) findViewById(R.id.next_btn_tv);
        submitButton = (ImageView) findViewById(R.id.submit_btn_iv);
        submitButtonText = (TextView) findViewById(R.id.submit_btn_tv);
        recordLayout = (LinearLayout) findViewById(R.id.record_layout);
        recordFlash = (ImageView) findViewById(R.id.record_flash);
        // The cast requires the pager's parent in the layout to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        // The pager is 90% of the screen width. For example, a 1080 px wide display gives 972 px,
        // and the 5-unit page margin separates neighbouring pages.
        params.width = (int) ((double) getResources().getDisplayMetrics().widthPixels * 0.9);
        //设置页间的间距
        viewPager.setPageMargin(ScreenUtils.a(context, 5));
        viewPager.setLayoutParams(params);
        // Keeps up to three pages on each side of the current one alive. setClipChildren(false)
        // lets pages draw outside the pager's narrowed bounds.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setClipChildren(false);

        // The cast requires record_flash's background to be an AnimationDrawable.
        // showRecordingView starts it and showEvaluatingView stops it.
        flashAnimation = (AnimationDrawable) recordFlash.getBackground();

        recordButton.setOnClickListener(this);
        recordFlash.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        addPageChangeListener();

        //展示第1个数据
        showItemAt(0);

        //读取已经编辑存储的评测数据
        applyExistingScores();

        //构建情景会话播放列表
        if (dialogItems.size() > 0) {
            audioItems.clear();
            for (DialogDetailItem item : dialogItems) {
                AudioPlayItem playListItem = new AudioPlayItem();
                playListItem.c(item.getAudioUrl());
                playListItem.a(item.getAudioUrl().substring(item.getAudioUrl().lastIndexOf("/") + 1));
                audioItems.add(playListItem);
                //判断是否有用户录音文件存在
                if (!TextUtils.isEmpty(item.getUserAnswer())) {
                    File existFile = new File(item.getUserAnswer());
                    if (existFile.exists()) {
                        String userPath = item.getUserAnswer().substring(item.getUserAnswer().lastIndexOf("/") + 1);
                        AudioPlayItem userItem = new AudioPlayItem();
                        userItem.a(userPath);
                        userItem.b(item.getUserAnswer());
                        userItem.c("");
                        audioItems.add(userItem);
                    }
                }
            }
            if (player != null) {
                player.a(audioItems);
            }
        }
    }

    /**
     * 设置已保存的评测数据
     */
    private void applyExistingScores() {
        // For each item, takes the first record whose compared values equal the item's dialog id
        // and detail id, and copies the score, sub-scores, recording path, uploaded URL and rich
        // text onto it. The break ignores any later matching records, and items with no match are
        // left unchanged.
        if (dialogId > 0) {
            List<ExerciseRecord> records = database.b(dialogId);
            if (records.size() > 0) {
                for (DialogDetailItem item : dialogItems) {
                    for (ExerciseRecord record : records) {
                        if (item.getDialogId() == record.c() && item.getDetailId() == record.b()) {
                            item.setScore(record.j());
                            item.setPronunciation(record.g());
                            item.setFluency(record.d());
                            item.setIntegrity(record.f());
                            item.setRhythm(record.h());
                            item.setUserAnswer(record.k());
                            item.setAliyunUrl(record.a());
                            item.setRichText(record.i());
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 展示提交确认弹窗
     */
    private void showSubmitConfirm() {
        // Lists all items in a CardDialogNew. Tapping an entry closes the dialog and jumps to that
        // page, the button submits anyway, and close only dismisses.
        final CardDialogNew dialog = new CardDialogNew(context, dialogItems);
        dialog.setTitle("跟读还未完成，确定提交吗？").setClosedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // The bound check keeps a position outside dialogItems from being passed to the
                // pager.
                if (position < dialogItems.size()) viewPager.setCurrentItem(position, true);
            }
        }).setButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                submitExercise();
            }
        }).show();
    }

    @Override
    public void onClick(View v) {
        // Record taps are debounced by restartTimers, and the current page's playback is stopped
        // before recording. Without RECORD_AUDIO the method returns before evaluating, so the user
        // has to tap again after granting.
        if (v == recordButton) {
            if (restartTimers()) return;
            Fragment cFragment = pagerAdapter.getFragment(currentIndex);
            if (cFragment instanceof FragmentDialogDetail)
                ((FragmentDialogDetail) cFragment).stopAll();
            if (evaluator.g) {
                //判断有没录音权限
                if (!b.i.b.a_2.a(context, "android.permission.RECORD_AUDIO")) {
                    b.i.b.a_2.a(this).a(100).a(rationaleListener).a(new String[]{"android.permission.RECORD_AUDIO"}).a();
                    return;
                }
                startEvaluation();
            } else
                ToastUtil.a(activity, "测评工具初始化中，请稍后");
        } else if (v == recordFlash) {
            // Tapping the flashing indicator also calls startEvaluation, but it skips stopping
            // fragment audio and the permission check done for the record button.
            if (restartTimers()) return;
            if (evaluator.g) startEvaluation();
            else ToastUtil.a(activity, "测评工具初始化中，请稍后");
        } else if (v == nextButton) {
            // Does nothing on the last page. Otherwise the page change runs showItemAt through the
            // page listener.
            if (currentIndex < dialogItems.size() - 1) {
                viewPager.setCurrentItem(currentIndex + 1, true);
            }
        } else if (v == submitButton) {
            // Submits directly only when every item has a user answer. Otherwise it asks for
            // confirmation first.
            if (isAllAnswered()) submitExercise();
            else showSubmitConfirm();
        }
    }

    /**
     * 提交练习结果
     */
    private void submitExercise() {
        // Sums each score field over all items and rounds the mean. For example, scores 80, 75 and
        // 90 give 245 / 3 = 81.67, which rounds to 82. An item never recorded adds 0 to the sum
        // and so lowers the average.
        if (!TextUtils.isEmpty(source)) {
            try {
                JSONArray itemList = new JSONArray();
                int score = 0;
                int integrity = 0;
                int pronunciation = 0;
                int fluency = 0;
                int rhythm = 0;
                for (DialogDetailItem mdt : dialogItems) {
                    score += mdt.getScore();
                    integrity += mdt.getIntegrity();
                    pronunciation += mdt.getPronunciation();
                    fluency += mdt.getFluency();
                    rhythm += mdt.getRhythm();
                    JSONObject subItem = new JSONObject();
                    subItem.put("score", mdt.getScore());
                    // recordFile and htmlContent are sent only when both the uploaded URL and the
                    // rich text exist. Otherwise both are sent as empty strings.
                    if (!TextUtils.isEmpty(mdt.getAliyunUrl()) && !TextUtils.isEmpty(mdt.getRichText())) {
                        subItem.put("recordFile", mdt.getAliyunUrl());
                        subItem.put("htmlContent", mdt.getRichText());
                    } else {
                        subItem.put("recordFile", "");
                        subItem.put("htmlContent", "");
                    }
                    itemList.put(subItem);
                }
                score = (int) Math.round((double) score / (double) dialogItems.size());
                integrity = (int) Math.round((double) integrity / (double) dialogItems.size());
                pronunciation = (int) Math.round((double) pronunciation / (double) dialogItems.size());
                fluency = (int) Math.round((double) fluency / (double) dialogItems.size());
                rhythm = (int) Math.round((double) rhythm / (double) dialogItems.size());
                JSONObject postData = new JSONObject();
                postData.put("score", score);
                postData.put("integrity", integrity);
                postData.put("pronunciation", pronunciation);
                postData.put("fluency", fluency);
                postData.put("rhythm", rhythm);
                postData.put("itemList", itemList);
                //提交
                final int finalScore = score;
                // source must hold at least two integers joined by "&". For example, "12&34"
                // passes 12 and 34 ahead of dialogId.
                final String[] params = source.split("&");
                LoadingDialog.d().a(DialogDetailActivity.this, "提交数据中...");
                ApiClient.a(Integer.parseInt(params[0]), Integer.parseInt(params[1]), dialogId, finalScore, postData.toString(), new ApiCallbacks.ApiCallback() {
                    @Override
                    public void a(String resultString) {
                        LoadingDialog.d().a();
                        try {
                            JSONObject json = new JSONObject(resultString);
                            // On code 0, it notifies lesson pages with UPDATE_LESSON and releases
                            // the player. It then opens ExerciseReportActivity with the same
                            // extras plus "come", and finishes. Any other code shows the server's
                            // msg.
                            if ((json.optInt("code", -1) == 0)) {
                                database.a(dialogId);
                                sendBroadcast(new Intent("UPDATE_LESSON"));//通知课程页面刷新数据
                                //关闭播放器
                                if (player != null && player.m()) {
                                    player.f();
                                    // Clearing the field makes onDestroy skip the player it has
                                    // already released.
                                    player = null;
                                }
                                Intent intent = new Intent(context, ExerciseReportActivity.class);
                                intent.putExtra("title", title);
                                intent.putExtra("textDatas", (Serializable) dialogItems);
                                intent.putExtra("come", source);
                                intent.putExtra("dialogId", dialogId);
                                intent.putExtra("tempLessonDialogItem", lessonDialogItem);
                                startActivity(intent);
                                finish();
                            } else ToastUtil.a(activity, json.optString("msg"));
                        } catch (JSONException e) {
                            // A malformed response is only printed, and the loading dialog was
                            // already closed above.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void a(Exception e) {
                        LoadingDialog.d().a();
                        ToastUtil.a(activity, e.getMessage());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断是不是全部已答过题
     */
    private boolean isAllAnswered() {
        // Returns true for an empty list. An item counts as answered once uploadEvaluation or a
        // restored record has set its user answer.
        for (DialogDetailItem item : dialogItems) {
            if (TextUtils.isEmpty(item.getUserAnswer())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the audio id from the current user and item. For example, user 7 and detail 3 with no
     * source give "situationaldialogue_7_3". It requires showItemAt to have set currentItem and
     * recordPath, and needs a logged-in user.
     */
    private void startEvaluation() {
        UserInfo currentUser = UserInfoManager.b().a();
        String audioId = "textdialogue_" + currentUser.getUserId() + "_" + currentItem.getDetailId();
        if (TextUtils.isEmpty(source)) {
            audioId = "situationaldialogue_" + currentUser.getUserId() + "_" + currentItem.getDetailId();
        }
        evaluator.a(
                currentItem.getEvalContent(),
                currentItem.getCustomizedPron(),
                currentItem.getEvalDuration(),
                10,
                0,
                recordPath,
                audioId,
                !TextUtils.isEmpty(source),
                evaluationCallback);
    }

    @Override
    public void onDestroy() {
        // Releases the status bar, the player (if still held), the receiver, and the evaluator, in
        // that order.
        super.onDestroy();
        //释放沉浸式状态栏
        ImmersionBar.with(this).destroy();
        if (player != null && player.m()) {
            player.f();
            player = null;
        }
        if (receiver != null) unregisterReceiver(receiver);
        if (Evaluator.e() != null) Evaluator.e().c();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result to permissionListener, which reacts to grant or denial.
        b.i.b.a_2.a(requestCode, permissions, grantResults, permissionListener);
    }

    /**
     * 播放用户的录音
     */
    private void playUserRecording() {
        // Does nothing when the player was released or no file exists at recordPath. The entry is
        // built like the user entries in the playlist, named by the file name after the last "/".
        if (player != null && new File(recordPath).exists()) {
            player.g();
            String userPath = recordPath.substring(recordPath.lastIndexOf("/") + 1);
            AudioPlayItem userItem = new AudioPlayItem();
            userItem.a(userPath);
            userItem.b(recordPath);
            userItem.c("");
            player.a(userItem);
        }
    }

    /**
     * Turns evaluator status codes into Handler messages, so that view changes and score handling
     * run in handleMessage. Code 1 starts recording, 4 stops it, 10 with a negative value is an
     * error, and 12 carries the final score. Other codes are ignored.
     */
    public EvaluationCallback evaluationCallback = new EvaluationCallback() {

        /**
         * 评测状态回调
         */
        @Override
        public void a(int type, int score) {
            if (type == 1) {
                //开始录音
                Message msg = new Message();
                msg.what = MSG_START_RECORD;
                handler.sendMessage(msg);
            } else if (type == 4) {
                //停止录音
                Message msg = new Message();
                msg.what = MSG_STOP_RECORD;
                handler.sendMessage(msg);
            } else if (type == 10) {
                //产生了错误
                if (score < 0) {
                    Message msg = new Message();
                    msg.what = MSG_ERROR;
                    msg.obj = score;
                    handler.sendMessage(msg);
                }
            } else if (type == 12) {
                //评测完成,这时要提交评测json给服务端后台
                Message msg = new Message();
                msg.what = MSG_SCORE;
                msg.obj = score;
                handler.sendMessage(msg);
            }
        }

        /**
         * 评测完成后返回音频文件URL
         */
        @Override
        public void a(int error, String aliyunUrl) {
            // The URL is kept on the item being recorded. saveCurrentItem and submitExercise later
            // read it from there.
            if (currentItem != null) currentItem.setAliyunUrl(aliyunUrl);
        }

        /**
         * 评测结果
         */
        @Override
        public void a(String json) {
            // applyEvaluationResult reads this when the score message is handled, so the JSON must
            // arrive before then. It is never cleared, so a score with no new JSON reuses the
            // previous result.
            evaluationJson = json;
        }
    };

    /**
     * 评测过程的消息类型
     */
    public static final int MSG_SCORE = 1001;
    public static final int MSG_EXTRA = 1002;
    public static final int MSG_START_RECORD = 1003;
    public static final int MSG_STOP_RECORD = 1004;
    public static final int MSG_ERROR = 1005;
    public Evaluator evaluator;
    public String evaluationJson = "";
    /**
     * Receives the evaluator messages. An error code of -2 or -3 picks a specific toast, and any
     * other negative code gets the network message.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_RECORD:
                    showRecordingView();
                    break;
                case MSG_STOP_RECORD:
                    showEvaluatingView();
                    break;
                case MSG_SCORE:
                    int score = (int) msg.obj;
                    //测评总分
                    applyEvaluationResult(score);
                    LoadingDialog.d().a(activity);
                    break;
                case MSG_ERROR:
                    int code = (int) msg.obj;
                    String message = "测评失败，请检查手机网络，稍后重试";
                    //判断错误原因
                    if (code == -2)
                        message = "测评失败，请重新登录";
                    else if (code == -3)
                        message = "启动录音失败，请尝试关闭程序后重新打开";
                    LoadingDialog.d().a(activity);
                    ToastUtil.a(activity, message);
                    break;
            }
        }
    };

    /**
     * 记录单击时的时间,用于判断快速点击
     */
    public List<Long> clickTimes = new ArrayList<>();

    /**
     * 判断是否快速点击
     */
    public synchronized boolean restartTimers() {
        clickTimes.add(SystemClock.uptimeMillis());
        if (clickTimes.size() == 2) {
            long delta = clickTimes.get(clickTimes.size() - 1) - clickTimes.get(0);
            if (500 > delta) {
                //点击过快
                clickTimes.clear();
                return true;
            } else {
                clickTimes.remove(0);//去掉已经比较过的第一个，然后把第二个作为下一次比较的第一个
                return false;
            }
        }
        return false;
    }

    /**
     * 已返回评测分数,那么需要更新用户对应题目的数据得分
     */
    private void applyEvaluationResult(int score) {
        // Plays the new recording first, then copies the four sub-scores (default 0) and the
        // overall score onto currentItem. It collects each word with its "scores.overall" value
        // for upload. Nothing is stored if the JSON lacks "result" or there is no current item.
        playUserRecording();
        if (!TextUtils.isEmpty(evaluationJson)) {
            try {
                JSONObject ejson = new JSONObject(evaluationJson);
                //取出评测详细数据
                if (currentItem != null && ejson.has("result")) {
                    JSONObject result = ejson.optJSONObject("result");
                    currentItem.setPronunciation(result.optInt("pronunciation", 0));
                    currentItem.setFluency(result.optInt("fluency", 0));
                    currentItem.setIntegrity(result.optInt("integrity", 0));
                    currentItem.setRhythm(result.optInt("rhythm", 0));
                    currentItem.setScore(score);
                    List<EvaWordItem> wordItems = new ArrayList<>();
                    if (result.has("words")) {
                        JSONArray words = result.optJSONArray("words");
                        if (words.length() > 0) {
                            for (int i = 0; i < words.length(); i++) {
                                JSONObject obj = words.getJSONObject(i);
                                EvaWordItem item = new EvaWordItem();
                                item.setWord(obj.optString("word"));
                                JSONObject scores = obj.optJSONObject("scores");
                                item.setScore(scores.optInt("overall"));
                                wordItems.add(item);
                            }
                        }
                    }
                    uploadEvaluation(currentItem.getEvalContent(), wordItems);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 上传数据，服务端会返回一个自定义的评测结果html片段
     */
    private void uploadEvaluation(String evalContent, List<EvaWordItem> eva_words) {
        // Uses currentItem and recordPath as they are when the response arrives. On code 0,
        // setting the user answer marks the item answered for isAllAnswered and showItemAt. The
        // item is saved, the pages are refreshed, the recording is played, and the buttons are set
        // the same way showItemAt sets them for an answered item.
        ApiClient.a(evalContent, eva_words, new ApiCallbacks.ApiCallback() {

            /**
             * 服务端已处理完毕评测结果
             */
            @Override
            public void a(String resultString) {
                try {
                    JSONObject json = new JSONObject(resultString);
                    if ((json.optInt("code", -1) == 0)) {
                        //本题练习完成,设置后台返回的评测详情数-HTML内容
                        if (currentItem != null) {
                            JSONObject data = json.optJSONObject("data");
                            currentItem.setUserAnswer(recordPath);
                            currentItem.setRichText(data.optString("richText"));
                            //存数据到数据库
                            saveCurrentItem();
                            if (pagerAdapter != null) pagerAdapter.notifyDataSetChanged();
                            //自动播放完整录音
                            Fragment cFragment = pagerAdapter.getFragment(currentIndex);
                            if (cFragment instanceof FragmentDialogDetail)
                                ((FragmentDialogDetail) cFragment).toggleMyAudio();
                            //更新按钮
                            recordButtonText.setText("再来一次");
                            //该播放下一条或者播放全部练习了
                            if (currentIndex == dialogItems.size() - 1) {
                                nextButton.setVisibility(View.GONE);
                                nextButtonText.setVisibility(View.GONE);
                                //判断是否展示提交按钮
                                submitButton.setVisibility(TextUtils.isEmpty(source) ? View.GONE : View.VISIBLE);
                                submitButtonText.setVisibility(TextUtils.isEmpty(source) ? View.GONE : View.VISIBLE);
                            } else {
                                nextButton.setVisibility(View.VISIBLE);
                                nextButtonText.setVisibility(View.VISIBLE);
                                submitButton.setVisibility(View.GONE);
                                submitButtonText.setVisibility(View.GONE);
                            }
                        }
                    } else ToastUtil.a(activity, json.optString("msg", "请检查网络服务"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(Exception e) {
                // Network failures only show the exception message. The item's score stays on it
                // in memory, but it is not saved or marked answered.
                ToastUtil.a(activity, e.getMessage());
            }
        });
    }

    /**
     * 存数据到数据库
     */
    private void saveCurrentItem() {
        //判断是否有id存在
        if (dialogId > 0) {
            UserInfo currentUser = UserInfoManager.b().a();
            ExerciseRecord record = new ExerciseRecord();
            record.a(currentUser.getUserId());
            record.b(this.currentItem.getDialogId());
            record.a(this.currentItem.getDetailId());
            record.h(this.currentItem.getScore());
            record.f(this.currentItem.getPronunciation());
            record.g(this.currentItem.getRhythm());
            record.c(this.currentItem.getFluency());
            record.e(this.currentItem.getIntegrity());
            record.c(this.currentItem.getUserAnswer());
            record.a(this.currentItem.getAliyunUrl());
            record.b(this.currentItem.getRichText());
            database.a(record);
        }
    }

    /**
     * Runs when recording stops. It shows the evaluating dialog, calls setSlide(true), and swaps
     * the recording layout back to the preview layout.
     */
    private void showEvaluatingView() {
        //打开加载条
        LoadingDialog.d().a(activity, "提示", "正在评测中，请稍候", false);
        viewPager.setSlide(true);
        flashAnimation.stop();
        recordLayout.setVisibility(View.GONE);
        previewLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Runs when recording starts. setSlide(false) is paired with the setSlide(true) in
     * showEvaluatingView.
     */
    private void showRecordingView() {
        viewPager.setSlide(false);
        previewLayout.setVisibility(View.INVISIBLE);
        recordLayout.setVisibility(View.VISIBLE);
        flashAnimation.start();
    }

    /**
     * The counter shows pos + 1 over the total. For example, pos 2 of 5 shows "3" and "/5". An
     * unanswered item shows only the record prompt, so "next" appears only after the current item
     * has a user answer.
     */
    private void showItemAt(int pos) {
        currentIndex = pos;
        currentItem = dialogItems.get(currentIndex);
        recordPath = PathHelper.a("dialog", currentItem.getDetailId());
        currentPosText.setText("" + (pos + 1));
        totalPosText.setText("/" + dialogItems.size());
        //是否已评测过
        if (TextUtils.isEmpty(currentItem.getUserAnswer())) {
            recordButtonText.setText("点击开始录音");
            nextButton.setVisibility(View.GONE);
            nextButtonText.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
            submitButtonText.setVisibility(View.GONE);
        } else {
            recordButtonText.setText("再来一次");
            // This is the same last-item rule uploadEvaluation applies after a successful upload.
            if (currentIndex == dialogItems.size() - 1) {
                nextButton.setVisibility(View.GONE);
                nextButtonText.setVisibility(View.GONE);
                submitButton.setVisibility(TextUtils.isEmpty(source) ? View.GONE : View.VISIBLE);
                submitButtonText.setVisibility(TextUtils.isEmpty(source) ? View.GONE : View.VISIBLE);
            } else {
                nextButton.setVisibility(View.VISIBLE);
                nextButtonText.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.GONE);
                submitButtonText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows a reminder dialog asking for the record permission. Its two buttons pass the user's
     * choice back to the rationale object.
     */
    public m rationaleListener = new m() {
        @Override
        public void a(int requestCode, k rationale) {
            a_2.a(context)
                    .setTitle("温馨提醒")
                    .a("请您开启录音权限，否则无法正常使用评测功能！")
                    .b("好，开启", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 如果用户继续：
                            rationale.a();
                        }
                    })
                    .c("残忍拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 如果用户中断：
                            rationale.cancel();
                        }
                    }).show();
        }
    };

    /**
     * A grant with request code 100 only shows a toast; evaluation still needs another record tap.
     * On denial, when the check on the denied list is true, a dialog pointing to settings is
     * shown, and its cancel button does nothing.
     */
    public f_2 permissionListener = new f_2() {
        @Override
        public void a(int requestCode, List<String> grantedPermissions) {
            if (requestCode == 100) {
                ToastUtil.a(activity, "权限开启成功");
            }
        }

        @Override
        public void b(int requestCode, List<String> deniedPermissions) {
            // 用户勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
            if (b.i.b.a_2.a(activity, deniedPermissions)) {
                b.i.b.a_2.a(activity, 100)
                        .c("温馨提醒")
                        .a("请您到设置页面开启录音权限，否则无法正常使用评测功能！")
                        .b("好，去设置")
                        .a("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 如果用户点击取消按钮的处理：
                            }
                        }).a();
            }
        }
    };

    /**
     * Refreshes user data on every resume, including the first one after onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();

        //刷新用户数据
        this.cancelTimers();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 从服务端获取数据并保存
     */
    private void cancelTimers() {
        ApiClient.h(new ApiCallbacks.ApiCallback() {
            @Override
            public void a(String resultString) {
                try {
                    JSONObject json = new JSONObject(resultString);
                    if ((json.optInt("code", -1) == 0)) {
                        String dataStr = json.optString("data");
                        UserInfoStore.b().a(dataStr);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(Exception e) {
            }
        });
    }

    /**
     * Back is always consumed. It finishes the activity unless the evaluator check is true, and
     * other keys fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //当前是否在评测
                if (Evaluator.e() != null && Evaluator.e().b()) {
                    return true;
                }
                finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 接收播放状态广播
     */
    public class EvaluationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.ralviLia.broadcast")) {
                int PLAY_STATE_NAME = intent.getIntExtra("PLAY_STATE_NAME", -1);
                Fragment cFragment = pagerAdapter.getFragment(currentIndex);
                switch (PLAY_STATE_NAME) {
                    case 0: // 播放出错
                        String PLAY_ERROR_MSG = intent.getStringExtra("PLAY_ERROR_MSG");
                        String tip = PLAY_ERROR_MSG;
                        if (TextUtils.isEmpty(tip))
                            tip = "播放失败";
                        ToastUtil.a(activity, tip);
                        //播放失败恢复初始
                        if (cFragment instanceof FragmentDialogDetail)
                            ((FragmentDialogDetail) cFragment).resetPlayIcons();
                        break;
                    case 6:// 播放完成
                        if (cFragment instanceof FragmentDialogDetail)
                            ((FragmentDialogDetail) cFragment).clearSelection();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Gives callers the activity's player, which is null after a successful submit or onDestroy
     * has released it.
     */
    public AudioPlayer registerTimingReceiver() {
        return player;
    }

    /**
     * ViewPager监听事件
     */
    private void addPageChangeListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (currentIndex < dialogItems.size() + 1) {
                    Fragment fragment = pagerAdapter.getFragment(currentIndex);
                    if (fragment != null && fragment instanceof FragmentDialogDetail) {
                        ((FragmentDialogDetail) fragment).stopAll();
                    }
                }
                showItemAt(position);
                if (currentIndex < dialogItems.size() + 1) {
                    Fragment fragment = pagerAdapter.getFragment(currentIndex);
                    if (fragment != null && fragment instanceof FragmentDialogDetail) {
                        //开始播放音频
                        ((FragmentDialogDetail) fragment).toggleAudio();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The only place source is assigned. It reads the "come" extra each time it is called.
     */
    @Override
    public String getLessonInfo() {
        source = getIntent().getStringExtra("come");
        return source;
    }
}
