/*
 * Callers can replace or read the whole playlist, append one item, start playback by URL or by
 * name, query the current item and play state, set speed and register a MediaCallback.
 */
package app.base;

import com.ralviLia.aidl.AudioPlayItem;

import media.MediaCallback;

import java.util.List;

/**
 * 本地播放器与播放服务代理共有的播放操作
 */
public interface PlaybackInterface {
    void setPlaylist(List<AudioPlayItem> playlist);

    List<AudioPlayItem> getPlaylist();

    void addItem(AudioPlayItem item);

    void playByUrl(String url);

    void playByName(String name);

    AudioPlayItem getCurrentItem();

    int getPlayState();

    void setSpeed(float speed);

    void setCallback(MediaCallback callback);
}
