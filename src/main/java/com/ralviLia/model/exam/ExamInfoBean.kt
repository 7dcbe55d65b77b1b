/*
 * Carries one exam's details as a serializable data class, and turns its effectiveType code into a
 * display label for the validity period.
 */
package com.ralviLia.model.exam

import android.text.TextUtils
import java.io.Serializable

data class ExamInfoBean(
    val certificateFile: Any,
    val certificateUrl: String,
    val createTime: String,
    val digitalPassword: String,
    val evaluationPrecautions: String,
    val examCount: Int,
    val examExplain: String,
    val examName: String,
    val examPaperIds: String,
    val examPassScore: Int,
    val examPattern: Int,
    val examPrice: Double,
    val examTime: Int,
    val examTypeId: String,
    val id: Int,
    val isBuy: Boolean,
    val testPass: Int,
    val typeName: Any,
    val updateTime: String,
    val userExamCount: Int,
    val effectiveType: String="MONTH",
    val exchangeStatus: Boolean= false,
    val useStatus: Boolean= false,
    val codeCheck: Boolean= false
) : Serializable {
    fun getEffectiveTypeName():String?{
        // An empty effectiveType returns an empty string, without the prefix.
        if (TextUtils.isEmpty(effectiveType)){
            return ""
        }
        var time = ""
        // A code outside these five, say "WEEK", leaves time empty, so only the bare prefix is
        // returned.
        when (effectiveType) {
            "MONTH" -> {
                time = "1个月"
            }
            "QUARTER" -> {
                time = "1个季度"
            }
            "HALF_YEAR" -> {
                time = "半年"
            }
            "YEAR" -> {
                time = "1年"
            }
            "PERMANENT" -> {
                time = "永久"
            }
        }
        // For the default "MONTH" this gives the prefix followed by 1个月.
        return "有效期：%s".format(time)
    }
}
