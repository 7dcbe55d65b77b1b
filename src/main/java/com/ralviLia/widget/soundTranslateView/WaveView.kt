/*
 * Draws a row of short, thick blue line segments that bob up and down. Each segment starts at a
 * height given by a sine of wavePhase plus offsetY, and alternately slopes up or down by
 * waveHeight. startAnimation runs two endless animators: one swings offsetY between 0 and
 * waveHeight, the other turns wavePhase through a full 2π cycle. Both redraw through their
 * setters.
 */
package com.ralviLia.widget.soundTranslateView

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.sin

/**
 * @describe 语音转文字音将
 */
class WaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint: Paint = Paint()
    private val waveColor: Int = Color.BLUE
    /**
     * Used both as the stroke width and as the horizontal length of each segment.
     */
    private val waveWidth = 20f
    private val waveHeight = 30f
    private val waveCount = 5
    private var offsetY = 0f
    private var wavePhase = 0f

    init {
        paint.isAntiAlias = true
        paint.color = waveColor
        paint.strokeWidth = waveWidth
        paint.style = Paint.Style.FILL_AND_STROKE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = width
        val height = height

        // Draws waveCount * 2 = 10 segments. Start x steps by 40 px from -40, so segment 0 runs
        // from x -40 to -20 and segment 3 from 80 to 100.
        for (i in 0 until waveCount * 2) {
            val startX = i * waveWidth * 2 - waveWidth * 2
            // Each segment's sine is 0.5 rad ahead of the previous one, so the row ripples as
            // wavePhase advances.
            val startY = height / 2f + offsetY + sin(wavePhase + i * 0.5f) * waveHeight
            val endX = startX + waveWidth
            // Even segments end waveHeight higher and odd ones lower, since y grows downward.
            val endY = startY + if (i % 2 == 0) -waveHeight else waveHeight

            canvas.drawLine(startX, startY, endX, endY, paint)
        }
    }

    fun setOffsetY(offsetY: Float) {
        this.offsetY = offsetY
        invalidate()
    }

    fun setWavePhase(wavePhase: Float) {
        this.wavePhase = wavePhase
        invalidate()
    }

    // 启动动画
    fun startAnimation() {
        // Animates through setOffsetY by property name, reversing each second so the row drifts
        // down by up to 30 px and back.
        val offsetAnimator = ObjectAnimator.ofFloat(this, "offsetY", 0f, waveHeight)
        offsetAnimator.duration = 1000
        offsetAnimator.repeatCount = ObjectAnimator.INFINITE
        offsetAnimator.repeatMode = ObjectAnimator.REVERSE
        offsetAnimator.start()

        // One full sine period every 2 s. Restarting from 0 shows no jump because sin repeats
        // every 2π.
        val phaseAnimator = ObjectAnimator.ofFloat(this, "wavePhase", 0f, 2f * Math.PI.toFloat())
        phaseAnimator.duration = 2000
        phaseAnimator.repeatCount = ObjectAnimator.INFINITE
        phaseAnimator.start()
    }
}
