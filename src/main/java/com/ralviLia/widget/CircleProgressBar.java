/*
 * Draws a grey ring with a blue arc covering progress/max of the circle, clockwise from 12
 * o'clock. Progress is either set directly or driven by a linear ValueAnimator from 0 to max over
 * duration ms. Each animator frame goes through setProgress, which clamps the value and redraws.
 * The animator is cancelled and dropped by stopAnimation and by onDetachedFromWindow.
 */
package com.ralviLia.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 圆形进度条：灰色圆环上画出 progress/max 的蓝色圆弧（从 12 点方向顺时针）。
 * 可按进度值设置（setMax/setProgress），也可在 duration 毫秒内自动走满（startAnimation，如录音倒计时）。
 */
public class CircleProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private int max = 100;
    private int progress;
    private long duration = 1000;
    private ValueAnimator animator;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both strokes are 3 dp converted to pixels, so the ring keeps the same visual thickness
        // on every screen density.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0xffe5e9f2);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xff4198f5);
    }

    public void setMax(int max) {
        // Kept at least 1 because onDraw divides by max.
        this.max = Math.max(1, max);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /** startAnimation 走满一圈所用的毫秒数 */
    public void setDuration(long durationMs) {
        duration = Math.max(1, durationMs);
    }

    /** 从 0 开始在 duration 内走满一圈 */
    public void startAnimation() {
        stopAnimation();
        // The range is fixed from the value of max at start; a later setMax does not change a
        // running animation.
        animator = ValueAnimator.ofInt(0, max);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> setProgress((int) a.getAnimatedValue()));
        animator.start();
    }

    /** 停止走圈，进度回到 0 */
    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Progress returns to 0 even when no animation was running.
        setProgress(0);
    }

    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval edge, so insetting by half its width keeps the whole
        // ring inside the padded area.
        float half = trackPaint.getStrokeWidth() / 2;
        arc.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawOval(arc, trackPaint);
        if (progress > 0) {
            // -90 degrees is 12 o'clock and the sweep is the share of 360; e.g. progress 25 of max
            // 100 sweeps 90 degrees, ending at 3 o'clock.
            canvas.drawArc(arc, -90, 360f * progress / max, false, progressPaint);
        }
    }
}
