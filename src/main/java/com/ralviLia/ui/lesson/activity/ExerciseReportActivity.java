/*
 * Shows a report for a finished set of recorded speaking items passed in the launching intent. It
 * averages each item's score, integrity, pronunciation, fluency and rhythm into the header, picks
 * an encouragement phrase from the average score, and lists the items through an adapter that can
 * replay each recorded answer. Playback goes through a bound media service proxy whose playlist
 * holds only the answer files that exist on disk. A broadcast receiver passes play-state changes
 * back to the adapter. The two buttons either reset the items and reopen the exercise, or move to
 * a next study step chosen from the "come" extra.
 */
package com.ralviLia.ui.lesson.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.ralviLia.R;
import com.ralviLia.adapter.ExerciseReportAdapter;
import com.ralviLia.aidl.AudioPlayItem;
import com.ralviLia.base.BaseTimerActivity;
import com.ralviLia.model.study.LessonDialogItem;
import com.ralviLia.model.study.ResourceBean;
import com.ralviLia.widget.CusFntEditText;
import com.ralviLia.widget.MyListView;

import listener.ConnectionListener;
import app.player.MediaServiceProxy;

import app.util.ToastUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import media.MediaService;

public class ExerciseReportActivity extends BaseTimerActivity implements View.OnClickListener {

    /**
     * Self reference handed to the adapter and used as the toast context in the receiver; it is
     * set in onCreate before initPlayer and initViews run.
     */
    private ExerciseReportActivity activity;
    private Context context;

    private LinearLayout titleLeftLayout;
    private TextView scoreText;
    private CusFntEditText statusText;
    private TextView pronunciationText;
    private TextView fluencyText;
    private TextView rhythmText;
    private TextView integrityText;
    private MyListView listView;
    private TextView reExerciseButton;
    private TextView nextButton;

    private ExerciseReportAdapter adapter;
    /**
     * Starts empty and is replaced by the intent's list in initViews; onConnected reads whichever
     * list is current when the service connects.
     */
    private List<ResourceBean> resourceList = new ArrayList<>();//选择题测试对象
    private List<AudioPlayItem> audioItems = new ArrayList<>();
    /**
     * Row last requested through playAnswerAt, -1 until then; the receiver pushes it to the
     * adapter on play states 2 and 4.
     */
    private int selectedPosition = -1;

    private PlayStateReceiver playStateReceiver;

    private int dialogId;//对话或课文id
    private String title;

    /**
     * Stays -1 when the intent carries no "lessonId"; this decides both the next button's label
     * and which screen the redo button opens.
     */
    private int lessonId3 = -1;
    private String comeFrom;
    private LessonDialogItem dialogItem;

    /**
     * Reads the "come" extra on each call and caches it in comeFrom; callers split it on "&" into
     * two integers, so "12&3" gives lesson 12 and step 3.
     */
    @Override
    public String getStudyLogParams() {
        comeFrom = getIntent().getStringExtra("come");
        return comeFrom;
    }

    private MediaServiceProxy audioPlayer;

    private void initPlayer() {
        audioPlayer = new MediaServiceProxy();
        audioPlayer.setListener(new ConnectionListener() {
            @Override
            public void onConnected(MediaService service) {
                if (resourceList.size() > 0) {
                    audioItems.clear();
                    for (ResourceBean subRes : resourceList) {
                        AudioPlayItem audioPlayItem = new AudioPlayItem();
                        // Items with no answer path, or whose file is missing, are skipped, so
                        // playlist positions need not match list positions; playAnswerAt therefore
                        // plays by file name rather than by index.
                        if (!TextUtils.isEmpty(subRes.getUserAnswer()) && new File(subRes.getUserAnswer()).exists()) {
                            audioPlayItem.setAudioPath(subRes.getUserAnswer());
                            // The name is the text after the last '/', so "/rec/a1.mp3" gives
                            // "a1.mp3"; a path with no '/' gives lastIndexOf -1, plus one is 0, so
                            // the whole string is used.
                            audioPlayItem.setAudioName(subRes.getUserAnswer().substring(subRes.getUserAnswer().lastIndexOf("/") + 1));
                            audioItems.add(audioPlayItem);
                        }
                    }
                    if (audioPlayer != null) {
                        audioPlayer.setPlaylist(audioItems);
                    }
                }
                // Runs on every connection, even when the list is empty and no playlist was set.
                audioPlayer.setPlayMode(5);
            }

            @Override
            public void onDisconnected(MediaService service) {

            }
        });
        audioPlayer.bind();

        playStateReceiver = new PlayStateReceiver();
        // Two actions are registered, but onReceive acts only on the first.
        IntentFilter intentFilter = new IntentFilter(
                "com.ralviLia.broadcast");
        intentFilter.addAction("com.ralviLia.querycomplete.broadcast");
        registerReceiver(playStateReceiver, intentFilter);
    }

    private void initViews() {

        titleLeftLayout = (LinearLayout) findViewById(R.id.title_left_layout);
        scoreText = (TextView) findViewById(R.id.score_tv);
        statusText = (CusFntEditText) findViewById(R.id.status_tv);
        pronunciationText = (TextView) findViewById(R.id.pronunciation_tv);
        fluencyText = (TextView) findViewById(R.id.fluency_tv);
        rhythmText = (TextView) findViewById(R.id.rhythm_tv);
        integrityText = (TextView) findViewById(R.id.integrity_tv);
        listView = (MyListView) findViewById(R.id.list_view);
        reExerciseButton = (TextView) findViewById(R.id.re_exercise_btn);
        nextButton = (TextView) findViewById(R.id.next_btn);

        titleLeftLayout.setOnClickListener(this);
        reExerciseButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // The caller must supply "textDatas"; the summing loop below iterates the list without a
        // null check.
        resourceList = (List<ResourceBean>) getIntent().getSerializableExtra("textDatas");
        dialogId = getIntent().getIntExtra("dialogId", -1);
        title = getIntent().getStringExtra("title");
        lessonId3 = getIntent().getIntExtra("lessonId", -1);
        dialogItem = (LessonDialogItem) getIntent().getSerializableExtra("tempLessonDialogItem");

        int score = 0;
        int integrity = 0;
        int pronunciation = 0;
        int fluency = 0;
        int rhythm = 0;
        for (ResourceBean item : resourceList) {
            score += item.getScore();
            integrity += item.getIntegrity();
            pronunciation += item.getPronunciation();
            fluency += item.getFluency();
            rhythm += item.getRhythm();
        }
        int averageScore = 0;
        int aveIntegrity = 0;
        int avePronunciation = 0;
        int aveFluency = 0;
        int aveRhythm = 0;
        // Guards against division by zero: an empty list leaves every average at 0, which then
        // shows "You can do it".
        if (resourceList.size() != 0) {
            // Sums are divided as doubles and rounded, so scores 85, 90 and 78 sum to 253, and 253
            // / 3 = 84.33 rounds to 84.
            averageScore = (int) Math.round((double) score / resourceList.size());
            aveIntegrity = (int) Math.round((double) integrity / resourceList.size());
            avePronunciation = (int) Math.round((double) pronunciation / resourceList.size());
            aveFluency = (int) Math.round((double) fluency / resourceList.size());
            aveRhythm = (int) Math.round((double) rhythm / resourceList.size());
        }
        scoreText.setText(averageScore + "");
        integrityText.setText(aveIntegrity + "");
        pronunciationText.setText(avePronunciation + "");
        fluencyText.setText(aveFluency + "");
        rhythmText.setText(aveRhythm + "");

        //设置Times New Roman 字体
        AssetManager mgr = getAssets();//得到AssetManager
        Typeface tf = Typeface.createFromAsset(mgr, "TimesNewRoman.ttf");//根据路径得到Typeface

        statusText.setTypeface(tf);
        // Bands are below 60, 60 to 69, 70 to 79, 80 to 94, and 95 or more; an average of 84 shows
        // "Excellent ".
        if (averageScore < 60) {
            statusText.setText("You can do it");
        } else if (averageScore >= 60 && averageScore < 70) {
            statusText.setText("Good");
        } else if (averageScore >= 70 && averageScore < 80) {
            statusText.setText("Very good");
        } else if (averageScore >= 80 && averageScore < 95) {
            statusText.setText("Excellent ");
        } else {
            statusText.setText("Perfect");
        }
        // Without a lesson id the label names either the sentence-pattern step or the dialog's
        // title; with one, comeFrom must be non-null and contain "&", and the button is made
        // visible only when its second number is 6 or more.
        if (lessonId3 == -1) {
            if (dialogItem == null) {
                nextButton.setText("进入句型学习");
            } else {
                nextButton.setText("进入" + dialogItem.getTitle());
            }

        } else {
            String[] split = comeFrom.split("&");
            int lessonId2 = Integer.parseInt(split[0]);
            int i = Integer.parseInt(split[1]);
            if (i >= 6) {
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setText("进入自我评价");
            }
        }


        //选项适配器
        adapter = new ExerciseReportAdapter(context, resourceList, audioPlayer, activity);
        // The adapter receives the shared player proxy and this activity, so it reaches the same
        // playlist that is built below.
        listView.setAdapter(adapter);

        if (resourceList.size() > 0) {
            audioItems.clear();
            for (ResourceBean subRes : resourceList) {
                AudioPlayItem audioPlayItem = new AudioPlayItem();
                if (!TextUtils.isEmpty(subRes.getUserAnswer()) && new File(subRes.getUserAnswer()).exists()) {
                    audioPlayItem.setAudioPath(subRes.getUserAnswer());
                    audioPlayItem.setAudioName(subRes.getUserAnswer().substring(subRes.getUserAnswer().lastIndexOf("/") + 1));
                    audioItems.add(audioPlayItem);
                }
            }
            Log.d("mAudios ", audioItems.size() + " ");
            if (audioPlayer != null) {
                audioPlayer.setPlaylist(audioItems);
            }
        }
    }

    /**
     * When the player reports state 2 and its current item's path equals this row's answer,
     * playback stops. State 2 with no current item also stops it. In every other case the row's
     * file is played by its name. The row's answer path must be non-null because the name is cut
     * from it. The position is recorded in every case.
     */
    public void playAnswerAt(int position) {
        String userAnswer = resourceList.get(position).getUserAnswer();
        if (audioPlayer.getPlayState() == 2) {
            AudioPlayItem playing = audioPlayer.getCurrentItem();
            if (playing != null) {
                if (playing.getAudioPath().equals(resourceList.get(position).getUserAnswer())) {
                    audioPlayer.stopPlayback();
                } else {
                    audioPlayer.playByName(userAnswer.substring(userAnswer.lastIndexOf("/") + 1));
                }
            } else {
                audioPlayer.stopPlayback();
            }
        } else {
            audioPlayer.playByName(userAnswer.substring(userAnswer.lastIndexOf("/") + 1));
        }
        selectedPosition = position;
    }

    @Override
    public void onClick(View v) {
        if (v == titleLeftLayout) {
            finish();
        } else if (v == reExerciseButton) {
            //清除所有选择题答案
            for (ResourceBean item : resourceList) {
                // Answer, score, rich text and URL are blanked on the same objects that are passed
                // on in the intent below, so the reopened exercise starts empty.
                item.setUserAnswer("");
                item.setScore(0);
                item.setRichText("");
                item.setAliyunUrl("");
            }
            // The proxy is released and nulled before leaving, so onDestroy later skips the
            // unbind.
            if (audioPlayer != null && audioPlayer.isConnected()) {
                audioPlayer.unbind();
                audioPlayer = null;
            }

            if (lessonId3 == -1) {
                int lessonId2 = 0;
                int i = 0;
                // With an empty comeFrom, lessonId2 stays 0 and 0 is sent as "lessonId".
                if (!TextUtils.isEmpty(comeFrom)) {
                    String[] split = comeFrom.split("&");
                    lessonId2 = Integer.parseInt(split[0]);
                    i = Integer.parseInt(split[1]);
                }
                Intent intent = new Intent(context, ResourceReadActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("textDatas", (Serializable) resourceList);
                intent.putExtra("come", comeFrom);
                intent.putExtra("dialogId", dialogId);
                // The dialog id is sent under two keys: "dialogId" and the base activity's type-id
                // key.
                intent.putExtra(BaseTimerActivity.TYPE_ID_KEY, dialogId);
                intent.putExtra("addStudyModeType", 4);
                intent.putExtra("addStudyModeTypeDetails", 12);
                intent.putExtra("lessonId", lessonId2);
                startActivity(intent);
                finish();
            } else {
                // With a lesson id, the exercise screen is reopened for that same lesson and level
                // name.
                Intent intent = new Intent(context, LessonExerciseActivity.class);
                intent.putExtra("come", comeFrom);
                intent.putExtra("levelName", title);
                intent.putExtra("lessonId", lessonId3);
                startActivity(intent);
                finish();
            }

        } else if (v == nextButton) {

            // Playback is stopped before unbinding so audio does not outlive this screen.
            if (audioPlayer != null && audioPlayer.isConnected()) {
                audioPlayer.stopPlayback();
                audioPlayer.unbind();
                audioPlayer = null;
            }
            // When comeFrom is empty, this button only releases the player and stays on the
            // report.
            if (!TextUtils.isEmpty(comeFrom)) {

                String[] split = comeFrom.split("&");
                int lessonId2 = Integer.parseInt(split[0]);
                int i = Integer.parseInt(split[1]);
                // Steps below 6 go to sentence-pattern study (type 1) when there is no dialog
                // item, or to the first dialog of that item; step 6 and above go to
                // self-evaluation.
                if (i < 6) {
                    if (dialogItem == null) {//跳转句型
                        Intent intent = new Intent(context, LessonWordActivity.class);
                        intent.putExtra("lessonId", lessonId2);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                        finish();
                    } else {//跳转对应对话
                        Intent intent = new Intent(context, ResourceReadActivity.class);
                        if (dialogItem.getDialogList().size() > 0) {
                            intent.putExtra("title", dialogItem.getDialogList().get(0).getDialogTitle());
                            intent.putExtra("textDatas", (Serializable) dialogItem.getDialogList().get(0).getDetailList());
                        } else {
                            // An empty dialog list shows a toast and keeps this screen open
                            // instead of navigating.
                            ToastUtils.show(context, "素材为空");
                            return;
                        }
                        intent.putExtra("come", comeFrom);
                        intent.putExtra("dialogId", dialogItem.getDialogId());
                        intent.putExtra(BaseTimerActivity.TYPE_ID_KEY, dialogItem.getDialogId());
                        intent.putExtra("addStudyModeType", 4);
                        intent.putExtra("addStudyModeTypeDetails", 12);
                        startActivity(intent);
                        finish();
                    }
                } else {//自评
                    Intent intent = new Intent(context, SelfEvaluationActivity.class);
                    intent.putExtra("lessonId", lessonId2);
                    startActivity(intent);
                    finish();
                }
            }

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_report);
        // comeFrom must be set before initViews, which splits it when a lesson id is present.
        comeFrom = getStudyLogParams();
        // 白色的状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // Both references are needed before initPlayer and initViews, which pass them to the
        // adapter and to intents.
        activity = this;
        context = this;
        // initPlayer runs first so audioPlayer exists when the adapter is built and the playlist
        // is set in initViews.
        initPlayer();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // The proxy is unbound only if it is still present and connected; the button handlers may
        // already have nulled it.
        if (audioPlayer != null && audioPlayer.isConnected()) {
            audioPlayer.unbind();
            audioPlayer = null;
        }
        // Pairs with the registerReceiver call in initPlayer.
        if (playStateReceiver != null) {
            unregisterReceiver(playStateReceiver);
        }
    }

    public class PlayStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.ralviLia.broadcast")) {
                // A missing state extra gives -1, which falls to the default branch and does
                // nothing.
                int playorStop = intent.getIntExtra("PLAY_STATE_NAME", -1);
                switch (playorStop) {
                    case 0:
                        // When the broadcast carries no message, a default failure text is shown
                        // instead.
                        String errorMsg = intent.getStringExtra("PLAY_ERROR_MSG");
                        if (TextUtils.isEmpty(errorMsg)) {
                            errorMsg = "播放失败";
                        }
                        ToastUtils.show(activity, errorMsg);
                        if (adapter != null) {
                            adapter.playFialed();
                        }
                        break;
                    case 2:
                    case 4:
                        // States 2 and 4 mark the row last requested through playAnswerAt as
                        // selected in the adapter.
                        adapter.setmSelectPos(selectedPosition);
                        break;
                    case 6:
                        if (adapter != null) {
                            // State 6 tells the adapter that playback finished.
                            adapter.playFinished();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
