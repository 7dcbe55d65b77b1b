/*
 * Wraps one Hotline with a numeric code and a message string.
 */
package com.ralviLia.model

data class HotlineItem(
    val code: Int,
    val data: Hotline,
    val msg: String
)
