/*
 * Builds a SpannableString whose range [start, end) gets both a text color and an absolute pixel
 * size.
 */
package app.util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

/**
 * 富文本
 */
object SpanUtils {

    /**
     * 文字 [start, end) 设置颜色与字号
     * @param textSize 字号（px）
     */
    @JvmStatic
    fun createSpan(text: String, color: Int, textSize: Int, start: Int, end: Int): SpannableString {
        val span = SpannableString(text)
        // Both spans cover the same range: text "Score 95" with start 6 and end 8 styles only
        // "95". EXCLUSIVE_EXCLUSIVE leaves text inserted at either edge unstyled.
        span.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(AbsoluteSizeSpan(textSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }
}
