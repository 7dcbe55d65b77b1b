package listener;

/**
 * 视频播放控制层的事件回调（MyVideoPlayerController 通知页面）
 * <p>
 * 播放状态取值见 NiceVideoPlayer.STATE_*；其余回调按需覆盖。
 */
public interface VideoEventListener {

    /** 播放状态改变 */
    void onPlayStateChanged(int state);

    /** 得到视频总时长（毫秒） */
    default void onDurationChanged(long durationMs) {
    }

    /** 播放进度（毫秒），播放中每秒一次 */
    default void onProgressChanged(long positionMs) {
    }

    /** 开始或停止播放 */
    default void onPlayingChanged(boolean isPlaying) {
    }

    /** 播放完成 */
    default void onCompletion(boolean isCompletion) {
    }

    /** 是否在用移动网络 */
    default void onNetworkChanged(boolean isMobile) {
    }

    /** 进入或退出全屏 */
    default void onFullScreenChanged(boolean fullScreen) {
    }
}
