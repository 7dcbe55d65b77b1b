/*
 * Pairs one OrderItemData with its code, count and msg fields.
 */
package com.ralviLia.model

import java.io.Serializable

data class OrderItemSimple(
    val code: Int,
    val count: Int,
    val data: OrderItemData,
    val msg: String
) : Serializable
