/*
 * Runs a paged read-aloud exercise: the learner moves through a list of reading items, records
 * each one, has it scored by an oral evaluation engine, and finally submits averaged scores before
 * a report screen opens. onCreate binds a media service proxy and registers a player-state
 * receiver; only once the service connects does initViews read the intent extras, restore cached
 * scores from the local database on a background executor, and build the pager of detail
 * fragments. A record tap first checks the server's daily read quota, then permissions, then
 * starts recording; engine callbacks hop to the UI thread, switch the bottom bar between recording
 * and preview layouts, and apply the result, which is uploaded, cached, reported and played back.
 * currentIndex and currentBean, set by showBeanAt, are the shared state most methods act on, and
 * the recording flag tracks whether playback of the learner's own answer is in progress.
 */
package com.ralviLia.ui.lesson.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.gyf.barlibrary.ImmersionBar;
import com.ralviLia.R;
import com.ralviLia.adapter.FragmentViewPagerAdapter;
import com.ralviLia.aidl.AudioPlayItem;
import com.ralviLia.base.BaseTimerActivity;
import com.ralviLia.model.UserInfo;
import com.ralviLia.model.course.ReadNumberBean;
import com.ralviLia.model.course.RecordFileBean;
import com.ralviLia.model.study.LessonDialogItem;
import com.ralviLia.model.study.ResourceBean;
import com.ralviLia.speech.AudioRecorder;
import com.ralviLia.speech.EvaluationManagerKt;
import com.ralviLia.widget.CardDialogNew;
import com.ralviLia.widget.ViewPagerSlide;
import com.network.ApiErrorBean;
import com.network.BusinessAPI;
import com.network.DataCallBack;
import com.network.OKHttpManager;
import com.network.provider.CourseProvider;
import com.tencent.taisdk.TAIError;
import com.tencent.taisdk.TAIOralEvaluationData;
import com.tencent.taisdk.TAIOralEvaluationRet;

import app.util.DensityUtils;
import app.util.PrefUtils;
import app.util.TitleBarHelper;
import app.util.LoadingDialogHelper;
import app.util.ToastUtils;
import app.util.JsonUtils;
import app.util.BackgroundExecutor;
import app.util.LessonBroadcasts;

import app.db.StudyDataManager;
import app.db.TextEvalRecord;

import app.player.MediaServiceProxy;
import app.player.OssConfigProvider;
import app.player.OssUploader;
import app.player.UserSession;

import listener.ConnectionListener;
import callback.IDetailPage;
import callback.PlaybackControls;

import media.MediaService;

import app.util.MessageBus;
import app.util.NumberUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import audio.EvalStringParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


import permission.PermissionCallback;
import permission.PermissionDialog;
import permission.PermissionRationaleCallback;
import permission.PermissionUtils;

/**
 * Hosts the pager fragments through PlaybackControls and routes every bottom-bar tap through one
 * onClick; most views are assigned only after the media service connects, so they are null before
 * that.
 */
public class ResourceReadActivity extends BaseTimerActivity implements PlaybackControls, View.OnClickListener {


    /**
     * Read from the "lessonId" extra with -1 as default; used for the read-quota queries, read
     * reports and the report screen's "come" value.
     */
    public int lessonId6;
    public String title;
    /**
     * Read from the intent in initViews with -1 as default; the database restore and save steps
     * run only when it is above zero.
     */
    public int dialogId;//对话ID
    /**
     * Set by showBeanAt for the visible page; recording, evaluation, upload and saving all read
     * and write this bean.
     */
    public ResourceBean currentBean;
    /**
     * First set by showBeanAt with a fresh session id, then replaced in applyEvaluationResult by a
     * path built from the result's session id; queueAnswerAudio reads the latter.
     */
    public String answerPath;//录音保存地址
    /**
     * Taken from the intent and handed unchanged to the report screen after a successful submit.
     */
    public LessonDialogItem tempLessonDialogItem;
    /**
     * Both this field and context point at this same Activity, assigned in onCreate, and are null
     * before it runs.
     */
    public ResourceReadActivity activity;
    public Context context;


    /**
     * Local store of per-item evaluation results, keyed by dialog and detail id.
     */
    public StudyDataManager recordDao;
    /**
     * Created in initRecorder and set back to null after a successful submit or in onDestroy;
     * getAudioPlayer rebuilds it when null.
     */
    public MediaServiceProxy audioPlayer;
    public PlayStateReceiver receiver;

    //我知道了
    public final Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // confirmButton exists only once showReadLimitDialog has run; a message arriving
            // earlier does nothing and schedules nothing.
            if (confirmButton != null) {
                confirmButton.setText(String.format("我知道了（%sS）", "" + countdown));
                if (countdown > 0) {
                    countdown--;
                    scheduleCountdown();
                } else {
                    confirmButton.setText("我知道了");
                    confirmButton.setEnabled(true);
                }
            }
        }
    };

    //底部控件
    public ImageView audioIcon;
    public FrameLayout loadingArea;
    public TextView currentPosText;
    public TextView totalPosText;
    /**
     * Paging is turned off with setSlide(false) while recording and turned back on when recording
     * stops or fails.
     */
    public ViewPagerSlide pager;
    public FragmentViewPagerAdapter pagerAdapter;
    public LinearLayout previewLayout;
    public TextView recordText;
    public TextView submitText;
    public ImageView recordIcon;
    public ImageView submitIcon;
    public LinearLayout recordLayout;
    public AnimationDrawable playAnimation;
    /**
     * Assigned on a background thread in onCreate; record and stop taps check its initialized flag
     * before touching the engine.
     */
    public EvaluationManagerKt evaluator;

    /**
     * Replaced in initViews by the list from the "textDatas" extra; the pager, the playlist, the
     * answered check and the submit payload all index this list.
     */
    public List<ResourceBean> beans = new ArrayList<>();
    /**
     * Rebuilt in place by buildPlayList and handed to the player; it can hold more entries than
     * beans, because answered items add a second entry.
     */
    public final List<AudioPlayItem> playList = new ArrayList<>();
    /**
     * Index of the page shown in the pager, set by showBeanAt; getCurrentFragment uses it to find
     * the page's fragment.
     */
    public int currentIndex;
    /**
     * The "come" extra; when empty the submit button stays hidden and submitResults returns at
     * once, otherwise it must hold a lesson id and a level separated by '&'.
     */
    public String source;
    public TextView confirmButton;
    /**
     * Counts down once; showReadLimitDialog runs its body only while the shown flag in preferences
     * is unset.
     */
    public int countdown = 3;
    /**
     * Read from the "courseId" extra with -1 as default and passed to the lesson-update broadcast
     * after submit.
     */
    public int courseId7;//课堂ID
    /**
     * Incremented on each record attempt that passes the permission branch; once above zero,
     * missing permissions send the user to the app's system settings instead of asking again.
     */
    public int permissionRequestCount = 0;
    public ImageView flashIcon;
    /**
     * Made visible while the runtime permission request is pending and hidden again by both
     * permissionListener outcomes.
     */
    public ConstraintLayout permissionLayout;

    /**
     * Launches this screen; dialogId goes in under both the base class key and "dialogId", and
     * beans must be a serializable List of ResourceBean because initViews casts it back.
     */
    public static void start2(Context context, String title, Serializable beans, int addStudyModeType, int addStudyModeTypeDetails, int dialogId, String come) {
        Intent intent = new Intent(context, ResourceReadActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("textDatas", beans);
        intent.putExtra("addStudyModeType", addStudyModeType);
        intent.putExtra("addStudyModeTypeDetails", addStudyModeTypeDetails);
        intent.putExtra(BaseTimerActivity.TYPE_ID_KEY, dialogId);
        intent.putExtra("dialogId", dialogId);
        intent.putExtra("come", come);
        context.startActivity(intent);
    }

    /**
     * Binds the media service and registers the player-state receiver. The UI is built only in
     * onConnected, so findViewById results and the pager do not exist until the service binding
     * completes.
     */
    public final void initRecorder() {
        audioPlayer = new MediaServiceProxy();
        audioPlayer.setListener(new ConnectionListener() {
            @Override
            public void onConnected(MediaService player) {
                // initViews runs here rather than in onCreate, which makes every view field depend
                // on the binding succeeding.
                initViews();
                audioPlayer.setPlayMode(5);
            }

            @Override
            public void onDisconnected(MediaService player) {

            }
        });
        audioPlayer.bind();

        receiver = new PlayStateReceiver();
        // One receiver takes three actions: play-state changes, query completion and playback
        // progress; onReceive handles only the progress and play-state actions.
        IntentFilter intentFilter = new IntentFilter("com.ralviLia.broadcast");
        //通知query complete
        intentFilter.addAction("com.ralviLia.querycomplete.broadcast");
        //播放进度
        intentFilter.addAction("com.ralviLia.broadcast.progress");
        // From Android 13 a runtime-registered receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED keeps it to broadcasts from this app and the system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * Lazily runs initRecorder when the proxy has been cleared, so a later call binds a new
     * service connection and registers a new receiver.
     */
    @NonNull
    @Override
    public MediaServiceProxy getAudioPlayer() {
        if (audioPlayer == null) {
            initRecorder();
        }
        return this.audioPlayer;
    }

    /**
     * Stops at the last page: with 5 beans and the pager on index 4, nothing happens; otherwise it
     * animates one page forward.
     */
    @Override
    public void showNextPage() {
        int idx = pager.getCurrentItem();
        if (idx >= beans.size() - 1) {
            return;
        }
        pager.setCurrentItem(idx + 1, true);
    }

    /**
     * Stops at the first page; otherwise it animates one page back.
     */
    @Override
    public void showPreviousPage() {
        int idx = pager.getCurrentItem();
        if (idx == 0) {
            return;
        }
        pager.setCurrentItem(idx - 1, true);
    }

    /**
     * Lets a page ask the Activity to clear its answer-playback state and restore the static play
     * icon.
     */
    @Override
    public void onPlaybackReset() {
        resetPlayback();
    }

    /**
     * 播放接载
     */
    private void buildPlayList() {


        // An empty bean list leaves the previous playlist and player untouched. Each bean adds its
        // lesson audio entry, followed by a second entry for the learner's recording when that
        // file exists, so beans A (answered) and B (unanswered) give the list [A audio, A
        // recording, B audio].
        if (beans.size() > 0) {
            playList.clear();
            for (ResourceBean bean : beans) {
                AudioPlayItem audioPlayItem = new AudioPlayItem();
                audioPlayItem.setAudioUrl(bean.getAudioUrl());
                // The entry name is the part after the last '/': "x/y/a.mp3" gives "a.mp3", and a
                // URL with no '/' gives lastIndexOf -1 plus 1, so the whole string.
                String name = bean.getAudioUrl().substring(bean.getAudioUrl().lastIndexOf("/") + 1);
                audioPlayItem.setAudioName(name);
                playList.add(audioPlayItem);
                if (!TextUtils.isEmpty(bean.getUserAnswer())) {
                    if (new File(bean.getUserAnswer()).exists()) {
                        String userRecordName = bean.getUserAnswer().substring(bean.getUserAnswer().lastIndexOf("/") + 1);
                        AudioPlayItem item = new AudioPlayItem();
                        item.setAudioName(userRecordName);
                        item.setAudioPath(bean.getUserAnswer());
                        // Recording entries carry a local path and an empty URL, unlike lesson
                        // entries, which carry only the URL.
                        item.setAudioUrl("");
                        playList.add(item);
                    }
                }
            }
            // The list is still rebuilt when the proxy is null; it just is not handed to a player.
            if (audioPlayer != null) {
                audioPlayer.setPlaylist(playList);
            }
        }
    }


    /**
     * 录音按钮
     */
    public final void handleRecordClick() {
        // Runs after the server quota check succeeds. It stops the page's own audio, then either
        // starts evaluation, opens system settings, or requests permissions.
        if (isDoubleClick()) {
            return;
        }
        pauseCurrentFragment();
        if (evaluator.initialized) {
            boolean hasPermission = PermissionUtils.hasPermissions(context, android.Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
            // On a repeat attempt without permission the settings screen opens instead of a second
            // runtime request.
            if (!hasPermission && openPermissionSettings()) {
                return;
            }
            permissionRequestCount++;
            if (!hasPermission) {
                permissionLayout.setVisibility(View.VISIBLE);
                // Request code 100; the outcome returns through onRequestPermissionsResult to
                // permissionListener, whose onGranted only hides the overlay and shows a toast, so
                // recording starts on the next tap.
                PermissionUtils.request(this)
                        .requestCode(100)
                        .rationale(rationaleListener)
                        .permissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
                        .start();
            } else {
                startEvaluation();
            }
        } else {
            // Shown when the engine has not finished initialising on its background thread.
            ToastUtils.show(activity, "测评工具初始化中，请稍后");
        }
    }

    /**
     * Returns true only when it actually launched the app-details settings screen, which happens
     * once permissionRequestCount is above zero; callers then stop their flow.
     */
    public final boolean openPermissionSettings() {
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
     * Re-checks permissions, notifies the page that recording begins, then starts the engine on
     * the current bean's evaluation text with a time limit in milliseconds, for example an
     * evaluation duration of 8 gives 8000.
     */
    public final void startEvaluation() {
        if (!PermissionUtils.hasPermissions(context, android.Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)) {
            if (openPermissionSettings()) {
                return;
            }
        }
        permissionRequestCount++;
        UserSession.getInstance().getUserInfo();
        int dialogId = currentBean.getDetailId();
        // The local variable holds the bean's detail id; the file name joins a fixed prefix, that
        // id, a new session id and ".mp3".
        String filePath = "tradeType_dialog_" + dialogId + EvaluationManagerKt.INSTANCE.generateSessionId() + ".mp3";
        IDetailPage fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.onRecordingChanged(true);
        }
        EvaluationManagerKt.INSTANCE.startRecording(this, currentBean.getEvalContent(), 1000L * currentBean.getEvalDuration(), false, filePath, evaluationListener, null);
    }

    /**
     * Continues the permission request straight away instead of showing an explanation first.
     */
    public PermissionRationaleCallback rationaleListener = new PermissionRationaleCallback() {
        @Override
        public void onRationale(int requestCode, PermissionDialog dialog) {
            dialog.resume();
        }
    };

    /**
     * Both outcomes hide the permission overlay; only a permanently denied permission leads to the
     * settings prompt.
     */
    public PermissionCallback permissionListener = new PermissionCallback() {
        @Override
        public void onGranted(int requestCode, List<String> permissions) {
            permissionLayout.setVisibility(View.GONE);
            if (requestCode == 100) {
                ToastUtils.show(activity, "权限开启成功");
            }
        }

        @Override
        public void onDenied(int requestCode, List<String> permissions) {
            permissionLayout.setVisibility(View.GONE);
            // When the user has chosen not to be asked again, a settings dialog with request code
            // 100 offers to open the app's settings; its cancel button only closes it.
            if (PermissionUtils.hasAlwaysDeniedPermission(activity, permissions)) {
                PermissionUtils.settingDialog(
                                activity,
                                100
                        ).setTitle("温馨提醒")
                        .setMessage("请您到设置页面开启录音权限，否则无法正常使用评测功能！")
                        .setPositiveButton("好，去设置")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .show();
            }
        }
    };

    /**
     * Every engine callback is forwarded through runOnUiThread because each handler changes views;
     * record start and stop drive the bottom-bar layout, and results or errors finish the cycle.
     */
    public EvaluationManagerKt.EvaluationCallback evaluationListener = new EvaluationManagerKt.EvaluationCallback() {
        @Override
        public void onRecordStop() {
            runOnUiThread(() -> handleStopped());
        }

        @Override
        public void onRecordStart() {
            runOnUiThread(() -> handleStarted());
        }

        @Override
        public void onEvaluationResult(@Nullable TAIOralEvaluationRet result, @Nullable TAIOralEvaluationData extra) {
            runOnUiThread(() -> handleResult(result));
        }

        @Override
        public void onEvaluationError(@NonNull TAIError e) {
            runOnUiThread(() -> handleError(e));
        }

        @Override
        public void onRecordError(@NonNull TAIError e) {
            runOnUiThread(() -> handleError(e));
        }

        // Always dismisses the loading dialog and shows the engine's error text; the preview
        // layout, paging and record button come back only if the recorder has already stopped.
        private void handleError(TAIError e) {
            LoadingDialogHelper.getInstance().dismiss();
            ToastUtils.show(activity, e.desc);
            if (AudioRecorder.getInstance().recording) {
                return; // 仍在录音：停止按钮照常结束录音
            }
            pager.setSlide(true);
            recordIcon.setEnabled(true);
            if (recordAnimation != null) {
                recordAnimation.stop();
            }
            recordLayout.setVisibility(View.GONE);
            previewLayout.setVisibility(View.VISIBLE);
            IDetailPage fragment = getCurrentFragment();
            if (fragment != null) {
                fragment.onRecordingChanged(false);
            }
        }

        private void handleStarted() {
            showRecordingUi();
        }

        private void handleStopped() {
            showEvaluatingDialog();
        }

        private void handleResult(TAIOralEvaluationRet result) {
            applyEvaluationResult(result);
        }
    };

    /**
     * Switches the bottom bar into recording mode: paging and the record button are disabled, any
     * answer playback is stopped, the record layout and its animation appear, and the page is told
     * via onStatus(false). showEvaluatingDialog or handleError undo it.
     */
    public final void showRecordingUi() {
        pager.setSlide(false);
        recordIcon.setEnabled(false);
        audioPlayer.stopPlayback();
        previewLayout.setVisibility(View.INVISIBLE);
        recordLayout.setVisibility(View.VISIBLE);
        // recordAnimation is the flash icon's background, cast in initViews, so this needs
        // initViews to have run.
        recordAnimation.start();
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }

        IDetailPage fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.onStatus(false);
        }
    }

    /**
     * 判断能否提交
     */
    public final boolean allAnswered() {
        for (ResourceBean iTextBean : beans) {
            if (TextUtils.isEmpty(iTextBean.getUserAnswer())) {
                return false;
            }
        }
        return true;
    }

    /**
     * True while the learner's recorded answer is being played or paused through togglePlayback;
     * resetPlayback and cancelPlayback clear it.
     */
    public boolean recording = false;
    public AnimationDrawable recordAnimation;

    /**
     * Called when the player reports state 6: the page leaves recording mode and the play icon is
     * redrawn from the current bean's answer.
     */
    public final void stopRecordingAndRefresh() {
        IDetailPage fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.onRecordingChanged(false);
        }

        updatePlayIcon();
    }

    /**
     * Clears the answer-playback flag, stops the animation and redraws the static icon.
     */
    public void resetPlayback() {
        recording = false;
        if (playAnimation != null) {
            playAnimation.stop();
        }
        updatePlayIcon();
    }

    /**
     * Replaces the icon background with a fresh animation drawable each time; updatePlayIcon later
     * swaps it back to a static drawable.
     */
    public final void startPlayAnimation() {
        audioIcon.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_myaudio_animationn));
        playAnimation = ((AnimationDrawable) audioIcon.getBackground());
        playAnimation.start();
    }

    public void stopPlayAnimation() {
        if (playAnimation != null) {
            playAnimation.stop();
        }
    }

    /**
     * Clears the answer-playback flag and stops the animation but keeps the animated background on
     * the icon.
     */
    public void cancelPlayback() {
        recording = false;
        stopPlayAnimation();
    }

    /**
     * Stops whatever audio the visible page is playing, so it does not overlap with the recording
     * that follows.
     */
    public final void pauseCurrentFragment() {
        IDetailPage fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.stopAudio();
        }
    }

    /**
     * Forwards player broadcasts to the visible page: progress updates carry duration and
     * position, and play-state changes arrive as an integer under PLAY_STATE_NAME.
     */
    public class PlayStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("com.ralviLia.broadcast.progress")) {
                IDetailPage fragment = getCurrentFragment();
                if (intent.hasExtra("duration")) {
                    // Both values default to -1 when missing; the page receives them only when the
                    // intent has a duration extra.
                    int duration = intent.getIntExtra("duration", -1);
                    int currentPosition = intent.getIntExtra("currentPosition", -1);
                    if (fragment != null) {
                        fragment.onProgress(duration, currentPosition);
                    }
                }
            }

            if (intent.getAction().equals("com.ralviLia.broadcast")) {
                int playState = intent.getIntExtra("PLAY_STATE_NAME", -1);
                IDetailPage fragment = getCurrentFragment();
                Log.d(tag, " playState " + playState);
                // Only states 2, 6 and 0 are forwarded; any other value is ignored.
                switch (playState) {
                    case 2:
                        if (fragment != null) {
                            fragment.onPlaybackStarted();
                        }
                        break;
                    case 6:
                        if (fragment != null) {
                            fragment.onPlayEnded();
                        }
                        // State 6 also tells the page recording has ended and redraws the play
                        // icon.
                        stopRecordingAndRefresh();
                        break;
                    case 0:
                        String errorMsg = intent.getStringExtra("PLAY_ERROR_MSG");
                        if (fragment != null) {
                            fragment.onAudioReset();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public String tag = ResourceReadActivity.class.getName();

    /**
     * 从本地数据库恢复评测结果后设置适配器
     */
    public final void loadTextEvaluationRecordsAsync() {

        BackgroundExecutor.instance.executeRunnable(0, () -> {
            if (dialogId > 0) {
                List<TextEvalRecord> items = recordDao.getTextEvals(dialogId);
                // With no cached records the beans stay as received, but the playlist is still
                // rebuilt.
                if (items.size() > 0) {
                    for (ResourceBean iTextBean : beans) {
                        for (TextEvalRecord item : items) {
                            if (iTextBean.getDialogId() == item.getDialogId() && iTextBean.getDetailId() == item.getDetailId()) {
                                iTextBean.setScore(item.getScore());
                                iTextBean.setPronunciation(item.getPronunciation());
                                iTextBean.setFluency(item.getFluency());
                                iTextBean.setIntegrity(item.getIntegrity());
                                iTextBean.setUserAnswer(item.getUserAnswer());
                                iTextBean.setAliyunUrl(item.getAliyunUrl());
                                iTextBean.setRichText(item.getRichText());
                                iTextBean.setEvalString(item.getEvalData());
                                // Stops at the first matching record, so a duplicate record for
                                // the same item is ignored.
                                break;
                            }
                        }
                    }
                }
                refreshPlayList();
            }
            // Runs whether or not dialogId is positive, so the pager is always built even when the
            // restore is skipped.
            runOnUiThread(ResourceReadActivity.this::setupPager);
        });
    }

    /**
     * 在主线程刷新播放列表
     */
    public final void refreshPlayList() {

        runOnUiThread(() -> {
            buildPlayList();
        });
    }

    @Override
    public String getStudyLogParams() {

        source = getIntent().getStringExtra("come");

        return source;
    }

    /**
     * Builds the screen once the media service is connected. Order matters: views are found, the
     * pager is sized and wired, the first bean is shown, and only then does the asynchronous
     * restore build the adapter and the read limit get fetched.
     */
    public final void initViews() {
        permissionLayout = findViewById(R.id.cl_permission);
        this.title = getIntent().getStringExtra("title");
        TitleBarHelper.initTitleBar(this, this.title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title-bar back button, like the hardware back key in onKeyDown, does nothing
                // while an evaluation is running.
                boolean evaluating = EvaluationManagerKt.INSTANCE.isEvaluating();
                if (evaluating) {
                    return;
                }
                finish();
            }
        });
        // Unchecked cast of the launch extra; a missing extra makes beans null, and showBeanAt(0)
        // below needs at least one bean.
        this.beans = (List<ResourceBean>) getIntent().getSerializableExtra("textDatas");
        // With the -1 default, restore and save steps that check dialogId > 0 are skipped.
        this.dialogId = getIntent().getIntExtra("dialogId", -1);
        this.tempLessonDialogItem = (LessonDialogItem) getIntent().getSerializableExtra("tempLessonDialogItem");

        audioIcon = findViewById(R.id.myaudio_iv);
        loadingArea = findViewById(R.id.base_loading_area);

        //底部控件
        currentPosText = findViewById(R.id.current_pos_tv);
        totalPosText = findViewById(R.id.total_pos_tv);
        pager = findViewById(R.id.recyclerview);

        previewLayout = findViewById(R.id.preview_layout);
        recordIcon = findViewById(R.id.record_btn_iv);
        recordText = findViewById(R.id.record_btn_tv);
        submitIcon = findViewById(R.id.submit_btn_iv);
        submitText = findViewById(R.id.submit_btn_tv);
        recordLayout = findViewById(R.id.record_layout);

        flashIcon = findViewById(R.id.record_flash);

        // The loading area stays visible until setupPager has installed the real adapter.
        loadingArea.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pager.getLayoutParams();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The pager takes 90% of the screen width, for example 972 px on a 1080 px screen, with a
        // 5 dp gap between pages and child clipping turned off so neighbouring pages can show
        // beside it.
        params.width = (int) (displayMetrics.widthPixels * 0.9);
        pager.setPageMargin(DensityUtils.dp2px(context, 5));
        pager.setLayoutParams(params);
        // Keeps up to three pages on each side of the current one alive.
        pager.setOffscreenPageLimit(3);
        pager.setClipChildren(false);
        // pagerAdapter is still null here; setupPager sets the real adapter once the restore
        // finishes.
        pager.setAdapter(pagerAdapter);

        // The layout must give flashIcon an AnimationDrawable background, or this cast fails.
        recordAnimation = ((AnimationDrawable) flashIcon.getBackground());

        recordIcon.setOnClickListener(this);
        flashIcon.setOnClickListener(this);
        submitIcon.setOnClickListener(this);
        audioIcon.setOnClickListener(this);
        //页面监听
        setupPageListener();
        // Needs beans to be non-empty, since showBeanAt reads index 0.
        showBeanAt(0);
        updatePlayIcon();
        loadTextEvaluationRecordsAsync();
        fetchReadNumberLimit();
    }

    /**
     * Holds at most one earlier tap time between calls to isDoubleClick.
     */
    public List<Long> clickTimes = new ArrayList<>();

    // 两次点击间隔小于500ms视为重复点击
    public synchronized boolean isDoubleClick() {
        clickTimes.add(SystemClock.uptimeMillis());
        if (clickTimes.size() == 2) {
            if (clickTimes.get(clickTimes.size() - 1) - clickTimes.get(0) < 500) {
                clickTimes.clear();
                return true;
            }
            clickTimes.remove(0);
        }

        return false;
    }

    /**
     * Plays the learner's recording for the current bean. In an active answer session, player
     * state 2 makes the tap pause and state 3 makes it resume; otherwise the local file is played
     * by name and the animation starts.
     */
    public final void togglePlayback() {
        if (audioPlayer == null || currentBean == null) {
            return;
        }
        String audioUrl = currentBean.getUserAnswer();
        if (TextUtils.isEmpty(audioUrl)) {
            ToastUtils.show(ResourceReadActivity.this, "还没开始回答");
            return;
        }
        IDetailPage fragment = getCurrentFragment();
        // Outside an answer session the page's own audio is stopped first so the two do not
        // overlap.
        if (!recording && fragment != null) {
            fragment.stopAudio();
        }
        if (recording && audioPlayer.getPlayState() == 2) {
            audioPlayer.pausePlayback();
            cancelPlayback();
            return;
        }

        if (recording && audioPlayer.getPlayState() == 3) {
            audioPlayer.start();
            startPlayAnimation();
            return;
        }

        File file = new File(audioUrl);

        if (file.exists()) {
            recording = true;
            fragment.onAudioModeChanged(true);

            // The player looks up the entry by file name, which matches the names given by
            // buildPlayList and queueAnswerAudio.
            String playerUrl = audioUrl.substring(audioUrl.lastIndexOf("/") + 1);
            audioPlayer.playByName(playerUrl);
            startPlayAnimation();
        } else {
            // The bean still holds an answer path, but the file is gone from storage.
            ToastUtils.show(ResourceReadActivity.this, "音频文件不存在, 请返回重新进入");
        }
    }

    @Override
    public void onClick(View v) {
        // The audio icon is checked with its own if, so the else-if chain below handles only the
        // other three buttons.
        if (v == audioIcon) {
            togglePlayback();
        }
        if (v == recordIcon) {
            if (currentBean == null) {
                return;
            }
            // Recording goes through the server quota check first; handleRecordClick runs only if
            // the quota is not used up.
            checkReadNumberAndStart(currentBean.getDetailId() + "");
        } else if (v == flashIcon) {
            if (isDoubleClick()) {
                return;
            }
            if (evaluator.initialized) {
                // The flash icon doubles as the stop button while recording; the stop and the
                // score that follows come back through evaluationListener.
                EvaluationManagerKt.INSTANCE.stopRecording(evaluationListener);
            } else {
                ToastUtils.show(activity, "测评工具初始化中，请稍后");
            }
        } else if (v == submitIcon) {
            // With every item answered, the scores are submitted at once; otherwise a dialog lists
            // the items and can still submit.
            if (allAnswered()) {
                submitResults();
            } else {
                showUnfinishedDialog();
            }
        }
    }

    /**
     * 检查今日跟读次数，未用完则开始录音
     */
    public final void checkReadNumberAndStart(String detailId) {
        LoadingDialogHelper.getInstance().show(this);
        CourseProvider.Companion.getStudyReadNumber(lessonId6, 3, Integer.valueOf(detailId),
                new DataCallBack<ReadNumberBean>() {
                    @Override
                    public void onSuccess(ReadNumberBean data) {
                        if (data.getMaxCount() == data.getCount()) {
                            ToastUtils.show(activity, "该对话今日跟读次数已用完～");
                        } else {
                            handleRecordClick();
                        }
                    }

                    @Override
                    public void onError(@Nullable ApiErrorBean errInfo) {

                    }

                    @Override
                    public void onComplete() {
                        LoadingDialogHelper.getInstance().dismiss();
                    }
                });
    }

    /**
     * The card dialog shows the items; tapping one jumps the pager to it, and the button submits
     * despite the missing answers.
     */
    public final void showUnfinishedDialog() {
        CardDialogNew dialog = new CardDialogNew(context, beans);
        dialog.setTitle("跟读还未完成，确定提交吗？")
                .setClosedListener(v -> dialog.dismiss())
                .setOnItemClickListener((parent, view, position, id) -> {
                    dialog.dismiss();
                    if (position < beans.size() - 1) {
                        pager.setCurrentItem(position, true);
                    }
                })
                .setButtonListener(v -> {
                    dialog.dismiss();
                    submitResults();
                })
                .show();
    }

    /**
     * Makes index the current page: it updates currentBean, a pre-built answer path and the "1" /
     * "/4" style counter for index 0 of 4. Unanswered items show the start-recording label;
     * answered ones show the retry label, and submit appears only on the last page when source is
     * set.
     */
    public final void showBeanAt(int index) {
        currentIndex = index;
        currentBean = beans.get(index);
        answerPath = EvaluationManagerKt.INSTANCE.buildTradeAudioPath(
                "dialog", currentBean.getDetailId(), EvaluationManagerKt.INSTANCE.generateSessionId());
        currentPosText.setText(index + 1 + "");
        totalPosText.setText("/" + beans.size());
        if (TextUtils.isEmpty(currentBean.getUserAnswer())) {
            recordText.setText("点击开始录音");
            submitIcon.setVisibility(View.GONE);
            submitText.setVisibility(View.GONE);
        } else {
            recordText.setText("再来一次");
            if (currentIndex == beans.size() - 1) {
                submitIcon.setVisibility(TextUtils.isEmpty(source) ? View.GONE : View.VISIBLE);
                submitText.setVisibility(TextUtils.isEmpty(source) ? View.GONE : View.VISIBLE);
            } else {
                submitIcon.setVisibility(View.GONE);
                submitText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sums each score field over all beans and averages with rounding, for example scores 80, 91
     * and 86 give 257 / 3 = 85.67, sent as 86. Each item also adds an entry whose record file and
     * HTML content are filled only when both the upload URL and the evaluation content are
     * present.
     */
    public final void submitResults() {
        if (TextUtils.isEmpty(source)) {
            return;
        }

        try {
            int score = 0;
            int integrity = 0;
            int pronunciation = 0;
            int fluency = 0;
            int grammar = 0;

            JSONObject record = new JSONObject();
            JSONArray items = new JSONArray();
            for (ResourceBean iTextBean : beans) {
                score += iTextBean.getScore();
                integrity += iTextBean.getIntegrity();
                pronunciation += iTextBean.getPronunciation();
                fluency += iTextBean.getFluency();

                RecordFileBean recordFileBean = new RecordFileBean();
                recordFileBean.setScore(iTextBean.getScore());
                if (TextUtils.isEmpty(iTextBean.getAliyunUrl()) || TextUtils.isEmpty(iTextBean.getEvalString().getContent())) {
                    recordFileBean.setRecordFile("");
                    recordFileBean.setHtmlContent("");
                } else {
                    recordFileBean.setRecordFile(iTextBean.getAliyunUrl());
                    recordFileBean.setHtmlContent(iTextBean.getEvalString().getContent());
                }
                items.put(JsonUtils.toJson(recordFileBean));
            }

            score = (int) Math.round(score / (double) beans.size());
            integrity = (int) Math.round(integrity / (double) beans.size());
            pronunciation = (int) Math.round(pronunciation / (double) beans.size());
            fluency = (int) Math.round(fluency / (double) beans.size());
            grammar = (int) Math.round(grammar / (double) beans.size());

            record.put("score", score);
            record.put("integrity", integrity);
            record.put("pronunciation", pronunciation);
            record.put("fluency", fluency);
            record.put("itemList", items);

            // source is split on '&': "12&3" gives lesson id 12 and level 3, and both parts must
            // parse as integers.
            String[] arr = source.split("&");
            LoadingDialogHelper.getInstance().show(ResourceReadActivity.this, "提交数据中...");
            int lessonId = Integer.parseInt(arr[0]);
            int level = Integer.parseInt(arr[1]);
            // Sends the lesson, level, dialog id, the averaged score and the JSON record with
            // per-item entries.
            BusinessAPI.okHttpResultRecord(lessonId, level, dialogId, score, record.toString(),
                    new OKHttpManager.FuncString() {
                        @Override
                        public void onError(Exception e) {
                            LoadingDialogHelper.getInstance().dismiss();
                            ToastUtils.show(activity, e.getMessage());
                        }

                        @Override
                        public void onResponse(String response) {
                            LoadingDialogHelper.getInstance().dismiss();
                            try {
                                JSONObject resultObj = new JSONObject(response);
                                int code = resultObj.optInt("code", -1);
                                // Code 0 means success: cached results for this dialog are
                                // deleted, so a later visit starts without restored answers; the
                                // lesson list is told to refresh, the player is unbound, and the
                                // report screen replaces this one.
                                if (code == 0) {
                                    recordDao.deleteTextEvals(dialogId);
                                    LessonBroadcasts.sendUpdateLesson(context, courseId7, lessonId, level);
                                    //刷新课程列表
                                    //课堂 发送通知到上一级页面

                                    MessageBus.post(this, "REFRESH_COURSE_LIST", true);
                                    if (audioPlayer != null && audioPlayer.isConnected()) {
                                        audioPlayer.unbind();
                                        audioPlayer = null;
                                    }
                                    Intent intent = new Intent(context, ExerciseReportActivity.class);
                                    intent.putExtra("title", title);
                                    intent.putExtra("textDatas", (Serializable) beans);
                                    // The report's "come" value uses lessonId6 from the launch
                                    // intent with the level parsed from source.
                                    intent.putExtra("come", String.format("%s&%s", lessonId6, level));
                                    intent.putExtra("dialogId", dialogId);
                                    intent.putExtra("tempLessonDialogItem", tempLessonDialogItem);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    String msg = resultObj.optString("msg");
                                    ToastUtils.show(activity, msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads the recording with a blocking loading dialog. On success the object key becomes a
     * public URL on currentBean and the result is saved again, so the cache holds the URL too.
     */
    public final void uploadAudio(String answerPath) {
        LoadingDialogHelper.getInstance().show(this, "正在上传音频");
        OssUploader.getInstance().uploadInBackground(answerPath, false, false, new OssUploader.UploadCallback() {
            @Override
            public void onSuccess2(PutObjectRequest request, PutObjectResult result) {
                LoadingDialogHelper.getInstance().dismiss();
                String audioUrl = EvaluationManagerKt.INSTANCE.getOssUrl(request.getObjectKey());
                currentBean.setAliyunUrl(audioUrl);
                saveEvaluationResult();
            }

            @Override
            public void onFailure2() {
                LoadingDialogHelper.getInstance().dismiss();
            }
        });
    }

    /**
     * Sets up the layout and launch values, binds the player (views follow on connection), and
     * initialises the evaluation engine on a separate thread.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_read);
        // Lets the evaluation manager receive this Activity's lifecycle events.
        getLifecycle().addObserver(EvaluationManagerKt.INSTANCE);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        courseId7 = getIntent().getIntExtra("courseId", -1);
        // source must be set before initViews runs showBeanAt, which reads it for the submit
        // button.
        source = getStudyLogParams();
        lessonId6 = getIntent().getIntExtra("lessonId", -1);
        activity = ResourceReadActivity.this;
        context = ResourceReadActivity.this;

        recordDao = StudyDataManager.getInstance(this);
        initRecorder();

        // evaluator stays null until this thread runs; the record and stop handlers read
        // evaluator.initialized.
        new Thread(new Runnable() {
            @Override
            public void run() {
                evaluator = EvaluationManagerKt.INSTANCE;
                evaluator.init();
            }
        }).start();
    }

    /**
     * Called on every resume; on code 0 the "data" string is stored in OssConfigProvider, and
     * errors are ignored.
     */
    public final void fetchOssInfo() {
        BusinessAPI.okHttpGetOssInfo(new OKHttpManager.FuncString() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    int code = obj.optInt("code", -1);
                    if (code == 0) {
                        OssConfigProvider.getInstance().setConfig(obj.optString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        fetchOssInfo();
    }

    /**
     * Stops and unbinds the player if still connected, unregisters the receiver and releases the
     * evaluation engine.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        if (audioPlayer != null && audioPlayer.isConnected()) {
            audioPlayer.stopPlayback();
            audioPlayer.unbind();
            audioPlayer = null;
        }

        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        //关闭评测服务
        if (EvaluationManagerKt.INSTANCE != null) {
            EvaluationManagerKt.INSTANCE.release();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * While an evaluation is running the back key is consumed and nothing happens; otherwise the
     * screen finishes. Volume keys and all others go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                boolean evaluating = EvaluationManagerKt.INSTANCE.isEvaluating();
                if (evaluating) {
                    return true;
                }
                finish();
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 从服务器获取最大次数及当前已阅读次数
     */
    public final void fetchReadNumberLimit() {
        CourseProvider.Companion.getStudyReadNumber(lessonId6, 0, 0,
                new DataCallBack<ReadNumberBean>() {
                    @Override
                    public void onSuccess(ReadNumberBean data) {
                        showReadLimitDialog(data.getMaxCount());
                    }

                    @Override
                    public void onError(@Nullable ApiErrorBean errInfo) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Shown at most once, since the preference flag is set before the dialog is built. The dialog
     * cannot be cancelled, and its confirm button stays disabled until the countdown ends; for
     * maxCount 3 the text states the limit of 3.
     */
    public final void showReadLimitDialog(int maxCount) {
        if (!PrefUtils.isDialogNumberShown(this)) {
            PrefUtils.putBoolPref(this, PrefUtils.KEY_IS_SHOW_DIALOG_NUMBER, true);

            final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            final LayoutInflater inflater = LayoutInflater.from(context);
            View contentView = inflater.inflate(R.layout.dialog_read_number_tip, null);

            TextView contentTv = (TextView) contentView.findViewById(R.id.tv_content);
            confirmButton = (TextView) contentView.findViewById(R.id.tv_yes);
            confirmButton.setEnabled(false);
            contentTv.setText(String.format("同一对话每天仅限跟读%s次噢~", "" + maxCount));
            dialog.setContentView(contentView);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelCountdown();
                    dialog.dismiss();
                }
            });
            dialog.show();
            // The first tick goes out without delay, so the label shows the full count at once.
            sendCountdownTick();
        }
    }

    /**
     * Uses what = 1 so cancelCountdown can remove pending ticks.
     */
    public final void scheduleCountdown() {
        Message msg = Message.obtain();
        msg.what = 1;
        countdownHandler.sendMessageDelayed(msg, 1000L);
    }

    public final void sendCountdownTick() {
        Message msg = Message.obtain();
        msg.what = 1;
        countdownHandler.sendMessage(msg);
    }

    /**
     * Drops any pending tick so the handler stops updating a dismissed dialog.
     */
    public final void cancelCountdown() {
        countdownHandler.removeMessages(1);
    }

    /**
     * Main-thread handler for the delayed page-start actions in setupPager and the page listener.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 设置适配器
     */
    public final void setupPager() {
        // Creates one detail fragment per bean, given the item, the total, its index and source,
        // tagged "homework_" plus the index. It installs the adapter, hides the loading area and,
        // 200 ms later, calls onPlayToggle on the current page unless the Activity is finishing.
        this.pagerAdapter = new FragmentViewPagerAdapter(this.getSupportFragmentManager());
        int total = this.beans.size();
        for (int k = 0; k < total; ++k) {
            FragmentDialogDetail f = FragmentDialogDetail.newInstance(this.beans.get(k), total, k, source);
            this.pagerAdapter.addFragment(f, "homework_" + k);
        }
        this.pager.setAdapter(this.pagerAdapter);
        loadingArea.setVisibility(View.GONE);

        this.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!activity.isFinishing()) {
                            Fragment fragment = pagerAdapter.getFragment(currentIndex);
                            if (fragment != null && fragment instanceof IDetailPage) {
                                ((IDetailPage) fragment).onPlayToggle();
                            }
                        }
                    }
                });
            }
        }, 200L);
    }

    /**
     * Negative indices are clamped to 0. Before setupPager there is no adapter, so callers get
     * null and must check; the cast requires every page to implement IDetailPage.
     */
    public IDetailPage getCurrentFragment() {
        if (currentIndex < 0) {
            currentIndex = 0;
        }
        if (pagerAdapter == null) {
            return null;
        }
        return (IDetailPage) pagerAdapter.getFragment(currentIndex);
    }

    /**
     * On page selection currentIndex still points at the page being left, so that page's audio is
     * stopped first. showBeanAt then moves the index, and 500 ms later the new page receives
     * onPlayToggle.
     */
    public final void setupPageListener() {
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                if (currentIndex < beans.size() + 1) {
                    Fragment fragment = pagerAdapter.getFragment(currentIndex);
                    if (fragment != null && fragment instanceof IDetailPage) {
                        // A fragment still in the INITIALIZED state has not been created yet and
                        // is not asked to stop.
                        if (fragment.getLifecycle().getCurrentState() != Lifecycle.State.INITIALIZED) {
                            ((IDetailPage) fragment).stopAudio();
                        }
                    }
                }

                showBeanAt(position);
                updatePlayIcon();
                if (currentIndex < beans.size() + 1) {
                    Fragment fragment = pagerAdapter.getFragment(currentIndex);
                    if (fragment != null && fragment instanceof IDetailPage) {
                        // The fragment is captured now, so it gets the toggle even if the user
                        // pages again within the 500 ms.
                        mainHandler.postDelayed(() -> refreshFragment(fragment), 500L);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Used by the page listener's delayed post; the caller has already checked that the fragment
     * implements IDetailPage.
     */
    private static void refreshFragment(Fragment fragment) {
        ((IDetailPage) fragment).onPlayToggle();
    }

    /**
     * Shows the play drawable only when the answer path is non-empty and the file exists; an empty
     * path or a missing file gives the unplayable drawable. Any running animation background is
     * replaced.
     */
    public final void updatePlayIcon() {
        if (currentBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(currentBean.getUserAnswer())) {
            if (new File(currentBean.getUserAnswer()).exists()) {
                audioIcon.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_myaudio_play002));
            } else {
                audioIcon.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_myaudio_unplay));
            }
        } else {
            audioIcon.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_myaudio_unplay));
        }
    }

    /**
     * Queues a write of the current bean's scores, answer path, upload URL and evaluation data for
     * the signed-in user. Fields are read from currentBean when the task runs, not when it is
     * queued, and nothing is written unless dialogId is positive.
     */
    public final void saveEvaluationResult() {
        BackgroundExecutor.instance.executeRunnable(0, new Runnable() {
            @Override
            public void run() {
                if (dialogId > 0) {
                    UserInfo userInfo = UserSession.getInstance().getUserInfo();
                    TextEvalRecord item = new TextEvalRecord();

                    item.setUserId(userInfo.getUserId());
                    item.setDialogId(currentBean.getDialogId());
                    item.setDetailId(currentBean.getDetailId());
                    item.setScore(currentBean.getScore());
                    item.setPronunciation(currentBean.getPronunciation());
                    item.setFluency(currentBean.getFluency());
                    item.setIntegrity(currentBean.getIntegrity());
                    item.setUserAnswer(currentBean.getUserAnswer());
                    item.setAliyunUrl(currentBean.getAliyunUrl());
                    item.setEvalData(currentBean.getEvalString());

                    recordDao.saveTextEval(item);
                }
            }
        });
    }

    /**
     * Applies a finished evaluation to the current bean. The engine scores are converted through
     * NumberUtils, the answer path is rebuilt from the result's session id, and the upload starts;
     * then the parsed evaluation, the read report, the playlist entry and the local save follow.
     * Finally the page is refreshed, the new answer is played and the bottom bar is updated.
     */
    public final void applyEvaluationResult(TAIOralEvaluationRet result) {
        if (currentBean == null) {
            return;
        }
        LoadingDialogHelper.getInstance().dismiss();
        this.currentBean.setPronunciation(NumberUtils.roundScore(result.pronAccuracy));
        this.currentBean.setFluency(NumberUtils.percentScore(result.pronFluency));
        this.currentBean.setIntegrity(NumberUtils.percentScore(result.pronCompletion));
        this.currentBean.setScore(NumberUtils.roundScore(result.suggestedScore));
        answerPath = EvaluationManagerKt.INSTANCE.buildTradeAudioPath("dialog", this.currentBean.getDetailId(), result.sessionId);
        // userAnswer must be set before togglePlayback below, which refuses a bean without an
        // answer.
        this.currentBean.setUserAnswer(answerPath);
        // The upload runs in the background, and its success callback saves again with the URL,
        // after the immediate save further down.
        uploadAudio(answerPath);
        this.currentBean.setEvalString(EvalStringParser.parse(result, this.currentBean.getEvalContent()));
        reportStudyRead(currentBean.getDetailId() + "");
        // The file's playlist entry is added before togglePlayback, which plays by that same file
        // name.
        queueAnswerAudio();
        saveEvaluationResult();
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
        IDetailPage fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.onRecordingChanged(false);
        }
        togglePlayback();
        recordText.setText("再来一次");
        // Same submit-visibility rule as showBeanAt: only on the last page and only when source is
        // set.
        if (currentIndex == beans.size() - 1) {
            submitIcon.setVisibility(TextUtils.isEmpty(source) ? View.GONE : View.VISIBLE);
            submitText.setVisibility(TextUtils.isEmpty(source) ? View.GONE : View.VISIBLE);
        } else {
            submitIcon.setVisibility(View.GONE);
            submitText.setVisibility(View.GONE);
        }
    }

    /**
     * Appends a local entry for the new recording so the player can find it by name; nothing is
     * added when the file is missing.
     */
    public final void queueAnswerAudio() {
        if (audioPlayer != null && (new File(answerPath).exists())) {
            audioPlayer.getPlaylist();
            String userRecordName = answerPath.substring(answerPath.lastIndexOf("/") + 1);
            AudioPlayItem item = new AudioPlayItem();
            item.setAudioName(userRecordName);
            item.setAudioPath(answerPath);
            item.setAudioUrl("");
            audioPlayer.addItem(item);
        }
    }

    /**
     * Records one read of this item with type 3, the same type checkReadNumberAndStart queries;
     * the response and errors are ignored.
     */
    public final void reportStudyRead(String detailId) {
        CourseProvider.Companion.addStudyRead(lessonId6, 3, detailId, new OKHttpManager.FuncString() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(String response) {

            }
        });
    }

    /**
     * Runs when recording stops: a loading dialog stays up until applyEvaluationResult or
     * handleError dismisses it, and the bottom bar returns to preview mode with paging re-enabled.
     */
    public final void showEvaluatingDialog() {
        LoadingDialogHelper.getInstance().show(activity, "提示", "正在评测中，请稍候", false);
        pager.setSlide(true);
        recordIcon.setEnabled(true);
        recordAnimation.stop();
        recordLayout.setVisibility(View.GONE);
        previewLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hands the system result to PermissionUtils, which reports the outcome to permissionListener.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, permissionListener);
    }
}
