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
    var effectiveTypeName: String? = null
    var isBuy: Boolean = false
    @SerializedName(value = "useStatus", alternate = ["isUseStatus"])
    var isUseStatus: Boolean = false
    @SerializedName(value = "collectStatus", alternate = ["isCollectStatus"])
    var isCollectStatus: Boolean = false
}
