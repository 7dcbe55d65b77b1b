/*
 * Runs a paged reading-practice screen: each page shows one text item from the intent's list,
 * plays its reference audio, records the user reading it aloud, scores the reading through the
 * speech evaluation manager and plays the user's recording back. onCreate reads the extras, starts
 * evaluation-manager initialisation on a background thread, loads finished-item progress, and
 * binds the media service; the views, pager and playlist are built only once that service
 * connects. A record tap runs checkReadNumber, onRecordClick, checkPermissionsBeforeRecord and
 * startEvaluation in turn. The evaluation callbacks then drive enterRecordingState,
 * resetRecordingState and applyEvaluationResult, which ends in refreshAfterRecording. That step
 * saves progress to the server and submits the lesson result once every item is finished, while
 * PlaybackReceiver relays playback broadcasts to the current page fragment.
 */
package com.ralviLia.ui.lesson.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.gyf.barlibrary.ImmersionBar;
import com.ralviLia.R;
import com.ralviLia.adapter.FragmentViewPagerAdapter;
import com.ralviLia.aidl.AudioPlayItem;
import com.ralviLia.base.BaseTimerActivity;
import com.ralviLia.model.UserInfo;
import com.ralviLia.model.course.ReadNumberBean;
import com.ralviLia.model.course.ScheduleBean;
import com.ralviLia.model.study.ResourceBean;
import com.ralviLia.speech.EvaluationManagerKt;
import com.ralviLia.widget.ViewPagerSlide;
import com.network.ApiErrorBean;
import com.network.BusinessAPI;
import com.network.DataCallBack;
import com.network.OKHttpManager;
import com.network.provider.CourseProvider;
import com.tencent.taisdk.TAIError;
import com.tencent.taisdk.TAIOralEvaluationData;
import com.tencent.taisdk.TAIOralEvaluationRet;

import app.util.DensityUtils;
import app.util.TitleBarHelper;
import app.util.JsonUtils;
import app.util.LessonBroadcasts;
import app.util.LoadingDialogHelper;
import app.util.PrefUtils;
import app.util.ToastUtils;

import listener.ConnectionListener;
import callback.PlaybackControls;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.player.MediaServiceProxy;
import app.player.OssConfigProvider;
import app.player.UserSession;

import media.MediaService;

import audio.EvalStringParser;

import app.util.MessageBus;
import app.util.NumberUtils;

import org.json.JSONException;
import org.json.JSONObject;


import permission.PermissionCallback;
import permission.PermissionDialog;
import permission.PermissionRationaleCallback;
import permission.PermissionUtils;

public class TradeTextDetailActivity extends BaseTimerActivity implements View.OnClickListener, PlaybackControls {
    /**
     * Used to post delayed togglePlay calls to page fragments after a page change and on first
     * display, so the new page can settle before its audio starts.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Counts the "got it" button of the read limit dialog down once per second
    public final Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Each message shows the remaining seconds, then either decrements and schedules the
            // next tick or unlocks the button. Starting from readLimit 3, the ticks show 3S, 2S,
            // 1S and 0S; at 0 the plain label replaces it at once and the button is enabled, about
            // three seconds after the dialog opens.
            if (dialogYes != null) {
                dialogYes.setText(String.format("我知道了（%sS）", readLimit + ""));
                if (readLimit > 0) {
                    readLimit--;
                    scheduleCountdownTick();
                } else {
                    dialogYes.setText("我知道了");
                    dialogYes.setEnabled(true);
                }
            }
        }
    };
    public TradeTextDetailActivity activity;
    public ConstraintLayout previousLayout;
    public ConstraintLayout nextLayout;
    public ConstraintLayout permissionLayout;
    public ImageView myAudioIv;
    public TextView currentPosTv;
    public TextView totalPosTv;
    public ImageView recordBtnIv;
    public TextView recordBtnTv;
    public ImageView nextBtnIv;
    public TextView nextBtnTv;
    public LinearLayout previewLayout;
    public ImageView recordFlash;
    public LinearLayout recordLayout;
    public AnimationDrawable playAnimation;
    public AnimationDrawable myAudioAnimation;
    /**
     * Assigned on a background thread in onCreate; record taps read its initialized flag and show
     * a "still initialising" toast until it is set.
     */
    public EvaluationManagerKt recorder;
    /**
     * Path of the current page's recording; selectPosition builds it with a fresh session id, and
     * applyEvaluationResult rebuilds it with the session id returned by the evaluation.
     */
    public String audioPath;
    public Context context;
    public TextView dialogYes;
    public MediaServiceProxy audioManager;
    /**
     * Replaced in onCreate by the list from the intent; pager page i, playlist entry i and this
     * index i always refer to the same item.
     */
    public List<ResourceBean> textList = new ArrayList<>();
    public FragmentViewPagerAdapter pagerAdapter;
    public ViewPagerSlide viewPager;
    public int currentIndex;
    /**
     * Type 1 is treated as sentences and anything else as words; the server calls map 1 to 2 and
     * other values to 1.
     */
    public int type;
    public PlaybackReceiver receiver;
    public List<AudioPlayItem> audioItems = new ArrayList<>();
    public String title;
    /**
     * '&'-separated; the first part is used as the course key everywhere, and submitResults also
     * reads the second part.
     */
    public String comeFrom;
    public ResourceBean currentBean;
    public int courseId;
    public int readLimit = 3;
    public ScheduleBean schedule;
    /**
     * Comma-separated text ids already finished, loaded from the server schedule and extended in
     * saveFinishedText.
     */
    public String finishedIds;
    /**
     * Stays false until a schedule response has been parsed; until then saveFinishedText defers to
     * fetchSchedule.
     */
    private boolean scheduleLoaded = false;
    /**
     * A text id waiting for the schedule to load; fetchSchedule saves it and clears it once the
     * response arrives.
     */
    private String pendingFinishedId;
    /**
     * Incremented on every permission check; once above zero, missing permissions send the user to
     * the app settings page instead of asking again.
     */
    public int permissionRequestCount = 0;
    public boolean pendingStop = false;
    /**
     * True after playRecording has started the user's own recording; it decides between
     * pause/resume and a fresh start on the next tap.
     */
    public boolean answerSubmitted = false;
    /**
     * Holds at most two tap timestamps for isDoubleTap.
     */
    public List<Long> clickTimes = new ArrayList<Long>();

    /**
     * Same extras as startFromList plus courseId; without it onCreate reads courseId as -1. typeId
     * is stored under both the base-class key and "dialogId".
     */
    public static void startForCourse(Context context, int courseId, String title, int position, Serializable textDatas, int type, int studyModeType, int studyModeTypeDetails, int typeId, String comeFrom) {
        Intent intent = new Intent(context, TradeTextDetailActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("title", title);
        intent.putExtra("textDatas", textDatas);
        intent.putExtra("position", position);
        intent.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_KEY, studyModeType);
        intent.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_DETAILS_KEY, studyModeTypeDetails);
        intent.putExtra(BaseTimerActivity.TYPE_ID_KEY, typeId);
        intent.putExtra("dialogId", typeId);
        intent.putExtra("type", type);
        intent.putExtra("come", comeFrom);
        context.startActivity(intent);
    }

    public static void startFromList(Context context, String title, int position, Serializable textDatas, int type, int studyModeType, int studyModeTypeDetails, int typeId, String comeFrom) {
        Intent intent = new Intent(context, TradeTextDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("textDatas", textDatas);
        intent.putExtra("position", position);
        intent.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_KEY, studyModeType);
        intent.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_DETAILS_KEY, studyModeTypeDetails);
        intent.putExtra(BaseTimerActivity.TYPE_ID_KEY, typeId);
        intent.putExtra("dialogId", typeId);
        intent.putExtra("type", type);
        intent.putExtra("come", comeFrom);
        context.startActivity(intent);
    }

    @Override
    public String getStudyLogParams() {
        // Also caches the extra in comeFrom, which onCreate reads again from the return value.
        comeFrom = getIntent().getStringExtra("come");
        return comeFrom;
    }

    /**
     * Creates the media proxy and registers the playback receiver; nothing that depends on the
     * service is built until onConnected fires.
     */
    public final void initPlayer() {
        audioManager = new MediaServiceProxy();
        audioManager.setListener(new ConnectionListener() {
            @Override
            public void onConnected(MediaService mediaPlayService) {
                // Views, pager and playlist are built only after the service connects, so the view
                // fields stay null before this runs; the order matters because setupViewPager uses
                // viewPager and buildPlayList hands the list to the connected proxy.
                initViews();
                setupViewPager();
                buildPlayList();
                audioManager.setPlayMode(5);
            }

            @Override
            public void onDisconnected(MediaService mediaPlayService) {
            }
        });
        audioManager.bind();
        receiver = new PlaybackReceiver();
        IntentFilter filter = new IntentFilter("com.ralviLia.broadcast");
        filter.addAction("com.ralviLia.querycomplete.broadcast");
        filter.addAction("com.ralviLia.broadcast.progress");
        // From Android 13 a runtime receiver must declare whether it is exported; it is registered
        // as not exported so only this app's broadcasts reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    public final void initViews() {
        title = getIntent().getStringExtra("title");
        // The title-bar back action is ignored while an evaluation is running, matching onKeyDown.
        TitleBarHelper.initTitleBar(this, title, v -> {
            if (EvaluationManagerKt.INSTANCE != null && EvaluationManagerKt.INSTANCE.isEvaluating()) return;
            finish();
        });
        permissionLayout = findViewById(R.id.cl_permission);
        myAudioIv = findViewById(R.id.myaudio_iv);
        currentPosTv = findViewById(R.id.current_pos_tv);
        totalPosTv = findViewById(R.id.total_pos_tv);
        viewPager = findViewById(R.id.recyclerview);
        previewLayout = findViewById(R.id.preview_layout);
        recordBtnIv = findViewById(R.id.record_btn_iv);
        recordBtnTv = findViewById(R.id.record_btn_tv);
        nextBtnIv = findViewById(R.id.next_btn_iv);
        nextBtnTv = findViewById(R.id.next_btn_tv);
        recordLayout = findViewById(R.id.record_layout);
        recordFlash = findViewById(R.id.record_flash);
        previousLayout = findViewById(R.id.clPrevious);
        nextLayout = findViewById(R.id.clNext);
        previousLayout.setOnClickListener(this);
        nextLayout.setOnClickListener(this);
        TextView tvPrevious = findViewById(R.id.tvPrevious);
        TextView tvNext = findViewById(R.id.tvNext);

        // With a single item there is no other page to move to, so both navigation labels are
        // greyed.
        if (textList.size() == 1) {
            tvPrevious.setTextColor(ContextCompat.getColor(context, R.color.color_9BA0AA));
            tvNext.setTextColor(ContextCompat.getColor(context, R.color.color_9BA0AA));
        }
        // The flash view's background must be an AnimationDrawable for this cast;
        // enterRecordingState and resetRecordingState start and stop it.
        playAnimation = (AnimationDrawable) recordFlash.getBackground();
        recordBtnIv.setOnClickListener(this);
        recordFlash.setOnClickListener(this);
        recordBtnTv.setOnClickListener(this);
        nextBtnIv.setOnClickListener(this);
        myAudioIv.setOnClickListener(this);
        // Must run before refreshRecordButton, which reads the currentBean set here; the start
        // page comes from the intent and defaults to 0.
        selectPosition(getIntent().getIntExtra("position", 0));
        refreshRecordButton();
        // Fetches the daily read limit, which may open the one-time limit dialog.
        fetchReadNumberLimit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionUtils matches the result and calls permissionResultListener.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, permissionResultListener);
    }

    /**
     * Builds one playlist entry per text in list order, named by the last URL segment; for example
     * ".../audio/a1.mp3" gives "a1.mp3", and a URL without '/' keeps its whole string because
     * lastIndexOf returns -1.
     */
    public final void buildPlayList() {
        audioItems.clear();
        for (ResourceBean bean : textList) {
            AudioPlayItem item = new AudioPlayItem();
            item.setAudioUrl(bean.getAudioUrl());
            item.setAudioName(bean.getAudioUrl().substring(bean.getAudioUrl().lastIndexOf("/") + 1));
            audioItems.add(item);
        }
        if (audioManager != null) {
            audioManager.setPlaylist(audioItems);
        }
    }

    /**
     * Valid only after setupViewPager has created pagerAdapter; the index is the page currently
     * selected.
     */
    public FragmentTradeTextDetail getCurrentFragment() {
        return (FragmentTradeTextDetail) pagerAdapter.getFragment(currentIndex);
    }

    /**
     * Runs on every resume; only a response with code 0 stores its data string in the shared OSS
     * config, and errors are ignored.
     */
    public final void fetchOssInfo() {
        BusinessAPI.okHttpGetOssInfo(new OKHttpManager.FuncString() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.optInt("code", -1) == 0) {
                        OssConfigProvider.getInstance().setConfig(json.optString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void fetchSchedule() {
        // The course key is the part of comeFrom before the first '&', or empty when comeFrom is
        // empty.
        String courseKey = "";
        if (!TextUtils.isEmpty(comeFrom)) {
            String[] parts = comeFrom.split("&");
            if (parts.length > 0) {
                courseKey = parts[0];
            }
        }
        int scheduleType = type == 1 ? 2 : 1;
        CourseProvider.Companion.getSchedule(scheduleType, courseKey, new OKHttpManager.FuncString() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.has("data")) {
                        String data = json.getString("data");
                        schedule = (ScheduleBean) JsonUtils.fromJson2(data, ScheduleBean.class);
                        finishedIds = schedule.getSchedule();
                    }
                    // Marked loaded even when the response has no data, so a pending save runs
                    // instead of refetching forever; a JSON parse failure or network error leaves
                    // it false and keeps the pending id.
                    scheduleLoaded = true;
                    if (pendingFinishedId != null) {
                        String textId = pendingFinishedId;
                        pendingFinishedId = null;
                        saveFinishedText(textId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Queries the general limit with read type 0 and id 0, then passes the maximum count to
     * showReadLimitDialog; a non-numeric first part of comeFrom makes Integer.parseInt throw
     * NumberFormatException.
     */
    public final void fetchReadNumberLimit() {
        int courseKey = 0;
        if (!TextUtils.isEmpty(comeFrom)) {
            courseKey = Integer.parseInt(comeFrom.split("&")[0]);
        }
        CourseProvider.Companion.getStudyReadNumber(courseKey, 0, 0, new DataCallBack<ReadNumberBean>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(@Nullable ApiErrorBean apiErrorBean) {
            }

            @Override
            public void onSuccess(ReadNumberBean readNumberBean) {
                showReadLimitDialog(readNumberBean.getMaxCount());
            }
        });
    }

    /**
     * Makes the given page current; textList.get throws IndexOutOfBoundsException for a position
     * outside the list.
     */
    public final void selectPosition(int position) {
        currentIndex = position;
        currentBean = textList.get(position);
        EvaluationManagerKt evaluationManager = EvaluationManagerKt.INSTANCE;
        audioPath = evaluationManager.buildTradeAudioPath("text", currentBean.getTextId(), evaluationManager.generateSessionId());
        // The counter is one-based: position 2 of five items shows "3" and "/5".
        currentPosTv.setText(String.valueOf(position + 1));
        totalPosTv.setText("/" + textList.size());
        // An item with a stored answer offers a retry instead of a first recording.
        if (TextUtils.isEmpty(currentBean.getUserAnswer())) {
            recordBtnTv.setText("点击开始录音");
        } else {
            recordBtnTv.setText("再来一次");
        }
    }

    /**
     * Creates one fragment per text, tagged "homework_" plus its index, and wires page changes to
     * playback and state updates.
     */
    public final void setupViewPager() {
        pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager());
        int size = textList.size();
        for (int i = 0; i < size; i++) {
            FragmentTradeTextDetail newInstance = FragmentTradeTextDetail.newInstance(textList.get(i), i, type, size);
            pagerAdapter.addFragment(newInstance, "homework_" + i);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Stop the page being left before switching to the new one
                if (currentIndex < (textList.size() + 1)) {
                    Fragment fragment = pagerAdapter.getFragment(currentIndex);
                    Log.d("onPageSelected ", fragment.getLifecycle().getCurrentState().toString());
                    // A fragment still in the INITIALIZED state has no view yet, so stopping it is
                    // skipped.
                    if (fragment.getLifecycle().getCurrentState() != Lifecycle.State.INITIALIZED) {
                        if (fragment instanceof FragmentTradeTextDetail) {
                            ((FragmentTradeTextDetail) fragment).stopPlayback();
                        }
                    }
                }

                selectPosition(position);
                refreshRecordButton();
                // currentIndex now points at the new page; its reference audio is toggled on after
                // 500 ms.
                if (currentIndex < (textList.size() + 1)) {
                    Fragment fragment = pagerAdapter.getFragment(currentIndex);
                    if (fragment != null) {
                        if (fragment instanceof FragmentTradeTextDetail) {
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ((FragmentTradeTextDetail) fragment).togglePlay();
                                }
                            }, 500);
                        }
                    }
                }
            }
        });
        // Sizes the pager to 90% of the screen width, for example 1080 px gives 972 px; the cast
        // requires a RelativeLayout parent and throws ClassCastException otherwise.
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layoutParams;
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        layoutParams2.width = (int) ((double) displayWidth * 0.9d);
        viewPager.setPageMargin(DensityUtils.dp2px(context, 5));
        viewPager.setLayoutParams(layoutParams);
        // One offscreen page on each side stays alive, and with clipChildren off and the 5 dp
        // margin, neighbouring pages show at the edges.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setClipChildren(false);
        viewPager.setAdapter(pagerAdapter);
        // Jumps straight to the start page without animation; only page 0 gets an automatic audio
        // start from scheduleFirstPageHint, and later moves go through the page listener.
        viewPager.setCurrentItem(currentIndex, false);
        scheduleFirstPageHint();
    }

    /**
     * Starts the first page's reference audio after 200 ms, when the screen opens on index 0.
     */
    public final void scheduleFirstPageHint() {
        if (currentIndex == 0) {
            final Fragment fragment = pagerAdapter.getFragment(currentIndex);
            if (fragment != null) {
                if (fragment instanceof FragmentTradeTextDetail) {
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((FragmentTradeTextDetail) fragment).togglePlay();
                        }
                    }, 200);
                }
            }
        }
    }

    /**
     * Plays, pauses or resumes the user's recording for the current page; it needs both the player
     * and a current item.
     */
    public final void playRecording() {
        if (audioManager != null && currentBean != null) {
            String userAnswer = currentBean.getUserAnswer();
            if (TextUtils.isEmpty(userAnswer)) {
                ToastUtils.show(this, "还没开始回答");
                return;
            }
            // Only before the user's own playback has started is the page's reference audio
            // stopped, so the two never play over each other.
            if (!answerSubmitted) {
                pauseDetailAudio();
            }

            // While the user's recording is active, state 2 pauses it and resets the icon and
            // flag, and state 3 resumes it with start and restarts the animation.
            if (answerSubmitted && audioManager.getPlayState() == 2) {
                audioManager.pausePlayback();
                stopPlayback();
                return;
            }

            if (answerSubmitted && audioManager.getPlayState() == 3) {
                audioManager.start();
                startPlayAnimation();
                return;
            }


            // A stored answer path can point at a file that no longer exists, so the file is
            // checked before playback.
            if (!new File(userAnswer).exists()) {
                ToastUtils.show(this, "音频文件不存在, 请返回重新进入");
                return;
            }
            FragmentTradeTextDetail fragmentTradeTextDetail = getCurrentFragment();
            if (fragmentTradeTextDetail != null) {
                fragmentTradeTextDetail.setPendingPlay(true);
            }
            // Plays by file name, which must match the name addAudioToPlayer gave the recording's
            // playlist entry.
            audioManager.playByName(userAnswer.substring(userAnswer.lastIndexOf("/") + 1));
            startPlayAnimation();
            answerSubmitted = true;
        }
    }

    /**
     * A new animation drawable is set on each call and kept in myAudioAnimation, so
     * stopPlayAnimation and resetPlaybackOnInterrupt stop the one currently shown.
     */
    public final void startPlayAnimation() {
        myAudioIv.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_myaudio_animationn));
        myAudioAnimation = (AnimationDrawable) myAudioIv.getBackground();
        myAudioAnimation.start();
    }

    /**
     * Stops reference playback on the current page when its fragment exists.
     */
    public final void pauseDetailAudio() {
        FragmentTradeTextDetail fragmentTradeTextDetail = getCurrentFragment();
        if (fragmentTradeTextDetail != null) {
            fragmentTradeTextDetail.stopPlayback();
        }
    }

    /**
     * Reached after the daily read count check; ignores a second tap within 500 ms, stops
     * reference audio, then records once the evaluation manager is ready and permissions are held.
     */
    public final void onRecordClick() {
        if (isDoubleTap()) {
            return;
        }
        pauseDetailAudio();
        if (recorder.initialized) {
            if (!checkPermissionsBeforeRecord()) {
                return;
            }
            startEvaluation();
            return;
        }
        ToastUtils.show(activity, "测评工具初始化中，请稍后");
    }

    /**
     * Requires both microphone and phone-state permissions. On the first check with one missing,
     * it raises the count, shows the permission overlay and requests with code 100. On any later
     * check with one missing, openAppSettings opens the settings page. The count also rises when
     * both are held, so a later loss goes straight to settings.
     */
    public final boolean checkPermissionsBeforeRecord() {
        boolean hasAudioPermissions = PermissionUtils.hasPermissions(this, "android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE");
        if (!hasAudioPermissions && openAppSettings()) {
            return false;
        }
        permissionRequestCount++;
        if (!hasAudioPermissions) {
            permissionLayout.setVisibility(View.VISIBLE);
            PermissionUtils.request(this).requestCode(100).rationale(permissionCallback).permissions("android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE").start();
            return false;
        }
        return true;
    }

    /**
     * Opens this app's system settings page only after at least one earlier permission check, and
     * reports whether it did.
     */
    public final boolean openAppSettings() {
        if (permissionRequestCount > 0) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivityForResult(intent, 100);
            return true;
        }
        return false;
    }

    /**
     * Treats a tap within 500 ms of the previous one as a double tap. For example, taps at 1000
     * and 1300 ms give 300 < 500, so it returns true and clears the list, and a tap at 1700 ms
     * starts a new pair. Taps at 1000 and 1700 ms return false and keep only 1700.
     */
    public synchronized boolean isDoubleTap() {
        clickTimes.add(SystemClock.uptimeMillis());
        if (clickTimes.size() == 2) {
            if (clickTimes.get(clickTimes.size() - 1) - clickTimes.get(0) < 500) {
                clickTimes.clear();
                return true;
            } else {
                clickTimes.remove(0);
                return false;
            }
        }
        return false;
    }

    public PermissionRationaleCallback permissionCallback = new PermissionRationaleCallback() {
        @Override
        public void onRationale(int requestCode, PermissionDialog permissionDialog) {
            // Continues the request straight away without showing any rationale text.
            permissionDialog.resume();
        }
    };

    public PermissionCallback permissionResultListener = new PermissionCallback() {
        @Override
        public void onGranted(int requestCode, List<String> list) {
            // Both outcomes hide the overlay that checkPermissionsBeforeRecord showed.
            permissionLayout.setVisibility(View.GONE);
            if (requestCode == 100) {
                ToastUtils.show(activity, "权限开启成功");
            }
        }

        @Override
        public void onDenied(int requestCode, List<String> list) {
            permissionLayout.setVisibility(View.GONE);
            // Only when a permission was permanently denied is the settings dialog offered; its
            // cancel button just closes it.
            if (PermissionUtils.hasAlwaysDeniedPermission(activity, list)) {
                PermissionUtils.settingDialog(activity, 100).setTitle("温馨提醒").setMessage("请您到设置页面开启录音权限，否则无法正常使用评测功能！").setPositiveButton("好，去设置").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
            }
        }
    };

    /**
     * Start, stop and result callbacks are posted to the UI thread before touching views, while
     * the two error callbacks dismiss the loading dialog and toast on the thread that calls them.
     */
    public EvaluationManagerKt.EvaluationCallback evaluationListener = new EvaluationManagerKt.EvaluationCallback() {
        @Override
        public void onRecordStart() {
            runOnUiThread(() -> handleStarted());
        }

        @Override
        public void onRecordStop() {
            runOnUiThread(() -> handleStopped());
        }

        @Override
        public void onRecordError(@NonNull TAIError taiError) {
            LoadingDialogHelper.getInstance().dismiss();
            ToastUtils.show(activity, taiError.desc);
        }

        @Override
        public void onEvaluationError(@NonNull TAIError taiError) {
            LoadingDialogHelper.getInstance().dismiss();
            ToastUtils.show(activity, taiError.desc);
        }

        @Override
        public void onEvaluationResult(@Nullable TAIOralEvaluationRet evaluationRet, @Nullable TAIOralEvaluationData evaluationData) {
            runOnUiThread(() -> handleResult(evaluationRet));
        }

        private void handleStarted() {
            TradeTextDetailActivity.this.enterRecordingState();
        }

        private void handleStopped() {
            TradeTextDetailActivity.this.resetRecordingState();
        }

        private void handleResult(TAIOralEvaluationRet evaluationRet) {
            TradeTextDetailActivity.this.applyEvaluationResult(evaluationRet);
        }
    };

    /**
     * Locks paging and the record button, stops any playback, swaps the preview area for the
     * flashing record indicator, and disables the page's own audio control until recording ends.
     */
    public final void enterRecordingState() {
        viewPager.setSlide(false);
        recordBtnIv.setEnabled(false);
        audioManager.stopPlayback();
        previewLayout.setVisibility(View.INVISIBLE);
        recordLayout.setVisibility(View.VISIBLE);
        playAnimation.start();
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
        Fragment fragment = pagerAdapter.getFragment(currentIndex);
        if (fragment != null) {
            if (fragment instanceof FragmentTradeTextDetail) {
                FragmentTradeTextDetail fragmentTradeTextDetail = ((FragmentTradeTextDetail) fragment);
                fragmentTradeTextDetail.setAudioEnabled(false);
            }
        }
    }

    /**
     * Stores the scores on the item through NumberUtils, points the item's answer at the file for
     * this evaluation's session id, adds that file to the player, and builds the highlighted text
     * from the result.
     */
    public final void applyEvaluationResult(TAIOralEvaluationRet evaluationRet) {
        if (currentBean != null) {
            LoadingDialogHelper.getInstance().dismiss();
            currentBean.setPronunciation(NumberUtils.roundScore(evaluationRet.pronAccuracy));
            currentBean.setFluency(NumberUtils.percentScore(evaluationRet.pronFluency));
            currentBean.setIntegrity(NumberUtils.percentScore(evaluationRet.pronCompletion));
            currentBean.setScore(NumberUtils.roundScore(evaluationRet.suggestedScore));
            audioPath = EvaluationManagerKt.INSTANCE.buildTradeAudioPath("text", currentBean.getTextId(), evaluationRet.sessionId);
            currentBean.setUserAnswer(audioPath);
            currentBean.setSpannableRichText(EvalStringParser.parse(evaluationRet, currentBean.getEvalContent()));
            addAudioToPlayer();
            refreshRecordButton();
            // This runs from handleResult, already on the UI thread, so runOnUiThread runs
            // refreshAfterRecording at once, after the fields above are set.
            this.runOnUiThread(() -> refreshAfterRecording());
        }
    }

    /**
     * Adds the new recording as a local playlist entry with an empty URL, named by its file name
     * so playRecording can find it; nothing is added when the file is missing.
     */
    public final void addAudioToPlayer() {
        if (audioManager != null && new File(audioPath).exists()) {
            audioManager.getPlaylist();
            String fileName = audioPath.substring(audioPath.lastIndexOf("/") + 1);
            AudioPlayItem item = new AudioPlayItem();
            item.setAudioName(fileName);
            item.setAudioPath(audioPath);
            item.setAudioUrl("");
            audioManager.addItem(item);
        }
    }

    /**
     * Called when recording stops: shows a non-cancelable "evaluating" dialog, which
     * applyEvaluationResult or the error callbacks dismiss, and restores paging, the record button
     * and the preview area.
     */
    public final void resetRecordingState() {
        LoadingDialogHelper.getInstance().show(activity, "提示", "正在评测中，请稍候", false);
        viewPager.setSlide(true);
        recordBtnIv.setEnabled(true);
        playAnimation.stop();
        recordLayout.setVisibility(View.GONE);
        previewLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Marks a text as finished on the server and submits the lesson result when every item is
     * done.
     */
    public final void saveFinishedText(String textId) {
        if (!scheduleLoaded) {
            // 已完成进度未知：先取回，取回后再保存
            pendingFinishedId = textId;
            fetchSchedule();
            return;
        }
        // The isEmpty guard keeps ids empty instead of splitting an empty string into one blank
        // id.
        String[] ids = new String[0];
        if (!TextUtils.isEmpty(finishedIds)) {
            ids = finishedIds.split(",");
        }
        // When the server already lists as many finished ids as there are texts, the result is
        // submitted without posting progress again.
        if (!TextUtils.isEmpty(finishedIds) && ids.length == textList.size()) {
            submitResults();
            return;
        }
        boolean found = false;
        int length = ids.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            } else if (textId.equals(ids[i])) {
                found = true;
                break;
            } else {
                i++;
            }
        }
        // A duplicate id is neither appended nor posted. For example, with three texts and "4,7"
        // already finished, textId 9 gives "4,7,9"; after the post answers, 3 equals 3 and
        // submitResults runs.
        if (!found) {
            if (TextUtils.isEmpty(finishedIds)) {
                finishedIds = textId;
            } else {
                finishedIds = String.format("%s,%s", finishedIds, textId);
            }
            String courseKey = "";
            if (!TextUtils.isEmpty(comeFrom)) {
                String[] parts = comeFrom.split("&");
                if (parts.length > 0) {
                    courseKey = parts[0];
                }
            }
            // Posts the whole list with type 1 mapped to 2 and others to 1; a failure toasts its
            // message and leaves the appended id only in memory.
            CourseProvider.Companion.postSchedule(finishedIds, type == 1 ? 2 : 1, courseKey, new OKHttpManager.FuncString() {
                @Override
                public void onError(Exception e) {
                    ToastUtils.show(activity, e.getMessage());
                }

                @Override
                public void onResponse(String response) {
                    if (finishedIds.split(",").length == textList.size()) {
                        submitResults();
                    }
                }
            });
        }
    }

    @Override
    @NonNull
    public MediaServiceProxy getAudioPlayer() {
        if (audioManager == null) {
            initPlayer();
        }
        return audioManager;
    }

    @Override
    public void onPlaybackReset() {
        // Clears the stop flag and resets the user's recording playback state.
        pendingStop = false;
        resetPlaybackOnInterrupt();
    }

    public void resetPlaybackOnInterrupt() {
        // Clearing the flag makes the next tap on the recording icon start playback from the
        // beginning instead of pausing or resuming.
        answerSubmitted = false;
        if (myAudioAnimation != null) {
            myAudioAnimation.stop();
        }
        refreshRecordButton();
    }

    /**
     * Does nothing on the first page; otherwise scrolls back one page with animation.
     */
    @Override
    public void showPreviousPage() {
        int current = viewPager.getCurrentItem();
        if (current == 0) {
            return;
        }
        viewPager.setCurrentItem(current - 1, true);
    }

    /**
     * Does nothing on the last page; otherwise scrolls forward one page.
     */
    @Override
    public void showNextPage() {
        int current = viewPager.getCurrentItem();
        if (current >= textList.size() - 1) {
            return;
        }
        viewPager.setCurrentItem(current + 1, true);
    }

    @Override
    public void onClick(View view) {
        // Checked on its own instead of in the else-if chain; the views are distinct, so at most
        // one branch acts per click.
        if (view == myAudioIv) {
            playRecording();
        }
        if (view == recordBtnIv) {
            if (currentBean == null) {
                return;
            }
            // Recording starts only after the server's daily read count for this text is checked.
            checkReadNumber(String.valueOf(currentBean.getTextId()));
        } else if (view == recordFlash) {
            // Tapping the flashing indicator while recording stops recording early; the evaluation
            // callbacks then take over.
            if (isDoubleTap()) {
                return;
            }
            if (recorder.initialized) {
                if (!checkPermissionsBeforeRecord()) {
                    return;
                }
                EvaluationManagerKt.INSTANCE.stopRecording(evaluationListener);
                return;
            }
            ToastUtils.show(activity, "测评工具初始化中，请稍后");
        } else if (view == nextBtnIv) {
            if (currentIndex < textList.size() - 1) {
                viewPager.setCurrentItem(1 + currentIndex, true);
            }
        } else if (view == previousLayout) {
            // Page changes are refused while the record layout is showing, since paging is locked
            // during recording.
            if (recordLayout.getVisibility() == View.VISIBLE) {
                ToastUtils.show(activity, "正在录音中");
                return;
            }
            int index = currentIndex;
            if (index != 0) {
                viewPager.setCurrentItem(index - 1, true);
            }
        } else if (view == nextLayout) {
            if (recordLayout.getVisibility() == View.VISIBLE) {
                ToastUtils.show(activity, "正在录音中");
                return;
            } else if (currentIndex < textList.size() - 1) {
                viewPager.setCurrentItem(1 + currentIndex, true);
            }

        }
    }

    /**
     * Runs after a scored recording: it saves progress, reports one read, refreshes the pages,
     * clears the fragment's recording state, then plays the new recording back at once.
     */
    private void refreshAfterRecording() {
        String textId = String.valueOf(currentBean.getTextId());
        saveFinishedText(textId);
        reportStudyRead(textId);
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
        FragmentTradeTextDetail fragmentTradeTextDetail = getCurrentFragment();
        if (fragmentTradeTextDetail != null) {
            fragmentTradeTextDetail.setRecordingState(false);
        }
        playRecording();
        recordBtnTv.setText("再来一次");
        // On the last page there is no next item, so the next button and its label are hidden.
        if (currentIndex == textList.size() - 1) {
            nextBtnIv.setVisibility(View.INVISIBLE);
            nextBtnTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called when the player broadcasts state 6, to refresh the recording icon and clear the
     * page's recording state.
     */
    public final void refreshDetailState() {
        refreshRecordButton();
        FragmentTradeTextDetail fragmentTradeTextDetail = getCurrentFragment();
        if (fragmentTradeTextDetail != null) {
            fragmentTradeTextDetail.setRecordingState(false);
        }
    }


    /**
     * Sets the recording icon in three cases: an existing answer file gives an enabled play icon,
     * a missing file gives a disabled icon, and no answer sets only the disabled-look icon without
     * touching the enabled state.
     */
    public final void refreshRecordButton() {
        if (currentBean != null) {
            if (!TextUtils.isEmpty(currentBean.getUserAnswer())) {
                if (new File(currentBean.getUserAnswer()).exists()) {
                    myAudioIv.setEnabled(true);
                    myAudioIv.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_myaudio_play002));
                    return;
                }
                myAudioIv.setEnabled(false);
                myAudioIv.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_myaudio_unplay));
                return;
            }
            myAudioIv.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_myaudio_unplay));
        }
    }

    /**
     * Shows the daily-limit notice at most until the user acknowledges it once for the current
     * type, which is stored in preferences; the dialog cannot be cancelled, and its button stays
     * disabled until the countdown ends.
     */
    public final void showReadLimitDialog(int limit) {
        String content;
        boolean acknowledged;
        if (type == 1) {
            content = String.format("同一句子每天仅限跟读%s次噢~", limit + "");
            acknowledged = PrefUtils.isSentenceTipShown(this);
        } else {
            content = String.format("同一单词每天仅限跟读%s次噢~", limit + "");
            acknowledged = PrefUtils.isWordTipShown(this);
        }
        if (acknowledged) {
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_read_number_tip, null);
        TextView contentText = (TextView) contentView.findViewById(R.id.tv_content);
        dialogYes = (TextView) contentView.findViewById(R.id.tv_yes);
        dialogYes.setEnabled(false);
        contentText.setText(content);
        dialog.setContentView(contentView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    PrefUtils.putBoolPref(TradeTextDetailActivity.this, PrefUtils.SENTENCE_TIP_SHOWN, true);
                } else {
                    PrefUtils.putBoolPref(TradeTextDetailActivity.this, PrefUtils.WORD_TIP_SHOWN, true);
                }
                // Removing pending ticks stops the handler from updating the button after the
                // dialog is gone.
                cancelCountdown();
                dialog.dismiss();
            }
        });
        dialog.show();
        sendCountdownNow();
    }

    /**
     * Every countdown message uses what = 1, so cancelCountdown can remove them all in one call.
     */
    public final void scheduleCountdownTick() {
        Message msg = Message.obtain();
        msg.what = 1;
        countdownHandler.sendMessageDelayed(msg, 1000);
    }

    public final void sendCountdownNow() {
        Message msg = Message.obtain();
        msg.what = 1;
        countdownHandler.sendMessage(msg);
    }

    public final void cancelCountdown() {
        countdownHandler.removeMessages(1);
    }

    /**
     * Asks the server how often this text was read today and starts recording only when the count
     * differs from the maximum; the loading dialog is dismissed in onComplete, and errors do
     * nothing more.
     */
    public final void checkReadNumber(String textId) {
        int readType = 1;
        if (type == 1) {
            readType = 2;
        }
        int courseKey = 0;
        if (!TextUtils.isEmpty(comeFrom)) {
            courseKey = Integer.parseInt(comeFrom.split("&")[0]);
        }
        LoadingDialogHelper.getInstance().show(this);
        // The text id must be numeric, or Integer.parseInt throws before the request is sent.
        CourseProvider.Companion.getStudyReadNumber(courseKey, readType, Integer.parseInt(textId), new DataCallBack<ReadNumberBean>() {
            @Override
            public void onComplete() {
                LoadingDialogHelper.getInstance().dismiss();
            }

            @Override
            public void onError(@Nullable ApiErrorBean apiErrorBean) {
            }

            @Override
            public void onSuccess(ReadNumberBean readNumberBean) {
                if (readNumberBean.getMaxCount() == readNumberBean.getCount()) {
                    if (type == 1) {
                        ToastUtils.show(activity, "该句子今日跟读次数已用完～");
                    } else {
                        ToastUtils.show(activity, "该单词今日跟读次数已用完～");
                    }
                } else {
                    onRecordClick();
                }
            }
        });
    }

    /**
     * Names the recording from the text id and a new session id, for example text 12 with session
     * "ab" gives "tradeType_text_12ab.mp3", then marks the page as recording and starts a timed
     * evaluation.
     */
    public final void startEvaluation() {
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        userInfo.getUserId();
        currentBean.getTextId();
        if (type == 1) {
            userInfo.getUserId();
            currentBean.getTextId();
        }
        String fileName = "tradeType_text_" + currentBean.getTextId() + EvaluationManagerKt.INSTANCE.generateSessionId() + ".mp3";
        // Permissions are checked again; when they are missing and settings open, recording does
        // not start.
        if (!PermissionUtils.hasPermissions(this, "android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE") && openAppSettings()) return;
        permissionRequestCount++;
        Fragment fragment = pagerAdapter.getFragment(currentIndex);
        if (fragment != null) {
            ((FragmentTradeTextDetail) fragment).setRecordingState(true);
        }
        // The evaluation duration is stored in seconds and passed in milliseconds, so 15 becomes
        // 15000.
        EvaluationManagerKt.INSTANCE.startRecording(this, currentBean.getEvalContent(), 1000L * currentBean.getEvalDuration(), false, fileName, evaluationListener, null);
    }

    /**
     * Submits the lesson result using both '&' parts of comeFrom, for example "12&34" gives 12 and
     * 34; a missing second part throws ArrayIndexOutOfBoundsException.
     */
    public final void submitResults() {
        if (!TextUtils.isEmpty(comeFrom)) {
            final String[] parts = comeFrom.split("&");
            final int firstId = Integer.parseInt(parts[0]);
            final int secondId = Integer.parseInt(parts[1]);
            BusinessAPI.okHttpResultRecord(firstId, secondId, 0, 0, "", new OKHttpManager.FuncString() {
                @Override
                public void onError(Exception e) {
                }

                @Override
                public void onResponse(String response) {
                    try {
                        // Only code 0 broadcasts the lesson update and posts the course-list
                        // refresh event.
                        if (new JSONObject(response).optInt("code", -1) == 0) {
                            LessonBroadcasts.sendUpdateLesson(context, courseId, firstId, secondId);
                            MessageBus.post(this, "REFRESH_COURSE_LIST", Boolean.TRUE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Records one read of the text on the server with the same type mapping as checkReadNumber;
     * the response and errors are ignored.
     */
    public final void reportStudyRead(String textId) {
        int readType = 1;
        if (type == 1) {
            readType = 2;
        }
        int courseKey = 0;
        if (!TextUtils.isEmpty(comeFrom)) {
            courseKey = Integer.parseInt(comeFrom.split("&")[0]);
        }
        CourseProvider.Companion.addStudyRead(courseKey, readType, textId, new OKHttpManager.FuncString() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(String response) {
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // OSS configuration is fetched again on each return to the screen.
        fetchOssInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_trade_text_detail);
        // Lets the evaluation manager follow this activity's lifecycle events.
        getLifecycle().addObserver(EvaluationManagerKt.INSTANCE);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        type = getIntent().getIntExtra("type", -1);
        courseId = getIntent().getIntExtra("courseId", -1);
        // type, courseId, comeFrom and textList must be set before initPlayer, because the
        // connection callback builds the pages from them.
        comeFrom = getStudyLogParams();
        activity = this;
        context = this;
        textList = (List) getIntent().getSerializableExtra("textDatas");
        initPlayer();
        // Evaluation init runs off the main thread; onRecordClick guards on recorder.initialized
        // until it finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                recorder = EvaluationManagerKt.INSTANCE;
                recorder.init();
            }
        }).start();
        // Loads progress early so saveFinishedText usually finds the schedule ready and need not
        // defer.
        fetchSchedule();
    }


    @Override
    public void onDestroy() {
        // Unregisters the receiver, releases the evaluation manager, stops playback, and unbinds
        // and drops the proxy only when it is still connected.
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (EvaluationManagerKt.INSTANCE != null) {
            EvaluationManagerKt.INSTANCE.release();
        }
        if (audioManager != null) {
            audioManager.stopPlayback();
        }
        if (audioManager != null && audioManager.isConnected()) {
            audioManager.unbind();
            audioManager = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back is swallowed while an evaluation runs; otherwise it finishes the activity directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (EvaluationManagerKt.INSTANCE != null && EvaluationManagerKt.INSTANCE.isEvaluating()) return true;
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Ends the user's recording playback state and shows the idle play icon.
     */
    public void stopPlayback() {
        answerSubmitted = false;
        stopPlayAnimation();
    }

    public void stopPlayAnimation() {
        if (myAudioAnimation != null) {
            myAudioAnimation.stop();
        }
        myAudioIv.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_myaudio_play002));
        myAudioIv.setSelected(false);
    }

    /**
     * Forwards media service broadcasts to the page fragment at currentIndex.
     */
    public class PlaybackReceiver extends BroadcastReceiver {
        public PlaybackReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Progress updates are forwarded only when a duration extra is present; a missing
            // position reads as -1.
            if (intent.getAction().equals("com.ralviLia.broadcast.progress")) {
                FragmentTradeTextDetail fragmentTradeTextDetail = getCurrentFragment();
                if (intent.hasExtra("duration")) {
                    int duration = intent.getIntExtra("duration", -1);
                    int currentPosition = intent.getIntExtra("currentPosition", -1);
                    if (fragmentTradeTextDetail != null) {
                        fragmentTradeTextDetail.onPlaybackProgress(duration, currentPosition);
                    }
                    Log.d("PLAY_DURATION ", duration + " == " + currentPosition);
                }
            }
            if (intent.getAction().equals("com.ralviLia.broadcast")) {
                // State 0 calls onPlaybackError, state 2 calls onPlaybackStarted, state 6 calls
                // onPlaybackStopped and refreshDetailState, and any other value does nothing.
                int playState = intent.getIntExtra("PLAY_STATE_NAME", -1);
                Fragment fragment = pagerAdapter.getFragment(currentIndex);
                Log.d("BROADCAST_PLAY_STATE ", playState + " " + context.toString());
                if (playState != 0) {
                    if (playState != 2) {
                        if (playState == 6) {
                            if (fragment != null) {
                                if (fragment instanceof FragmentTradeTextDetail) {
                                    ((FragmentTradeTextDetail) fragment).onPlaybackStopped();
                                }
                            }
                            refreshDetailState();
                        }
                    } else {
                        if (fragment != null) {
                            if (fragment instanceof FragmentTradeTextDetail) {
                                ((FragmentTradeTextDetail) fragment).onPlaybackStarted();
                            }
                        }
                    }
                } else {
                    TextUtils.isEmpty(intent.getStringExtra("PLAY_ERROR_MSG"));
                    if (fragment != null) {
                        if (fragment instanceof FragmentTradeTextDetail) {
                            ((FragmentTradeTextDetail) fragment).onPlaybackError();
                        }
                    }
                }
            }
        }
    }
}
