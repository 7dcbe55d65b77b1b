/*
 * OkHttp callback for paged list endpoints, with every delivery posted to the main thread. A
 * response body is parsed as ApiBean, its data is turned into a list of clazz, and hasMore comes
 * from page, limit and the total count. Each delivered result ends with onComplete.
 */
package com.network

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.util.JsonUtils
import com.google.gson.Gson
import com.ralviLia.MainApplication
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * 分页列表接口的回调：解析 data 数组，根据 page/limit/count 判断是否还有更多
 */
class ApiListCallBack<T>(
    private val dataListCallBack: DataListCallBack<T>,
    private val clazz: Class<T>,
    private val page: Int,
    private val limit: Int
) : Callback {
    private val TAG: String = ApiListCallBack::class.java.name
    private val handler: Handler = Handler(Looper.getMainLooper())

    override fun onFailure(call: Call, e: IOException) {
        val message = e.message ?: ""
        // Failures whose message mentions closed or Canceled, such as calls stopped by cancelAll,
        // are dropped with no callback, not even onComplete.
        if (message.contains("closed") || message.contains("Canceled")) {
            return
        }
        // A host-resolution failure is shown as a generic network message; other failures pass
        // their own message.
        val errorBean = ApiErrorBean(if (message.contains("Unable to resolve host")) "网络异常" else message)
        handler.post {
            dataListCallBack.onError(errorBean)
            dataListCallBack.onComplete()
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // The body is read on the OkHttp thread; reading it inside the posted block would do
        // network I/O on the main thread.
        val strJson = response.body?.string()
        Log.d(TAG, strJson ?: "")
        handler.post {
            if (!response.isSuccessful) {
                dataListCallBack.onError(ApiErrorBean("异常"))
            } else {
                try {
                    val apiBean = JsonUtils.fromJson2(strJson, ApiBean::class.java)
                    if (apiBean.code == 401) {
                        dataListCallBack.onError(ApiErrorBean("登陆失效"))
                        dataListCallBack.onComplete()
                        MainApplication.getInstance().onLoginInvalid(apiBean.msg)
                        // Returning here skips the onComplete at the end, so onComplete still runs
                        // only once, just above.
                        return@post
                    }
                    if (apiBean.code == 0) {
                        val list = ArrayList<T>()
                        if (apiBean.data != null) {
                            // data is serialized back to JSON with Gson, then parsed again as a
                            // list of clazz.
                            list.addAll(JsonUtils.parseList(Gson().toJson(apiBean.data), clazz))
                        }
                        val pageNo = if (page < 1) 1 else page
                        // With page 2, limit 10 and count 25, 20 < 25 gives true; page 3 gives 30
                        // and false. A page of 0 or below counts as 1, and the product is a Long
                        // so it does not wrap.
                        val hasMore = pageNo.toLong() * limit < apiBean.count
                        dataListCallBack.onSuccess(hasMore, list)
                    } else {
                        dataListCallBack.onError(ApiErrorBean(apiBean.msg))
                    }
                } catch (ex: Exception) {
                    dataListCallBack.onError(ApiErrorBean(ex.message ?: ""))
                }
            }
            dataListCallBack.onComplete()
        }
    }
}
