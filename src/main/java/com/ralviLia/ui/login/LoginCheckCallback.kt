/*
 * Handles the reply to a login check made with an open ID and access token. Both paths first close
 * the loading dialog. On code 0 it either sends an unregistered user to BindPhoneActivity or logs
 * a registered user in with the returned username and password. Any other code shows the server's
 * msg as a toast.
 */
package com.ralviLia.ui.login

import com.network.OKHttpManager
import app.util.ToastUtils
import app.util.LoadingDialogHelper
import org.json.JSONException
import org.json.JSONObject

class LoginCheckCallback(
    private val activity: LoginActivity2,
    private val openId: String,
    private val accessToken: String
) : OKHttpManager.FuncString {

    /**
     * Errors only close the dialog; the user sees no message.
     */
    override fun onError(e: Exception?) {
        LoadingDialogHelper.getInstance().dismiss()
    }

    override fun onResponse(result: String?) {
        LoadingDialogHelper.getInstance().dismiss()
        try {
            val response = JSONObject(result)
            if (response.optInt("code", -1) == 0) {
                val data = response.optJSONObject("data")
                val registeredFlag = data.optString("registeredUserFlag")
                val mobile = data.optString("username")
                val password = data.optString("password")
                // The flag is compared as a string, so only the exact text "false" takes the bind
                // path and any other value logs in.
                if (registeredFlag == "false") {
                    BindPhoneActivity.start(
                        activity,
                        openId,
                        accessToken,
                        112
                    )
                } else {
                    LoadingDialogHelper.getInstance().show(activity, "登录中...")
                    LoginActivity2.startLogin(
                        activity,
                        2,
                        mobile,
                        password,
                        ""
                    )
                }
            } else {
                ToastUtils.show(activity, response.optString("msg"))
            }
        } catch (e1: JSONException) {
            e1.printStackTrace()
        }
    }
}
