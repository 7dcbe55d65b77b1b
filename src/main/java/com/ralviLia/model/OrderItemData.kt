/*
 * Holds one order record with its course, payment, invoice and validity fields, and is
 * Serializable so it can be passed whole. getEffectiveTypeName maps the effectiveType code to a
 * prefixed display label.
 */
package com.ralviLia.model

import android.text.TextUtils
import java.io.Serializable

data class OrderItemData(
    val courseId: Int,
    val createTime: String,
    val deleteStatus: Boolean,
    val freezeStatus: Boolean,
    val id: Int,
    val imageUrl: String,
    val invoiceStatus: Boolean,
    val name: String,
    val orderNo: String,
    val payStatus: Boolean,
    val payTime: String,
    val paymentAmount: String,
    val paymentType: String,
    val price: Double,
    val type: String,
    val updateTime: String,
    val endTime: String,
    val userId: Int,
    val userName: String,
    val exchangeCode: String?,
    val effectiveType: String = "MONTH",// 有效时间段
    val expiration: Int = 0,// 有效时长
    val expirationStatus: Int

) : Serializable {
    /**
     * 有效期显示文本
     */
    fun getEffectiveTypeName(): String? {
        // An empty effectiveType returns an empty string rather than the prefixed label.
        if (TextUtils.isEmpty(effectiveType)) {
            return ""
        }
        var name: String? = ""
        // Codes not listed leave name empty, so "DAY" would give the prefix followed by nothing.
        when (effectiveType) {
            "YEAR" -> name = "1年"
            "MONTH" -> name = "1个月"
            "HALF_YEAR" -> name = "半年"
            "QUARTER" -> name = "1个季度"
            "PERMANENT" -> name = "永久"
        }
        return String.format("有效期：%s", name)
    }
}
