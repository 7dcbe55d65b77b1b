/*
 * Shows one piece of learning content on a single screen: a video player, an optional audio strip
 * with its own MediaPlayer, and an HTML body in a WebView. The static start methods put a course,
 * information item, service item or raw video URL with rich text into the intent. onCreate then
 * runs initViews, which reads those extras, fills the fields and lays out the views, followed by
 * loadMedia, which resolves the media URLs and hands them to playVideo or prepareAudio. Video and
 * audio pause each other, so only one plays at a time. onStop and onDestroy pause and release the
 * audio player and its progress callbacks.
 */
package com.ralviLia.ui.home.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gyf.barlibrary.ImmersionBar;
import com.ralviLia.R;
import com.ralviLia.base.BaseTimerActivity;
import com.ralviLia.model.CourseItem;
import com.ralviLia.model.InformationItem;
import com.ralviLia.model.ServiceItem;
import com.ralviLia.ui.service.AdvisoryActivity;
import com.ralviLia.widget.MyVideoPlayerController;
import com.network.BusinessAPI;
import com.network.OKHttpManager;
import com.nicevideoplayer.NiceVideoPlayer;

import player.MediaSessionManager;

import app.util.DensityUtils;
import app.util.LoadingDialogHelper;
import app.util.ShareUtils;
import app.util.ToastUtils;
import app.util.WebViewUtils;

import listener.VideoEventListener;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The content source is chosen by which extra is present: "course" takes priority, otherwise loose
 * URLs, then informationItem, then serviceItem, where a later source overwrites the values of an
 * earlier one.
 */
public class CourseVideoPlay extends BaseTimerActivity implements View.OnClickListener {
    //标题
    public TextView titleText,topTitleText;
    public RelativeLayout backLayout;
    //视频
    public NiceVideoPlayer videoPlayer;
    public MyVideoPlayerController playerController;
    //富文本
    public WebView webView;
    //分享
    public ImageView shareImage;
    //咨询
    public Button advisoryButton;
    /**
     * Set only from the "course" extra. When non-null, loadMedia takes the video URL from it
     * instead of the videoUrl field.
     */
    public CourseItem courseItem;//课程
    /**
     * Filled in initViews from intent extras or from the information or service item. A value
     * starting with "http" is played directly; any other non-empty value is resolved through a
     * network request first.
     */
    public String videoUrl,richText,audioUrl;
    //资讯或会员文章
    public ImageView backImage;
    /**
     * When non-null, it supplies the title and the share text, so onShareClick depends on it being
     * set.
     */
    public InformationItem informationItem;//会员资讯
    public ServiceItem serviceItem;//服务
    //音频
    public LinearLayout audioLayout;//根布局
    public ImageView audioImage;//播放按钮
    public SeekBar audioSeekBar;//滑块
    public TextView audioTimeText;//时长
    /**
     * Created in prepareAudio, so it stays null when there is no audio. Any code outside the audio
     * click and listener paths must null-check it.
     */
    public MediaPlayer mediaPlayer;//音频播放
    /**
     * Bound to the main looper in prepareAudio. It drives progressRunnable, and
     * removeCallbacksAndMessages(null) is the single way used to stop the once-per-second updates.
     */
    public Handler progressHandler;
    public RelativeLayout webViewLayout;
    public View dividerTop;
    //延迟播放视频
    public Handler delayHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
        }
    };

    /**
     * Supplies no study-log parameters to the base timer activity and returns null.
     */
    @Override
    public String getStudyLogParams() { return null; }

    /**
     * Reschedules itself every second while audio plays, showing the time remaining rather than
     * the time elapsed.
     */
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            int totalTime = mediaPlayer.getDuration(); // 音频总时长
            int currentTime = mediaPlayer.getCurrentPosition(); // 当前播放时间
            // Formats the remaining milliseconds as mm:ss. For example, 125000 ms left gives 2
            // minutes and 125 - 120 = 5 seconds, which displays as "02:05".
            String totalTimeString = String.format(Locale.getDefault(), "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(totalTime - currentTime),
                    TimeUnit.MILLISECONDS.toSeconds(totalTime - currentTime) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(totalTime - currentTime)));
            audioTimeText.setText(totalTimeString);
            // The seek bar's max was set to the duration in milliseconds in onAudioPrepared, so
            // the current position maps directly onto it.
            audioSeekBar.setProgress(currentTime);
            progressHandler.postDelayed(this, 1000);
        }
    };
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_videoplay);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // These must be assigned before initViews, which uses context for dp conversion and
        // activity for the player controller.
        activity=this;
        context=this;
        initViews();
        loadMedia();
    }

    /**
     * Attached as the audio button listener only once the player is prepared, so mediaPlayer and
     * progressHandler are both non-null here.
     */
    private void toggleAudio(View view) {
        AnimationDrawable frameAnimation = (AnimationDrawable) audioImage.getBackground();
        if (mediaPlayer.isPlaying()) {
            frameAnimation.stop();
            mediaPlayer.pause();
            progressHandler.removeCallbacksAndMessages(null); // 停止更新进度条和时长
        } else {
            // Pauses the video before starting the audio so the two never play together. The video
            // listener in initViews does the reverse.
            if (videoPlayer.isPlaying()){
                videoPlayer.pause();
            }
            frameAnimation.start();
            mediaPlayer.start();
            // The first update is delayed one second. Until then the label keeps the total
            // duration written in onAudioPrepared.
            progressHandler.postDelayed(progressRunnable, 1000); // 每秒更新一次进度条和时长
        }
    }
    /**
     * Called once asynchronous preparation finishes, which is the first point where getDuration is
     * valid.
     */
    private void onAudioPrepared(MediaPlayer mp) {
        int totalTime = mediaPlayer.getDuration(); // 总时长
        String totalTimeString = String.format(Locale.getDefault(), "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(totalTime),
                TimeUnit.MILLISECONDS.toSeconds(totalTime) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(totalTime)));
        audioSeekBar.setMax(mediaPlayer.getDuration());
        audioTimeText.setText(totalTimeString);
        // The play button is wired only here, so taps before preparation completes do nothing.
        audioImage.setOnClickListener(this::toggleAudio);
    }
    /**
     * Stops the button animation and the progress loop. It then forces the bar to full, because
     * the last one-second tick can land short of the end.
     */
    private void onAudioCompleted(MediaPlayer mp) {
        AnimationDrawable frameAnimation = (AnimationDrawable) audioImage.getBackground();
        frameAnimation.stop();
        mediaPlayer.pause();
        progressHandler.removeCallbacksAndMessages(null); // 停止更新进度条和时长
        audioSeekBar.setProgress(audioSeekBar.getMax()); // 进度条拉满
    }
    /**
     * Reached only when the share icon is visible. Every path in initViews hides that icon unless
     * informationItem is non-null and serviceItem is null, which is why getTitle cannot see a null
     * item here.
     */
    private void onShareClick(View view) {
        String title=topTitleText.getText().toString();
        String content=informationItem.getTitle();
        String shareUrl= "http://wap.share-site.example/";
        ShareUtils.Companion.share(this, title, content, shareUrl);
    }
    /**
     * The listener is attached only when serviceItem is non-null. The advisory record request is
     * fire-and-forget with empty callbacks, and the advisory screen opens immediately without
     * waiting for the result.
     */
    private void onAdvisoryClick(View view) {
        BusinessAPI.okHttpAddUserAdvisory(new OKHttpManager.FuncString() {
            @Override
            public void onError(Exception e) {
            }
            @Override
            public void onResponse(String response){
            }
        }, serviceItem.getId());
        AdvisoryActivity.Companion.start(context);
    }
    /**
     * The extra key must match the "informationItem" key that initViews reads back through
     * getSerializableExtra.
     */
    public static void startInformation(Context context, InformationItem item) {
        Intent intent = new Intent(context, CourseVideoPlay.class);
        intent.putExtra("informationItem", item);
        context.startActivity(intent);
    }
    //资讯统计
    public static void startInformationWithMode(Context context, InformationItem item, int studyModeType,int studyModeTypeDetails, int typeId) {
        Intent intent = new Intent(context, CourseVideoPlay.class);
        intent.putExtra("informationItem", item);
        intent.putExtra("addStudyModeType",studyModeType);
        intent.putExtra("addStudyModeTypeDetails",studyModeTypeDetails);
        intent.putExtra(BaseTimerActivity.TYPE_ID_KEY, typeId);
        context.startActivity(intent);
    }
    /**
     * Opens the screen in service mode, with its advisory button and a title built from the
     * translate type.
     */
    public static void startService(Context context, ServiceItem item) {
        Intent intent = new Intent(context, CourseVideoPlay.class);
        intent.putExtra("serviceItem", item);
        context.startActivity(intent);
    }
    //服务统计
    public static void startServiceWithMode(Context context, ServiceItem item,int studyModeType,int studyModeTypeDetails, int typeId) {
        Intent intent = new Intent(context, CourseVideoPlay.class);
        intent.putExtra("serviceItem", item);
        intent.putExtra("addStudyModeType",studyModeType);
        intent.putExtra("addStudyModeTypeDetails",studyModeTypeDetails);
        intent.putExtra(BaseTimerActivity.TYPE_ID_KEY, typeId);
        context.startActivity(intent);
    }
    /**
     * Passes a bare video URL and HTML body. initViews reads them from the "videoUrl" and
     * "richText" extras when no course, information or service item is present.
     */
    public static void startRichVideo(Context context, String videoUrl, String richText) {
        Intent intent = new Intent(context, CourseVideoPlay.class);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("richText", richText);
        context.startActivity(intent);
    }
    //素材统计
    public static void startRichVideoWithMode(Context context, String videoUrl,String richText,int studyModeType, int studyModeTypeDetails, int typeId) {
        Intent intent = new Intent(context, CourseVideoPlay.class);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("richText", richText);
        intent.putExtra("addStudyModeType",studyModeType);
        intent.putExtra("addStudyModeTypeDetails",studyModeTypeDetails);
        intent.putExtra(BaseTimerActivity.TYPE_ID_KEY, typeId);
        context.startActivity(intent);
    }
    //准备音频文件
    public final void prepareAudio(String audioUrl) {
        audioLayout.setVisibility(View.VISIBLE);
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(context, Uri.parse(audioUrl));
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(this::onAudioPrepared);
            mediaPlayer.setOnCompletionListener(this::onAudioCompleted);
            progressHandler = new Handler(getMainLooper());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Runs the video and audio branches independently, so one item can start both a video request
     * and an audio request.
     */
    public final void loadMedia() {
        String videoUrl = (courseItem == null)
                ? CourseVideoPlay.this.videoUrl
                : courseItem.getVideoUrl();
        if (!android.text.TextUtils.isEmpty(videoUrl)) {
            // A URL starting with "http" is played as is. Anything else is treated as a key that
            // the backend resolves into a playable URL.
            if (videoUrl.startsWith("http")) {
                playVideo(videoUrl);
            } else {
                LoadingDialogHelper.getInstance().show(CourseVideoPlay.this, "获取数据中...");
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
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing or non-numeric "code" defaults to -1, which is treated as
                            // failure.
                            int code = jsonObject.optInt("code", -1);
                            if (code == 0) {
                                JSONObject dataObject = jsonObject.optJSONObject("data");
                                // The resolved URL comes from data.resourceUrl. If that is empty,
                                // playVideo shows an error and closes the screen.
                                String videoPlayingUrl = dataObject.optString("resourceUrl");
                                playVideo(videoPlayingUrl);
                            } else {
                                // Shows the server's own "msg" when present, otherwise a generic
                                // network-service hint.
                                String msg = jsonObject.optString("msg", "请检查网络服务");
                                ToastUtils.show(activity, msg);
                            }
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                });
            }
        }
        // audioUrl is assigned only in the non-course branch of initViews, so a course item never
        // reaches this audio branch.
        if (!android.text.TextUtils.isEmpty(audioUrl)) {
            if (audioUrl.startsWith("http")) {
                prepareAudio(audioUrl);
            } else {
                LoadingDialogHelper.getInstance().show(CourseVideoPlay.this, "获取数据中...");
                BusinessAPI.okHttpGetVideoUrl(audioUrl, new OKHttpManager.FuncString() {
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
                                // Resolves the audio key through the same endpoint as video and
                                // reads the same data.resourceUrl field.
                                String videoPlayingUrl = dataObject.optString("resourceUrl");
                                prepareAudio(videoPlayingUrl);
                            } else {
                                String msg = jsonObject.optString("msg", "请检查网络服务");
                                ToastUtils.show(activity, msg);
                            }
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                });
            }
        }
    }
    /**
     * An empty URL is treated as unusable content: the user gets a toast and the activity
     * finishes.
     */
    public final void playVideo(String videoPlayingUrl) {
        // 播放视频
        if (!android.text.TextUtils.isEmpty(videoPlayingUrl)) {
            videoPlayer.setUp(videoPlayingUrl, null);
            //延迟播放
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            videoPlayer.start();
                        }
                    });
                }
            },100);
        } else {
            ToastUtils.show(activity, "素材获取异常，请重新获取");
            finish();
        }
    }
    public CourseVideoPlay activity;
    public Context context;
    @SuppressLint("SetTextI18n")
    public final void initViews() {
        titleText=findViewById(R.id.tvTitle);
        topTitleText=findViewById(R.id.tvTopTitle);
        backLayout = findViewById(R.id.back_layout);
        videoPlayer=findViewById(R.id.mn_videoplayer);
        webView = findViewById(R.id.web_view);
        audioLayout = findViewById(R.id.llAudio);
        audioImage = findViewById(R.id.imgAudio);
        audioSeekBar = findViewById(R.id.seek);
        audioTimeText = findViewById(R.id.tvAudio);
        shareImage = findViewById(R.id.imgShare);
        advisoryButton = findViewById(R.id.btnAdvisory);
        backImage = findViewById(R.id.backImg);
        webViewLayout = findViewById(R.id.rlWebView);
        dividerTop= findViewById(R.id.dividerTop);
        webView.setVerticalScrollBarEnabled(false);
        //视频设置
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
        linearParams.width = DensityUtils.getScreenWidth(this);
        linearParams.height = DensityUtils.getScreenWidth(this) * 9 / 16;
        videoPlayer.setLayoutParams(linearParams);
        backLayout.setOnClickListener(this);
        //课程小节
        courseItem = (CourseItem) getIntent().getSerializableExtra("course");
        // Course mode: the introduction HTML is loaded, sharing is hidden, and no video event
        // listener is attached.
        if (courseItem!=null){
            if (TextUtils.isEmpty(courseItem.getVideoUrl())){
                videoPlayer.setVisibility(View.GONE);
                // With no video, the audio strip is pushed down 61 dp so it sits where the player
                // would have been.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) audioLayout.getLayoutParams();
                layoutParams.topMargin = DensityUtils.dp2px(context,61);
                audioLayout.setLayoutParams(layoutParams);
            }else {
                // Fullscreen is requested only when there is a video to show.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
            }
            titleText.setVisibility(View.VISIBLE);
            titleText.setText("课程介绍");
            videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_IJK);
            playerController = new MyVideoPlayerController(activity);
            playerController.setTitle("");
            playerController.setImageUrl(courseItem.getPosterUrl());
            // Passing false to continueFromLastPosition makes playback begin from the start each
            // time.
            videoPlayer.continueFromLastPosition(false);
            videoPlayer.setController(playerController);
            shareImage.setVisibility(View.GONE);
            WebViewUtils.loadHtml(webView,null,courseItem.getIntroduction());
        }else {
            //素材
            videoUrl = getIntent().getStringExtra("videoUrl");
            richText = getIntent().getStringExtra("richText");
            audioUrl = getIntent().getStringExtra("audioUrl");
            //资讯或协会文章
            informationItem = (InformationItem) getIntent().getSerializableExtra("informationItem");
            //服务
            serviceItem = (ServiceItem) getIntent().getSerializableExtra("serviceItem");
            // The information item overrides any loose URL extras, including audio.
            if (informationItem!=null) {
                videoUrl=informationItem.getVideoUrl();
                richText=informationItem.getText();
                audioUrl = informationItem.getAudioUrl();
            }
            // Applied after the information item, so if both are present the service's video and
            // text win. The information item's audio URL is kept.
            if (serviceItem!=null) {
                videoUrl=serviceItem.getVideoUrl();
                richText=serviceItem.getText();
            }
            if (TextUtils.isEmpty(videoUrl)){
                videoPlayer.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) audioLayout.getLayoutParams();
                layoutParams.topMargin = DensityUtils.dp2px(context,61);
                audioLayout.setLayoutParams(layoutParams);
                topTitleText.setVisibility(View.VISIBLE);
                dividerTop.setVisibility(View.VISIBLE);
                // With no information item the default title is "会员文章", which changes to "翻译服务"
                // when STUDY_MODE_TYPE_KEY is 3. Share stays hidden in both cases.
                if (informationItem==null){
                    topTitleText.setText("会员文章");
                    shareImage.setVisibility(View.GONE);
                    if (getIntent().getIntExtra(STUDY_MODE_TYPE_KEY, 0)==3){
                        topTitleText.setText("翻译服务");
                        shareImage.setVisibility(View.GONE);
                    }
                }else {
                    // The information type "WALK_HAINAN" selects its own heading. Every other type
                    // falls back to "平台资讯".
                    if ("WALK_HAINAN".equals(informationItem.getType())){
                        topTitleText.setText("魅力海南");
                    }else {
                        topTitleText.setText("平台资讯");
                    }
                }
                backImage.setImageResource(R.drawable.icon_title_back);
            }else {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
            }
            // The listener is attached here in all non-course modes, but the branches below and
            // above can still hide the icon.
            shareImage.setOnClickListener(this::onShareClick);
            videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_IJK);
            playerController = new MyVideoPlayerController(activity);
            playerController.setTitle("");
            playerController.setVideoEventListener(new VideoEventListener() {
                @Override
                public void onPlayStateChanged(int state) {
                    //播放状态
                    //视频进入该状态时暂停正在播放的音频
                    if (state == NiceVideoPlayer.STATE_PLAYING &&
                            mediaPlayer != null &&
                            mediaPlayer.isPlaying() ){
                            AnimationDrawable frameAnimation = (AnimationDrawable) audioImage.getBackground();
                            frameAnimation.stop();
                            mediaPlayer.pause();
                            progressHandler.removeCallbacksAndMessages(null); // 停止更新进度条和时长
                    }
                }

                @Override
                public void onProgressChanged(long progress) {
                    //进度
                }

                @Override
                public void onNetworkChanged(boolean isMobile) {

                }
            });
            videoPlayer.continueFromLastPosition(false);
            videoPlayer.setController(playerController);
            // Clears the WebView container's background and horizontal margins, so non-course
            // content spans the full width.
            webViewLayout.setBackgroundResource(0);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webViewLayout.getLayoutParams();
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            webViewLayout.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) webView.getLayoutParams();
            layoutParams1.leftMargin = 0;
            layoutParams1.rightMargin = 0;
            webView.setLayoutParams(layoutParams1);
            WebViewUtils.loadHtml(webView,null,richText);
            // Service mode takes precedence over information mode for the header title, advisory
            // button and share visibility.
            if (serviceItem!=null){
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(serviceItem.getTranslateType()+"服务说明");
                shareImage.setVisibility(View.GONE);
                advisoryButton.setVisibility(View.VISIBLE);
                advisoryButton.setOnClickListener(this::onAdvisoryClick);
            }else if (informationItem!=null){
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(informationItem.getTitle());
            }else {
                shareImage.setVisibility(View.GONE); // 分享取资讯标题：无资讯时不分享（同无视频时）
            }
        }
    }

    @Override
    public void onBackPressed() {
        // MediaSessionManager is asked first. When it reports the press as handled, the activity
        // stays open.
        if (MediaSessionManager.getInstance().handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Only the back layout is registered with this listener. Every other button uses its own
        // method reference.
        if (v == backLayout) {
            finish();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Removing pending callbacks stops progressRunnable from touching a released player after
        // destruction.
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null); // 移除所有回调
        }
        // Non-null only if prepareAudio ran, so screens without audio skip this block.
        if (mediaPlayer!=null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the foreground releases the shared media session and pauses the audio, which
        // keeps its position for a later tap on play.
        MediaSessionManager.getInstance().release();
        if (mediaPlayer!=null){
            mediaPlayer.pause();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Fullscreen is re-applied after every configuration change, in whichever mode the screen
        // is in.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
    }
}
