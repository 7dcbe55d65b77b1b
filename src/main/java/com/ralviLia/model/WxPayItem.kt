/*
 * Wraps one required WxPayData payload with an integer code and message.
 */
package com.ralviLia.model

data class WxPayItem(
    val code: Int,
    val `data`: WxPayData,
    val msg: String
)
