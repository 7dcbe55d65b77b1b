/*
 * Screen that lets a user try a short spoken-evaluation sample before entering an exam paper. It
 * plays a bundled sample clip, records and scores the user's voice through an EvaluateTask, plays
 * that recording back, and on request fetches the paper's details from the server. A single
 * MediaPlayer is shared by the sample and recording buttons, and each button's selected state
 * records which of them is playing, so each click handler pauses the other one before starting its
 * own. The evaluation task is created on a background thread in onCreate and reports its stages
 * through evaluateListener, whose view updates are posted to the UI thread. Fetching a paper opens
 * either the practice screen, when a complete local copy of the same version exists, or the
 * download screen, and then closes this one.
 */
package com.ralviLia.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import base.common.data.DataParser;
import base.common.data.StorageHelper;
import base.common.data.UserInfoStore;
import base.common.evaluate.EvaluateCallback;
import base.common.evaluate.EvaluateTask;
import base.common.util.FileUtil;
import base.common.util.LoadingDialog;
import base.common.util.ToastUtil;
import base.net.ApiCallbacks;
import base.net.ApiClient;
import base.support.dialog.AlertBuilder;
import base.support.permission.PermissionCallbacks;
import base.support.permission.PermissionRationale;
import base.support.permission.PermissionRequest;
import base.support.permission.Permissions;

import com.gyf.barlibrary.ImmersionBar;
import com.ralviLia.R;
import com.ralviLia.model.ListenPaperModel;
import com.ralviLia.widget.CircleProgressBar;
import com.ralviLia.widget.MyTextView;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamPrepareActivity extends AppCompatActivity implements View.OnClickListener {

    public LinearLayout titleLeftLayout;      //顶部返回按钮
    public TextView actionButton;             //进入套卷按钮
    /**
     * Self reference used by the anonymous callbacks to reach the activity for dialogs, toasts,
     * intents and runOnUiThread; set in onCreate.
     */
    public ExamPrepareActivity activity;      //模拟考试页面

    public CircleProgressBar recordProgress;     //录音环形进度条
    public ImageView myAudioButton;              //我的录音按钮
    public ImageView playButton;                 //播放按钮
    public LinearLayout scoreLayout;             //分数布局
    public TextView scoreText;                   //分数文本

    /**
     * Read from the launching intent's lessonId extra, 0 when absent; sent with the paper request
     * and passed on to the next screen.
     */
    public int lessonId;                   //课程id
    /**
     * Recording length handed to the evaluation task; the progress ring is timed to this value
     * times 1000, so 5 gives a duration of 5000.
     */
    public int testDuration = 5;           //口语测试时长

    public MediaPlayer mediaPlayer;    //音频播放器
    public String audioPath;           //录音存储路径
    /**
     * Volatile because it is assigned on the background thread started in onCreate and read by the
     * click, key and destroy handlers on the main thread; it stays null until that thread has run,
     * and a record click does nothing meanwhile.
     */
    public volatile EvaluateTask task;          //测评任务
    /**
     * Held so the pause and completion paths can stop the running frame animation; each of these
     * two fields is null until its clip first plays.
     */
    public AnimationDrawable myAudioAnimation;   //我的发音动画
    public AnimationDrawable playAnimation;      //音频播放动画

    //录音权限申请理由说明
    public String recordPermissionTip;
    //录音权限开启提示
    public String recordPermissionSettingTip;

    @Override
    public void onClick(View view)
    {

        // Any playback is paused first so neither clip keeps playing while the microphone is in
        // use, and whichever button was marked as playing is reset to its idle icon.
        if(view == recordProgress)  //录音按钮被点击
        {
            if(mediaPlayer.isPlaying())
            {
                mediaPlayer.pause();
                if(playButton.isSelected())
                {
                    playButton.setSelected(false);
                    if(playAnimation != null)
                    {
                        playAnimation.stop();
                    }
                    playButton.setBackground(getResources().getDrawable(R.drawable.ic_mp3_detail_play002));
                }
                if(myAudioButton.isSelected())
                {
                    myAudioButton.setSelected(false);
                    if(myAudioAnimation != null)
                    {
                        myAudioAnimation.stop();
                    }
                    myAudioButton.setBackground(getResources().getDrawable(R.drawable.ic_myaudio_play002));
                }
            }

            //录音权限需要每次判断
            if(!Permissions.hasPermission(this, new String[]{"android.permission.RECORD_AUDIO"}))
            {
                // Both messages are filled in just before the request so the rationale dialog and
                // the settings dialog in permissionListener have text; the click ends here, so the
                // user must tap again after granting.
                recordPermissionTip = "请您开启录音权限，否则无法正常使用评测功能！";
                recordPermissionSettingTip = "请您到设置页面开启录音权限，否则无法正常使用评测功能！";
                Permissions.with(this).requestCode(100).rationale(rationaleListener).permission(new String[]{"android.permission.RECORD_AUDIO"}).send();
                return;
            }

            //开始测评
            if(task == null)
            {
                return;
            }
            // Starts recording and evaluation against the fixed reference sentence, using
            // testDuration and the recording path audioPath; progress, the score and errors come
            // back through evaluateListener.
            task.start("My name’s John Tailor", "", testDuration, 10,0, audioPath, "", false, evaluateListener);
        }
        else if(view == myAudioButton)
        {
            // Playback clicks are ignored while an evaluation is running so the shared MediaPlayer
            // is not started during recording.
            if(task != null && task.isEvaluating())
            {
                return;
            }
            // If the sample is playing it is paused and its button cleared, so playRecord then
            // finds the player idle and loads the recording instead of treating the click as a
            // pause.
            if(playButton.isSelected())
            {
                if(mediaPlayer.isPlaying())
                {
                    mediaPlayer.pause();
                    playButton.setSelected(false);
                    if(playAnimation != null)
                    {
                        playAnimation.stop();
                    }
                    playButton.setBackground(getResources().getDrawable(R.drawable.ic_mp3_detail_play002));
                }
            }
            playRecord();      //播放录音
        }
        else if(view == playButton)
        {
            if(task != null && task.isEvaluating())
            {
                return;
            }
            // Mirror of the recording case: pausing the user's recording first lets
            // playSampleAudio load the sample rather than treat the click as a pause.
            if(myAudioButton.isSelected())
            {
                if(mediaPlayer.isPlaying())
                {
                    mediaPlayer.pause();
                    myAudioButton.setSelected(false);
                    if(myAudioAnimation != null)
                    {
                        myAudioAnimation.stop();
                    }
                    myAudioButton.setBackground(getResources().getDrawable(R.drawable.ic_myaudio_play002));
                }
            }
            playSampleAudio();     //播放音频
        }
        else if(view == titleLeftLayout)
        {
            // Leaving is blocked while an evaluation runs, matching the back-key handling in
            // onKeyDown.
            if(task != null && task.isEvaluating())
            {
                return;
            }
            finish();
        }
        else if(view == actionButton)
        {
            // Both requests are issued back to back; only the paper callback decides which screen
            // opens next, while the user info result is just stored.
            refreshUserInfo();        //刷新用户数据
            loadExamPaper();          //获取套卷信息
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_prepare);
        //初始化沉浸状态栏
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        activity = this;

        initView();           //视图初始化
        adjustTitleLines();   //按标题宽度设置下划线宽度

        // The same path is given to the evaluation task for recording and read by playRecord for
        // playback.
        audioPath = StorageHelper.getRecordFilePath();
        // The evaluation task is obtained and initialised off the main thread; until this finishes
        // task stays null, and the null checks in the handlers treat that as no evaluation
        // running.
        new Thread(new Runnable() {
            @Override
            public void run()
            {
                task = EvaluateTask.getInstance();
                task.init();
            }
        }).start();
        mediaPlayer = new MediaPlayer();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // The task may still be null here if the init thread has not run yet.
        if(task != null)
        {
            task.release();
        }
        if(mediaPlayer != null)
        {
            mediaPlayer.release();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Returning true consumes the back key while an evaluation is in progress, so the
            // screen cannot be left mid-recording; any other key, or back when idle, gets the
            // default handling.
            if (task != null && task.isEvaluating())
            {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    //关联android原生权限申请回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,int[] grantResults)
    {
        // Forwards the system results to the Permissions helper, which reports them to
        // permissionListener.
        Permissions.onRequestPermissionsResult(requestCode, permissions, grantResults, permissionListener);
    }

    //录音权限申请说明监听
    public PermissionRationale rationaleListener = new PermissionRationale() {
        @Override
        public void showRationale(int i, final PermissionRequest permissionRequest) {
            // Shown when the helper asks for a rationale; the positive button resumes the pending
            // request and the negative one cancels it.
            AlertBuilder.newBuilder(ExamPrepareActivity.this).setTitle("温馨提醒").setMessage(recordPermissionTip).setPositiveButton("好，开启", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i)
                {
                    permissionRequest.resume();
                }
            }).setNegativeButton("残忍拒绝", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i)
                {
                    permissionRequest.cancel();
                }
            }).show();
        }
    };

    //权限申请返回结果监听
    public PermissionCallbacks permissionListener = new PermissionCallbacks() {

        @Override
        public void onSucceed(int i, List<String> list) {
            // Only request code 100, the one used for the recording permission, gets a success
            // toast.
            if(i == 100)
            {
                ToastUtil.show(ExamPrepareActivity.this, "权限开启成功");
            }
        }

        @Override
        public void onFailed(int i, List<String> list) {
            // When the user has refused permanently, a dialog showing recordPermissionSettingTip
            // offers the settings page, again with request code 100; an ordinary refusal shows
            // nothing more.
            if(Permissions.hasAlwaysDeniedPermission(ExamPrepareActivity.this, list))
            {
                Permissions.settingDialog(ExamPrepareActivity.this, 100).setTitle("温馨提醒")
                        .setMessage(recordPermissionSettingTip).setPositiveButton("好，去设置").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
            }
        }
    };

    /**
     * Receives evaluation events from the task; only onStateChanged is acted on, with code
     * selecting the stage and score carrying either the result or a negative error value.
     */
    public EvaluateCallback evaluateListener = new EvaluateCallback() {
        @Override
        public void onEvaluateData(String evaData)
        {

        }


        @Override
        public void onEncodeData(int code, String encodeData)
        {

        }

        @Override
        public void onStateChanged(int code, final int score)
        {
            // The error text is chosen up front from score: -2 maps to the re-login message, -3 to
            // the recording-start failure, and any other value, including a valid score, to the
            // network message; it is shown only when score is negative in stage 10.
            String result = null;
            switch(score)
            {
                case -2:
                    result = "测评失败，请重新登录";
                    break;
                case -3:
                    result = "启动录音失败，请尝试关闭程序后重新打开";
                    break;
                default:
                    result = "测评失败，请检查手机网络，稍后重试";
                    break;
            }
            // Copied into a final local so the anonymous Runnables below can capture it.
            final String s1 = result;

            // Each stage posts its view changes to the UI thread, since widgets must be touched
            // there whatever thread delivers the callback.
            switch (code)
            {
                case 1:
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run()
                        {
                            // Guards against restarting the ring if stage 1 arrives while it is
                            // already running.
                            if(!recordProgress.isRunning())
                            {
                                recordProgress.setDuration(testDuration * 1000);
                                recordProgress.startAnimation();
                                recordProgress.setSelected(true);
                            }

                        }
                    });
                    break;
                // Stage 4 shows a non-cancelable waiting dialog that stays up until stage 10
                // reports an error or stage 12 arrives.
                case 4:
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run()
                        {
                            LoadingDialog.getInstance().show(activity, "提示", "正在评测中，请稍候", false);
                        }
                    });
                    break;
                // Stage 10 ends recording: the ring stops in every case, and a negative score also
                // closes the waiting dialog and shows the message picked above.
                case 10:
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run()
                        {
                            recordProgress.stopAnimation();
                            recordProgress.setSelected(false);
                            if(score < 0)
                            {
                                LoadingDialog.getInstance().dismiss(activity);
                                ToastUtil.show(activity, s1);
                            }
                        }
                    });

                    break;
                // Stage 12 delivers the result: the dialog is always dismissed, and a negative
                // score shows the network message; otherwise the score, for example 85, is shown
                // as the text "85" and the recording button becomes clickable so the user can hear
                // the take.
                case 12:
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run()
                        {
                            LoadingDialog.getInstance().dismiss(activity);
                            if(score < 0)
                            {
                                ToastUtil.show(activity, "测评失败，请检查手机网络，稍后重试");
                                return;
                            }
                            scoreLayout.setVisibility(View.VISIBLE);
                            scoreText.setText(score + "");
                            myAudioButton.setBackground(getResources().getDrawable(R.drawable.ic_myaudio_play002));
                            myAudioButton.setClickable(true);
                        }
                    });

                    break;
            }
        }
    };

    //按标题宽度设置下划线宽度
    private void adjustTitleLines()
    {
        // Each title is measured with UNSPECIFIED specs to get its natural text width before
        // layout has run, and the underline below it is set to that width minus a fixed trim, 30
        // for the first and 40 for the second, so a 200 pixel title gets a 170 pixel line; the
        // line views need RelativeLayout parameters for the casts.
        TextView title01 = (MyTextView) findViewById(R.id.title01);
        LinearLayout lineView01 = (LinearLayout) findViewById(R.id.line01);
        title01.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width01 = title01.getMeasuredWidth();
        RelativeLayout.LayoutParams layoutParams01 = (RelativeLayout.LayoutParams) lineView01.getLayoutParams();
        layoutParams01.width = width01 - 30;
        lineView01.setLayoutParams(layoutParams01);

        TextView title02 = (MyTextView) findViewById(R.id.title02);
        LinearLayout lineView02 = (LinearLayout) findViewById(R.id.line02);
        title02.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width02 = title02.getMeasuredWidth();
        RelativeLayout.LayoutParams layoutParams02 = (RelativeLayout.LayoutParams) lineView02.getLayoutParams();
        layoutParams02.width = width02 - 40;
        lineView02.setLayoutParams(layoutParams02);
    }

    //刷新用户数据
    private void refreshUserInfo()
    {
        // Stores the data field only when the response code is 0; other codes, unparsable JSON and
        // network errors leave the stored user info unchanged.
        ApiClient.getUserInfo(new ApiCallbacks.ApiCallback()
        {
            @Override
            public void onSuccess(String result)
            {
                try
                {
                    JSONObject object = new JSONObject(result);
                    int code = object.optInt("code", -1);
                    if(code == 0)
                    {
                        String lessonData = object.optString("data");
                        UserInfoStore.getInstance().save(lessonData);
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception error)
            {

            }
        });
    }

    //获取套卷信息
    private void loadExamPaper()
    {
        // The loading dialog is closed on both the success path and the error path.
        ApiClient.getExamPaper(lessonId, new ApiCallbacks.ApiCallback()
        {
            @Override
            public void onSuccess(String result)
            {
                LoadingDialog.getInstance().close();
                try
                {
                    JSONObject object = new JSONObject(result);
                    // A missing code counts as -1 and goes to the else branch, which shows the
                    // server's msg.
                    int code = object.optInt("code", -1);
                    if(code == 0)
                    {
                        JSONObject listenPaper = object.optJSONObject("data");
                        String zipUrl = listenPaper.optString("zipUrl");
                        String encryptKey = listenPaper.optString("encryptKey");
                        String version = listenPaper.optString("version");
                        int id = listenPaper.optInt("id");
                        // A missing duration becomes 0; these fields are passed straight to
                        // openListenPaper.
                        int duration = listenPaper.optInt("duration",0);
                        openListenPaper(id, version, zipUrl, encryptKey, duration);

                    }
                    else
                    {
                        String msg = object.optString("msg");
                        ToastUtil.show(activity, msg);
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception error)
            {
                LoadingDialog.getInstance().close();
                ToastUtil.show(activity, error.getMessage());
            }
        });
    }

    //视图初始化
    private void initView()
    {
        titleLeftLayout = (LinearLayout) findViewById(R.id.title_left_layout);
        actionButton = (TextView) findViewById(R.id.button);

        recordProgress = (CircleProgressBar) findViewById(R.id.record_cp);
        myAudioButton = (ImageView) findViewById(R.id.my_audio_cp);
        playButton = (ImageView) findViewById(R.id.play_cp);
        scoreLayout = (LinearLayout) findViewById(R.id.score_layout);
        scoreText = (TextView) findViewById(R.id.score);

        titleLeftLayout.setOnClickListener(this);
        actionButton.setOnClickListener(this);

        recordProgress.setOnClickListener(this);
        myAudioButton.setOnClickListener(this);
        playButton.setOnClickListener(this);

        // The recording button stays disabled until stage 12 of an evaluation returns a score, and
        // the score area is kept invisible, while still taking its space, until then.
        myAudioButton.setClickable(false);
        scoreLayout.setVisibility(View.INVISIBLE);

        lessonId = getIntent().getIntExtra("lessonId", 0);
    }

    //播放录音
    private void playRecord()
    {
        // Nothing happens if no recording file exists yet. A click while playing pauses, and a
        // click while idle resets the player and plays the file from the start, so playback never
        // resumes mid-clip.
        File audioFile = new File(audioPath);
        try
        {
            if(audioFile.exists())
            {
                if(mediaPlayer.isPlaying())
                {
                    mediaPlayer.pause();
                    myAudioButton.setSelected(false);
                    if(myAudioAnimation != null)
                    {
                        myAudioAnimation.stop();
                    }
                    myAudioButton.setBackground(getResources().getDrawable(R.drawable.ic_myaudio_play002));
                }
                else
                {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(audioFile.getPath());
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    // The background is replaced by the animation drawable and read back to get
                    // the AnimationDrawable to start; the completion listener restores the idle
                    // icon when the clip ends.
                    myAudioButton.setBackground(getResources().getDrawable(R.drawable.bg_myaudio_animationn));
                    myAudioAnimation = (AnimationDrawable) myAudioButton.getBackground();
                    myAudioAnimation.start();
                    myAudioButton.setSelected(true);
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer)
                        {
                            myAudioButton.setSelected(false);
                            if(myAudioAnimation != null)
                            {
                                myAudioAnimation.stop();
                            }
                            myAudioButton.setBackground(getResources().getDrawable(R.drawable.ic_myaudio_play002));
                        }
                    });
                }
            }
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    //播放音频
    private void playSampleAudio()
    {
        try
        {
            if(mediaPlayer.isPlaying())
            {
                mediaPlayer.pause();
                playButton.setSelected(false);
                if(playAnimation != null)
                {
                    playAnimation.stop();
                }
                playButton.setBackground(getResources().getDrawable(R.drawable.ic_mp3_detail_play002));
            }
            else
            {
                mediaPlayer.reset();
                // The sample is played from a bundled asset through its file descriptor, offset
                // and length, since an asset packed inside the app is not a standalone file path.
                AssetFileDescriptor afd = getAssets().openFd("test_audio01.mp3");
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                mediaPlayer.prepare();
                mediaPlayer.start();
                playButton.setBackground(getResources().getDrawable(R.drawable.bg_mp3_animation_detail_play));
                playAnimation = (AnimationDrawable)playButton.getBackground();
                playAnimation.start();
                playButton.setSelected(true);
                // This replaces any listener set by playRecord on the shared player, so only the
                // sample button is reset when this clip ends.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer)
                    {
                        playButton.setSelected(false);
                        if(playAnimation != null)
                        {
                            playAnimation.stop();
                        }
                        playButton.setBackground(getResources().getDrawable(R.drawable.ic_mp3_detail_play002));
                    }
                });
            }
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    //本地套卷完整且版本一致则进入听力练习页面，否则进入下载页面
    private void openListenPaper(int id, String version, String zipUrl, String encryptKey, int duration)
    {
        // Everything below needs storage; otherwise the helper is asked to obtain it and this
        // screen stays open.
        if(StorageHelper.isStorageReady())
        {
            String dataPath = StorageHelper.getPaperDir(id)+ "data.json";
            // The shared ListenPaperModel is configured before either next screen opens, with
            // select type 1, the paper's duration and this lesson.
            ListenPaperModel.getInstance().setActivity(false, true);
            ListenPaperModel.getInstance().setSelectType(1);
            ListenPaperModel.getInstance().setTestDuration(duration);
            ListenPaperModel.getInstance().setLessonId(lessonId);

            File dataFile = new File(dataPath);
            if(dataFile.exists())
            {
                boolean isUpdaeZip = true;
                String dataStr = FileUtil.readFile(dataPath);
                ListenPaperModel data = DataParser.parseListenPaper(dataStr, -1L);
                // The local copy is reused only when it parses, its version equals the server's
                // version string and it reports itself complete; a null parse result, a version
                // change or an incomplete copy leads to the download screen.
                if((data == null) || !(data.getVersion().equals(version) && data.isComplete()))
                {
                    isUpdaeZip = true;
                }
                else
                {
                    isUpdaeZip = false;
                }
                if(!isUpdaeZip)
                {
                    Intent intent = new Intent(activity, ListenPaperActivity.class);
                    intent.putExtra("position", 0);
                    // The come extra joins lessonId and select type 1, so lesson 12 gives "12&1".
                    intent.putExtra("come", lessonId + "&" + 1);
                    data.setSelectType(1);
                    startActivity(intent);
                }else
                {
                    // The download screen gets the archive address, paper id, key and version it
                    // needs to fetch the paper.
                    Intent intent = new Intent(activity,DownLoadListenActivity.class);
                    intent.putExtra("zipUrl",zipUrl);
                    intent.putExtra("id",id);
                    intent.putExtra("encryptKey",encryptKey);
                    intent.putExtra("version",version);
                    intent.putExtra("come", lessonId + "&" + 1);
                    startActivity(intent);
                }
            }else
            {
                Intent intent = new Intent(activity,DownLoadListenActivity.class);
                intent.putExtra("zipUrl",zipUrl);
                intent.putExtra("id",id);
                intent.putExtra("encryptKey",encryptKey);
                intent.putExtra("version",version);
                intent.putExtra("come", lessonId + "&" + 1);
                startActivity(intent);
            }
            // This screen closes once either next screen has been started.
            finish();
        }
        else
        {
            StorageHelper.requestStorage(this);
        }
    }

}
