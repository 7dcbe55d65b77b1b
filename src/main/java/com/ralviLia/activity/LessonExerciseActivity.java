/*
 * Runs a lesson exercise screen that steps through dialog lines, recording and scoring some of
 * them and playing audio for the rest. fetchLessonInfo loads the dialog id and selectable roles;
 * once record-audio permission is granted, the start button loads the lines, and displayItems
 * marks lines of a selected role for evaluation and opens the first one. Evaluator callbacks
 * arrive through mEvalListener and are relayed to mHandler, which stores the scores and posts word
 * scores through submitWordScores. Its success, or a state 6 player broadcast for audio-only
 * lines, starts a one-second AutoAdvanceTask that moves to the next line. After the last line,
 * submitResult averages the evaluated lines' scores, posts them and opens the report screen, while
 * mItems, mCurrentIndex and mCurrentItem are shared by all of these paths.
 */
package com.ralviLia.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.core.event.PlayEvent;
import common.core.listener.AudioPlayListener;
import common.core.manager.AudioPlayer;
import common.core.manager.DataParser;
import common.core.manager.UrlBuilder;
import common.core.manager.UserInfoManager;
import common.core.manager.UserInfoStore;
import common.core.eval.EvalListener;
import common.core.eval.Evaluator;
import common.core.util.LoadingDialog;
import common.core.util.ScreenUtils;
import common.core.util.ToastUtil;
import common.net.ApiCallbacks;
import common.net.ApiClient;
import common.support.dialog.DialogBuilder;
import common.support.permission.PermissionCallback;
import common.support.permission.Permissions;

import com.gyf.barlibrary.ImmersionBar;
import com.ralviLia.R;
import com.ralviLia.adapter.LessonExerciseAdapter;
import com.ralviLia.aidl.AudioPlayItem;
import com.ralviLia.model.DialogDetailItem;
import com.ralviLia.model.EvaWordItem;
import com.ralviLia.model.SelectRoleItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in public fields that the inner callbacks, handler, timer task and receiver
 * read and write directly, above all mItems, mCurrentIndex and mCurrentItem.
 */
public class LessonExerciseActivity extends BaseActivity implements View.OnClickListener {
    public Context mContext;
    public LessonExerciseActivity mActivity;

    public LinearLayout mTitleLeftLayout;//标题左侧关闭
    public ImageView mTitleLeftIcon;//标题左侧关闭图标
    public TextView mTitleView;//标题
    public LinearLayout mPosLayout;//当前位置
    public TextView mCurPosText;//当前位置1/3
    public TextView mTotalPosText;
    public LinearLayout mTitleRightLayout;//标题右侧操作
    public ImageView mOperateIcon;
    public TextView mOperateText;
    public ProgressBar mProgressBar;//进度
    public LinearLayout mPreviewLayout;
    public RelativeLayout mBgLayout;//预览背景
    public TextView mExerciseNameText;//课程名
    public TextView mExerciseContentText;//描述
    public TextView mStartButton;//开始
    public RelativeLayout mContentLayout;
    public ListView mListView;
    public RelativeLayout mEvalPreviewLayout;
    public LinearLayout mStopLayout;//停止播放
    public LinearLayout mRecordLayout;//录音
    public ImageView mRecordFlash;//录音动画

    public String mComeFrom;
    public int mLessonId;
    public String mLevelName;
    public int mDialogId;//课程dialogId
    /**
     * Starts out holding the same items as mItems; each advance removes the first entry so the
     * list shows the current line at its head, and the stop dialog's reset refills it from mItems.
     */
    public List<DialogDetailItem> mDisplayItems = new ArrayList<>();//列表显示数据
    /**
     * Stays whole for the whole exercise; mCurrentIndex indexes it, and submitResult and every
     * end-of-list check use its size.
     */
    public List<DialogDetailItem> mItems = new ArrayList<>();//全部数据
    /**
     * Filled by fetchLessonInfo; displayItems matches these role names against each line's role to
     * mark lines for evaluation.
     */
    public List<SelectRoleItem> mSelectRoles = new ArrayList<>();//本课程支持评测的角色
    /**
     * Set by showItem to mItems.get(mCurrentIndex); the evaluator listener, applyEvalResult and
     * submitWordScores write their results into this object.
     */
    public DialogDetailItem mCurrentItem;//当前评测item
    public int mCurrentIndex = 0;
    public LessonExerciseAdapter mAdapter;

    public Evaluator mEvaluator;
    public AudioPlayer mPlayer;
    public List<AudioPlayItem> mAudioItems = new ArrayList<>();//播放音频数据
    public PlayStateReceiver mReceiver;
    /**
     * Rebuilt by showItem for each line from the item's detail id; passed to the evaluator as the
     * recording path and later stored as the item's user answer.
     */
    public String mRecordPath;
    /**
     * Holds the latest raw evaluation JSON from mEvalListener.onResult; applyEvalResult parses it
     * when the score message arrives and does nothing while it is empty.
     */
    public String mEvalResultJson = "";
    public AnimationDrawable mRecordFlashAnim;
    public Timer mTimer;
    /**
     * Non-null only between startTimer and cancelTimers; AutoAdvanceTask checks both this and
     * mTimer before it advances.
     */
    public AutoAdvanceTask mTimerTask;
    /**
     * Becomes true once displayItems shows the dialog lines; from then on the back key and the
     * title close button open the exit dialog instead of finishing directly.
     */
    public boolean mIsExercising = false;
    public Dialog mSubmitDialog;
    /**
     * Message codes for mHandler; mEvalListener posts them so that the view changes they trigger
     * run on the thread that owns mHandler.
     */
    public static final int MSG_EVAL_SCORE = 1001;      //获取得分
    public static final int MSG_REQUEST_FAILED = 1002;
    public static final int MSG_RECORD_START = 1003;    //开始录音
    public static final int MSG_EVALUATING = 1004;      //评测中
    public static final int MSG_EVAL_ERROR = 1005;      //评测出错

    /////////////////////////////////////////
    //处理接口回调结果
    public Handler mHandler = new Handler() {
        // The Handler is built during field initialisation with no Looper argument, so it handles
        // messages on the thread that created the activity; mEvalListener posts here instead of
        // touching views itself.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_EVAL_SCORE:
                    // The score arrives boxed in msg.obj from mEvalListener's type 12 case, so
                    // this cast unboxes an Integer.
                    int score = (int) msg.obj;
                    applyEvalResult(score);
                    break;
                case MSG_RECORD_START:
                    showRecordingView();
                    break;
                case MSG_EVALUATING:
                    showEvaluatingView();
                    break;
                case MSG_EVAL_ERROR:
                    int eTag = (int) msg.obj;
                    String errorMsg = "";
                    // Handles a negative score from type 10. Codes -2 and -3 get their own
                    // messages and end the attempt, while any other value, for example -1, shows
                    // the network message and restarts evaluation of the same line through
                    // evaluateCurrent.
                    if (eTag == -2) {
                        errorMsg = "测评失败，请重新登录";
                    } else if (eTag == -3) {// 启动录音失败
                        errorMsg = "启动录音失败，请尝试关闭程序后重新打开";
                    } else {
                        errorMsg = "测评失败，请检查手机网络，稍后重试";
                    }
                    // Dismisses the evaluating dialog opened by showEvaluatingView before the
                    // toast appears.
                    LoadingDialog.getInstance().dismiss(mActivity);
                    ToastUtil.show(mActivity, errorMsg);
                    if (eTag != -2 && eTag != -3) {
                        evaluateCurrent();
                    }
                    break;
            }
        }
    };

    /**
     * Receives evaluator callbacks and only relays them: raw results are stored, state changes
     * become messages for mHandler, and the uploaded audio URL is attached to the current line.
     */
    public EvalListener mEvalListener = new EvalListener() {
        @Override
        public void onResult(String result) {
            // Stored, not parsed here; applyEvalResult reads it later while handling
            // MSG_EVAL_SCORE and skips the score if nothing has been stored.
            mEvalResultJson = result;
        }

        @Override
        public void onStateChanged(int scoreType, int score) {
            // Only types 1, 4, 12 and 10 are acted on; any other type is ignored.
            switch (scoreType) {
                case 1:
                    Message msgRecordStart = new Message();
                    msgRecordStart.what = MSG_RECORD_START;
                    mHandler.sendMessage(msgRecordStart);
                    break;
                case 4:
                    Message msgEvaluating = new Message();
                    msgEvaluating.what = MSG_EVALUATING;
                    mHandler.sendMessage(msgEvaluating);
                    break;
                case 12:
                    Message msgScore = new Message();
                    msgScore.what = MSG_EVAL_SCORE;
                    msgScore.obj = score;
                    mHandler.sendMessage(msgScore);
                    break;
                case 10:
                    // A type 10 with a score of zero or above posts nothing.
                    if (score < 0) {// 评测出错
                        Message msg = new Message();
                        msg.what = MSG_EVAL_ERROR;
                        msg.obj = score;
                        mHandler.sendMessage(msg);
                    }
                    break;
            }
        }

        @Override
        public void onAudioUploaded(int index, String aliyunUrl) {
            // Written to whichever line is current when the upload finishes; submitResult sends it
            // as recordFile only if that line also has rich text.
            mCurrentItem.setAliyunUrl(aliyunUrl);
        }
    };

    /////////////////////////////////////////
    //动态权限回调
    public PermissionCallback mPermissionCallback = new PermissionCallback() {
        // Both callbacks use request code 100, the code the start button requests with and the one
        // passed to the settings dialog.
        @Override
        public void onSucceed(int requestCode, List<String> perms) {
            if (requestCode == 100) {
                ToastUtil.show(mActivity, "权限开启成功");
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> perms) {
            // Only a permanent denial leads to the settings dialog; an ordinary denial just leaves
            // the start button asking again on the next tap.
            if (Permissions.hasDeniedForever(mActivity, perms)) {
                Permissions.createSettingDialog(mActivity, 100)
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

    /////////////////////////////////////////
    //生命周期
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews must run first because it reads lessonId from the intent, which
        // fetchLessonInfo then sends; initPlayerAndReceiver creates mPlayer before displayItems
        // hands it the play list.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_exercise);
        //创建使用默认值的 ImmersionBar
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        mActivity = LessonExerciseActivity.this;
        mContext = LessonExerciseActivity.this;

        initViews();//初始化视图控件
        initPlayerAndReceiver();
        fetchLessonInfo();

        // The evaluator is fetched and initialised off the main thread; evaluateCurrent uses
        // mEvaluator, so it expects this thread to have assigned the field by the time a line
        // needs evaluation.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mEvaluator = Evaluator.getInstance();
                mEvaluator.init();
            }
        }).start();
    }

    /**
     * Cancels the advance timer first so the timer schedules no further AutoAdvanceTask runs, then
     * releases the player only if it is still connected and unregisters the receiver registered in
     * initPlayerAndReceiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();

        //清除定时器
        cancelTimers();
        if (mPlayer != null && mPlayer.isConnected()) {
            mPlayer.release();
            mPlayer = null;
        }
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        if (Evaluator.getInstance() != null) {
            Evaluator.getInstance().release();
        }
    }

    /**
     * Refreshes the stored user info each time the screen returns to the foreground, without
     * waiting for the result.
     */
    @Override
    public void onResume() {
        super.onResume();
        //刷新用户信息
        refreshUserInfo();
    }

    /**
     * Handles four clickable views: the title close area, the start button, the recording
     * animation and the stop area, each matched by view identity.
     */
    @Override
    public void onClick(View v) {
        if (v == mTitleLeftLayout) {
            // While an evaluation is running, the close tap is ignored entirely.
            if (Evaluator.getInstance() != null && Evaluator.getInstance().isEvaluating()) {
                return;
            }
            // During an exercise the timer is cancelled and playback paused before the exit dialog
            // (type 1) appears, so nothing advances behind the dialog; before the exercise starts,
            // the screen simply closes.
            if (mIsExercising) {
                //暂停定时与播放
                cancelTimers();
                if (mPlayer != null && mPlayer.getPlayState() == 2) {
                    pausePlayer();
                }
                showSubmitDialog(1);
            } else {
                finish();
            }
        } else if (v == mStartButton) {
            //提示开启权限
            String[] permissions = {Manifest.permission.RECORD_AUDIO};
            // Without record-audio permission the tap only shows an explanation dialog, whose
            // confirm button requests the permission with code 100; the dialog lines are not
            // loaded until a later tap finds the permission granted.
            if (!Permissions.hasPermissions(this, permissions)) {
                DialogBuilder.create(mContext)
                        .setTitle("温馨提醒")
                        .setMessage("请您开启录音权限，否则无法正常使用评测功能！")
                        .setPositiveButton("好，开启", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Permissions.with(mActivity)
                                        .requestCode(100)
                                        .permissions(permissions)
                                        .request();
                            }
                        })
                        .setNegativeButton("残忍拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();

                return;
            }
            // Uses mDialogId, which fetchLessonInfo sets from the lesson response; until that
            // response arrives it holds the int default of 0.
            fetchExerciseData();
        } else if (v == mRecordFlash) {
            // Tapping the recording animation restarts evaluation of the current line with the
            // same recording path.
            evaluateCurrent();
        } else if (v == mStopLayout) {
            //暂停定时与播放
            cancelTimers();
            if (mPlayer != null && mPlayer.getPlayState() == 2) {
                pausePlayer();
            }
            // The stop area opens dialog type 0, whose cancel button restarts the exercise from
            // the first line instead of leaving.
            showSubmitDialog(0);
        }
    }

    /**
     * Mirrors the title close button: the back key is consumed while evaluating, opens the exit
     * dialog during an exercise and finishes the screen otherwise, while other keys get the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Evaluator.getInstance() != null && Evaluator.getInstance().isEvaluating()) {
                return true;
            }
            if (mIsExercising) {
                //暂停定时与播放
                cancelTimers();
                if (mPlayer != null && mPlayer.getPlayState() == 2) {
                    pausePlayer();
                }
                showSubmitDialog(1);
                return true;
            } else {
                finish();
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system's permission result to Permissions, which then calls
        // mPermissionCallback.
        Permissions.handleResult(requestCode, permissions, grantResults, mPermissionCallback);
    }

    /////////////////////////////////////////
    //从Intent读取来源信息
    @Override
    public String getLessonInfo() {
        // Within this class mComeFrom is assigned only here; submitResult returns without
        // submitting while it is empty, and otherwise splits it on '&' into two integers.
        mComeFrom = getIntent().getStringExtra("come");
        return mComeFrom;
    }

    /////////////////////////////////////////
    //格式化列表item对象
    private void showItem(int pos) {
        // Moves the exercise cursor, and every later step reads mCurrentIndex and mCurrentItem, so
        // this must run before a line is evaluated or played. For pos 2 with five items, the
        // header shows '3' and '/5' and the progress bar shows 3 of 5. pos must be a valid index
        // into mItems.
        mCurrentIndex = pos;
        mCurrentItem = mItems.get(mCurrentIndex);
        mRecordPath = UrlBuilder.getRecordPath("lessonExercise", mCurrentItem.getDetailId());
        mCurPosText.setText((pos + 1) + "");
        mTotalPosText.setText("/" + mItems.size());
        mProgressBar.setMax(mItems.size());
        mProgressBar.setProgress(pos + 1);
    }

    /////////////////////////////////////////
    //录音测评
    private void applyEvalResult(int score) {
        // Runs on the handler thread after MSG_EVAL_SCORE. Copies the four sub-scores from the
        // stored JSON's 'result' object into the current line (missing fields become 0), stores
        // the passed overall score, collects each word's 'scores.overall', then sends the words to
        // submitWordScores, whose callback decides whether to advance.
        if (TextUtils.isEmpty(mEvalResultJson)) {
            return;
        }

        try {
            JSONObject json = new JSONObject(mEvalResultJson);
            // Without a current line or a 'result' key, nothing is stored and submitWordScores is
            // not called, so the exercise does not advance from this result.
            if (mCurrentItem != null && json.has("result")) {
                JSONObject result = json.optJSONObject("result");
                mCurrentItem.setPronunciation(result.optInt("pronunciation", 0));
                mCurrentItem.setFluency(result.optInt("fluency", 0));
                mCurrentItem.setIntegrity(result.optInt("integrity", 0));
                mCurrentItem.setRhythm(result.optInt("rhythm", 0));
                mCurrentItem.setScore(score);

                List<EvaWordItem> wordList = new ArrayList<>();
                if (result.has("words")) {
                    JSONArray words = result.optJSONArray("words");
                    // An absent or empty 'words' array still submits, with an empty word list.
                    if (words.length() > 0) {
                        JSONObject word;
                        EvaWordItem wordItem;

                        for (int i = 0; i < words.length(); i++) {
                            word = words.getJSONObject(i);
                            wordItem = new EvaWordItem();
                            wordItem.setWord(word.optString("word"));
                            wordItem.setScore(word.optJSONObject("scores").optInt("overall"));

                            wordList.add(wordItem);
                        }
                    }
                }
                //同步到后台
                submitWordScores(mCurrentItem.getEvalContent(), wordList);
            }
        } catch (JSONException e) {
            // A parse error, such as a word entry that is not an object, is only logged, and the
            // line is then not advanced.
            e.printStackTrace();
        }
    }

    //显示录音状态
    private void showRecordingView() {
        // Swaps the evaluation preview for the recording view and starts the frame animation taken
        // from mRecordFlash's background in initViews.
        mEvalPreviewLayout.setVisibility(View.GONE);
        mRecordLayout.setVisibility(View.VISIBLE);
        mRecordFlashAnim.start();
    }

    /**
     * Loads the lines of dialog mDialogId. A response with code 0 and at least one parsed line
     * starts the exercise through displayItems, an empty list only shows a toast, and any other
     * code shows the server message.
     */
    private void fetchExerciseData() {
        LoadingDialog.getInstance().show(this, "加载数据中...");
        ApiClient.getDialogDetails(mDialogId, new ApiCallbacks.ApiCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.getInstance().dismiss();

                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.optInt("code", -1);
                    if (code == 0) {
                        List<DialogDetailItem> list = new ArrayList<>();
                        list.addAll(DataParser.getInstance().parseDialogDetails(json.optString("data")));

                        if (list.size() == 0) {
                            ToastUtil.show(mActivity, "素材为空");
                        } else {
                            displayItems(list);
                        }
                    } else {
                        ToastUtil.show(mActivity, json.optString("msg", "请检查网络服务"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                LoadingDialog.getInstance().dismiss();
                ToastUtil.show(mActivity, "网络请求失败");
            }
        });
    }

    //只请求课程
    private void fetchLessonInfo() {
        // Loads the lesson for mLessonId and fills the preview: the title and subtitle, the dialog
        // id later used by fetchExerciseData, and the roles that displayItems uses to mark lines
        // for evaluation. A missing dialogId becomes 0.
        LoadingDialog.getInstance().show(this, "加载数据中...");

        ApiClient.getLessonInfo(mLessonId, new ApiCallbacks.ApiCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.getInstance().dismiss();

                try {
                    JSONObject json = new JSONObject(result);

                    int code = json.optInt("code", -1);
                    if (code == 0) {
                        JSONObject obj = json.optJSONObject("data");

                        mDialogId = obj.optInt("dialogId", 0);
                        mPreviewLayout.setVisibility(View.VISIBLE);
                        mExerciseNameText.setText(obj.optString("title"));
                        mExerciseContentText.setText(obj.optString("subTitle"));

                        // Cleared before refilling so the list holds only the roles from this
                        // response.
                        mSelectRoles.clear();
                        mSelectRoles.addAll(DataParser.getInstance().parseSelectRoles(obj.optString("selectRoleList")));
                    } else {
                        ToastUtil.show(mActivity, json.optString("msg", "请检查网络服务"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                LoadingDialog.getInstance().dismiss();
                ToastUtil.show(mActivity, "网络请求失败");
            }
        });
    }

    //初始化播放器与监听广播
    private void initPlayerAndReceiver() {
        // Creates the player and the broadcast receiver; when playback completes, the player's
        // state is set to 5. The filter lists two actions, but PlayStateReceiver acts only on
        // 'com.ralviLia.broadcast'.
        mPlayer = new AudioPlayer();
        mPlayer.setPlayListener(new AudioPlayListener() {
            @Override
            public void onCompleted(PlayEvent playEvent) {
                mPlayer.setPlayState(5);
            }

            @Override
            public void onStarted(PlayEvent playEvent) {
            }
        });
        mPlayer.init();

        mReceiver = new PlayStateReceiver();
        IntentFilter filter = new IntentFilter("com.ralviLia.broadcast");
        filter.addAction("com.ralviLia.querycomplete.broadcast");
        registerReceiver(mReceiver, filter);
    }

    //初始化视图
    private void initViews() {
        // Binds the views, reads levelName and lessonId from the intent, sizes the preview
        // background and wires the click listeners. lessonId defaults to 0 when the extra is
        // missing.
        mTitleLeftLayout = (LinearLayout) findViewById(R.id.title_left_layout);
        mTitleLeftIcon = (ImageView) findViewById(R.id.title_left_iv);
        mTitleView = (TextView) findViewById(R.id.title_view);
        mPosLayout = (LinearLayout) findViewById(R.id.pos_layout);
        mCurPosText = (TextView) findViewById(R.id.cur_pos_tv);
        mTotalPosText = (TextView) findViewById(R.id.total_pos_tv);
        mTitleRightLayout = (LinearLayout) findViewById(R.id.title_right_layout);
        mOperateIcon = (ImageView) findViewById(R.id.operate_iv);
        mOperateText = (TextView) findViewById(R.id.operate_tv);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        mPreviewLayout = (LinearLayout) findViewById(R.id.preview_layout);
        mBgLayout = (RelativeLayout) findViewById(R.id.bg_layout);
        mExerciseNameText = (TextView) findViewById(R.id.exercise_name_tv);
        mExerciseContentText = (TextView) findViewById(R.id.exercise_content_tv);
        mStartButton = (TextView) findViewById(R.id.start_btn);
        mContentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        mListView = (ListView) findViewById(R.id.list_view);
        mEvalPreviewLayout = (RelativeLayout) findViewById(R.id.eval_preview_layout);
        mStopLayout = (LinearLayout) findViewById(R.id.stop_layout);
        mRecordLayout = (LinearLayout) findViewById(R.id.record_layout);
        mRecordFlash = (ImageView) findViewById(R.id.record_flash);

        mLevelName = getIntent().getStringExtra("levelName");
        mLessonId = getIntent().getIntExtra("lessonId", 0);

        mTitleView.setText(mLevelName);

        //调整预览图片尺寸,宽高比：330：360
        int mBgLayoutParams_w = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 45);
        // The width is the screen width less 45dp, which equals the 22.5dp left and right margins
        // set below, and the height keeps a 330:360 ratio. For example, a 1080px screen at density
        // 3 gives 1080 - 135 = 945px wide and 945 * 360 / 330 = 1030px high, the integer division
        // dropping the fraction.
        int mBgLayoutParams_h = mBgLayoutParams_w * 360 / 330;
        LinearLayout.LayoutParams previewBgLp = new LinearLayout.LayoutParams(mBgLayoutParams_w, mBgLayoutParams_h);
        previewBgLp.setMargins((int) ScreenUtils.dp2px(mContext, 22.5f), ScreenUtils.dp2px(mContext, 60), (int) ScreenUtils.dp2px(mContext, 22.5f), 0);
        mBgLayout.setLayoutParams(previewBgLp);

        mStartButton.setOnClickListener(this);
        mTitleLeftLayout.setOnClickListener(this);
        mRecordFlash.setOnClickListener(this);
        mStopLayout.setOnClickListener(this);

        // The cast requires mRecordFlash's background to be an AnimationDrawable;
        // showRecordingView starts it and showEvaluatingView stops it.
        mRecordFlashAnim = (AnimationDrawable) mRecordFlash.getBackground();
    }

    //暂停音乐
    private void pausePlayer() {
        // Pause and play do nothing once mPlayer is null, which happens after a successful submit
        // or after onDestroy releases it.
        if (mPlayer != null)
            mPlayer.pause();
    }

    //播放音频
    private void playCurrentAudio() {
        // Plays the audio URL of the mItems entry at mCurrentIndex, so showItem must have set the
        // index first.
        if (mPlayer != null)
            mPlayer.play(mItems.get(mCurrentIndex).getAudioUrl());
    }

    //评测当前item
    private void evaluateCurrent() {
        if (mSubmitDialog != null) {
            mSubmitDialog.dismiss();
        }
        //评测用户ID
        String user = "practice_" + UserInfoManager.getInstance().getUserInfo().getUserId() + "_" + mCurrentItem.getDetailId();
        mEvaluator.start(mCurrentItem.getEvalContent(), mCurrentItem.getCustomizedPron(), mCurrentItem.getEvalDuration(), 10,
                0, mRecordPath, user, true, mEvalListener);
    }

    /////////////////////////////////////////
    //定时器及定时任务
    public class AutoAdvanceTask extends TimerTask {
        /**
         * Although startTimer schedules this task to repeat every second, the first run cancels
         * the timer, so each startTimer advances at most one line after a one-second delay. The
         * null checks skip a run that fires after cancelTimers, and the advance is posted to the
         * UI thread because Timer runs tasks on its own thread.
         */
        @Override
        public void run() {
            if (mTimer != null && mTimerTask != null && !mActivity.isFinishing()) {
                cancelTimers();
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int pos = mCurrentIndex + 1;
                        showItem(pos);
                        //更新列表数据
                        if (mDisplayItems.size() > 1) {
                            mDisplayItems.remove(0);
                            mAdapter.notifyDataSetChanged();
                        }

                        // Lines of a selected role are recorded and scored; the rest play their
                        // audio, whose end broadcast (state 6) starts the next timer.
                        if (mCurrentItem.isNeedEval()) {
                            evaluateCurrent();
                        } else {
                            playCurrentAudio();
                        }
                    }
                });
            }
        }
    }

    /**
     * Creates a fresh Timer and task on each call and stores both in the fields that
     * AutoAdvanceTask and cancelTimers check.
     */
    private void startTimer() {
        mTimer = new Timer();
        mTimerTask = new AutoAdvanceTask();
        mTimer.schedule(mTimerTask, 1000, 1000);
    }

    //停止播放
    private void stopPlayback() {
        if (mPlayer != null)
            mPlayer.stop();
    }

    //提交，获取数据
    private void submitResult() {
        // Builds the final report from the lines marked for evaluation: each one adds its score
        // and four sub-scores to sums that are averaged and rounded, and contributes a per-line
        // record. The averages and records go into one JSON body, posted with the two ids parsed
        // from mComeFrom.
        if (TextUtils.isEmpty(mComeFrom)) {
            return;
        }

        try {
            JSONArray array = new JSONArray();
            List<DialogDetailItem> itemList = new ArrayList<>();
            for (DialogDetailItem item : mItems) {
                if (item.isNeedEval()) {
                    itemList.add(item);
                }
            }

            int integrity_sum = 0;
            int pronunciation_sum = 0;
            int fluency_sum = 0;
            int rhythm_sum = 0;
            int score_sum = 0;
            for (DialogDetailItem item : itemList) {
                score_sum += item.getScore();
                integrity_sum += item.getIntegrity();
                pronunciation_sum += item.getPronunciation();
                fluency_sum += item.getFluency();
                rhythm_sum += item.getRhythm();

                JSONObject obj = new JSONObject();
                obj.put("score", item.getScore());
                // The record file and rich text are sent only as a pair; if either one is empty,
                // both fields are sent empty.
                if (TextUtils.isEmpty(item.getAliyunUrl()) || TextUtils.isEmpty(item.getRichText())) {
                    obj.put("recordFile", "");
                    obj.put("htmlContent", "");
                } else {
                    obj.put("recordFile", item.getAliyunUrl());
                    obj.put("htmlContent", item.getRichText());
                }

                array.put(obj);
            }
            // Dividing by a double avoids integer truncation before rounding: scores 80, 75 and 90
            // give 245 / 3.0 = 81.67, which rounds to 82. With no evaluable lines the sums are 0,
            // and 0 / 0.0 is NaN, which Math.round turns into 0.
            int score = (int) Math.round(score_sum / (itemList.size() * 1d));
            int integrity = (int) Math.round(integrity_sum / (itemList.size() * 1d));
            int pronunciation = (int) Math.round(pronunciation_sum / (itemList.size() * 1d));
            int fluency = (int) Math.round(fluency_sum / (itemList.size() * 1d));
            int rhythm = (int) Math.round(rhythm_sum / (itemList.size() * 1d));
            JSONObject json = new JSONObject();
            json.put("score", score);
            json.put("integrity", integrity);
            json.put("pronunciation", pronunciation);
            json.put("fluency", fluency);
            json.put("rhythm", rhythm);
            json.put("itemList", array);

            // mComeFrom is expected as two integers joined by '&'; for example, '12&34' gives 12
            // and 34.
            String[] arr = mComeFrom.split("&");
            LoadingDialog.getInstance().show(this, "提交数据中...");
            ApiClient.submitExercise(Integer.parseInt(arr[0]), Integer.parseInt(arr[1]), 0, score, json.toString(), new ApiCallbacks.ApiCallback() {
                @Override
                public void onSuccess(String result) {
                    LoadingDialog.getInstance().dismiss();
                    try {
                        JSONObject json = new JSONObject(result);
                        if (json.optInt("code", -1) == 0) {
                            // On success, other screens are told through an UPDATE_LESSON
                            // broadcast and the player is released. The report screen then
                            // receives only the evaluated lines, and this screen finishes.
                            Intent intent = new Intent("UPDATE_LESSON");
                            sendBroadcast(intent);

                            if (mPlayer != null && mPlayer.isConnected()) {
                                mPlayer.release();
                                mPlayer = null;
                            }
                            //当请求成功时,进入解析界面
                            Intent intent1 = new Intent(mContext, ExerciseReportActivity.class);
                            intent1.putExtra("title", mLevelName);
                            intent1.putExtra("come", mComeFrom);
                            intent1.putExtra("lessonId", mLessonId);
                            intent1.putExtra("textDatas", (Serializable) itemList);
                            startActivity(intent1);
                            LessonExerciseActivity.this.finish();
                        } else {
                            ToastUtil.show(mActivity, json.optString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    LoadingDialog.getInstance().dismiss();
                    ToastUtil.show(mActivity, e.getMessage());
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    ////////////////////////////////////////////
    //显示评测中状态
    private void showEvaluatingView() {
        // Shown when the evaluator reports type 4. A non-cancelable loading dialog covers the
        // screen until submitWordScores or mHandler's error branch dismisses it, and the recording
        // view is swapped back for the preview.
        LoadingDialog.getInstance().show(mActivity, "提示", "正在评测中，请稍候", false);
        mRecordFlashAnim.stop();
        mRecordLayout.setVisibility(View.GONE);
        mEvalPreviewLayout.setVisibility(View.VISIBLE);
    }


    /////////////////////////////////////////
    //展示列表
    private void displayItems(List<DialogDetailItem> list) {
        mIsExercising = true;

        //重置标题
        mTitleLeftIcon.setBackground(getResources().getDrawable(R.drawable.icon_close));

        mPosLayout.setVisibility(View.VISIBLE);
        mTitleView.setVisibility(View.GONE);
        mTitleRightLayout.setVisibility(View.GONE);
        mPreviewLayout.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);
        mCurPosText.setText("1");
        mTotalPosText.setText("/" + list.size());

        // Matching is by exact role name; with no selected roles, no line is marked here.
        if (mSelectRoles.size() > 0) {
            for (DialogDetailItem item : list) {
                for (SelectRoleItem roleItem : mSelectRoles) {
                    if (item.getRoleName().equals(roleItem.getRoleName())) {
                        item.setNeedEval(true);
                        break;
                    }
                }
            }
        }

        mDisplayItems.clear();
        mDisplayItems.addAll(list);

        //初始化items与audios
        mItems.clear();
        mItems.addAll(list);
        //更新列表数据
        mAdapter = new LessonExerciseAdapter(mContext, mDisplayItems);
        mListView.setAdapter(mAdapter);

        if (mItems.size() > 0) {
            mAudioItems.clear();
            AudioPlayItem audioPlayItem;
            for (DialogDetailItem item : mItems) {
                audioPlayItem = new AudioPlayItem();
                audioPlayItem.setUrl(item.getAudioUrl());
                // The file name is the part after the last '/', so 'a/b/c.mp3' gives 'c.mp3'; a
                // URL without '/' is used whole because lastIndexOf returns -1.
                audioPlayItem.setFileName(item.getAudioUrl().substring(item.getAudioUrl().lastIndexOf("/") + 1));

                mAudioItems.add(audioPlayItem);
            }

            if (mPlayer != null) {
                mPlayer.setPlayList(mAudioItems);
            }
        }
        //格式化展示对象
        showItem(0);

        //测评或播放音频
        if (mCurrentItem.isNeedEval()) {
            evaluateCurrent();
        } else {
            playCurrentAudio();
        }
    }

    //利用广播使定时器与播放控制同步
    public class PlayStateReceiver extends BroadcastReceiver {

        /**
         * Turns player state broadcasts into timing actions for other listeners, and drives the
         * advance for lines that only play audio.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.ralviLia.broadcast")) {
                int state = intent.getIntExtra("PLAY_STATE_NAME", -1);
                switch (state) {
                    // States 3 and 4 broadcast 'timing_start' and state 2 broadcasts
                    // 'timing_stop'. State 0 shows the player's error text or a default. State 6
                    // broadcasts 'timing_start', then starts the next line's timer or, after the
                    // last line, submits. Other states are ignored.
                    case 3:
                    case 4:
                        broadcastAction("timing_start");
                        break;
                    case 2:
                        broadcastAction("timing_stop");
                        break;
                    case 0:
                        String errorMsg = intent.getStringExtra("PLAY_ERROR_MSG");
                        if (TextUtils.isEmpty(errorMsg)) {
                            errorMsg = "播放失败";
                        }
                        ToastUtil.show(mActivity, errorMsg + "&" + "请重新登录尝试");
                        break;
                    case 6:
                        broadcastAction("timing_start");
                        //未到最后一条则开始定时，否则提交结果
                        if (mCurrentIndex < mItems.size() - 1) {
                            startTimer();
                        } else {
                            submitResult();
                        }
                        break;
                }
            }
        }
    }

    /**
     * Sends a bare broadcast whose action is the given string; nothing in this class receives
     * these actions.
     */
    private void broadcastAction(String action) {
        Intent intent = new Intent(action);
        sendBroadcast(intent);
    }

    //展示提交Dialog
    public void showSubmitDialog(final int type) {
        mSubmitDialog = new Dialog(this, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_submit, null);
        TextView title = (TextView) view.findViewById(R.id.dialog_title);
        TextView submit = (TextView) view.findViewById(R.id.sure);
        TextView cancel = (TextView) view.findViewById(R.id.cancle);

        if (type == 1) {
            title.setText("退出后，训练记录将被清除，确定\n退出吗？");
            cancel.setText("确定退出");
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSubmitDialog.dismiss();
                if (type == 0) {
                    //重置全部
                    for (DialogDetailItem item : mItems) {
                        item.setUserAnswer("");
                    }
                    mDisplayItems.clear();
                    mDisplayItems.addAll(mItems);
                    showItem(0);
                    //刷新列表
                    mAdapter.notifyDataSetChanged();
                    //测评或播放
                    if (mCurrentItem.isNeedEval()) {
                        evaluateCurrent();
                    } else {
                        playCurrentAudio();
                    }
                } else {
                    finish();
                }
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPlayer.getPlayState() == 3) {//检查是否暂停，是则播放
                    mPlayer.resume();
                } else {
                    //进入下一条
                    if (mCurrentIndex < mItems.size() - 1) {
                        int pos = mCurrentIndex + 1;
                        showItem(pos);
                        //更新列表数据
                        if (mDisplayItems.size() > 1) {
                            mDisplayItems.remove(0);
                            mAdapter.notifyDataSetChanged();
                        }

                        if (mCurrentItem.isNeedEval()) {
                            evaluateCurrent();
                        } else {
                            playCurrentAudio();
                        }
                    }
                }

                mSubmitDialog.dismiss();
            }
        });

        //设置屏幕大小
        mSubmitDialog.setContentView(view);
        mSubmitDialog.show();
        Window dialogWindow = mSubmitDialog.getWindow();
        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕尺寸
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // For example, a 1080px wide screen gives a 1026px wide dialog.
        lp.width = (int) (d.widthPixels * 0.95); // 宽度设置为屏幕的95%
        dialogWindow.setAttributes(lp);
        // The dialog is not cancelable, so the back key cannot dismiss it and one of the two
        // buttons must be used.
        mSubmitDialog.setCancelable(false);
    }

    //////////////////////////////////////////
    //定时器清除
    private void cancelTimers() {
        // Cancels and clears both timer fields; clearing them makes any later AutoAdvanceTask run
        // fail its null check. Exceptions thrown by cancel are swallowed.
        try {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            if (mTimerTask != null) {
                mTimerTask.cancel();
                mTimerTask = null;
            }
        } catch (Exception e) {
        }
    }

    //刷新用户信息
    private void refreshUserInfo() {
        // Fetches the current user and saves the response data when the code is 0; failures and
        // other codes leave the stored info unchanged.
        ApiClient.getUserInfo(new ApiCallbacks.ApiCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.optInt("code", -1) == 0) {
                        UserInfoStore.getInstance().saveUserInfo(json.optString("data"));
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

    //将测评结果传到后台存储
    private void submitWordScores(String evalContent, List<EvaWordItem> words) {
        // Posts the evaluated text and its word scores. On code 0 the current line records
        // mRecordPath as its answer along with the returned rich text, then either starts the
        // timer for the next line or, at the last line, submits the whole exercise. Any other
        // code, or a failed request, shows a message and records the same line again.
        ApiClient.submitEvalWords(evalContent,
                words, new ApiCallbacks.ApiCallback() {
                    @Override
                    public void onSuccess(String result) {
                        LoadingDialog.getInstance().dismiss(mActivity);
                        try {
                            JSONObject json = new JSONObject(result);
                            if (json.optInt("code", -1) == 0) {// 上传成功
                                if (mCurrentItem != null) {
                                    JSONObject data = json.optJSONObject("data");
                                    mCurrentItem.setUserAnswer(mRecordPath);
                                    mCurrentItem.setRichText(data.optString("richText"));
                                    if (mCurrentIndex < mItems.size() - 1) {
                                        startTimer();
                                    } else {
                                        ToastUtil.show(mActivity, "操作完成");
                                        submitResult();
                                    }
                                }
                            } else {// 上传失败
                                ToastUtil.show(mActivity, json.optString("msg", "请检查网络服务"));
                                evaluateCurrent();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        LoadingDialog.getInstance().dismiss(mActivity);
                        ToastUtil.show(mActivity, e.getMessage());
                        // The re-evaluation after a failed request is posted to the UI thread with
                        // runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                evaluateCurrent();
                            }
                        });
                    }
                });
    }
}
