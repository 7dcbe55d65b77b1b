/*
 * Plays one video full-screen, either from URLs passed in the launch intent or from a lesson
 * fetched by id, and for lessons counts watch time so a learning record can be reported. onCreate
 * reads the ids, then loadLessonDetail or resolveVideoUrl picks the video; resolveVideoUrl may
 * first ask the server to turn a resource key into an address, and playUrl hands a proxied URL to
 * the player. Player state changes start and stop a one-second Timer whose task adds to
 * savedPosition, which is stored per lessonKey in StudyDataManager whenever the timer stops and
 * reloaded when it starts or the activity resumes. When the counted time reaches 90% of the
 * reported duration, reportLearningRecord posts the record, and on success progressRecorded stops
 * all further counting for this activity. Unbought lecture-hall items in course mode 1 play only
 * as a timed preview, after which a purchase dialog leads to the pay or exchange screens.
 */
package com.ralviLia.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.ralviLia.MainApplication;
import com.ralviLia.R;
import com.ralviLia.base.BaseTimerActivity;
import com.ralviLia.model.LectureHallItem;
import com.ralviLia.model.LessonItem;
import com.ralviLia.ui.home.activity.CoursePayActivity;
import com.ralviLia.ui.home.activity.ExchangeActivity;
import com.ralviLia.widget.MyVideoPlayerController;
import com.network.BusinessAPI;
import com.network.OKHttpManager;
import com.nicevideoplayer.NiceVideoPlayer;

import app.db.StudyDataManager;
import app.db.VideoTimeRecord;

import app.player.GsonHelper;

import app.util.DensityUtils;
import app.util.DialogHelper;
import app.util.LessonBroadcasts;
import app.util.LoadingDialogHelper;
import app.util.ToastUtils;

import player.MediaSessionManager;

import app.util.MessageBus;
import app.util.CountDownKt;

import listener.VideoEventListener;

import androidx.lifecycle.LifecycleOwnerKt;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Timer;
import java.util.TimerTask;

public class VideoPlayActivity extends BaseTimerActivity implements
        View.OnClickListener {
    public RelativeLayout backLayout;
    public NiceVideoPlayer videoPlayer;
    public MyVideoPlayerController videoController;

    /**
     * Lesson id from saved state or the intent; 0 or below means no lesson, and onCreate then
     * plays the intent URLs directly.
     */
    public int lessonId2;

    public int level;

    /**
     * Built as "lessonId&level" only when both parts are positive; null disables all watch-time
     * counting and reporting.
     */
    public String lessonKey;
    public int courseId2;

    /**
     * Selects which lesson video loadLessonDetail plays: 0 is the intro video, 2 the course video,
     * any other value the culture video.
     */
    public int videoType;
    /**
     * Despite the name, this holds the total duration delivered by onDurationChanged, which
     * PlayProgressTask uses as the 90% threshold base.
     */
    public long playedMillis;

    public boolean payPromptShown;
    public VideoPlayActivity thisActivity;
    public StudyDataManager recordStore;
    public Timer progressTimer;
    public LectureHallItem lectureHallItem;
    /**
     * Remaining preview seconds for an unbought item, updated on each countdown tick;
     * startPlaybackIfAllowed refuses to restart once it reaches 0.
     */
    public int previewSeconds = 120;
    /**
     * Milliseconds of watch time counted so far, not a player seek position; it is persisted under
     * lessonKey by stopProgressTimer.
     */
    public long savedPosition = 0;
    /**
     * Set only after the server accepts the record; from then on playerListener and
     * startProgressTimer do nothing.
     */
    public boolean progressRecorded = false;

    @Override
    public String getStudyLogParams() {
        // May be null when no lesson id and level were supplied.
        return lessonKey;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The fullscreen flag is set again after each configuration change such as rotation.
        super.onConfigurationChanged(newConfig);
        // 全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * None of these launchers adds a "lessonId" extra, so onCreate takes the branch that plays
     * videoUrl with imageUrl as the poster.
     */
    public static void launch(Context context, String image, String video) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("videoUrl", video);
        intent.putExtra("imageUrl", image);
        context.startActivity(intent);
    }

    public static void launchWithIds(Context context, String image, String video, int studyModeType, int studyModeTypeDetails, int typeId) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("videoUrl", video);
        intent.putExtra("imageUrl",image);
        intent.putExtra(STUDY_MODE_TYPE_KEY, studyModeType);
        intent.putExtra(STUDY_MODE_TYPE_DETAILS_KEY, studyModeTypeDetails);
        intent.putExtra(TYPE_ID_KEY, typeId);
        context.startActivity(intent);
    }

    /**
     * The extra "type" becomes videoType, which matters only when a lesson is loaded by id.
     */
    public static void launchWithType(Context context, String image, String video, int studyModeType, int studyModeTypeDetails, int typeId, int type){
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("videoUrl", video);
        intent.putExtra("imageUrl",image);
        intent.putExtra(STUDY_MODE_TYPE_KEY, studyModeType);
        intent.putExtra(STUDY_MODE_TYPE_DETAILS_KEY, studyModeTypeDetails);
        intent.putExtra(TYPE_ID_KEY, typeId);
        intent.putExtra("type",type);
        context.startActivity(intent);

    }

    /**
     * The item must be Serializable here because initViews reads it back with getSerializableExtra
     * to decide between full play and preview.
     */
    public static void launchWithLecture(Context context, String image, String video, LectureHallItem item, int studyModeType, int studyModeTypeDetails, int typeId) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("videoUrl", video);
        intent.putExtra("imageUrl",image);
        intent.putExtra("lectureHallItem", item);
        intent.putExtra(STUDY_MODE_TYPE_KEY, studyModeType);
        intent.putExtra(STUDY_MODE_TYPE_DETAILS_KEY, studyModeTypeDetails);
        intent.putExtra(TYPE_ID_KEY, typeId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved state wins over the intent for the first read, but an intent "lessonId" extra
        // below overrides it again.
        if (savedInstanceState != null) {
            lessonId2 = savedInstanceState.getInt("lessonId", 0);
            videoType = savedInstanceState.getInt("type", videoType);
        } else {

            lessonId2 = getIntent().getIntExtra("lessonId", 0);
            videoType = getIntent().getIntExtra("type", videoType);
        }

        if (getIntent().hasExtra(LEVEL_KEY)) {
            // Without a level extra the field stays 0, so lessonKey stays null and no progress is
            // tracked.
            level = getIntent().getIntExtra(LEVEL_KEY, -1);
        }
        if (getIntent().hasExtra("lessonId")) {
            lessonId2 = getIntent().getIntExtra("lessonId",
                    -1);
        }
        courseId2 = getIntent().getIntExtra("courseId", -1);

        // Example: lessonId 42 and level 3 give lessonKey "42&3"; reportLearningRecord later
        // splits it back on "&".
        if (level > 0 && lessonId2 > 0) {
            lessonKey = lessonId2
                    + "&" + level;
        }
        // The ids and lessonKey are set before the superclass onCreate runs, so getStudyLogParams
        // already has its value at that point.
        super.onCreate(savedInstanceState);
        // 全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_play);
        thisActivity = this;
        recordStore = StudyDataManager.getInstance(this);
        initViews();

        // A positive lesson id loads the video from the server; otherwise the intent URLs are used
        // as given.
        if (lessonId2 > 0) {
            loadLessonDetail();
        } else {
            videoController.setImageUrl(getIntent().getStringExtra("imageUrl"));
            resolveVideoUrl(getIntent().getStringExtra("videoUrl"));
        }
    }

    /**
     * Sizes the player, creates the controller, and decides between full playback and a paid
     * preview before attaching the controller.
     */
    public final void initViews() {
        backLayout = (RelativeLayout) this.findViewById(R.id.back_layout);
        videoPlayer = this.findViewById(R.id.mn_videoplayer);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoPlayer
                .getLayoutParams();
        layoutParams.width = DensityUtils.getScreenWidth(this);
        // Keeps a 16:9 box with integer division; a 1080-pixel width gives 9720 / 16 = 607 pixels
        // of height.
        layoutParams.height = (9 * DensityUtils.getScreenWidth(this)) / 16;
        videoPlayer.setLayoutParams(layoutParams);

        backLayout.setOnClickListener(this);
        videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_IJK); // IjkPlayer或者MediaPlayer
        videoController = new MyVideoPlayerController(thisActivity);
        videoController.setTitle(""); // 设置视频标题
        videoController.setVideoEventListener(playerListener);
        videoController.setBackLayoutVisible(true);

        if (getIntent().getSerializableExtra("lectureHallItem") != null) {
            lectureHallItem = (LectureHallItem) getIntent().getSerializableExtra("lectureHallItem");
            // Only unbought items with course mode 1 are limited; they never resume from the last
            // position, and the shadow over the player opens the purchase dialog when tapped.
            if (!lectureHallItem.isBuy() && lectureHallItem.getCourseMode() == 1) {
                videoPlayer.continueFromLastPosition(false);
                View shadow = findViewById(R.id.shadowView);
                findViewById(R.id.tvTips).setVisibility(View.VISIBLE);
                findViewById(R.id.tvTips2).setVisibility(View.VISIBLE);
                shadow.setVisibility(View.VISIBLE);
                shadow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPurchaseOptions(lectureHallItem);
                    }
                });
                // 未购买时只能试看，倒计时结束后暂停并提示购买
                CountDownKt.countDown(previewSeconds, imt -> {
                    previewSeconds = imt;
                    return null;
                }, () -> {
                    // The countdown is bound to the activity lifecycle scope, but the player can
                    // already be null after onDestroy, hence the check.
                    if (videoPlayer != null) {
                        videoPlayer.pause();
                    }
                    showPurchaseOptions(lectureHallItem);
                    return null;
                }, LifecycleOwnerKt.getLifecycleScope(this));
            } else {
                payPromptShown = false;
                videoPlayer.continueFromLastPosition(true);
                findViewById(R.id.tvTips).setVisibility(View.GONE);
                findViewById(R.id.tvTips2).setVisibility(View.GONE);
                findViewById(R.id.shadowView).setVisibility(View.GONE);
            }
        } else {
            videoPlayer.continueFromLastPosition(true);
        }

        videoPlayer.setController(videoController);
    }

    /**
     * Receives player events from the controller and drives the watch-time timer.
     */
    public VideoEventListener playerListener = new VideoEventListener() {
        @Override
        public void onPlayStateChanged(final int state) {
            // Without a lesson key, or once the record is accepted, state changes no longer touch
            // the timer.
            if (TextUtils.isEmpty(lessonKey) || progressRecorded) return;
            // 播放中开始计时，准备完成、暂停或播放完成时停止计时
            if (state == NiceVideoPlayer.STATE_PLAYING) {
                startProgressTimer();
            } else if (state == NiceVideoPlayer.STATE_PREPARED ||
                    state == NiceVideoPlayer.STATE_PAUSED ||
                    state == NiceVideoPlayer.STATE_COMPLETED) {
                // Stopping also saves the counted time, so a pause keeps the progress for the next
                // STATE_PLAYING.
                stopProgressTimer();
            }
        }

        @Override
        public void onDurationChanged(long millis) {
            playedMillis = millis;
        }

        @Override
        public void onPlayingChanged(final boolean isPlaying) {

        }

    };

    /**
     * Shows a loading dialog, fetches the lesson, and picks poster and video by videoType; a
     * non-zero code shows the server "msg" instead.
     */
    public final void loadLessonDetail() {
        LoadingDialogHelper.getInstance().show(this, "获取数据中...");
        BusinessAPI.okHttpGetLessonDetail(lessonId2,
                new OKHttpManager.FuncString() {
                    @Override
                    public void onError(Exception ex) {
                        LoadingDialogHelper.getInstance().dismiss();
                        ToastUtils.show(thisActivity, "网络请求失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        LoadingDialogHelper.getInstance().dismiss();
                        // The response can arrive after onDestroy has cleared the player; nothing
                        // is done then.
                        if (videoPlayer == null) {
                            return;
                        }
                        try {
                            JSONObject json = new JSONObject(response);
                            int code = json.optInt("code", -1);
                            if (code == 0) {
                                JSONObject dataObj = json.optJSONObject("data");
                                LessonItem lesson = GsonHelper.getInstance().parseLessonItem(dataObj.optString("lesson"));
                                if (lesson != null) {
                                    if(videoType==2){
                                        // For the course video the video URL itself is passed as
                                        // the poster image.
                                        videoController.setImageUrl(lesson.getCourseVideoUrl());
                                        resolveVideoUrl(lesson.getCourseVideoUrl());
                                    }else{
                                        videoController.setImageUrl(videoType == 0 ? lesson.getIntroPosterUrl() : lesson.getCulturePosterUrl());
                                        resolveVideoUrl(videoType == 0 ? lesson.getIntroVideoUrl() : lesson.getCultureVideoUrl());
                                    }

                                }
                            } else {
                                String msg = json.optString("msg", "请检查网络服务");
                                ToastUtils.show(thisActivity, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Both buttons open a follow-up screen carrying the item and its period name, then finish this
     * activity; any click also dismisses the popup.
     */
    public final void showPurchaseOptions(LectureHallItem item) {
        DialogHelper.INSTANCE.showPurchaseDialog(this, item.getEffectiveTypeName(), item.getPlayCoursePrice(),
                (view, popup) -> {
                    if (view.getId() == R.id.slCancel) {
                        Intent i = new Intent(VideoPlayActivity.this, CoursePayActivity.class);
                        i.putExtra("lectureHallItem", item);
                        i.putExtra("period", item.getEffectiveTypeName());
                        startActivity(i);
                        VideoPlayActivity.this.finish();
                    } else if (view.getId() == R.id.slConfirm) {
                        Intent i = new Intent(VideoPlayActivity.this, ExchangeActivity.class);
                        i.putExtra("lectureHallItem", item);
                        i.putExtra("period", item.getEffectiveTypeName());
                        startActivity(i);
                        VideoPlayActivity.this.finish();
                    }
                    popup.dismiss();
                    return null;
                });
    }

    /**
     * Chooses one of three paths: a URL starting with "http" plays at once, any other non-empty
     * value is treated as a resource key that the server resolves to "resourceUrl", and null or
     * empty goes to playUrl, which reports the error and closes.
     */
    public final void resolveVideoUrl(String videoUrl) {
        // 不是完整地址时先向服务器获取资源地址
        if (videoUrl != null && videoUrl.startsWith("http")) {
            playUrl(videoUrl);
        } else if (!TextUtils.isEmpty(videoUrl)) {
            LoadingDialogHelper.getInstance().show(VideoPlayActivity.this, "获取数据中...");
            BusinessAPI.okHttpGetVideoUrl(videoUrl,
                    new OKHttpManager.FuncString() {
                        @Override
                        public void onError(Exception ex) {
                            LoadingDialogHelper.getInstance().dismiss();
                            ToastUtils.show(thisActivity, "网络请求失败");
                        }

                        @Override
                        public void onResponse(String response) {
                            LoadingDialogHelper.getInstance().dismiss();
                            if (videoPlayer == null) {
                                return;
                            }
                            try {
                                JSONObject json = new JSONObject(response);
                                int code = json.optInt("code", -1);
                                if (code == 0) {
                                    JSONObject dataObj = json.optJSONObject("data");
                                    String resourceUrl = dataObj.optString("resourceUrl");
                                    // An absent "resourceUrl" yields an empty string, which
                                    // playUrl treats as a failure and finishes the activity.
                                    playUrl(resourceUrl);
                                } else {
                                    String msg = json.optString("msg", "请检查网络服务");
                                    ToastUtils.show(thisActivity, msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            playUrl(videoUrl);
        }
    }

    /**
     * Routes the URL through the application's proxy and starts playback after a 100 ms delay; an
     * empty URL shows a toast and finishes the activity.
     */
    public final void playUrl(String videoUrl) {
        if (!TextUtils.isEmpty(videoUrl)) {
            String proxyUrl = MainApplication.getProxy(this).getProxyUrl(videoUrl);
            videoPlayer.setUp(proxyUrl, null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The player may have been released and cleared during the delay.
                            if (videoPlayer != null) videoPlayer.start();
                        }
                    });
                }
            }, 100);
        } else {
            ToastUtils.show(thisActivity, "素材获取异常，请重新获取");
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backLayout) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopProgressTimer();
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the stored counter so time counted before a pause or a restart of the activity
        // carries on.
        if (!TextUtils.isEmpty(lessonKey)) {
            VideoTimeRecord record = recordStore.findVideoTime(lessonKey);
            if (record == null) {
                savedPosition = 0;
            } else {
                savedPosition = record.getDuration();
            }
        }
        // Runs on every resume, including the first, so playback also restarts after returning
        // from the background.
        startPlaybackIfAllowed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onCreate; the player itself is rebuilt from the server or the intent.
        outState.putInt("lessonId", lessonId2);
        outState.putInt("type", videoType);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * A bought item or a plain video always restarts; an unbought preview restarts only while
     * countdown seconds remain.
     */
    public final void startPlaybackIfAllowed() {
        if (lectureHallItem != null) {
            if (lectureHallItem.isBuy()) {
                if (videoPlayer != null) {
                    videoPlayer.restart();
                }
            } else {
                if (previewSeconds > 0 && videoPlayer != null) {
                    videoPlayer.restart();
                }
            }
        } else if (videoPlayer != null) {
            videoPlayer.restart();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown runs after the superclass onDestroy; the player field is cleared so late
        // callbacks and the delayed start see null.
        videoPlayer.pause();
        videoPlayer.release();
        videoPlayer = null;
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The media session manager may consume the back press first, leaving the activity open.
        if(MediaSessionManager.getInstance().handleBackPressed()){
            return;
        }
        super.onBackPressed();
    }

    /**
     * Sends the record with zero score fields and an empty string, using the id and level parsed
     * back from lessonKey.
     */
    public final void reportLearningRecord() {
        if (!TextUtils.isEmpty(lessonKey)) {
            String[] keys = lessonKey.split("&");
            int lessonId = Integer.parseInt(keys[0]);
            int level = Integer.parseInt(keys[1]);
            // On a network error nothing happens and the timer stays stopped; the counter saved
            // before this call is already past the threshold, so the next STATE_PLAYING reports
            // again on the first tick.
            BusinessAPI.okHttpResultRecord(lessonId, level, 0, 0, "", new OKHttpManager.FuncString() {
                @Override
                public void onError(Exception ex) {}

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject json = new JSONObject(response);
                        int code = json.optInt("code", -1);
                        if (code == 0) {
                            // Accepted: other screens are told to refresh the lesson and course
                            // list, counting stops for good and the stored time is dropped.
                            LessonBroadcasts.sendUpdateLesson(VideoPlayActivity.this,
                                    courseId2, lessonId, level);
                            MessageBus.post(this, "REFRESH_COURSE_LIST", Boolean.TRUE);
                            progressRecorded = true;
                            recordStore.deleteVideoTimes(lessonKey);
                        } else {
                            // 未被接受：重新计时，再看够时长后再上报
                            recordStore.deleteVideoTimes(lessonKey);
                            // With the stored time deleted, startProgressTimer reloads 0 and
                            // counting starts over.
                            startProgressTimer();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
    /**
     * Created on the thread that builds the activity, so the runnable posted by playUrl runs
     * there; it handles no messages itself.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    public PlayProgressTask progressTask;

    /**
     * Runs on the Timer's background thread once per second and adds a fixed 1000 ms per tick
     * rather than reading the player position.
     */
    public class PlayProgressTask extends TimerTask {
        @Override
        public void run() {
            // 观看时长达到视频时长的九成后上报学习记录
            if (playedMillis > 0) {
                savedPosition += 1000;
                // Example: for a 200000 ms video the threshold is 180000 ms, reached after 180
                // ticks; a duration of 0 or less means no counting.
                if (savedPosition >= playedMillis * 0.9) {
                    stopProgressTimer();
                    reportLearningRecord();
                }
            }
        }
    }

    /**
     * Stops any running timer first, which saves its count, then reloads the stored count so
     * earlier sessions are included; the first tick fires immediately.
     */
    private void startProgressTimer() {
        if (!TextUtils.isEmpty(lessonKey) && !progressRecorded) {
            if (progressTimer != null) {
                stopProgressTimer();
            }
            VideoTimeRecord record = recordStore.findVideoTime(lessonKey);
            if (record == null) {
                savedPosition = 0;
            } else {
                savedPosition = record.getDuration();
            }
            progressTimer = new Timer();
            progressTask = new PlayProgressTask();
            progressTimer.schedule(progressTask, 0,1000);
        }
    }

    private void stopProgressTimer() {
        // Saving comes before cancelling, so the next start resumes from this value.
        recordStore.saveVideoTime(lessonKey, savedPosition);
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
}
