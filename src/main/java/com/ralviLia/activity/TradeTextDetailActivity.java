/*
 * Runs a paged speaking exercise: the texts passed in the intent become fragment pages, and for
 * the page on screen the user records a reading that an evaluator scores. After scoring, the
 * recording plays back and the word scores are sent to the server. Evaluator callbacks arrive as
 * progress codes and are turned into handler messages, so layout changes, score parsing and toasts
 * run on the handler's thread. currentPosition, currentItem and audioPath are set together by
 * showTextAt and are read by recording, playback and submission. onCreate must run initViews
 * before initPager, because initViews loads textDatas and the starting position that the pager
 * uses.
 */
package com.ralviLia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import base.common.manager.AudioPlayer;
import base.common.manager.PathUtils;
import base.common.manager.UserInfoManager;
import base.common.manager.UserInfoStore;
import base.common.evaluation.Evaluator;
import base.common.evaluation.EvaluatorListener;
import base.common.util.LoadingDialog;
import base.common.util.ScreenUtils;
import base.common.util.TitleBarHelper;
import base.common.util.ToastUtil;
import base.network.ApiCallbacks;
import base.network.ApiClient;
import b.i.a.a_2;
import b.i.b.f_2;
import b.i.b.k;
import b.i.b.m;

import com.gyf.barlibrary.ImmersionBar;
import com.ralviLia.R;
import com.ralviLia.adapter.FragmentViewPagerAdapter;
import com.ralviLia.aidl.AudioPlayItem;
import com.ralviLia.fragment.FragmentTradeTextDetail;
import com.ralviLia.model.EvaWordItem;
import com.ralviLia.model.TradeExerciseTextsItem;
import com.ralviLia.model.UserInfo;
import com.ralviLia.widget.ViewPagerSlide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TradeTextDetailActivity extends AppCompatActivity implements  View.OnClickListener {
    /**
     * Message codes for handler; evaluatorListener sends EVAL_SCORE, EVAL_BEGIN_RECORDING,
     * EVAL_UNPACKING and EVAL_ERROR.
     */
    public static final int EVAL_SCORE = 1001;
    public static final int EVAL_STOP_RECORDING = 1002;
    public static final int EVAL_BEGIN_RECORDING = 1003;
    public static final int EVAL_UNPACKING = 1004;
    public static final int EVAL_ERROR = 1005;

    public Context context;
    public TextView currentPosTv;
    public TextView totalPosTv;
    public ViewPagerSlide viewPager;
    public LinearLayout previewLayout;
    public ImageView recordBtnIv;
    public TextView recordBtnTv;
    public ImageView nextBtnIv;
    public TextView nextBtnTv;
    public LinearLayout recordLayout;
    public ImageView recordFlash;
    public FragmentViewPagerAdapter pagerAdapter;
    /**
     * Replaced in initViews by the list from the intent extra, which the pager, the counters and
     * navigation all index into.
     */
    public List<TradeExerciseTextsItem> textDatas = new ArrayList<>();
    public PlayStateReceiver playStateReceiver;
    public AudioPlayer audioPlayer;
    public String title;
    /**
     * Assigned on a background thread started in onCreate; record clicks check its ready flag
     * before starting.
     */
    public Evaluator evaluator ;

    /**
     * Recording file for the current text, recomputed by showTextAt on every page change; it is
     * passed to evaluator.start, then played back and stored as the item's answer.
     */
    public String audioPath;
    /**
     * Latest JSON delivered by onJson; handleEvalScore parses it when the score message is
     * handled.
     */
    public String evalResultJson="";

    /**
     * Exercise type from the intent; 1 switches the evaluation entity prefix, and the value is
     * also handed to each page fragment.
     */
    public int type;

    public AnimationDrawable recordAnimation;

    /**
     * 当前点击的子记录的position
     */
    public int currentPosition;
    public TradeExerciseTextsItem currentItem;
    /**
     * Holds at most two tap timestamps for isDoubleClick.
     */
    public List<Long> clickTimes = new ArrayList<>();
    public TradeTextDetailActivity activity;

    /**
     * Shown before a permission request: the confirm button calls request.a() and the other button
     * calls request.cancel() on the request it was given.
     */
    public m rationaleListener = new m() {
        @Override
        public void a(int requestCode, k request) {
            a_2.a(context).setTitle("温馨提醒").a("请您开启录音权限，否则无法正常使用评测功能！").b("好，开启", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    request.a();
                }
            }).c("残忍拒绝", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    request.cancel();
                }
            }).show();
        }
    };
    public f_2 permissionListener = new f_2() {
        @Override
        public void a(int requestCode, List<String> permissions) {
            // Code 100 is the code used when RECORD_AUDIO is requested in onClick; any other code
            // shows nothing.
            if (requestCode == 100) {
                ToastUtil.show(activity, "权限开启成功");
            }
        }
        @Override
        public void b(int requestCode, List<String> permissions) {
            // When this call on the permission list returns true, a dialog built with code 100
            // points the user to the settings page, and its cancel button does nothing; when it
            // returns false nothing is shown.
            boolean hasPermanentDenied = b.i.b.a_2.a(activity, permissions);
            if (hasPermanentDenied) {
                b.i.b.a_2.a(activity, 100)
                        .c("温馨提醒")
                        .a("请您到设置页面开启录音权限，否则无法正常使用评测功能！")
                        .b("好，去设置")
                        .a("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .a();
            }
        }
    };

    /**
     * Bound to the looper of the thread that constructs the activity, so evaluator events become
     * UI steps on that thread, one message code per case.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case EVAL_SCORE:
                    // obj carries the total score as a boxed Integer; the loading dialog opened by
                    // showEvaluatingLayout is closed after the score is handled.
                    int score = (int) msg.obj;
                    handleEvalScore(score);
                    LoadingDialog.getInstance().dismiss(activity);
                    break;
                case EVAL_BEGIN_RECORDING:
                    showRecordLayout();
                    break;
                case EVAL_UNPACKING:
                    showEvaluatingLayout();
                    break;
                case EVAL_ERROR: {
                    // obj holds the negative position sent with progress 10: -2 and -3 get their
                    // own texts, and any other value, e.g. -1, keeps the network text.
                    int errorId = (int) msg.obj;
                    String msgTxt = "测评失败，请检查手机网络，稍后重试";
                    if (errorId== -2) {
                        msgTxt = "测评失败，请重新登录";
                    } else if (errorId == -3) {
                        msgTxt = "启动录音失败，请尝试关闭程序后重新打开";
                    }
                    LoadingDialog.getInstance().dismiss(activity);
                    ToastUtil.show(activity, msgTxt);
                }
                break;
                default:
                    break;
            }
        }
    };
    /**
     * Every callback only stores data or posts to handler, so none of them touches views directly.
     */
    public EvaluatorListener evaluatorListener = new EvaluatorListener() {
        @Override
        public void onMessage(int volume, String message) {

        }

        @Override
        public void onProgress(int progress, int position) {
            // Progress 1 shows the recording layout, 4 the evaluating dialog, 10 with a negative
            // position reports an error, and 12 carries the score in position; other codes, and 10
            // with position >= 0, are dropped.
            switch (progress) {
                case 1:
                    Message message = new Message();
                    message.what = EVAL_BEGIN_RECORDING;
                    handler.sendMessage(message);
                    break;
                case 4:
                    Message message2 = new Message();
                    message2.what = EVAL_UNPACKING;
                    handler.sendMessage(message2);
                    break;
                case 10:
                    if (position < 0) {
                        Message message1 = new Message();
                        message1.what = EVAL_ERROR;
                        message1.obj = position;
                        handler.sendMessage(message1);
                    }
                    break;
                case 12:
                    Message message3 = new Message();
                    message3.what = EVAL_SCORE;
                    message3.obj = position;
                    handler.sendMessage(message3);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onJson(String json) {
            evalResultJson = json;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_text_detail);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        activity = TradeTextDetailActivity.this;
        context = this;
        // The receiver registered here is unregistered in onDestroy.
        initRecorder();
        // initViews must come before initPager: it fills textDatas and currentPosition, which the
        // pager loop and setCurrentItem read.
        initViews();
        initPager();
        // Evaluator setup runs off the main thread; while evaluator.ready is false, record clicks
        // only show a wait toast.
        new Thread(new Runnable() {
            @Override
            public void run() {
                evaluator = Evaluator.getInstance();
                evaluator.init();
            }
        }).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Forwards the results, with permissionListener, to b.i.b.a_2.a.
        b.i.b.a_2.a(requestCode, permissions, grantResults, permissionListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the stored user info each time the screen returns to the front.
        syncRemoteData();
    }

    private void syncRemoteData() {
        ApiClient.fetchUserInfo(new ApiCallbacks.ApiCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    int code = obj.optInt("code", -1);
                    // Only code 0 saves the data string; other codes, parse errors and failures
                    // leave the store untouched.
                    if (code == 0) {
                        UserInfoStore.getInstance().save(obj.optString("data"));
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

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initPager() {
        type = getIntent().getIntExtra("type", 0);
        pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < textDatas.size(); i++) {
            // One fragment per text, tagged homework_<index>, e.g. the third text becomes
            // homework_2.
            FragmentTradeTextDetail fragment = FragmentTradeTextDetail.newInstance(textDatas.get(i), i,type);
            pagerAdapter.addFragment(fragment, "homework_" + i);
        }
        viewPager.setAdapter(pagerAdapter);
        // Jumps without animation to the position set earlier by showTextAt.
        viewPager.setCurrentItem(currentPosition, false);
        //延迟后开始播放当前页的音频
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the lookup if the activity began closing during the 200 ms delay.
                        if (!activity.isFinishing()) {
                            Fragment fragment = pagerAdapter.getFragment(currentPosition);
                            if (fragment != null && fragment instanceof FragmentTradeTextDetail) {
                                FragmentTradeTextDetail fragmentTradeTextDetail = (FragmentTradeTextDetail) fragment;
                                fragmentTradeTextDetail.toggleAudio();
                            }
                        }
                    }
                });
            }
        }, 200);
    }

    private void initRecorder() {
        audioPlayer = new AudioPlayer();
        audioPlayer.init();
        playStateReceiver = new PlayStateReceiver();
        // Both actions are filtered, but onReceive acts only on com.ralviLia.broadcast.
        IntentFilter filter = new IntentFilter("com.ralviLia.broadcast");
        filter.addAction("com.ralviLia.querycomplete.broadcast");
        registerReceiver(playStateReceiver, filter);
    }

    private void initViews() {
        title = getIntent().getStringExtra("title");
        TitleBarHelper.setup(this, title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title-bar back does nothing while an evaluation runs, matching the hardware
                // back key in onKeyDown.
                if (Evaluator.getInstance() != null && Evaluator.getInstance().isEvaluating()) {
                } else {
                    finish();
                }
            }
        });

        textDatas = (List<TradeExerciseTextsItem>) getIntent().getSerializableExtra("textDatas");
        currentPosTv = (TextView) findViewById(R.id.current_pos_tv);
        totalPosTv = (TextView) findViewById(R.id.total_pos_tv);
        viewPager = (ViewPagerSlide) findViewById(R.id.recyclerview);
        previewLayout = (LinearLayout) findViewById(R.id.preview_layout);
        recordBtnIv = (ImageView) findViewById(R.id.record_btn_iv);
        recordBtnTv = (TextView) findViewById(R.id.record_btn_tv);
        nextBtnIv = (ImageView) findViewById(R.id.next_btn_iv);
        nextBtnTv = (TextView) findViewById(R.id.next_btn_tv);
        recordLayout = (LinearLayout) findViewById(R.id.record_layout);
        recordFlash = (ImageView) findViewById(R.id.record_flash);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The pager takes 90% of the screen width, e.g. 1080 px gives 972 px, with a 5 dp gap
        // between pages.
        layoutParams.width = (int) (screenWidth * 0.90);
        viewPager.setPageMargin(ScreenUtils.dp2px(context, 5));
        viewPager.setLayoutParams(layoutParams);
        // 设置ViewPager的缓存页数为3
        viewPager.setOffscreenPageLimit(3);
        viewPager.setClipChildren(false);
        // The record_flash background must be an AnimationDrawable or this cast throws;
        // showRecordLayout starts it and showEvaluatingLayout stops it.
        recordAnimation = (AnimationDrawable) recordFlash.getBackground();
        //注册点击事件
        recordBtnIv.setOnClickListener(this);
        recordFlash.setOnClickListener(this);
        recordBtnTv.setOnClickListener(this);
        nextBtnIv.setOnClickListener(this);
        addPageListener();
        // Sets currentPosition, currentItem and the bottom buttons for the start page before the
        // adapter exists.
        showTextAt(getIntent().getIntExtra("position", 0));
    }

    @Override
    public void onDestroy() {
        // Releases the receiver, the evaluator and the player set up in onCreate.
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        if (playStateReceiver != null) {
            unregisterReceiver(playStateReceiver);
        }
        if (Evaluator.getInstance() != null) {
            Evaluator.getInstance().release();
        }
        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed either way: ignored during an evaluation, otherwise the
                // activity finishes.
                if (Evaluator.getInstance() != null && Evaluator.getInstance().isEvaluating()) {
                    return true;
                } else {
                    finish();
                    return true;
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == recordBtnIv) {
            // A second tap within 500 ms of the first is ignored.
            if (isDoubleClick()) {
                return;
            }
            //停止当前fragment的播放动画
            Fragment fragment = pagerAdapter.getFragment(currentPosition);
            if (fragment instanceof FragmentTradeTextDetail) {
                FragmentTradeTextDetail fragmentTradeTextDetail = (FragmentTradeTextDetail) fragment;
                fragmentTradeTextDetail.stopAll();
            }
            //开始评测
            if (evaluator.ready) {
                // If b.i.b.a_2.a returns true for RECORD_AUDIO, evaluation starts at once;
                // otherwise a request with code 100 and rationaleListener is built, and nothing
                // here starts recording after it is granted, so the user taps again.
                if (b.i.b.a_2.a(context, "android.permission.RECORD_AUDIO")) {
                    startEvaluation();
                } else {
                    //申请权限
                    b.i.b.a_2.a(this)
                            .a(100)
                            .a(rationaleListener)
                            .a(new String[]{"android.permission.RECORD_AUDIO"})
                            .a();
                }
            } else {
                ToastUtil.show(activity, "测评工具初始化中，请稍后");
            }

        } else if (view == recordFlash) {
            if (isDoubleClick()) {
                return;
            }
            // The flashing indicator calls startEvaluation directly, without the playback stop or
            // permission step of the record button.
            if (evaluator.ready) {
                startEvaluation();
            } else {
                ToastUtil.show(activity, "测评工具初始化中，请稍后");
            }
        } else if (view == nextBtnIv) {
            // 下一页点击监听
            if (currentPosition < textDatas.size() - 1) {
                viewPager.setCurrentItem(currentPosition + 1, true);
            }
        }
    }

    private void startEvaluation() {
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        // Entity is prefix_userId_textId, e.g. user 42 and text 7 give vocabulary_42_7, or
        // orallanguage_42_7 when type is 1.
        String entity = "vocabulary_" + userInfo.getUserId() + "_" + currentItem.getTextId();
        if (type == 1) {
            //口语
            entity = "orallanguage_" + userInfo.getUserId() + "_" + currentItem.getTextId();
        }
        // Progress, score and JSON come back through evaluatorListener.
        evaluator.start(currentItem.getEvalContent(), currentItem.getCustomizedPron(), currentItem.getEvalDuration(), 10, 0, audioPath,entity,false, evaluatorListener);
    }

    //播放录音
    private void playRecording() {
        if (audioPlayer != null) {
            // Nothing plays if no file exists at audioPath; otherwise current playback stops and
            // the name is the part after the last slash, e.g. /a/b/t1.mp3 gives t1.mp3.
            if (new File(audioPath).exists()) {
                audioPlayer.stop();
                String name = audioPath.substring(audioPath.lastIndexOf("/") + 1);
                AudioPlayItem data = new AudioPlayItem();
                data.setFileName(name);
                data.setPath(audioPath);
                data.setText("");
                audioPlayer.play(data);
            }
        }
    }

    /**
     * Runs on progress 4: opens the loading dialog that the score or error case closes, unlocks
     * paging, stops the flash and brings back the preview controls.
     */
    private void showEvaluatingLayout() {
        LoadingDialog.getInstance().show(activity,"提示", "正在评测中，请稍候",false);
        viewPager.setSlide(true);
        recordAnimation.stop();
        recordLayout.setVisibility(View.GONE);
        previewLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on progress 1: paging is locked while recording, and the preview goes INVISIBLE rather
     * than GONE so its space is kept.
     */
    private void showRecordLayout() {
        viewPager.setSlide(false);
        previewLayout.setVisibility(View.INVISIBLE);
        recordLayout.setVisibility(View.VISIBLE);
        recordAnimation.start();
    }

    private void addPageListener() {
        // On each page change the old page's audio stops, the shared state moves to the new
        // position and then the new page's audio starts; the order matters because showTextAt
        // changes currentPosition between the two lookups.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                //停止当前fragment的播放
                if(currentPosition<textDatas.size()+1){
                    Fragment fragment = pagerAdapter.getFragment(currentPosition);
                    if (fragment != null && fragment instanceof FragmentTradeTextDetail) {
                        FragmentTradeTextDetail fragmentTradeTextDetail = (FragmentTradeTextDetail) fragment;
                        fragmentTradeTextDetail.stopAll();
                    }
                }
                //切换position
                showTextAt(position);
                //设置当前position的fragment开始播放音频
                if(currentPosition<textDatas.size()+1){
                    Fragment fragment = pagerAdapter.getFragment(currentPosition);
                    if (fragment != null && fragment instanceof FragmentTradeTextDetail) {
                        FragmentTradeTextDetail fragmentTradeTextDetail = (FragmentTradeTextDetail) fragment;
                        fragmentTradeTextDetail.toggleAudio();
                    }
                }
            }
            @Override
            public void onPageScrolled(int pos, float a, int b) {
            }
            @Override
            public void onPageScrollStateChanged(int pos) {
            }
        });
    }
    public class PlayStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.ralviLia.broadcast")) {
                // A missing extra gives -1, which matches no case.
                int state = intent.getIntExtra("PLAY_STATE_NAME", -1);
                Fragment fragment = pagerAdapter.getFragment(currentPosition);
                switch (state) {
                    // State 6 clears the current page's selection; state 0 toasts the error text,
                    // or a default when it is empty, and resets the page's play icons.
                    case 6:
                        if (fragment instanceof FragmentTradeTextDetail) {
                            FragmentTradeTextDetail fragmentTradeTextDetail = (FragmentTradeTextDetail) fragment;
                            fragmentTradeTextDetail.clearSelection();
                        }
                        break;
                    case 0:
                        // 播放出错
                        String errorMsg = intent.getStringExtra("PLAY_ERROR_MSG");
                        errorMsg = TextUtils.isEmpty(errorMsg) ? "播放失败" : errorMsg;
                        ToastUtil.show(activity, errorMsg);
                        if (fragment instanceof FragmentTradeTextDetail) {
                            FragmentTradeTextDetail fragmentTradeTextDetail = (FragmentTradeTextDetail) fragment;
                            fragmentTradeTextDetail.resetPlayIcons();
                        }
                        break;
                }
            }
        }
    }

    /**
     * The first tap is only recorded; a second tap within 500 ms clears the list and reports a
     * double click, otherwise the older time is dropped. E.g. taps at 1000 and 1300 ms give true;
     * taps at 1000 and 1700 ms give false and keep 1700 for the next check.
     */
    public synchronized boolean isDoubleClick() {
        clickTimes.add(SystemClock.uptimeMillis());
        if (clickTimes.size() == 2) {
            if (
                    clickTimes.get(clickTimes.size() - 1) - clickTimes.get(0) < 500) {
                clickTimes.clear();
                return true;
            } else {
                clickTimes.remove(0);
            }
        }
        return false;
    }


    /**
     * Plays the new recording first, then copies the sub-scores from result into currentItem, each
     * defaulting to 0 when missing.
     */
    private void handleEvalScore(int score) {
        //播放刚才的录音
        playRecording();
        // With no JSON from onJson nothing is stored or submitted; only playback happens.
        if (!TextUtils.isEmpty(evalResultJson)) {
            try {
                JSONObject obj = new JSONObject(evalResultJson);
                if (currentItem != null && obj.has("result")) {
                    JSONObject result = obj.optJSONObject("result");
                    currentItem.setPronunciation(result.optInt("pronunciation", 0));
                    currentItem.setFluency(result.optInt("fluency", 0));
                    currentItem.setIntegrity(result.optInt("integrity", 0));
                    currentItem.setRhythm(result.optInt("rhythm", 0));
                    currentItem.setScore(score);
                    List<EvaWordItem> eveWords = new ArrayList<>();
                    // Each word keeps its text and scores.overall; with no words array the list
                    // stays empty and is still submitted.
                    if (result.has("words")) {
                        JSONArray words = result.optJSONArray("words");
                        if (words.length() > 0) {
                            for (int i = 0; i < words.length(); i++) {
                                JSONObject wordObj = words.getJSONObject(i);
                                EvaWordItem item = new EvaWordItem();
                                item.setWord(wordObj.optString("word"));
                                JSONObject scoreObj = wordObj.optJSONObject("scores");
                                int wordScore = scoreObj.optInt("overall");
                                item.setScore(wordScore);
                                eveWords.add(item);
                            }
                        }
                    }
                    submitEvaluation(currentItem.getEvalContent(), eveWords);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the position, item and recording path together; pos must be a valid index into
     * textDatas or get throws.
     */
    private void showTextAt(int pos) {
        currentPosition = pos;
        currentItem = textDatas.get(currentPosition);
        audioPath = PathUtils.getPath("text", currentItem.getTextId());
        //左上角 当前第几个
        currentPosTv.setText((pos + 1) + "");
        //左上角 一共多少个
        totalPosTv.setText("/" + textDatas.size());
        //底部录音按钮显示状态
        if (TextUtils.isEmpty(currentItem.getUserAnswer())) {
            //无答案时设置
            recordBtnTv.setText("点击开始录音");
            //无答案时 ，中间按钮消失，不能跳到下一题
            nextBtnTv.setVisibility(View.INVISIBLE);
            //下一题按钮隐藏
            nextBtnIv.setVisibility(View.INVISIBLE);
        } else {
            // Answered texts show the next controls unless this is the last text, e.g. with 5
            // texts they hide at position 4.
            recordBtnTv.setText("再来一次");
            //已作答且不是最后一题时，显示下一题按钮
            nextBtnIv.setVisibility(currentPosition == textDatas.size() - 1 ? View.INVISIBLE : View.VISIBLE);
            nextBtnTv.setVisibility(currentPosition == textDatas.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        }

    }

    public AudioPlayer getPlayer() {
        // Returns the player created in initRecorder.
        return audioPlayer;
    }

    private void submitEvaluation(String evalContent, List<EvaWordItem> eveWords) {
        // Item and path are captured now, so the response updates the text that was evaluated even
        // if the shared state changes before it arrives.
        final TradeExerciseTextsItem evalItem = currentItem;
        final String evalAudioPath = audioPath;
        ApiClient.submitEvalWords(evalContent, eveWords, new ApiCallbacks.ApiCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    int code = obj.optInt("code", -1);
                    if (code == 0) {
                        if (evalItem!=null){
                            //修改状态为显示自己的录音
                            JSONObject data = obj.optJSONObject("data");
                            // On success the recording path becomes the answer and the returned
                            // richText is stored on the item; then the adapter refreshes, the
                            // user's recording plays on the current page, and the buttons switch
                            // as showTextAt does for answered texts.
                            evalItem.setUserAnswer(evalAudioPath);
                            evalItem.setRichText(data.optString("richText"));
                            if (pagerAdapter!=null){
                                pagerAdapter.notifyDataSetChanged();
                            }
                            //播放自己的录音，暂停以前的
                            Fragment fragment = pagerAdapter.getFragment(currentPosition);
                            if (fragment instanceof FragmentTradeTextDetail) {
                                FragmentTradeTextDetail fragmentTradeTextDetail = (FragmentTradeTextDetail) fragment;
                                fragmentTradeTextDetail.toggleMyAudio();
                            }
                            //设置录音按钮文字
                            recordBtnTv.setText("再来一次");
                            //是否最后一个
                            boolean isLast=currentPosition==textDatas.size()-1?true:false;
                            nextBtnIv.setVisibility(isLast?View.INVISIBLE:View.VISIBLE);
                            nextBtnTv.setVisibility(isLast?View.INVISIBLE:View.VISIBLE);
                        }
                    } else {
                        // Non-zero codes toast the server msg, or a network hint when it is
                        // absent; onFailure toasts the exception message.
                        ToastUtil.show(activity, obj.optString("msg", "请检查网络服务"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtil.show(activity, e.getMessage());
            }
        });
    }
}
