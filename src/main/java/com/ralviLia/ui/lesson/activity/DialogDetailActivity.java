package com.ralviLia.ui.lesson.activity;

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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gyf.barlibrary.ImmersionBar;
import com.ralviLia.R;
import com.ralviLia.adapter.FragmentViewPagerAdapter;
import com.ralviLia.aidl.AudioPlayItem;
import com.ralviLia.base.BaseTimerActivity;
import com.ralviLia.model.study.ResourceBean;
import com.ralviLia.model.EvaWordItem;
import com.ralviLia.model.study.LessonDialogItem;
import com.ralviLia.model.UserInfo;
import com.ralviLia.speech.EvaluationManagerKt;
import com.ralviLia.widget.CardDialogNew;
import com.ralviLia.widget.ViewPagerSlide;
import com.network.BusinessAPI;
import com.network.OKHttpManager;
import com.tencent.taisdk.TAIError;
import com.tencent.taisdk.TAIOralEvaluationData;
import com.tencent.taisdk.TAIOralEvaluationRet;

import listener.ConnectionListener;
import app.db.TextEvalRecord;
import app.db.StudyDataManager;
import audio.EvalStringParser;
import audio.PlaybackCallback;
import callback.PlaybackControls;
import app.player.MediaServiceProxy;
import app.player.OssConfigProvider;
import app.player.UserSession;
import media.MediaService;
import app.util.NumberUtils;
import app.util.DensityUtils;
import app.util.LoadingDialogHelper;
import app.util.TitleBarHelper;
import app.util.ToastUtils;
import permission.PermissionCallback;
import permission.PermissionDialog;
import permission.PermissionRationaleCallback;
import permission.PermissionUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Through PlaybackControls, callers can reach the shared player and step pages; showPreviousPage
 * and showNextPage go through the same onClick branches as the on-screen buttons.
 */
public class DialogDetailActivity extends BaseTimerActivity implements PlaybackControls, View.OnClickListener {
    private ViewPagerSlide viewPager;
    private FragmentViewPagerAdapter pagerAdapter;
    /**
     * Replaced in initViews by the intent's "textDatas" list. Items are changed in place as
     * results arrive, so the fragments, the submit JSON and the report all see the same scores.
     */
    private List<ResourceBean> dialogItems = new ArrayList<>();
    /**
     * dialogId defaults to -1 from the intent, and only a value above zero turns on saving and
     * restoring local evaluation records. currentIndex is set only by showItem.
     */
    private int dialogId, currentIndex;
    /**
     * Always dialogItems.get(currentIndex) after showItem. Score, answer path, upload URL and rich
     * text are written to this object.
     */
    private ResourceBean currentItem;
    /**
     * Assigned on the background thread started in onCreate, and read by onClick to check the
     * initialized flag before recording.
     */
    private EvaluationManagerKt evalManager;
    /**
     * Local path of the current item's recording, rebuilt from the item's detail id in showItem
     * and onEvalResult with the same arguments, so both agree on the file that playUserAnswer
     * looks for.
     */
    private String userAnswerPath;
    private TextView currentPosText, totalPosText, recordText, nextText, submitText;
    private LinearLayout previewLayout, recordLayout;
    private ImageView recordIcon, recordFlash, nextIcon, submitIcon;
    private MediaServiceProxy audioPlayer;
    private PlayStateReceiver playStateReceiver;
    /**
     * Filled by playerListener.onEvalJson and read by parseEvalScore. While it is empty,
     * parseEvalScore only plays the recording and parses nothing.
     */
    private String evalJson = "";
    private Context context;
    private DialogDetailActivity activity;
    private AnimationDrawable recordAnimation;
    private StudyDataManager dialogDb;
    private boolean showBtnControl;
    /**
     * comeFrom comes from the "come" extra. When it is empty the submit controls stay hidden and
     * submitResult does nothing; when it is set it must hold two integers joined by "&".
     */
    private String comeFrom, title;
    private LessonDialogItem lessonDialog;
    /**
     * Continuous-play list built in initViews: one remote entry per item, plus a local entry after
     * it when that item's recording file exists.
     */
    private List<AudioPlayItem> audioItems = new ArrayList<>();
    //防止按钮快速点击
    private List<Long> clickTimes = new ArrayList<>();
    /**
     * Held so that showPreviousPage and showNextPage can pass them to onClick, which tells the
     * buttons apart by identity.
     */
    private ConstraintLayout previousLayout;
    private ConstraintLayout nextLayout;
    /**
     * Codes that playerListener posts to handler so that UI changes driven by player states run on
     * the main thread.
     */
    private static final int MSG_SCORE = 1001;
    private static final int MSG_RECORD_START = 1002;
    private static final int MSG_RECORDING = 1003;
    private static final int MSG_EVAL_WAIT = 1004;
    private static final int MSG_ERROR = 1005;

    /**
     * Called by the permission library when a rationale should be shown. The positive button
     * resumes the pending RECORD_AUDIO request and the negative button cancels it.
     */
    private PermissionRationaleCallback rationaleCallback = new PermissionRationaleCallback() {
        @Override
        public void onRationale(int requestCode, final PermissionDialog alert) {
            new AlertDialog.Builder(context).setTitle("温馨提醒")
                    .setMessage("请您开启录音权限，否则无法正常使用评测功能！")
                    .setPositiveButton("好，开启", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alert.resume();
                        }
                    })
                    .setNegativeButton("残忍拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alert.cancel();
                        }
                    })
                    .show();
        }
    };

    //权限授权结果回调，参考onRequestPermissionsResult()方法
    private PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onGranted(int requestCode, List<String> permissions) {
            // 100 is the request code used in onClick. A grant only shows a toast, so recording
            // starts on the user's next tap of the record button.
            if (requestCode == 100) {
                ToastUtils.show(activity, "权限开启成功");
            }
        }

        @Override
        public void onDenied(int requestCode, List<String> permissions) {
            // The settings dialog appears only when the denial is permanent. A plain denial does
            // nothing, and the request is made again on the next record tap.
            if (PermissionUtils.hasAlwaysDeniedPermission(activity, permissions)) {
                PermissionUtils.settingDialog(activity, 100)
                        .setTitle("温馨提醒")
                        .setMessage("请您到设置页面开启录音权限，否则无法正常使用评测功能！")
                        .setPositiveButton("好，去设置")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
            }
        }
    };


    //语音评测事件监听
    public EvaluationManagerKt.EvaluationCallback evalListener = new EvaluationManagerKt.EvaluationCallback() {

        // These helpers run inside the runOnUiThread blocks below and reach the outer activity
        // through the static forwarders.
        private void onEvalResultPending(TAIOralEvaluationRet result) {
            DialogDetailActivity.forwardEvalResult(DialogDetailActivity.this, result);
        }

        private void forwardRecordStart() {
            DialogDetailActivity.forwardShowRecording(DialogDetailActivity.this);
        }

        private void forwardRecordStop() {
            DialogDetailActivity.forwardShowEvaluating(DialogDetailActivity.this);
        }

        // Both error paths only dismiss the loading dialog opened by showEvaluating and toast the
        // SDK's error description.
        @Override
        public void onEvaluationError(@NonNull TAIError error) {
            LoadingDialogHelper.getInstance().dismiss();
            ToastUtils.show(activity, error.desc);
        }

        @Override
        public void onRecordError(@NonNull TAIError error) {
            LoadingDialogHelper.getInstance().dismiss();
            ToastUtils.show(activity, error.desc);
        }

        @Override
        public void onEvaluationResult(@Nullable TAIOralEvaluationRet result, @Nullable TAIOralEvaluationData data) {
            // Posting through runOnUiThread keeps onEvalResult, which touches views, on the main
            // thread whichever thread the SDK calls from.
            runOnUiThread(() -> onEvalResultPending(result));
        }

        // The end of recording maps to showEvaluating and the start maps to showRecording, so the
        // record and preview layouts follow the SDK's recording state.
        @Override
        public void onRecordStop() {//结束录音，进入评测
            runOnUiThread(() -> forwardRecordStop());
        }

        @Override
        public void onRecordStart() {//开始录音
            runOnUiThread(() -> forwardRecordStart());
        }
    };

    /**
     * Built with no Looper argument during field initialisation, so it is bound to the thread that
     * constructs the activity, and handleMessage runs there.
     */
    private Handler handler = new Handler() {
        //处理消息
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SCORE:
                    // msg.obj carries the boxed int that playerListener put in for state 12, and
                    // it is unboxed here as the final score.
                    int score = (int) msg.obj;
                    DialogDetailActivity.forwardParseScore(DialogDetailActivity.this, score);
                    LoadingDialogHelper.getInstance().dismiss();
                    break;
                case MSG_RECORDING:
                    DialogDetailActivity.forwardShowRecording(DialogDetailActivity.this);
                    break;
                case MSG_EVAL_WAIT:
                    DialogDetailActivity.forwardShowEvaluating(DialogDetailActivity.this);
                    break;
                case MSG_ERROR:
                    int errorCode = (int) msg.obj;
                    String errorMsg = "测评失败，请检查手机网络，稍后重试";
                    // Only error codes -2 and -3 have their own messages; any other negative code
                    // shows the generic network message.
                    if (errorCode == -2) errorMsg = "测评失败，请重新登录";
                    else if (errorCode == -3)
                        errorMsg = "无法录音";
                    LoadingDialogHelper.getInstance().dismiss();
                    ToastUtils.show(activity, errorMsg);
                    break;
            }
        }
    };

    /**
     * When the player service calls this listener, it forwards to handler messages or stores data
     * on the activity; it touches no views directly.
     */
    public PlaybackCallback playerListener = new PlaybackCallback() {
        @Override
        public void onPlayState(int state, int errorCode) {
            // Mapping of state codes: 1 posts MSG_RECORDING, 4 posts MSG_EVAL_WAIT, 10 posts
            // MSG_ERROR only when errorCode is negative, and 12 posts MSG_SCORE with errorCode as
            // the score. Other states are dropped.
            switch (state) {
                case 1:
                    Message message = new Message();
                    message.what = MSG_RECORDING;
                    handler.sendMessage(message);
                    break;
                case 4:
                    Message message1 = new Message();
                    message1.what = MSG_EVAL_WAIT;
                    handler.sendMessage(message1);
                    break;
                case 10:
                    if (errorCode < 0) {
                        Message message2 = new Message();
                        message2.what = MSG_ERROR;
                        message2.obj = errorCode;
                        handler.sendMessage(message2);
                    }
                    break;
                case 12:
                    Message message3 = new Message();
                    message3.what = MSG_SCORE;
                    message3.obj = errorCode;
                    handler.sendMessage(message3);
                    break;
            }
        }

        @Override
        public void onUploadResult(int state, String audioUrl) {
            // The URL is stored on whichever item is current when the callback arrives, whatever
            // the state value.
            if (currentItem != null)
                currentItem.setAliyunUrl(audioUrl);
        }

        @Override
        public void onEvalJson(String stringData) {
            // Kept for parseEvalScore, which runs later when a MSG_SCORE message is handled.
            evalJson = stringData;
        }
    };

    /**
     * Plays the local recording of the current item by adding a playlist entry named after the
     * file and playing it by that name. For example, "/data/rec/dialog_7.mp3" becomes the entry
     * name "dialog_7.mp3". Nothing happens if the player is gone or the file does not exist.
     */
    private void playUserAnswer() {
        if (audioPlayer != null) {
            File userAnswerFile = new File(userAnswerPath);
            if (userAnswerFile.exists()) {
                // Playback is stopped before the new item is added, so the previous track does not
                // keep playing under the recording.
                audioPlayer.stopPlayback();
                String fileName = userAnswerPath.substring(userAnswerPath.lastIndexOf("/") + 1);
                AudioPlayItem item = new AudioPlayItem();
                item.setAudioName(fileName);
                item.setAudioPath(userAnswerPath);
                item.setAudioUrl("");
                audioPlayer.addItem(item);
                audioPlayer.playByName(fileName);
            }
        }
    }

    /**
     * Copies the current item's results into a TextEvalRecord keyed by dialog id and detail id,
     * the same pair restoreScores matches on. It runs only when dialogId is positive, and it needs
     * a logged-in UserInfo and a non-null currentItem.
     */
    private void saveEvalRecord() {
        //保存评测记录
        if (dialogId > 0) {
            UserInfo userInfo = UserSession.getInstance().getUserInfo();
            TextEvalRecord evalRecord = new TextEvalRecord();
            evalRecord.setUserId(userInfo.getUserId());
            evalRecord.setDialogId(currentItem.getDialogId());
            evalRecord.setDetailId(currentItem.getDetailId());
            evalRecord.setScore(currentItem.getScore());
            evalRecord.setPronunciation(currentItem.getPronunciation());
            evalRecord.setFluency(currentItem.getFluency());
            evalRecord.setIntegrity(currentItem.getIntegrity());
            evalRecord.setUserAnswer(currentItem.getUserAnswer());
            evalRecord.setAliyunUrl(currentItem.getAliyunUrl());
            evalRecord.setEvalData(currentItem.getEvalString());
            dialogDb.saveTextEval(evalRecord);
        }
    }

    /**
     * Reverses showRecording: it shows a modal loading dialog that the result or error paths
     * dismiss, re-enables swiping and the record button, stops the animation and swaps the record
     * layout back to the preview layout.
     */
    private void showEvaluating() {
        LoadingDialogHelper.getInstance().show(activity, "提示", "正在评测中，请稍候", false);
        viewPager.setSlide(true);
        recordIcon.setEnabled(true);
        recordAnimation.stop();
        recordLayout.setVisibility(View.GONE);
        previewLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Locks the pager and the record button so that currentIndex cannot change while the current
     * item is being recorded, and pauses playback before recording starts.
     */
    private void showRecording() {
        viewPager.setSlide(false);
        recordIcon.setEnabled(false);
        audioPlayer.pausePlayback();
        // INVISIBLE rather than GONE keeps the preview area's space, so the layout does not jump
        // while recording.
        previewLayout.setVisibility(View.INVISIBLE);
        recordLayout.setVisibility(View.VISIBLE);
        recordAnimation.start();
        // The adapter is refreshed first; after that, the fragment at currentIndex is told that
        // recording is on.
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
        Fragment fragment = pagerAdapter.getFragment(currentIndex);
        if (fragment instanceof FragmentDialogDetail) {
            FragmentDialogDetail tradeTextDetail = (FragmentDialogDetail) fragment;
            tradeTextDetail.onRecordingChanged(true);
        }
    }

    /**
     * Score path used when the player service reports a result. It reads the "result" object of
     * evalJson, taking pronunciation, fluency and integrity with a default of 0, and takes the
     * overall score from taiScore. It then collects each word's "word" and "scores.overall" and
     * sends them to loadRichText. For example, words [{"word":"hi","scores":{"overall":90}}] give
     * one EvaWordItem ("hi", 90).
     */
    private void parseEvalScore(int taiScore) {
        // The recording starts playing before parsing, so the user hears it even if the JSON is
        // empty or malformed.
        playUserAnswer();
        if (!TextUtils.isEmpty(evalJson)) {
            try {
                JSONObject jsonObject = new JSONObject(evalJson);
                if (currentItem != null && jsonObject.has("result")) {
                    JSONObject resultJson = jsonObject.optJSONObject("result");
                    currentItem.setPronunciation(resultJson.optInt("pronunciation", 0));
                    currentItem.setFluency(resultJson.optInt("fluency", 0));
                    currentItem.setIntegrity(resultJson.optInt("integrity", 0));
                    currentItem.setScore(taiScore);
                    //单词
                    List<EvaWordItem> wordItems = new ArrayList<>();
                    if (resultJson.has("words")) {
                        JSONArray wordArray = resultJson.optJSONArray("words");
                        // An empty "words" array leaves wordItems empty, and loadRichText is still
                        // called with the content alone.
                        if (wordArray.length() > 0) {
                            for (int i = 0; i < wordArray.length(); i++) {
                                JSONObject wordJson = wordArray.getJSONObject(i);
                                EvaWordItem word = new EvaWordItem();
                                word.setWord(wordJson.optString("word"));
                                JSONObject scoreJson = wordJson.optJSONObject("scores");
                                int score = scoreJson.optInt("overall");
                                word.setScore(score);
                                wordItems.add(word);
                            }
                        }
                    }

                    //加载富文本
                    loadRichText(currentItem.getEvalContent(), wordItems);
                }
            } catch (JSONException e) {
                // A malformed evalJson is only logged, so the item keeps any fields set before the
                // failing call.
                e.printStackTrace();
            }
        }
    }

    /**
     * Result path for the evaluation SDK. NumberUtils turns accuracy and suggested score into
     * rounded scores and fluency and completion into percentage scores, all stored on currentItem.
     * The method then records the answer path, upload URL and evaluation string, plays the
     * recording, persists it, refreshes the fragment and updates the bottom buttons.
     */
    private void onEvalResult(TAIOralEvaluationRet result) {
        if (currentItem != null) {
            // The loading dialog from showEvaluating is closed only when there is a current item
            // to write to.
            LoadingDialogHelper.getInstance().dismiss();
            currentItem.setPronunciation(NumberUtils.roundScore(result.pronAccuracy));
            currentItem.setFluency(NumberUtils.percentScore(result.pronFluency));
            currentItem.setIntegrity(NumberUtils.percentScore(result.pronCompletion));
            currentItem.setScore(NumberUtils.roundScore(result.suggestedScore));
            //本地保存的评测文件名
            userAnswerPath = EvaluationManagerKt.INSTANCE.buildTradeAudioPath("dialog", currentItem.getDetailId(), "");
            currentItem.setUserAnswer(userAnswerPath);
            //阿里云
            currentItem.setAliyunUrl(result.audioUrl);
            //评测json字符串
            currentItem.setEvalString(EvalStringParser.parse(result, currentItem.getEvalContent()));

            //播放用户录音
            playUserAnswer();
            //保存评测记录
            saveEvalRecord();

            //更新done图标
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            }
            // Marking recording false tells the fragment that the state set by showRecording is
            // over, after bindContent has redrawn it with the new scores.
            Fragment fragment = pagerAdapter.getFragment(currentIndex);
            if (fragment instanceof FragmentDialogDetail) {
                FragmentDialogDetail tradeTextDetail = (FragmentDialogDetail) fragment;
                tradeTextDetail.bindContent();
                tradeTextDetail.onRecordingChanged(false);
            }
            //更新布局
            recordText.setText("再来一次");
            // On the last item the next controls are hidden and submit is shown only when comeFrom
            // is non-empty. For example, with 5 items the last index is 4, and with no "come"
            // extra neither next nor submit is visible there.
            if (currentIndex == dialogItems.size() - 1) {
                nextIcon.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
                submitIcon.setVisibility(TextUtils.isEmpty(comeFrom) ? View.GONE : View.VISIBLE);
                submitText.setVisibility(TextUtils.isEmpty(comeFrom) ? View.GONE : View.VISIBLE);
            } else {
                submitIcon.setVisibility(View.GONE);
                submitText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles a page change in three ordered steps: stop audio on the fragment at the old
     * currentIndex, call showItem to move currentIndex to the new position, then toggle playback
     * on the fragment at the new index. Swiping from page 2 to 3 stops fragment 2 and plays
     * fragment 3; swapping the steps would address the wrong fragments.
     */
    private void setupPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentIndex still holds the previous page here because showItem has not run
                // yet.
                if (currentIndex < dialogItems.size() + 1) {
                    Fragment fragment = pagerAdapter.getFragment(currentIndex);
                    if (fragment != null) {
                        if (fragment instanceof FragmentDialogDetail) {
                            FragmentDialogDetail dialogDetail = (FragmentDialogDetail) fragment;
                            dialogDetail.stopAudio();
                        }
                    }
                }
                showItem(position);

                if (currentIndex < dialogItems.size() + 1) {
                    Fragment fragment = pagerAdapter.getFragment(currentIndex);
                    if (fragment != null) {
                        if (fragment instanceof FragmentDialogDetail) {
                            FragmentDialogDetail dialogDetail = (FragmentDialogDetail) fragment;
                            dialogDetail.onPlayToggle();
                        }
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Called on every onResume. A response with code 0 stores its "data" string in
     * OssConfigProvider. Other codes, bad JSON and network errors leave the stored config as it
     * was.
     */
    private void fetchOssInfo() {
        BusinessAPI.okHttpGetOssInfo(new OKHttpManager.FuncString() {
            @Override
            public void onResponse(String string) {
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.optInt("code", -1);
                    if (code == 0) {
                        String dataString = jsonObject.optString("data");
                        OssConfigProvider.getInstance().setConfig(dataString);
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
     * Sends the evaluated text and per-word scores to the server to get rich text. On code 0 it
     * stores the rich text on the current item, persists the record, redraws the fragment and
     * updates the buttons the same way as onEvalResult. Other codes show the server's "msg", or a
     * network hint if it is missing.
     */
    private void loadRichText(String content, List<EvaWordItem> wordItems) {
        BusinessAPI.okHttpGetEvalRichText(content, wordItems, new OKHttpManager.FuncString() {
            @Override
            public void onError(Exception e) {
                ToastUtils.show(activity, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject task = new JSONObject(response);
                    int code = task.optInt("code", -1);
                    if (code == 0) {
                        if (currentItem != null) {
                            JSONObject dataJson = task.optJSONObject("data");
                            // userAnswerPath is the current item's path because showItem and
                            // onEvalResult rebuild it from the same detail id.
                            currentItem.setUserAnswer(userAnswerPath);
                            currentItem.setRichText(dataJson.optString("richText"));
                            //保存评测记录
                            saveEvalRecord();
                            if (pagerAdapter != null) {
                                pagerAdapter.notifyDataSetChanged();
                            }
                            // The fragment is looked up after notifyDataSetChanged, and
                            // bindContent is called on it so it shows the new rich text.
                            Fragment fragment = pagerAdapter.getFragment(currentIndex);
                            if (fragment instanceof FragmentDialogDetail) {
                                FragmentDialogDetail tradeTextDetail = (FragmentDialogDetail) fragment;
                                tradeTextDetail.bindContent();
                            }
                            //更新布局
                            recordText.setText("再来一次");
                            if (currentIndex == dialogItems.size() - 1) {
                                nextIcon.setVisibility(View.GONE);
                                nextText.setVisibility(View.GONE);
                                submitIcon.setVisibility(TextUtils.isEmpty(comeFrom) ? View.GONE : View.VISIBLE);
                                submitText.setVisibility(TextUtils.isEmpty(comeFrom) ? View.GONE : View.VISIBLE);
                            } else {
                                submitIcon.setVisibility(View.GONE);
                                submitText.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        ToastUtils.show(activity, task.optString("msg", "请检查网络服务"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns false at the first item with an empty user answer, and true when all items have one,
     * including when the list is empty.
     */
    private boolean isAllAnswered() {
        boolean hasAnswer = true;
        for (ResourceBean item : dialogItems) {
            String userAnswer = item.getUserAnswer();
            if (TextUtils.isEmpty(userAnswer)) {
                hasAnswer = false;
                break;
            }
        }
        return hasAnswer;
    }

    /**
     * Makes position the current item and refreshes the counter and the record, next and submit
     * buttons. For position 2 in 5 items the counter reads "3" and "/5". An answered item shows
     * the retry label; an unanswered item hides next and submit until it is recorded. The position
     * must be inside dialogItems, or get throws.
     */
    private void showItem(int position) {
        currentIndex = position;
        currentItem = dialogItems.get(position);
        userAnswerPath = EvaluationManagerKt.INSTANCE.buildTradeAudioPath("dialog", currentItem.getDetailId(), "");
        currentPosText.setText((position + 1) + "");
        totalPosText.setText("/" + dialogItems.size());
        //判断是否作答
        boolean hasAnswer = !TextUtils.isEmpty(currentItem.getUserAnswer());
        if (hasAnswer) {
            recordText.setText("再来一次");
            if (currentIndex == dialogItems.size() - 1) {
                nextIcon.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
                submitIcon.setVisibility(TextUtils.isEmpty(comeFrom) ? View.GONE : View.VISIBLE);
                submitText.setVisibility(TextUtils.isEmpty(comeFrom) ? View.GONE : View.VISIBLE);
            } else {
                submitIcon.setVisibility(View.GONE);
                submitText.setVisibility(View.GONE);
            }
        } else {
            recordText.setText("点击开始录音");
            nextIcon.setVisibility(View.GONE);
            nextText.setVisibility(View.GONE);
            submitIcon.setVisibility(View.GONE);
            submitText.setVisibility(View.GONE);
        }
    }

    /**
     * Creates one FragmentDialogDetail per item, tagged "homework_0", "homework_1" and so on, and
     * attaches the adapter. After 200 ms it toggles playback on the current page unless the
     * activity is finishing, which gives the first page time to be created.
     */
    private void setupAdapter() {
        // Must run after initViews, because it reads dialogItems and viewPager, which initViews
        // assigns; onConnected calls them in that order.
        pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < dialogItems.size(); i++) {
            FragmentDialogDetail fragmentOne = FragmentDialogDetail.newInstance(dialogItems.get(i), dialogItems.size(), i, comeFrom);
            pagerAdapter.addFragment(fragmentOne, "homework_" + i);
        }
        viewPager.setAdapter(pagerAdapter);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!activity.isFinishing()) {
                            Fragment fragment = pagerAdapter.getFragment(currentIndex);
                            if (fragment != null) {
                                if (fragment instanceof FragmentDialogDetail) {
                                    FragmentDialogDetail dialogDetail = (FragmentDialogDetail) fragment;
                                    dialogDetail.onPlayToggle();
                                }
                            }
                        }
                    }
                });
            }
        }, 200);

    }

    /**
     * Creates and binds the media proxy. The views and the adapter are built only in onConnected,
     * so until the service connects viewPager, the buttons and pagerAdapter are unset. A
     * disconnect shows a toast and finishes the activity. The broadcast receiver is registered
     * here and unregistered in onDestroy.
     */
    private void initPlayer() {
        //播放工具初始化
        audioPlayer = new MediaServiceProxy();
        audioPlayer.setListener(new ConnectionListener() {
            @Override
            public void onConnected(MediaService player) {
                //设置监听，开始播放
                DialogDetailActivity.forwardInitViews(DialogDetailActivity.this);
                DialogDetailActivity.forwardInitAdapter(DialogDetailActivity.this);
                //播放
                DialogDetailActivity.readAudioPlayer(DialogDetailActivity.this).setPlayMode(5);
            }

            @Override
            public void onDisconnected(MediaService player) {
                ToastUtils.show(DialogDetailActivity.this, "播放工具初始化失败，请重新尝试");
                finish();
            }
        });
        //初始化
        audioPlayer.bind();
        //注册播放状态广播
        playStateReceiver = new DialogDetailActivity.PlayStateReceiver();
        IntentFilter filter = new IntentFilter();
        // Both actions are registered, and PlayStateReceiver acts only on the first one.
        filter.addAction("com.ralviLia.broadcast");
        filter.addAction("com.ralviLia.querycomplete.broadcast");
        registerReceiver(playStateReceiver, filter);
    }

    /**
     * Reads the intent data, binds the views and wires the controls, then shows the first item,
     * restores saved scores and builds the continuous-play list. It needs a non-empty "textDatas"
     * list, because showItem(0) calls get(0).
     */
    private void initViews() {
        //header
        title = getIntent().getStringExtra("title");
        // Back in the title bar is ignored while the manager reports that evaluation is running,
        // the same rule onKeyDown uses for the hardware back key.
        TitleBarHelper.initTitleBar(this, title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击返回，非录音中，可以退出activity
                if (EvaluationManagerKt.INSTANCE != null) {
                    if (EvaluationManagerKt.INSTANCE.isEvaluating()) {
                        //录音中
                        return;
                    }
                }
                finish();
            }
        });
        //获取数据
        dialogItems = (List<ResourceBean>) getIntent().getSerializableExtra("textDatas");
        dialogId = getIntent().getIntExtra("dialogId", -1);
        lessonDialog = (LessonDialogItem) getIntent().getSerializableExtra("tempLessonDialogItem");
        //bind
        currentPosText = findViewById(R.id.current_pos_tv);
        totalPosText = findViewById(R.id.total_pos_tv);
        viewPager = findViewById(R.id.recyclerview);
        previewLayout = findViewById(R.id.preview_layout);
        recordIcon = findViewById(R.id.record_btn_iv);
        recordText = findViewById(R.id.record_btn_tv);
        nextIcon = findViewById(R.id.next_btn_iv);
        nextText = findViewById(R.id.next_btn_tv);
        submitIcon = findViewById(R.id.submit_btn_iv);
        submitText = findViewById(R.id.submit_btn_tv);
        recordLayout = findViewById(R.id.record_layout);
        recordFlash = findViewById(R.id.record_flash);
        showBtnControl = getIntent().getBooleanExtra("showBtnControl", false);

        // The previous and next bar is always made visible here, and its buttons are told apart in
        // onClick by identity against the stored layouts.
        findViewById(R.id.clControl).setVisibility(View.VISIBLE);
        previousLayout = findViewById(R.id.clPrevious);
        nextLayout = findViewById(R.id.clNext);
        previousLayout.setOnClickListener(this);
        nextLayout.setOnClickListener(this);

        TextView a = findViewById(R.id.tvPrevious);
        TextView b = findViewById(R.id.tvNext);
        // With a single item there is nowhere to move, so both labels start greyed.
        if (dialogItems.size() == 1) {
            a.setTextColor(ContextCompat.getColor(context, R.color.color_9BA0AA));
            b.setTextColor(ContextCompat.getColor(context, R.color.color_9BA0AA));
        }

        // Greys the label for the direction that cannot move. With 3 items, page 0 greys previous,
        // page 2 greys next, and page 1 shows both dark. This listener sits alongside the one from
        // setupPageListener and changes only colours.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    a.setTextColor(ContextCompat.getColor(context, R.color.color_9BA0AA));
                    b.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                }
                if (position == dialogItems.size() - 1) {
                    a.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                    b.setTextColor(ContextCompat.getColor(context, R.color.color_9BA0AA));
                }
                if (position != 0 && position != dialogItems.size() - 1) {
                    a.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                    b.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        RelativeLayout.LayoutParams viewLayoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        // The pager takes 90% of the screen width with a 5 dp gap, and disabling child clipping
        // lets neighbouring pages show at the edges.
        viewLayoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        viewPager.setPageMargin(DensityUtils.dp2px(context, 5));
        viewPager.setLayoutParams(viewLayoutParams);
        // Keeps up to three pages on each side alive, so pagerAdapter.getFragment lookups for
        // nearby indexes find live fragments.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setClipChildren(false);

        //设置录音动画
        recordAnimation = (AnimationDrawable) recordFlash.getBackground();
        //action
        recordIcon.setOnClickListener(this);
        recordFlash.setOnClickListener(this);
        nextIcon.setOnClickListener(this);
        submitIcon.setOnClickListener(this);
        //监听
        setupPageListener();
        //显示第一个条目
        showItem(0);
        //恢复分数
        restoreScores();

        //音频列表
        if (dialogItems.size() > 0) {
            audioItems.clear();
            for (ResourceBean elem : dialogItems) {
                AudioPlayItem audioPlayItem = new AudioPlayItem();
                audioPlayItem.setAudioUrl(elem.getAudioUrl());
                audioPlayItem.setAudioName(elem.getAudioUrl().substring(elem.getAudioUrl().lastIndexOf("/") + 1));
                audioItems.add(audioPlayItem);
                if (!TextUtils.isEmpty(elem.getUserAnswer())) {
                    File answerFile = new File(elem.getUserAnswer());
                    if (answerFile.exists()) {
                        String fileName = elem.getUserAnswer().substring(elem.getUserAnswer().lastIndexOf("/") + 1);
                        AudioPlayItem audioPlayItem1 = new AudioPlayItem();
                        audioPlayItem1.setAudioName(fileName);
                        audioPlayItem1.setAudioPath(elem.getUserAnswer());
                        audioPlayItem1.setAudioUrl("");
                        audioItems.add(audioPlayItem1);
                    }
                }
            }
            //设置连续播放的列表
            if (audioPlayer != null)
                audioPlayer.setPlaylist(audioItems);
        }
    }

    /**
     * Copies stored results back onto items for positive dialog ids. For each item the first
     * record with the same dialog id and detail id wins, and items with no match keep their intent
     * values.
     */
    private void restoreScores() {
        if (dialogId > 0) {
            List<TextEvalRecord> recordList = dialogDb.getTextEvals(dialogId);
            if (recordList.size() > 0) {
                for (ResourceBean itemElem : dialogItems) {
                    for (TextEvalRecord record : recordList) {
                        if (itemElem.getDialogId() == record.getDialogId() && itemElem.getDetailId() == record.getDetailId()) {
                            //复原
                            itemElem.setScore(record.getScore());
                            itemElem.setPronunciation(record.getPronunciation());
                            itemElem.setFluency(record.getFluency());
                            itemElem.setIntegrity(record.getIntegrity());
                            itemElem.setUserAnswer(record.getUserAnswer());
                            itemElem.setAliyunUrl(record.getAliyunUrl());
                            itemElem.setRichText(record.getRichText());
                            itemElem.setEvalString(record.getEvalData());
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Shown when submit is tapped with unanswered items. Tapping an item in the card closes it and
     * jumps to that page, and the button submits anyway through forwardSubmit.
     */
    private void showSubmitDialog() {
        CardDialogNew dialog = new CardDialogNew(context, dialogItems);
        dialog.setTitle("跟读还未完成，确定提交吗？")
                .setClosedListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        dialog.dismiss();
                        // Guards against card positions beyond the list before moving the pager.
                        if (position < dialogItems.size()) {
                            viewPager.setCurrentItem(position, true);
                        }
                    }
                })
                .setButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        //提交答案
                        DialogDetailActivity.forwardSubmit(DialogDetailActivity.this);
                    }
                })
                .show();
    }

    /**
     * 启动当前Activity
     *
     * @param context
     */
    public static void start2(Context context, String title, Serializable dialogItems, boolean showBtnControl, int addStudyModeType, int addStudyModeTypeDetails, int dialogId) {
        // Extras written here are read back in initViews under the same keys, so a key renamed on
        // one side must be renamed on the other.
        Intent intent = new Intent(context, DialogDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("textDatas", dialogItems);
        intent.putExtra("showBtnControl", showBtnControl);
        intent.putExtra("addStudyModeType", addStudyModeType);
        intent.putExtra("addStudyModeTypeDetails", addStudyModeTypeDetails);
        intent.putExtra(BaseTimerActivity.TYPE_ID_KEY, dialogId);
        context.startActivity(intent);
    }

    /**
     * 开始评测
     */
    private void startEvaluation() {
        // Needs a logged-in UserInfo and a current item; results come back through evalListener.
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        String oldEvalView = "textdialogue_" + userInfo.getUserId() + "_" + currentItem.getDetailId();
        String newEvalView = "";
        if (TextUtils.isEmpty(comeFrom)) {
            newEvalView = "situationaldialogue_" + userInfo.getUserId() + "_" + currentItem.getDetailId();
        }
        // This name, "tradeType_dialog_" plus the detail id plus ".mp3", is what is passed to
        // startRecording; for detail id 42 it is "tradeType_dialog_42.mp3".
        newEvalView = "tradeType_dialog_" + currentItem.getDetailId() + ".mp3";

        // The item's evaluation duration is multiplied as a long into milliseconds, so 15 becomes
        // 15000 ms.
        EvaluationManagerKt.INSTANCE.startRecording(this, currentItem.getEvalContent(), 1000L * currentItem.getEvalDuration(), false, newEvalView, evalListener);
    }

    /**
     * 提交评测结果
     */
    private void submitResult() {
        // Runs only when comeFrom is non-empty. Per-item scores are summed and averaged with
        // Math.round, so scores 85 and 90 give 87.5, which rounds to 88. Each item becomes a JSON
        // entry with its score, and its recording URL and HTML content only when both are present,
        // else empty strings.
        if (!TextUtils.isEmpty(comeFrom)) {
            try {
                JSONArray array = new JSONArray();
                int totalScore = 0, pronScore = 0, integScore = 0, fluencyScore = 0, speedScore = 0;
                for (ResourceBean item : dialogItems) {
                    totalScore += item.getScore();
                    integScore += item.getIntegrity();
                    pronScore += item.getPronunciation();
                    fluencyScore += item.getFluency();
                    JSONObject object = new JSONObject();
                    object.put("score", item.getScore());

                    if (!TextUtils.isEmpty(item.getAliyunUrl()) && !TextUtils.isEmpty(item.getEvalString().getContent())) {
                        object.put("recordFile", item.getAliyunUrl());
                        object.put("htmlContent", item.getEvalString().getContent());
                    } else {
                        object.put("recordFile", "");
                        object.put("htmlContent", "");
                    }
                    array.put(object);
                }
                // The cast to double before dividing keeps the fractional part for Math.round;
                // integer division would truncate 175/2 to 87 instead of 88.
                int fullScore = (int) Math.round((double) totalScore / dialogItems.size());
                int integrity = (int) Math.round((double) integScore / dialogItems.size());
                int pronunciation = (int) Math.round((double) pronScore / dialogItems.size());
                int fluency = (int) Math.round((double) fluencyScore / dialogItems.size());
                int speed = (int) Math.round((double) speedScore / dialogItems.size());
                JSONObject submitJson = new JSONObject();
                submitJson.put("score", fullScore);
                submitJson.put("integrity", integrity);
                submitJson.put("pronunciation", pronunciation);
                submitJson.put("fluency", fluency);
                submitJson.put("itemList", array);
                //提交
                String[] parts = comeFrom.split("&");
                LoadingDialogHelper.getInstance().show(this, "提交数据中...");
                BusinessAPI.okHttpResultRecord(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), dialogId, fullScore, submitJson.toString(), new OKHttpManager.FuncString() {
                    @Override
                    public void onError(Exception e) {
                        LoadingDialogHelper.getInstance().dismiss();
                        ToastUtils.show(activity, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        LoadingDialogHelper.getInstance().dismiss();
                        try {
                            JSONObject task = new JSONObject(response);
                            int code = task.optInt("code", -1);
                            // On success the local records for this dialog are deleted, so
                            // restoreScores finds none next time. The lesson update is broadcast,
                            // the player is shut down, and the report screen receives the same
                            // items and extras before this activity finishes.
                            if (code == 0) {
                                //删除该对话的本地评测记录
                                dialogDb.deleteTextEvals(dialogId);
                                //更新广播
                                Intent intent = new Intent("UPDATE_LESSON");
                                sendBroadcast(intent);
                                //停止播放
                                if (audioPlayer != null && audioPlayer.isConnected()) {
                                    audioPlayer.shutdown();
                                    // Clearing the reference stops onDestroy from shutting the
                                    // proxy down a second time.
                                    audioPlayer = null;
                                }
                                Intent intent2 = new Intent(context, ExerciseReportActivity.class);
                                intent2.putExtra("title", title);
                                intent2.putExtra("textDatas", (Serializable) dialogItems);
                                intent2.putExtra("come", comeFrom);
                                intent2.putExtra("dialogId", dialogId);
                                intent2.putExtra("tempLessonDialogItem", lessonDialog);
                                startActivity(intent2);
                                //关闭
                                finish();
                            } else {
                                ToastUtils.show(activity, task.optString("msg"));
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
    }

    /**
     * Reads the "come" extra and also stores it in comeFrom as a side effect; onCreate assigns the
     * same value again.
     */
    @Override
    public String getStudyLogParams() {
        comeFrom = getIntent().getStringExtra("come");
        return comeFrom;
    }

    @NonNull
    @Override
    public MediaServiceProxy getAudioPlayer() {
        return audioPlayer;
    }

    @Override
    public void onPlaybackReset() {
        //页面没有单独的“我的录音”播放按钮，无需复位
    }

    @Override
    public void showPreviousPage() {
        // Routing through onClick applies the same recording guard and bounds checks as tapping
        // the layout.
        onClick(previousLayout);
    }

    @Override
    public void showNextPage() {
        onClick(nextLayout);
    }

    @Override
    public void onClick(View view) {
        // The record branch ignores a tap that isFastClick flags, stops the fragment's own audio,
        // and starts recording only once the evaluation manager is initialized and RECORD_AUDIO is
        // granted; otherwise it requests the permission or shows a wait message.
        if (view == recordIcon) {
            //录音
            if (!isFastClick()) {
                Fragment fragment = pagerAdapter.getFragment(currentIndex);
                if (fragment instanceof FragmentDialogDetail) {
                    FragmentDialogDetail tradeTextDetail = (FragmentDialogDetail) fragment;
                    tradeTextDetail.stopAudio();
                }
                if (evalManager.initialized) {
                    //检测录音权限，未授权时先申请
                    if (!PermissionUtils.hasPermissions(context, "android.permission.RECORD_AUDIO")) {
                        PermissionUtils.request(this)
                                .requestCode(100)
                                .rationale(rationaleCallback)
                                .permissions("android.permission.RECORD_AUDIO")
                                .start();
                    } else {
                        //初始化成功后才可以进行录音
                        startEvaluation();
                    }
                } else {
                    ToastUtils.show(activity, "测评工具初始化中，请稍后");
                }
            }
        } else if (view == recordFlash) {
            //状态中的录音
            if (!isFastClick()) {
                if (evalManager.initialized) {
                    EvaluationManagerKt.INSTANCE.stopRecording(evalListener);
                } else {
                    ToastUtils.show(activity, "测评工具初始化中，请稍后");
                }
            }
        } else if (view == nextIcon) {
            //下一题
            if (currentIndex < dialogItems.size() - 1) {
                viewPager.setCurrentItem(currentIndex + 1, true);
            }
        } else if (view == submitIcon) {
            //提交
            boolean allDone = isAllAnswered();
            if (allDone) {
                //提交
                submitResult();
            } else {
                //提交答案
                showSubmitDialog();
            }
        } else if (view == previousLayout) {
            //上一题
            if (recordLayout.getVisibility() == View.VISIBLE) {
                ToastUtils.show(activity, "正在录音中");
                return;
            }
            if (currentIndex != 0) {
                viewPager.setCurrentItem(currentIndex - 1, true);
            }
        } else if (view == nextLayout) {
            if (recordLayout.getVisibility() == View.VISIBLE) {
                ToastUtils.show(activity, "正在录音中");
                return;
            }
            if (currentIndex < dialogItems.size() - 1) {
                viewPager.setCurrentItem(currentIndex + 1, true);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: comeFrom, activity, context and dialogDb are set before initPlayer,
        // because the onConnected callback runs initViews and setupAdapter, which use them. The
        // evaluation manager is initialized off the main thread, and evalManager stays null until
        // that thread assigns it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_text_detail);
        // The evaluation manager observes this activity's lifecycle, and onDestroy also calls
        // release on it.
        getLifecycle().addObserver(EvaluationManagerKt.INSTANCE);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        comeFrom = getStudyLogParams();
        activity = this;
        context = this;
        dialogDb = StudyDataManager.getInstance(this);
        initPlayer();
        new Thread(new Runnable() {
            @Override
            public void run() {
                //初始化评测工具
                evalManager = EvaluationManagerKt.INSTANCE;
                evalManager.init();
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        // Shuts the player down only if it is still connected and not already cleared by a
        // successful submit, and unregisters the receiver registered in initPlayer.
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        if (audioPlayer != null && audioPlayer.isConnected()) {
            audioPlayer.shutdown();
            audioPlayer = null;
        }
        if (playStateReceiver != null) {
            unregisterReceiver(playStateReceiver);
        }
        if (EvaluationManagerKt.INSTANCE != null) {
            EvaluationManagerKt.INSTANCE.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed while evaluation is running; otherwise the activity finishes and the
        // key is consumed, so super is reached only for other keys.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //按返回键，录音中，不能退出activity
                if (EvaluationManagerKt.INSTANCE != null) {
                    if (EvaluationManagerKt.INSTANCE.isEvaluating()) {
                        //正在录音
                        return true;
                    }
                }
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, permissionCallback);
    }

    @Override
    public void onResume() {
        // Refreshes the upload configuration on each resume, including the first one after
        // onCreate.
        super.onResume();
        fetchOssInfo();
    }

    /**
     * Inner class so that it can reach pagerAdapter and currentIndex. It acts only on
     * "com.ralviLia.broadcast": state 0 shows the error message, or "播放失败" when none is given, and
     * resets the current fragment's audio; state 6 tells it that playback ended.
     */
    public class PlayStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.ralviLia.broadcast")) {
                //1.获取意图携带的值
                int state = intent.getIntExtra("PLAY_STATE_NAME", -1);
                // The fragment is looked up before the switch, so each case acts on the page that
                // is current when the broadcast arrives.
                Fragment fragment = pagerAdapter.getFragment(currentIndex);
                switch (state) {
                    case 0:
                        String errMsg = intent.getStringExtra("PLAY_ERROR_MSG");
                        if (TextUtils.isEmpty(errMsg)) errMsg = "播放失败";
                        ToastUtils.show(activity, errMsg);
                        if (fragment != null) {
                            if (fragment instanceof FragmentDialogDetail) {
                                FragmentDialogDetail dialogDetail = (FragmentDialogDetail) fragment;
                                dialogDetail.onAudioReset();
                            }
                        }
                        break;
                    case 6:
                        if (fragment != null) {
                            if (fragment instanceof FragmentDialogDetail) {
                                FragmentDialogDetail dialogDetail = (FragmentDialogDetail) fragment;
                                dialogDetail.onPlayEnded();
                            }
                        }
                        break;
                }
            }
        }
    }

    //防止快速点击
    public synchronized boolean isFastClick() {
        //每点击一下按钮，记录一下系统的时间
        clickTimes.add(SystemClock.uptimeMillis());
        //当数组上的数据有两个时开始记时
        if (clickTimes.size() == 2) {
            //相差时间得到的时间
            long difTime = clickTimes.get(clickTimes.size() - 1) - clickTimes.get(0);
            //如果点击时间差为500毫秒
            if (difTime < 500) {
                //一旦监听出是在500毫秒内有连续两次操作，清空数组
                clickTimes.clear();
                return true;
            } else {
                //不是重复点击，删除第一次点击
                clickTimes.remove(0);
            }
        }
        // Trace: taps at 1000 ms and 1300 ms differ by 300, so the second returns true and the
        // list is cleared; taps at 1000 ms and 1700 ms return false and keep only 1700 for the
        // next comparison. The first tap of any pair returns false.
        return false;
    }

    /**
     * These static accessors and forwarders read or write the named private field directly, or
     * call the matching private method, for the anonymous callbacks above.
     */
    public static EvaluationManagerKt getEvalManager(DialogDetailActivity dialogDetailActivity) {
        return dialogDetailActivity.evalManager;
    }

    /**
     * Returns the value just assigned, so a caller can assign and use it in one expression.
     */
    public static EvaluationManagerKt setEvalManager(DialogDetailActivity dialogDetailActivity, EvaluationManagerKt evalManager) {
        dialogDetailActivity.evalManager = evalManager;
        return dialogDetailActivity.evalManager;
    }

    public static Context getContext(DialogDetailActivity dialogDetailActivity) {
        return dialogDetailActivity.context;
    }

    /**
     * Same effect as a page change, but without stopping or starting fragment audio the way
     * onPageSelected does.
     */
    public static void forwardShowItem(DialogDetailActivity dialogDetailActivity, int position) {
        dialogDetailActivity.showItem(position);
    }

    public static void forwardEvalResult(DialogDetailActivity dialogDetailActivity, TAIOralEvaluationRet result) {
        dialogDetailActivity.onEvalResult(result);
    }

    public static void forwardShowEvaluating(DialogDetailActivity dialogDetailActivity) {
        dialogDetailActivity.showEvaluating();
    }

    public static void forwardShowRecording(DialogDetailActivity dialogDetailActivity) {
        dialogDetailActivity.showRecording();
    }

    public static void forwardParseScore(DialogDetailActivity dialogDetailActivity, int taiScore) {
        dialogDetailActivity.parseEvalScore(taiScore);
    }

    public static Handler getHandler(DialogDetailActivity dialogDetailActivity) {
        return dialogDetailActivity.handler;
    }

    public static ResourceBean getCurrentItem(DialogDetailActivity dialogDetailActivity) {
        return dialogDetailActivity.currentItem;
    }

    public static String setEvalJson(DialogDetailActivity dialogDetailActivity, String evalJson) {
        dialogDetailActivity.evalJson = evalJson;
        return dialogDetailActivity.evalJson;
    }

    public static String getUserAnswerPath(DialogDetailActivity dialogDetailActivity) {
        return dialogDetailActivity.userAnswerPath;
    }

    public static void forwardSaveRecord(DialogDetailActivity dialogDetailActivity) {
        dialogDetailActivity.saveEvalRecord();
    }

    public static List getDialogItems(DialogDetailActivity dialogDetailActivity) {
        return dialogDetailActivity.dialogItems;
    }

    public static TextView getRecordText(DialogDetailActivity dialogDetailActivity) {
        return dialogDetailActivity.recordText;
    }

    public static ImageView getNextIcon(DialogDetailActivity dialogDetailActivity) {
        return dialogDetailActivity.nextIcon;
    }

    public static TextView getNextText(DialogDetailActivity dialogDetailActivity) {
        return dialogDetailActivity.nextText;
    }

    public static String readComeFrom(DialogDetailActivity dialogDetailActivity) {
        return dialogDetailActivity.comeFrom;
    }

    public static ImageView getSubmitIcon(DialogDetailActivity dialogDetailActivity) {
        return dialogDetailActivity.submitIcon;
    }

    public static TextView getSubmitText(DialogDetailActivity dialogDetailActivity) {
        return dialogDetailActivity.submitText;
    }

    /**
     * Used by the submit card's button, so it submits without the isAllAnswered check.
     */
    public static void forwardSubmit(DialogDetailActivity dialogDetailActivity) {
        dialogDetailActivity.submitResult();
    }

    public static ViewPagerSlide getViewPager(DialogDetailActivity dialogDetailActivity) {
        return dialogDetailActivity.viewPager;
    }

    public static int getDialogId(DialogDetailActivity dialogDetailActivity) {
        return dialogDetailActivity.dialogId;
    }

    public static StudyDataManager getDialogDb(DialogDetailActivity dialogDetailActivity) {
        return dialogDetailActivity.dialogDb;
    }

    public static DialogDetailActivity getActivity(DialogDetailActivity dialogDetailActivity) {
        return dialogDetailActivity.activity;
    }

    public static String readTitle(DialogDetailActivity dialogDetailActivity) {
        return dialogDetailActivity.title;
    }

    public static LessonDialogItem getLessonDialog(DialogDetailActivity dialogDetailActivity) {
        return dialogDetailActivity.lessonDialog;
    }

    public static int getCurrentIndex(DialogDetailActivity dialogDetailActivity) {
        return dialogDetailActivity.currentIndex;
    }

    public static FragmentViewPagerAdapter getPagerAdapter(DialogDetailActivity dialogDetailActivity) {
        return dialogDetailActivity.pagerAdapter;
    }

    /**
     * onConnected calls this before forwardInitAdapter, because setupAdapter reads the list and
     * pager that initViews sets.
     */
    public static void forwardInitViews(DialogDetailActivity dialogDetailActivity) {
        dialogDetailActivity.initViews();
    }

    public static void forwardInitAdapter(DialogDetailActivity dialogDetailActivity) {
        dialogDetailActivity.setupAdapter();
    }

    public static MediaServiceProxy readAudioPlayer(DialogDetailActivity dialogDetailActivity) {
        return dialogDetailActivity.audioPlayer;
    }

    /**
     * Returns the value just stored. Setting null here makes onDestroy and playUserAnswer skip the
     * player.
     */
    public static MediaServiceProxy setAudioPlayer(DialogDetailActivity dialogDetailActivity, MediaServiceProxy audioPlayer) {
        dialogDetailActivity.audioPlayer = audioPlayer;
        return dialogDetailActivity.audioPlayer;
    }
}
