/*
 * Shows one lesson's details and its ordered content steps, loaded from the backend by lesson id,
 * and sends taps on each step to the matching study screen. onCreate resolves lessonId, starts the
 * lesson-list request, binds the views and shows a loading dialog. onResume then requests the
 * lesson detail every time the screen returns, and that response fills lessonItem and calls
 * updateViews, which builds the list adapter. An audio card fetches its URL on the first tap and
 * then toggles one shared MediaPlayer, released in onDestroy. Step taps pass a trial rule and a
 * purchase check, and the collect icon flips the course's collected state through the server.
 */
package com.ralviLia.ui.lesson.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.gyf.barlibrary.ImmersionBar;
import com.ralviLia.R;
import com.ralviLia.adapter.LessonContentAdapter;
import com.ralviLia.base.BaseTimerActivity;
import com.ralviLia.model.CourseItem;
import com.ralviLia.model.LessonContentItem;
import com.ralviLia.model.LessonItem;
import com.ralviLia.model.course.CoursePreViewBean;
import com.ralviLia.ui.VideoPlayActivity;
import com.ralviLia.ui.home.activity.CoursePayActivity;
import com.ralviLia.ui.home.activity.ExchangeActivity;
import com.ralviLia.widget.LessonDialog;
import com.ralviLia.widget.MyListView;
import com.lxj.xpopup.core.BasePopupView;
import com.network.ApiErrorBean;
import com.network.BusinessAPI;
import com.network.DataListCallBack;
import com.network.OKHttpManager;
import com.network.provider.UserProvider;

import app.util.MessageBus;

import app.util.DensityUtils;
import app.util.DialogHelper;
import app.util.TitleBarHelper;
import app.util.LoadingDialogHelper;
import app.util.ToastUtils;
import app.util.ImageLoaderHelper;

import config.CourseConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.player.GsonHelper;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

import www.linwg.org.lib.LCardView;

public class LessonActivity extends AppCompatActivity {

    /**
     * Both context and activity hold this activity; onCreate sets them before initViews, whose
     * layout sizing already needs context.
     */
    private Context context;
    private LessonActivity activity;
    private TextView titleView;
    private ImageView lessonImage;
    private TextView lessonPosView;
    private TextView englishTitleView;
    private TextView chineseTitleView;
    private TextView introductionView;
    private MyListView listView;
    private View lineView;
    /**
     * Optional course passed as the "courseItem" extra; it can stay null, so the click handlers
     * check it before use.
     */
    private CourseItem courseItem;
    /**
     * Null until the first detail response arrives; each onResume replaces it with a freshly
     * parsed object.
     */
    private LessonItem lessonItem;
    /**
     * Taken from the first bean of the lesson-list response; it stays null on an empty or failed
     * response, and the self-evaluation step waits for it.
     */
    private List<LessonItem> lessonList;
    /**
     * Starts empty so that the footer guard in the item click listener works before any data
     * arrives; updateViews swaps in the lesson's own list.
     */
    private List<LessonContentItem> contentList = new ArrayList<>();
    private LessonContentAdapter contentAdapter;
    /**
     * Read from saved state first, then from the intent, defaulting to 0; onSaveInstanceState
     * writes it back.
     */
    private int lessonId;
    private RelativeLayout topLayout;
    private ImageView collectImage;
    //音频
    private LCardView audioCardView;
    private MediaPlayer mediaPlayer; //媒体播放器对象
    /**
     * Becomes true once the first asynchronous preparation finishes, after which togglePlayback
     * resumes the same source instead of reloading it.
     */
    private boolean isPrepared;
    private AnimationDrawable playAni;
    private LinearLayout audioLayout;
    private ImageView playImage;
    /**
     * Empty until the audio URL is fetched; once set, a tap on the audio card toggles playback
     * directly without another request.
     */
    private String resourceUrl;
    /**
     * Index from the "position" extra; when it is 0, the first content step of this lesson is open
     * as a free trial.
     */
    private int position;
    /**
     * Extra "typeDetails", defaulting to -1; it is only passed on to the adapter and to the study
     * screens.
     */
    private int typeDetails = -1;

    /**
     * Completion callback target; stops the frame animation and restores the static play icon so
     * the next tap starts playback again.
     */
    private void resetPlayButton(MediaPlayer mp) {
        if (playAni != null) {
            playAni.stop();
        }
        playImage.setBackground(ContextCompat.getDrawable(LessonActivity.this, R.drawable.ic_mp3_detail_play002));
    }

    /**
     * Chooses the filled or outline icon from the course's collected flag.
     */
    private void setCollectIcon(boolean isCollect) {
        if (isCollect) {
            collectImage.setImageResource(R.drawable.ic_collect);
        } else {
            collectImage.setImageResource(R.drawable.ic_un_collect);
        }
    }

    /**
     * Lists every content step with status 0 by level name, each followed by a separator, then
     * drops the final separator. Example: steps A (0), B (1), C (0) give the header plus "A、C".
     * When no step has status 0 it returns a general reminder instead. It requires lessonItem to
     * be loaded.
     */
    private String buildIncompleteMessage() {
        StringBuffer reminderText = new StringBuffer();
        int contentSize = lessonItem.getContentList().size();
        for (int i = 0; i < contentSize; i++) {
            LessonContentItem contentItem = lessonItem.getContentList().get(i);
            if (contentItem.getStatus() == 0) {
                reminderText.append(contentItem.getLevelName() + "、");
            }
        }
        return TextUtils.isEmpty(reminderText.toString()) ? "还存在未完成内容，加油！"
                : ("以下内容还未学完：\n" + reminderText.toString().substring(0, reminderText.toString().length() - 1));
    }

    /**
     * Errors and completion are ignored, so on failure lessonList stays null and the
     * self-evaluation step stays blocked.
     */
    private void loadLessonList() {
        BusinessAPI.okHttpGetLessonList(lessonId, new DataListCallBack<CoursePreViewBean>() {
            @Override
            public void onSuccess(boolean bRefresh, @NonNull ArrayList<CoursePreViewBean> resultList_Data) {
                if (resultList_Data.size() > 0) {
                    lessonList = resultList_Data.get(0).getLessonList();
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(@Nullable ApiErrorBean errorBean) {
            }
        });
    }

    /**
     * Dismisses the loading dialog on both outcomes. Code 0 parses the "lesson" string inside
     * "data" into lessonItem and redraws. Any other code shows the server's "msg". A malformed
     * body is only logged.
     */
    private void loadLessonDetail() {
        BusinessAPI.okHttpGetLessonDetail(lessonId, new OKHttpManager.FuncString() {
            @Override
            public void onError(Exception e) {
                LoadingDialogHelper.getInstance().dismiss();
                ToastUtils.show(activity, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LoadingDialogHelper.getInstance().dismiss();
                try {
                    JSONObject res = new JSONObject(response);
                    int code = res.optInt("code", -1);
                    if (code == 0) {
                        JSONObject data = res.optJSONObject("data");
                        lessonItem = GsonHelper.getInstance().parseLessonItem(data.optString("lesson"));
                        if (lessonItem != null) {
                            // Stored in the shared static CourseConfig before the views update, so
                            // other screens can read the current course id.
                            CourseConfig.courseId = lessonItem.getCourseId();
                            updateViews();
                        }
                    } else {
                        ToastUtils.show(activity, res.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads the intent extras, binds every view, installs the click listeners and sizes the
     * header; it must run after context is assigned.
     */
    private void initViews() {
        if (getIntent().getSerializableExtra("courseItem") != null) {
            courseItem = (CourseItem) getIntent().getSerializableExtra("courseItem");
        }
        typeDetails = getIntent().getIntExtra("typeDetails", -1);
        position = getIntent().getIntExtra("position", 0);
        titleView = (TextView) findViewById(R.id.title_view);
        topLayout = findViewById(R.id.top_layout);
        lessonImage = (ImageView) findViewById(R.id.lesson_iv);
        lessonPosView = (TextView) findViewById(R.id.lesson_pos_tv);
        englishTitleView = (TextView) findViewById(R.id.englishTitle_tv);
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "TimesNewRoman.ttf");
        englishTitleView.setTypeface(typeFace);//设置字体为Times New Roman字体
        chineseTitleView = (TextView) findViewById(R.id.chineseTitle_tv);
        introductionView = (TextView) findViewById(R.id.introduction_tv);
        this.collectImage = findViewById(R.id.iv_collect);

        listView = (MyListView) findViewById(R.id.list_view);
        lineView = findViewById(R.id.line_view);

        //音频
        audioLayout = (LinearLayout) findViewById(R.id.ll_audio);
        playImage = (ImageView) findViewById(R.id.play_cp);
        audioCardView = (LCardView) findViewById(R.id.lc_audio);

        TitleBarHelper.initTitleBar(this, "", true);

        // Without a courseItem the collect icon keeps whatever its layout defines.
        if (this.courseItem != null) {
            setCollectIcon(this.courseItem.isCollectStatus());
        }
        // On any server response the local collected flag is inverted and the icon redrawn, then
        // REFRESH_COURSE_LIST is posted so course lists reload; request errors are ignored.
        collectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (courseItem == null) {
                    return;
                }
                UserProvider.Companion.collectCourse(courseItem.getCourseId(), new OKHttpManager.FuncString() {
                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        courseItem.setCollectStatus(!courseItem.isCollectStatus());
                        LessonActivity.this.setCollectIcon(courseItem.isCollectStatus());

                        MessageBus.post(this, "REFRESH_COURSE_LIST", true);
                    }
                });
            }
        });
        // With a known URL the tap toggles playback; otherwise it fetches the URL from the
        // lesson's audio address and then starts playing. Before lessonItem has loaded, a tap does
        // nothing.
        audioCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(resourceUrl)) {
                    LessonActivity.this.togglePlayback();
                } else {
                    if (lessonItem != null) {
                        LoadingDialogHelper.getInstance().show(LessonActivity.this, "获取数据中...");
                        BusinessAPI.okHttpGetVideoUrl(lessonItem.getCourseLessonVideoUrl(), new OKHttpManager.FuncString() {
                            @Override
                            public void onError(Exception e) {
                                LoadingDialogHelper.getInstance().dismiss();
                            }

                            @Override
                            public void onResponse(String response) {
                                LoadingDialogHelper.getInstance().dismiss();
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    int code = jsonObject.optInt("code", -1);
                                    if (code == 0) {
                                        JSONObject data = jsonObject.optJSONObject("data");
                                        // Caching the URL here sends later taps straight to
                                        // togglePlayback.
                                        resourceUrl = data.optString("resourceUrl");
                                        LessonActivity.this.togglePlayback();
                                    } else {
                                        ToastUtils.show(activity, jsonObject.optString("msg","请检查网络服务"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }
        });
        // Header width is the screen width minus 30dp, and height keeps the 345:160 ratio.
        // Example: a 1080px screen at density 3 gives width 1080 − 90 = 990 and height 990 × 160 /
        // 345 = 459 after integer division.
        int width = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 30);
        int height = width * 160 / 345; //按 345:160 的宽高比计算
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.setMargins(DensityUtils.dp2px(context, 15), DensityUtils.dp2px(context, 20), 0, 0);
        topLayout.setLayoutParams(params);

        // The footer row sits after the content rows, so its list position equals
        // contentList.size().
        @SuppressLint("InflateParams")
        View footView = LayoutInflater.from(this).inflate(R.layout.foot_view_exercise_exam, null);
        listView.addFooterView(footView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull AdapterView<?> parent, @NonNull View view, int position, long id) {
                //点击练习和测试点击事件
                if (position == contentList.size())  return;
                LessonContentItem item = contentList.get(position);
                int level = item.getLevel();//1、视频2、单词3、课文4、反义词5、同步练习6、习题7、自评表

                //是否是试看
                if (LessonActivity.this.position == 0 && position == 0) {
                    openLessonContent(level, item);
                    return;
                }

//以下规则：属于会员课程，点击除试看以外的任意课程， 弹购买窗口   （未购买，是会员课程，会员制未开始）
                if(LessonActivity.this.courseItem != null && !LessonActivity.this.courseItem.isBuy() && LessonActivity.this.courseItem.getCourseMode() == 1 && !LessonActivity.this.courseItem.isUseStatus()) {
                    handlePream();
                } else  {
                    openLessonContent(level, item);
                }

            }

            // slCancel opens the course payment screen with the course id and effective type name,
            // and slConfirm opens the exchange screen with study mode 1. The popup closes either
            // way, and null stands in for Kotlin's Unit.
            private Unit handlePayOption(View v, BasePopupView basePopupView) {
                if(v.getId() == R.id.slCancel) {
                    CoursePayActivity.Companion.launch(context, LessonActivity.this.courseItem.getCourseId(), LessonActivity.this.courseItem.getEffectiveTypeName());
                }else if (v.getId() == R.id.slConfirm) {
                    Intent intent = new Intent(context, ExchangeActivity.class);
                    intent.putExtra("id", LessonActivity.this.courseItem.getCourseId());
                    intent.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_KEY, 1);
                    ContextCompat.startActivity(context, intent, null);
                }
                basePopupView.dismiss();
                return null;
            }

            // Shows the purchase dialog with the course's effective type name and price, and
            // routes its button presses to handlePayOption.
            void handlePream() {
                DialogHelper.INSTANCE.showPurchaseDialog(
                        context,
                        courseItem.getEffectiveTypeName(),
                        courseItem.getCoursePrice(),
                        (v, bp)->{
                            handlePayOption(v, bp);
                            return null;
                        }
                );
            }

        });
    }

    /**
     * The player is created lazily on the first call. A playing player is paused and the static
     * icon restored. Otherwise the animated icon starts, and either a prepared player resumes or
     * the source is loaded again and starts once preparation completes. IOException from
     * setDataSource is only logged.
     */
    private void togglePlayback() {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            if (mediaPlayer.isPlaying()) {
                //暂停播放
                mediaPlayer.pause();
                playAni.stop();
                playImage.setBackground(ContextCompat.getDrawable(LessonActivity.this, R.drawable.ic_mp3_detail_play002));
            } else {
                //开始播放
                playImage.setBackground(ContextCompat.getDrawable(LessonActivity.this, R.drawable.bg_mp3_animation_detail_play));
                // The cast depends on the bg_mp3_animation_detail_play drawable being an
                // animation-list.
                playAni = (AnimationDrawable) playImage.getBackground();
                playAni.start();

                if (isPrepared) {
                    mediaPlayer.start();//继续播放
                } else {
                    // setDataSource is valid only in the idle state, and reset returns the player
                    // there whatever state it was in.
                    mediaPlayer.reset();//重置为初始状态
                    mediaPlayer.setDataSource(resourceUrl);
                    mediaPlayer.setOnPreparedListener((mp) -> {
                        isPrepared = true;
                        mp.start();//开始播放
                    });
                    // Preparation is asynchronous, so a second tap before it finishes takes this
                    // branch again and restarts the preparation.
                    mediaPlayer.prepareAsync();//缓冲
                }

                // This listener is set again on each start, and it resets only the button, leaving
                // the player prepared for the next start.
                mediaPlayer.setOnCompletionListener((mp) -> {
                    //播放完成重置按钮状态
                    resetPlayButton(mp);
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Both the button and the close control only dismiss the dialog.
     */
    private void showIncompleteDialog() {
        LessonDialog dialog = new LessonDialog(context, true);
        dialog.setContent(buildIncompleteMessage())
                .setBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setCloseListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Maps a step's level code to its screen, always passing lessonId, courseId and study mode 1.
     * Codes 1, 5 and 8 share VideoPlayActivity, told apart by LEVEL_KEY and by "type" 1 or 2.
     * Codes 2 and 4 share LessonWordActivity with "type" 0 or 1. Any other code opens nothing. It
     * needs lessonItem, which exists once updateViews has built the adapter.
     */
    private void openLessonContent(int level, LessonContentItem contentItem) {
        if (level == 1) {
            //视频学习
            Intent intent = new Intent(context, VideoPlayActivity.class);
            intent.putExtra("lessonId", lessonItem.getLessonId());
            intent.putExtra("courseId", lessonItem.getCourseId());
            intent.putExtra(BaseTimerActivity.LEVEL_KEY, level);
            intent.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_KEY, 1);
            intent.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_DETAILS_KEY, typeDetails);
            startActivity(intent);
        } else if (level == 2) {
            //生词学习
            Intent intent = new Intent(context, LessonWordActivity.class);
            intent.putExtra("lessonId", lessonItem.getLessonId());
            intent.putExtra("courseId", lessonItem.getCourseId());
            intent.putExtra(BaseTimerActivity.LEVEL_KEY, level);
            intent.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_KEY, 1);
            intent.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_DETAILS_KEY, typeDetails);
            intent.putExtra("type", 0);
            startActivity(intent);
        } else if (level == 3) {
            //跟读课文
            Intent intent = new Intent(context, LessonDialogActivity.class);
            intent.putExtra("lessonId", lessonItem.getLessonId());
            intent.putExtra("courseId", lessonItem.getCourseId());
            intent.putExtra(BaseTimerActivity.LEVEL_KEY, level);
            intent.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_KEY, 1);
            intent.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_DETAILS_KEY, typeDetails);
            startActivity(intent);
        } else if (level == 4) {
            //反义词学习
            Intent intent = new Intent(context, LessonWordActivity.class);
            intent.putExtra("lessonId", lessonItem.getLessonId());
            intent.putExtra("courseId", lessonItem.getCourseId());
            intent.putExtra(BaseTimerActivity.LEVEL_KEY, level);
            intent.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_KEY, 1);
            intent.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_DETAILS_KEY, typeDetails);
            intent.putExtra("type", 1);
            intent.putExtra("type", 1);
            startActivity(intent);
        } else if (level == 5) {
            //同步练习
            Intent intent = new Intent(context, VideoPlayActivity.class);
            intent.putExtra("lessonId", lessonItem.getLessonId());
            intent.putExtra("courseId", lessonItem.getCourseId());
            intent.putExtra(BaseTimerActivity.LEVEL_KEY, level);
            intent.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_KEY, 1);
            intent.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_DETAILS_KEY, typeDetails);
            intent.putExtra("type", 1);
            startActivity(intent);
        } else if (level == 6) {
            //练习
            if (contentItem.getStatus() != 2) {
                Intent intent = new Intent(context, LessonExerciseActivity.class);
                // Joins lesson id and level with "&", for example lesson 12 at level 6 gives
                // "12&6".
                intent.putExtra("come", lessonItem.getLessonId() + "&" + level);
                intent.putExtra("levelName", contentItem.getLevelName());
                intent.putExtra("lessonId", lessonItem.getLessonId());
                intent.putExtra("courseId", lessonItem.getCourseId());
                intent.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_KEY, 1);
                startActivity(intent);
            } else {
                showIncompleteDialog();
            }
        } else if (level == 7) {
            //自评
            if (contentItem.getStatus() != 2) {
                // Until the lesson list has loaded, this tap does nothing.
                if (lessonList == null) {
                    return;
                }
                Intent intent = new Intent(context, SelfEvaluationActivity.class);
                intent.putExtra("lessonId", lessonItem.getLessonId());
                intent.putExtra("courseId", lessonItem.getCourseId());
                // The whole course object goes along as a Serializable extra and may be null.
                intent.putExtra("courseItem", courseItem);
                intent.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_KEY, 1);
                startActivity(intent);
            } else {
                showIncompleteDialog();
            }
        } else if (level == 8) {
            //电子课本
            Intent intent = new Intent(context, VideoPlayActivity.class);
            intent.putExtra("lessonId", lessonItem.getLessonId());
            intent.putExtra("courseId", lessonItem.getCourseId());
            intent.putExtra(BaseTimerActivity.LEVEL_KEY, level);
            intent.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_KEY, 1);
            intent.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_DETAILS_KEY, typeDetails);
            intent.putExtra("type", 2);
            startActivity(intent);
        }
    }

    /**
     * Shows the audio card only when the lesson has an audio address. The lesson index is padded
     * to two digits: "7" becomes "07" and "12" stays "12". An empty or unparsable index shows
     * "00", and a parse failure is also logged.
     */
    @SuppressLint("SetTextI18n")
    private void updateViews() {
        if (TextUtils.isEmpty(lessonItem.getCourseLessonVideoUrl())) {
            audioCardView.setVisibility(View.GONE);
        } else {
            audioCardView.setVisibility(View.VISIBLE);
        }
        int lessonIndex = 0;
        titleView.setText(lessonItem.getLessonName());
        if (!lessonItem.getLessonIndex().isEmpty()) {
            try {
                lessonIndex = Integer.parseInt(lessonItem.getLessonIndex());
            } catch (Exception e) {
                Log.e("LessonActivity", "updateView: ", e);
            }
        }
        String sIndex = "" + lessonIndex;
        if (lessonIndex < 10) {
            sIndex = "0" + sIndex;
        }
        lessonPosView.setText(sIndex);
        ImageLoaderHelper.displayImageCallbackRoundedImageWithDownloadedOnlySmallCorner(lessonItem.getImageUrl(), lessonImage);
        englishTitleView.setText(lessonItem.getEnglishTitle());
        chineseTitleView.setText(lessonItem.getChineseTitle());
        introductionView.setText(lessonItem.getIntroduction());

        contentList = lessonItem.getContentList();
        if (contentList.size() > 0) {
            int w = DensityUtils.dp2px(context, 2);
            int h = DensityUtils.dp2px(context, 75) * (contentList.size() - 1);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
            params.setMargins(DensityUtils.dp2px(context, 7), DensityUtils.dp2px(context, 35), 0, 0);
            lineView.setLayoutParams(params);

            contentAdapter = new LessonContentAdapter(context, contentList, this.courseItem, this.position, this.lessonItem, typeDetails);
            listView.setAdapter(contentAdapter);
        }
    }

    /**
     * lessonId must be resolved before loadLessonList reads it, and context must be set before
     * initViews. The loading dialog shown here is dismissed by the detail request that onResume
     * starts.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson);
        //透明状态栏
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        if (savedInstanceState != null) {
            lessonId = savedInstanceState.getInt("lessonId", 0);
        } else {
            lessonId = getIntent().getIntExtra("lessonId", 0);
        }
        loadLessonList();

        activity = this;
        context = this;
        initViews();
        LoadingDialogHelper.getInstance().show(this, "获取数据中...");

        // Payment results update the course's bought flag, which the purchase check reads on the
        // next step tap; both handlers need courseItem to have come with the intent.
        MessageBus.observe(this, "PAY_SUCCESS", this, Boolean.class, (b)->{
            this.courseItem.setBuy(true);
            return null;
        });
        MessageBus.observe(this, "PAY_FAIL", this, Boolean.class, (b)->{
            this.courseItem.setBuy(false);
            return null;
        });
    }

    /**
     * Stops the animation and stops and releases the player, clearing both references so nothing
     * holds the released player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        if (playAni != null) {
            playAni.stop();
            playAni = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Re-fetching the detail on every resume redraws step statuses after the user returns from a
     * study screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadLessonDetail();
    }

    /**
     * Saving the id lets a recreated activity load the same lesson without the original intent
     * extra.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("lessonId", lessonId);
    }
}
