/*
 * A fragment that shows one dialogue sentence from a lesson list, with its role, text and
 * translation, its evaluation scores, audio playback controls, a speed picker and previous/next
 * buttons. The host activity supplies the shared audio player and receives the page-change and
 * reset requests through the PlaybackControls interface it must implement. Setup runs in a fixed
 * order: onAttach stores the activity and player, onCreateView reads the arguments, and bindViews
 * finds the views, fills them, wires listeners and resets to the default speed. The flags
 * isRecording, isAudioMode and isSeeking gate progress updates and button clicks, and the
 * IDetailPage callbacks from outside update them.
 */
package com.ralviLia.ui.lesson.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralviLia.R;
import com.ralviLia.adapter.study.AudioSeepAdapter;
import com.ralviLia.model.EvaluationConfig;
import com.ralviLia.model.study.ResourceBean;
import com.ralviLia.speech.EvaluationManagerKt;
import com.kproduce.roundcorners.CircleImageView;

import app.util.ToastUtils;

import callback.IDetailPage;
import callback.PlaybackControls;


import app.player.MediaServiceProxy;


public class FragmentDialogDetail extends Fragment implements View.OnClickListener, IDetailPage {
    

    /**
     * 角色
     */
    public TextView roleText;
    /**
     * 原文
     */
    public TextView contentText;
    /**
     * 译文
     */
    public TextView translationText;
    /**
     * 评估布局
     */
    public LinearLayout evalLayout;
    /**
     * 发音
     */
    public TextView pronunciationText;
    /**
     * 流利度
     */
    public TextView fluencyText;
    /**
     * 韵律
     */
    public TextView rhythmText;
    /**
     * 完整度
     */
    public TextView integrityText;
    /**
     * 分数组
     */
    public Group scoreGroup;
    /**
     * 分数
     */
    public TextView scoreText;
    /**
     * Speed label such as "1.0x"; tapping it opens or closes the speed list, and it is hidden
     * while recording.
     */
    public TextView multipleText;
    /**
     * 上一句
     */
    public ImageView lastSentenceButton;
    /**
     * 下一句
     */
    public ImageView nextSentenceButton;
    /**
     * 播放
     */
    public ImageView audioButton;
    public ImageView wordTopImage;
    public SeekBar audioSeekBar;
    public RecyclerView speedRecycler;
    public CircleImageView levelOneView;
    public CircleImageView levelTwoView;
    public CircleImageView levelThreeView;
    public TextView levelOneText;
    public TextView levelTwoText;
    public TextView levelThreeText;


    /**
     * Supplies the speed choices in a four-column grid; its item listener routes a chosen speed to
     * applySpeed.
     */
    public AudioSeepAdapter speedAdapter;
    public AnimationDrawable playAnimation;
    public AnimationDrawable recordAnimation;
    public boolean isPaused = false;
    /**
     * Total number of sentences in the list, read from the "size" argument; it decides which
     * navigation buttons show.
     */
    public int itemCount; //list 数量
    public ResourceBean resource;//对象数据
    /**
     * Zero-based index of this sentence in the list, read from the "position" argument.
     */
    public int itemPosition;//当前位置
    public String source;
    public MediaServiceProxy audioPlayer;
    /**
     * Speed applied to the player, reset to 1.0 by resetToDefault.
     */
    public float playbackSpeed = 1.00f;// 当前播放倍数
    public Activity activity;
    public View rootView;
    public PlaybackControls callback;
    public EvaluationManagerKt audioController;
    public ConstraintLayout bottomLayout;
    public LinearLayout contentLayout;
    public boolean isRecording = false;
    /**
     * While true, progress and play-started callbacks are ignored, and the next play tap goes to
     * finishRecordingPlayback instead of toggling.
     */
    public boolean isAudioMode = false;
    /**
     * Set while the user drags the seek bar so that onProgress does not move the thumb under their
     * finger.
     */
    public boolean isSeeking = false;  // 滚动条是否正在定位.



    /**
     * Packs the sentence, list size, position and source tag under the keys "size", "item",
     * "position" and "come"; onCreateView reads them back with those same keys.
     */
    public static FragmentDialogDetail newInstance(ResourceBean trade, int size, int itemPosition, String come) {
        FragmentDialogDetail fragment = new FragmentDialogDetail();
        Bundle bundle = new Bundle();
        bundle.putInt("size", size);
        bundle.putSerializable("item", trade);
        bundle.putInt("position", itemPosition);
        bundle.putString("come", come);
        fragment.setArguments(bundle);
        return fragment;
    }


    public final void stopAudio() {
        if (audioPlayer != null) {
            audioPlayer.stopPlayback();
        }
    }


    /**
     * Plays by file name, not by full path: the name is the text after the last '/', so
     * ".../lesson/a1.mp3" gives "a1.mp3", and a path with no '/' is used whole because lastIndexOf
     * returns -1. An empty audio URL shows a toast instead.
     */
    public final void playCurrentAudio() {
        if (resource == null) {
            return;
        }
        String path = resource.getAudioUrl();
        if (TextUtils.isEmpty(path)) {
            ToastUtils.show(activity, "素材音频文件不存在");
        } else {
            String fileName = path.substring(path.lastIndexOf("/") + 1);
            audioPlayer.playByName(fileName);

        }

    }


    /**
     * Runs when a speed is picked from the list; it leaves audio mode, tells the host to reset
     * playback, and sets the speed tagged with the file name. The list is open when an item is
     * tapped, so the final toggle closes it.
     */
    private void applySpeed(int position, float value) {
        playbackSpeed = value;
        showSpeed(value);
        if (audioPlayer != null) {
            isAudioMode = false;
            notifyListener();
            String url = resource.getAudioUrl();
            if (!TextUtils.isEmpty(url)) {
                audioPlayer.setSpeedWithTag(playbackSpeed, url.substring(url.lastIndexOf("/") + 1));
            }
        }
        toggleSpeedList();
    }

    /**
     * Returns true when audio mode was active, after stopping any state-2 playback and restarting
     * the sentence audio, so onPlayToggle skips its normal pause/resume branch.
     */
    public final boolean finishRecordingPlayback() {
        if (isAudioMode) {
            if (audioPlayer.getPlayState() == 2) {
                audioPlayer.stopPlayback();
            }

            updatePlayIcon(false);
            playCurrentAudio();

            isAudioMode = false;
            return true;

        }
        return false;
    }


    public final void updatePlayIcon(boolean showPlayIcon) {
        if (audioButton == null) return;

        if (showPlayIcon) {
            audioButton.setImageResource(R.drawable.ic_play);
        } else {
            audioButton.setImageResource(R.drawable.ic_suspend);
        }
    }


    public final void showMultipleText() {
        multipleText.setVisibility(View.VISIBLE);
    }

    public final void hideMultipleText() {
        multipleText.setVisibility(View.GONE);
    }

    public final void cancelRecording() {
        if (isRecording) {
            isRecording = false;
            onRecordingChanged(false);
        }
    }

    public final void resetProgress() {
        audioSeekBar.setProgress(0);
    }

    /**
     * Unlike resetToDefault, this keeps the current speed and only clears progress, icon and
     * navigation.
     */
    public final void resetPlayback() {
        resetProgress();
        updatePlayIcon(true);
        updateSentenceButtons();
    }

    /**
     * Needs speedAdapter and the views to exist, so it only works after bindViews has found them.
     */
    public final void resetToDefault() {
        resetProgress();
        playbackSpeed = 1.00f;
        showSpeed(playbackSpeed);
        speedAdapter.setSelectMultiple(playbackSpeed);
        updatePlayIcon(true);
        updateSentenceButtons();
    }

    public final void resetAudioView() {
        resetPlayback();
    }


    public final void showSpeed(float value) {
        multipleText.setVisibility(View.VISIBLE);
        // Float text uses Java's default formatting, so 1.00f shows as "1.0x" and 1.5f as "1.5x".
        multipleText.setText(String.format("%sx", value));
        speedAdapter.setSelectMultiple(value);
    }

    /**
     * Does nothing until both the sentence data and the activity are set.
     */
    public final void bindContent() {
        if (resource == null || activity == null) {
            return;
        }


        if (TextUtils.isEmpty(resource.getRoleName())) {
            roleText.setVisibility(View.GONE);

        } else {
            roleText.setVisibility(View.VISIBLE);
            roleText.setText(resource.getRoleName() + ":");
        }


        translationText.setText(resource.getTranslation());

        // With no user answer there is nothing to score, so plain text shows and the score,
        // evaluation and legend areas are hidden; the legend stays INVISIBLE, so its space is
        // kept.
        if (TextUtils.isEmpty(resource.getUserAnswer())) {
            contentText.setText(resource.getContent());
            evalLayout.setVisibility(View.GONE);
            scoreGroup.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.INVISIBLE);

        } else {

            // An evaluated sentence shows the styled evaluation text in place of the plain
            // content.
            contentText.setText(resource.getEvalString().getSpannableString());
            scoreGroup.setVisibility(View.VISIBLE);
            scoreText.setText("" + resource.getScore());

            evalLayout.setVisibility(View.VISIBLE);
            pronunciationText.setText("" + resource.getPronunciation());
            fluencyText.setText("" + resource.getFluency());
            integrityText.setText("" + resource.getIntegrity());

            // The legend reads entries 0 to 2 of the loaded config, so the list needs at least
            // three entries, and each colour code must be a string Color.parseColor accepts or it
            // throws.
            EvaluationConfig data = EvaluationManagerKt.INSTANCE.loadConfig();

            if (data != null) {
                bottomLayout.setVisibility(View.VISIBLE);
                levelOneText.setText(data.getData().get(0).getStandard());
                levelTwoText.setText(data.getData().get(1).getStandard());
                levelThreeText.setText(data.getData().get(2).getStandard());
                levelOneView.setBackgroundColor(Color.parseColor(data.getData().get(0).getColorCode()));
                levelTwoView.setBackgroundColor(Color.parseColor(data.getData().get(1).getColorCode()));
                levelThreeView.setBackgroundColor(Color.parseColor(data.getData().get(2).getColorCode()));
            }


        }


    }

    /**
     * 更新上一句下一句的可见状态
     */

    public final void updateSentenceButtons() {


        // While the speed list is open, the navigation buttons stay hidden as toggleSpeedList set
        // them.
        if (speedRecycler.getVisibility() == View.VISIBLE) {
            return;
        }


        // Example with five sentences: position 0 hides only "previous" (INVISIBLE, keeping
        // layout), position 4 hides only "next", and positions 1 to 3 show both. One sentence or
        // an empty list removes both with GONE.
        if (itemCount > 0) {
            if (itemCount == 1) {
                lastSentenceButton.setVisibility(View.GONE);
                nextSentenceButton.setVisibility(View.GONE);

                return;
            }


            if (itemPosition == 0) {
                lastSentenceButton.setVisibility(View.INVISIBLE);
                nextSentenceButton.setVisibility(View.VISIBLE);
                return;
            }
            if (itemPosition > 0 && itemPosition == itemCount - 1) {
                lastSentenceButton.setVisibility(View.VISIBLE);
                nextSentenceButton.setVisibility(View.INVISIBLE);
                return;
            }
            lastSentenceButton.setVisibility(View.VISIBLE);
            nextSentenceButton.setVisibility(View.VISIBLE);
        } else {
            lastSentenceButton.setVisibility(View.GONE);
            nextSentenceButton.setVisibility(View.GONE);
        }


    }


    /**
     * The list must be GONE before updateSentenceButtons runs, or that method returns early and
     * leaves the navigation hidden. Opening the list uses INVISIBLE so the controls keep their
     * space.
     */
    public final void toggleSpeedList() {
        if (speedRecycler.getVisibility() == View.VISIBLE) {
            speedRecycler.setVisibility(View.GONE);
            updateSentenceButtons();
            multipleText.setVisibility(View.VISIBLE);
            audioSeekBar.setVisibility(View.VISIBLE);
            audioButton.setVisibility(View.VISIBLE);
        } else {
            speedRecycler.setVisibility(View.VISIBLE);
            lastSentenceButton.setVisibility(View.INVISIBLE);
            nextSentenceButton.setVisibility(View.INVISIBLE);
            audioButton.setVisibility(View.INVISIBLE);
            multipleText.setVisibility(View.INVISIBLE);
            audioSeekBar.setVisibility(View.INVISIBLE);
        }
    }

    public final void notifyListener() {
        if (callback != null) {
            callback.onPlaybackReset();
        }
    }

    /**
     * Guards every click: while recording it shows a wait message and returns true so the caller
     * stops.
     */
    public final boolean isRecordingBlocked() {
        if (isRecording) {
            ToastUtils.show(activity, getString(R.string.wait_record_ing));
            return true;
        }
        return false;
    }


    @Override
    public void onStatus(Boolean isPlaying) {

    }

    /**
     * Mirrors the recording state from outside and hides the speed label for the duration of a
     * recording.
     */
    @Override
    public void onRecordingChanged(boolean isRecording) {
        this.isRecording = isRecording;
        if (isRecording) {
            hideMultipleText();
        } else {
            showMultipleText();
        }
    }


    @Override
    public void onPlaybackStarted() {
        if (isRecording || isAudioMode) {
            return;
        }
        updatePlayIcon(false);
    }

    /**
     * Updates run only while the player reports state 2 and the user is not dragging. The seek bar
     * max is reset to the duration on each tick, so its scale follows the current clip.
     */
    @Override
    public void onProgress(int duration, int position) {
        // 如果录音的话 或语音模式
        if (isRecording || isAudioMode) {
            return;
        }


        if (audioPlayer != null && audioPlayer.getPlayState() != 2) {
            return;
        }

        // 正在定位.
        if (isSeeking) {
            return;
        }

        audioSeekBar.setMax(duration);
        audioSeekBar.setProgress(position);
    }


    /**
     * Any recording is cancelled and the host notified before the player state is checked. State 2
     * pauses, state 3 resumes with start, and any other state plays the sentence from the start.
     */
    @Override
    public void onPlayToggle() {
        if (audioPlayer == null || activity == null) {
            return;
        }

        cancelRecording();
        notifyListener();

        if (finishRecordingPlayback()) {
            return;
        }

        if (audioPlayer.getPlayState() == 2) {
            audioPlayer.pausePlayback();
            updatePlayIcon(true);
            onRecordingChanged(false);
        } else if (audioPlayer.getPlayState() == 3) {
            audioPlayer.start();
            updatePlayIcon(false);
            onRecordingChanged(false);
        } else {
            updatePlayIcon(false);
            playCurrentAudio();
        }


    }

    @Override
    public void onPlayEnded() {
        onAudioReset();
    }

    /**
     * Navigation calls this before changing page, so the audio stops and speed returns to 1.0 for
     * the next sentence.
     */
    @Override
    public void onStopRequested() {
        if (audioPlayer != null) {
            audioPlayer.stopPlayback();
        }
        resetToDefault();
    }

    /**
     * The new mode must be stored before the reset, because later progress and play callbacks read
     * it.
     */
    @Override
    public void onAudioModeChanged(boolean useAi) {
        this.isAudioMode = useAi;
        resetToDefault();
    }

    @Override
    public void onSpeedReset() {
        resetToDefault();
    }

    @Override
    public void onAudioReset() {

        updatePlayIcon(true);
        resetAudioView();
    }


    /**
     * The host activity must implement PlaybackControls, or the cast throws. The player comes from
     * the host, so it is shared rather than created per page.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;

        this.callback = (PlaybackControls) context;

        audioPlayer = callback.getAudioPlayer();


    }

    @Override
    public void onClick(View v) {
        if (v == audioButton) {
            if (isRecordingBlocked()) {
                return;
            }
            // A play tap is ignored while an evaluation is running.
            if (!audioController.isEvaluating()) {
                onPlayToggle();
            }


        }
        if (v == multipleText) {
            if (isRecordingBlocked()) {
                return;
            }
            toggleSpeedList();

        }
        // Previous and next stop playback and reset speed first, then ask the host to change the
        // page.
        if (v == lastSentenceButton) {
            if (isRecordingBlocked()) {
                return;
            }
            onStopRequested();
            if (callback != null) {
                callback.showPreviousPage();
            }
        }

        if (v == nextSentenceButton) {
            if (isRecordingBlocked()) {
                return;
            }
            onStopRequested();
            if (callback != null) {
                callback.showNextPage();
            }


        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are read before bindViews, because bindViews uses source and bindContent uses
        // resource; missing counts default to 0.
        rootView = inflater.inflate(R.layout.item_trade_viewcard, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            resource = (ResourceBean) bundle.getSerializable("item");
            itemCount = bundle.getInt("size", 0);
            itemPosition = bundle.getInt("position", 0);

            source = bundle.getString("come");


        }


        bindViews(rootView);
        audioController = EvaluationManagerKt.INSTANCE;

        return rootView;
    }


    /**
     * Must run after bindViews has created speedAdapter and found the views it wires here.
     */
    public final void setupListeners() {


        audioSeekBar.setProgress(0);


        audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeeking = true;
                // Looping is turned off when a drag starts.
                audioPlayer.setLooping(false);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeeking = false;

                // The seek position goes to the player as a percentage: progress 30000 of max
                // 60000 gives 50.0, passed as 50.
                double pos = (double) seekBar.getProgress() / seekBar.getMax() * 100.0;

                audioPlayer.skipTo((int) pos);
            }
        });
        audioButton.setOnClickListener(this);
        nextSentenceButton.setOnClickListener(this);
        lastSentenceButton.setOnClickListener(this);
        multipleText.setOnClickListener(this);
        audioButton.setSelected(false);

        speedAdapter.setOnItemListener((position, speed) -> {
            applySpeed(position, speed);
        });
    }


    public final void bindViews(View parent) {
        wordTopImage = parent.findViewById(R.id.word_top_iv);
        contentLayout = parent.findViewById(R.id.content_layout);
        roleText = parent.findViewById(R.id.role_tv);
        contentText = parent.findViewById(R.id.content_tv);
        translationText = parent.findViewById(R.id.tra_tv);
        evalLayout = parent.findViewById(R.id.eval_layout);
        pronunciationText = parent.findViewById(R.id.pronunciation_tv);
        fluencyText = parent.findViewById(R.id.fluency_tv);
        rhythmText = parent.findViewById(R.id.rhythm_tv);
        integrityText = parent.findViewById(R.id.integrity_tv);
        scoreGroup = parent.findViewById(R.id.scoreGroup);
        scoreText = parent.findViewById(R.id.score_tv);
        audioButton = parent.findViewById(R.id.audio_iv);
        bottomLayout = parent.findViewById(R.id.bottom_layout);
        multipleText = parent.findViewById(R.id.tv_multiple);
        audioSeekBar = parent.findViewById(R.id.sb_audio);
        lastSentenceButton = parent.findViewById(R.id.iv_last_sentence);
        nextSentenceButton = parent.findViewById(R.id.iv_next_sentence);
        speedRecycler = parent.findViewById(R.id.ry_multiple);
        // activity must already be set by onAttach, and so must the assets used for the typeface
        // below.
        speedRecycler.setLayoutManager(new GridLayoutManager(activity, 4));
        speedAdapter = new AudioSeepAdapter();
        speedRecycler.setAdapter(speedAdapter);
        levelOneView = parent.findViewById(R.id.civOne);
        levelTwoView = parent.findViewById(R.id.civTwo);
        levelThreeView = parent.findViewById(R.id.civThree);
        levelOneText = parent.findViewById(R.id.tvOne);
        levelTwoText = parent.findViewById(R.id.tvTwo);
        levelThreeText = parent.findViewById(R.id.tvThree);
        contentLayout.setGravity(Gravity.LEFT);
        // The top image shows only when no source tag was passed.
        if (TextUtils.isEmpty(source)) {
            wordTopImage.setVisibility(View.VISIBLE);
        }


        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "TimesNewRoman.ttf");
        contentText.setTypeface(typeface);
        roleText.setTypeface(typeface);

        // Content is filled before the listeners are wired, and the default speed, icon and
        // navigation state are applied last.
        bindContent();
        setupListeners();
        resetToDefault();

    }


}
