/*
 * Shows short toasts from any thread: a call on the main thread shows at once, and other calls are
 * posted to a main-looper Handler.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 提示信息（Toast）
 */
public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    /** 显示一条短提示；空内容不提示，可在任意线程调用 */
    public static void show(Context context, CharSequence msg) {
        if (context == null || TextUtils.isEmpty(msg)) return;
        // The application context is used so a pending toast does not hold on to an Activity; the
        // caller's context is the fallback.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable toast = () -> Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) toast.run();
        else MAIN.post(toast);
    }
}
