/*
 * Immutable record of payment fields; the nullable fields may be absent, while the rest must be
 * present.
 */
package com.ralviLia.model

/**
 * The field `package` needs backticks because package is a Kotlin keyword.
 */
data class WxPayData(
    val appId: String,
    val codeUrl: String?,
    val mchId: String?,
    val mwebUrl: String?,
    val nonceStr: String,
    val `package`: String,
    val partnerId: String,
    val paySign: String?,
    val prepayId: String,
    val sign: String,
    val signType: String?,
    val subAppId: String?,
    val subMchId: String?,
    val timeStamp: String
)
