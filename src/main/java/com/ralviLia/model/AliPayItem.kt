/*
 * Envelope of code, msg and data, where data carries one orderStr.
 */
package com.ralviLia.model

data class AliPayItem(
    val code: Int,
    val data: AliPayData,
    val msg: String
) {
    /** 支付宝下单参数 */
    data class AliPayData(val orderStr: String)
}
