/*
 * Shows the signed-in user's nickname and avatar from UserSession beside the wx name and icon
 * passed in by start, and offers an unbind button. Unbinding calls BusinessAPI.okHttpUnbindWx. A
 * response with code 0 sets RESULT_OK and finishes, so the launching activity learns of it through
 * its request code. Any other code shows the server's msg instead.
 */
package com.ralviLia.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.ralviLia.base.BaseHeadActivity
import com.ralviLia.databinding.ActivityAccountBindBinding
import com.network.BusinessAPI
import com.network.OKHttpManager
import app.player.UserSession
import org.json.JSONException
import org.json.JSONObject
import app.util.ToastUtils
import app.util.ImageLoaderHelper

class AccountBindActivity : BaseHeadActivity<ActivityAccountBindBinding>() {

    /**
     * Read lazily from the extras that start puts in. Either value is null if the activity was
     * launched without them.
     */
    private val wxIcon by lazy { intent.getStringExtra("wx_icon") }

    private val wxName by lazy { intent.getStringExtra("wx_name") }

    private val userInfoManager by lazy { UserSession.getInstance() }

    fun setupTitleBar() {
        titleView.setOnBackClickListener { finish() }
        titleView.setTitle("账号绑定")
    }

    fun initView() {
        binding.tvName.text = userInfoManager.userInfo.nickName ?: ""
        ImageLoaderHelper.displayPlaceholder(userInfoManager.userInfo.avatarImg ?: "", binding.imgAvatar)
        binding.tvWxName.text = wxName
        ImageLoaderHelper.displayPlaceholder(wxIcon, binding.imgWxAvatar)
        binding.btnUnbind.setOnClickListener {
            BusinessAPI.okHttpUnbindWx(object : OKHttpManager.FuncString {
                override fun onError(e: Exception?) {
                }

                override fun onResponse(result: String?) {
                    try {
                        val json = JSONObject(result)
                        // A missing or non-numeric code defaults to -1 and is treated as a
                        // failure.
                        val code = json.optInt("code", -1)
                        if (code == 0) {
                            ToastUtils.show(this@AccountBindActivity, "解绑成功")
                            // The result must be set before finish, so that the caller's
                            // onActivityResult receives RESULT_OK.
                            setResult(RESULT_OK)
                            finish()
                        } else {
                            ToastUtils.show(this@AccountBindActivity, json.optString("msg"))
                        }
                    } catch (e: JSONException) {
                        // An unparseable response is only logged. The user sees no message and the
                        // screen stays open.
                        e.printStackTrace()
                    }
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupTitleBar()
        initView()
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity, iconUrl: String, name: String, requestCode: Int) {
            activity.startActivityForResult(
                Intent(activity, AccountBindActivity::class.java)
                    .putExtra("wx_icon", iconUrl)
                    .putExtra("wx_name", name),
                requestCode
            )
        }
    }
}
