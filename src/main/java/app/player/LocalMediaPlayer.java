/*
 * Wraps one Android MediaPlayer around an in-memory playlist and reports every state change by a
 * broadcast and an optional callback. Play requests either toggle the current item or go through
 * playAt, which resets the player and prepares the chosen item. MediaPlayer listener callbacks
 * then seek to any pending percentage and start playback. While playing, a main-looper handler
 * polls duration and position every 10 ms and broadcasts them. The playState integer is shared by
 * all methods and gates most of them. Observed values are -1 with no list or selection, 0 on
 * error, 1 while preparing, 2 playing, 3 paused, 4 stopped and 6 on completion in mode 5.
 */
package app.player;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ralviLia.aidl.AudioPlayItem;

import app.util.MediaUtils;

import app.base.PlaybackInterface;

import media.MediaCallback;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地播放器
 */

public class LocalMediaPlayer implements PlaybackInterface,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener {

    public String TAG = LocalMediaPlayer.class.getSimpleName();
    public Context context;
    public List<AudioPlayItem> playlist = new ArrayList<AudioPlayItem>();
    public MediaPlayer player;
    public AudioPlayItem currentItem;
    public int currentIndex;

    public int playMode;

    public int playState;

    /**
     * Static, so one message is shared by every instance. MediaServiceProxy also writes it, and
     * sendStateBroadcast sends it with each state change.
     */
    public static String playError;

    public MediaCallback callback;
    /**
     * Pending start position as a percentage from 0 to 100. seekPercent stores it when no media is
     * loaded, and the next prepare or resume in playByUrl or playByName seeks to it. resume and
     * onCompletion reset it to 0.
     */
    public int progressPercent = 0;
    public int duration;
    public int position;

    /**
     * Gates progress polling: the handler reports position only while this is true.
     * setPositionReady lets callers pause reports, and onSeekComplete sets it back.
     */
    public boolean positionReady = true;
    public final int initialState;


    /**
     * Self-rescheduling poll. Each message reads duration and position, broadcasts them and queues
     * the next message. The chain ends on its own once the player stops playing or positionReady
     * is false, because no new message is queued then.
     */
    public Handler progressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (player != null) {
                if (player.isPlaying()) {
                    if (positionReady) {
                        duration = player.getDuration();
                        position = player.getCurrentPosition();
                        sendProgressBroadcast();
                        scheduleProgressUpdate();
                    }
                }
            }
        }
    };

    public LocalMediaPlayer(Context context) {
        initialState = 1;
        // The player is created here, and again by ensurePlayer in the play methods, so playback
        // still works after release() has nulled it.
        ensurePlayer();

        this.playMode = 0;
        this.playState = -1;
        this.currentIndex = -1;
        this.progressPercent = 0;
        this.context = context;
    }







    public int getDuration2() {
        // States -1, 0, 1 and 4 have no prepared media, so 0 is returned rather than asking the
        // player. A negative duration from the player is also reported as 0.
        if (playState == 0 || playState == -1 || playState == 1 || playState == 4) {
            return 0;
        }
        if (player != null) {
            int total = player.getDuration();
            return total < 0 ? 0 : total;
        }
        return 0;
    }


    public void seekPercent(int percent) {
        if (player == null) {
            return;
        }
        // Only paused, playing or completed media can seek right away. In any other state the
        // percentage is saved for the next prepare. Example: percent 25 on a 240000 ms track seeks
        // to 60000; percent 150 is clamped to 100.
        if (playState == 3 || playState == 2 || playState == 6) {
            int clamped = clampPercent(percent);
            int total = player.getDuration();
            int target = (int) (clamped / 100.0f * total);
            try {
                player.seekTo(target);
                playState = 2;
                positionReady = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            progressPercent = clampPercent(percent);
        }
    }

    /**
     * Sends state, index, the shared error text and playlist size in one broadcast, then tells the
     * registered callback, if any.
     */
    public void sendStateBroadcast() {
        Intent intent = new Intent("com.ralviLia.broadcast");
        intent.putExtra("PLAY_STATE_NAME", playState);
        intent.putExtra("PLAY_MUSIC_INDEX", currentIndex);
        intent.putExtra("PLAY_ERROR_MSG", LocalMediaPlayer.playError);
        intent.putExtra("music_num", playlist.size());
        this.context.sendBroadcast(intent);
        if (callback != null) {
            callback.onPlayStateChanged(playState, currentIndex);
        }
    }

    public void sendProgressBroadcast() {
        Intent intent = new Intent("com.ralviLia.broadcast.progress");
        intent.putExtra("duration", duration);
        intent.putExtra("currentPosition", position);
        this.context.sendBroadcast(intent);
    }

    public void addItem(AudioPlayItem item) {
        // Removes only the first entry whose name equals the new item's, so adding an existing
        // name moves it to the end instead of duplicating it.
        for (int i = 0; i < playlist.size(); i++) {

            if (playlist.get(i).getAudioName().equals(item.getAudioName())) {
                playlist.remove(i);
                break;
            }
        }


        this.playlist.add(item);
    }

    public void clearPlaylist() {
        if (playlist != null) {
            playlist.clear();
        }
        // Resets selection state but leaves the player and currentItem untouched.
        playState = -1;
        currentIndex = -1;
    }

    public void release() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            // The player is released and nulled, so later calls rely on ensurePlayer to build a
            // new one. playState is not changed here.
            player.release();
            player = null;
        }
        currentIndex = -1;
        currentItem = null;
        if (playlist != null) {
            playlist.clear();
        }
    }

    public int getPosition() {
        // Reports a live position only while playing (2) or paused (3). Every other state gives 0.
        if (playState == 2 || playState == 3) {
            int currentPosition = 0;
            if (player != null) {
                currentPosition = player.getCurrentPosition();
                Log.d(TAG, " position " + currentPosition);
            }
            return currentPosition;

        }
        return 0;
    }


    public boolean pause() {
        // Only a playing item can be paused. The return value tells the caller whether anything
        // changed.
        if (playState != 2) {
            return false;
        }
        cancelProgressUpdate();
        if (player != null) {
            player.pause();
        }
        playState = 3;
        sendStateBroadcast();
        return true;
    }

    public void playByUrl(String url) {
        ensurePlayer();
        // currentIndex is updated before the toggle check, so it reflects the lookup even when the
        // current item keeps playing.
        currentIndex = MediaUtils.findPlayItemIndexByValue(playlist, url);
        duration = 0;
        position = 0;
        // Same URL as the loaded item acts as a play/pause toggle. When paused, playback resumes
        // at the pending percentage, and progressPercent is reset after being used. Any other URL
        // loads the item at the looked-up index through playAt.
        if (currentItem != null && currentItem.getAudioUrl() != null
                && currentItem.getAudioUrl().equals(url)) {
            if (!player.isPlaying()) {
                int total = player.getDuration();
                int target = (int) (clampPercent(progressPercent) / 100.0f * total);
                progressPercent = 0;
                player.seekTo(target);
                player.start();
                playState = 2;
                sendStateBroadcast();
            } else {
                pause();
            }
        } else {
            playAt(currentIndex);
        }
    }

    public void playByName(String name) {
        ensurePlayer();
        currentIndex = MediaUtils.findPlayItemIndex(playlist, name);
        duration = 0;
        position = 0;
        // Same toggle as playByUrl, matched by name. This path also restarts progress polling on
        // resume.
        if (currentItem != null && currentItem.getAudioName() != null
                && currentItem.getAudioName().equals(name)) {
            if (!player.isPlaying()) {
                int total = player.getDuration();
                int target = (int) (clampPercent(progressPercent) / 100.0f * total);
                progressPercent = 0;
                player.seekTo(target);
                player.start();
                playState = 2;
                scheduleProgressUpdate();
                sendStateBroadcast();
            } else {
                pause();
            }
        } else {
            playAt(currentIndex);
        }
    }

    public final void playAt(int index) {
        // Accepts only 0 to size-1 on a non-empty list. Example: with 3 items, index 3 fails and
        // the message records "3;3".
        if (index >= 0 && index <= this.playlist.size() - 1 && this.playlist.size() != 0) {
            this.currentIndex = index;
            this.currentItem = this.playlist.get(index);
            // With no player, only the error is broadcast, and playState keeps its previous value.
            if (this.player == null) {
                LocalMediaPlayer.playError = "播放器为空";
                sendStateBroadcast();
            } else {
                // reset() returns the player to its idle state, which is required before a new
                // data source can be set.
                player.reset();
                try {
                    String url = this.playlist.get(index).getAudioUrl();
                    // Items with a URL are prepared asynchronously, and onPrepared starts them.
                    // Items without one are opened as a local file path and prepared synchronously
                    // from its file descriptor.
                    if (!TextUtils.isEmpty(url)) {
                        player.setDataSource(url);
                        player.prepareAsync();
                    } else {
                        String path = this.playlist.get(index).getAudioPath();
                        File file = new File(path);
                        FileInputStream fileInputStream = new FileInputStream(file);
                        player.setDataSource(fileInputStream.getFD());
                        player.prepare();
                    }
                    // State 1 is reported straight after preparation is requested. onPrepared
                    // moves it to 2 through resume.
                    this.playState = 1;
                    sendStateBroadcast();
                    scheduleProgressUpdate();

                } catch (Exception ex) {
                    // Any failure here, including a missing file, sets state 0 with the exception
                    // message.
                    this.playState = 0;
                    LocalMediaPlayer.playError = "播放异常[" + ex.getMessage() + "]";
                    sendStateBroadcast();
                }
            }
        } else {
            LocalMediaPlayer.playError = "播放索引异常[" + playlist.size() + ";" + index + "]";
            this.playState = 0;
            sendStateBroadcast();

        }
    }


    public List<AudioPlayItem> getPlaylist() {
        return this.playlist;
    }

    public void setPlaymode(int playMode) {
        // Only modes 0 to 5 are stored. Other values are ignored, and the previous mode is kept.
        if (playMode == 0
                || playMode == 1
                || playMode == 2
                || playMode == 3
                || playMode == 4
                || playMode == 5) {
            this.playMode = playMode;
        }
    }


    public void setPlaylist(List<AudioPlayItem> item) {
        // Copies into the existing list object, so references obtained from getPlaylist stay valid
        // and see the new contents.
        if (playlist != null) {
            playlist.clear();
            playlist.addAll(item);
        }


        // An empty new list clears the state and selection. A non-empty one keeps the old index
        // and state.
        if (playlist != null && playlist.size() == 0) {
            playState = -1;
            currentIndex = -1;

        }
    }

    public AudioPlayItem getCurrentItem() {
        return this.currentItem;
    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    public int getPlayMode() {
        return this.playMode;
    }

    public int getPlayState() {
        return this.playState;
    }


    public final void ensurePlayer() {
        // Listeners are wired only when a new player is created, so each player instance is
        // registered once.
        if (player == null) {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            player.setOnPreparedListener(this);
            player.setOnSeekCompleteListener(this);
        }
    }


    @Override
    public void onCompletion(MediaPlayer mp) {

        Log.d(TAG, "onCompletion");
        progressPercent = 0;
        // Only mode 5 reports completion, as state 6, and stops polling. In the other modes only
        // the pending percentage is cleared.
        if (playMode == 5) {
            playState = 6;
            sendStateBroadcast();
            cancelProgressUpdate();
        }

    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        Log.d(TAG, "onError");
        playState = 0;
        playError = "播放异常[" + what + "&" + extra + "]";
        currentItem = null;
        sendStateBroadcast();
        // Returning false tells MediaPlayer the error was not handled, and MediaPlayer then also
        // calls onCompletion.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.d(TAG, "onPrepared");
        if (player != null) {
            int total = player.getDuration();
            // Applies any pending start percentage before playback starts. Example: with
            // progressPercent 50 on a 180000 ms track, it seeks to 90000.
            int target = (int) (clampPercent(progressPercent) / 100.0f * total);
            try {
                player.seekTo(target);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        resume();
        scheduleProgressUpdate();
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        Log.d(TAG, " onSeekComplete");
        positionReady = true;
        scheduleProgressUpdate();
        // Resumes playback after every completed seek, so a seek from the paused state also starts
        // playing.
        resume();
        Log.d(TAG, " mStartGetPosition " + positionReady);
    }


    public void setPositionReady(boolean positionReady) {
        this.positionReady = positionReady;
    }


    public void setCallback(MediaCallback callback) {
        this.callback = callback;
    }

    public boolean play() {
        // Refuses in the error (0) and empty (-1) states. Every other state, including stopped, is
        // started and marked 2.
        if (playState == 0 || playState == -1) {
            return false;
        }
        if (player != null) {
            player.start();
        }
        playState = 2;
        sendStateBroadcast();
        return true;
    }


    public final int wrapIndex(int index) {
        // Wraps indexes around the playlist: with 5 items, -1 becomes 4 and 5 becomes 0. With an
        // empty list, -1 stays -1.
        if (index < 0) {
            index = playlist.size() - 1;
        }
        if (index >= playlist.size()) {
            index = 0;
        }
        return index;
    }

    public void resume() {
        progressPercent = 0;
        // States 0 and -1 have nothing to resume, so only the error is broadcast.
        if (playState == 0 || playState == -1) {
            playError = "播放状态异常[" + playState + "]";
            sendStateBroadcast();
        } else {
            if (player != null) {
                player.start();
            }
            scheduleProgressUpdate();
            playState = 2;
            sendStateBroadcast();

        }
    }


    public final int clampPercent(int value) {
        if (value < 0) {
            return 0;
        }
        if (value > 100) {
            return 100;
        }
        return value;
    }

    public void setSpeed(float speed) {
        if (player == null) {
            return;
        }
        Log.d(TAG, String.valueOf(speed));
        PlaybackParams params = player.getPlaybackParams();
        params.setSpeed(speed);
        player.setPlaybackParams(params);

        // The state is marked playing and polling restarts no matter what the state was before.
        playState = 2;
        sendStateBroadcast();
        scheduleProgressUpdate();
    }

    public void setSpeedAndPlay(float speed,String name) {
        if (player == null) {
            return;
        }
        // The item is loaded or toggled by name first, then the speed is applied to the resulting
        // player.
        playByName(name);
        PlaybackParams params = player.getPlaybackParams();
        params.setSpeed(speed);
        player.setPlaybackParams(params);

        playState = 2;
        scheduleProgressUpdate();
        sendStateBroadcast();
    }

    public final void scheduleProgressUpdate() {
        Message message = Message.obtain();
        // Message code 1 is the one cancelProgressUpdate removes. The 10 ms delay sets the poll
        // interval.
        message.what = 1;
        progressHandler.sendMessageDelayed(message, 10);
    }

    public boolean stop() {

        progressPercent = 0;

        if (player!=null) {
            // reset() is used rather than release(), so the same player can be prepared again
            // later.
            player.reset();
        }
        playState = 4;
        sendStateBroadcast();
        cancelProgressUpdate();
        currentItem = null;
        currentIndex = -1;
        return true;
    }

    public void cancelProgressUpdate() {
        progressHandler.removeMessages(1);

    }
}
