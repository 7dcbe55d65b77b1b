/*
 * Holds one order's fields: course and user ids, order number, amount, payment and status flags,
 * and times kept as strings.
 */
package com.ralviLia.model

data class OrderCreateData(
    val courseId: Int,
    val createTime: String,
    val deleteStatus: Boolean?,
    val exchangeCode: String?,
    val freezeStatus: Boolean?,
    val id: Int,
    val invoiceStatus: Boolean?,
    val orderNo: String,
    val payStatus: Boolean,
    val payTime: String?,
    val paymentAmount: Double,
    val paymentType: String,
    val type: String,
    val updateTime: String,
    val userId: Int
)
