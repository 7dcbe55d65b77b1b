/*
 * Serializable course record whose helpers turn the effectiveType code and the coursePrice string
 * into display text. effectiveType falls back to MONTH when a caller omits it.
 */
package com.ralviLia.model

import android.text.TextUtils
import app.util.NumberUtils
import java.io.Serializable

data class LectureHallItem(
    val createTime: String,
    val firstCategoryId: Int,
    val id: Int,
    val introduction: String,
    val name: String,
    val secondCategoryId: Int,
    val teacher: String,
    val updateTime: String,
    val imageUrl: String,
    val videoUrl: String,
    val viewCount: Int,
    val isBuy: Boolean,
    val courseMode: Int,
    val coursePrice: String,
    val sortNumber: Int?,
    val effectiveType: String = "MONTH"
) : Serializable {

    fun getEffectiveTypeName(): String? {
        // An empty effectiveType returns an empty string, without the validity prefix.
        if (TextUtils.isEmpty(effectiveType)) return ""
        var time = ""
        // An unmatched code leaves time empty, so the result is the prefix alone.
        when (effectiveType) {
            "MONTH" -> time = "1个月"
            "QUARTER" -> time = "1个季度"
            "HALF_YEAR" -> time = "半年"
            "YEAR" -> time = "1年"
            "PERMANENT" -> time = "永久"
        }
        return String.format("有效期：%s", time)
    }
    /**
     * 播放课程价格
     */
    fun getPlayCoursePrice(): String {
        // Throws NumberFormatException when coursePrice is not numeric, for example when it is
        // blank.
        return NumberUtils.formatPrice(this.coursePrice.toDouble())
    }

}
