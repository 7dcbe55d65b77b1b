package download;

/**
 * 下载任务的状态
 */
public enum TaskState {
    INITIALIZE,
    PAUSE,
    FINISHED
}
