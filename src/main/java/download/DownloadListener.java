package download;

/**
 * 下载任务的进度回调
 */
public interface DownloadListener {

    void onPrepared();

    void onProgress(int first, int second, int third);

    void onPaused();

    void onCanceled();

    void onFinished(String filepath);

    void onFailed();
}
