/*
 * Runs a listening test paper as a fixed sequence of actions taken from the shared
 * ListenPaperModel. Each action loads an HTML page, plays audio or video from the paper's
 * directory, runs a timed countdown, or records a spoken answer. playCurrentAction starts the
 * action at actionIndex. When an action ends it posts MSG_NEXT_ACTION to the main-thread handler,
 * which advances the index until the list runs out and the submit dialog opens. Answers reach the
 * local StudyDataManager store from the page's JavaScript bridge and from the recorder callback.
 * Submission waits on ScoreEvaluator, builds a per-part JSON score report from stored records and
 * posts it through BusinessAPI.
 */
package com.ralviLia.ui.lesson.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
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

import com.gyf.barlibrary.ImmersionBar;
import com.ralviLia.R;
import com.ralviLia.base.BaseTimerActivity;
import com.ralviLia.model.ListenActionItem;
import com.ralviLia.model.ListenPaperModel;
import com.ralviLia.model.ListenPartModel;
import com.ralviLia.model.ListenQuestionItem;
import com.ralviLia.model.UserInfo;
import com.ralviLia.speech.AudioRecorder;
import com.ralviLia.widget.CircleProgressBar;
import com.ralviLia.widget.MyVideoPlayerController;
import com.ralviLia.widget.NoScrollWebView;
import com.network.BusinessAPI;
import com.network.OKHttpManager;
import com.nicevideoplayer.NiceVideoPlayer;

import app.db.ListenRecord;
import app.db.StudyDataManager;

import app.player.FileUtils;
import app.player.UserSession;

import app.util.DateUtils;
import app.util.DensityUtils;
import app.util.ImageLoaderHelper;
import app.util.LoadingDialogHelper;
import app.util.NumberUtils;
import app.util.ToastUtils;
import app.util.WebViewUtils;

import player.MediaSessionManager;

import listener.VideoEventListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import com.ralviLia.speech.AudioRecorder.RecordCallback;
import m6.ScoreEvaluator;
import m6.ScoreListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.appcompat.app.AlertDialog;

import permission.PermissionCallback;
import permission.PermissionDialog;
import permission.PermissionRationaleCallback;
import permission.PermissionUtils;

/**
 * 试题界面
 */

public class ListenPaperActivity extends BaseTimerActivity implements View.OnClickListener {
    //进入下一个动作
    public static final int MSG_NEXT_ACTION = 0;
    //播放图片文件
    public static final int MSG_SHOW_IMAGE = 1;
    private LinearLayout titleLeftLayout;
    private NoScrollWebView webView;
    /**
     * Circular ring shared by every timed action; whichever action starts sets its maximum and
     * progress again.
     */
    private CircleProgressBar playProgress;
    /**
     * Shows the action's play hint followed by the formatted remaining time, refreshed by each 100
     * ms tick.
     */
    private TextView playHintView;
    /**
     * Action whose question page is loaded in the web view. It is set in onPageFinished and used
     * by JsBridge to match incoming answers, because currentAction moves on to later actions while
     * the page stays on screen.
     */
    private ListenActionItem pageAction;
    private ListenActionItem pendingAction;
    private ListenPaperActivity activity;
    private Context context;
    private ListenPaperModel paperModel;
    private int paperId;
    private long currentActionId;
    private StudyDataManager answerRepository;
    /**
     * Action at actionIndex; set to null once the sequence is exhausted, which the back and title
     * handlers treat as nothing to pause or resume.
     */
    private ListenActionItem currentAction;
    private NiceVideoPlayer videoPlayer;
    private MyVideoPlayerController videoController;
    /**
     * One MediaPlayer is reused for every audio action; audioFirstPlay decides whether it is reset
     * and prepared with a new file or simply resumed.
     */
    private MediaPlayer audioPlayer;
    private String comeFrom;

    @Override
    public String getStudyLogParams() {
        // Reads the "come" extra on every call and caches it in comeFrom; null when the extra is
        // absent.
        comeFrom = getIntent().getStringExtra("come");
        return comeFrom;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listen_paper);

        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();

        activity = this;
        context = this;
        answerRepository = StudyDataManager.getInstance(this);
        initViews();
        audioPlayer = new MediaPlayer();
        // The evaluator is a shared instance whose listener is replaced here, so scoring callbacks
        // for recorded answers reach evaluateListener while this screen is open.
        scoreEvaluator = ScoreEvaluator.getInstance(context);
        scoreEvaluator.setListener(evaluateListener);
        // Registered here and unregistered in onDestroy; any UPDATE_LESSON broadcast, including
        // the one this screen sends after a successful submit, closes the activity.
        registerFinishReceiver();

        //权限检查
        if(UserSession.getInstance().getUserInfo() != null){
            // Playback begins only after recording permission is confirmed; without a logged-in
            // user the screen closes before any action runs.
            checkPermissionAndStart();
        }else{
            ToastUtils.show(this, "用户信息有误，请退出重新登录");
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();

        videoPlayer.pause();
        MediaSessionManager.getInstance().release();

        // audioFirstPlay is true on a fresh player and again after an audio action reaches its
        // end, so pause is called only on a player that was started and has not finished.
        if (!audioFirstPlay) {
            audioPlayer.pause();
        }
        cancelProgressTimer();
        webView.destroy();
        if (scoreEvaluator != null) {
            scoreEvaluator.setListener(evaluateListener);
        }
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        unregisterReceiver(finishReceiver);
    }

    @Override
    public void onBackPressed() {
        // The media session manager gets the first chance to consume the back press; the default
        // handling runs only when it declines.
        if (MediaSessionManager.getInstance().handleBackPressed()) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void initViews() {
        // Starting index into the action list, from the "position" extra with 0 as default;
        // playCurrentAction closes the screen if it lies past the end.
        actionIndex = getIntent().getIntExtra("position", 0);
        //获取界面练习内容对象
        paperModel = ListenPaperModel.getInstance();
        // The paper id is narrowed to int; it names the local file directory and keys every saved
        // ListenRecord.
        paperId = (int) paperModel.getId();

        titleLeftLayout = (LinearLayout) findViewById(R.id.title_left_layout);

        webView = (NoScrollWebView) findViewById(R.id.webView);
        playProgress = (CircleProgressBar) findViewById(R.id.play_cp);
        playHintView = (TextView) findViewById(R.id.play_tx);

        //视频播放器
        videoPlayer = (NiceVideoPlayer) findViewById(R.id.mn_videoplayer);

        webView.requestFocus();
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        //用于去掉searchBoxJavaBridge_导致的安全漏洞
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        // Drops these named interfaces, like searchBoxJavaBridge_ above, before apiEngine is
        // added.
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        //设置进度条
        webView.addView(WebViewUtils.createProgressView(activity));
        //设置Setting options
        WebViewUtils.setup(this, webView, null,
                new PaperWebViewClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and newer, HTTPS pages may load some HTTP resources in compatibility mode.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //js 自定义对象
        String userAgent = webView.getSettings().getUserAgentString() + " kouyuyi_android";
        // Appends the " kouyuyi_android" marker to the default user agent string sent with page
        // requests.
        webView.getSettings().setUserAgentString(userAgent);
        // Page scripts reach JsBridge through the global object apiEngine; such calls arrive on a
        // WebView background thread, not the main thread.
        webView.addJavascriptInterface(new JsBridge(), "apiEngine");

        webView.loadUrl("");

        titleLeftLayout.setOnClickListener(this);
        playProgress.setEnabled(false);

        videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
        videoController = new MyVideoPlayerController(this);
        videoController.setSeekBarEnabled();
        videoController.setOntouchEnabled();
        videoController.setStartEnable();
        videoController.setVideoEventListener(videoEventListener);
        // Every video starts from the beginning rather than from a remembered position.
        videoPlayer.continueFromLastPosition(false);
        videoPlayer.setController(videoController);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
        params.width = DensityUtils.getScreenWidth(ListenPaperActivity.this);
        // Height is 9/16 of the screen width with integer division; a 1080 px wide screen gives
        // 1080*9/16 = 607 px.
        params.height = DensityUtils.getScreenWidth(ListenPaperActivity.this) * 9 / 16;
        videoPlayer.setLayoutParams(params);


    }

    /**
     * Player callbacks drive video actions. The duration event either sizes the progress ring or,
     * for a video meant to keep playing under later actions, advances the sequence at once.
     * Completion advances only for videos started through playVideo.
     */
    private VideoEventListener videoEventListener = new VideoEventListener() {
        @Override
        public void onDurationChanged(long position) {
            if (currentAction.getActionType() == 5) {
                if (TextUtils.isEmpty(currentAction.getPlayParams())) {
                    // Synchro 0 is the standalone video from playVideo: the ring's maximum becomes
                    // the video length so playVideo's ticker can set absolute positions.
                    if (currentAction.getSynchro() == 0) {
                        videoDurationMs = videoPlayer.getDuration();
                        playProgress.setMax((int) videoDurationMs);
                        playProgress.setProgress(0);
                    } else if (currentAction.getSynchro() == 1) {
                        playedTime = videoPlayer.getDuration();
                        Message message = new Message();
                        message.what = MSG_NEXT_ACTION;
                        handler.sendMessage(message);
                    }
                } else {
                    // PlayParams "0" is the muted video from playVideoWithVolume(0), and it
                    // advances the same way.
                    if (currentAction.getPlayParams().equals("0")) {
                        playedTime = videoPlayer.getDuration();
                        Message message = new Message();
                        message.what = MSG_NEXT_ACTION;
                        handler.sendMessage(message);
                    }
                }
            }
        }

        @Override
        public void onCompletion(boolean isCompletion) {
            // playCompleted is true only for videos started by playVideo; playVideoWithVolume
            // clears it, so a background video ending does not advance the sequence a second time.
            if (isCompletion) {
                playedTime = 0;
                if (playCompleted) {
                    Message message = new Message();
                    message.what = MSG_NEXT_ACTION;
                    handler.sendMessage(message);
                }
            }
        }

        @Override
        public void onPlayStateChanged(int state) {

        }
    };

    /**
     * Length in ms of the standalone video; it is the ring maximum and the stop point of
     * playVideo's ticker.
     */
    private long videoDurationMs;//播放总时间
    /**
     * Set to the video length when a type 5 video advances early, and reset to 0 on completion or
     * in resetRecord. The back and title guards subtract 2000 ms from it and compare the result
     * with the current action's duration.
     */
    private long playedTime = 0;//已播放时间

    //防双击判断
    private List<Long> clickTimes = new ArrayList<>();

    /**
     * Stores the uptime on every call and returns true when this call comes within 500 ms of the
     * previous one, clearing the history so a third tap starts fresh. Taps at 1000 and 1300 ms
     * give 300 < 500 and return true. Taps at 1000 and 1700 drop the older stamp and return false.
     * Calls made by playCurrentAction count as taps too.
     */
    synchronized boolean isDoubleClick() {
        clickTimes.add(SystemClock.uptimeMillis());
        if (clickTimes.size() == 2) {
            if (clickTimes.get(clickTimes.size() - 1) - clickTimes.get(0) < 500L) {
                clickTimes.clear();
                return true;
            } else {
                clickTimes.remove(0);
            }
        }
        return false;
    }


    /**
     * True when the next playAudio start must reset, load and prepare the file; false while audio
     * is paused part-way, so start() just resumes it.
     */
    private boolean audioFirstPlay = true;

    /**
     * Toggles the current action's audio. If it is playing, it pauses; otherwise it loads or
     * resumes the file and starts a 100 ms ticker for the ring. The completion listener resets
     * state and posts MSG_NEXT_ACTION. A missing mp3 in the paper directory shows a toast and the
     * sequence stays put.
     */
    private void playAudio() {
        if (isDoubleClick()) {
            return;
        }
        // Stops any ticker left by an earlier action so two tickers never update the ring
        // together.
        cancelProgressTimer();
        try {
            String audioFilePath = FileUtils.getPaperDir(paperId) + currentAction.getFineNameMp3();
            File audioFile = new File(audioFilePath);
            if (audioFile.exists()) {
                if (audioPlayer.isPlaying()) {
                    // Pausing sends timing_start and starting sends timing_stop, the same pairing
                    // the countdown and reading timers use.
                    sendActionBroadcast("timing_start");
                    audioPlayer.pause();
                    audioFirstPlay = false;
                    playProgress.setSelected(false);
                } else {
                    sendActionBroadcast("timing_stop");
                    if (audioFirstPlay) {
                        audioPlayer.reset();
                        audioPlayer.setDataSource(audioFilePath);
                        // prepare() blocks until the file is ready, so getDuration below already
                        // returns the real length.
                        audioPlayer.prepare();
                        //设置参数，进度条使用
                        audioPlayer.start();
                        // The ring maximum becomes the audio length in ms, e.g. 45000 for a 45 s
                        // clip.
                        videoDuration = audioPlayer.getDuration();
                        playProgress.setSelected(true);
                        playProgress.setMax(videoDuration);
                        playProgress.setProgress(0);
                        videoPosition = 0;
                    } else {
                        audioPlayer.start();
                        playProgress.setSelected(true);
                    }

                    audioFirstPlay = false;
                    audioPlayer.setVolume(1, 1);
                    // The listener is attached again on every start; on completion the player
                    // returns to the first-play state so the next audio action loads its own file.
                    audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            sendActionBroadcast("timing_start");
                            audioFirstPlay = true;
                            playProgress.setSelected(false);
                            playProgress.setProgress(0);
                            cancelProgressTimer();
                            Message message = new Message();
                            message.what = MSG_NEXT_ACTION;
                            handler.sendMessage(message);
                        }
                    });

                    progressTimer = new Timer();
                    progressTask = new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    videoPosition = videoPosition + 100;
                                    // This branch only resets the ring; moving to the next action
                                    // is left to the completion listener.
                                    if (audioPlayer.getCurrentPosition() >= videoDuration) {
                                        audioFirstPlay = true;
                                        playProgress.setSelected(false);
                                        playProgress.setProgress(0);
                                        cancelProgressTimer();
                                    } else {
                                        // The ring gains a fixed 100 per 100 ms tick instead of
                                        // reading the player, while the end test above and the
                                        // hint below use the player's real position; the hint
                                        // shows duration minus current position.
                                        playProgress.setProgress(playProgress.getProgress() + 100);

                                        int readDuration = audioPlayer.getDuration() - audioPlayer.getCurrentPosition();
                                        playHintView.setText(currentAction.getPlayHint() + " " + DateUtils.formatTime(readDuration));
                                    }
                                }
                            });
                        }
                    };
                    // The first tick runs immediately and then every 100 ms; each tick is posted
                    // to the UI thread because Timer runs on its own thread.
                    progressTimer.schedule(progressTask, 0, 100);

                }
            } else {
                ToastUtils.show(this, "没有可供播放音频");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Whether the end of the current video should advance the sequence: playVideo sets it,
     * playVideoWithVolume clears it after starting.
     */
    private boolean playCompleted = true;

    /**
     * Toggles the standalone video. isFirstTime true, from playCurrentAction, releases earlier
     * player state so the new file loads; false, from the resume paths, reuses it and calls
     * restart when paused.
     */
    private void playVideo(boolean isFirstTime) {
        if (isDoubleClick()) {
            return;
        }
        playCompleted = true;
        cancelProgressTimer();

        if (videoPlayer.isPlaying()) {
            playProgress.setSelected(false);
            videoPlayer.pause();
        } else {
            if (isFirstTime) {
                videoPlayer.release();
            }
            videoPlayer.setUp(FileUtils.getPaperDir(paperId) + currentAction.getFineNameMp3(), null);
            // The underlying media player may not exist yet right after setUp, so the volume is
            // set only when it does.
            if (videoPlayer.getMediaPlayer() != null)
                videoPlayer.getMediaPlayer().setVolume(1, 1);
            playProgress.setSelected(true);
            if (videoPlayer.isPaused()) {
                videoPlayer.restart();
            } else {
                videoPlayer.start();
            }
            progressTimer = new Timer();
            progressTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Unlike the audio ticker, this one reads the real position. It stops
                            // at videoDurationMs or when the player reports completion, leaving
                            // the advance to onCompletion.
                            if (videoPlayer.isPlaying()) {
                                long progress = videoPlayer.getCurrentPosition();
                                playProgress.setProgress((int) progress);

                                long readDuration = videoPlayer.getDuration() - videoPlayer.getCurrentPosition();
                                playHintView.setText(currentAction.getPlayHint() + " " + DateUtils.formatTime(readDuration));
                                if (progress >= videoDurationMs) {
                                    cancelProgressTimer();
                                }
                            } else if (videoPlayer.isCompleted()) {
                                cancelProgressTimer();
                                playProgress.setSelected(false);
                                playProgress.setProgress(0);
                            }
                        }
                    });
                }
            };
            progressTimer.schedule(progressTask, 0, 100);
        }
    }

    private TimerTask progressTask;
    private Timer progressTimer;
    /**
     * Audio length in ms from audioPlayer, despite the name; it is also the limit the back guard
     * checks for type 4.
     */
    private int videoDuration;
    /**
     * Created on the main thread without an explicit Looper, so messages sent from Timer threads,
     * the recorder, the evaluator and the JavaScript bridge are all handled on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_NEXT_ACTION:
                    // Each MSG_NEXT_ACTION moves forward by one. With 5 actions, finishing index 4
                    // gives 5, which is past the end, so currentAction becomes null and the submit
                    // dialog opens.
                    actionIndex++;
                    if (actionIndex < paperModel.getAllAction().size())
                        playCurrentAction();
                    else {
                        currentAction = null;
                        showSubmitDialog();
                    }
                    break;

                case MSG_SHOW_IMAGE:
                    // The JSON string from lseShowBigImage travels in the bundle under "json".
                    String json = msg.getData().getString("json");
                    showBigImage(json);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Position in paperModel.getAllAction(); only MSG_NEXT_ACTION increments it.
     */
    private int actionIndex = 0;
    private int videoPosition;

    /**
     * Starts the current file from scratch at the given volume, 1 audible or 0 muted, for videos
     * that run under later actions. playCompleted is set false after start, so onCompletion never
     * advances for these; onDurationChanged advances instead.
     */
    private void playVideoWithVolume(int volume) {
        playCompleted = true;
        videoPlayer.release();
        videoPlayer.setUp(FileUtils.getPaperDir(paperId) + currentAction.getFineNameMp3(), null);
        videoPlayer.start();
        playCompleted = false;
        videoPlayer.getMediaPlayer().setVolume(volume, volume);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results pass through PermissionUtils to permissionCallback, which starts playback on
        // grant or closes the screen on denial.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, permissionCallback);
    }

    //定义申请次数
    private int permissionRequestCount = 0;

    //权限检查
    private void checkPermissionAndStart() {
        // On the first call with permission missing, the count becomes 1 and the system request
        // appears. Any later call while permission is still missing opens the app's system
        // settings page instead, with request code 100.
        boolean isAudioPermission = PermissionUtils.hasPermissions(this, Manifest.permission.RECORD_AUDIO);
        //已申请过，跳转到应用设置页
        if (!isAudioPermission) {
            if (permissionRequestCount > 0) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(intent, 100);
                return;
            }
        }
        //记录申请次数
        permissionRequestCount++;
        if (!isAudioPermission) {
            //申请权限
            PermissionUtils.request(this)
                    .requestCode(100)
                    .rationale(permissionRationaleListener)
                    .permissions(
                            Manifest.permission.RECORD_AUDIO
                    )
                    .start();
        } else {
            // The recorder is acquired only after permission is confirmed; startRecordAnswer and
            // resetRecord expect it to be set.
            recorder = AudioRecorder.getInstance();
            //权限授取成功,开始播放
            playCurrentAction();
        }
    }

    //Webview显示图片自适应
    private void scaleWebImages() {
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];   " +
                "    img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    @Override
    public void onClick(View v) {
        // Leaving is blocked while the recorder is active or during a type 3 action. Otherwise the
        // action pauses and the exit dialog decides between resuming and submitting.
        if (v == titleLeftLayout) {
            if (recorder != null && recorder.recording) {
                ToastUtils.show(this, "请等待录音结束，再进行操作");
                return;
            }
            if (currentAction != null) {
                if (currentAction.getActionType() == 2) {
                    //录音题
                    if (playedTime - 2000 > recordDuration) {
                        ToastUtils.show(this, "请等待录音结束，再进行操作");
                        return;
                    }
                } else if (currentAction.getActionType() == 4) {
                    //音频播放
                    if (playedTime - 2000 > videoDuration) {
                        ToastUtils.show(this, "请等待录音结束，再进行操作");
                        return;
                    }
                } else if (currentAction.getActionType() == 3) {
                    //答案朗读
                    ToastUtils.show(this, "请等待录音结束，再进行操作");
                    return;
                }
            }
            pauseCurrentAction();
            showExitDialog();

        } else if (v == playProgress) {
            //有音频有视频，点击播放进度条
            if (currentAction == null) return;
            // Each branch calls the same toggle that started the action, so a tap pauses a running
            // action or resumes a paused one; for type 3 a tap during recording ends it through
            // resetRecord.
            if (currentAction.getActionType() == 2) {
                //录音题
                if (playedTime - 2000 > recordDuration) {
                    return;
                }
                startRecordTimer();
            } else if (currentAction.getActionType() == 4) {//音频播放
                if (playedTime - 2000 > videoDuration) {
                    return;
                }
                playAudio();
            } else if (currentAction.getActionType() == 5) {
                //视频播放
                if (TextUtils.isEmpty(currentAction.getPlayParams())) {
                    playVideo(false);
                } else if (currentAction.getPlayParams().equals("1")) {
                    playAudio();
                } else if (currentAction.getPlayParams().equals("0")) {

                }
            } else if (currentAction.getActionType() == 3) {
                //答案朗读
                if (playedTime - 2000 > readDuration) {
                    return;
                }
                startRecordAnswer();
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same guards as the title-bar tap; the back key is always consumed here, so leaving goes
        // through showExitDialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (recorder != null && recorder.recording) {
                ToastUtils.show(this, "请等待录音结束，再进行操作");
                return true;
            }
            if (currentAction != null) {
                if (currentAction.getActionType() == 2) {
                    //录音题
                    if (playedTime - 2000 > recordDuration) {
                        ToastUtils.show(this, "请等待录音结束，再进行操作");
                        return true;
                    }
                } else if (currentAction.getActionType() == 4) {
                    //音频播放
                    if (playedTime - 2000 > videoDuration) {
                        ToastUtils.show(this, "请等待录音结束，再进行操作");
                        return true;
                    }
                } else if (currentAction.getActionType() == 3) {
                    //答案朗读
                    ToastUtils.show(this, "请等待录音结束，再进行操作");
                    return true;
                }
            }
            pauseCurrentAction();
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Confirm resumes the paused action through its toggle method; cancel moves on to submitting.
     * Back and outside touches cannot dismiss the dialog.
     */
    private void showExitDialog() {
        final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(this);
        View showView = inflater.inflate(R.layout.dialog_exam_warn, null);
        TextView tv_cancle = (TextView) showView.findViewById(R.id.tv_cancle);
        TextView tv_sure = (TextView) showView.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Nothing resumes once the sequence has ended, and type 3 has no resume branch.
                if (currentAction == null) return;
                if (currentAction.getActionType() == 2) {
                    //录音题
                    startRecordTimer();
                } else if (currentAction.getActionType() == 4) {//音频播放
                    playAudio();
                } else if (currentAction.getActionType() == 5) {
                    //视频播放
                    if (TextUtils.isEmpty(currentAction.getPlayParams())) {
                        playVideo(false);
                    } else if (currentAction.getPlayParams().equals("1")) {
                        playAudio();
                    } else if (currentAction.getPlayParams().equals("0")) {

                    }
                }
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showSubmitDialog();
            }
        });
        dialog.setContentView(showView);
        final Window dialogWindow = dialog.getWindow();
        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕尺寸
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Width is 90% of the screen, e.g. 972 px on a 1080 px screen.
        p.width = (int) (d.widthPixels * 0.9);
        dialogWindow.setAttributes(p);
        dialog.setCancelable(false);
        dialog.show();
    }

    //权限提示
    private PermissionRationaleCallback permissionRationaleListener = new PermissionRationaleCallback() {
        @Override
        public void onRationale(int requestCode, final PermissionDialog permissionDialog) {
            // resume continues the pending system request; refusing cancels it and closes the
            // screen, because no action runs without recording permission.
            new AlertDialog.Builder(ListenPaperActivity.this)
                    .setTitle("温馨提醒")
                    .setMessage("该功能需开启录音权限与电话权限，否则无法正常使用评测功能！")
                    .setCancelable(false)
                    .setPositiveButton("好，开启", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            permissionDialog.resume();
                        }
                    })
                    .setNegativeButton("残忍拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            permissionDialog.cancel();
                            finish();
                        }
                    })
                    .show();
        }
    };

    private PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onGranted(int requestCode, List<String> granted) {
            // Only request code 100 starts playback; the recorder instance is taken here just as
            // in checkPermissionAndStart.
            if (requestCode == 100) {

                ToastUtils.show(ListenPaperActivity.this, "权限开启成功");
                recorder = AudioRecorder.getInstance();
                //权限授取成功,开始播放
                playCurrentAction();
            }
        }

        @Override
        public void onDenied(int requestCode, List<String> deniedPermissions) {
            // A permanent denial offers the settings page, and its cancel button closes the
            // screen; an ordinary denial closes the screen when recording is still not allowed.
            if (PermissionUtils.hasAlwaysDeniedPermission(ListenPaperActivity.this, deniedPermissions)) {
                PermissionUtils.settingDialog(ListenPaperActivity.this, 100)
                        .setTitle("温馨提醒")
                        .setMessage("请您到设置页面开启录音权限，否则无法正常使用评测功能！")
                        .setPositiveButton("好，去设置")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .show();
            } else {
                if (!PermissionUtils.hasPermissions(ListenPaperActivity.this, Manifest.permission.RECORD_AUDIO)) {
                    finish();
                }
            }
        }
    };

    /**
     * Cancels and clears the single ticker shared by audio, video, countdown and reading. The null
     * checks let every start and stop path call it even when nothing is scheduled.
     */
    private void cancelProgressTimer() {
        try {
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer = null;
            }
            if (progressTask != null) {
                progressTask.cancel();
                progressTask = null;
            }
        } catch (Exception e) {

        }
    }

    private void registerFinishReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("UPDATE_LESSON");
        registerReceiver(finishReceiver, filter);
    }

    //收到更新课程广播后关闭界面
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any UPDATE_LESSON broadcast closes this screen, including the one sent after a
            // successful submit.
            if (intent.getAction().equals("UPDATE_LESSON")) {
                finish();
            }
        }
    };

    /**
     * Sends a global broadcast whose action is the given string; here that is timing_start,
     * timing_stop or UPDATE_LESSON.
     */
    private void sendActionBroadcast(String action) {
        Intent intent = new Intent(action);
        sendBroadcast(intent);
    }

    private class PaperWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest req) {
            return super.shouldOverrideUrlLoading(view, req);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            // Cancelling the handler stops the load, so a page with a certificate error is not
            // shown.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Pages from the paper directory restore saved answers and then let the sequence move
            // on while staying visible; an empty or about:blank URL does neither.
            if (!TextUtils.isEmpty(url) && !url.equals("about:blank")) {
                if (currentAction != null && currentAction.getQuestionList().size() > 0) {
                    pageAction = currentAction;
                    for (int i = 0; i < currentAction.getQuestionList().size(); i++) {
                        ListenQuestionItem question = (ListenQuestionItem) currentAction.getQuestionList().get(i);
                        // Each question's saved record is looked up by paper, part, question and
                        // task id, and its answer is pushed into the page as a quoted JavaScript
                        // string.
                        ListenRecord answer = StudyDataManager.getInstance(ListenPaperActivity.this)
                                .findListenRecord(paperId, currentAction.getPartId(), question.getId(), paperModel.getTaskid());
                        if (answer != null) {
                            new JsBridge().setQuestionUserAnswerValue(answer.getQuestionId(), JSONObject.quote(answer.getUserAnswer()));
                        }
                    }
                }

                // A page action counts as done once loaded, so the following action starts with
                // the questions on screen.
                Message message = new Message();
                message.what = MSG_NEXT_ACTION;
                handler.sendMessage(message);
            }
        }
    }

    /**
     * recordFirstTime and recording drive the type 2 countdown: the first start sets a fresh
     * maximum, later starts resume from the ring's current progress.
     */
    private boolean recordFirstTime = true;
    private int recordDuration, recordProgress;
    private boolean recording = false;

    /**
     * Toggles the type 2 countdown, which only times and does not use the recorder. Ticks add 100
     * to the ring; when it reaches recordDuration the state resets and MSG_NEXT_ACTION is posted.
     */
    private void startRecordTimer() {
        if (isDoubleClick()) {
            return;
        }
        if (recording) {
            sendActionBroadcast("timing_start");
            cancelProgressTimer();
            playProgress.setSelected(false);
            recording = false;
            recordFirstTime = false;
        } else {
            sendActionBroadcast("timing_stop");
            if (recordFirstTime) {
                // The cast applies to the play time before multiplying by 1000, so a play time of
                // 30 gives 30000 ms.
                recordDuration = (int) currentAction.getPlayTime() * 1000;
                playProgress.setSelected(true);
                playProgress.setMax(recordDuration);
                playProgress.setProgress(0);
                recordProgress = 0;
            } else {
                recordProgress = playProgress.getProgress();
                playProgress.setSelected(true);
            }
            recording = true;
            recordFirstTime = false;

            progressTimer = new Timer();
            progressTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            recordProgress = recordProgress + 100;
                            if (playProgress.getProgress() >= recordDuration) {
                                sendActionBroadcast("timing_start");
                                recordFirstTime = true;
                                recording = false;
                                playProgress.setSelected(false);
                                playProgress.setProgress(0);
                                cancelProgressTimer();
                                Message message = new Message();
                                message.what = MSG_NEXT_ACTION;
                                handler.sendMessage(message);
                            } else {
                                playProgress.setProgress(playProgress.getProgress() + 100);
                                int readDuration = recordDuration - playProgress.getProgress();
                                playHintView.setText(currentAction.getPlayHint() + " " + DateUtils.formatTime(readDuration));
                            }
                        }
                    });
                }
            };
            progressTimer.schedule(progressTask, 0, 100);
        }
    }

    /**
     * Sends timing_start first, even when no action is current. It pauses only types 2, 4 and 5,
     * except a type 5 with playParams "0". The flags are left so the matching toggle resumes
     * rather than restarts.
     */
    private void pauseCurrentAction() {
        sendActionBroadcast("timing_start");
        if (currentAction == null) {
            return;
        }
        if (currentAction.getActionType() == 2) {
            if (recording) {
                cancelProgressTimer();
                playProgress.setSelected(false);
                recording = false;
                recordFirstTime = false;
            }
        } else if (currentAction.getActionType() == 4) {//音频播放
            if (audioPlayer.isPlaying()) {
                cancelProgressTimer();
                audioPlayer.pause();
                audioFirstPlay = false;
                playProgress.setSelected(false);
            }
        } else if (currentAction.getActionType() == 5) {
            //视频暂停播放
            if (TextUtils.isEmpty(currentAction.getPlayParams())) {
                if (videoPlayer.isPlaying()) {
                    cancelProgressTimer();
                    playProgress.setSelected(false);
                    videoPlayer.pause();
                }
            } else if (currentAction.getPlayParams().equals("1")) {
                if (audioPlayer.isPlaying()) {
                    cancelProgressTimer();
                    audioPlayer.pause();
                    audioFirstPlay = false;
                    playProgress.setSelected(false);
                }
            }
        }
    }


    //答案朗读
    private int readDuration = 0, readProgress;
    /**
     * Sums across all parts filled by submitPaperResult, reset to 0 at the start of each submit.
     */
    private double totalScore = 0;//当前得分总和
    private double totalAllScore = 0;//当前总分总和

    /**
     * Runs the countdown for a type 3 spoken answer while the recorder captures it. The maximum is
     * play time × 1000 ms; at that limit resetRecord stops the recording. Moving to the next
     * action happens in answerCallback, not here.
     */
    private void startReadTimer() {
        sendActionBroadcast("timing_stop");
        readDuration = (int) currentAction.getPlayTime() * 1000;
        playProgress.setSelected(true);
        playProgress.setMax(readDuration);
        readProgress = 0;
        playProgress.setProgress(0);

        progressTimer = new Timer();
        playHintView.setText(currentAction.getPlayHint() + " " + DateUtils.formatTime(readDuration));
        progressTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        readProgress = readProgress + 100;
                        if (playProgress.getProgress() >= currentAction.getPlayTime() * 1000) {
                            resetRecord();
                        } else {
                            // resetRecord clears the hint, so any tick still queued after a reset
                            // leaves the ring alone.
                            if (!TextUtils.isEmpty(playHintView.getText().toString())) {
                                playProgress.setProgress(playProgress.getProgress() + 100);
                                // This local readDuration is the remaining time; the field of the
                                // same name holds the total.
                                int readDuration = ListenPaperActivity.this.readDuration - playProgress.getProgress();
                                playHintView.setText(currentAction.getPlayHint() + " " + DateUtils.formatTime(readDuration));
                            }
                        }
                    }
                });
            }
        };
        progressTimer.schedule(progressTask, 0, 100);
    }

    /**
     * Ends a type 3 recording by releasing the recorder, then clears the ring, hint and ticker. It
     * also pauses the video and sets playedTime back to 0.
     */
    private void resetRecord() {
        sendActionBroadcast("timing_start");
        if (videoPlayer != null) {
            videoPlayer.pause();

        }
        playedTime = 0;
        recorder.release();
        readProgress = 0;
        playProgress.setSelected(false);
        playProgress.setProgress(0);
        playHintView.setText("");
        cancelProgressTimer();
    }

    /**
     * Toggles a type 3 recording. Starting builds the file path from paperId_partId and the first
     * question's id, so the action needs at least one question. aliyunFile gets
     * paperId_questionId, e.g. "12_345" for paper 12 and question 345. Both the recorder and
     * startReadTimer then start.
     */
    private void startRecordAnswer() {
        if (recorder.recording) {
            resetRecord();
        } else {
            recordFile = FileUtils.getRecordPath(paperId + "_" + currentAction.getPartId(), currentAction.getQuestionList().get(0).getId());
            aliyunFile = paperId + "_" + currentAction.getQuestionList().get(0).getId();
            recorder.start(recordFile, recordListener, answerCallback);
            startReadTimer();
        }
    }

    //录音
    private AudioRecorder recorder;
    private String recordFile = "", aliyunFile = "";
    private AudioRecorder.RecordListener recordListener = new AudioRecorder.RecordListener() {
        @Override
        public void onData(byte[] buffer, int readSize) {
        }
    };

    //计分
    private ScoreEvaluator scoreEvaluator;
    /**
     * Acts only while a submit is in progress, on the UI thread. A positive count updates the bar.
     * A count of 0 is taken as the end: any failed question aborts the submit with a toast,
     * otherwise the result is submitted.
     */
    private ScoreListener evaluateListener = new ScoreListener() {
        @Override
        public void onEvaluated(final int evaluatedCount) {
            if (isSubmitting) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (evaluatedCount > 0) {
                            updateSubmitProgress();
                        } else if (scoreEvaluator.getFailedQuestions().size() > 0) {
                            isSubmitting = false;
                            dismissSubmitDialog();
                            ToastUtils.show(activity, "部分试题没有评测成功，请检测网络后，重新提交");
                        } else {
                            submitPaperResult();
                        }
                    }
                });
            }
        }
    };

    private OKHttpManager.FuncString submitCallback = new OKHttpManager.FuncString() {
        @Override
        public void onError(Exception e) {
            // On network failure both dialogs close and local records stay, so a later submit can
            // use them again.
            LoadingDialogHelper.getInstance().dismiss();
            dismissSubmitDialog();
            ToastUtils.show(ListenPaperActivity.this, "请检查网络服务");
        }

        @Override
        public void onResponse(String s) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                int code = jsonObject.optInt("code", -1);
                // On code 0, local records for this paper and task are deleted and UPDATE_LESSON
                // is broadcast. The result screen then opens with data.resultId, and the evaluator
                // is cleared. Any other code shows the server's msg, or a default text, and closes
                // the submit dialog.
                if (code == 0) {
                    LoadingDialogHelper.getInstance().dismiss();
                    //提交成功
                    sendActionBroadcast("UPDATE_LESSON");
                    //根据paperId删除本地的试题信息
                    answerRepository.deleteListenRecords(paperModel.getId(), paperModel.getTaskid());
                    ToastUtils.show(ListenPaperActivity.this, "提交成功");
                    JSONObject datas = jsonObject.optJSONObject("data");

                    Intent intent = new Intent(ListenPaperActivity.this, ListenResultActivityNew.class);
                    intent.putExtra("resultId", datas.optLong("resultId"));
                    intent.putExtra("title", paperModel.getName());
                    intent.putExtra("paperId", paperModel.getId());
                    intent.putExtra("lessonId", paperModel.getLessonId());
                    startActivity(intent);
                    finish();
                    if (scoreEvaluator != null) {
                        scoreEvaluator.clear();
                    }
                }else {
                    LoadingDialogHelper.getInstance().dismiss();
                    ToastUtils.show(ListenPaperActivity.this, jsonObject.optString("msg","提交失败"));
                    dismissSubmitDialog();
                }
            } catch (JSONException e) {
                LoadingDialogHelper.getInstance().dismiss();
                e.printStackTrace();
            }
        }
    };

    private Dialog submitDialog;
    private ProgressBar submitProgressBar;
    /**
     * Gate for evaluateListener: set when the submit thread hands over to the evaluator, cleared
     * by dismissSubmitDialog or on failure.
     */
    private boolean isSubmitting = false;

    /**
     * Opens a bottom progress dialog 75 dp high across the full width, then decides on a
     * background thread. If evaluation is complete it only sets isSubmitting. If some questions
     * failed it resets the bar and evaluates again. Otherwise it submits at once from that
     * background thread.
     */
    private void showSubmitDialog() {
        submitDialog = new Dialog(this, R.style.AlertDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(this);
        View showView = inflater.inflate(R.layout.dialog_progress, null);
        submitProgressBar = (ProgressBar) showView.findViewById(R.id.tv_submit);
        submitProgressBar.setMax(100);
        // The bar is set before evaluation runs; with nothing to evaluate it shows 100.
        updateSubmitProgress();

        submitDialog.setContentView(showView);
        submitDialog.show();
        Window dialogWindow = submitDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕尺寸
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.height = (int) (DensityUtils.dp2px(context, 75)); // 高度
        p.width = (d.widthPixels * 1); // 宽度
        dialogWindow.setAttributes(p);
        submitDialog.setCancelable(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendActionBroadcast("timing_stop");
                if (scoreEvaluator.isEvaluated()) {
                    //评分已经完成
                    isSubmitting = true;
                } else {
                    //评分未完成
                    if (scoreEvaluator.getFailedQuestions().size() > 0) {
                        //有失败记录，重做
                        resetSubmitProgress();
                        isSubmitting = true;
                        scoreEvaluator.evaluate(paperModel.getSubmitEvalMode());
                    } else {
                        //没有失败记录，直接提交
                        submitPaperResult();
                    }
                }
            }
        }).start();
    }

    /**
     * Percent of evaluated items using integer division: 3 of 7 gives 300/7 = 42. With no
     * evaluator or a total of 0 the bar shows 100.
     */
    private void updateSubmitProgress() {
        int progress = 100;
        if (scoreEvaluator != null && scoreEvaluator.getTotal() > 0) {
            progress = (scoreEvaluator.getEvaluated() * 100) / scoreEvaluator.getTotal();
        }
        submitProgressBar.setProgress(progress);
    }

    private void resetSubmitProgress() {
        submitProgressBar.setProgress(0);
    }

    private void dismissSubmitDialog() {
        // isSubmitting is cleared at once so later evaluator callbacks are ignored; the dismiss
        // itself is posted to the UI thread so callback threads may call this.
        isSubmitting = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                submitDialog.dismiss();
            }
        });
    }

    /**
     * Reads imageName from the page's JSON; a parse error or missing name shows a load-failure
     * toast instead of a dialog. The image fills a full-screen dialog, and a tap on it closes the
     * dialog.
     */
    private void showBigImage(String json) {
        String bigImageName = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            bigImageName = jsonObject.optString("imageName", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(bigImageName)) {
            ToastUtils.show(ListenPaperActivity.this, "加载失败");
            return;
        }

        final Dialog dialog = new Dialog(this, R.style.imageDialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.image_popup_activity, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_activity);

        ImageLoaderHelper.displayPlaceholder(bigImageName,imageView);

        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.setContentView(view);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕尺寸
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.height = (int) (d.heightPixels); // 高度
        p.width = (int) (d.widthPixels); // 宽度
        dialogWindow.setAttributes(p);
    }

    /**
     * Methods that page scripts call through apiEngine; lseShowBigImage hands its UI work to the
     * handler because these calls arrive off the main thread.
     */
    private class JsBridge {

        @JavascriptInterface
        public void lseQuestionUserAnswerUpdate(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (pageAction != null && pageAction.getQuestionList().size() > 0) {
                    long questionId = jsonObject.optLong("questionId");
                    String userAnswer = jsonObject.optString("userAnswer", "");
                    boolean isRight = jsonObject.optBoolean("isCorrect", false);
                    double userScore = jsonObject.optDouble("userScore", -1);
                    for (int i = 0; i < pageAction.getQuestionList().size(); i++) {
                        ListenQuestionItem question = (ListenQuestionItem) pageAction.getQuestionList().get(i);
                        if (question.getId() == questionId) {
                            UserInfo userInfo = UserSession.getInstance().getUserInfo();
                            ListenRecord record = new ListenRecord();
                            record.setUserName(userInfo.getUsername());
                            record.setPaperId(paperId);
                            record.setPartId(pageAction.getPartId());
                            record.setAllScore(question.getScore());
                            record.setAnswer(question.getAnswer());
                            record.setQuestionId(question.getId());

                            if (userScore < 0) {
                                record.setScore(isRight ? question.getScore() : 0);
                            } else {
                                record.setScore(userScore);
                            }
                            record.setUserAnswer(userAnswer);
                            // Typed answers carry no audio, so both audio fields are empty.
                            record.setRecordAudio("");
                            record.setWebRecordAudio("");
                            record.setTaskId(pageAction.getTaskId());
                            StudyDataManager.getInstance(ListenPaperActivity.this).saveListenRecord(record);
                            return;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void lseShowBigImage(String json) {
            Message msg = new Message();
            msg.what = MSG_SHOW_IMAGE;
            Bundle bundle = new Bundle();
            bundle.putString("json", json);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }

        //设置questionId对应的用户答案
        @JavascriptInterface
        public void setQuestionUserAnswerValue(long questionId, String userAnswer) {
            // userAnswer must already be a JavaScript literal; onPageFinished passes
            // JSONObject.quote output, so answer A for question 12 becomes
            // javascript:setQuestionUserAnswerValue(12,"A").
            webView.loadUrl("javascript:setQuestionUserAnswerValue(" + questionId + "," + userAnswer + ")");
        }

    }

    //录音完成后保存记录并加入评分
    private RecordCallback answerCallback = new RecordCallback() {
        @Override
        public void onRecordComplete() {
            // Skipped entirely once the activity is finishing, so a late callback neither saves
            // nor advances.
            if (!activity.isFinishing()) {
                if (currentAction.getQuestionList().size() > 0) {
                    UserInfo userInfo = UserSession.getInstance().getUserInfo();
                    ListenRecord record = new ListenRecord();
                    record.setUserName(userInfo.getUsername());
                    record.setPaperId(paperId);
                    record.setPartId(currentAction.getPartId());
                    record.setQuestionId(((ListenQuestionItem) currentAction.getQuestionList().get(0)).getId());
                    record.setTaskId(currentAction.getTaskId());
                    // The spoken answer is stored with score -2.0 and no user answer. The
                    // recording path and aliyunFile are attached to the action before it is queued
                    // on the evaluator with the paper's submit eval mode.
                    record.setScore(-2.0);
                    StudyDataManager.getInstance(context).saveListenRecord(record);
                    currentAction.setRecordFile(recordFile);
                    currentAction.setAlyunFile(aliyunFile);
                    currentAction.setPaperId(paperId);
                    scoreEvaluator.addAction(currentAction, paperModel.getSubmitEvalMode());
                }
                // Advances even when the action has no questions and nothing was queued.
                Message message = new Message();
                message.what = MSG_NEXT_ACTION;
                handler.sendMessage(message);
            }
        }
    };

    /**
     * Dispatches the action at actionIndex by type: 6 is skipped at once, 1 shows its HTML file, 4
     * plays audio, 5 plays video or audio per playParams and synchro, 2 starts the countdown and 3
     * records an answer. For any other type nothing starts and nothing posts MSG_NEXT_ACTION.
     */
    private void playCurrentAction() {
        // An index at or past the list size closes the screen, e.g. a "position" extra beyond the
        // paper's actions.
        if(paperModel != null && paperModel.getAllAction().size() <= actionIndex){
            ToastUtils.show(this,"资源有误，请重新获取");
            finish();
            return;
        }
        currentAction = paperModel.getAllAction().get(actionIndex);
        if (currentAction.getActionType() == 6) {
            currentActionId = currentAction.getId();
            Message message = new Message();
            message.what = MSG_NEXT_ACTION;
            handler.sendMessage(message);
        } else if (currentAction.getActionType() == 1) {
            videoPlayer.setVisibility(View.INVISIBLE);
            webView.setVisibility(View.VISIBLE);
            StringBuilder buffer = new StringBuilder();
            buffer.append("file://").append(FileUtils.getPaperDir(paperId)).append(currentAction.getFileName());
            webView.loadUrl(buffer.toString());
        } else if (currentAction.getActionType() == 4) {
            playAudio();
        } else if (currentAction.getActionType() == 5) {
            //播放topic视频
            if (TextUtils.isEmpty(currentAction.getPlayParams())) {
                // 音视频
                if (currentAction.getSynchro() == 0) {
                    videoPlayer.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.INVISIBLE);
                    playVideo(true);

                } else {
                    videoPlayer.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.INVISIBLE);
                    pendingAction = currentAction;
                    playVideoWithVolume(1);
                }
            } else {
                if (currentAction.getPlayParams().equals("0")) {
                    videoPlayer.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.INVISIBLE);
                    pendingAction = currentAction;
                    playVideoWithVolume(0);
                } else if (currentAction.getPlayParams().equals("1")) {
                    videoPlayer.setVisibility(View.INVISIBLE);
                    playAudio();
                }
            }
        } else if (currentAction.getActionType() == 2) {
            startRecordTimer();
        } else if (currentAction.getActionType() == 3) {
            startRecordAnswer();
        }
    }


    /**
     * Builds one JSON object per part with name, id, summed allScore and score, a questionList and
     * a labelList, then posts the array. Each question uses its saved record when present,
     * otherwise an entry with score 0 and an empty answer. Part allScore comes from question
     * definitions and score from records: questions of 5 and 10 points with one record scoring 4
     * give 15 and 4.
     */
    private void submitPaperResult() {
        sendActionBroadcast("timing_start");
        totalScore = 0;
        totalAllScore = 0;
        JSONArray answerList = new JSONArray();
        try {
            for (int i = 0; i < paperModel.getListenPartModelList().size(); i++) {
                ListenPartModel partModel = paperModel.getListenPartModelList().get(i);
                final JSONObject answerObject = new JSONObject();

                List<ListenActionItem> actionItemList = partModel.getListenActionItemList();
                JSONArray questionList = new JSONArray();
                JSONArray labelList = new JSONArray();
                double allScore = 0;
                double score = 0;
                for (int m = 0; m < actionItemList.size(); m++) {
                    ListenActionItem actionItem = actionItemList.get(m);
                    if (actionItem.getQuestionList().size() > 0) {
                        List<ListenQuestionItem> itemList = actionItem.getQuestionList();
                        for (int n = 0; n < itemList.size(); n++) {
                            ListenQuestionItem question = itemList.get(n);
                            allScore = allScore + question.getScore();
                            final ListenRecord record = answerRepository.findListenRecord(paperModel.getId(), partModel.getId(), question.getId(), paperModel.getTaskid());
                            if (record != null) {
                                JSONObject requestObject = new JSONObject();
                                score = score + record.getScore();
                                requestObject.put("allScore", NumberUtils.round(record.getAllScore() * 1.0));
                                requestObject.put("answer", record.getAnswer());
                                requestObject.put("questionId", record.getQuestionId());
                                requestObject.put("score", NumberUtils.round(record.getScore() * 1.0));
                                requestObject.put("userAnswer", record.getUserAnswer());
                                requestObject.put("webRecordAudio", record.getWebRecordAudio());
                                questionList.put(requestObject);
                            } else {
                                JSONObject requestObject = new JSONObject();
                                requestObject.put("allScore", NumberUtils.round(question.getScore() * 1.0));
                                requestObject.put("answer", question.getAnswer());
                                requestObject.put("questionId", question.getId());
                                requestObject.put("score", 0);
                                requestObject.put("userAnswer", "");
                                requestObject.put("webRecordAudio", "");
                                questionList.put(requestObject);
                            }
                        }
                    }
                }
                List<ListenActionItem> labelItemList = partModel.getActionItemList6HasQuestion();
                for (int n = 0; n < labelItemList.size(); n++) {
                    JSONObject labelObject = new JSONObject();
                    // queryScore returns the n-th label's score at index 0 and its full score at
                    // index 1.
                    List<Double> scoreList = partModel.queryScore(context, paperModel.getId(), n, paperModel.getTaskid());
                    double labelScore = scoreList.get(0);
                    double labelAllScore = scoreList.get(1);
                    labelObject.put("labelName", labelItemList.get(n).getPlayHint());
                    labelObject.put("score", NumberUtils.round(labelScore * 1.0));
                    labelObject.put("allScore", NumberUtils.round(labelAllScore * 1.0));
                    labelObject.put("questionId", partModel.queryQuestionId(n));
                    labelList.put(labelObject);
                }
                answerObject.put("partName", partModel.getName());
                answerObject.put("partId", partModel.getId());
                answerObject.put("allScore", allScore * 1.0);
                answerObject.put("score", score * 1.0);
                answerObject.put("questionList", questionList);
                answerObject.put("labelList", labelList);
                totalScore = totalScore + score * 1.0;
                totalAllScore = totalAllScore + allScore * 1.0;
                answerList.put(answerObject);
            }
        } catch (JSONException ex) {
            // A JSON error stops the loop, but the request below still sends the parts already
            // added.
            ex.printStackTrace();
        }
        // Lesson and paper ids go out with the serialized part array; submitCallback handles the
        // reply.
        BusinessAPI.okHttpSubmitTestResult(paperModel.getLessonId(), paperModel.getId(), answerList.toString(), "1", 0, submitCallback);
    }


}
