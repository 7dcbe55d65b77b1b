/*
 * Shows the preparation screen before a lesson test or an exam and then opens the paper. Static
 * starters build the intent, and initView reads the "exam_type" extra to choose between them. The
 * "test" mode fetches the lesson's precautions HTML over the network, while the "exam" mode takes
 * it from extras. A tap on the record widget checks permissions and then starts a timed trial
 * recording through the shared evaluation manager, whose callback updates the views on the UI
 * thread. One MediaPlayer is shared by the "my audio" and sample buttons, so each button first
 * pauses the other's playback. Back navigation is blocked while the evaluator reports it is
 * evaluating.
 */
package com.ralviLia.ui.lesson.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.ralviLia.R;
import com.ralviLia.model.LessonItem;
import com.ralviLia.model.ListenPaperModel;
import com.ralviLia.speech.EvaluationManagerKt;
import com.ralviLia.widget.CircleProgressBar;
import com.ralviLia.widget.MyTextView;
import com.network.BusinessAPI;
import com.network.OKHttpManager;
import com.tencent.taisdk.TAIError;
import com.tencent.taisdk.TAIOralEvaluationData;
import com.tencent.taisdk.TAIOralEvaluationRet;

import app.util.MessageBus;
import app.util.NumberUtils;

import app.util.FileCopier;
import app.util.LoadingDialogHelper;
import app.util.ToastUtils;
import app.util.WebViewUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import app.player.FileUtils;
import app.player.GsonHelper;
import app.player.OssConfigProvider;

import org.json.JSONException;
import org.json.JSONObject;

import permission.PermissionCallback;
import permission.PermissionDialog;
import permission.PermissionRationaleCallback;
import permission.PermissionUtils;

public class TestPrepareActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Shown while the system permission request is pending; both the granted and the denied
     * callbacks hide it again.
     */
    public ConstraintLayout permissionLayout;
    public String permissionTip;
    /**
     * Used as the message of the go-to-settings dialog when a permission has been permanently
     * denied.
     */
    public String permissionNotice;
    /**
     * Counts record taps that got past the settings check. The first tap without permission sees
     * 0, so requestPermissionSettings returns false, the count becomes 1 and the system dialog is
     * shown. A second tap still lacking permission sees 1 and opens the app settings page instead.
     */
    public int permissionRequestCount = 0;
    public LinearLayout backLayout;
    public TextView submitButton;
    public WebView webView;
    public CircleProgressBar recordProgress;
    public ImageView myAudioButton;
    public ImageView playButton;
    public LinearLayout scoreLayout;
    public TextView scoreText;
    /**
     * Shared by both playback buttons; created in onCreate and released in onDestroy.
     */
    public MediaPlayer mediaPlayer;
    public AnimationDrawable myAudioAnimation;
    public AnimationDrawable playAnimation;
    public String evaluationPrecautions;
    /**
     * Set only in showEvaluationResult from the session id of a scored recording, and read by
     * toggleMyAudioPlayback.
     */
    public String audioPath;
    public int lessonId;
    /**
     * Filled from the lesson detail response and passed to the paper in the test branch of
     * openPaper.
     */
    public int testTime;
    /**
     * Self reference that the anonymous callbacks use for runOnUiThread, dialogs and toasts.
     */
    public TestPrepareActivity activity;
    /**
     * Trial recording length. With 5, the progress ring runs for 5 * 1000 = 5000 ms and
     * startRecording receives 1000L * 5 = 5000 ms, so both stay in step.
     */
    public int durationSeconds = 5;
    public EvaluationManagerKt evaluator;
    public EvaluationManagerKt.EvaluationCallback evaluationCallback;
    /**
     * Holds the mode read from the "exam_type" extra. It is distinct from the "examType" extra,
     * which openPaper forwards unchanged to the exam paper.
     */
    public String examType = "test";
    public int examId;
    public int examPaperIds;
    /**
     * These exam values come from extras with -1 defaults. A missing paper id therefore fails the
     * examPaperIds > 0 test in openPaper and falls to the lesson branch.
     */
    public int examPassScore;
    public int examTime;


    /** 评测器的消息回调（录音开始/结束、评测中、得分） */
    public interface EvaluatorListener {
        /**
         * As handled by the callback field: msg 1 is recording started, 10 is recording ended (a
         * negative value carries an error code), 4 is evaluation in progress, and 12 is the score
         * (a negative value means failure).
         */
        void onMessage(int msg, int value);

        void onLog(String logs);

        void onResult(int id, String body);
    }

    /**
     * Stores the fixed mode "exam" under "exam_type" and the caller's exam type separately under
     * "examType". Only the mode key decides which branch initView takes.
     */
    public static void startExam(Context ctx, String examType, int examId, int paperId, int paperTime, String tip, String explain, int passscore) {
        Intent intent = new Intent(ctx, TestPrepareActivity.class);
        intent.putExtra("examId", examId);
        intent.putExtra("examType", examType);
        intent.putExtra("examPaperIds", paperId);
        intent.putExtra("examTime", paperTime);
        intent.putExtra("evaluationPrecautions", tip);
        intent.putExtra("examExplain", explain);
        intent.putExtra("examPassScore", passscore);
        intent.putExtra("exam_type", "exam");
        ctx.startActivity(intent);
    }

    /**
     * Passes no paper id, so examPaperIds stays 0 and openPaper takes the lesson branch.
     */
    public static void startTest(Context ctx, int lessonId, String lessonName) {
        Intent intent = new Intent(ctx, TestPrepareActivity.class);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("exam_type", "test");
        intent.putExtra("title", lessonName);
        ctx.startActivity(intent);
    }


    /**
     * Each branch posts its view changes through runOnUiThread, so the listener may be called from
     * any thread. Unknown message codes are ignored.
     */
    public EvaluatorListener callback = new EvaluatorListener() {
        @Override
        public void onMessage(int msg, final int value) {
            switch (msg) {
                case 1:
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The isRunning guard keeps a repeated start message from restarting
                            // the progress animation partway through.
                            if (!recordProgress.isRunning()) {
                                recordProgress.setDuration(durationSeconds * 1000);
                                recordProgress.startAnimation();
                                recordProgress.setSelected(true);
                            }
                        }
                    });
                    break;
                case 10:
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            recordProgress.stopAnimation();
                            recordProgress.setSelected(false);
                            // A negative value selects the toast text: -2 asks the user to log in
                            // again, -3 reports that recording is impossible, and any other
                            // negative value gives the network-failure text. Values of zero or
                            // more only stop the ring.
                            if (value < 0) {
                                LoadingDialogHelper.getInstance().dismiss();
                                String errorMsg = "测评失败，请检查手机网络，稍后重试";
                                if (value == -2) {
                                    errorMsg = "测评失败，请重新登录";
                                } else if (value == -3) {
                                    errorMsg = "无法录音";
                                }
                                ToastUtils.show(TestPrepareActivity.this, errorMsg);
                            }
                        }
                    });
                    break;
                case 12:
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialogHelper.getInstance().dismiss();
                            // On success the score is shown as plain text and the "my audio"
                            // button becomes tappable.
                            if (value < 0) {
                                ToastUtils.show(TestPrepareActivity.this, "测评失败，请检查手机网络，稍后重试");
                            } else {
                                scoreLayout.setVisibility(View.VISIBLE);
                                scoreText.setText(value + "");
                                myAudioButton.setBackground(getResources().getDrawable(R.drawable.ic_myaudio_play002));
                                myAudioButton.setClickable(true);
                            }
                        }
                    });
                    break;
                case 4:
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialogHelper.getInstance().show(activity, "提示", "正在评测中，请稍候", false);
                        }
                    });
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onLog(String logs) {

        }

        @Override
        public void onResult(int id, String body) {

        }
    };

    /**
     * Resumes the pending request right away instead of showing a rationale first.
     */
    public PermissionRationaleCallback rationaleCallback = new PermissionRationaleCallback() {

        @Override
        public void onRationale(int requestCode, final PermissionDialog dialog) {
            dialog.resume();
        }

    };

    /**
     * Receives results forwarded from onRequestPermissionsResult. Request code 100 matches the
     * request made from the record button.
     */
    public PermissionCallback permissionResultCallback = new PermissionCallback() {

        @Override
        public void onGranted(int requestCode, List<String> grantedPermissions) {
            permissionLayout.setVisibility(View.GONE);
            if (requestCode == 100) {
                ToastUtils.show(TestPrepareActivity.this, "权限开启成功");
            }
        }

        @Override
        public void onDenied(int requestCode, List<String> deniedPermissions) {
            permissionLayout.setVisibility(View.GONE);
            // The settings dialog is offered only when a denied permission can no longer be asked
            // for. Its cancel button just closes it.
            if (PermissionUtils.hasAlwaysDeniedPermission(TestPrepareActivity.this, deniedPermissions)) {
                PermissionUtils.settingDialog(TestPrepareActivity.this, 100).setTitle("温馨提醒").setMessage(permissionNotice).setPositiveButton("好，去设置").setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override

                    public void onClick(DialogInterface dialog, int which) {

                    }

                }).show();

            }

        }

    };

    /**
     * setContentView has to run before initView, which looks up every view. The lifecycle observer
     * is registered on the shared evaluation manager.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_prepare);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        getLifecycle().addObserver(EvaluationManagerKt.INSTANCE);
        activity = this;
        initView();
        measureTitle();
        // The evaluator is assigned and initialised on a worker thread. Until that thread has run,
        // evaluator is null, and the back and playback checks then treat it as not evaluating.
        new Thread(new Runnable() {
            @Override
            public void run() {
                evaluator = EvaluationManagerKt.INSTANCE;
                evaluator.init();
            }
        }).start();

        mediaPlayer = new MediaPlayer();
        // Closes this screen whenever a value is posted under this key. The exam branch of
        // openPaper leaves the screen open and relies on this to close it.
        MessageBus.observe(this, "FINISH_TEST_PREPARE", this, Boolean.class, flag -> {
            finish();
            return null;
        });
    }

    /**
     * Measures both title views with UNSPECIFIED specs, which gives each title's natural width
     * regardless of the parent layout.
     */
    public final void measureTitle() {
        MyTextView title01 = findViewById(R.id.title01);
        title01.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width1 = title01.getMeasuredWidth();

        MyTextView title02 = findViewById(R.id.title02);
        title02.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width2 = title02.getMeasuredWidth();
    }

    /**
     * Releases the evaluator only if the worker thread has assigned it, then releases the player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        if (evaluator != null) {
            evaluator.release();
        }
        if (mediaPlayer != null)
            mediaPlayer.release();
    }

    /**
     * Consumes the back key while an evaluation is in progress so the scoring run is not left by
     * navigation; otherwise the default handling applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (evaluator != null) {
                if (evaluator.isEvaluating()) {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void initView() {
        permissionLayout = findViewById(R.id.cl_permission);
        backLayout = findViewById(R.id.title_left_layout);
        submitButton = findViewById(R.id.button);
        recordProgress = findViewById(R.id.record_cp);
        myAudioButton = findViewById(R.id.my_audio_cp);
        playButton = findViewById(R.id.play_cp);
        scoreLayout = findViewById(R.id.score_layout);
        scoreText = findViewById(R.id.score);
        webView = findViewById(R.id.web_view_test);
        backLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        recordProgress.setOnClickListener(this);
        myAudioButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        // Has to follow setOnClickListener, because registering a listener makes a view clickable
        // again. The button stays disabled until a score arrives.
        myAudioButton.setClickable(false);
        scoreLayout.setVisibility(View.INVISIBLE);

        // Overwrites the examType field with the extra. If the extra is missing, empty or any
        // value other than the two cases, no branch runs and the WebView gets no content.
        if (!TextUtils.isEmpty(examType = getIntent().getStringExtra("exam_type"))) {
            switch (examType) {
                case "test":
                    lessonId = getIntent().getIntExtra("lessonId", 0);
                    loadLessonDetail();
                    break;
                case "exam":
                    examId = getIntent().getIntExtra("examId", 0);
                    examPaperIds = getIntent().getIntExtra("examPaperIds", -1);
                    examTime = getIntent().getIntExtra("examTime", -1);
                    examPassScore = getIntent().getIntExtra("examPassScore", -1);
                    evaluationPrecautions = getIntent().getStringExtra("evaluationPrecautions");
                    WebViewUtils.loadHtml(webView, null, evaluationPrecautions);
                    break;
            }
        }

        // Made visible in both modes; its content arrives either now (exam) or after the lesson
        // request returns (test).
        webView.setVisibility(View.VISIBLE);
        // Passed to startRecording. The record start, stop and result events move to the UI
        // thread; the two error events dismiss the loading dialog and toast the SDK's description.
        evaluationCallback = new EvaluationManagerKt.EvaluationCallback() {
            @Override
            public void onRecordStart() {
                activity.runOnUiThread(() -> startRecordingAnimation());
            }

            @Override
            public void onRecordStop() {
                activity.runOnUiThread(() -> showEvaluatingDialog());
            }

            @Override
            public void onEvaluationResult(@Nullable TAIOralEvaluationRet ratInfo, @Nullable TAIOralEvaluationData isCancel) {
                activity.runOnUiThread(() -> showEvaluationResult(ratInfo));
            }

            @Override
            public void onEvaluationError(@NonNull TAIError taiError) {
                LoadingDialogHelper.getInstance().dismiss();
                ToastUtils.show(activity, taiError.desc);
            }

            @Override
            public void onRecordError(@NonNull TAIError taiError) {
                LoadingDialogHelper.getInstance().dismiss();
                ToastUtils.show(activity, taiError.desc);
            }

            // Both playback buttons are disabled while recording, and showEvaluationResult
            // re-enables them.
            private void startRecordingAnimation() {
                if (!recordProgress.isRunning()) {
                    recordProgress.setDuration(durationSeconds * 1000);
                    recordProgress.startAnimation();
                    recordProgress.setSelected(true);
                    myAudioButton.setClickable(false);
                    playButton.setClickable(false);
                }
            }

            // Recording has ended, so the ring stops and a non-cancelable dialog covers the screen
            // until the result or an error dismisses it.
            private void showEvaluatingDialog() {
                recordProgress.stopAnimation();
                recordProgress.setSelected(false);
                LoadingDialogHelper.getInstance().show(activity, "提示", "正在评测中，请稍候", false);
            }

            private void showEvaluationResult(TAIOralEvaluationRet ratInfo) {
                LoadingDialogHelper.getInstance().dismiss();
                scoreLayout.setVisibility(View.VISIBLE);
                // The suggested score is rounded by NumberUtils.roundScore before it is shown.
                scoreText.setText(String.valueOf(NumberUtils.roundScore(ratInfo.suggestedScore)));
                myAudioButton.setBackground(getResources().getDrawable(R.drawable.ic_myaudio_play002));
                myAudioButton.setClickable(true);
                playButton.setClickable(true);
                // Resolves where the manager saved the audio for this session, which is what the
                // "my audio" button plays back.
                audioPath = EvaluationManagerKt.INSTANCE.getAudioFilePath(ratInfo.sessionId);
            }
        };
    }

    /**
     * Dispatches on view identity among the five registered views.
     */
    @Override
    public void onClick(View v) {
        if (v == recordProgress) {
            // Any playback is paused before recording, and whichever button was active has its
            // animation stopped and its idle icon restored.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                if (playButton.isSelected()) {
                    playButton.setSelected(false);
                    if (playAnimation != null) {
                        playAnimation.stop();
                    }
                    playButton.setBackground(getResources().getDrawable(R.drawable.ic_mp3_detail_play002));
                }
                if (myAudioButton.isSelected()) {
                    myAudioButton.setSelected(false);
                    if (myAudioAnimation != null) {
                        myAudioAnimation.stop();
                    }
                    myAudioButton.setBackground(getResources().getDrawable(R.drawable.ic_myaudio_play002));
                }

            }
            // Recording requires both the record-audio and the phone-state permission.
            boolean success = PermissionUtils.hasPermissions(this, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
            if (!success) {
                // Once a request has already been made, a tap without permission goes to app
                // settings and stops here.
                if (requestPermissionSettings()) {
                    return;
                }
            }

            // Incremented even when permission is already granted, so it counts every tap that
            // gets this far.
            permissionRequestCount++;

            if (!success) {
                permissionTip = "该功能需开启录音权限与电话权限，否则无法正常使用评测功能！";
                permissionNotice = "该功能需开启录音权限与电话权限，否则无法正常使用评测功能！";
                permissionLayout.setVisibility(View.VISIBLE);
                PermissionUtils.request(this)
                        .requestCode(100)
                        .rationale(rationaleCallback)
                        .permissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
                        .start();
            } else {
                // A fresh session id gives the save file name. The recording is then started
                // against a fixed reference sentence for durationSeconds, and events report to
                // evaluationCallback.
                String audioSessionId = EvaluationManagerKt.INSTANCE.generateSessionId();
                String audioSaveName = EvaluationManagerKt.INSTANCE.buildTestFileName(audioSessionId);
                String content = "My name’s John Tailor";
                EvaluationManagerKt.INSTANCE.startRecording(activity, content, 1000L * durationSeconds, false, audioSaveName, evaluationCallback, null);
            }
        } else if (v == myAudioButton) {
            // Playback is refused while an evaluation runs.
            if (evaluator != null && evaluator.isEvaluating()) {
                return;
            }
            // Because the player is shared, a playing sample would make toggleMyAudioPlayback see
            // isPlaying and merely pause. Pausing it here first means the toggle starts the user's
            // recording.
            if (playButton.isSelected()) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    playButton.setSelected(false);
                    if (playAnimation != null) {
                        playAnimation.stop();
                    }
                    playButton.setBackground(getResources().getDrawable(R.drawable.ic_mp3_detail_play002));
                }
            }
            toggleMyAudioPlayback();
        } else if (v == playButton) {
            if (evaluator != null && evaluator.isEvaluating()) {
                return;
            }
            // Same reasoning as for the other button: the user's recording is paused first, so
            // togglePlayback starts the sample instead of just pausing.
            if (myAudioButton.isSelected()) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    myAudioButton.setSelected(false);
                    if (myAudioAnimation != null) {
                        myAudioAnimation.stop();
                    }
                    myAudioButton.setBackground(getResources().getDrawable(R.drawable.ic_myaudio_play002));
                }
            }
            togglePlayback();
        } else if (v == backLayout) {
            if (evaluator != null) {
                if (evaluator.isEvaluating()) {
                    return;
                }
            }
            finish();
        } else if (v == submitButton) {
            // loadOssInfo is asynchronous, so openPaper runs at once without waiting for the
            // storage config to be stored.
            loadOssInfo();
            openPaper();
        }

    }

    /**
     * A paper id above zero means exam mode, and this screen stays open. The lesson branch
     * finishes this screen after starting the paper.
     */
    public final void openPaper() {
        if (examPaperIds > 0) {
            String examType = getIntent().getStringExtra("examType");
            ListenPaperActivity2.startExam(TestPrepareActivity.this, examId, examPaperIds, examTime, examType, examPassScore);
        } else {
            String title = getIntent().getStringExtra("title");
            ListenPaperActivity2.startTest(activity, lessonId, testTime, title);
            finish();
        }
    }

    /**
     * Opens this app's system details page, built from a "package" URI of its own package name.
     * Returning true tells the caller to stop handling the tap.
     */
    public final boolean requestPermissionSettings() {
        if (permissionRequestCount > 0) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, 100);
            return true;
        }
        return false;
    }

    /**
     * Hands the raw result to PermissionUtils, which calls back into permissionResultCallback.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, permissionResultCallback);
    }

    /**
     * Shows a loading dialog, fetches the lesson and dismisses the dialog before parsing, so a
     * parse failure still clears it. Code 0 loads the lesson's details HTML and test time. Code
     * 555 toasts the server message, sends a broadcast and closes the screen.
     */
    public final void loadLessonDetail() {
        LoadingDialogHelper.getInstance().show(this);

        BusinessAPI.okHttpGetLessonDetail(lessonId, new OKHttpManager.FuncString() {
            @Override
            public void onResponse(String response) {
                LoadingDialogHelper.getInstance().dismiss();
                try {
                    JSONObject result = new JSONObject(response);
                    int code = result.optInt("code", -1);
                    if (code == 0) {
                        JSONObject data = result.optJSONObject("data");
                        // The lesson arrives as a JSON string inside data and is parsed by
                        // GsonHelper into a LessonItem.
                        LessonItem lessonItem = GsonHelper.getInstance().parseLessonItem(data.optString("lesson"));
                        evaluationPrecautions = lessonItem.getDetails();
                        testTime = lessonItem.getTestTime();
                        WebViewUtils.loadHtml(webView, null, evaluationPrecautions);
                    } else {
                        ToastUtils.show(activity, result.optString("msg"));
                        if (555 == code) {
                            Intent intent = new Intent();
                            IntentFilter intentFilter = new IntentFilter();
                            intentFilter.addAction("fresh_study");
                            sendBroadcast(intent);
                            finish();
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                LoadingDialogHelper.getInstance().dismiss();
                String msg = e.getMessage();
                // One specific server error message is treated as a deleted lesson: a fixed toast,
                // a broadcast and closing the screen. Any other error only shows its message.
                if ("系统错误".equals(msg)) {
                    ToastUtils.show(activity, "课程已经删除");
                    Intent intent = new Intent();
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("fresh_study");
                    sendBroadcast(intent);
                    finish();
                } else {
                    ToastUtils.show(activity, e.getMessage());
                }


            }
        });
    }

    /**
     * On code 0 the raw data string is stored in OssConfigProvider. Parse errors are logged, and
     * network errors are ignored.
     */
    public final void loadOssInfo() {
        BusinessAPI.okHttpGetOssInfo(new OKHttpManager.FuncString() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject result = new JSONObject(response);
                    int code = result.optInt("code", -1);
                    boolean success = code == 0;
                    if (success) {
                        String ossInfo = result.optString("data");
                        OssConfigProvider.getInstance().setConfig(ossInfo);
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
     * Does nothing when the recorded file does not exist. Otherwise it pauses if playing, or
     * restarts from the file.
     */
    public final void toggleMyAudioPlayback() {
        File audioFile = new File(audioPath);
        try {
            if (audioFile.exists()) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    myAudioButton.setSelected(false);
                    if (myAudioAnimation != null) {
                        myAudioAnimation.stop();
                    }
                    myAudioButton.setBackground(getResources().getDrawable(R.drawable.ic_myaudio_play002));
                } else {
                    // reset brings the player back to its idle state, which setDataSource
                    // requires, and prepare must complete before start. Skipping any step makes
                    // the player reject the call.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(audioFile.getPath());
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    myAudioButton.setBackground(getResources().getDrawable(R.drawable.bg_myaudio_animationn));
                    // The animated drawable is read back from the background just set, so the cast
                    // matches the drawable resource.
                    myAudioAnimation = (AnimationDrawable) myAudioButton.getBackground();
                    myAudioAnimation.start();
                    myAudioButton.setSelected(true);
                    // The completion listener is replaced on every start, so only the button that
                    // started the current track resets its icon when playback ends.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            myAudioButton.setSelected(false);
                            if (myAudioAnimation != null) {
                                myAudioAnimation.stop();
                            }
                            myAudioButton.setBackground(getResources().getDrawable(R.drawable.ic_myaudio_play002));
                        }
                    });
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses if anything is playing; otherwise it plays the bundled sample from the start.
     */
    public final void togglePlayback() {
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playButton.setSelected(false);
                if (playAnimation != null) {
                    playAnimation.stop();
                }
                playButton.setBackground(getResources().getDrawable(R.drawable.ic_mp3_detail_play002));
            } else {
                mediaPlayer.reset();
                AssetFileDescriptor fileDescriptor = getAssets().openFd("test_audio01.mp3");
                // The asset is read through its descriptor with an offset and length, because it
                // sits inside the package file rather than in a file of its own.
                mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                mediaPlayer.prepare();
                mediaPlayer.start();
                playButton.setBackground(getResources().getDrawable(R.drawable.bg_mp3_animation_detail_play));
                playAnimation = (AnimationDrawable) playButton.getBackground();
                playAnimation.start();
                playButton.setSelected(true);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        playButton.setSelected(false);
                        if (playAnimation != null) {
                            playAnimation.stop();
                        }
                        playButton.setBackground(getResources().getDrawable(R.drawable.ic_mp3_detail_play002));
                    }
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the shared ListenPaperModel state and then decides between downloading and opening the
     * paper. A download is needed when data.json is missing, fails to parse, has a different
     * version or is incomplete. Both routes finish this screen; if storage is not ready, storage
     * access is requested and the screen stays.
     */
    public final void launchPaper(int id, String version, String path, String key, int time) {
        if (FileUtils.isStorageReady()) {
            String fileUrl = FileUtils.getPaperDir(id) + "data.json";
            ListenPaperModel.getInstance().setActivity(false, true);
            ListenPaperModel.getInstance().setSelectType(1);
            ListenPaperModel.getInstance().setTestDuration(time);
            ListenPaperModel.getInstance().setLessonId(lessonId);
            boolean flag;
            ListenPaperModel model = null;
            if (new File(fileUrl).exists()) {
                String infoJson = FileCopier.readFile(fileUrl);
                model = GsonHelper.parseListenPaper(infoJson, -1L);
                // model == null is tested first, so the short-circuit keeps getVersion from being
                // called on a failed parse.
                flag = model == null || !model.getVersion().equals(version) || !model.isComplete();
            } else {
                flag = true;
            }
            if (flag) {
                Intent intent = new Intent(activity, DownLoadListenActivity.class);
                intent.putExtra("zipUrl", path);
                intent.putExtra("id", id);
                intent.putExtra("encryptKey", key);
                intent.putExtra("version", version);
                // Encodes the lesson id and a fixed 1 joined by "&", so lesson 42 gives "42&1".
                intent.putExtra("come", lessonId + "&" + 1);
                startActivity(intent);
            } else {
                Intent intent = new Intent(activity, ListenPaperActivity.class);
                intent.putExtra("position", 0);
                intent.putExtra("come", lessonId + "&" + 1);
                model.setSelectType(1);
                startActivity(intent);
            }
            finish();
        } else {
            FileUtils.requestStorage(this);
        }
    }

}
