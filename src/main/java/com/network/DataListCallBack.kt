/*
 * ApiListCallBack posts these calls on the main thread and ends each delivered result with
 * onComplete.
 */
package com.network

/**
 * 接口返回分页列表的回调（在主线程回调），hasMore 表示是否还有下一页
 */
interface DataListCallBack<T> {
    fun onSuccess(hasMore: Boolean, listData: ArrayList<T>)

    fun onError(apiErrorBean: ApiErrorBean?)

    fun onComplete()
}
