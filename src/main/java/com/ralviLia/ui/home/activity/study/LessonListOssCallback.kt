/*
 * Handles the storage-config response. When the JSON code is 0, the "data" string is passed
 * unchanged to the OssConfigProvider singleton.
 */
package com.ralviLia.ui.home.activity.study

import app.player.OssConfigProvider
import com.network.OKHttpManager
import org.json.JSONException
import org.json.JSONObject

class LessonListOssCallback : OKHttpManager.FuncString {
    override fun onResponse(result: String) {
        try {
            val jsonObject = JSONObject(result)
            val code = jsonObject.optInt("code", -1)
            if (code == 0) {
                val data = jsonObject.optString("data")
                OssConfigProvider.getInstance().setConfig(data)
            }
        } catch (exception: JSONException) {
            exception.printStackTrace()
        }
    }

    /**
     * Errors are ignored, so no config is set by this call.
     */
    override fun onError(e: Exception) {

    }
}
