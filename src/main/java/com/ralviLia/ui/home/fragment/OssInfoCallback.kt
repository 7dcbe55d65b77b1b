/*
 * Network callback for the OSS info request that parses the response as JSON and passes its data
 * string to the shared OssConfigProvider singleton.
 */
package com.ralviLia.ui.home.fragment

import com.network.OKHttpManager
import app.player.OssConfigProvider
import org.json.JSONException
import org.json.JSONObject

class OssInfoCallback : OKHttpManager.FuncString {
    override fun onError(e: Exception) {
    }

    override fun onResponse(result: String) {
        try {
            val json = JSONObject(result)
            // A missing code reads as -1, so only a response whose code is 0 updates the config; a
            // parse error is just printed.
            if (json.optInt("code", -1) == 0) {
                OssConfigProvider.getInstance().setConfig(json.optString("data"))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
