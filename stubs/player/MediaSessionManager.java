/*
 * Stand-in for the video player library's own player manager (one video playing at a time), used by the screens
 * as player.MediaSessionManager over the NiceVideoPlayer stand-in.
 */
package player;

import com.nicevideoplayer.NiceVideoPlayer;

public class MediaSessionManager {
    private static final MediaSessionManager INSTANCE = new MediaSessionManager();
    private NiceVideoPlayer currentPlayer;

    public static MediaSessionManager getInstance() {
        return INSTANCE;
    }

    /** The player that starts playing becomes the current one; the one before it is released. */
    public void setCurrentPlayer(NiceVideoPlayer player) {
        if (currentPlayer != null && currentPlayer != player) {
            currentPlayer.release();
        }
        currentPlayer = player;
    }

    /** The stand-in player has no full-screen or small-window mode to leave, so back is never consumed. */
    public boolean handleBackPressed() {
        return false;
    }

    public void release() {
        if (currentPlayer != null) {
            currentPlayer.release();
            currentPlayer = null;
        }
    }
}
