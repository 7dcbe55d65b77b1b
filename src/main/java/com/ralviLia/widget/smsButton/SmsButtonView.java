/*
 * A text button that disables itself for 60 seconds once startCountTime() is called. It shows the
 * seconds left on each one-second tick and re-enables with a retry label when the count ends. The
 * running timer is held in one field, so a restart or detaching from the window cancels it.
 */
package com.ralviLia.widget.smsButton;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 获取验证码按钮：startCountTime() 后 60 秒内不可点，显示剩余秒数，结束后显示"重新获取"
 */
public class SmsButtonView extends AppCompatTextView {

    private static final long COUNT_MS = 60_000;

    private CountDownTimer timer;

    public SmsButtonView(Context context) {
        super(context);
    }

    public SmsButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmsButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 验证码已发出：开始 60 秒倒计时 */
    public void startCountTime() {
        if (timer != null) {
            // Restarting cancels the old countdown, so only one timer writes the text.
            timer.cancel();
        }
        setEnabled(false);
        timer = new CountDownTimer(COUNT_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up. With 59,400 ms left, (59400 + 999) / 1000 = 60, shown as "60s".
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                timer = null;
                setText("重新获取");
                setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            // If cancelled mid-count, the view stays disabled and keeps its last seconds text.
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }
}
