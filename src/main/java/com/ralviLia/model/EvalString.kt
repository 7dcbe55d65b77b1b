/*
 * Turns text and colour spans into a SpannableString, built afresh on every read of the property.
 * With two or more spans, each is applied over its own range on the untrimmed text. With one span,
 * the text is trimmed and that span runs to the end. With none, the result is plain trimmed text.
 */
package com.ralviLia.model

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import java.io.Serializable

data class EvalString (
    val content: String,
    val evalSpans: List<EvalSpan>
): Serializable {
    val spannableString: SpannableString
        get() {
            // Indices here refer to the untrimmed content, unlike in the single-span branch.
            val spannable = if(evalSpans.size>1) {
                val s = SpannableString(content)
                // A bad colour string or an out-of-range index ends the loop early, and spans
                // already set stay in place.
                try {
                    evalSpans.forEach {
                        val startIndex = it.startIndex
                        val endIndex = it.endIndex
                        val foregroundColor = it.foregroundColor
                        s.setSpan(
                            ForegroundColorSpan(Color.parseColor(foregroundColor)),
                            startIndex,
                            endIndex,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                    }
                }catch (e:Exception){}
                 s
            }else{
                // A single span colours everything from its start to the end of the trimmed text
                val s = SpannableString(content.trim())
                if(evalSpans.size>0){
                    val it = evalSpans[0]
                    s.setSpan(
                        ForegroundColorSpan(Color.parseColor(it.foregroundColor)),
                        it.startIndex,
                        s.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
                s
            }
            return spannable
        }
}
