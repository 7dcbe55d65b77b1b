/*
 * Shows a lesson screen that plays one video above a list of text items with their own audio, and
 * measures how long the video is watched so the lesson can be reported as finished. On create it
 * builds the views, connects an audio player, registers a broadcast receiver and requests the
 * lesson detail. That reply sets the poster, starts a second request for the playable video
 * address and fills the list. Video state changes start or stop a one-second timer, and the
 * watched time is kept in ProgressStore under lessonKey, saved when timing stops and reloaded on
 * resume. When the time reaches nine tenths of the duration, timing stops and a study record is
 * reported; a success sets recorded and ends all further timing.
 */
package com.ralviLia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.common.entity.PlayEvent;
import base.common.record.ProgressRecord;
import base.common.record.ProgressStore;
import base.common.listener.AudioPlayListener;
import base.common.listener.PlayerEventListener;
import base.common.manager.AudioPlayer;
import base.common.manager.DataParser;
import base.common.util.LoadingDialog;
import base.common.util.ScreenUtils;
import base.common.util.ToastUtil;
import base.net.ApiCallbacks;
import base.net.ApiClient;
import base.player.FullScreenManager;

import com.ralviLia.R;
import com.ralviLia.adapter.LessonTextAdapter;
import com.ralviLia.aidl.AudioPlayItem;
import com.ralviLia.model.TradeExerciseTextsItem;
import com.ralviLia.widget.MyVideoPlayerController;
import com.nicevideoplayer.NiceVideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 单词
 */
public class LessonWordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Kept so the anonymous callbacks and the inner receiver can pass the activity to ToastUtil.
     */
    private LessonWordActivity activity;
    private Context context;
    /**
     * --------公用
     */
    private RelativeLayout backLayout;

    /**
     * ----------视频播放
     */
    private NiceVideoPlayer videoPlayer;
    private MyVideoPlayerController videoController;


    /**
     * --------------列表
     */
    private ListView listView;
    private LessonTextAdapter textAdapter;
    /**
     * Holds the items shown in the list; applyTextList refills it and hands this same list to the
     * adapter, and onConnected reads it to rebuild the audio playlist.
     */
    private List<TradeExerciseTextsItem> textItems = new ArrayList<>();


    /**
     * Read from the saved state when the activity is recreated, otherwise from the launching
     * intent; both default to 0.
     */
    private int lessonId, lessonType;
    private TextView levelNameView;
    /**
     * Registered in restartTimers and unregistered in onDestroy.
     */
    private PlayStateReceiver receiver;
    /**
     * Created and connected in restartTimers, passed to the list adapter, and set to null in
     * onDestroy only when it was still connected.
     */
    private AudioPlayer audioPlayer;

    /**
     * ----------time
     */
    private Timer timer2;
    /**
     * Each ProgressTask adds 1000 to playedTime per tick; timer2 is non-null only while timing
     * runs, which startTimer and saveAndStop both rely on.
     */
    private TimerTask timerTask;
    /**
     * Built in onCreate as "<lessonId>&2" or "<lessonId>&4" and split back into its two numbers by
     * reportProgress; it stays null when lessonId is not positive, and that turns off all timing
     * and reporting.
     */
    private String lessonKey;
    //记录播放的时长
    private long playedTime = 0, totalDuration;

    /**
     * Set to true after a successful report; startTimer and onPlayerStateChanged check it so a
     * finished lesson is not timed again.
     */
    private boolean recorded = false;
    /**
     * Playlist built from textItems, one entry per item, rebuilt in both onConnected and
     * applyTextList.
     */
    private List<AudioPlayItem> audioItems = new ArrayList<>();
    /**
     * Adds no message handling of its own; playVideo uses it only to delay starting the video by
     * 100 ms.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Stores watched time per lessonKey; read in onResume and startTimer, written in saveAndStop,
     * cleared after a report.
     */
    public ProgressStore recordManager;


    /**
     * The id and type are read before super.onCreate so that lessonKey already exists when the
     * base class starts. Example: lessonId 15 with type 0 gives "15&2", and with any other type
     * gives "15&4".
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            lessonId = savedInstanceState.getInt("lessonId", 0);
            lessonType = savedInstanceState.getInt("type", 0);
        } else {
            lessonId = getIntent().getIntExtra("lessonId", 0);
            lessonType = getIntent().getIntExtra("type", 0);
        }
        if (lessonId > 0) {
            if (lessonType == 0) {
                lessonKey = lessonId + "&2";
            } else {
                lessonKey = lessonId + "&4";
            }
        }
        super.onCreate(savedInstanceState);
        // Hides the status bar; onConfigurationChanged applies the same flag again.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_lesson_word);
        activity = this;
        context = this;
        // Must run after setContentView because it looks up the views. It also creates
        // videoController, which the lesson-detail reply uses.
        cancelTimers();//初始化view
        // Creates the audio player before the lesson detail is requested, so applyTextList can
        // hand that player to the adapter.
        restartTimers();
        registerTimingReceiver();
        // Assigned last; the timer code that reads it runs only later, from player events and
        // onResume.
        recordManager = ProgressStore.getInstance(this);


    }

    /**
     * Shows a loading dialog and requests the lesson detail. On code 0 it sets the video poster,
     * passes data.videoUrl to fetchResourceUrl and parses data.textList into the list. Any other
     * code shows the server msg, or a default text, as a toast. A JSON parse error is only
     * printed.
     */
    private void registerTimingReceiver() {
        LoadingDialog.getInstance().show(this, "获取数据中...");
        ApiClient.getLessonDetail(lessonId, lessonType, new ApiCallbacks.ApiCallback() {
            @Override
            public void onSuccess(String str) {
                LoadingDialog.getInstance().dismiss();
                try {
                    JSONObject mjsonObject = new JSONObject(str);
                    if (mjsonObject.optInt("code", -1) == 0) {
                        JSONObject data = mjsonObject.optJSONObject("data");
                        videoController.setImageUrl(data.optString("videoPosterUrl"));
                        fetchResourceUrl(data.optString("videoUrl"));
                        List<TradeExerciseTextsItem> texts = new ArrayList<>();
                        texts.addAll(DataParser.getInstance().parseTextList(data.optString("textList")));
                        applyTextList(texts);
                    } else {
                        String erroMsg = mjsonObject.optString("msg", "请检查网络服务");
                        ToastUtil.show(activity, erroMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                LoadingDialog.getInstance().dismiss();
                ToastUtil.show(activity, e.getMessage());
            }
        });

    }

    /**
     * Creates and connects the audio player, then registers the receiver for the two play
     * broadcasts.
     */
    private void restartTimers() {
        audioPlayer = new AudioPlayer();
        audioPlayer.setConnectionListener(new AudioPlayListener() {
            @Override
            public void onConnected(PlayEvent event) {
                // The connection and the lesson-detail reply can arrive in either order. The
                // playlist is set here if the texts came first, and in applyTextList if the texts
                // come later.
                if (textItems.size() > 0) {
                    audioItems.clear();
                    for (TradeExerciseTextsItem item : textItems) {
                        AudioPlayItem playItem = new AudioPlayItem();
                        playItem.setAudioUrl(item.getAudioUrl());
                        playItem.setFileName(item.getAudioUrl().substring(item.getAudioUrl().lastIndexOf("/") + 1));
                        audioItems.add(playItem);
                    }
                    if (audioPlayer != null) {
                        audioPlayer.setPlayList(audioItems);
                    }
                }
                audioPlayer.setPlayMode(5);
            }

            @Override
            public void onDisconnected(PlayEvent event) {

            }
        });
        audioPlayer.connect();
        //广播接受者
        receiver = new PlayStateReceiver();
        IntentFilter it = new IntentFilter("com.ralviLia.broadcast");
        it.addAction("com.ralviLia.querycomplete.broadcast");
        registerReceiver(receiver, it);

    }


    /**
     * Finds the views and sizes the video player to the full screen width at a 16:9 ratio. It also
     * adds the list header and footer, sets the heading text and attaches the video controller
     * with playerListener.
     */
    private void cancelTimers() {
        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        videoPlayer = (NiceVideoPlayer) findViewById(R.id.mn_videoplayer);
        listView = (ListView) findViewById(R.id.list_view);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(this);
        // Integer arithmetic, e.g. a width of 1080 gives 1080 * 9 / 16 = 607.
        params.height = ScreenUtils.getScreenWidth(this) * 9 / 16;
        videoPlayer.setLayoutParams(params);
        View footView = LayoutInflater.from(LessonWordActivity.this).inflate(R.layout.foot_view_exercise_exam, null);
        View headView = LayoutInflater.from(LessonWordActivity.this).inflate(R.layout.head_lesson_word, null);
        levelNameView = (TextView) headView.findViewById(R.id.levelName_tv);
        // Header and footer are added before applyTextList sets the adapter.
        listView.addHeaderView(headView);
        listView.addFooterView(footView);

        //事件监听
        backLayout.setOnClickListener(this);
        // Type 1 shows the sentence heading; every other type shows the word heading.
        String levelName = lessonType == 1 ? "句子讲解" : "单词学习";
        levelNameView.setText(levelName);
        videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_IJK);
        videoController = new MyVideoPlayerController(LessonWordActivity.this);
        videoController.setTitle("");
        videoController.setVideoEventListener(playerListener);
        videoPlayer.a(true);
        videoPlayer.setController(videoController);
    }

    /**
     * Receives duration and state updates from the video controller and drives the watch timer.
     */
    private PlayerEventListener playerListener = new PlayerEventListener() {
        @Override
        public void onDurationChanged(long totalDuration) {
            // ProgressTask counts nothing until this sets a positive duration.
            LessonWordActivity.this.totalDuration = totalDuration;
        }

        @Override
        public void onPlayerStateChanged(int playerState) {
            // Any video state change pauses the word audio when the audio player reports state 2.
            if (audioPlayer != null && audioPlayer.getPlayState() == 2) {
                audioPlayer.pause();
            }
            if (!TextUtils.isEmpty(lessonKey) && !recorded) {
                //根据播放器状态开始或停止计时
                if (playerState == 3) {
                    startTimer();
                } else if (playerState == 2 || playerState == 4 || playerState == 7) {
                    saveAndStop();
                }
            }
        }

        @Override
        public void onPlayingChanged(boolean playing) {

        }
    };

    @Override
    public void onBackPressed() {
        // If the full-screen manager consumes the back press, the activity stays open.
        if (FullScreenManager.getInstance().handleBackPressed()) return;
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v == backLayout) finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * The timers are cancelled without saving here, because onPause, which runs earlier, has
     * already called saveAndStop.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (audioPlayer != null && audioPlayer.isConnected()) {
            audioPlayer.disconnect();
            audioPlayer = null;
        }
        if (receiver != null)
            unregisterReceiver(receiver);
        if (timer2 != null) {
            timer2.cancel();
            timer2 = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen saves the watched time and stops counting, so time spent paused is
        // not added.
        saveAndStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the saved time for this lesson, or 0 when no record exists, so counting
        // continues from where it stopped.
        if (!TextUtils.isEmpty(lessonKey)) {
            ProgressRecord progressRecord = recordManager.getRecord(lessonKey);
            if (progressRecord == null)
                playedTime = 0;
            else
                playedTime = progressRecord.getPlayedTime();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("lessonId", lessonId);
        outState.putInt("type", lessonType);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the shared full-screen manager each time the activity is no longer visible.
        FullScreenManager.getInstance().release();
    }

    /**
     * -----------------------------
     * <p>
     * --------timer代码封装
     */
    public class ProgressTask extends TimerTask {
        @Override
        public void run() {
            // This runs on the Timer's thread once per second. Example: with a totalDuration of
            // 120000 and no saved time, the threshold is 108000, reached after 108 ticks.
            // saveAndStop then cancels this same timer and reportProgress sends the record.
            if (totalDuration > 0L) {
                playedTime += 1000;
                if (playedTime >= totalDuration * 0.9) {
                    saveAndStop();
                    reportProgress();
                }
            }
        }
    }

    /**
     * Does nothing when there is no key, when the lesson is already recorded, or when a timer is
     * already running, so repeated state-3 events do not start extra timers. Otherwise it resumes
     * from the stored time and ticks every 1000 ms, starting at once.
     */
    private void startTimer() {
        if (!TextUtils.isEmpty(lessonKey) && !recorded) {
            if (timer2 != null) return;
            ProgressRecord progressRecord = recordManager.getRecord(lessonKey);
            if (progressRecord == null)
                playedTime = 0;
            else
                playedTime = progressRecord.getPlayedTime();
            timer2 = new Timer();
            timerTask = new ProgressTask();
            timer2.schedule(timerTask, 0, 1000);
        }
    }

    /**
     * Saves only when a timer was running, so a second call does not overwrite the record with the
     * 0 set below. playedTime is then reset to 0, and onResume or startTimer reload it from the
     * store.
     */
    private void saveAndStop() {
        if (timer2 != null)
            recordManager.saveRecord(lessonKey, playedTime);
        playedTime = 0;
        try {
            if (timer2 != null) {
                timer2.cancel();
                timer2 = null;
            }
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
        } catch (Exception e) {
        }
    }


    /**
     * @describe 课程完结上报
     */
    private void reportProgress() {
        // Splits lessonKey back into its number parts, e.g. "15&2" gives 15 and 2, and sends them
        // as the study record.
        if (!TextUtils.isEmpty(lessonKey)) {
            String[] strings = lessonKey.split("&");
            ApiClient.reportStudyRecord(Integer.parseInt(strings[0]), Integer.parseInt(strings[1]),
                    0, 0, "", new ApiCallbacks.ApiCallback() {
                        @Override
                        public void onSuccess(String str) {
                            try {
                                boolean issuceess = false;
                                JSONObject mjsonObject = new JSONObject(str);
                                // Code 0 also sends the UPDATE_LESSON broadcast so other screens
                                // can refresh.
                                if (mjsonObject.optInt("code", -1) == 0) {
                                    issuceess = true;
                                    Intent updateLesson = new Intent("UPDATE_LESSON");
                                    sendBroadcast(updateLesson);
                                }
                                if (issuceess) {
                                    //记录上传成功
                                    recorded = true;
                                    recordManager.removeRecord(lessonKey);
                                } else {
                                    //未被接受：重新计时，再看够时长后再上报
                                    recordManager.removeRecord(lessonKey);
                                    startTimer();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(Exception e) {

                        }
                    });
        }
    }


    //广播接受者
    public class PlayStateReceiver extends BroadcastReceiver {
        /**
         * Only the first registered action is handled. A missing PLAY_STATE_NAME gives -1, and no
         * case matches it.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.ralviLia.broadcast")) {
                int action1 = intent.getIntExtra("PLAY_STATE_NAME", -1);
                switch (action1) {
                    case 0:
                        //播放出错
                        String errorMsg = intent.getStringExtra("PLAY_ERROR_MSG");
                        // Falls back to a default message when the broadcast carries none, then
                        // lets the adapter reset its playing item.
                        if (TextUtils.isEmpty(errorMsg)) errorMsg = "播放失败";
                        ToastUtil.show(activity, errorMsg);
                        if (textAdapter != null)
                            textAdapter.playFialed();
                        break;
                    case 4:
                    case 6:
                        // States 4 and 6 both tell the adapter that the current item's playback
                        // has ended.
                        if (textAdapter != null)
                            textAdapter.playFinished();
                        break;
                }
            }
        }
    }

    @Override
    public String getLessonInfo() {
        return lessonKey;
    }

    /**
     * With a non-empty address, it hands the address to the player and starts it 100 ms later on
     * the UI thread. An empty address shows a toast and closes the screen.
     */
    private void playVideo(String textUrl) {
        if (!TextUtils.isEmpty(textUrl)) {
            videoPlayer.a(textUrl, null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            videoPlayer.start();
                        }
                    });
                }
            }, 100);
        } else {
            ToastUtil.show(activity, "素材获取异常，请重新获取");
            finish();
        }
    }

    /**
     * Exchanges data.videoUrl for a playable address: on code 0 it passes data.resourceUrl to
     * playVideo, otherwise it shows the server msg. It dismisses the loading dialog again, which
     * is also dismissed after the lesson-detail reply.
     */
    private void fetchResourceUrl(String targetId) {//获取视频地址
        ApiClient.getResourceUrl(targetId, new ApiCallbacks.ApiCallback() {
            @Override
            public void onSuccess(String str) {
                LoadingDialog.getInstance().dismiss();
                try {
                    JSONObject mjsonObject = new JSONObject(str);
                    int code = mjsonObject.optInt("code", -1);
                    if (code == 0) {//成功
                        JSONObject obj = mjsonObject.optJSONObject("data");
                        String playerUrl = obj.optString("resourceUrl");
                        LessonWordActivity.this.playVideo(playerUrl);
                    } else {
                        String erroMsg = mjsonObject.optString("msg", "请检查网络服务");
                        ToastUtil.show(activity, erroMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                LoadingDialog.getInstance().dismiss();
                ToastUtil.show(activity, "网络请求失败");
            }
        });
    }

    /**
     * Replaces the list contents, rebuilds the audio playlist and creates a new adapter sharing
     * textItems, the audio player and the video player.
     */
    private void applyTextList(List<TradeExerciseTextsItem> list) {
        textItems.clear();
        textItems.addAll(list);
        audioItems.clear();
        for (TradeExerciseTextsItem item : textItems) {
            AudioPlayItem playItem = new AudioPlayItem();
            playItem.setAudioUrl(item.getAudioUrl());
            // The file name is the text after the last slash, e.g. ".../audio/apple.mp3" gives
            // "apple.mp3". With no slash, lastIndexOf gives -1, so the whole URL is used.
            playItem.setFileName(item.getAudioUrl().substring(item.getAudioUrl().lastIndexOf("/") + 1));
            audioItems.add(playItem);
        }
        if (audioPlayer != null) {
            audioPlayer.setPlayList(audioItems);
        }
        textAdapter = new LessonTextAdapter(context, textItems, audioPlayer, videoPlayer);
        listView.setAdapter(textAdapter);
    }

}
