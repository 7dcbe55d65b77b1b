package media;

/**
 * 播放服务的回调：播放状态变化时通知
 * (状态: -1 空闲, 0 出错, 1 准备中, 2 播放中, 3 暂停, 4 停止, 5 继续, 6 播放完成)
 */
public interface MediaCallback {
    void onPlayStateChanged(int playState, int index);
}
