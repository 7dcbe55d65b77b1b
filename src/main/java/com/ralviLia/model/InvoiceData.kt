/*
 * Holds one invoice's recipient, contact, tax, shipping and order details, its price and status,
 * and a userId; no field is nullable.
 */
package com.ralviLia.model

data class InvoiceData(
    val addressee: String,
    val createTime: String,
    val emailAddress: String,
    val id: Int,
    val invoice: String,
    val mobile: String,
    val orderNo: String,
    val price: Double,
    val shippingAddress: String,
    val status: Boolean,
    val taxId: String,
    val updateTime: String,
    val userId: Int
)
