/*
 * A plain holder for one audio entry: a name, a network address and a local path. Each field is
 * set and read on its own with no checks, and nothing here keeps the three values consistent with
 * each other.
 */
package com.ralviLia.aidl;

/**
 * 播放列表中的一项音频：网络地址或本地路径，以文件名作为名称
 */
public class AudioPlayItem {
    private String audioName;
    private String audioUrl;
    private String audioPath;

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }
}
