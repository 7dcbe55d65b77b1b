/*
 * Keeps one process-wide pair of lists, one for tasks in progress and one for failed tasks,
 * guarded by the instance's lock. Failing a task moves it from the first list to the second.
 * Removing a task drops it from both.
 */
package download;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载任务队列：进行中的任务与失败的任务
 */
public class TaskQueue {

    private static TaskQueue instance;

    private final List<DownloadTask> tasks = new ArrayList<>();
    private final List<DownloadTask> failedTasks = new ArrayList<>();

    public static synchronized TaskQueue getInstance(Context context) {
        // Created lazily on the first call. Synchronizing on the class makes concurrent first
        // calls share one instance.
        if (instance == null) {
            instance = new TaskQueue();
        }
        return instance;
    }

    /** 任务完成后移出队列 */
    public synchronized void removeTask(DownloadTask task) {
        tasks.remove(task);
        // Removal matches by DownloadTask.equals and does nothing to a list that doesn't hold the
        // task.
        failedTasks.remove(task);
    }

    /** 任务失败：移出队列，记入失败列表 */
    public synchronized void failTask(DownloadTask task) {
        tasks.remove(task);
        failedTasks.add(task);
    }
}
