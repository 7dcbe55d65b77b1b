/*
 * Plays a lesson video next to a scrolling list of dialog lines and reports the lesson as studied
 * once enough of the video has been watched. onCreate sizes the player, asks the server for the
 * real video address, starts playback once it arrives, and fills the list from the launching
 * intent. Player state changes start and stop a once-per-second Timer that adds to watchedTime,
 * which is saved in StudyDataManager under the "come" key on each pause. When watchedTime reaches
 * 90% of the reported duration, the result is posted, and a server success sets resultRecorded so
 * no further timing happens.
 */
package com.ralviLia.ui.lesson.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.db.StudyDataManager;
import app.db.VideoTimeRecord;
import app.util.DensityUtils;
import app.util.LessonBroadcasts;
import app.util.LoadingDialogHelper;
import app.util.ToastUtils;

import com.gyf.barlibrary.ImmersionBar;
import com.ralviLia.R;
import com.ralviLia.adapter.LessonDialogShowAdapter;
import com.ralviLia.base.BaseTimerActivity;
import com.ralviLia.model.study.LessonDialogItem;
import com.ralviLia.widget.MyVideoPlayerController;
import com.network.BusinessAPI;
import com.network.OKHttpManager;
import com.nicevideoplayer.NiceVideoPlayer;

import player.MediaSessionManager;

import app.util.MessageBus;

import listener.VideoEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class LessonDialogVideoActivity extends BaseTimerActivity implements View.OnClickListener {
    private RelativeLayout backLayout;
    private TextView titleText;
    private NiceVideoPlayer videoPlayer;
    private ListView listView;
    private LinearLayout contentLayout;
    private ImageView backImage;
    private Context context;
    private LessonDialogVideoActivity activity;
    private List<LessonDialogItem.dialogList> dialogList = new ArrayList<>();
    private LessonDialogShowAdapter showAdapter;
    private MyVideoPlayerController playerController;
    /**
     * handleMessage is empty; the handler exists only so playVideo can post a delayed Runnable to
     * the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    private StudyDataManager progressStore;
    /**
     * Despite the name, this holds the total video length from onDurationChanged; PlayProgressTask
     * adds nothing while it is still 0.
     */
    private long currentPosition;        // 视频总时长
    Timer progressTimer;                // 播放进度计时器
    PlayProgressTask progressTask;      // 播放进度定时任务
    private long watchedTime = 0;       // 已看时间（毫秒）
    /**
     * Once true, startProgressTimer and the player listener return at once, so the result is
     * posted at most once per successful reply.
     */
    private boolean resultRecorded = false;  // 是否已记录成绩（防止重复）
    /**
     * Holds "lessonId&sectionId" (see postResultRecord) and is the StudyDataManager key for saved
     * watch time.
     */
    private String comeKey;              // 学习记录key
    private int courseId4;               // 课程id

    @Override
    public String getStudyLogParams() {
        comeKey = getIntent().getStringExtra("come");
        return comeKey;
    }

    // 只在有课程上下文（come 非空）时才启动
    private void startProgressTimer() {
        // Also returns when a timer already exists, so repeated PLAYING events cannot stack
        // several tasks that each add a second per tick.
        if (TextUtils.isEmpty(comeKey) || resultRecorded || progressTimer != null) return;
        // Resumes from the saved total rather than the in-memory value, so time kept across pauses
        // or earlier visits is counted toward the 90% threshold.
        VideoTimeRecord record = progressStore.findVideoTime(comeKey);
        if (record != null) {
            watchedTime = record.getDuration();
        } else {
            watchedTime = 0;
        }
        progressTimer = new Timer();
        progressTask = new PlayProgressTask();
        // Delay 0 means the first second is counted as soon as playback starts; the task then runs
        // on the Timer's background thread every 1000 ms.
        progressTimer.schedule(progressTask, 0, 1000);  // 每秒执行一次
    }

    // 停止计时并保存本地进度
    private void stopProgressTimer() {
        // Saves before cancelling, so the progress a task just added is kept even when this is
        // called from inside that task.
        progressStore.saveVideoTime(comeKey, watchedTime);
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

    /**
     * Order matters: initViews must find the player and layouts before loadVideoUrl hides or
     * resizes them and the list gets its adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_dialog_video);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        courseId4 = getIntent().getIntExtra("courseId", -1);
        this.activity = this;
        this.context = this;
        this.progressStore = StudyDataManager.getInstance(this);
        initViews();
        loadVideoUrl();
        initDialogList();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Cancels the timer without saving; the save has already happened in onPause, which runs
        // before destruction.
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
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Puts the fullscreen flag back after a rotation so the player keeps the whole screen.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    //加载视频地址
    private void loadVideoUrl() {
        String videoUrl = getIntent().getStringExtra("videoUrl");
        // With no address, the player is hidden and the content is pushed down 45 dp to sit under
        // the title bar; the request below is still sent either way.
        if (TextUtils.isEmpty(videoUrl)) {
            videoPlayer.setVisibility(View.GONE);
            backImage.setImageResource(R.drawable.icon_title_back);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dp2px(context, 45);
            contentLayout.setLayoutParams(layoutParams);
        } else {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        LoadingDialogHelper.getInstance().show(this, "获取数据中...");
        BusinessAPI.okHttpGetVideoUrl(videoUrl, new OKHttpManager.FuncString() {
            @Override
            public void onError(Exception exception) {
                LoadingDialogHelper.getInstance().dismiss();
                ToastUtils.show(activity, "网络请求失败");
            }

            @Override
            public void onResponse(String response) {
                LoadingDialogHelper.getInstance().dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    // A missing code defaults to -1, so a reply without it is treated as an error
                    // and shows the server's msg or a fallback.
                    int code = object.optInt("code", -1);
                    if (code == 0) {
                        JSONObject dataObject = object.optJSONObject("data");
                        String url = dataObject.optString("resourceUrl");
                        playVideo(url);
                    } else {
                        ToastUtils.show(activity, object.optString("msg", "请检查网络服务"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void playVideo(String url) {
        if (!TextUtils.isEmpty(url)) {
            videoPlayer.setUp(url, null);
            // setUp and start are split by a 100 ms delay; the inner runOnUiThread keeps start()
            // on the main thread.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LessonDialogVideoActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            videoPlayer.start();
                        }
                    });
                }
            }, 100);
        } else {
            // An empty resourceUrl closes the screen, since there is nothing to play.
            ToastUtils.show(activity, "素材获取异常，请重新获取");
            finish();
        }
    }

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        videoPlayer = (NiceVideoPlayer) findViewById(R.id.mn_videoplayer);
        titleText = (TextView) findViewById(R.id.levelName_tv);
        listView = (ListView) findViewById(R.id.list_view);
        contentLayout = (LinearLayout) findViewById(R.id.llContent);
        backImage = (ImageView) findViewById(R.id.backImg);
        RelativeLayout.LayoutParams cicleParams = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
        cicleParams.width = DensityUtils.getScreenWidth(this);
        // Keeps a 16:9 player at full screen width, with integer maths: a 1080 px wide screen
        // gives 1080 * 9 / 16 = 607 px high.
        cicleParams.height = DensityUtils.getScreenWidth(this) * 9 / 16;
        videoPlayer.setLayoutParams(cicleParams);
        backLayout.setOnClickListener(this);
        String levelName = getIntent().getStringExtra("levelName");
        titleText.setText(levelName);
        videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_IJK);// 播放内核类型
        playerController = new MyVideoPlayerController(activity);
        playerController.setTitle("");

        playerController.setImageUrl(getIntent().getStringExtra("imageUrl"));
        playerController.setVideoEventListener(playerListener);
        // Together with the controller below, playback picks up from the last position and the
        // controller's events reach playerListener.
        videoPlayer.continueFromLastPosition(true);
        videoPlayer.setController(playerController);
    }

    @Override
    public void onClick(View view) {
        if (view == backLayout) {
            finish();
        }
    }

    // 视频播放内核事件监听：记录视频总时长、根据播放状态控制计时器
    private VideoEventListener playerListener = new VideoEventListener() {
        // This listener is the only caller of startProgressTimer outside the upload retry, so time
        // is counted only while the player reports playing.
        @Override
        public void onPlayStateChanged(int state) {
            // 仅在有课程上下文且未记录成绩时处理
            if (TextUtils.isEmpty(comeKey) || resultRecorded) return;
            // PREPARED, PAUSED and COMPLETED all stop and save; other states leave the timer as it
            // is.
            if (state == NiceVideoPlayer.STATE_PLAYING) {
                startProgressTimer();
            } else if (state == NiceVideoPlayer.STATE_PREPARED || state == NiceVideoPlayer.STATE_PAUSED || state == NiceVideoPlayer.STATE_COMPLETED) {
                stopProgressTimer();
            }
        }

        @Override
        public void onDurationChanged(long videoDuration) {
            currentPosition = videoDuration; // 记录视频总时长
        }

        @Override
        public void onFullScreenChanged(boolean fullScreen) {

        }
    };

    // 每秒累计观看时间，达到 90% 时停止并上报结果
    private class PlayProgressTask extends TimerTask {
        @Override
        public void run() {
            // Counts wall-clock seconds while the timer runs, not the player position, so seeking
            // does not change the total.
            if (currentPosition > 0) {
                // Example: a 120000 ms video needs 108000 ms, which is 108 ticks from zero or 48
                // ticks from a saved 60000.
                watchedTime += 1 * 1000;  // 累加 1 秒
                // 达到总时长的 90% 时，停止计时并记录成绩
                if (watchedTime >= currentPosition * 0.9) {
                    stopProgressTimer();
                    // Stopping first clears progressTimer, so a failed upload can call
                    // startProgressTimer again.
                    postResultRecord();
                }
            }
        }
    }

    // 上报学习结果到服务器
    private void postResultRecord() {
        if (TextUtils.isEmpty(comeKey)) return;
        // Only the first two parts are used: "12&3" gives lesson 12 and section 3.
        String[] s = comeKey.split("&");
        int lessonId = Integer.parseInt(s[0]);
        int sectionId = Integer.parseInt(s[1]);

        BusinessAPI.okHttpResultRecord(lessonId, sectionId, 0, 0, "", new OKHttpManager.FuncString() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code", -1);
                    if (code == 0) {
                        LessonBroadcasts.sendUpdateLesson(context, courseId4, lessonId, sectionId);
                        MessageBus.post(this, "REFRESH_COURSE_LIST", Boolean.TRUE);
                        // Set only after the server accepts, so a failed report leaves timing able
                        // to run again.
                        resultRecorded = true;
                        progressStore.deleteVideoTimes(comeKey);
                    } else {
                        progressStore.deleteVideoTimes(comeKey);
                        // The saved time was just deleted, so the restarted timer counts from zero
                        // and the full 90% must be watched again.
                        startProgressTimer();  // 服务器返回错误则重新开始计时
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A network error leaves the timer stopped with the time saved; the next PLAYING event
            // restarts it from that saved value.
            @Override
            public void onError(Exception exception) {
            }
        });
    }

    private void initDialogList() {
        // The list comes ready-built from the launching intent; the adapter draws it with the
        // Times New Roman font from assets.
        dialogList = (List<LessonDialogItem.dialogList>) getIntent().getSerializableExtra("dialogList");
        Typeface typeface = Typeface.createFromAsset(getAssets(), "TimesNewRoman.ttf");
        showAdapter = new LessonDialogShowAdapter(context, dialogList, typeface);
        listView.setAdapter(showAdapter);
    }

    @Override
    public void onBackPressed() {
        // If the media session handles the back press, the activity stays open.
        if (MediaSessionManager.getInstance().handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the shared media session whenever the screen is no longer visible.
        MediaSessionManager.getInstance().release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the activity always stops the timer and saves, even if the player has sent no
        // pause state.
        stopProgressTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the key again and reloads the saved time, so a timer started after returning
        // continues from storage.
        if (!TextUtils.isEmpty(comeKey = getIntent().getStringExtra("come"))) {
            VideoTimeRecord record = progressStore.findVideoTime(comeKey);
            if (record != null) {
                watchedTime = record.getDuration();
            } else {
                watchedTime = 0;
            }
        }
    }
}
