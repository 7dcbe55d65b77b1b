/*
 * Draws a filled, animated wave. The path of quadratic curves runs along midY, closes down to the
 * view's bottom corners and is filled with a vertical gradient and a soft shadow. startAnimation
 * drives waveOffset from 0 to one wavelength in a loop, which shifts the path start so the wave
 * scrolls sideways. The attach and detach callbacks restart and cancel that animator.
 * setWaveHeight and setColor change the amplitude and colours, and each setter redraws through
 * invalidate.
 */
package com.ralviLia.widget.soundTranslateView

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import app.util.DensityUtils

/**
 * 语音转文字音波
 *
 */
class SoundTranslateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * Baseline of the wave, set once to half the screen height rather than half the view height.
     */
    private var midY = 0f

    /**
     * Half of waveWidth. In onDraw each half-wavelength is one quadratic curve.
     */
    private var halfWaveWidth = 0f

    private val wavePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val wavePath = Path()

    private var waveAnimator: ObjectAnimator? = null


    /**
     * 波长
     */
    private var waveWidth = 0f

    /**
     * 波高
     */
    private var waveHeight = 10f

    /**
     * Horizontal shift of the path start, written by the animator through setWaveOffset. It ranges
     * from 0 to waveWidth.
     */
    private var waveOffset = 0f

    /**
     * 当前波浪颜色
     */
    @ColorInt
    private var mWaveColor = 0

    init {
        // One wavelength equals the screen width. For example, 1080 px gives a halfWaveWidth of
        // 540.
        waveWidth = DensityUtils.getScreenWidth(context).toFloat()
        mWaveColor = Color.BLUE
        wavePaint.isAntiAlias = true //设置抗锯齿
        wavePaint.color = Color.BLUE //设置画笔颜色
        wavePaint.style = Paint.Style.FILL //设置画笔模式为填充
        wavePaint.strokeWidth = 10f //设置画笔宽度为10px
        halfWaveWidth = waveWidth / 2
        midY = DensityUtils.getScreenHeight(context).toFloat() / 2
    }

    //圆弧
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {

        wavePath.reset()

        // 起始点
        wavePath.moveTo(-waveWidth + waveOffset, midY)
        // Each pass appends one full wavelength, starting one wavelength left of 0 so a shifted
        // path still covers the left edge. With waveWidth and width both 1080 the loop runs for i
        // = -1080 and 0, drawing 2160 px from x = -1080 + waveOffset.
        for (i in -waveWidth.toInt() until width step waveWidth.toInt()) {
            // Relative curve: the control point is a quarter wavelength on and waveHeight down
            // (positive y is downward), and it ends half a wavelength on at the baseline. The next
            // call mirrors it upward.
            wavePath.rQuadTo(halfWaveWidth / 2, waveHeight, halfWaveWidth, 0f)
            wavePath.rQuadTo(halfWaveWidth / 2, -waveHeight, halfWaveWidth, 0f)
        }

        // 右下、左下角闭合
        wavePath.lineTo(width.toFloat(), height.toFloat())
        wavePath.lineTo(0f, height.toFloat())
        wavePath.close()

        // Android 10 及以上颠倒渐变的起止颜色
        val shader: Shader
        // The two branches differ only in the order of the start and end colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            shader = LinearGradient(0f, 10F, 0f, 10F, Color.TRANSPARENT, mWaveColor, Shader.TileMode.CLAMP)
        } else {
            shader = LinearGradient(0f, 10F, 0f, 10F, mWaveColor, Color.TRANSPARENT, Shader.TileMode.CLAMP)
        }
        wavePaint.shader = shader
        wavePaint.setShadowLayer(DensityUtils.dp2px(context, 4).toFloat(), 0f, 0f, Color.parseColor("#44000000"))
        canvas?.drawPath(wavePath, wavePaint)
        //清除显示效果
        wavePaint.shader = null
        wavePaint.clearShadowLayer()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    fun setColor(@ColorInt backgroundColor: Int, @ColorInt waveColor: Int) {
        setBackgroundColor(backgroundColor)
        mWaveColor = waveColor
        invalidate()
    }

    fun setWaveHeight(waveHeight: Float) {
        // Heights above 40 can only raise the amplitude. With waveHeight at 60, a call with 50
        // returns without redrawing, while 70 replaces it. Any value of 40 or less resets the
        // height to 10.
        if (waveHeight > 40f) {
            if (this.waveHeight >= waveHeight) {
                return
            }
            this.waveHeight = waveHeight
        } else {
            this.waveHeight = 10f
        }
        invalidate()
    }

    fun setWaveOffset(waveOffset: Float) {
        this.waveOffset = waveOffset
        invalidate()
    }

    fun startAnimation() {
        // Cancels any earlier animator so repeated calls never leave two running.
        waveAnimator?.cancel()
        // Animates through setWaveOffset by property name. One cycle moves the wave exactly one
        // wavelength, so the visible shape looks the same when the loop restarts.
        val animator = ObjectAnimator.ofFloat(this, "waveOffset", 0f, waveWidth)
        animator.duration = 1600
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.interpolator = LinearInterpolator()
        waveAnimator = animator
        animator.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts an animator created earlier if it is not running, for example after the view
        // was detached and reattached.
        waveAnimator?.let { if (!it.isStarted) it.start() }
    }

    override fun onDetachedFromWindow() {
        waveAnimator?.cancel()
        super.onDetachedFromWindow()
    }

}
