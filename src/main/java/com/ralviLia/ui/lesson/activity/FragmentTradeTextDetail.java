/*
 * Shows one lesson sentence as a card inside TradeTextDetailActivity, with its original text, its
 * translation and, once the learner has answered, the evaluation scores. newInstance packs the
 * sentence and its place in the list into arguments; onCreateView reads them back, and bindViews
 * then fills the views, wires the listeners and sets the idle playback state. Audio goes through
 * the MediaServiceProxy taken from the host in onAttach, and the host reports back through
 * onPlaybackStarted, Progress, Stopped, Error and Reset to keep the play icon and seek bar in
 * step. The isRecording and isPendingPlay flags gate both those callbacks and the click handling.
 * onAttach must run before onCreateView, because bindViews uses activity for the grid layout and
 * the font asset.
 */
package com.ralviLia.ui.lesson.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralviLia.R;
import com.ralviLia.adapter.study.AudioSeepAdapter;
import com.ralviLia.model.study.ResourceBean;

import app.util.ToastUtils;

import callback.PlaybackControls;

import app.player.MediaServiceProxy;

import com.ralviLia.speech.EvaluationManagerKt;


/**
 * Implements OnClickListener so that one onClick serves the four controls wired in bindListeners.
 */
public class FragmentTradeTextDetail extends Fragment implements View.OnClickListener {
    public View rootView;
    public ResourceBean resourceBean;
    /**
     * position is this card's index among size sentences and drives the previous/next arrows;
     * fromType 0 centres the text, and any other value aligns it to the start.
     */
    public int position, fromType, size;
    public ImageView audioButton, wordTopIv, lastSentenceIv, nextSentenceIv;
    public ConstraintLayout bottomLayout;
    public SeekBar audioSeekBar;
    public LinearLayout evalLayout, contentLayout;
    public EvaluationManagerKt evaluator;
    public TextView multipleTv, integrityTv, rhythmTv, fluencyTv, pronunciationTv, scoreTv, contentTv, translationTv;
    /**
     * True while the user drags the seek bar, so that onPlaybackProgress stops moving the thumb
     * under their finger.
     */
    public boolean isSeeking = false;
    public AudioSeepAdapter speedAdapter;
    public RecyclerView multipleRecycler;
    public Activity activity;
    public PlaybackControls callback;
    /**
     * Stays null unless the host is TradeTextDetailActivity; most playback methods check for this.
     */
    public MediaServiceProxy player;
    public Group scoreGroup;
    //最开始播放速度是1倍
    public float speed = 1f;
    public boolean isRecording = false; // 是否处于录音中的标志位
    /**
     * While set, start and progress callbacks are ignored, and the next togglePlay begins the
     * track fresh through resumePendingPlay.
     */
    public boolean isPendingPlay = false;

    /**
     * The keys written here are the ones onCreateView reads; the bean travels as a Serializable.
     */
    public static FragmentTradeTextDetail newInstance(ResourceBean resourceBean, int position, int fromType, int size) {
        FragmentTradeTextDetail fragment = new FragmentTradeTextDetail();
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", resourceBean);
        bundle.putInt("position", position);
        bundle.putInt("fromType", fromType);
        bundle.putInt("size", size);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Does nothing when resourceBean is null, and shows a toast instead of playing when the URL is
     * empty.
     */
    public final void playAudio() {
        if (resourceBean != null) {
            String url = resourceBean.getAudioUrl();
            if (TextUtils.isEmpty(url)) {
                ToastUtils.show(activity, "素材音频文件不存在");
                return;
            }
            // The player is addressed by file name only: ".../audio/s1.mp3" becomes "s1.mp3", and
            // a URL with no slash is kept whole because -1 + 1 = 0.
            url = url.substring(url.lastIndexOf("/") + 1);
            player.playByName(url);
        }
    }

    public final void updatePlayIcon(boolean showPlayIcon) {
        if (audioButton == null) return;
        if (showPlayIcon) {
            audioButton.setImageResource(R.drawable.ic_play);
        } else {
            audioButton.setImageResource(R.drawable.ic_suspend);
        }
    }

    public final void resetSeekBar() {
        audioSeekBar.setProgress(0);
    }

    /**
     * Returns the card to idle: progress 0, a 1x label and grid selection, the play icon, and
     * recomputed arrows. It does not tell the player about the speed.
     */
    public final void resetPlayback() {
        resetSeekBar();
        speed = 1f;
        updateSpeedText(speed);
        speedAdapter.setSelectMultiple(speed);
        updatePlayIcon(true);
        updateSentenceButtons();
    }

    /**
     * Called when a speed is picked in the grid. It clears the pending flag, runs the host's reset
     * hook, then passes the speed tagged with the current file name so the player can match it to
     * this track, and finally closes the panel.
     */
    private void applySpeed(int position, float speed) {
        this.speed = speed;
        updateSpeedText(speed);
        if (player != null) {
            isPendingPlay = false;
            notifyActivityAudio();
            String url = resourceBean.getAudioUrl();
            if (!TextUtils.isEmpty(url)) {
                url = url.substring(url.lastIndexOf("/") + 1);
                player.setSpeedWithTag(this.speed, url);
            }
        }
        toggleSpeedPanel();
    }

    /**
     * Recording hides both the speed label and the speed grid; leaving it brings back only the
     * label.
     */
    public void setRecordingState(boolean isRecording) {
        this.isRecording = isRecording; // 更新录音状态
        if (isRecording) {
            //录音时，隐藏播放倍速按钮和倍速列表
            hideRecordingViews();
        } else {
            showSpeedLabel();
        }
    }

    /**
     * Only acts while recording, so repeated calls leave the views alone.
     */
    public final void cancelRecording() {
        if (isRecording) {
            isRecording = false;
            setRecordingState(false);
        }
    }

    /**
     * Click branches return early on true, which makes every control but evaluation inert during
     * recording.
     */
    public final boolean isRecordingBlocked() {
        if (isRecording) {
            ToastUtils.show(activity, getString(R.string.wait_record_ing));
            return true;
        }
        return false;
    }

    /**
     * %s on a float gives labels such as "1.0x" or "1.5x"; the grid selection is updated to match.
     */
    public final void updateSpeedText(float speed) {
        if (multipleTv == null) {
            return;
        }

        multipleTv.setVisibility(View.VISIBLE);
        multipleTv.setText(String.format("%sx", speed));
        speedAdapter.setSelectMultiple(speed);
    }

    /**
     * Produces the same label and grid selection as updateSpeedText.
     */
    public final void updateSpeedLabel(float speed, String tag) {
        if (multipleTv == null) {
            return;
        }

        multipleTv.setVisibility(View.VISIBLE);
        multipleTv.setText(String.format("%sx", speed));
        speedAdapter.setSelectMultiple(speed);
    }

    /**
     * The cast is guarded by the activity type, so any other host leaves callback, player and
     * activity null.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof TradeTextDetailActivity) {
            this.callback = (PlaybackControls) context;
            player = callback.getAudioPlayer();
            this.activity = (TradeTextDetailActivity) context;
        }
    }

    /**
     * Skipped while the speed grid is open so the arrows stay hidden. With size 5, position 0
     * hides only "previous" and position 4 hides only "next". INVISIBLE keeps their space in the
     * layout, whereas GONE is used when there is at most one sentence.
     */
    public final void updateSentenceButtons() {
        if (multipleRecycler.getVisibility() == View.VISIBLE) return;
        if (lastSentenceIv == null) return;
        if (size <= 0) {
            lastSentenceIv.setVisibility(View.GONE);
            nextSentenceIv.setVisibility(View.GONE);
            return;
        }
        if (size == 1) {
            lastSentenceIv.setVisibility(View.GONE);
            nextSentenceIv.setVisibility(View.GONE);
            return;
        }
        if (position == 0) {
            lastSentenceIv.setVisibility(View.INVISIBLE);
            nextSentenceIv.setVisibility(View.VISIBLE);
        } else if (position > 0 && position == size - 1) {
            lastSentenceIv.setVisibility(View.VISIBLE);
            nextSentenceIv.setVisibility(View.INVISIBLE);
        } else {
            lastSentenceIv.setVisibility(View.VISIBLE);
            nextSentenceIv.setVisibility(View.VISIBLE);
        }
    }

    public final void showSpeedLabel() {
        multipleTv.setVisibility(View.VISIBLE);
    }

    public final void hideRecordingViews() {
        multipleTv.setVisibility(View.GONE);
        multipleRecycler.setVisibility(View.GONE);
    }

    /**
     * Opening the grid makes the playback controls and arrows invisible. Closing it restores them
     * and lets updateSentenceButtons decide the arrows again, which is why the grid is set to GONE
     * before that call.
     */
    public final void toggleSpeedPanel() {
        //倍速按钮被点击，隐藏一下句按钮
        if (multipleRecycler.getVisibility() == View.VISIBLE) {
            multipleRecycler.setVisibility(View.GONE);
            updateSentenceButtons();
            //同时出现播放倍速按钮
            multipleTv.setVisibility(View.VISIBLE);
            audioSeekBar.setVisibility(View.VISIBLE);
            audioButton.setVisibility(View.VISIBLE);
        } else {
            multipleRecycler.setVisibility(View.VISIBLE);
            lastSentenceIv.setVisibility(View.INVISIBLE);
            nextSentenceIv.setVisibility(View.INVISIBLE);
            audioButton.setVisibility(View.INVISIBLE);
            multipleTv.setVisibility(View.INVISIBLE);
            audioSeekBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Also called on page changes and when the view is destroyed, so the card is reset even when
     * there is no player.
     */
    public void stopPlayback() {
        if (player != null) {
            player.stopPlayback();
        }
        resetPlayback();
    }

    /**
     * Consumes the pending flag, starting the track from its beginning instead of resuming.
     */
    public final boolean resumePendingPlay() {
        if (isPendingPlay) {
            updatePlayIcon(false);
            playAudio();
            isPendingPlay = false;
            return true;
        }
        return false;
    }

    public void onPlaybackStarted() {
        if (isRecording || isPendingPlay) {
            return;
        }
        updatePlayIcon(false);
    }

    /**
     * The seek bar only follows the player while it reports state 2, is not recording, has no
     * pending play and is not being dragged; with a null player the update still applies.
     */
    public void onPlaybackProgress(int mediaLength, int progress) {
        if (isRecording || isPendingPlay) {
            return;
        }
        MediaServiceProxy player = this.player;
        // 2：正在播放
        if (player != null && player.getPlayState() != 2) {
            return;
        }
        if (isSeeking) {
            return;
        }
        // The max is reset on every tick so the progress units always match the current media
        // length.
        audioSeekBar.setMax(mediaLength);
        audioSeekBar.setProgress(progress);
    }

    public void onPlaybackError() {
        onPlaybackStopped();
    }

    /**
     * Keeps the chosen speed, unlike onPlaybackReset, which goes back to 1x.
     */
    public void onPlaybackStopped() {
        resetPlaybackUi();
    }

    public void onPlaybackReset() {
        resetPlayback();
    }

    /**
     * The order matters: recording is cancelled and the host notified before the player state is
     * read. Playing (2) pauses, state 3 resumes with start(), and anything else starts the file
     * from scratch.
     */
    public void togglePlay() {
        if (player == null || activity == null) return;
        cancelRecording();
        notifyActivityAudio();
        if (resumePendingPlay()) {
            return;
        }
        if (player.getPlayState() == 2) {
            player.pausePlayback();
            updatePlayIcon(true);
            setRecordingState(false);
        } else if (player.getPlayState() == 3) {
            player.start();
            updatePlayIcon(false);
            setRecordingState(false);
        } else {
            isPendingPlay = false;
            updatePlayIcon(false);
            playAudio();
        }
    }

    /**
     * Forwards to the host's onPlaybackReset; it runs before every play toggle and every speed
     * change.
     */
    public final void notifyActivityAudio() {
        if (callback != null) {
            callback.onPlaybackReset();
        }
    }



    /**
     * The flag must be set before resetPlayback, since later callbacks check it.
     */
    public void setPendingPlay(boolean pendingPlay) {
        this.isPendingPlay = pendingPlay;
        resetPlayback();
    }

    /**
     * The audio button is also ignored while the shared evaluator is scoring; the branches are
     * independent ifs compared by view identity.
     */
    @Override
    public void onClick(View v) {
        if (v == audioButton) {
            if (isRecordingBlocked()) return;
            if (!evaluator.isEvaluating()) {
                togglePlay();
            }
        }
        if (v == multipleTv) {
            if (isRecordingBlocked()) return;
            toggleSpeedPanel();
        }
        if (v == lastSentenceIv) {
            if (isRecordingBlocked()) return;
            // Playback stops before the page changes so the old track does not keep playing behind
            // the next card.
            stopPlayback();
            if (callback != null) {
                callback.showPreviousPage(); // 调用Activity的getLastSentence方法
            }
        }
        if (v == nextSentenceIv) {
            if (isRecordingBlocked()) return;
            stopPlayback();
            if (callback != null) {
                callback.showNextPage(); // 调用Activity的getNextSentence方法
            }
        }
    }

    public void setAudioEnabled(Boolean audioEnabled) {
        audioButton.setEnabled(audioEnabled);
    }

    /**
     * Arguments are read before bindViews because it uses fromType and resourceBean. evaluator is
     * set afterwards, and onClick depends on it.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle state) {
        rootView = layoutInflater.inflate(R.layout.item_trade_viewcard2, viewGroup, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position", 0);
            fromType = bundle.getInt("fromType", 0);
            size = bundle.getInt("size", 0);
            resourceBean = (ResourceBean) bundle.getSerializable("item");
        }
        bindViews(rootView);
        evaluator = EvaluationManagerKt.INSTANCE;

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopPlayback();
    }

    /**
     * Like resetPlayback but keeps the current speed; used when a track stops or fails.
     */
    public final void resetPlaybackUi() {
        resetSeekBar();
        updatePlayIcon(true);
        updateSentenceButtons();
    }

    public final void bindListeners() {
        // Speed selections go to applySpeed, which also closes the grid.
        speedAdapter.setOnItemListener((position, speed) -> applySpeed(position, speed));
        lastSentenceIv.setOnClickListener(this);
        nextSentenceIv.setOnClickListener(this);
        multipleTv.setOnClickListener(this);
        audioButton.setOnClickListener(this);
        audioButton.setSelected(false);
        audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override

            public void onStartTrackingTouch(SeekBar seekBar) {
                // Looping is switched off as the drag starts, and isSeeking freezes progress
                // updates until the drag ends.
                isSeeking = true;
                player.setLooping(false);

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 滑动结束时，把SeekBar的值传递给音频播放器
                isSeeking = false;// 按百分比更新音频播放进度
                // skipTo receives a percentage, not a position: progress 3000 of max 12000 sends
                // 25.
                player.skipTo((int) ((double) seekBar.getProgress() / seekBar.getMax() * 100));

            }
        });
    }

    public final void bindViews(View view) {
        multipleRecycler = view.findViewById(R.id.ry_multiple);
        contentLayout = view.findViewById(R.id.content_layout);
        contentTv = view.findViewById(R.id.content_tv);
        translationTv = view.findViewById(R.id.tra_tv);
        evalLayout = view.findViewById(R.id.eval_layout);
        pronunciationTv = view.findViewById(R.id.pronunciation_tv);
        fluencyTv = view.findViewById(R.id.fluency_tv);
        rhythmTv = view.findViewById(R.id.rhythm_tv);
        integrityTv = view.findViewById(R.id.integrity_tv);
        scoreGroup = view.findViewById(R.id.scoreGroup);
        scoreTv = view.findViewById(R.id.score_tv);
        audioButton = view.findViewById(R.id.audio_iv);
        bottomLayout = view.findViewById(R.id.bottom_layout);
        wordTopIv = view.findViewById(R.id.word_top_iv);
        multipleTv = view.findViewById(R.id.tv_multiple);
        audioSeekBar = view.findViewById(R.id.sb_audio);
        lastSentenceIv = view.findViewById(R.id.iv_last_sentence);
        nextSentenceIv = view.findViewById(R.id.iv_next_sentence);
        // The speed choices are laid out in four columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
        multipleRecycler.setLayoutManager(gridLayoutManager);
        speedAdapter = new AudioSeepAdapter();
        multipleRecycler.setAdapter(speedAdapter);
        if (fromType == 0) {
            translationTv.setGravity(Gravity.CENTER_HORIZONTAL);
            contentTv.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            translationTv.setGravity(Gravity.START);
            contentTv.setGravity(Gravity.START);
        }
        // The font is loaded from assets on every bind, and this line needs a non-null activity.
        Typeface tf = Typeface.createFromAsset(activity.getAssets(), "TimesNewRoman.ttf");
        contentTv.setTypeface(tf);
        if (resourceBean != null && activity != null) {
            translationTv.setText(resourceBean.getTranslation());
            // 没有作答时只显示原文，隐藏评分区域
            if (TextUtils.isEmpty(resourceBean.getUserAnswer())) {
                contentTv.setText(resourceBean.getContent());
                evalLayout.setVisibility(View.GONE);
                scoreGroup.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.INVISIBLE);
            } else {
                // Answered sentences show the rich text built by the bean instead of the plain
                // content.
                contentTv.setText(resourceBean.getSpannableRichText().getSpannableString());
                scoreGroup.setVisibility(View.VISIBLE);
                scoreTv.setText(resourceBean.getScore() + "");
                pronunciationTv.setText(resourceBean.getPronunciation() + "");
                fluencyTv.setText(resourceBean.getFluency() + "");
                rhythmTv.setText(resourceBean.getRhythm() + "");
                integrityTv.setText(resourceBean.getIntegrity() + "");
                bottomLayout.setVisibility(View.VISIBLE);

                // A single-word prompt keeps the scores but hides the evaluation layout.
                if (isSingleWord(resourceBean.getEvalContent())) {
                    evalLayout.setVisibility(View.GONE);
                } else {
                    evalLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        // Listeners and the adapter must exist before the speed label and playback reset run,
        // since those call speedAdapter.
        bindListeners();
        updateSpeedText(speed);
        updateSentenceButtons();
        resetPlayback();
    }

    /**
     * @param text 单词
     */
    public final boolean isSingleWord(String text) {
        // Null or empty text counts as not a single word. The split uses single spaces, so "hello"
        // gives true, "hello world" gives false, and a double space adds an empty element.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String[] words = text.split(" ");
        return words.length == 1;
    }
}
