/*
 * Binds a phone number to the account identified by the openId and accessToken passed in by start.
 * The user first taps sbvVerify to request a code, and the button's countdown starts on success.
 * The bind button is enabled only while the code field holds exactly six characters. submitBind
 * sends the phone, token, openId and code to BusinessAPI.okHttpBindWx. When the server reports
 * code 0 with registeredUserFlag "true", it returns the username and password to the caller as
 * "mobile" and "password" extras with RESULT_OK.
 */
package com.ralviLia.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import com.ralviLia.R
import com.ralviLia.base.BaseHeadActivity
import com.ralviLia.databinding.ActivityBindPhoneBinding
import com.network.BusinessAPI
import com.network.OKHttpManager
import org.json.JSONException
import org.json.JSONObject
import app.util.LoadingDialogHelper
import app.util.ToastUtils

/**
 * 绑定手机
 * */
class BindPhoneActivity : BaseHeadActivity<ActivityBindPhoneBinding>() {

    private val openId by lazy { intent.getStringExtra("openId") }

    private val accessToken by lazy { intent.getStringExtra("accessToken") }

    /**
     * Holds the phone number with spaces stripped. It is rewritten both when a code is requested
     * and when the user submits, so the number sent to bind is whatever the field holds at submit
     * time.
     */
    private var phoneNumber = ""
    /**
     * Set on any tap of sbvVerify, before the empty-phone check and before any server reply. It is
     * the only precondition that submitBind checks.
     */
    private var verifyCodeSent = false

    private class VerifyCodeTextWatcher(private val binding: ActivityBindPhoneBinding, private val activity: BindPhoneActivity) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        /**
         * The length counts every character, spaces included. For example, "12 345" enables the
         * button, even though submitBind then sends "12345" after stripping the spaces.
         */
        override fun afterTextChanged(editable: Editable?) {
            if (editable != null && editable.length == 6) {
                binding.btnBind.setBackgroundColor(ContextCompat.getColor(activity.mContext, R.color.color_178AF8))
                binding.btnBind.isEnabled = true
            } else {
                binding.btnBind.setBackgroundColor(ContextCompat.getColor(activity.mContext, R.color.color_B3D6FB))
                binding.btnBind.isEnabled = false
            }
        }
    }

    fun setupTitleBar() {
        titleView.setOnBackClickListener { finish() }
        titleView.setTitle("绑定手机")
    }

    fun bindListeners() {
        binding.etVerify.addTextChangedListener(VerifyCodeTextWatcher(binding, this@BindPhoneActivity))

        binding.sbvVerify.setOnClickListener {
            verifyCodeSent = true

            // 获取验证码
            val phoneText = binding.etPhone.text.toString()
            // Only literal spaces are removed, so "138 0000 1111" becomes "13800001111". Tabs and
            // other whitespace stay in place.
            phoneNumber = Regex(" ").replace(phoneText, "")

            if (phoneNumber == "") {
                ToastUtils.show(mContext, "请先输入注册手机号")
                return@setOnClickListener
            }
            requestVerifyCode()
        }

        binding.btnBind.setOnClickListener {
            submitBind()
        }
    }

    fun submitBind() {
        val phoneText = binding.etPhone.text.toString()
        phoneNumber = Regex(" ").replace(phoneText, "")
        var verifyCode = binding.etVerify.text.toString()
        verifyCode = Regex(" ").replace(verifyCode, "")
        if (!verifyCodeSent) {
            ToastUtils.show(this, "请先获取验证码")
            return
        }

        BusinessAPI.okHttpBindWx(object : OKHttpManager.FuncString {
            override fun onError(e: Exception?) {
            }

            override fun onResponse(result: String?) {
                try {
                    val json = JSONObject(result)
                    val code = json.optInt("code", -1)
                    if (code == 0) {
                        val data = json.optJSONObject("data")
                        // optString turns a JSON boolean true into "true", so the check below
                        // matches the flag whether it arrives as a boolean or as a string.
                        val registered = data.optString("registeredUserFlag")
                        val userName = data.optString("username")
                        val password = data.optString("password")
                        if (registered == "true") {
                            ToastUtils.show(mContext, "绑定成功")
                            // These extras go onto this activity's own launching intent, which is
                            // then returned as the result data. The returned intent therefore
                            // still carries openId and accessToken as well.
                            intent.putExtra("mobile", userName)
                            intent.putExtra("password", password)
                            setResult(RESULT_OK, intent)
                            finish()
                        } else {
                            ToastUtils.show(mContext, "绑定失败")
                        }
                    } else {
                        ToastUtils.show(this@BindPhoneActivity, json.optString("msg"))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }, phoneNumber, accessToken, openId, verifyCode)
    }

    fun requestVerifyCode() {
        // Each callback below dismisses this dialog first, before any parsing.
        LoadingDialogHelper.getInstance().show(this, "获取验证码中...")
        BusinessAPI.okHttpGetVerCode2(phoneNumber, object : OKHttpManager.FuncString {
            override fun onError(e: Exception) {
                LoadingDialogHelper.getInstance().dismiss()
                ToastUtils.show(mContext, e.message)
            }

            override fun onResponse(result: String) {
                LoadingDialogHelper.getInstance().dismiss()
                try {
                    val json = JSONObject(result)
                    val code = json.optInt("code", -1)
                    if (code == 0) {
                        // The countdown starts only after the server accepts the request. On any
                        // other code, only the server's msg is shown.
                        binding.sbvVerify.startCountTime()
                    } else {
                        ToastUtils.show(mContext, json.optString("msg"))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupTitleBar()
        bindListeners()
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity, openId: String, accessToken: String, requestCode: Int) {
            activity.startActivityForResult(
                Intent(activity, BindPhoneActivity::class.java)
                    .putExtra("openId", openId)
                    .putExtra("accessToken", accessToken),
                requestCode
            )
        }
    }
}
