/*
 * Wraps a non-null list of OrderItemData with count, code and message.
 */
package com.ralviLia.model

data class OrderItem(
    val code: Int,
    val count: Int,
    val data: List<OrderItemData>,
    val msg: String
)
