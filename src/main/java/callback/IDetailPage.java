package callback;

/**
 * 对话跟读页（FragmentDialogDetail）：ResourceReadActivity 把录音、播放状态告诉当前页
 */
public interface IDetailPage {

    /** 原音播放状态 */
    void onStatus(Boolean isPlaying);

    /** 开始/结束录音 */
    void onRecordingChanged(boolean isRecording);

    /** 播放器开始播放：更新播放按钮 */
    void onPlaybackStarted();

    /** 播放进度：时长，当前位置 */
    void onProgress(int duration, int position);

    /** 播放/暂停原音（翻到这一页时自动播放） */
    void onPlayToggle();

    /** 播放完成 */
    void onPlayEnded();

    /** 停止播放并复位 */
    void onStopRequested();

    /** 正在播放我的录音 */
    void onAudioModeChanged(boolean useAi);

    /** 倍速复位 */
    void onSpeedReset();

    /** 播放出错，复位 */
    void onAudioReset();

    /** 停止播放原音 */
    void stopAudio();
}
