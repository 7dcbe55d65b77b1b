package download;

/**
 * 一个下载任务及其状态
 */
public class DownloadTask {

    private TaskState state = TaskState.INITIALIZE;

    public void setState(TaskState state) {
        this.state = state;
    }
}
