/*
 * Streams one file from downloadUrl into filePath through the client from OKHttpManager, reporting
 * to the given Handler with empty messages whose what is a percentage 0–100, MSG_COMPLETE or
 * MSG_ERROR. The negative codes cannot collide with progress values. run() blocks on a synchronous
 * call, so it belongs on a worker thread. cancel() may come from another thread: it stops the read
 * loop and cancels the in-flight Call, and once canceled is set no completion or error message
 * follows.
 */
package app.player;

import android.os.Handler;

import com.network.OKHttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载安装包：进度（0-100）、完成、失败都以 Handler 消息的 what 通知
 */
public class ApkDownloadTask implements Runnable {

    public static final int MSG_ERROR = -1;

    public static final int MSG_COMPLETE = -2;

    private final Handler handler;

    private final String downloadUrl;

    private final String filePath;

    /**
     * Volatile because cancel() writes it on one thread while run() reads it in the copy loop on
     * another.
     */
    private volatile boolean canceled;

    /**
     * Volatile so cancel() sees the Call assigned in run(); if cancel() comes before assignment,
     * the null check skips it and the loop returns after the first read.
     */
    private volatile Call call;

    public ApkDownloadTask(Handler handler, String downloadUrl, String filePath) {
        this.handler = handler;
        this.downloadUrl = downloadUrl;
        this.filePath = filePath;
    }

    public void cancel() {
        canceled = true;
        Call current = call;
        if (current != null) {
            current.cancel();
        }
    }

    @Override
    public void run() {
        File file = new File(filePath);
        // getParentFile() is null for a bare file name, in which case no directory is created.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try {
            call = OKHttpManager.getInstance().getClient().newCall(new Request.Builder().url(downloadUrl).build());
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                // A non-2xx code or missing body becomes an IOException, which reaches the catch
                // below and sends MSG_ERROR.
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                // contentLength() is -1 when the server sends no length; then no progress messages
                // are sent, only the final one.
                long total = body.contentLength();
                long read = 0;
                int lastProgress = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        // Checked after each read; a read interrupted by Call.cancel() throws
                        // IOException instead, and the canceled check in the catch keeps it
                        // silent.
                        if (canceled) {
                            return;
                        }
                        out.write(buffer, 0, len);
                        read += len;
                        if (total > 0) {
                            // Multiplying before dividing in long keeps precision: 4,300,000 read
                            // of 10,000,000 gives 43. Sending only on change limits messages to at
                            // most 101.
                            int progress = (int) (read * 100 / total);
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                handler.sendEmptyMessage(progress);
                            }
                        }
                    }
                }
            }
            if (!canceled) {
                handler.sendEmptyMessage(MSG_COMPLETE);
            }
        } catch (IOException e) {
            if (!canceled) {
                handler.sendEmptyMessage(MSG_ERROR);
            }
        }
    }
}
