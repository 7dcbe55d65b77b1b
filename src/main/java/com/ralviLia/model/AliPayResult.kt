package com.ralviLia.model

/**
 * 支付宝支付结果（PayTask.payV2 的返回）
 */
class AliPayResult(rawResult: Map<String, String>?) {
    /** 9000：支付成功 */
    val resultStatus: String? = rawResult?.get("resultStatus")
}
