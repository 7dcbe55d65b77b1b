/*
 * Click listener that forwards a click to onSingleClick only when at least MIN_INTERVAL ms have
 * passed since the last forwarded click.
 */
package listener;

import android.os.SystemClock;
import android.view.View;

/**
 * 防连点的点击监听：两次点击间隔不足 MIN_INTERVAL 毫秒时忽略后一次
 */
public abstract class SingleClickListener implements View.OnClickListener {

    public static final long MIN_INTERVAL = 500;

    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // elapsedRealtime is not affected by wall-clock changes, and 0 means no click yet. Ignored
        // clicks don't move lastClickTime, so clicks at 1000, 1300 and 1550 ms run the first and
        // the third. The state belongs to each listener instance.
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL) return;
        lastClickTime = now;
        onSingleClick(v);
    }

    public abstract void onSingleClick(View view);
}
