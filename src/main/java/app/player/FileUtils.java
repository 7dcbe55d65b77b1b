/*
 * Builds paths under the app's external files directory, falling back to the internal files
 * directory when external storage is unavailable, and creates each directory as its path is
 * requested. It also checks and requests storage permission under REQUEST_STORAGE and measures or
 * empties the internal and external cache directories by walking them recursively.
 */
package app.player;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralviLia.MainApplication;

import java.io.File;

/**
 * 应用文件目录：安装包、试卷、课程资源、录音与缓存
 */
public class FileUtils {

    /**
     * Request code to match in the activity's onRequestPermissionsResult.
     */
    public static final int REQUEST_STORAGE = 1001;

    private static File root() {
        Context context = MainApplication.getContext();
        // getExternalFilesDir returns null when shared storage is not mounted, so the root can
        // differ between calls if storage state changes.
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    /**
     * The mkdirs result is ignored, so the path is returned even if creation failed; a nested name
     * such as "paper/12" creates every missing level.
     */
    private static String dir(String path) {
        File dir = new File(root(), path);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * 名为 name 的目录（结尾不带 /）
     */
    public static String getDirPath(String name) {
        return dir(name);
    }

    /**
     * 试卷资源目录（结尾带 /）
     */
    public static String getPaperDir(long paperId) {
        // paperId 12 gives "<root>/paper/12/"; the trailing slash lets callers append a file name
        // directly.
        return dir("paper/" + paperId) + "/";
    }

    /**
     * 课程测评资源目录（结尾带 /）
     */
    public static String getLessonDir(int lessonId) {
        return dir("lesson/" + lessonId) + "/";
    }

    /**
     * 答题录音文件
     */
    public static String getRecordPath(String name, long questionId) {
        // Only the record directory is created, not the file: name "a" and questionId 5 give
        // "<root>/record/a_5.mp3".
        return dir("record") + "/" + name + "_" + questionId + ".mp3";
    }

    /**
     * Checks WRITE_EXTERNAL_STORAGE only, although requestStorage asks for read as well.
     */
    public static boolean isStorageReady() {
        return ContextCompat.checkSelfPermission(MainApplication.getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestStorage(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE);
    }

    /**
     * 缓存大小（字节）
     */
    public static long getCacheSize() {
        Context context = MainApplication.getContext();
        // size() returns 0 for null, so a missing external cache directory adds nothing.
        return size(context.getCacheDir()) + size(context.getExternalCacheDir());
    }

    /**
     * Only the contents go; both cache directories themselves remain.
     */
    public static void clearCache() {
        Context context = MainApplication.getContext();
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    /**
     * 删除文件（目录连同其内容）
     */
    public static boolean delete(File file) {
        // For a plain file listFiles() is null, so deleteChildren does nothing and delete()
        // removes the file; false means the final delete failed, for example because a child could
        // not be removed.
        deleteChildren(file);
        return file.delete();
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    /**
     * Depth-first: each child's contents are removed before the child, because File.delete fails
     * on a non-empty directory. Individual failures are ignored.
     */
    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteChildren(child);
            child.delete();
        }
    }
}
