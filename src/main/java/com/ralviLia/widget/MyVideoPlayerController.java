/*
 * Overlay for a NiceVideoPlayer that maps the player's states onto the visibility of its cover,
 * spinner, error and completion views. It forwards state, duration and position to an optional
 * VideoEventListener. Clicks on its controls call start, pause or restart on mNiceVideoPlayer, and
 * the player reports back through onPlayStateChanged. That method starts or cancels the base class
 * progress timer, whose ticks arrive in updateProgress. Three flags, cleared by the exam setters,
 * lock seeking, tap-to-toggle of the bars, and user start/pause.
 */
package com.ralviLia.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import com.nicevideoplayer.NiceVideoPlayer;
import com.nicevideoplayer.NiceVideoPlayerController;
import com.ralviLia.databinding.MyVideoPalyerControllerBinding;

import java.util.Locale;

import app.util.ImageLoaderHelper;
import listener.VideoEventListener;

/**
 * 视频播放控制层（my_video_palyer_controller）：封面、标题、播放/暂停、进度条、加载中、出错重试、播放完成重播，
 * 并把播放状态、时长与进度通知页面（VideoEventListener）。
 */
public class MyVideoPlayerController extends NiceVideoPlayerController {

    private final MyVideoPalyerControllerBinding binding;
    private VideoEventListener videoEventListener;
    /** 进度条可拖动 */
    private boolean seekEnabled = true;
    /** 点击画面可显示/隐藏上下栏 */
    private boolean touchEnabled = true;
    /** 可由用户开始、暂停 */
    private boolean startEnabled = true;
    /**
     * True while the user drags the seek bar, so updateProgress does not move the thumb under the
     * finger.
     */
    private boolean trackingSeek;

    public MyVideoPlayerController(Context context) {
        super(context);
        binding = MyVideoPalyerControllerBinding.inflate(LayoutInflater.from(context), this, true);
        binding.centerStart.setOnClickListener(v -> {
            // Only acts from idle; after the first start the play/pause button handles state
            // changes.
            if (startEnabled && mNiceVideoPlayer != null && mNiceVideoPlayer.isIdle()) {
                mNiceVideoPlayer.start();
            }
        });
        binding.restartOrPause.setOnClickListener(v -> {
            if (!startEnabled || mNiceVideoPlayer == null) return;
            // Playing pauses, idle starts from the beginning, and any other state calls restart.
            if (mNiceVideoPlayer.isPlaying()) {
                mNiceVideoPlayer.pause();
            } else if (mNiceVideoPlayer.isIdle()) {
                mNiceVideoPlayer.start();
            } else {
                mNiceVideoPlayer.restart();
            }
        });
        // Retry after an error and replay after completion share this one listener.
        OnClickListener again = v -> {
            if (mNiceVideoPlayer != null) mNiceVideoPlayer.restart();
        };
        binding.retry.setOnClickListener(again);
        binding.replay.setOnClickListener(again);
        binding.backLayout.setOnClickListener(v -> {
            // Closing works only when the view's context is an Activity; with another context the
            // click does nothing.
            if (getContext() instanceof Activity) ((Activity) getContext()).finish();
        });
        binding.completeBackLayout.setOnClickListener(v -> {
            if (getContext() instanceof Activity) ((Activity) getContext()).finish();
        });
        setOnClickListener(v -> {
            // Shows or hides both bars together, taking the bottom bar's visibility as the current
            // state.
            if (touchEnabled) setTopBottomVisible(binding.bottom.getVisibility() != View.VISIBLE);
        });
        binding.seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                trackingSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                trackingSeek = false;
                if (mNiceVideoPlayer == null || !seekEnabled) return;
                // Turns the seek bar fraction into milliseconds; getDuration is a long, so the
                // product cannot overflow int. E.g. duration 180000, progress 25 of max 100 gives
                // 45000. Math.max keeps a max of 0 from dividing by zero.
                long position = mNiceVideoPlayer.getDuration() * seekBar.getProgress() / Math.max(1, seekBar.getMax());
                mNiceVideoPlayer.seekTo(position);
                // A seek made while paused also resumes playback.
                if (mNiceVideoPlayer.isPaused()) mNiceVideoPlayer.restart();
            }
        });
        // Sets the initial idle look before any state change arrives.
        reset();
    }

    public void setTitle(String title) {
        binding.title.setText(title);
    }

    /** 封面图 */
    public void setImageUrl(String imageUrl) {
        // A null or empty URL leaves the current cover image unchanged.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoaderHelper.displayPlaceholder(imageUrl, binding.image);
        }
    }

    public void setVideoEventListener(VideoEventListener listener) {
        videoEventListener = listener;
    }

    /** 左上角返回（关闭页面） */
    public void setBackLayoutVisible(boolean visible) {
        binding.backLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** 听力考试：进度条只显示进度，不能拖动 */
    public void setSeekBarEnabled() {
        seekEnabled = false;
        // Disabling the widget stops dragging, and the flag also makes onStopTrackingTouch skip
        // the seek.
        binding.seek.setEnabled(false);
    }

    /** 听力考试：点击画面不再显示/隐藏控制栏 */
    public void setOntouchEnabled() {
        touchEnabled = false;
    }

    /** 听力考试：播放由页面控制，用户不能开始/暂停 */
    public void setStartEnable() {
        startEnabled = false;
        // Both start controls are hidden so playback can only be driven by the page.
        binding.centerStart.setVisibility(View.GONE);
        binding.restartOrPauseLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        switch (playState) {
            case NiceVideoPlayer.STATE_PREPARING:
                // The cover, start button and earlier error or completion views give way to the
                // loading indicator while the player prepares.
                binding.image.setVisibility(View.GONE);
                binding.centerStart.setVisibility(View.GONE);
                binding.error.setVisibility(View.GONE);
                binding.completed.setVisibility(View.GONE);
                binding.loading.setVisibility(View.VISIBLE);
                binding.loadText.setText("正在准备...");
                break;
            case NiceVideoPlayer.STATE_PREPARED:
                // The duration is first available once prepared.
                notifyDuration();
                break;
            case NiceVideoPlayer.STATE_PLAYING:
            case NiceVideoPlayer.STATE_BUFFERING_PLAYING:
                // Both playing states share this branch; the spinner stays only while buffering.
                // The progress timer is started on each entry.
                binding.loading.setVisibility(playState == NiceVideoPlayer.STATE_PLAYING ? View.GONE : View.VISIBLE);
                binding.loadText.setText("正在缓冲...");
                binding.restartOrPause.setSelected(true);
                // Runs on every entry to a playing state, so onDurationChanged can fire repeatedly
                // with the same value.
                notifyDuration();
                startUpdateProgressTimer();
                if (videoEventListener != null) videoEventListener.onPlayingChanged(true);
                break;
            case NiceVideoPlayer.STATE_PAUSED:
            case NiceVideoPlayer.STATE_BUFFERING_PAUSED:
                // Paused states stop the timer so position updates stop; buffering while paused
                // still shows the spinner.
                binding.loading.setVisibility(playState == NiceVideoPlayer.STATE_PAUSED ? View.GONE : View.VISIBLE);
                binding.restartOrPause.setSelected(false);
                cancelUpdateProgressTimer();
                if (videoEventListener != null) videoEventListener.onPlayingChanged(false);
                break;
            case NiceVideoPlayer.STATE_COMPLETED:
                cancelUpdateProgressTimer();
                // One last update after the timer is cancelled, so the bar and time show the final
                // position.
                updateProgress();
                binding.restartOrPause.setSelected(false);
                binding.image.setVisibility(View.VISIBLE);
                binding.completed.setVisibility(View.VISIBLE);
                if (videoEventListener != null) {
                    videoEventListener.onPlayingChanged(false);
                    // The listener gets playing=false first, then completion.
                    videoEventListener.onCompletion(true);
                }
                break;
            case NiceVideoPlayer.STATE_ERROR:
                cancelUpdateProgressTimer();
                binding.loading.setVisibility(View.GONE);
                binding.error.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Runs after the switch for every state, including those the switch ignores.
        if (videoEventListener != null) videoEventListener.onPlayStateChanged(playState);
    }

    private void notifyDuration() {
        // Without a player the duration is 0, shown as 00:00 but not reported to the listener.
        long duration = mNiceVideoPlayer == null ? 0 : mNiceVideoPlayer.getDuration();
        binding.duration.setText(formatTime(duration));
        binding.length.setText(formatTime(duration));
        if (duration > 0 && videoEventListener != null) videoEventListener.onDurationChanged(duration);
    }

    @Override
    protected void reset() {
        cancelUpdateProgressTimer();
        binding.seek.setProgress(0);
        binding.seek.setSecondaryProgress(0);
        binding.position.setText(formatTime(0));
        binding.restartOrPause.setSelected(false);
        binding.image.setVisibility(View.VISIBLE);
        // The centre start button reappears only when user start is allowed.
        binding.centerStart.setVisibility(startEnabled ? View.VISIBLE : View.GONE);
        binding.loading.setVisibility(View.GONE);
        binding.error.setVisibility(View.GONE);
        binding.completed.setVisibility(View.GONE);
        binding.changePosition.setVisibility(View.GONE);
        binding.changeBrightness.setVisibility(View.GONE);
        binding.changeVolume.setVisibility(View.GONE);
    }

    @Override
    public void setTopBottomVisible(boolean visible) {
        binding.top.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.bottom.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void updateProgress() {
        if (mNiceVideoPlayer == null) return;
        long position = mNiceVideoPlayer.getCurrentPosition();
        long duration = mNiceVideoPlayer.getDuration();
        if (!trackingSeek) {
            // Written on a 0 to 100 scale, e.g. position 45000 of 180000 ms gives 25; a zero or
            // unknown duration writes 0.
            binding.seek.setProgress(duration <= 0 ? 0 : (int) (100f * position / duration));
        }
        // Secondary progress shows the buffered percentage reported by the player.
        binding.seek.setSecondaryProgress(mNiceVideoPlayer.getBufferPercentage());
        binding.position.setText(formatTime(position));
        binding.duration.setText(formatTime(duration));
        if (videoEventListener != null) videoEventListener.onProgressChanged(position);
    }

    private static String formatTime(long millis) {
        // Negative input clamps to 0, and minutes are not wrapped into hours, so 3725000 ms prints
        // 62:05.
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
