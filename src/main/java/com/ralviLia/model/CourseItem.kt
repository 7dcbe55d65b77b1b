/*
 * Mutable, Serializable course record whose fields all have defaults, so absent values stay 0,
 * 0.0, false or null, and effectiveType starts at "MONTH". effectiveTypeName turns effectiveType
 * into display text.
 */
package com.ralviLia.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 课程
 */
class CourseItem : Serializable {
    var courseId: Int = 0
    var courseName: String? = null
    var courseEnglishName: String? = null
    var imageUrl: String? = null
    var posterUrl: String? = null
    var videoUrl: String? = null
    var introduction: String? = null

    /** 解锁策略 0：顺序解锁，1：全部解锁 */
    var unlockType: Int = 0
    var status: Int = 0
    var statusName: String? = null
    var score: Double = 0.0
    var allScore: Double = 0.0

    /** 课程模式 0：免费，1：付费 */
    var courseMode: Int = 0
    var coursePrice: Double = 0.0
    /** 有效期类型 MONTH / QUARTER / HALF_YEAR / YEAR / PERMANENT */
    var effectiveType: String? = "MONTH"

    /** 有效期文字，如“有效期：1年” */
    val effectiveTypeName: String?
        get() {
            // Null or empty yields an empty string, not the prefixed text.
            if (effectiveType.isNullOrEmpty()) return ""
            // Example: "QUARTER" gives "有效期：1个季度"; an unknown code leaves only the prefix with
            // nothing after it.
            val time = when (effectiveType) {
                "MONTH" -> "1个月"
                "QUARTER" -> "1个季度"
                "HALF_YEAR" -> "半年"
                "YEAR" -> "1年"
                "PERMANENT" -> "永久"
                else -> ""
            }
            return "有效期：%s".format(time)
        }
    var isBuy: Boolean = false
    /**
     * Gson reads either key into this field and writes it back as useStatus.
     */
    @SerializedName(value = "useStatus", alternate = ["isUseStatus"])
    var isUseStatus: Boolean = false
    @SerializedName(value = "collectStatus", alternate = ["isCollectStatus"])
    var isCollectStatus: Boolean = false
}
