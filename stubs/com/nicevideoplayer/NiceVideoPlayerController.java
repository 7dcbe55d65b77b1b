// Stand-in for the NiceVideoPlayer library (com.nicevideoplayer), which no registry serves: the base of a
// player's control layer (play button, progress, poster …), laid over the video by NiceVideoPlayer.setController.
// The player tells it each state change; a subclass draws them and may run a progress timer.
package com.nicevideoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public abstract class NiceVideoPlayerController extends FrameLayout {

    private static final long PROGRESS_INTERVAL_MS = 1000;

    protected NiceVideoPlayer mNiceVideoPlayer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    public void setNiceVideoPlayer(NiceVideoPlayer niceVideoPlayer) {
        mNiceVideoPlayer = niceVideoPlayer;
    }

    /** The player's state changed to one of NiceVideoPlayer.STATE_*. */
    protected abstract void onPlayStateChanged(int playState);

    /** Back to the look before playing (the player was released). */
    protected abstract void reset();

    /** Shows or hides the top and bottom bars. */
    public abstract void setTopBottomVisible(boolean visible);

    /** Called every second between startUpdateProgressTimer and cancelUpdateProgressTimer. */
    protected abstract void updateProgress();

    protected void startUpdateProgressTimer() {
        handler.removeCallbacks(progressTick);
        handler.post(progressTick);
    }

    protected void cancelUpdateProgressTimer() {
        handler.removeCallbacks(progressTick);
    }
}
