/*
 * Shows the report after a speaking practice, using the DialogDetailItem list passed in the
 * intent. It averages the item scores into the summary fields, chooses a status phrase, and lists
 * each item through ExerciseReportAdapter. The adapter can play back the user's own recordings
 * through a shared AudioPlayer. The player's playlist is rebuilt from the recordings that still
 * exist on disk. PlayStateReceiver relays player broadcasts back into the adapter, using the row
 * that selectAudio last recorded. The two buttons leave for a retry or the next step: lessonId,
 * the "come" string and lessonDialogItem decide which activity opens and which extras it gets.
 */
package com.ralviLia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.audio.AudioPlayer;
import app.core.event.PlayEvent;
import app.core.listener.AudioPlayListener;
import app.core.util.ToastUtil;

import com.gyf.barlibrary.ImmersionBar;
import com.ralviLia.R;
import com.ralviLia.adapter.ExerciseReportAdapter;
import com.ralviLia.aidl.AudioPlayItem;
import com.ralviLia.model.DialogDetailItem;
import com.ralviLia.model.LessonDialogItem;
import com.ralviLia.widget.CusFntEditText;
import com.ralviLia.widget.MyListView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 练习报告界面
 */
public class ExerciseReportActivity extends BaseActivity implements View.OnClickListener   {
    public ExerciseReportActivity activity;
    public Context context;
    public LinearLayout titleLeftLayout;
    public TextView scoreTv,
            pronunciationTv, fluencyTv, rhythmTv, integrityTv, reExerciseBtn, nextBtn;
    public CusFntEditText statusTv;//状态
    public MyListView listView;
    public List<DialogDetailItem> dialogDetails = new ArrayList<>();
    public ExerciseReportAdapter adapter;
    public String title;//标题
    /**
     * Also picks the flow: -1 means the sentence-dialog flow, so retry reopens
     * DialogDetailActivity, while any other value retries through LessonExerciseActivity and leads
     * on to self evaluation.
     */
    public int lessonId;//课程id，未传入时为-1
    public PlayStateReceiver receiver;
    public AudioPlayer audioPlayer;
    public List<AudioPlayItem> audioItems = new ArrayList<>();
    /**
     * Row of the last selectAudio call; -1 until a row is tapped. The receiver hands it to the
     * adapter on play states 2 and 4.
     */
    public int selectedPos = -1;
    public LessonDialogItem lessonDialogItem;
    /**
     * Filled only when getLessonInfo runs; if it is still null or empty, the next button does
     * nothing.
     */
    public String come;
    public int dialogId;

    @Override
    public void onClick(View v) {
        if (v == titleLeftLayout) {
            finish();
        } else if (v == reExerciseBtn) {
            //重新练习
            for (DialogDetailItem item : dialogDetails) {
                item.setUserAnswer("");
                item.setScore(0);
                item.setRichText("");
                item.setAliyunUrl("");
            }
            // The player is disconnected before leaving so the next screen does not share a live
            // connection; onDestroy then sees null and skips its own disconnect.
            if (audioPlayer != null && audioPlayer.isConnected()) {
                audioPlayer.disconnect();
                audioPlayer = null;
            }
            if (lessonId == -1) {//句子播放
                Intent intent = new Intent(context, DialogDetailActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("textDatas", (Serializable) dialogDetails);
                intent.putExtra("come", come);
                intent.putExtra("dialogId", dialogId);
                startActivity(intent);
                finish();
            } else {//练习
                Intent intent = new Intent(context, LessonExerciseActivity.class);
                intent.putExtra("come", come);
                intent.putExtra("levelName", title);
                intent.putExtra("lessonId", lessonId);
                startActivity(intent);
                finish();
            }
        } else if (v == nextBtn) {
            if (audioPlayer != null && audioPlayer.isConnected()) {
                audioPlayer.disconnect();
                audioPlayer = null;
            }
            if (!TextUtils.isEmpty(come)) {
                // come 的格式为 "课程id&位置"
                String[] tempString = come.split("&");
                // This local lessonId shadows the field, so the next step uses the id parsed from
                // come, not the intent's lessonId. For example "12&3" gives lesson 12 and position
                // 3, which takes the position < 6 branch; "12&6" opens SelfEvaluationActivity for
                // lesson 12.
                int lessonId = Integer.parseInt(tempString[0]);
                int position = Integer.parseInt(tempString[1]);
                if (position < 6) {
                    // Without a lesson dialog the next step is LessonWordActivity with type 1;
                    // otherwise the first dialog's details open as the next dialog. An empty
                    // dialog list only shows a toast and stays on this screen.
                    if (lessonDialogItem == null) {
                        Intent intent = new Intent(context, LessonWordActivity.class);
                        intent.putExtra("lessonId", lessonId);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                        finish();
                    } else {
                        if (lessonDialogItem.getDialogList().isEmpty()) {
                            ToastUtil.show(activity, "素材为空");
                            return;
                        }
                        Intent intent = new Intent(context, DialogDetailActivity.class);
                        intent.putExtra("title", "课文对话");
                        intent.putExtra("textDatas", (Serializable) lessonDialogItem.getDialogList().get(0).getDetailList());
                        intent.putExtra("come", come);
                        intent.putExtra("dialogId", lessonDialogItem.getDialogId() );
                        startActivity(intent);
                        finish();
                    }

                } else {
                    Intent intent = new Intent(context, SelfEvaluationActivity.class);
                    intent.putExtra("lessonId", lessonId);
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
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        activity = this;
        context = this;
        registerTimingReceiver();//注册
        restartTimers();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        if (audioPlayer != null && audioPlayer.isConnected()) {
            audioPlayer.disconnect();
            audioPlayer = null;
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
    private void registerTimingReceiver() {
        // The player is created and connected before restartTimers has loaded dialogDetails, so
        // the playlist is also built after loading; whichever of the two runs later sets the final
        // list.
        audioPlayer = new AudioPlayer();
        audioPlayer.setListener(new AudioPlayListener() {
            @Override
            public void onConnected(PlayEvent event) {
                //将录音文件加入播放列表
                if (dialogDetails.size() > 0) {
                    audioItems.clear();
                    for (DialogDetailItem item : dialogDetails) {
                        AudioPlayItem item1 = new AudioPlayItem();
                        // Only answers whose recording file still exists are queued, so playlist
                        // order can skip rows and need not match list positions; selectAudio
                        // therefore plays by file name, not by index.
                        if (!TextUtils.isEmpty(item.getUserAnswer()) && new File(item.getUserAnswer()).exists()) {
                            item1.setPath(item.getUserAnswer());//资源
                            String fileName = item.getUserAnswer().substring(item.getUserAnswer().lastIndexOf("/") + 1);
                            item1.setName(fileName);//资源名称
                            audioItems.add(item1);
                        }
                    }
                    if(audioPlayer!=null){
                        audioPlayer.setPlayList(audioItems);//设置播放列表
                    }

                }
                // Runs even when no playlist was set, because it sits outside the size check.
                audioPlayer.setPlayMode(5);
            }

            @Override
            public void onDisconnected(PlayEvent event) {

            }
        });
        audioPlayer.connect();
        receiver = new PlayStateReceiver();
        // Both actions reach the receiver, but onReceive acts only on "com.ralviLia.broadcast";
        // the query-complete action is received and ignored.
        IntentFilter filter = new IntentFilter("com.ralviLia.broadcast");
        // 添加其他的action
        filter.addAction("com.ralviLia.querycomplete.broadcast");
        registerReceiver(receiver, filter);
    }
    /**
     * Despite its name, this binds the views, reads the intent extras, fills the score summary,
     * labels the next button, and sets up the adapter and the first playlist.
     */
    private void restartTimers() {
        titleLeftLayout = (LinearLayout) findViewById(R.id.title_left_layout);
        scoreTv = (TextView) findViewById(R.id.score_tv);
        statusTv = (CusFntEditText) findViewById(R.id.status_tv);
        pronunciationTv = (TextView) findViewById(R.id.pronunciation_tv);
        fluencyTv = (TextView) findViewById(R.id.fluency_tv);
        rhythmTv = (TextView) findViewById(R.id.rhythm_tv);
        integrityTv = (TextView) findViewById(R.id.integrity_tv);
        listView = (MyListView) findViewById(R.id.list_view);
        reExerciseBtn = (TextView) findViewById(R.id.re_exercise_btn);
        nextBtn = (TextView) findViewById(R.id.next_btn);
        titleLeftLayout.setOnClickListener(this);
        reExerciseBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        // Replaces the empty list from the field initializer with the intent's list. Every later
        // loop, the adapter and the buttons work on this list.
        dialogDetails = (List<DialogDetailItem>) getIntent().getSerializableExtra("textDatas");
        dialogId = getIntent().getIntExtra("dialogId", -1);
        title = getIntent().getStringExtra("title");
        lessonId = getIntent().getIntExtra("lessonId", -1);
        lessonDialogItem = (LessonDialogItem) getIntent().getSerializableExtra("tempLessonDialogItem");
        //计算平均分
        int score = 0, integrity = 0, pronunciation = 0, fluency = 0, rhythm = 0;
        for (DialogDetailItem item : dialogDetails) {
            score += item.getScore();
            integrity += item.getIntegrity();
            pronunciation += item.getPronunciation();
            fluency += item.getFluency();
            rhythm += item.getRhythm();
        }
        // Each average is the rounded mean over all items, zero scores included. For example,
        // scores 80, 65 and 90 sum to 235, and 235 / 3.0 = 78.33 rounds to 78, which shows "Very
        // good". With an empty list the division gives NaN and Math.round turns it into 0.
        int allScore = (int) Math.round(score / (dialogDetails.size() * 1.0));
        int grammarScore = (int) Math.round(integrity / (dialogDetails.size() * 1.0));
        int pronunciationScore = (int) Math.round(pronunciation / (dialogDetails.size() * 1.0));
        int fluencyScore = (int) Math.round(fluency / (dialogDetails.size() * 1.0));
        int rhythmScore = (int) Math.round(rhythm / (dialogDetails.size() * 1.0));
        scoreTv.setText(allScore + "");
        integrityTv.setText(grammarScore + "");
        pronunciationTv.setText(pronunciationScore + "");
        fluencyTv.setText(fluencyScore + "");
        rhythmTv.setText(rhythmScore + "");
        // The bands are below 60, 60–69, 70–79 and 80–94, and 95 or above shows "Perfect".
        if (allScore < 60) {//鼓励
            statusTv.setText("You can do it");
        } else if (allScore >= 60 && allScore < 70) {//良好
            statusTv.setText("Good");
        } else if (allScore >= 70 && allScore < 80) {//非常好
            statusTv.setText("Very good");
        } else if (allScore >= 80 && allScore < 95) {
            statusTv.setText("Excellent ");
        } else {
            statusTv.setText("Perfect");
        }
        // These labels match the branches in onClick: "进入自我评价" for the lesson flow, "进入Part3" when
        // a lesson dialog was passed, and "进入句子讲解" otherwise.
        if (lessonId == -1) {
            if (lessonDialogItem == null) {
                nextBtn.setText("进入句子讲解");
            } else {
                nextBtn.setText("进入Part3");
            }
        } else {
            nextBtn.setText("进入自我评价");
        }
        //显示报告列表
        adapter = new ExerciseReportAdapter(context, dialogDetails, audioPlayer, activity);
        listView.setAdapter(adapter);
        if (dialogDetails.size() > 0) {
            audioItems.clear();
            for (DialogDetailItem item : dialogDetails) {
                AudioPlayItem item1 = new AudioPlayItem();
                if (!TextUtils.isEmpty(item.getUserAnswer()) && new File(item.getUserAnswer()).exists()) {
                    item1.setPath(item.getUserAnswer());//资源
                    // The name is the text after the last "/", for example "/rec/a1.wav" becomes
                    // "a1.wav". It is the same name that selectAudio passes to play.
                    String fileName = item.getUserAnswer().substring(item.getUserAnswer().lastIndexOf("/") + 1);
                    item1.setName(fileName);//资源名称
                    audioItems.add(item1);
                }
            }
            if (audioPlayer != null) {
                audioPlayer.setPlayList(audioItems);//设置播放列表
            }
        }
    }

    @Override
    public String getLessonInfo() {
        // Reads come from the intent when this override is called. onClick depends on this having
        // happened, because nothing else assigns come.
        come = getIntent().getStringExtra("come");
        return come;
    }

    public class PlayStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.ralviLia.broadcast")) {
                int playState = intent.getIntExtra("PLAY_STATE_NAME", -1);
                switch (playState) {
                    // When the broadcast carries no message, the toast falls back to a default
                    // text, and the adapter is told so it can reset its playing row.
                    case 0://播放出错
                        final String errMsg = intent.getStringExtra
                                ("PLAY_ERROR_MSG");
                        String errText = errMsg;
                        if (TextUtils.isEmpty(errMsg)) {
                            errText = "播放失败";
                        }
                        ToastUtil.show(activity
                                , errText);
                        if (adapter != null) {
                            adapter.playFialed();
                        }
                        break;
                    case 2:
                    case 4:
                        // Unlike the other cases this has no null check on the adapter, so it
                        // relies on restartTimers having created the adapter before any state 2 or
                        // 4 broadcast arrives.
                        adapter.setmSelectPos(selectedPos);
                        break;
                    case 6://播放完成
                        if (adapter != null) {
                            adapter.playFinished();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
    /**
     * If the player reports state 2 and its current item is this row's recording, the tap pauses
     * it. A different recording is played by its file name. State 2 with no current item also
     * pauses, and any other state starts this row's recording.
     */
    public void selectAudio(int pos) {
        String fileName = dialogDetails.get(pos).getUserAnswer();
        if (audioPlayer.getPlayState() == 2) {
            AudioPlayItem item = audioPlayer.getCurrentItem();
            if (item != null) {
                if (item.getPath().equals(dialogDetails.get(pos).getUserAnswer())) {//暂停
                    audioPlayer.pause();
                } else {
                    String name = fileName.substring(fileName.lastIndexOf("/") + 1);
                    audioPlayer.play(name);
                }

            } else {
                audioPlayer.pause();
            }

        } else {
            String name = fileName.substring(fileName.lastIndexOf("/") + 1);
            audioPlayer.play(name);
        }
        // Set after the play or pause call, so the next state broadcast highlights the row tapped
        // last.
        selectedPos = pos;
    }



}
