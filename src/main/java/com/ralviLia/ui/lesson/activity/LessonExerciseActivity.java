/*
 * Runs a homework session over the lines of a lesson dialogue. On create it fetches the homework
 * title, subtitle and the roles to evaluate for lessonId4; the start button then fetches the
 * dialogue's resource items. showExerciseData begins the session, and items are handled one at a
 * time through the shared cursor currentIndex/currentResource. An item whose role was selected is
 * recorded and scored through the EvaluationManagerKt singleton; any other item is played through
 * the bound MediaServiceProxy. An evaluation result or a broadcast carrying play state 6 starts a
 * one-second timer that moves to the next item, and after the last item the averaged scores are
 * posted and the report screen opens. fetchLessonHomework must finish, setting dialogId and
 * roleList, before fetchDialogDetail runs.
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
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.ralviLia.R;
import com.ralviLia.adapter.LessonExerciseAdapter;
import com.ralviLia.aidl.AudioPlayItem;
import com.ralviLia.base.BaseTimerActivity;
import com.ralviLia.model.EvaWordItem;
import com.ralviLia.model.SelectRoleItem;
import com.ralviLia.model.study.ResourceBean;
import com.ralviLia.speech.EvaluationManagerKt;
import com.network.BusinessAPI;
import com.network.OKHttpManager;
import com.tencent.taisdk.TAIError;
import com.tencent.taisdk.TAIOralEvaluationData;
import com.tencent.taisdk.TAIOralEvaluationRet;

import app.util.DensityUtils;
import app.util.LessonBroadcasts;
import app.util.LoadingDialogHelper;
import app.util.ToastUtils;

import app.player.GsonHelper;
import app.player.MediaServiceProxy;
import app.player.OssConfigProvider;

import app.util.MessageBus;
import app.util.NumberUtils;

import listener.ConnectionListener;

import media.MediaService;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import audio.EvalStringParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permission.PermissionCallback;
import permission.PermissionUtils;

/**
 *
 * 课后作业
 *
 */
public class LessonExerciseActivity extends BaseTimerActivity implements View.OnClickListener {


    /**要显示的数据集合*/
    public List<ResourceBean> displayList = new ArrayList<>();

    /**所有的数据集合*/
    public List<ResourceBean> resourceList = new ArrayList<>();

    /**作业里要进行评测的角色*/
    public List<SelectRoleItem> roleList = new ArrayList<>();

    /**播放索引*/
    public int currentIndex = 0;

    /**录音文件名*/
    public String audioFilePath;

    /**音频播放列表*/
    public List<AudioPlayItem> audioPlayItems = new ArrayList<>();

    /**音频播放服务*/
    public MediaServiceProxy audioPlayer;

    /**状态广播接收器*/
    public PlayStateReceiver playStateReceiver;

    /**自动播放下一个Timer*/
    public Timer autoNextTimer;

    /**自动播放下一个TimerTask*/
    public AutoNextTask autoNextTask;

    /**
     * Read from the "come" extra by getStudyLogParams. submitResults splits it on "&" and parses
     * the first two parts as lesson id and level; when it is null or empty, nothing is submitted.
     */
    public String sourceFrom;
    /**
     * Set in initViews from the "lessonId" extra, defaulting to 0. onCreate calls initViews before
     * fetchLessonHomework, so the request sees the real id.
     */
    public int lessonId4;
    /**
     * Defaults to -1 when the starting intent has no "courseId"; it is only sent in the
     * update-lesson broadcast after a successful submit.
     */
    public int courseId5;

    /**
     * Holds the exit/next dialog most recently built by showExitDialog. startRecording dismisses
     * it so the recording UI is not covered.
     */
    public Dialog dialog;

    /** 评测结果 JSON（从 listener 中读取） */
    public String evalResultJson = "";

    /**
     * Both context and activity point to this activity and are assigned in onCreate before
     * initViews, because initViews converts dp sizes with context.
     */
    public Context context;
    /**
     * Title bar views. Before data loads, titleView shows levelName. showExerciseData hides it and
     * the right layout, and shows the "current/total" counter in posLayout instead.
     */
    public LinearLayout titleLeftLayout;
    public ImageView titleLeftIcon;
    public TextView titleView;
    public TextView titleContentText;
    public LinearLayout posLayout;
    /**
     * curPosText shows the 1-based position, and totalPosText shows "/" plus the item count, e.g.
     * "3" and "/5".
     */
    public TextView curPosText;
    public TextView totalPosText;
    public LinearLayout titleRightLayout;
    public ImageView operateIcon;
    public TextView operateText;
    /**
     * Its max is the item count and its progress is the 1-based position, so the bar is full on
     * the last item.
     */
    public ProgressBar progressBar;

    //未开始显示布局
    public LinearLayout previewLayout;

    /**
     * Card behind the homework title; initViews sets its size from the screen width.
     */
    public RelativeLayout bgLayout;
    public TextView exerciseNameText;
    public TextView exerciseContentText;
    /**
     * Tapping it checks the recording permissions, then loads the dialogue items.
     */
    public TextView startButton;

    public RelativeLayout contentLayout;
    /**
     * listView shows displayList through adapter. The adapter is only created in showExerciseData,
     * so code that calls notifyDataSetChanged needs data to have loaded first.
     */
    public ListView listView;
    public LessonExerciseAdapter adapter;

    //测评中
    public RelativeLayout evalPreviewLayout;

    //正在录音过程中
    public LinearLayout stopLayout;
    public LinearLayout recordLayout;
    /**
     * Tapping the flashing icon stops recording early. Its background drawable is the animation
     * held in recordFlashAnimation.
     */
    public ImageView recordFlashIcon;

    //标志更新数据是否成功
    public boolean dataLoaded = false;
    /**
     * Started when the record layout appears and stopped when evaluation begins.
     */
    public AnimationDrawable recordFlashAnimation;
    /**
     * Overlay shown while a runtime permission request is pending; both outcomes in
     * permissionCallback hide it again.
     */
    public ConstraintLayout permissionLayout;

    /**
     * Title text for the preview screen, also passed to the report screen as "title".
     */
    public String levelName;
    /**
     * Counts calls to ensureRecordPermission that got past the settings check, whether or not the
     * permissions were granted. Once it is above 0, a missing permission sends the user to system
     * settings instead of asking again.
     */
    public int permissionRequestCount = 0;
    public LessonExerciseActivity activity;

    /**
     * A no-argument Handler binds to the looper of the thread that creates it; this field is built
     * during activity construction. It turns the messages posted by audioListener into UI work.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SCORE:
                    // msg.obj carries a boxed Integer, so the cast unboxes it; any other object
                    // type would throw here.
                    int score = (int) msg.obj;
                    parseEvalResult(score);
                    break;
                case MSG_RECORD_START:
                    showRecordLayout();
                    break;
                case MSG_EVAL_WAIT:
                    showEvaluatingLayout();
                    break;
                case MSG_EVAL_ERROR:
                    int errorCode = (int) msg.obj;
                    // For example, -2 gives the re-login text, -3 gives the cannot-record text,
                    // and -1 or any other code gives the network text.
                    String message = errorCode == -2 ? "测评失败，请重新登录" : errorCode == -3 ? "无法录音" : "测评失败，请检查手机网络，稍后重试";
                    LoadingDialogHelper.getInstance().dismiss();
                    ToastUtils.show(activity, message);
                    break;
            }
        }
    };

    /**
     * Message codes that handleMessage switches on; the values must stay distinct from one
     * another.
     */
    public static final int MSG_SCORE = 1001;
    public static final int MSG_RESERVED = 1002;
    public static final int MSG_RECORD_START = 1003;
    public static final int MSG_EVAL_WAIT = 1004;
    public static final int MSG_EVAL_ERROR = 1005;

    // 评测回调（用 runOnUiThread 切回主线程）
    public EvaluationManagerKt.EvaluationCallback evalCallback = new EvaluationManagerKt.EvaluationCallback() {

        // The evaluation manager may call these off the main thread. Start, stop and result each
        // hop through runOnUiThread because they change view visibility and the animation. Start
        // shows the record layout, stop shows the waiting dialog, and the result goes to
        // onEvalResult.
        @Override
        public void onRecordStart() {
            runOnUiThread(this::handleStarted);
        }

        @Override
        public void onRecordStop() {
            runOnUiThread(this::handleStopped);
        }

        @Override
        public void onEvaluationResult(@Nullable TAIOralEvaluationRet result,
                             @Nullable TAIOralEvaluationData data) {
            runOnUiThread(() -> handleEvalResult(result));
        }

        // Both error callbacks dismiss the waiting dialog and show the SDK's description. The
        // session does not advance, so the user continues through the stop layout's dialog, which
        // can restart or skip to the next item.
        @Override
        public void onRecordError(@NonNull TAIError error) {
            LoadingDialogHelper.getInstance().dismiss();
            ToastUtils.show(activity,error.desc);
        }

        @Override
        public void onEvaluationError(@NonNull TAIError error) {
            LoadingDialogHelper.getInstance().dismiss();
            ToastUtils.show(activity,error.desc);
        }

        // ---------- 回调处理（已在主线程） ----------

        private void handleStarted() {
            showRecordLayout();
        }

        private void handleStopped() {
            showEvaluatingLayout();
        }

        private void handleEvalResult(TAIOralEvaluationRet result) {
            onEvalResult(result);
        }
    };

    /** 录音播放与评测的状态回调（状态、阿里云上传结果、评测结果 json） */
    public interface PlaybackCallback {
        /**
         * state selects the event, and errorCode doubles as the payload: the score for state 12
         * and the failure code for state 10.
         */
        void onPlayState(int state, int errorCode);

        /**
         * code and URL of an uploaded recording; only the URL is kept.
         */
        void onUploadResult(int code, String recordFileUrl);

        /**
         * Raw evaluation JSON, read later by parseEvalResult.
         */
        void onEvalJson(String jsonData);
    }

    // ================== 测评结果回调逻辑 ==================
    public PlaybackCallback audioListener = new PlaybackCallback() {
        // Maps numeric play states to handler messages. For example, state 12 with errorCode 85
        // posts MSG_SCORE with obj 85, and parseEvalResult(85) then stores 85 as the item's score.
        @Override
        public void onPlayState(int state, int errorCode) {
            switch (state) {
                case 12:
                    Message msg_score = new Message();
                    msg_score.what = MSG_SCORE;
                    msg_score.obj = errorCode;
                    handler.sendMessage(msg_score);
                    break;
                case 1:
                    Message msg_record = new Message();
                    msg_record.what = MSG_RECORD_START;
                    handler.sendMessage(msg_record);
                    break;
                case 4:
                    Message msg_wait = new Message();
                    msg_wait.what = MSG_EVAL_WAIT;
                    handler.sendMessage(msg_wait);
                    break;
                case 10:
                    // State 10 with a zero or positive code is ignored; only negative codes raise
                    // an error toast.
                    if (errorCode < 0) {
                        Message msg_error = new Message();
                        msg_error.what = MSG_EVAL_ERROR;
                        msg_error.obj = errorCode;
                        handler.sendMessage(msg_error);
                    }

                    break;
            }
        }

        /**
         * 音频上传阿里云的回调
         */
        @Override
        public void onUploadResult(int code, String recordFileUrl) {
            // Stored on whichever item is current when the upload finishes; submitResults later
            // sends it as recordFile.
            currentResource.setAliyunUrl(recordFileUrl);
        }

        /**
         * 评测结果json
         */
        @Override
        public void onEvalJson(String jsonData) {
            // Overwritten on each call, so parseEvalResult always reads the latest JSON.
            evalResultJson = jsonData;
        }

    };

    /**
     * A fresh Timer is created on each call. The period is one second, but AutoNextTask cancels
     * the timer on its first run, so in effect this is a single one-second delay before advancing.
     */
    private void startAutoNextTimer() {
        autoNextTimer = new Timer();
        autoNextTask = new AutoNextTask();
        autoNextTimer.schedule(autoNextTask, 1 * 1000,  1 * 1000);
    }

    /**
     * Nulling both fields also matters for a run that is already queued: AutoNextTask checks them
     * and returns early, so a stop that lands before the tick cancels the advance. Exceptions from
     * cancel are swallowed.
     */
    public final void stopAutoNextTimer() {
        try {
            if (autoNextTimer != null) {
                autoNextTimer.cancel();
                autoNextTimer = null;
            }
            if (autoNextTask != null) {
                autoNextTask.cancel();
                autoNextTask = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs on the Timer's background thread. It stops its own timer first and then posts the
     * advance to the UI thread, because showExerciseItem and the adapter touch views.
     */
    public class AutoNextTask extends TimerTask {
        @Override
        public void run() {
            if (autoNextTimer == null || autoNextTask == null || activity.isFinishing()) {
                return;
            }
            stopAutoNextTimer();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Callers start this timer only when currentIndex < resourceList.size() - 1,
                    // so index stays within resourceList.
                    int index = currentIndex + 1;
                    showExerciseItem(index);

                    // Dropping the head keeps the current item at the top of the list while
                    // resourceList keeps every item. For example, with 5 items, reaching index 2
                    // leaves items 2 to 4 in displayList. The size check never lets the list
                    // become empty.
                    if (displayList.size() > 1) {
                        displayList.remove(0);
                        adapter.notifyDataSetChanged();
                    }
                    if (currentResource.isNeedEval()) {
                        startRecording();
                    } else {
                        playCurrentAudio();
                    }
                }
            });
        }
    }

    // ================= 音频状态广播接收器 =================
    public class PlayStateReceiver extends BroadcastReceiver {

        /**
         * The filter also admits "com.ralviLia.querycomplete.broadcast", but only the main action
         * is handled. Play state 2 pauses the timing broadcast, states 3 and 4 resume it, and
         * state 6 resumes it and either advances or submits.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.ralviLia.broadcast")) {
                int PlayState = intent.getIntExtra("PLAY_STATE_NAME", -1);

                switch (PlayState) {
                    case 2:
                        sendAction("timing_stop");
                        break;
                    case 3:
                    case 4:
                        sendAction("timing_start");//继续
                        break;
                    case 6:
                        sendAction("timing_start");
                        // Same end rule as onEvalResult. For example, with 4 items, state 6 at
                        // index 2 schedules the next item, and at index 3 it submits.
                        if (currentIndex < resourceList.size() - 1) {
                            //启动自动播放下一个定时器
                            startAutoNextTimer();
                        } else {
                            submitResults();
                        }
                        break;
                    case 0:
                        intent.getStringExtra("PLAY_ERROR_MSG");
                        break;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Steps run in a fixed order: the layout is set before any findViewById, context and
        // activity are set before initViews, and initViews reads lessonId4 before
        // fetchLessonHomework uses it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_exercise);
        // Ties the singleton evaluation manager to this activity's lifecycle; onDestroy also
        // releases it explicitly.
        getLifecycle().addObserver(EvaluationManagerKt.INSTANCE);

        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        Intent intent = getIntent();
        courseId5 = intent.getIntExtra("courseId", -1);
        sourceFrom = getStudyLogParams();
        activity = this;
        context = this;
        initViews();
        initPlayerAndReceiver();
        fetchLessonHomework();
    }

    /**
     * Dialogue id from the homework response, defaulting to 0. The start button sends whatever
     * value it holds at tap time.
     */
    public int dialogId;

    /**
     * Shows a loading dialog and requests the homework. On code 0 it fills the preview card and
     * roleList; on any other code it shows the server message. A response that is not valid JSON
     * is only logged, and dataLoaded stays false, so back still simply finishes.
     */
    public final void fetchLessonHomework() {

        LoadingDialogHelper.getInstance().show(this, "加载数据中...");
        BusinessAPI.okHttpGetLessonHomework(lessonId4, new OKHttpManager.FuncString() {
            @Override
            public void onError(Exception e) {
                LoadingDialogHelper.getInstance().dismiss();
                ToastUtils.show(activity, "网络请求失败");
            }

            @Override
            public void onResponse(String response) {
                LoadingDialogHelper.getInstance().dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code", -1);
                    if (code == 0) {
                        JSONObject dataObject = jsonObject.optJSONObject("data");
                        dialogId = dataObject.optInt("dialogId", 0);

                        previewLayout.setVisibility(View.VISIBLE);
                        String title = dataObject.optString("title");
                        exerciseNameText.setText(title);

                        String content = dataObject.optString("subTitle");
                        exerciseContentText.setText(content);

                        // Cleared before adding, so a repeated load replaces the roles instead of
                        // duplicating them.
                        String selectRoleList = dataObject.optString("selectRoleList");
                        roleList.clear();
                        List<SelectRoleItem> items = GsonHelper.getInstance().parseRoles(selectRoleList);
                        roleList.addAll(items);
                    } else {
                        String msg = jsonObject.optString("msg", "请检查网络服务");
                        ToastUtils.show(activity, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Loads the items of dialogue dialogId. The "data" field is read as a string and parsed into
     * ResourceBeans. An empty list only shows a toast and leaves the preview on screen, while a
     * non-empty list starts the session.
     */
    public final void fetchDialogDetail() {

        LoadingDialogHelper.getInstance().show(this, "加载数据中...");
        BusinessAPI.okHttpGetDialogDetail(dialogId,new OKHttpManager.FuncString() {
            @Override
            public void onError(Exception e) {
                LoadingDialogHelper.getInstance().dismiss();
                ToastUtils.show(activity, "网络请求失败");
            }

            @Override
            public void onResponse(String response) {
                LoadingDialogHelper.getInstance().dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code", -1);
                    if (code == 0) {
                        List<ResourceBean> items = new ArrayList<>();
                        String resourceInfoList = jsonObject.optString("data");
                        List<ResourceBean> resourceBeans = GsonHelper.getInstance().parseResourceList(resourceInfoList);
                        items.addAll(resourceBeans);
                        if (items.size() == 0) {
                            ToastUtils.show(activity, "素材为空");
                        } else {
                            showExerciseData(items);
                        }
                    } else {
                        String msg = jsonObject.optString("msg", "请检查网络服务");
                        ToastUtils.show(activity, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 提交答案和文本
     */
    public final void submitResults() {
        // With no "come" extra, nothing is posted and the report screen never opens.
        if (TextUtils.isEmpty(sourceFrom)) {
            return;
        }
        try {
            JSONArray itemListArray = new JSONArray();

            // Only items that were recorded and scored count toward the averages and the item
            // list.
            List<ResourceBean> textDatas = new ArrayList<>();
            for (ResourceBean textData : resourceList) {
                if (textData.isNeedEval()) {
                    textDatas.add(textData);
                }
            }

            int sumFluency = 0;
            int sumIntegrity = 0;
            int sumPronunciation = 0;
            int sumScore = 0;
            int sumStratageticScore = 0;

            //循环添加每个题目的数据
            for (ResourceBean textData : textDatas) {
                // Per-item values are summed here and averaged once the loop ends.
                sumScore += textData.getScore();
                sumIntegrity += textData.getIntegrity();
                sumPronunciation += textData.getPronunciation();
                sumFluency += textData.getFluency();
                //累加
                JSONObject itemObject = new JSONObject();
                itemObject.put("score", textData.getScore());
                // recordFile and htmlContent are sent as a pair: if either the upload URL or the
                // evaluated content is empty, both are sent as empty strings.
                if (TextUtils.isEmpty(textData.getAliyunUrl()) || TextUtils.isEmpty(textData.getEvalString().getContent())) {
                    itemObject.put("recordFile", "");
                    itemObject.put("htmlContent", "");
                } else {
                    itemObject.put("recordFile", textData.getAliyunUrl());
                    itemObject.put("htmlContent", textData.getEvalString().getContent());
                }
                itemListArray.put(itemObject);
            }

            // Each average divides as double and rounds half up. For example, 80, 85 and 90 give
            // 255/3 = 85, and 80 and 85 give 82.5, which rounds to 83. With no evaluated items the
            // quotient is NaN, and Math.round(NaN) is 0, so every average becomes 0.
            int score = (int) Math.round((double) sumScore / textDatas.size());
            int integrity = (int) Math.round((double) sumIntegrity / textDatas.size());
            int pronunciation = (int) Math.round((double) sumPronunciation / textDatas.size());
            int fluency = (int) Math.round((double) sumFluency / textDatas.size());
            int stratageticCompetence = (int) Math.round((double) sumStratageticScore / textDatas.size());

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("score", score);
            jsonObject.put("integrity", integrity);
            jsonObject.put("pronunciation", pronunciation);
            jsonObject.put("fluency", fluency);
            jsonObject.put("itemList", itemListArray);

            // Expects at least two numeric parts. For example, "12&3" gives lessonId 12 and level
            // 3.
            String[] split = sourceFrom.split("&");

            LoadingDialogHelper.getInstance().show(this, "提交数据中...");
            int lessonId = Integer.parseInt(split[0]);
            int level = Integer.parseInt(split[1]);

            // The overall average is passed both as its own argument and inside the JSON body
            // along with the per-item list.
            BusinessAPI.okHttpResultRecord(lessonId, level, 0, score, jsonObject.toString(), new OKHttpManager.FuncString() {
                @Override
                public void onError(Exception e) {
                    LoadingDialogHelper.getInstance().dismiss();
                    ToastUtils.show(activity,e.getMessage());
                }

                @Override
                public void onResponse(String result) {
                    LoadingDialogHelper.getInstance().dismiss();
                    // Posted whatever the response code is, with the anonymous callback rather
                    // than the activity as sender.
                    MessageBus.post(this, "REFRESH_COURSE_LIST", Boolean.TRUE);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.optInt("code", -1);
                        if (code == 0) {
                            // On success, the player is stopped and unbound before leaving, so
                            // audio does not keep playing under the report screen.
                            LessonBroadcasts.sendUpdateLesson(context, courseId5, lessonId, level);
                            if (audioPlayer != null && audioPlayer.isConnected()) {
                                audioPlayer.stopPlayback();
                                audioPlayer.unbind();
                                audioPlayer = null;
                            }
                            Intent intent = new Intent(context, ExerciseReportActivity.class); //评测报告
                            intent.putExtra("title", levelName);
                            intent.putExtra("come", sourceFrom);
                            intent.putExtra("lessonId", lessonId4);
                            // The list is an ArrayList, so it can be passed as Serializable; its
                            // ResourceBean elements must be serializable as well.
                            intent.putExtra("textDatas", (Serializable) textDatas);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtils.show(activity,jsonObject.optString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.show(activity,e.getMessage());
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.show(activity, e.getMessage());
        }
    }

    public final void showEvaluatingLayout() {
        // Stays up until onEvalResult or an error callback dismisses it.
        LoadingDialogHelper.getInstance().show(activity, "提示", "正在评测中，请稍候", false);
        recordFlashAnimation.stop();
        recordLayout.setVisibility(View.GONE);
        evalPreviewLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化音频播放器 & 广播
     */
    public final void initPlayerAndReceiver() {
        // 初始化播放器
        audioPlayer = new MediaServiceProxy();
        // The play mode is applied only once the service connects, since calls made before binding
        // completes have no service to reach.
        audioPlayer.setListener(new ConnectionListener() {
            @Override
            public void onConnected(MediaService service) {
                audioPlayer.setPlayMode(5);
            }

            @Override
            public void onDisconnected(MediaService service) {
            }
        });
        audioPlayer.bind();
        // 注册状态广播接收器
        playStateReceiver = new PlayStateReceiver();
        // Registered here and unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter("com.ralviLia.broadcast");
        intentFilter.addAction("com.ralviLia.querycomplete.broadcast");
        registerReceiver(playStateReceiver, intentFilter);
    }

    /**
     * Sends an action-only broadcast, with no extras and no target component.
     */
    public final void sendAction(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        sendBroadcast(intent);
    }

    public final void onEvalResult(TAIOralEvaluationRet result) {

        // Guards against a result arriving before any item is shown; showExerciseItem sets
        // currentResource.
        if (currentResource == null) return;

        LoadingDialogHelper.getInstance().dismiss();
        // pronAccuracy and suggestedScore are converted with roundScore, while fluency and
        // completion use percentScore.
        currentResource.setPronunciation(NumberUtils.roundScore(result.pronAccuracy));
        currentResource.setFluency(NumberUtils.percentScore(result.pronFluency));
        currentResource.setIntegrity(NumberUtils.percentScore(result.pronCompletion));
        currentResource.setScore(NumberUtils.roundScore(result.suggestedScore));

        // Builds the full path from the file name generated in startRecording; the log line
        // records whether that file exists.
        String audioPath = EvaluationManagerKt.INSTANCE.buildAudioPath(audioFilePath);
        Log.d("mMyAudioFile", "录音后 " + audioFilePath + "完整地址 " + audioPath + " 地址是否有效 " + new File(audioPath).exists());
        currentResource.setUserAnswer(audioPath);
        currentResource.setAliyunUrl(result.audioUrl);
        currentResource.setEvalString(EvalStringParser.parse(result, currentResource.getEvalContent()));

        // For example, with 4 items, a result at index 2 schedules index 3, and a result at index
        // 3 shows "操作完成" and submits.
        if (currentIndex < resourceList.size() - 1) {
            startAutoNextTimer(); //启动自动播放下一个定时器
        } else {
            ToastUtils.show(activity, "操作完成");
            submitResults();
        }
    }

    public final void parseEvalResult(int code) {
        // Needs JSON stored earlier by onEvalJson. Without it, or without a "result" object, the
        // method returns and the session waits with no advance.
        if (TextUtils.isEmpty(evalResultJson))
            return;
        try {
            JSONObject json = new JSONObject(evalResultJson);
            if (currentResource == null || !json.has("result")) return;
            JSONObject resultObj = json.optJSONObject("result");

            currentResource.setPronunciation(resultObj.optInt("pronunciation", 0));
            currentResource.setFluency(resultObj.optInt("fluency", 0));
            currentResource.setIntegrity(resultObj.optInt("integrity", 0));
            // The score comes from the message payload (code), not from the JSON.
            currentResource.setScore(code);

            List<EvaWordItem> evaWordItems = new ArrayList<>();
            // Collects each word and its scores.overall value so the server can build rich text
            // for the evaluated content.
            if (resultObj.has("words")) {
                JSONArray wordArray = resultObj.optJSONArray("words");
                if (wordArray.length() > 0) {
                    for (int i = 0; i < wordArray.length(); i++) {
                        JSONObject wordObj = wordArray.getJSONObject(i);
                        EvaWordItem evaWordItem = new EvaWordItem();
                        evaWordItem.setWord(wordObj.optString("word"));
                        evaWordItem.setScore(wordObj.optJSONObject("scores").optInt("overall"));
                        evaWordItems.add(evaWordItem);
                    }
                }
            }
            fetchEvalRichText(currentResource.getEvalContent(), evaWordItems);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to render content with per-word scores. Success stores the rich text and
     * advances or submits, using the same rule as onEvalResult. A network error or a non-zero code
     * re-records the same item.
     */
    public final void fetchEvalRichText(String content, List<EvaWordItem> items) {

        BusinessAPI.okHttpGetEvalRichText(content, items, new OKHttpManager.FuncString() {
            @Override
            public void onError(Exception e) {
                LoadingDialogHelper.getInstance().dismiss();
                ToastUtils.show(activity, e.getMessage());
                // Recording touches views and the evaluation manager, so it is posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 失败重新录制
                        startRecording();
                    }
                });
            }

            @Override
            public void onResponse(String response) {
                LoadingDialogHelper.getInstance().dismiss();
                try {
                    JSONObject json = new JSONObject(response);
                    int code = json.optInt("code", -1);
                    if (code == 0) {
                        if (currentResource == null) return;

                        JSONObject dataObject = json.optJSONObject("data");
                        // Stores the bare file name from startRecording, unlike onEvalResult,
                        // which stores the full path.
                        currentResource.setUserAnswer(audioFilePath);
                        currentResource.setRichText(dataObject.optString("richText"));
                        if (currentIndex < resourceList.size() - 1) {
                            startAutoNextTimer(); //启动自动播放下一个定时器
                        } else {
                            ToastUtils.show(activity,"操作完成");
                            submitResults();
                        }
                    } else {
                        String msg = json.optString("msg", "请检查网络服务");
                        ToastUtils.show(activity, msg);
                        // 失败重新录制
                        startRecording();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The reverse of showEvaluatingLayout: hides the waiting layout and restarts the record
     * animation.
     */
    public final void showRecordLayout() {
        evalPreviewLayout.setVisibility(View.GONE);
        recordLayout.setVisibility(View.VISIBLE);
        recordFlashAnimation.start();
    }

    /**
     * Binds views and reads the "levelName" and "lessonId" extras. It also sizes the card to a
     * 330:360 ratio.
     */
    public final void initViews() {
        permissionLayout = (ConstraintLayout)findViewById(R.id.cl_permission);
        titleContentText = (TextView)findViewById(R.id.tv_title_content);
        titleLeftLayout = (LinearLayout)findViewById(R.id.title_left_layout);
        titleLeftIcon = (ImageView)findViewById(R.id.title_left_iv);
        titleView = (TextView)findViewById(R.id.title_view);
        posLayout = (LinearLayout)findViewById(R.id.pos_layout);
        curPosText = (TextView)findViewById(R.id.cur_pos_tv);
        totalPosText = (TextView)findViewById(R.id.total_pos_tv);
        titleRightLayout = (LinearLayout)findViewById(R.id.title_right_layout);
        operateIcon = (ImageView)findViewById(R.id.operate_iv);
        operateText = (TextView)findViewById(R.id.operate_tv);

        progressBar = (ProgressBar)findViewById(R.id.progress_bar);
        previewLayout = (LinearLayout)findViewById(R.id.preview_layout);

        bgLayout =  (RelativeLayout)findViewById(R.id.bg_layout);
        exerciseNameText = (TextView)findViewById(R.id.exercise_name_tv);
        exerciseContentText = (TextView)findViewById(R.id.exercise_content_tv);

        startButton = (TextView)findViewById(R.id.start_btn);
        contentLayout = (RelativeLayout)findViewById(R.id.content_layout);
        listView = (ListView)findViewById(R.id.list_view);

        evalPreviewLayout = (RelativeLayout)findViewById(R.id.eval_preview_layout);
        stopLayout = (LinearLayout)findViewById(R.id.stop_layout);

        recordLayout = (LinearLayout)findViewById(R.id.record_layout);
        recordFlashIcon = (ImageView)findViewById(R.id.record_flash);

        levelName = getIntent().getStringExtra("levelName");
        lessonId4 = getIntent().getIntExtra("lessonId", 0);
        titleView.setText(levelName);

        // The side margins are 22.5dp each, which is why 45dp is taken from the screen width.
        int margin = (int) DensityUtils.dp2px(context, 22.5f);
        int width = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 45);
        // Multiplying before dividing keeps integer precision. For example, a width of 945px gives
        // 340200/330 = 1030 after truncation.
        int height = width * 360/330;

        LinearLayout.LayoutParams bgParams = new LinearLayout.LayoutParams(width, height);
        bgParams.setMargins(margin, DensityUtils.dp2px(context, 60), margin, 0);
        bgLayout.setLayoutParams(bgParams);

        startButton.setOnClickListener(this);
        titleLeftLayout.setOnClickListener(this);
        recordFlashIcon.setOnClickListener(this);
        stopLayout.setOnClickListener(this);

        // The record icon's background must be an AnimationDrawable in the layout, or this cast
        // throws.
        recordFlashAnimation = (AnimationDrawable)recordFlashIcon.getBackground();
    }

    public final void pausePlayer() {
        if (audioPlayer != null) {
            audioPlayer.pausePlayback();
        }
    }

    public final void showExerciseData(List<ResourceBean> resourceBeans) {
        // From here on, back and the close icon ask for confirmation instead of finishing at once.
        dataLoaded = true;
        titleLeftIcon.setBackground(getResources().getDrawable(R.drawable.icon_close));
        posLayout.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
        titleRightLayout.setVisibility(View.GONE);
        previewLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);

        curPosText.setText("1");
        totalPosText.setText("/"+resourceBeans.size());
        // An item is marked for evaluation when its roleName exactly equals any selected role's
        // name. Marks are only ever set to true, never cleared.
        if (roleList.size() > 0) {
            for (ResourceBean resourceBean : resourceBeans) {
                for (SelectRoleItem roleItem: roleList) {
                    if (resourceBean.getRoleName().equals(roleItem.getRoleName())) {
                        resourceBean.setNeedEval(true);
                        break;
                    }
                }
            }
        }

        // displayList and resourceList start with the same items; displayList then loses its head
        // as items advance.
        displayList.clear();
        displayList.addAll(resourceBeans);
        resourceList.clear();
        resourceList.addAll(resourceBeans);

        adapter = new LessonExerciseAdapter(context,displayList);
        listView.setAdapter(adapter);

        if (resourceList.size() > 0) {
            audioPlayItems.clear();
            for (ResourceBean bean : resourceList) {
                AudioPlayItem playItem = new AudioPlayItem();
                playItem.setAudioUrl(bean.getAudioUrl());
                // Audio name is the text after the last "/", e.g. ".../a/b.mp3" gives "b.mp3". If
                // there is no "/", lastIndexOf is -1 and the whole URL is used.
                playItem.setAudioName(bean.getAudioUrl().substring(bean.getAudioUrl().lastIndexOf("/")+1));
                audioPlayItems.add(playItem);
            }

            if (audioPlayer != null) {
                audioPlayer.setPlaylist(audioPlayItems);
            }

        }
        // Starts the session at the first item: record it if it needs evaluation, otherwise play
        // it.
        showExerciseItem(0);
        if (currentResource.isNeedEval()) {
            startRecording();
        } else {
            playCurrentAudio();
        }
    }

    public final void playCurrentAudio() {
        if (audioPlayer != null) {
            // Plays by URL of the current item instead of by playlist position.
            audioPlayer.playByUrl(resourceList.get(currentIndex).getAudioUrl());
        }
    }

    /**
     * Null until showExerciseItem first runs; the callbacks that write scores check for that.
     */
    public ResourceBean currentResource;

    /**
     * index must be within resourceList, otherwise get throws. For example, index 2 of 5 shows "3"
     * and "/5", and the bar shows 3 of 5.
     */
    public final void showExerciseItem(int index) {
        currentIndex = index;
        currentResource = resourceList.get(index);
        int position = index + 1;
        curPosText.setText(""+position);
        totalPosText.setText("/"+resourceList.size());
        progressBar.setMax(resourceList.size());
        progressBar.setProgress(position);
    }

    public final void fetchOssInfo() {
        // Stores the "data" string as the upload configuration when code is 0; failures and bad
        // JSON leave the previous configuration in place.
        BusinessAPI.okHttpGetOssInfo(new OKHttpManager.FuncString() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code", -1);
                    if (code == 0) {
                        OssConfigProvider.getInstance().setConfig(jsonObject.optString("data"));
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

    @Override
    public void onClick(View v) {
        // Ignored while an evaluation runs. Before data loads it simply finishes; after that it
        // stops the pending advance, pauses playback in play state 2 and asks for confirmation
        // with mode 1.
        if (v == titleLeftLayout) {
            if (EvaluationManagerKt.INSTANCE.isEvaluating()){
                return;
            }
            if (dataLoaded){
                stopAutoNextTimer();
                if (audioPlayer != null && audioPlayer.getPlayState() == 2) {
                    pausePlayer();
                }
                showExitDialog(1);
            }else {
                finish();
            }

        }else if (v == startButton) {
            // The permission request is asynchronous, so after granting, the user taps start
            // again.
            if (!ensureRecordPermission()){
                return;
            }
            fetchDialogDetail();
        }else if (v == recordFlashIcon) {
            // Ends recording early; the manager's stop callback then shows the evaluating layout.
            EvaluationManagerKt.INSTANCE.stopRecording(evalCallback);
        }else if (v == stopLayout) {
            // Stop pauses the session and offers mode 0: restart from the first item, or move on.
            stopAutoNextTimer();
            if (audioPlayer != null && audioPlayer.getPlayState() == 2) {
                pausePlayer();
            }
            showExitDialog(0);
        }
    }

    public final void stopPlayback() {
        if (audioPlayer != null) {
            audioPlayer.stopPlayback();
        }
    }

    // 分类对话框(退出 下一个)
    public void showExitDialog(final int mode) {
        // A new dialog is built on each call and replaces the field. Mode 0 keeps the layout's own
        // text; mode 1 changes the text and relabels the cancel button as the exit action.
        dialog = new Dialog(this, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_submit, null);

        TextView contentView = (TextView) view.findViewById(R.id.dialog_title);
        TextView sure = (TextView) view.findViewById(R.id.sure);
        TextView cancle = (TextView) view.findViewById(R.id.cancle);

        if (mode == 1) {
            contentView.setText("退出后，训练记录将被清除，确定\n退出吗？");
            cancle.setText("确定退出");
        }

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // In mode 0 the cancel button restarts from the first item; in mode 1 it leaves
                // the screen.
                if (mode == 0) {
                    // Only user answers are cleared; scores from the earlier pass stay on the
                    // items until they are evaluated again.
                    for (ResourceBean bean : resourceList) {
                        bean.setUserAnswer("");
                    }
                    // Refilled with every item so the list shows the session from the start again.
                    displayList.clear();
                    displayList.addAll(resourceList);
                    showExerciseItem(0);
                    adapter.notifyDataSetChanged();
                    if (currentResource.isNeedEval()) {
                        startRecording();
                    } else {
                        playCurrentAudio();
                    }
                } else {
                    finish();
                }
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play state 3 resumes the paused audio. Otherwise it advances when the current
                // item is not the last one; on the last item it only closes the dialog.
                if (audioPlayer.getPlayState() == 3) {
                    audioPlayer.start();
                } else if (currentIndex < resourceList.size() - 1) {
                    int index = currentIndex + 1;
                    showExerciseItem(index);
                    if (displayList.size() > 1) {
                        displayList.remove(0);
                        adapter.notifyDataSetChanged();
                    }
                    if (currentResource.isNeedEval()) {
                        startRecording();
                    } else {
                        playCurrentAudio();
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
        //设置宽度
        Window dialogWindow = dialog.getWindow();
        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕尺寸
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // For example, a 1080px-wide screen gives a 1026px dialog.
        p.width = (int) (d.widthPixels * 0.95); // 宽度设置为屏幕宽度的95%
        dialogWindow.setAttributes(p);
        // Without back or an outside tap to close it, one of its two buttons must be used.
        dialog.setCancelable(false);
    }


    public final void startRecording() {

        // Dismissed first so a dialog left open does not cover the recording UI.
        if ( dialog != null) {
            dialog.dismiss();
        }

        if (!ensureRecordPermission()){
            return;
        }

        int id = currentResource.getDetailId();
        EvaluationManagerKt evaluationManager = EvaluationManagerKt.INSTANCE;
        // Builds a per-attempt file name, e.g. detail id 42 gives "tradeType_lessonExercise_42"
        // followed by a new session id and ".mp3". onEvalResult later builds the full path from
        // it.
        audioFilePath = "tradeType_lessonExercise_" + id + evaluationManager.generateSessionId() + ".mp3";
        Log.d("mMyAudioFile","录音前 "+audioFilePath);
        // The duration is in seconds, and multiplying by 1000L makes the milliseconds value a
        // long.
        evaluationManager.startRecording(this, currentResource.getEvalContent(), currentResource.getEvalDuration() * 1000L, false, audioFilePath, evalCallback, 2);
    }

    /**
     * Returns true only when both RECORD_AUDIO and READ_PHONE_STATE are granted. The first call
     * without them shows the overlay and requests them; later calls without them open system
     * settings. The request result arrives asynchronously through permissionCallback, so the
     * caller does not retry.
     */
    public final boolean ensureRecordPermission() {
        // 检查录音权限
        boolean hasPermission = PermissionUtils.hasPermissions(this,Manifest.permission.RECORD_AUDIO,Manifest.permission.READ_PHONE_STATE);

        if (!hasPermission) {
            if (openAppSettings()) {
                return false;
            }
        }

        permissionRequestCount++;
        // 请求权限
        if (!hasPermission) {
            permissionLayout.setVisibility(View.VISIBLE);
            PermissionUtils.request(activity)
                    .requestCode(100)
                    .permissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
                    .start();
            return false;
        }
        return true;
    }

    /**
     * Opens this package's system settings page with request code 100, but only after at least one
     * earlier permission check.
     */
    public final boolean openAppSettings() {
        if (permissionRequestCount > 0) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, 100);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // The pending advance is stopped, the player is released, the receiver is unregistered and
        // the evaluation manager is released.
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        stopAutoNextTimer();
        if (audioPlayer != null && audioPlayer.isConnected()) {
            audioPlayer.stopPlayback();
            audioPlayer.unbind();
            audioPlayer = null;
        }
        // 注销广播
        if (playStateReceiver != null) {
            unregisterReceiver(playStateReceiver);
        }

        if (EvaluationManagerKt.INSTANCE != null) {
            EvaluationManagerKt.INSTANCE.release();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back mirrors the close icon: it is swallowed during evaluation, confirms with mode 1
        // once data has loaded, and finishes otherwise. The key event is consumed in every branch.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (EvaluationManagerKt.INSTANCE.isEvaluating()){
                    return true;
                }
                if (dataLoaded){
                    stopAutoNextTimer();
                    if (audioPlayer != null && audioPlayer.getPlayState() == 2) {
                        pausePlayer();
                    }
                    showExitDialog(1);
                    return true;
                }
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getStudyLogParams() {
        // Also assigns the field, so calling this alone refreshes sourceFrom.
        sourceFrom = getIntent().getStringExtra("come");
        return sourceFrom;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionUtils matches the result to the request and reports it to permissionCallback.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, permissionCallback);
    }

    public PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onGranted(int requestCode, java.util.List<String> permissions) {
            // Both outcomes hide the overlay shown by ensureRecordPermission.
            permissionLayout.setVisibility(View.GONE);
            if (requestCode == 100) {
                ToastUtils.show(activity, "权限开启成功");
            }
        }

        @Override
        public void onDenied(int requestCode, java.util.List<String> permissions) {
            permissionLayout.setVisibility(View.GONE);
            // When the user chose never to be asked again, a dialog offers the settings page. Its
            // cancel button does nothing beyond closing it.
            if (PermissionUtils.hasAlwaysDeniedPermission(activity, permissions)) {
                PermissionUtils.settingDialog(activity, 100)
                        .setTitle("温馨提醒")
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

    @Override
    public void onResume() {
        super.onResume();

        // Fetches the upload configuration on every resume, including the return from the settings
        // page.
        fetchOssInfo();

    }
}
