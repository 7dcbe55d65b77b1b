/*
 * Wraps an optional OrderCreateData with a numeric code and message.
 */
package com.ralviLia.model

data class OrderCreateItem(
    val code: Int,
    val `data`: OrderCreateData?,
    val msg: String
)
