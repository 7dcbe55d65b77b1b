/*
 * Turns an OkHttp `Callback` into calls on a `DataCallBack<T>`, posting every delivered result to
 * the main thread through a main-looper `Handler`. A response body is read on the calling thread
 * and parsed as an `ApiBean` envelope. Code 401 reports an error and signals login loss to
 * `MainApplication`. Code 0 re-serializes `data` with Gson and parses it into `clazz`. Any other
 * code reports the envelope's `msg`.
 */
package com.network

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.util.JsonUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ralviLia.MainApplication
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ApiCallBack<T>(private val dataCallBack: DataCallBack<T>, private val clazz: Class<T>) :
    Callback {
    private val TAG: String = ApiListCallBack::class.java.name
    private val handler: Handler = Handler(Looper.getMainLooper())

    override fun onFailure(call: Call, e: IOException) {
        val errorBean = e.message?.let { ApiErrorBean(it) }
        // An IOException whose message contains "closed" or "Canceled" is dropped, with neither
        // onError nor onComplete. A null message still passes this test and posts a null
        // errorBean.
        if (e.message?.contains("closed") != true && e.message?.contains("Canceled") != true) {
            if (e.message != null) {
                if (e.message?.contains("Unable to resolve host") == true) {
                    // Host-resolution failures get a fixed user-facing text in place of the raw
                    // exception message.
                    errorBean?.info = "网络异常"
                }
            }
            handler.post {
                dataCallBack.onError(errorBean)
                dataCallBack.onComplete()
            }
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // The body is read here, off the main thread, because `bytes()` blocks on the stream. Only
        // the decoded string is used inside the posted block.
        val strJson = response.body?.bytes()?.let { String(it) }
        Log.d(TAG, strJson ?: "")
        handler.post {
            if (response.isSuccessful) {
                try {
                    val apiBean = JsonUtils.fromJson2(strJson, ApiBean::class.java) as ApiBean
                    // Returning early keeps the shared onComplete at the end from running a second
                    // time after this branch's own onComplete.
                    if (apiBean.code == 401) {
                        dataCallBack.onError(ApiErrorBean("登陆失效"))
                        dataCallBack.onComplete()
                        MainApplication.getInstance().onLoginInvalid(apiBean.msg)
                        return@post
                    }
                    if (apiBean.code == 0) {
                        if (apiBean.data == null) {
                            // A null `data` becomes an object parsed from "{}", so onSuccess still
                            // receives a `T` whose fields are left at their defaults.
                            val emptyObj = Gson().toJson(JsonObject())
                            val `object` = JsonUtils.fromJson2(emptyObj, clazz)
                            dataCallBack.onSuccess(`object`)
                            return@post
                        }
                        val dataJson = Gson().toJson(apiBean.data)
                        // If conversion yields null, the block returns without onSuccess or
                        // onComplete.
                        val rObject = JsonUtils.fromJson2(dataJson, clazz) ?: return@post
                        dataCallBack.onSuccess(rObject)
                    } else {
                        dataCallBack.onError(ApiErrorBean(apiBean?.msg))
                    }
                } catch (ex: Exception) {
                    dataCallBack.onError(ApiErrorBean(ex.message ?: ""))
                    dataCallBack.onComplete()
                }
            } else {
                dataCallBack.onError(ApiErrorBean("异常"))
            }
            dataCallBack.onComplete()
        }
    }
}
