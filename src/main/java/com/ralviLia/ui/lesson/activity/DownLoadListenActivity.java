/*
 * A screen that downloads a listening paper's zip into the paper folder, extracts it there and
 * then opens ListenPaperActivity. ApkDownloadTask runs on BackgroundExecutor and reports through
 * the main-thread handler: completion, error, or a progress percentage. On completion,
 * unzipAndOpen runs in the background, extracts every entry, deletes the zip and parses data.json.
 * It then switches back to the UI thread to open the paper screen and close this one.
 */
package com.ralviLia.ui.lesson.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ralviLia.databinding.ActivityDownLoadListenBinding;
import com.ralviLia.model.ListenPaperModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.io.FileInputStream;

import app.player.ApkDownloadTask;
import app.player.FileUtils;
import app.player.GsonHelper;
import app.util.BackgroundExecutor;
import app.util.FileCopier;
import app.util.ToastUtils;

/**
 * 下载听力试卷资源包（zip：data.json 与音视频、页面文件），解压到试卷目录后打开试题界面
 */
public class DownLoadListenActivity extends AppCompatActivity {

    private ActivityDownLoadListenBinding binding;
    private ApkDownloadTask downloadTask;
    private int paperId;
    private String version;
    private String zipPath;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // The two named codes are checked first, and any other non-negative value is shown as
            // a download percentage.
            if (msg.what == ApkDownloadTask.MSG_COMPLETE) {
                binding.proText.setText("正在解压...");
                BackgroundExecutor.instance.executeRunnable(0, () -> unzipAndOpen());
            } else if (msg.what == ApkDownloadTask.MSG_ERROR) {
                ToastUtils.show(DownLoadListenActivity.this, "下载失败，请检查网络后重试");
                finish();
            } else if (msg.what >= 0) {
                binding.proText.setText("正在下载 " + msg.what + "%");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDownLoadListenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        paperId = getIntent().getIntExtra("id", 0);
        version = getIntent().getStringExtra("version");
        // The folder path is joined to file names by plain concatenation here and for data.json,
        // so getPaperDir must return a path that ends with a separator.
        zipPath = FileUtils.getPaperDir(paperId) + "paper.zip";
        downloadTask = new ApkDownloadTask(handler, getIntent().getStringExtra("zipUrl"), zipPath);
        BackgroundExecutor.instance.executeRunnable(0, downloadTask);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the download and drops queued handler messages, so no progress or completion
        // handling runs after the screen is gone.
        downloadTask.cancel();
        handler.removeCallbacksAndMessages(null);
    }

    private void unzipAndOpen() {
        String dir = FileUtils.getPaperDir(paperId);
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                // Entries whose resolved path falls outside the paper folder, such as names with
                // ".." segments, are skipped rather than written.
                if (!out.getCanonicalPath().startsWith(new File(dir).getCanonicalPath())) continue;
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    // Parent folders are created because a file entry may come before, or without,
                    // its folder entry.
                    out.getParentFile().mkdirs();
                    // copy closes only the FileOutputStream, not zip, so reading continues with
                    // the next entry.
                    copy(zip, new FileOutputStream(out));
                }
            }
        } catch (IOException e) {
            // Any read or write failure stops extraction, leaves the zip file in place, and closes
            // the screen on the UI thread after a message.
            runOnUiThread(() -> {
                ToastUtils.show(this, "资源有误，请重新获取");
                finish();
            });
            return;
        }
        // The zip is deleted only after every entry has been extracted.
        new File(zipPath).delete();
        // data.json comes from the extracted files. A null model means the package could not be
        // parsed, and the screen closes without opening the paper.
        ListenPaperModel model = GsonHelper.parseListenPaper(FileCopier.readFile(dir + "data.json"), -1L);
        runOnUiThread(() -> {
            if (model == null) {
                ToastUtils.show(this, "资源有误，请重新获取");
            } else {
                model.setVersion(version);
                model.setSelectType(1);
                Intent intent = new Intent(this, ListenPaperActivity.class);
                intent.putExtra("position", 0);
                intent.putExtra("come", getIntent().getStringExtra("come"));
                startActivity(intent);
            }
            finish();
        });
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try (OutputStream o = out) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of each zip entry, which ends this copy. The next
            // getNextEntry then moves on.
            while ((n = in.read(buffer)) > 0) {
                o.write(buffer, 0, n);
            }
        }
    }
}
