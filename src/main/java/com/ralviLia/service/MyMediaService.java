/*
 * A bound Android service that owns one LocalMediaPlayer and exposes it through the MediaService
 * AIDL stub that onBind returns. Apart from updateNotification and isPlaying, each binder method
 * passes its call straight on to the player. isPlaying instead reads the player's inner player
 * field. The system runs onCreate before onBind, so the player exists before any client can reach
 * the binder. showNotification posts one notification under NOTIFICATION_ID, and each call
 * replaces the last one. onDestroy stops progress updates, releases the player and removes that
 * notification.
 */
package com.ralviLia.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.IBinder;

import com.ralviLia.aidl.AudioPlayItem;

import app.player.LocalMediaPlayer;

import media.MediaCallback;
import media.MediaService;

import java.util.List;

/**
 * 音频播放服务：由 LocalMediaPlayer 播放，经 MediaService 接口供 MediaServiceProxy 调用
 */
public class MyMediaService extends Service {

    public static final String CHANNEL_ID = "audio_play";
    public static final int NOTIFICATION_ID = 1001;

    private LocalMediaPlayer player;

    private final MediaService.Stub binder = new MediaService.Stub() {
        @Override
        public void registerCallback(MediaCallback callback) {
            player.setCallback(callback);
        }

        @Override
        public void setPlaylist(List<AudioPlayItem> playlist) {
            player.setPlaylist(playlist);
        }

        @Override
        public void fillPlaylist(List<AudioPlayItem> playlist) {
            // This is an output parameter. The player's items are appended to the caller's list,
            // not swapped in for it, so anything the caller already put there stays in front.
            playlist.addAll(player.getPlaylist());
        }

        @Override
        public void addItem(AudioPlayItem item) {
            player.addItem(item);
        }

        @Override
        public void clearPlaylist() {
            player.clearPlaylist();
        }

        @Override
        public void playByUrl(String url) {
            player.playByUrl(url);
        }

        @Override
        public void playByName(String name) {
            player.playByName(name);
        }

        @Override
        public void playNext() {
            // The index one past the current item goes through wrapIndex before playAt, so the
            // playlist's end is handled there rather than by this method.
            player.playAt(player.wrapIndex(player.getCurrentIndex() + 1));
        }

        @Override
        public boolean pause() {
            return player.pause();
        }

        @Override
        public void resume() {
            player.resume();
        }

        @Override
        public boolean stop() {
            return player.stop();
        }

        @Override
        public void release() {
            player.release();
        }

        @Override
        public void seekTo(int percent) {
            player.seekPercent(percent);
        }

        @Override
        public void setPlayMode(int playMode) {
            player.setPlaymode(playMode);
        }

        @Override
        public int getPlayMode() {
            return player.getPlayMode();
        }

        @Override
        public int getPlayState() {
            return player.getPlayState();
        }

        @Override
        public int getIndex() {
            return player.getCurrentIndex();
        }

        @Override
        public AudioPlayItem getCurrentItem() {
            return player.getCurrentItem();
        }

        @Override
        public boolean isPlaying() {
            // The inner player is checked for null first because it may not have been created yet.
            // In that case the method reports not playing instead of throwing.
            return player.player != null && player.player.isPlaying();
        }

        @Override
        public int getCurrentPosition() {
            return player.getPosition();
        }

        @Override
        public int getDuration() {
            return player.getDuration2();
        }

        @Override
        public int getBufferedPosition() {
            int duration = player.getDuration2();
            // This returns playback progress as a percentage of the duration, not buffered data.
            // For example, position 30000 of duration 120000 gives 30. The 100L makes the
            // multiplication long so it cannot overflow int. A zero or negative duration returns 0
            // instead of dividing by zero.
            return duration > 0 ? (int) (player.getPosition() * 100L / duration) : 0;
        }

        @Override
        public void setLooping(boolean loop) {
            // ensurePlayer runs first so that player.player is set before setLooping dereferences
            // it.
            player.ensurePlayer();
            player.player.setLooping(loop);
        }

        @Override
        public void setSpeed(float speed) {
            player.setSpeed(speed);
        }

        @Override
        public void configure(float speed, String name) {
            player.setSpeedAndPlay(speed, name);
        }

        @Override
        public void updateNotification(Bitmap bitmap, String title, String content, boolean play) {
            showNotification(bitmap, title, content, play);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // The player is created here, before the system calls onBind, so binder calls made after
        // binding find a player.
        player = new LocalMediaPlayer(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        player.cancelProgressUpdate();
        player.release();
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification may have been posted as ongoing, which the user cannot swipe away, so
        // the service removes it itself when it is destroyed.
        manager.cancel(NOTIFICATION_ID);
        super.onDestroy();
    }

    public final void showNotification(Bitmap bitmap, String title, String content, boolean play) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From API 26 a notification must name a channel. Creating a channel whose id already
        // exists only updates its name, so doing it on every update keeps the same channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "音频播放", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        // The play flag picks the small icon and sets ongoing. When play is true the notification
        // cannot be swiped away; when false it can be dismissed.
        builder.setSmallIcon(play ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause)
                .setContentTitle(title)
                .setContentText(content)
                .setLargeIcon(bitmap)
                .setOngoing(play);
        // The fixed id makes every call replace the notification on screen instead of adding a
        // second one.
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
