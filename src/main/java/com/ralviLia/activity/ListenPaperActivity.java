/*
 * Runs a listening exam as an ordered list of actions taken from the shared ListenPaperModel,
 * starting at the index passed in the intent. loadCurrentAction dispatches on the action type: a
 * local HTML page, a timed countdown, a recorded answer, local audio, video, or a skip. Each
 * completion path posts MSG_NEXT_ACTION to the handler, which moves actionIndex forward and loads
 * the next action, or opens the submit progress dialog once the list is used up. Answers from the
 * page's JavaScript bridge and finished recordings are saved per question in ProgressStore, and
 * recordings are also queued on EvalManager. Submitting first waits for or starts pending
 * evaluations, then submitPaper builds per-part JSON from the stored progress and posts it. One
 * timer3/timerTask pair is shared by every countdown, so restartTimers cancels whichever one is
 * currently stored.
 */
package com.ralviLia.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.db.ProgressItem;
import app.common.db.ProgressStore;
import app.common.manager.PathManager;
import app.common.manager.UserInfoManager;
import app.common.manager.eval.EvalManager;
import app.common.manager.eval.EvalProgressListener;
import app.common.manager.eval.RecordFinishCallback;
import app.common.record.AudioRecorder;
import app.common.util.ImageLoader;
import app.common.util.LoadingDialog;
import app.common.util.ScoreFormat;
import app.common.util.ScreenUtils;
import app.common.util.ToastUtil;
import app.common.util.WebViewHelper;
import app.common.video.PlayerEventListener;
import app.net.ApiCallbacks;
import app.net.ApiClient;
import b.i.b.f_2;
import b.i.b.k;
import b.i.b.m;

import com.gyf.barlibrary.ImmersionBar;
import com.ralviLia.R;
import com.ralviLia.model.ListenActionItem;
import com.ralviLia.model.ListenPaperModel;
import com.ralviLia.model.ListenPartModel;
import com.ralviLia.model.ListenQuestionItem;
import com.ralviLia.model.UserInfo;
import com.ralviLia.widget.CircleProgressBar;
import com.ralviLia.widget.MyVideoPlayerController;
import com.ralviLia.widget.NoScrollWebView;
import com.nicevideoplayer.NiceVideoPlayer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Implements OnClickListener for the title back area and the circular progress button; onKeyDown
 * applies the same busy checks to the hardware back key.
 */
public class ListenPaperActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both fields point at this activity once onCreate runs, so anonymous callbacks can reach it
     * without qualified this.
     */
    public ListenPaperActivity self;
    public Context context;

    // 试卷数据
    public ListenPaperModel paperModel;
    /**
     * The paper id narrowed to int in initViews; it builds local file paths and ProgressStore
     * keys.
     */
    public int paperId;
    /**
     * The action at actionIndex; it is null before the first load and again after the last action,
     * and the busy checks skip a null action.
     */
    public ListenActionItem currentAction;
    /**
     * Set when a page with questions finishes loading; JS answer updates look up question ids
     * against it, so late updates still resolve after currentAction has moved on.
     */
    public ListenActionItem answerAction;
    public ProgressStore answerManager;
    /**
     * Holds the type-5 action whose video plays without the progress-button timer (synchronized or
     * muted playback).
     */
    public ListenActionItem syncAction;
    // 手机中计时
    public MediaPlayer audioPlayer;
    /**
     * Shared by all countdowns; a new Timer replaces the field each time, so restartTimers must
     * run first or the previous timer keeps ticking.
     */
    public Timer timer3;
    public TimerTask timerTask;

    // xml控件
    public TextView playHintText;
    /**
     * Acts as both button and countdown display; its max is set in milliseconds per action, and
     * its selected state marks running playback.
     */
    public CircleProgressBar playProgress;
    public LinearLayout titleLeftLayout;
    public MyVideoPlayerController videoController;
    public NiceVideoPlayer videoPlayer;
    public NoScrollWebView webView;

    public static final int MSG_NEXT_ACTION = 0;
    public static final int MSG_SHOW_IMAGE = 1;
    /**
     * Starts at the intent's "position" extra (see initViews) and is advanced only by
     * MSG_NEXT_ACTION.
     */
    public int actionIndex = 0;
    /**
     * Timer ticks, the page client, the record callback and the video listener all post here, so
     * advancing and dialogs run on the thread that created the activity.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_NEXT_ACTION:
                    // With five actions, finishing index 4 gives actionIndex 5, which equals the
                    // size, so the else branch clears the action and opens the submit dialog.
                    actionIndex++;
                    if (actionIndex < paperModel.getAllAction().size()) {
                        loadCurrentAction();
                    } else {
                        // 所有的动作执行完成
                        currentAction = null;
                        // The submit flow then decides whether to wait for evaluations or post the
                        // answers directly.
                        showSubmitProgressDialog();
                    }
                    break;
                case MSG_SHOW_IMAGE:
                    // The bridge posts the page's JSON under the key "json"; building the dialog
                    // here keeps it off the WebView's JavaScript thread.
                    Bundle bundle = msg.getData();
                    String jsonString = bundle.getString("json");
                    showImagePopup(jsonString);
                    break;
            }
        }
    };

    /**
     * Parses the "imageName" field from the page's JSON; malformed JSON or a missing or empty name
     * shows a toast and no dialog.
     */
    private void showImagePopup(String jsonString) {
        String imagePath = "";
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            imagePath = jsonObject.optString("imageName", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(imagePath)) {
            ToastUtil.show(ListenPaperActivity.this, "加载失败");
            return;
        }
        // A full-screen dialog holding only the image; tapping the image dismisses it.
        final Dialog dialog = new Dialog(this, R.style.imageDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.image_popup_activity, null);
        ImageView ivActivity = (ImageView) view.findViewById(R.id.iv_activity);
        ImageLoader.loadImage(imagePath, ivActivity);
        ivActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
        // The window attributes are changed after show(), stretching the dialog to the screen's
        // full pixel width and height.
        Window dialogWindow = dialog.getWindow();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = dm.heightPixels;
        lp.width = dm.widthPixels;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onBackPressed() {
        // When this check returns true the press is consumed and the activity stays open.
        if (b.e.h_2.f().b()) return;

        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Leaving is refused while a recording or a busy action is under way; otherwise the
        // current action is paused and the warn dialog is shown.
        if (v == titleLeftLayout) {
            if (audioRecorder != null && audioRecorder.isRecording) {
                ToastUtil.show(this, "请等待录音结束，再进行操作");
                return;
            }

            if (currentAction != null) {
                if (currentAction.getActionType() == 2) {
                    // elapsedTime is non-zero only after a synchronized video reports its
                    // duration. For example, a 60000 ms video followed by a 30000 ms countdown
                    // gives 58000 > 30000, so leaving is refused until onComplete or
                    // resetVideoState zeroes elapsedTime.
                    if (elapsedTime - 2000 > recordDuration) {
                        ToastUtil.show(this, "请等待录音结束，再进行操作");
                        return;
                    }
                } else if (currentAction.getActionType() == 4) {
                    if (elapsedTime - 2000 > audioDuration) {
                        ToastUtil.show(this, "请等待录音结束，再进行操作");
                        return;
                    }
                } else if (currentAction.getActionType() == 3) {
                    // A recorded answer cannot be interrupted from here at all.
                    ToastUtil.show(this, "请等待录音结束，再进行操作");
                    return;
                }
            }

            // Pausing first lets the warn dialog's confirm button resume through the same toggles.
            pauseCurrentAction();
            showSubmitWarnDialog();
        } else if (v == playProgress) {
            if (currentAction == null) return;

            if (currentAction.getActionType() == 2) {
                if (elapsedTime - 2000 <= recordDuration) {
                    startRecordTimer();
                }
            } else if (currentAction.getActionType() == 4) {
                if (elapsedTime - 2000 <= audioDuration) {
                    toggleAudioPlayback();
                }
            } else if (currentAction.getActionType() == 5) {
                if (TextUtils.isEmpty(currentAction.getPlayParams())) {
                    toggleVideoPlayback(false);
                } else if (currentAction.getPlayParams().equals("1")) {
                    toggleAudioPlayback();
                } else if (currentAction.getPlayParams().equals("0")) {
                }
            } else if (currentAction.getActionType() == 3 && elapsedTime - 2000 <= playDuration) {
                // startQuestionRecord stops an ongoing recording or starts a new one.
                startQuestionRecord();
            }
        }
    }

    /**
     * Views, the player, the eval listener and the update receiver are set up before the user
     * check, so onDestroy's unregisterReceiver always has a matching registration, even when the
     * activity finishes at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listen_paper);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        self = this;
        context = this;
        answerManager = ProgressStore.getInstance(this);
        initViews();
        audioPlayer = new MediaPlayer();
        evalManager = EvalManager.getInstance(context);
        evalManager.setEvalListener(evalListener);
        registerUpdateReceiver();
        if (UserInfoManager.getInstance().getUserInfo() != null) {
            // Checks the RECORD_AUDIO permission and, once it is held, loads the first action;
            // without the permission, loading waits for the permission result listener.
            cancelTimers();
        } else {
            ToastUtil.show(this, "用户信息有误，请退出重新登录");
            finish();
        }
    }

    /**
     * 展示的html静态页面播放完成
     */
    public class PageLoadClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // initViews loads an empty URL, and this guard keeps that load from advancing the
            // sequence.
            if (TextUtils.isEmpty(url) || url.equals("about:blank")) return;

            // Saved answers are keyed by paper, part, question and task; questions with no stored
            // progress are left as the page shows them.
            if (currentAction != null && currentAction.getQuestionList().size() > 0) {
                answerAction = currentAction;
                for (int i = 0; i < currentAction.getQuestionList().size(); i++) {
                    ListenQuestionItem model = currentAction.getQuestionList().get(i);
                    ProgressItem itemProgress =
                            ProgressStore.getInstance(ListenPaperActivity.this).query(paperId, currentAction.getPartId(), model.getId(), paperModel.getTaskid());

                    if (itemProgress != null) {
                        JsBridge bridge = new JsBridge();
                        // JSONObject.quote turns the saved answer into an escaped JS string
                        // literal, for example A"1 becomes "A\"1", so it can be spliced into the
                        // javascript: URL.
                        bridge.setQuestionUserAnswerValue(itemProgress.getQuestionId(), JSONObject.quote(itemProgress.getUserAnswer()));
                    }
                }

            }
            Message message = new Message();
            message.what = MSG_NEXT_ACTION;
            handler.sendMessage(message);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            // Cancelling refuses the load whenever any certificate error is reported.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            //页面中的超链接加载
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    /**
     * Registered in initViews as "apiEngine"; page scripts call these methods on a WebView thread,
     * so UI work is handed to the handler.
     */
    public class JsBridge {
        @JavascriptInterface
        public void lseShowBigImage(String userParams) {
            Message message = new Message();
            message.what = MSG_SHOW_IMAGE;
            Bundle data = new Bundle();
            data.putString("json", userParams);
            message.setData(data);
            handler.sendMessage(message);
        }

        @JavascriptInterface
        public void lseQuestionUserAnswerUpdate(String userParams) {
            try {
                JSONObject jsonObject = new JSONObject(userParams);
                if (answerAction != null && answerAction.getQuestionList().size() > 0) {
                    long questionId = jsonObject.optLong("questionId");
                    String stringValue = jsonObject.optString("userAnswer", "");
                    boolean isCorrect = jsonObject.optBoolean("isCorrect", false);
                    // A default of -1 marks a missing userScore, so the fallback below can tell it
                    // apart from a real score of 0.
                    double finalScore = jsonObject.optDouble("userScore", -1);
                    // 根据questionId查找题目的满分、正确答案
                    for (int i = 0; i < answerAction.getQuestionList().size(); i++) {
                        ListenQuestionItem model = answerAction.getQuestionList().get(i);
                        if (model.getId() == questionId) {
                            // onCreate finishes when no user info exists, so a user is expected
                            // here.
                            UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
                            ProgressItem itemProgress = new ProgressItem();
                            itemProgress.setUsername(userInfo.getUsername());
                            itemProgress.setPaperId((long) paperId);
                            itemProgress.setPartId(answerAction.getPartId());
                            itemProgress.setAllScore(model.getScore());
                            itemProgress.setAnswer(model.getAnswer());
                            itemProgress.setQuestionId(model.getId());
                            // The page's userScore wins when it is 0 or more. Otherwise isCorrect
                            // decides, so a missing userScore on a correct 5-point question stores
                            // 5, and on a wrong one stores 0.
                            itemProgress.setScore(finalScore >= 0 ? finalScore : (isCorrect ? model.getScore() : 0));
                            itemProgress.setUserAnswer(stringValue);
                            itemProgress.setLocalAudio("");
                            itemProgress.setWebRecordAudio("");
                            itemProgress.setTaskId(answerAction.getTaskId());
                            ProgressStore.getInstance(ListenPaperActivity.this).save(itemProgress);
                            // Question ids are treated as unique within the action; only the first
                            // match is saved.
                            break;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void setQuestionUserAnswerValue(long questionId, String userAnswer) {
            // userAnswer is inserted verbatim, so callers must pass an already quoted JS literal,
            // as onPageFinished does.
            webView.loadUrl("javascript:setQuestionUserAnswerValue(" + questionId + "," + userAnswer + ")");
        }
    }

    /**
     * Length in ms of the file last prepared by toggleAudioPlayback.
     */
    public int audioDuration;
    /**
     * True means the next play loads the file from the start; false means the player is paused or
     * playing and the next play resumes.
     */
    public boolean audioFresh = true;
    /**
     * Counts 100 ms ticks of the audio timer and restarts at 0 on each fresh load.
     */
    public int audioPosition;
    /**
     * Timestamps used by registerTimingReceiver; it holds at most one entry between calls.
     */
    public List<Long> clickTimes = new ArrayList<>();
    public long actionId;
    /**
     * Set by onPrepared for non-synchronized video and compared against the timer's position.
     */
    public long videoDuration;
    /**
     * Holds a synchronized video's duration until completion or resetVideoState clears it; the
     * back checks subtract a 2000 ms allowance from it.
     */
    public long elapsedTime;

    // 手机录音计时
    public int recordDuration;
    /**
     * The type-2 countdown uses recordDuration as its length in ms, recording as its running flag,
     * and recordElapsed as its tick counter.
     */
    public int recordElapsed;
    public boolean recording = false;
    /**
     * playDuration and playElapsed belong to the type-3 recording countdown started by
     * startPlayTimer.
     */
    public int playDuration; // 试题需要的播放时间
    public int playElapsed;
    /**
     * Shows the rationale dialog when the audio permission request needs one; the confirm button
     * calls request.a(), and the refuse button cancels the request and closes the activity.
     */
    public m permissionRationaleListener = new m() {
        @Override
        public void a(int requestCode, final k request) {
            b.i.a.a_2.a(ListenPaperActivity.this)
                    .setTitle("温馨提醒")
                    .a("请您开启录音权限，否则无法正常使用评测功能！")
                    .b("好，开启", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            request.a();
                        }
                    })
                    .c("残忍拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            request.cancel();
                            finish();
                        }
                    })
                    .show();
        }
    };

    /**
     * Request code 100 matches the request made in cancelTimers; on success the recorder is
     * fetched and the current action loads. Any other code is ignored.
     */
    public f_2 permissionResultListener = new f_2() {
        @Override
        public void a(int requestCode, List<String> denied) {
            switch (requestCode) {
                case 100:
                    ToastUtil.show(ListenPaperActivity.this, "权限开启成功");
                    audioRecorder = AudioRecorder.getInstance();
                    loadCurrentAction();
                    break;
            }
        }

        // Called with the denied permissions; it either shows a settings dialog whose cancel
        // button closes the activity, or closes the activity when RECORD_AUDIO is still not held.
        @Override
        public void b(int requestCode, List<String> denied) {
            // 用户曾勾选了不再提醒。
            if (b.i.b.a_2.a(ListenPaperActivity.this, denied)) {
                b.i.b.a_2.a(ListenPaperActivity.this, 100)
                        .c("温馨提醒")
                        .a("请您到设置页面开启录音权限，否则无法正常使用评测功能！")
                        .b("好，去设置")
                        .a("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .a();
            } else if (!b.i.b.a_2.a(ListenPaperActivity.this, new String[]{Manifest.permission.RECORD_AUDIO})) { // 没有勾选不再提醒
                finish();
            }
        }
    };
    /**
     * recordFilePath is the local file of the current type-3 recording, and aliyunFilePath is a
     * key of the form paperId_questionId; both are copied onto the action before it is queued for
     * evaluation.
     */
    public String recordFilePath = "";
    public String aliyunFilePath = "";
    /**
     * Filled from the intent's "come" extra by getLessonInfo.
     */
    public String comeFrom;
    /**
     * Both are created by showSubmitProgressDialog; hideSubmitDialog and the progress updates use
     * them, so that dialog must be shown first.
     */
    public Dialog progressDialog;
    public ProgressBar submitProgress;
    /**
     * While true, a video that completes advances the sequence; playVideoWithVolume sets it false
     * after starting, so muted or synchronized videos advance from onPrepared instead.
     */
    public boolean videoPending = true;
    // 针对于HAS_QUESTION试题拿到数据并提交做准备
    public double totalScore = 0;
    public double totalAllScore = 0;
    /**
     * Reacts to the video player; currentAction must be set when these callbacks arrive.
     */
    public PlayerEventListener videoEventListener = new PlayerEventListener() {
        @Override
        public void onPrepared(long progress) {
            if (currentAction.getActionType() == 5) {
                if (TextUtils.isEmpty(currentAction.getPlayParams())) {
                    // A synchronized value of 0 means the user watches with the progress button,
                    // so the bar is scaled to the duration. A value of 1 records the duration and
                    // advances at once while the video keeps playing.
                    if (currentAction.getSynchro() == 0) {
                        videoDuration = videoPlayer.getDuration();
                        playProgress.setMax((int) videoDuration);
                        playProgress.setProgress(0);
                    } else if (currentAction.getSynchro() == 1) {
                        elapsedTime = videoPlayer.getDuration();
                        Message message = new Message();
                        message.what = MSG_NEXT_ACTION;
                        handler.sendMessage(message);
                    }
                } else {
                    // Muted video (play parameter "0") also advances as soon as it is prepared.
                    if (currentAction.getPlayParams().equals("0")) {
                        elapsedTime = videoPlayer.getDuration();
                        Message message = new Message();
                        message.what = MSG_NEXT_ACTION;
                        handler.sendMessage(message);
                    }
                }
            }
        }

        @Override
        public void onBufferingUpdate(int percent) {
        }

        @Override
        public void onComplete(boolean autoCompletion) {
            // Only natural completion counts; clearing elapsedTime lifts the back-key lock set by
            // synchronized video.
            if (autoCompletion) {
                elapsedTime = 0;
                if (videoPending)
                {
                    Message message = new Message();
                    message.what = MSG_NEXT_ACTION;
                    handler.sendMessage(message);
                }

            }
        }
    };
    // 处理录音
    public EvalManager evalManager;
    /**
     * Obtained only after RECORD_AUDIO is granted, so it stays null until then; onDestroy stops it
     * and clears the field.
     */
    public AudioRecorder audioRecorder; // 录播放服务
    /**
     * True starts a new type-2 countdown; false resumes it from the bar's current progress.
     */
    public boolean recordFresh = true;
    /**
     * Recorded buffers are not used here; only the finish callback matters.
     */
    public AudioRecorder.DataCallback recordCallback = new AudioRecorder.DataCallback() {
        @Override
        public void run(byte[] buffer, int readSize) {
        }
    };
    /**
     * Handles the submit response. Code 0 means success; any other code shows the server's "msg"
     * text and hides the progress dialog so the user can retry.
     */
    public ApiCallbacks.ApiCallback submitCallback = new ApiCallbacks.ApiCallback() {
        @Override
        public void onSuccess(String result) {
            try {
                JSONObject object = new JSONObject(result);
                int code = object.optInt("code", -1);
                if (code == 0) {
                    LoadingDialog.getInstance().dismiss();
                    // This activity's own updateReceiver also gets this broadcast and calls
                    // finish.
                    sendBroadcastAction("UPDATE_LESSON");
                    // Stored answers for this paper and task are removed only after the server
                    // accepts them.
                    answerManager.deleteProgress(paperModel.getId(), paperModel.getTaskid());
                    ToastUtil.show(self, "提交成功");
                    JSONObject dataObject = object.optJSONObject("data");
                    // The result screen gets the server's resultId plus the paper's title, id and
                    // lesson id.
                    Intent intent = new Intent(self, ListenResultActivityNew.class);
                    intent.putExtra("resultId", dataObject.optLong("resultId"));
                    intent.putExtra("title", paperModel.getName());
                    intent.putExtra("paperId", paperModel.getId());
                    intent.putExtra("lessonId", paperModel.getLessonId());
                    startActivity(intent);
                    finish();
                    if (evalManager != null) {
                        evalManager.release();
                    }
                } else {
                    LoadingDialog.getInstance().dismiss();
                    String message = object.optString("msg", "提交失败");
                    ToastUtil.show(self, message);
                    hideSubmitDialog();
                }
            } catch (JSONException e) {
                // A response that is not valid JSON only dismisses the loading dialog.
                LoadingDialog.getInstance().dismiss();
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Exception exp) {
            // Network failure closes both dialogs, and evaluating is cleared through
            // hideSubmitDialog.
            LoadingDialog.getInstance().dismiss();
            hideSubmitDialog();
            ToastUtil.show(self, "请检查网络服务");
        }
    };

    @Override
    public String getLessonInfo() {
        // Reads the "come" extra on every call and caches it in comeFrom.
        this.comeFrom = getIntent().getStringExtra("come");
        return comeFrom;
    }

    /**
     * Toggles the type-3 recording. A second call while recording stops it through
     * resetVideoState; otherwise a new file is recorded and the countdown starts.
     */
    private void startQuestionRecord() {
        if (audioRecorder.isRecording) {
            resetVideoState();
        } else {
            // Only the first question of the action is recorded, so the action needs at least one
            // question or get(0) throws. For example, paper 12, part 3 and question 45 give the
            // key "12_45" and a path built from "12_3".
            recordFilePath =
                    PathManager.getRecordFilePath(paperId + "_" + currentAction.getPartId(), currentAction.getQuestionList().get(0).getId());
            aliyunFilePath = paperId + "_" + currentAction.getQuestionList().get(0).getId();
            // questionCallback runs when the recorder reports the recording finished.
            audioRecorder.start(recordFilePath, recordCallback, questionCallback);
            startPlayTimer();
        }
    }

    /**
     * Ignored unless evaluating is set. A positive progress refreshes the bar; a value of zero or
     * below ends the run, and the paper is submitted only when no task is left pending.
     */
    public EvalProgressListener evalListener = new EvalProgressListener() {
        @Override
        public void onEvalProgress(final int progress) {
            if (evaluating) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progress > 0) {
                            updateEvalProgress();
                        } else {
                            if (evalManager.getPendingTasks().size() > 0) {
                                evaluating = false;
                                hideSubmitDialog();
                                ToastUtil.show(self, "部分试题没有评测成功，请检测网络后，重新提交");
                            } else {
                                // 本次学习任务的所有语音提交成功以后，才提交结果
                                submitPaper();
                            }
                        }
                    }
                });
            }
        }
    };

    /**
     * Saves a placeholder row for the recorded question with score -2.0 and no answer text,
     * attaches the files, queues evaluation in the paper's submit mode, and advances in all cases;
     * nothing happens once the activity is finishing.
     */
    public RecordFinishCallback questionCallback = new RecordFinishCallback() {
        @Override
        public void onRecordFinish() {
            if (!self.isFinishing()) {
                if (currentAction.getQuestionList().size() > 0) {

                    // 将录音存入sqlite
                    UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
                    ProgressItem itemProgress = new ProgressItem();
                    itemProgress.setUsername(userInfo.getUsername());
                    itemProgress.setPaperId((long) paperId);
                    itemProgress.setPartId(currentAction.getPartId());
                    itemProgress.setQuestionId(currentAction.getQuestionList().get(0).getId());
                    itemProgress.setTaskId(currentAction.getTaskId());
                    itemProgress.setScore(-2.0);
                    ProgressStore.getInstance(context).save(itemProgress);

                    currentAction.setRecordFile(recordFilePath);
                    currentAction.setAlyunFile(aliyunFilePath);
                    currentAction.setPaperId(paperId);
                    evalManager.addEvalTask(currentAction, paperModel.getSubmitEvalMode());
                }

                Message message = new Message();
                message.what = MSG_NEXT_ACTION;
                handler.sendMessage(message);
            }
        }
    };

    /**
     * Without RECORD_AUDIO, it starts a request with code 100 and returns, and loading resumes in
     * permissionResultListener. With the permission, it fetches the recorder and loads the action
     * directly.
     */
    private void cancelTimers() {
        if(!b.i.b.a_2.a(this, new String[]{Manifest.permission.RECORD_AUDIO})){
            b.i.b.a_2.a(this)
                    .a(100)
                    .a(permissionRationaleListener)
                    .a(new String[]{Manifest.permission.RECORD_AUDIO})
                    .a();
            return;
        }

        audioRecorder = AudioRecorder.getInstance();
        this.loadCurrentAction();
    }

    /**
     * 重新适配WebViewz中的图片，防止显示不完全的问题
     */
    private void scaleImagesInWebView() {
        // 获取webView中所有的图片
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                " {" +
                "var img = objs[i];   " +
                "    img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    /**
     * Reads the start index and the shared paper, binds the views, and configures the WebView and
     * video player. The (int) cast on the paper id keeps only the low 32 bits of larger ids.
     */
    private void initViews() {
        actionIndex = getIntent().getIntExtra("position", 0);
        paperModel = ListenPaperModel.getInstance();
        paperId = (int) paperModel.getId();

        titleLeftLayout = (LinearLayout) findViewById(R.id.title_left_layout);
        webView = (NoScrollWebView) this.findViewById(R.id.webView);
        playProgress = (CircleProgressBar) this.findViewById(R.id.play_cp);
        playHintText = (TextView) this.findViewById(R.id.play_tx);
        videoPlayer = (NiceVideoPlayer) findViewById(R.id.mn_videoplayer);

        webView.requestFocus();
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // Removes interfaces that some WebView versions register on their own, so page scripts are
        // left with apiEngine as the added bridge.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        ProgressBar progressBar = ToastUtil.createProgressBar((Context) self);
        webView.addView(progressBar);

        WebViewHelper.initWebView(this, webView, null, new PageLoadClient());

        //5.0以上混合内容用兼容模式：不加载不安全的脚本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Appends a fixed token to the default user agent so page requests can be told apart.
        String userAgent = webView.getSettings().getUserAgentString() + " kouyuyi_android";
        webView.getSettings().setUserAgentString(userAgent);

        webView.addJavascriptInterface(new JsBridge(), "apiEngine");
        // This empty load is skipped by onPageFinished, so it does not advance the sequence.
        webView.loadUrl("");

        titleLeftLayout.setOnClickListener(this);
        // The bar starts disabled and has no click listener set here; taps are handled through the
        // title area and the dialogs.
        playProgress.setEnabled(false);
        videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
        videoController = new MyVideoPlayerController(this);
        videoController.setSeekBarEnabled();
        videoController.setOntouchEnabled();
        videoController.setStartEnable();
        videoController.setVideoEventListener(videoEventListener);
        videoPlayer.a(false);
        videoPlayer.setController(videoController);


        // The player's width comes from b.e.f_2.c(this), and its height is 9/16 of that with
        // integer division, so 1080 gives 607.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
        layoutParams.width = b.e.f_2.c(this);
        layoutParams.height = b.e.f_2.c(this) * 9 / 16;
        videoPlayer.setLayoutParams(layoutParams);
    }

    /**
     * 播放audio
     */
    private void toggleAudioPlayback() {
        if (registerTimingReceiver()) return;

        restartTimers();
        String rootDir = PathManager.getPaperDir(paperId);
        String videoUrl = rootDir + currentAction.getFineNameMp3();

        try {
            File jpathFile = new File(videoUrl);
            if (jpathFile.exists()) {
                if (audioPlayer.isPlaying()) {
                    // Pausing broadcasts "timing_start" and playing broadcasts "timing_stop"; the
                    // same pairing is used by every countdown in this class.
                    sendBroadcastAction("timing_start");
                    audioPlayer.pause();
                    audioFresh = false;
                    playProgress.setSelected(false);
                } else {
                    sendBroadcastAction("timing_stop");
                    // A fresh play prepares the file synchronously and reads its duration; a
                    // resume just restarts the paused player, keeping the bar's progress.
                    if (audioFresh) {
                        audioPlayer.reset();
                        audioPlayer.setDataSource(videoUrl);
                        audioPlayer.prepare();
                        audioPlayer.start();
                        audioDuration = audioPlayer.getDuration();
                        playProgress.setSelected(true);
                        playProgress.setMax((int) (audioDuration));
                        playProgress.setProgress(0);
                        audioPosition = 0;
                    } else {
                        audioPlayer.start();
                        playProgress.setSelected(true);
                    }

                    audioFresh = false;
                    audioPlayer.setVolume(1.0f, 1.0f);

                    // The completion listener is the only path that advances after audio, so it
                    // resets the fresh flag and the bar before posting.
                    audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            sendBroadcastAction("timing_start");
                            audioFresh = true;
                            playProgress.setSelected(false);
                            playProgress.setProgress(0);
                            restartTimers();

                            Message message = new Message();
                            message.what = MSG_NEXT_ACTION;
                            handler.sendMessage(message);
                        }
                    });
                    // Ticks every 100 ms. A 12000 ms file takes about 120 ticks, each adding 100
                    // to the bar, while the hint shows duration minus the player's real position.
                    timer3 = new Timer();
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                /**
                                 * 重写Runnable的run方法，在这个方法里更新UI
                                 */
                                @Override
                                public void run() {
                                    audioPosition += 100;
                                    // Reaching the duration only stops the timer; advancing is
                                    // left to the completion listener.
                                    if (audioPlayer.getCurrentPosition() >= audioDuration) {
                                        audioFresh = true;
                                        playProgress.setSelected(false);
                                        playProgress.setProgress(0);
                                        restartTimers();
                                        // 播放结束后，timer3和timerTask要销毁
                                    } else {
                                        float playTime = playProgress.getProgress();
                                        playProgress.setProgress(playTime + 100);
                                        int leftTime = audioPlayer.getDuration() - audioPlayer.getCurrentPosition();
                                        String text = currentAction.getPlayHint() + " " + b.e.f_2.a(leftTime);
                                        playHintText.setText(text);
                                    }
                                }
                            });
                        }
                    };
                    // 定义计时器任务，然后安排好计时器任务的执行时间
                    timer3.schedule(timerTask, 0, 100);
                }
            } else {
                ToastUtil.show(ListenPaperActivity.this, "没有可供播放音频");
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Paired with unregisterReceiver in onDestroy.
     */
    private void registerUpdateReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("UPDATE_LESSON");
        registerReceiver(updateReceiver, intentFilter);
    }

    private void hideSubmitDialog() {
        // evaluating is cleared first, so late evaluation callbacks are ignored; the dismiss runs
        // on the UI thread because callers include background callbacks.
        evaluating = false;
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Integer percent of finished evaluation tasks: 3 done out of 7 gives 300 / 7 = 42. With no
     * manager or no tasks, it shows 100.
     */
    private void updateEvalProgress() {
        int progress;
        if (evalManager != null && evalManager.getTotalCount() > 0) {
            progress = evalManager.getFinishedCount() * 100 / evalManager.getTotalCount();
        } else {
            progress = 100;
        }
        submitProgress.setProgress(progress);
    }

    private void resetEvalProgress() {
        submitProgress.setProgress(0);
    }

    /**
     * Non-cancelable dialog at 90% of the screen width. The sure button resumes the paused action
     * through its toggle (the fresh flags are false after pauseCurrentAction, so play continues),
     * and the cancel button goes straight to submitting.
     */
    private void showSubmitWarnDialog() {
        final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_exam_warn, null);
        TextView tvCancle = (TextView) view.findViewById(R.id.tv_cancle);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if (currentAction == null) {
                    return;
                }

                if (currentAction.getActionType() == 2) {
                    startRecordTimer();
                } else if (currentAction.getActionType() == 4) {
                    toggleAudioPlayback();
                } else if (currentAction.getActionType() == 5) {
                    if (TextUtils.isEmpty(currentAction.getPlayParams())) {
                        toggleVideoPlayback(false);
                    } else if (currentAction.getPlayParams().equals("1")) {
                        toggleAudioPlayback();
                    } else if (currentAction.getPlayParams().equals("0")) {
                    }
                }
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // 完成试卷
                showSubmitProgressDialog();
            }
        });
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = (int) (dm.widthPixels * 0.9);
        dialogWindow.setAttributes(lp);
        dialog.setCancelable(false);
        dialog.show();


    }

    /**
     * Shows a 75dp progress bar docked at the bottom, then decides on a background thread: if
     * evaluation is already running it only sets evaluating so the listener submits at the end;
     * pending tasks are restarted with the bar at 0; with nothing pending it submits at once.
     */
    private void showSubmitProgressDialog() {
        progressDialog = new Dialog(this, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_progress, null);
        submitProgress = (ProgressBar) view.findViewById(R.id.tv_submit);
        submitProgress.setMax(100);
        // Called before the dialog is shown, so an empty task list displays 100.
        updateEvalProgress();
        progressDialog.setContentView(view);
        progressDialog.show();

        Window window = progressDialog.getWindow();
        //设置弹出位置
        window.setGravity(Gravity.BOTTOM);

        //获取当前Activity的大小
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ScreenUtils.dp2px(context, 75);
        lp.width = dm.widthPixels * 1;
        window.setAttributes(lp);
        progressDialog.setCancelable(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendBroadcastAction("timing_stop");
                if (evalManager.isRunning()) {
                    // 显示进度条正在提交试卷
                    evaluating = true;
                } else {
                    if (evalManager.getPendingTasks().size() > 0) {
                        // 没录音提交
                        resetEvalProgress();
                        evaluating = true;
                        evalManager.startEval(paperModel.getSubmitEvalMode());
                    } else {
                        // 提交试卷
                        submitPaper();
                    }
                }
            }
        }).start();
    }

    /**
     * Gates evalListener; it is set when submitting waits on evaluation and cleared by
     * hideSubmitDialog.
     */
    public boolean evaluating = false;

    /**
     * Pauses whatever is running and marks it for resume, so the next toggle continues rather than
     * restarts. It broadcasts "timing_start" even when no action is current, and leaves type 3 and
     * muted video untouched.
     */
    private void pauseCurrentAction() {
        sendBroadcastAction("timing_start");
        if (currentAction == null) return;

        if (currentAction.getActionType() == 2) {
            if (recording) {
                restartTimers();
                playProgress.setSelected(false);
                recording = false;
                recordFresh = false;
            }
        } else if (currentAction.getActionType() == 4) {
            if (audioPlayer.isPlaying()) {
                restartTimers();
                audioPlayer.pause();
                audioFresh = false;
                playProgress.setSelected(false);
            }
        } else if (currentAction.getActionType() == 5) {
            if (TextUtils.isEmpty(currentAction.getPlayParams())) {
                if (videoPlayer.isPlaying()) {
                    restartTimers();
                    playProgress.setSelected(false);
                    videoPlayer.pause();
                }
            } else if (currentAction.getPlayParams().equals("1")) {
                if (audioPlayer.isPlaying()) {
                    restartTimers();
                    audioPlayer.pause();
                    audioFresh = false;
                    playProgress.setSelected(false);
                }
            }
        }
    }

    /**
     * 提交整套试卷给网站服务器
     */
    private void submitPaper() {
        sendBroadcastAction("timing_start");
        totalScore = 0;
        totalAllScore = 0;
        JSONArray answers = new JSONArray();

        try {
            for (int i = 0; i < paperModel.getListenPartModelList().size(); i++) {
                ListenPartModel partModel = paperModel.getListenPartModelList().get(i);
                // 数据出来了，准备提交给后台
                JSONObject object = new JSONObject();
                JSONArray questionArr = new JSONArray();
                JSONArray labelArr = new JSONArray();
                List<ListenActionItem> allActions = partModel.getListenActionItemList();
                // 整个part中所有的action
                double score = 0, allScore = 0;
                for (int j = 0; j < allActions.size(); j++) {
                    ListenActionItem model = allActions.get(j);
                    // Questions with stored progress use its scores and answers, and the rest are
                    // sent with score 0 and empty answers. For example, questions worth 5 and 10
                    // with only the first saved at 4 give a part allScore of 15 and a score of 4.
                    if (model.getQuestionList().size() > 0) {
                        for (int k = 0; k < model.getQuestionList().size(); k++) {
                            ListenQuestionItem questionItem = model.getQuestionList().get(k);
                            allScore += questionItem.getScore();
                            ProgressItem itemProgress =
                                    answerManager.query(paperModel.getId(), partModel.getId(), questionItem.getId(), paperModel.getTaskid());

                            JSONObject questionObject;
                            if (itemProgress != null) {
                                questionObject = new JSONObject();
                                // Stored scores are added as saved, including the -2.0 written for
                                // a recorded question.
                                score += itemProgress.getScore();
                                questionObject.put("allScore", ScoreFormat.format(itemProgress.getAllScore() * 1.0));
                                questionObject.put("answer", itemProgress.getAnswer());
                                questionObject.put("questionId", itemProgress.getQuestionId());
                                questionObject.put("score", ScoreFormat.format(itemProgress.getScore() * 1.0));
                                questionObject.put("userAnswer", itemProgress.getUserAnswer());
                                questionObject.put("webRecordAudio", itemProgress.getWebRecordAudio());
                                questionArr.put(questionObject);
                            } else {
                                questionObject = new JSONObject();
                                questionObject.put("allScore", ScoreFormat.format(questionItem.getScore() * 1.0));
                                questionObject.put("answer", questionItem.getAnswer());
                                questionObject.put("questionId", questionItem.getId());
                                questionObject.put("score", 0);
                                questionObject.put("userAnswer", "");
                                questionObject.put("webRecordAudio", "");
                                questionArr.put(questionObject);
                            }
                        }
                    }
                }

                // One label per action from getActionItemList6HasQuestion; queryScore at index k
                // returns the score at position 0 and the full score at position 1.
                List<ListenActionItem> hasLabel = partModel.getActionItemList6HasQuestion();
                for (int k = 0; k < hasLabel.size(); k++) {
                    JSONObject labelObject = new JSONObject();
                    List<Double> labelList = partModel.queryScore(context, paperModel.getId(), k, paperModel.getTaskid());
                    double labelScore = labelList.get(0);
                    double labelAllScore = labelList.get(1);
                    labelObject.put("labelName", hasLabel.get(k).getPlayHint());
                    labelObject.put("score", ScoreFormat.format(labelScore * 1.0));
                    labelObject.put("allScore", ScoreFormat.format(labelAllScore * 1.0));
                    labelObject.put("questionId", partModel.queryQuestionId(k));
                    labelArr.put(labelObject);
                }
                // 放入object中
                object.put("partName", partModel.getName());
                object.put("partId", partModel.getId());
                object.put("allScore", allScore * 1.0);
                object.put("score", score * 1.0);
                object.put("questionList", questionArr);
                object.put("labelList", labelArr);
                answers.put(object);
                totalScore += score;
                totalAllScore += allScore;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The answers go out as one JSON string, and the reply is handled by submitCallback.
        ApiClient.submitListenPaper(paperModel.getLessonId(), paperModel.getId(), answers.toString(), submitCallback);
    }

    /**
     * Stops playback, cancels timers, destroys the WebView, stops the recorder and unregisters the
     * receiver added in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();

        videoPlayer.pause();
        b.e.h_2.f().c();

        // audioFresh is false only after the player has been started and has not completed, when
        // pause() is valid for MediaPlayer.
        if(!audioFresh) {
            audioPlayer.pause();
        }

        this.restartTimers();
        webView.destroy();
        if (evalManager != null) {
            evalManager.setEvalListener(evalListener);
        }

        if (audioRecorder != null) {
            audioRecorder.stop();
            audioRecorder = null;
        }
        unregisterReceiver(updateReceiver);
    }

    /**
     * The back key gets the same busy checks as the title area and is always consumed; other keys
     * fall through to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 完成试卷
            if (audioRecorder != null && audioRecorder.isRecording ) {
                ToastUtil.show(this, "请等待录音结束，再进行操作");
                return true;
            }

            if (currentAction != null) {

                if(currentAction.getActionType() == 2)
                {
                    if (elapsedTime - 2000 > recordDuration) {
                        ToastUtil.show(this, "请等待录音结束，再进行操作");
                        return true;
                    }
                }else if(currentAction.getActionType() == 4)
                {
                    if (elapsedTime - 2000 > audioDuration) {
                        ToastUtil.show(this, "请等待录音结束，再进行操作");
                        return true;
                    }
                }else if(currentAction.getActionType() == 3)
                {
                    ToastUtil.show(this, "请等待录音结束，再进行操作");
                    return true;
                }
            }

            pauseCurrentAction();
            showSubmitWarnDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to the permission helper, which calls permissionResultListener.
        b.i.b.a_2.a(requestCode, permissions, grantResults, permissionResultListener);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Ends a type-3 recording: it stops the recorder, zeroes elapsedTime and the play counter,
     * clears the bar and hint, and cancels the timer. audioRecorder must be non-null.
     */
    private void resetVideoState() {
        sendBroadcastAction("timing_start");

        if (videoPlayer != null) {
            videoPlayer.pause();
        }

        this.elapsedTime = 0;
        audioRecorder.stop();
        playElapsed = 0;
        playProgress.setSelected(false);
        playProgress.setProgress(0);
        playHintText.setText("");
        this.restartTimers();
    }

    /**
     * Counts down the recording time of a type-3 action; it does not cancel an existing timer
     * first. The cast applies to getPlayTime() before the multiply, so a play time of 20 gives
     * 20000 ms, or about 200 ticks.
     */
    private void startPlayTimer() {
        sendBroadcastAction("timing_stop");
        playDuration = (int) currentAction.getPlayTime() * 1000;
        playProgress.setSelected(true);
        playProgress.setMax((int) (playDuration));
        playElapsed = 0;
        playProgress.setProgress((int) playElapsed);
        timer3 = new Timer();

        String text = currentAction.getPlayHint() + " " + b.e.f_2.a(playDuration);
        playHintText.setText(text);
        // 定时器
        timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        playElapsed = playElapsed + 100;
                        // Once the bar reaches the play time, the recording is stopped and the
                        // timer cancelled.
                        if (playProgress.getProgress() >= currentAction.getPlayTime() * 1000L) {
                            resetVideoState();
                        } else {
                            // resetVideoState clears the hint, so a tick already posted before the
                            // reset finds it empty and changes nothing.
                            if (!TextUtils.isEmpty(playHintText.getText().toString())) {
                                float playTime = playProgress.getProgress();
                                playProgress.setProgress(playTime + 100);
                                int leftTime = playDuration - (int) playProgress.getProgress();
                                String text = currentAction.getPlayHint() + " " + b.e.f_2.a(leftTime);
                                playHintText.setText(text);
                            }
                        }
                    }
                });
            }
        };
        // 定义计时器任务，然后安排好计时器任务的执行时间
        timer3.schedule(timerTask, 0, 100);
    }

    /**
     * Closes this screen whenever an UPDATE_LESSON broadcast arrives, including the one this
     * activity sends after a successful submit.
     */
    public BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("UPDATE_LESSON")) {
                finish();
            }
        }
    };

    // 500毫秒内连续两次调用时返回true，用于防止重复点击
    public synchronized boolean registerTimingReceiver() {
        // Calls at 1000 ms and 1300 ms are 300 apart, so the second returns true and the list is
        // cleared. Calls at 1000 ms and 1700 ms drop the older entry and return false. A first
        // call always returns false.
        clickTimes.add(SystemClock.uptimeMillis());
        if (clickTimes.size() == 2) {
            if (clickTimes.get(clickTimes.size() - 1) - clickTimes.get(0) < 500) {
                clickTimes.clear();
                return true;
            } else {
                clickTimes.remove(0);
                return false;
            }
        }

        return false;
    }

    /**
     * Runs the type-2 countdown, which only times the action and records no audio. A call while
     * running pauses it; a fresh start sets the length from the play time, and a resume continues
     * from the bar's progress. A rapid second call is dropped.
     */
    private void startRecordTimer() {
        if (registerTimingReceiver()) return;

        if (recording) {
            sendBroadcastAction("timing_start");
            restartTimers();
            playProgress.setSelected(false);
            recording = false;
            recordFresh = false;
        } else {
            sendBroadcastAction("timing_stop");
            if (recordFresh) {
                recordDuration = (int) currentAction.getPlayTime() * 1000;
                playProgress.setSelected(true);
                playProgress.setMax((int) (recordDuration));
                playProgress.setProgress((int) 0);
                recordElapsed = 0;
            } else {
                // Resuming from a bar at 12000 of 30000 ms leaves about 180 ticks.
                recordElapsed = (int) playProgress.getProgress();
                playProgress.setSelected(true);
            }
            recording = true;
            recordFresh = false;
            timer3 = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            recordElapsed = recordElapsed + 100;
                            // When the countdown ends, the state is reset so the next type-2
                            // action starts fresh, and then the sequence advances.
                            if (playProgress.getProgress() >= recordDuration) {
                                sendBroadcastAction("timing_start");
                                // 计时结束
                                recordFresh = true;
                                recording = false;
                                playProgress.setSelected(false);
                                playProgress.setProgress(0);
                                restartTimers();

                                Message message = new Message();
                                message.what = MSG_NEXT_ACTION;
                                handler.sendMessage(message);
                            } else {
                                float playTime = playProgress.getProgress();
                                playProgress.setProgress(playTime + 100);
                                int leftTime = recordDuration - (int) playProgress.getProgress();
                                String text = currentAction.getPlayHint() + " " + b.e.f_2.a(leftTime);
                                playHintText.setText(text);
                            }
                        }
                    });
                }
            };
            // 定义计时器任务，然后安排好计时器任务的执行时间
            timer3.schedule(timerTask, 0, 100);
        }
    }

    /**
     * Fails and closes when actionIndex is past the end, otherwise dispatches on the action type.
     * For a type value with no branch, nothing runs and no advance is posted.
     */
    private void loadCurrentAction() {
        if (paperModel != null && paperModel.getAllAction().size() <= actionIndex) {
            ToastUtil.show(this, "资源有误，请重新获取");
            finish();
            return;
        }
        currentAction = paperModel.getAllAction().get(actionIndex);

        if (currentAction.getActionType() == 6) {
            // A type-6 action only records its id and moves straight on.
            actionId = currentAction.getId();
            Message message = new Message();
            message.what = MSG_NEXT_ACTION;
            handler.sendMessage(message);
        } else if (currentAction.getActionType() == 1) {
            videoPlayer.setVisibility(View.INVISIBLE);
            webView.setVisibility(View.VISIBLE);
            String rootDir = "file://" + PathManager.getPaperDir(paperId);
            String fileName = rootDir + currentAction.getFileName();
            webView.loadUrl(fileName);
        } else if (currentAction.getActionType() == 4) {
            toggleAudioPlayback();
        } else if (currentAction.getActionType() == 5) {
            if (TextUtils.isEmpty(currentAction.getPlayParams())) {
                if (currentAction.getSynchro() == 0) {
                    videoPlayer.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.INVISIBLE);
                    toggleVideoPlayback(true);
                } else {
                    // 在后台开启视频播放计数器
                    videoPlayer.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.INVISIBLE);
                    syncAction = currentAction;
                    // Synchronized video plays at full volume and advances from onPrepared, not
                    // from completion.
                    playVideoWithVolume(1);
                }
            } else if (currentAction.getPlayParams().equals("0")) {
                videoPlayer.setVisibility(View.VISIBLE);
                webView.setVisibility(View.INVISIBLE);
                // 并且声音调整为0
                syncAction = currentAction;
                playVideoWithVolume(0);
            } else if (currentAction.getPlayParams().equals("1")) {
                // 播放音频
                videoPlayer.setVisibility(View.INVISIBLE);
                toggleAudioPlayback();
            }
        } else if (currentAction.getActionType() == 2) {

            startRecordTimer();
        } else if (currentAction.getActionType() == 3) {
            startQuestionRecord();
        }
    }

    /**
     * Restarts the player on the action's file at the given volume. Clearing videoPending after
     * start stops onComplete from advancing, since onPrepared already did.
     */
    private void playVideoWithVolume(int volume) {
        videoPending = true;
        videoPlayer.release();

        String rootDir = PathManager.getPaperDir(paperId);
        String videoUrl = rootDir + currentAction.getFineNameMp3();
        videoPlayer.a(videoUrl, null);
        videoPlayer.start();
        videoPending = false;

        IMediaPlayer mediaPlayer = videoPlayer.getMediaPlayer();
        mediaPlayer.setVolume(volume, volume);
    }

    /**
     * Plays or pauses the action's video. isRelease is true on first load, so the player starts
     * clean; resuming from the progress button passes false. videoPending is set so natural
     * completion advances the sequence.
     */
    private void toggleVideoPlayback(final boolean isRelease) {

        if (registerTimingReceiver()) return;

        videoPending = true;
        restartTimers();
        if (videoPlayer.isPlaying()) {
            playProgress.setSelected(false);
            videoPlayer.pause();
        } else {
            if (isRelease) {
                videoPlayer.release();
            }
            String rootDir = PathManager.getPaperDir(paperId);
            String videoUrl = rootDir + currentAction.getFineNameMp3();
            videoPlayer.a(videoUrl, null);

            if (videoPlayer.getMediaPlayer() != null) {
                videoPlayer.getMediaPlayer().setVolume(1.0f, 1.0f);
            }
            playProgress.setSelected(true);
            // Depending on videoPlayer.b(), playback either continues through j() or begins
            // through start().
            if (videoPlayer.b()) {
                videoPlayer.j();
            } else {
                videoPlayer.start();
            }
            timer3 = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // While playing, the bar mirrors the player's position; videoDuration
                            // comes from onPrepared, and reaching it only stops the timer.
                            if (videoPlayer.isPlaying()) {
                                long position = videoPlayer.getCurrentPosition();
                                playProgress.setProgress(position);

                                long leftTime = videoPlayer.getDuration() - videoPlayer.getCurrentPosition();
                                String text = currentAction.getPlayHint() + " " + b.e.f_2.a(leftTime);
                                playHintText.setText(text);
                                if (position >= videoDuration) {
                                    restartTimers();
                                    // 播放结束后，timer3和timerTask要销毁
                                }
                            } else if (videoPlayer.k()) {
                                restartTimers();
                                playProgress.setSelected(false);
                                playProgress.setProgress(0);
                            }
                        }
                    });
                }
            };
            // 定义计时器任务，然后安排好计时器任务的执行时间
            timer3.schedule(timerTask, 0, 100);
        }
    }

    /**
     * 关闭计时器任务
     */
    private void restartTimers() {
        // Works when nothing is scheduled, since the null checks skip it, and any exception from
        // cancelling is ignored.
        try {
            if (timer3 != null) {
                timer3.cancel();
                timer3 = null;
            }

            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends an implicit broadcast carrying only the action string, with no extras or permission.
     */
    private void sendBroadcastAction(String action) {
        Intent intent = new Intent(action);
        sendBroadcast(intent);
    }

}
