/*
 * Callback for a request whose data parses to a single object of T.
 */
package com.network

/**
 * 接口返回单个对象的回调（在主线程回调）
 */
interface DataCallBack<T> {
    fun onSuccess(data: T)

    fun onError(apiErrorBean: ApiErrorBean?)

    fun onComplete()
}
