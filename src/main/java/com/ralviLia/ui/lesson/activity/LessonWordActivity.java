/*
 * Runs a word or sentence-pattern lesson screen: a video on top and a list of lesson texts whose
 * audio plays through a bound media service. onCreate derives a study key from the lesson id and
 * type, builds the views, then binds the audio service. Once it connects, the lesson data is
 * fetched, the list and playlist are filled, and a second request resolves the real video address
 * before playback starts. Video play-state events start and stop a one-second timer that adds
 * watch time, stored per study key through StudyDataManager. At 90% of the video duration the
 * result is submitted to the server.
 */
package com.ralviLia.ui.lesson.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralviLia.MainApplication;
import com.ralviLia.R;
import com.ralviLia.adapter.LessonTextAdapter;
import com.ralviLia.aidl.AudioPlayItem;
import com.ralviLia.base.BaseTimerActivity;
import com.ralviLia.model.study.LessonWordBean;
import com.ralviLia.model.study.ResourceBean;
import com.ralviLia.widget.MyVideoPlayerController;
import com.network.BusinessAPI;
import com.network.OKHttpManager;
import com.nicevideoplayer.NiceVideoPlayer;

import app.db.StudyDataManager;
import app.db.VideoTimeRecord;

import app.util.DensityUtils;
import app.util.LessonBroadcasts;
import app.util.LoadingDialogHelper;
import app.util.JsonUtils;
import app.util.ToastUtils;

import app.player.MediaServiceProxy;

import listener.ConnectionListener;
import listener.VideoEventListener;

import media.MediaService;

import player.MediaSessionManager;

import app.util.MessageBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单词学习界面<br>
 * <p>
 * 单词学习页面，视频+媒体列表
 */
public class LessonWordActivity extends BaseTimerActivity implements View.OnClickListener {

    /**
     * 视频播放器
     */
    private NiceVideoPlayer videoPlayer;
    /**
     * Gets a 45dp top margin when the lesson has no video, so the list sits below the title bar
     * instead of under the hidden player.
     */
    private LinearLayout contentLayout;
    /**
     * Switched to the title-bar back icon when there is no video.
     */
    private ImageView backImage;
    /**
     * 媒体播放器
     */
    private MediaServiceProxy audioPlayer;
    /**
     * 显示列表
     */
    private ListView listView;
    /**
     * Receives the poster image once lesson data arrives and forwards play events to
     * videoEventListener.
     */
    private MyVideoPlayerController videoController;
    /**
     * 页面返回
     */
    private RelativeLayout backLayout;
    /**
     * 等级名称
     */
    private TextView levelNameView;
    /**
     * Stays null until the lesson texts load, which is why the receiver checks it before use.
     */
    private LessonTextAdapter textAdapter;
    /**
     * Registered in initPlayer and unregistered in onDestroy.
     */
    private PlayStateReceiver playStateReceiver;

    /**
     * Also handed to each new adapter, and passed as Serializable to the detail screen on item
     * click.
     */
    private List<ResourceBean> resourceBeans = new ArrayList<>();
    /**
     * Holds one item per entry of resourceBeans, in the same order, so a list index also indexes
     * the playlist.
     */
    private final List<AudioPlayItem> audioPlayItems = new ArrayList<>();

    private LessonWordActivity activity;
    private Context context;

    /**
     * 课程id
     */
    private int lessonId5;
    /**
     * 类型 0 单词  1 句型
     */
    private int lessonType;
    /**
     * 课程 id 若有
     */
    private int courseId6;
    /**
     * 学习记录key：课程id&类型
     */
    private String studyKey;
    /**
     * 视频播放时长
     */
    private long videoDuration;
    /**
     * At most one timer runs at a time, because startStudyTimer stops any existing one before
     * creating a new one.
     */
    private Timer studyTimer;
    private ProgressTimerTask progressTask;
    /**
     * Accumulated watch time in milliseconds, reloaded from the stored record on resume and on
     * each timer start.
     */
    private long studiedTime = 0;
    /**
     * Set once the server accepts the result; after that, play events no longer start timing.
     */
    private boolean finished = false;
    /**
     * Assigned at the end of onCreate and used from onResume onward.
     */
    private StudyDataManager studyRecordManager;

    /**
     * Used only to delay the video start in playVideo.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The lesson fields are filled before super.onCreate, so getStudyLogParams already returns the
     * key if it is called during that call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            lessonId5 = savedInstanceState.getInt("lessonId", 0);
            lessonType = savedInstanceState.getInt("type", 0);
        } else {
            lessonId5 = getIntent().getIntExtra("lessonId", 0);
            lessonType = getIntent().getIntExtra("type", 0);
        }
        // The key pairs the id with a type code, e.g. lesson 12 with type 0 gives "12&2" and with
        // type 1 gives "12&4"; an id of 0 leaves studyKey null, which turns off timing and
        // submission.
        if (lessonId5 > 0) {
            if (lessonType == 0) {
                studyKey = lessonId5 + "&2";
            } else {
                studyKey = lessonId5 + "&4";
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_word);
        // Without the extra, courseId6 keeps its default of 0.
        if (getIntent().hasExtra("courseId")) {
            courseId6 = getIntent().getIntExtra("courseId", -1);
        }
        activity = this;
        context = this;
        // Views are built before the service is bound, because the connection callback loads data
        // into videoController, the list and the layout.
        initViews();
        initPlayer();
        studyRecordManager = StudyDataManager.getInstance(this);
    }

    /**
     * Only the lesson id and type are saved; courseId6 is read again from the intent.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("lessonId", lessonId5);
        outState.putInt("type", lessonType);
    }

    /**
     * The timers are cancelled here without saving, because onPause has already saved the time
     * through stopStudyTimer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Audio is stopped and unbound only while the proxy is still connected.
        if (audioPlayer != null && audioPlayer.isConnected()) {
            // 停止播放音频
            audioPlayer.stopPlayback();
            audioPlayer.unbind();
            audioPlayer = null;
        }
        if (playStateReceiver != null) {
            unregisterReceiver(playStateReceiver);
        }
        if (studyTimer != null) {
            studyTimer.cancel();
            studyTimer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    /**
     * Releases the shared media session every time the screen leaves the foreground.
     */
    @Override
    public void onStop() {
        super.onStop();
        MediaSessionManager.getInstance().release();
    }

    /**
     * Data loading waits for the service connection so that setPlaylist in setResourceList reaches
     * a connected player.
     */
    private void initPlayer() {
        // 绑定并监听播放服务
        audioPlayer = new MediaServiceProxy();
        audioPlayer.setListener(new ConnectionListener() {
            @Override
            public void onConnected(MediaService s) {
                loadLessonTexts();
                audioPlayer.setPlayMode(5);
            }

            @Override
            public void onDisconnected(MediaService s) {
            }
        });
        audioPlayer.bind();
        playStateReceiver = new PlayStateReceiver();
        // Listens for two actions, though PlayStateReceiver acts only on the first.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ralviLia.broadcast");
        filter.addAction("com.ralviLia.querycomplete.broadcast");
        registerReceiver(playStateReceiver, filter);
    }

    /**
     * The session manager may consume the back press; the activity closes only when it returns
     * false.
     */
    @Override
    public void onBackPressed() {
        if (!MediaSessionManager.getInstance().handleBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Reloads the saved watch time, so counting resumes from stored progress rather than from
     * zero.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(studyKey)) {
            VideoTimeRecord record = studyRecordManager.findVideoTime(studyKey);
            if (record == null) {
                studiedTime = 0;
            } else {
                studiedTime = record.getDuration();
            }
        }
    }

    /**
     * Stopping the timer here also saves the accumulated time.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopStudyTimer();
    }

    /**
     * Time is reloaded from storage instead of kept in memory; this works because every stop saves
     * before cancelling. The zero delay makes the first tick add 1000 ms at once.
     */
    private void startStudyTimer() {
        if (TextUtils.isEmpty(studyKey) || finished) {
            return;
        }
        if (studyTimer != null) {
            stopStudyTimer();
        }
        VideoTimeRecord record = studyRecordManager.findVideoTime(studyKey);
        if (record == null) {
            studiedTime = 0;
        } else {
            studiedTime = record.getDuration();
        }
        studyTimer = new Timer();
        progressTask = new ProgressTimerTask();
        studyTimer.schedule(progressTask, 0, 1000);
    }

    /**
     * Saves first, so the next reload in onResume or startStudyTimer sees the latest total.
     */
    private void stopStudyTimer() {
        studyRecordManager.saveVideoTime(studyKey, studiedTime);
        try {
            if (studyTimer != null) {
                studyTimer.cancel();
                studyTimer = null;
            }
            if (progressTask != null) {
                progressTask.cancel();
                progressTask = null;
            }
        } catch (Exception e) {
        }
    }


    /**
     * 设置课程内容
     */
    private void loadLessonTexts() {
        // The dialog is dismissed in both callbacks here, and again by fetchVideoUrl's callbacks.
        LoadingDialogHelper.getInstance().show(this, "获取数据中...");
        BusinessAPI.okHttpGetLessonTexts(lessonId5, lessonType, new OKHttpManager.FuncString() {
            @Override
            public void onError(Exception e) {
                LoadingDialogHelper.getInstance().dismiss();
                ToastUtils.show(activity, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LoadingDialogHelper.getInstance().dismiss();
                try {
                    JSONObject root = new JSONObject(response);
                    // A code of 0 means success; any other code shows the server's msg, or a
                    // network hint when it is absent.
                    if (root.optInt("code", -1) == 0) {
                        JSONObject data = root.optJSONObject("data");
                        if (data == null) {
                            return;
                        }
                        LessonWordBean lessonWord = (LessonWordBean) JsonUtils.fromJson2(data.toString(), LessonWordBean.class);
                        if (lessonWord.getTextList() != null) {
                            setResourceList(lessonWord.getTextList());
                        }
                        // The poster is set whether or not a video address follows.
                        videoController.setImageUrl(lessonWord.getVideoPosterUrl());
                        String videoUrl = lessonWord.getVideoUrl();
                        // With no video, the player is hidden and the layout is adjusted to work
                        // without it.
                        if (TextUtils.isEmpty(videoUrl)) {
                            videoPlayer.setVisibility(View.GONE);
                            backImage.setImageResource(R.drawable.icon_title_back);
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                            params.topMargin = DensityUtils.dp2px(context, 45);
                            contentLayout.setLayoutParams(params);
                        } else {
                            videoPlayer.setVisibility(View.VISIBLE);
                            // Fullscreen is requested only when a video will be shown.
                            LessonWordActivity.this.getWindow().setFlags(
                                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
                            fetchVideoUrl(lessonWord.getVideoUrl());
                        }
                    } else {
                        ToastUtils.show(activity, root.optString("msg", "请检查网络服务"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取视频播放地址
     * <p>从服务器地址获取真实的视频播放地址</p>
     */
    private void fetchVideoUrl(String videoUrl) {
        // Resolves the stored video address into the playable resourceUrl, then hands it to
        // playVideo.
        BusinessAPI.okHttpGetVideoUrl(videoUrl, new OKHttpManager.FuncString() {
            @Override
            public void onError(Exception e) {
                LoadingDialogHelper.getInstance().dismiss();
                ToastUtils.show(activity, "网络请求失败");
            }

            @Override
            public void onResponse(String response) {
                LoadingDialogHelper.getInstance().dismiss();
                try {
                    JSONObject root = new JSONObject(response);
                    if (root.optInt("code", -1) == 0) {
                        JSONObject data = root.optJSONObject("data");
                        String videoUrl = data.optString("resourceUrl");
                        playVideo(videoUrl);
                    } else {
                        ToastUtils.show(activity, root.optString("msg", "请检查网络服务"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        videoPlayer = (NiceVideoPlayer) findViewById(R.id.mn_videoplayer);
        listView = (ListView) findViewById(R.id.list_view);
        contentLayout = (LinearLayout) findViewById(R.id.llContent);
        backImage = (ImageView) findViewById(R.id.backImg);

        // Sizes the player to full screen width at 16:9, e.g. width 1080 gives height 1080*9/16 =
        // 607 with integer division.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
        params.width = DensityUtils.getScreenWidth(this);
        params.height = DensityUtils.getScreenWidth(this) * 9 / 16;
        videoPlayer.setLayoutParams(params);

        // The header takes list position 0, which is why onResourceItemClick subtracts one.
        View footView = LayoutInflater.from(this).inflate(R.layout.foot_view_exercise_exam, null);
        View headView = LayoutInflater.from(this).inflate(R.layout.head_lesson_word, null);
        //等级名称
        levelNameView = (TextView) headView.findViewById(R.id.levelName_tv);

        listView.addHeaderView(headView);
        listView.addFooterView(footView);

        backLayout.setOnClickListener(this);
        String text;
        if (lessonType == 1) {
            text = "句型学习";
        } else {
            text = "单词学习";
        }
        levelNameView.setText(text);

        videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_IJK);
        videoController = new MyVideoPlayerController(activity);
        videoController.setTitle("");
        videoController.setVideoEventListener(videoEventListener);
        // Playback resumes from the last recorded position.
        videoPlayer.continueFromLastPosition(true);
        videoPlayer.setController(videoController);
    }

    /**
     * Splits the key back into id and type, e.g. "12&2" gives lesson 12 and type 2. On acceptance
     * it notifies the course screens, marks the lesson finished and deletes the stored time. On
     * rejection it deletes the stored time and restarts the timer, which then reloads zero and
     * counts toward the threshold again.
     */
    private void submitResult() {
        if (TextUtils.isEmpty(studyKey)) {
            return;
        }
        String[] ids = studyKey.split("&");
        final int lessonId = Integer.parseInt(ids[0]);
        final int type = Integer.parseInt(ids[1]);

        BusinessAPI.okHttpResultRecord(lessonId, type, 0, 0, "", new OKHttpManager.FuncString() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject root = new JSONObject(s);
                    int code = root.optInt("code", -1);
                    if (code == 0) {
                        // Informs the course screens which lesson and type changed, using
                        // courseId6 (0 when none was passed).
                        LessonBroadcasts.sendUpdateLesson(context, courseId6, lessonId, type);
                        // 更新课程列表
                        MessageBus.post(this, "REFRESH_COURSE_LIST", true);
                        finished = true;
                        studyRecordManager.deleteVideoTimes(studyKey);
                    } else {
                        // 未被接受：重新计时，再看够时长后再上报
                        studyRecordManager.deleteVideoTimes(studyKey);
                        startStudyTimer();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored; the timer is already stopped, so the next playing event starts
            // counting again from the saved time.
            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * Supplies the study key to the base timer activity; it is null when no lesson id was given.
     */
    @Override
    public String getStudyLogParams() {
        return studyKey;
    }

    private VideoEventListener videoEventListener = new VideoEventListener() {
        @Override
        public void onFullScreenChanged(boolean isFullscreen) {
        }

        @Override
        public void onDurationChanged(long durationMs) {
            videoDuration = durationMs;
        }

        // Any audio in state 2 is stopped on every video state change, so a text's audio and the
        // video never play together.
        @Override
        public void onPlayStateChanged(int playState) {
            if (audioPlayer != null && audioPlayer.getPlayState() == 2) {
                audioPlayer.stopPlayback();
            }
            if (!TextUtils.isEmpty(studyKey) && !finished) {
                // Playing starts timing, while prepared, paused and completed stop it and save;
                // other states leave the timer unchanged.
                if (playState == NiceVideoPlayer.STATE_PLAYING) {
                    startStudyTimer();
                } else if (playState == NiceVideoPlayer.STATE_PREPARED
                        || playState == NiceVideoPlayer.STATE_PAUSED
                        || playState == NiceVideoPlayer.STATE_COMPLETED) {
                    stopStudyTimer();
                }
            }
        }
    };

    /**
     * 每秒累计观看时长，达到视频时长的90%后提交学习结果
     */
    public class ProgressTimerTask extends TimerTask {
        @Override
        public void run() {
            if (videoDuration <= 0) {
                return;
            }
            studiedTime += 1000;
            if (studiedTime >= videoDuration * 0.9) {
                stopStudyTimer();
                submitResult();
            }
        }
    }

    /**
     * Reapplies the fullscreen flag after a rotation or other configuration change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LessonWordActivity.this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 设置列表内容
     *
     * @param resourceBeanList listview内容
     */
    private void setResourceList(List<ResourceBean> resourceBeanList) {
        // Both lists are cleared before refilling, so a repeated load replaces entries instead of
        // adding duplicates.
        resourceBeans.clear();
        resourceBeans.addAll(resourceBeanList);
        audioPlayItems.clear();
        // The audio name is the last path segment, e.g. ".../a/word.mp3" gives "word.mp3"; a URL
        // without a slash gives the whole URL, since lastIndexOf returns -1.
        for (ResourceBean b : resourceBeanList) {
            AudioPlayItem item = new AudioPlayItem();
            item.setAudioUrl(b.getAudioUrl());
            item.setAudioName(b.getAudioUrl().substring(b.getAudioUrl().lastIndexOf("/") + 1));
            audioPlayItems.add(item);
        }
        if (audioPlayer != null) {
            audioPlayer.setPlaylist(audioPlayItems);
        }
        // The typeface is loaded from assets on each call and passed to the adapter for the text
        // entries.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "TimesNewRoman.ttf");
        // The adapter gets both players, so a row can drive audio playback alongside the video.
        textAdapter = new LessonTextAdapter(context, this.resourceBeans, this.audioPlayer, this.videoPlayer, typeface);
        listView.setAdapter(textAdapter);
        listView.setOnItemClickListener(this::onResourceItemClick);
    }

    /**
     * Plays through the application's caching proxy URL. The start is posted 100 ms after setUp,
     * and the inner runOnUiThread already runs on the main thread. An empty URL shows an error and
     * closes the screen.
     */
    private void playVideo(String playUrl) {
        if (!TextUtils.isEmpty(playUrl)) {
            String proxyUrl = MainApplication.getProxy(this).getProxyUrl(playUrl);
            videoPlayer.setVisibility(View.VISIBLE);
            videoPlayer.setUp(proxyUrl, null);
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LessonWordActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            videoPlayer.start();
                        }
                    });
                }
            }, 100);
        } else {
            videoPlayer.setVisibility(View.GONE);
            ToastUtils.show(activity, "素材获取异常，请重新获取");
            finish();
        }
    }

    /**
     * Subtracts one for the header row, so a header click gives -1 and is ignored. The detail
     * screen gets the full list, the clicked index, the mode extras from this intent and the study
     * key.
     */
    private void onResourceItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        int position = i - 1;
        if (position < 0) {
            return;
        }
        ResourceBean bean = resourceBeans.get(position);
        int mode = getIntent().getIntExtra(STUDY_MODE_TYPE_KEY, -1);
        int playMode = getIntent().getIntExtra(STUDY_MODE_TYPE_DETAILS_KEY, -1);
        TradeTextDetailActivity.startForCourse(context, courseId6, levelNameView.getText().toString(), position,
                (Serializable) resourceBeans, lessonType, mode, playMode, bean.getTextId(), studyKey);
    }

    /**
     * Only the back area is handled; it closes the screen.
     */
    @Override
    public void onClick(View v) {
        if (v == backLayout) {
            finish();
        }
    }

    /**
     * A PLAY_STATE_NAME of 0 is treated as a failure, shown with the sent message or a default.
     * States 4 and 6 mark playback finished in the adapter, and other states are ignored.
     */
    public class PlayStateReceiver extends BroadcastReceiver {
        public PlayStateReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action.equals("com.ralviLia.broadcast")) {
                int play_state = intent.getIntExtra("PLAY_STATE_NAME", -1);
                switch (play_state) {
                    case 0:
                        String msg = intent.getStringExtra("PLAY_ERROR_MSG");
                        if (TextUtils.isEmpty(msg)) {
                            msg = "播放失败";
                        }
                        ToastUtils.show(activity, msg);
                        if(textAdapter!=null){
                            textAdapter.playFialed();
                        }
                        break;
                    case 4:
                    case 6:
                        if(textAdapter!=null){
                            textAdapter.playFinished();
                        }
                        break;
                }
            }
        }
    }
}
