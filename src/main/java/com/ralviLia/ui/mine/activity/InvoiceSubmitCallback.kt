/*
 * Handles the submit reply: code 0 switches InvoiceActivity to view mode, and any other code shows
 * the server's msg.
 */
package com.ralviLia.ui.mine.activity

import com.network.OKHttpManager
import app.util.ToastUtils
import org.json.JSONException
import org.json.JSONObject

class InvoiceSubmitCallback(private val activity: InvoiceActivity) : OKHttpManager.FuncString {


    override fun onResponse(result: String?) {
        // A null body becomes an empty object whose code reads as -1, which leads to a toast; text
        // that cannot be parsed is ignored.
        val json = try { JSONObject(result ?: "{}") } catch (e: JSONException) { return }
        if (json.optInt("code", -1) != 0) {
            ToastUtils.show(activity, json.optString("msg"))
            return
        }
        activity.hasInvoice = true
        activity.updateForm()
    }

    override fun onError(e: Exception?) {

    }
}
