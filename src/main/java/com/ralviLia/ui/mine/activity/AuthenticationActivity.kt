/*
 * Verifies the logged-in user by an SMS code and then links their WeChat account through the UMeng
 * share SDK. The flow is: the user taps the code button, types the code and taps Next, and the
 * Next handler starts a WeChat platform-info lookup. The lookup's callback either checks the code
 * and opens AccountBindActivity, or calls the bind API with the phone, WeChat uid, token and code.
 * The fields verifyRequested and verifyCode carry state from the button handlers into these
 * asynchronous callbacks. Both success paths set RESULT_OK and finish, either directly or through
 * onActivityResult.
 */
package com.ralviLia.ui.mine.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.ralviLia.R
import com.ralviLia.base.BaseHeadActivity
import com.ralviLia.databinding.ActivityAuthenticationBinding
import com.ralviLia.ui.login.AccountBindActivity
import com.network.BusinessAPI
import com.network.OKHttpManager
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import app.util.LoadingDialogHelper
import app.util.ToastUtils
import app.player.UserSession
import org.json.JSONException
import org.json.JSONObject
import kotlin.jvm.JvmStatic

class AuthenticationActivity : BaseHeadActivity<ActivityAuthenticationBinding>() {

    /**
     * Read from the session on first use, then reused for the label, the code request, the code
     * check and the bind call.
     */
    private val phone by lazy { UserSession.getInstance().getUserInfo().phone }
    /**
     * Set to true on the first tap of the code button and never reset here, so Next is allowed
     * even if that request failed.
     */
    var verifyRequested = false
    /**
     * Captured on Next before the WeChat lookup starts, because the lookup's callback and bindWx
     * read it later instead of the input field.
     */
    var verifyCode = ""

    /**
     * Only onComplete acts, so an error or cancel from WeChat leaves the screen unchanged with no
     * message.
     */
    private val umAuthListener  = object : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA?) {

        }

        // Both uid and accessToken must be non-empty; a null map or a missing value does nothing,
        // for example a uid of "" sends no request.
        override fun onComplete(platform: SHARE_MEDIA?, i: Int, map: MutableMap<String, String>?) {
            map?.run {
                val uid = get("uid") ?: ""
                val accessToken = get("accessToken") ?: ""
                val iconurl = get("iconurl") ?: ""
                val name = get("name") ?: ""
                if (uid != "" && accessToken != "") {
                    // 如果已经绑定，则先校验验证码，否则去绑定
                    val info = UserSession.getInstance().getUserInfo()
                    if(info?.userThird?.bindType == "WX_APP"){
                        checkVerifyCode(verifyCode, iconurl, name)
                    }else{
                        bindWx(uid, accessToken)
                    }
                }
            }
        }

        override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {
        }

        override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
        }

    }

    /**
     * The request sends the session phone, token, uid and the stored verifyCode. Success needs a
     * response code of 0 and registeredUserFlag read as the string "true"; any other flag shows a
     * failure toast and keeps the screen open.
     */
    fun bindWx(bindId: String, accessToken: String) {
        BusinessAPI.okHttpBindWx(object : OKHttpManager.FuncString {
            override fun onResponse(response: String?) {
                Log.d("Corvin", "onResponse: bindWx")
                try {
                    val json = JSONObject(response)
                    val code = json.optInt("code", -1)
                    if (code == 0) {
                        val data = json.optJSONObject("data")
                        val registeredUserFlag = data.optString("registeredUserFlag")
                        val username = data.optString("username")
                        val password = data.optString("password")
                        if (registeredUserFlag == "true") {
                            ToastUtils.show(mContext, "绑定成功")
                            // These extras go on this activity's own launch intent, which is
                            // handed back so the caller's result carries the mobile number and
                            // password.
                            intent.putExtra("mobile", username)
                            intent.putExtra("password", password)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        } else {
                            ToastUtils.show(mContext, "绑定失败")
                        }
                    } else {
                        ToastUtils.show(this@AuthenticationActivity, json.optString("msg"))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onError(e: Exception?) {

            }
        }, phone, accessToken, bindId,  verifyCode)
    }

    /**
     * The loading dialog is dismissed first in both callbacks. On a response code of 0 it opens
     * AccountBindActivity with the WeChat avatar and name under REQUEST_CODE_BIND, and that
     * screen's OK result finishes this one.
     */
    private fun checkVerifyCode(code: String, iconUrl: String, nickname: String) {
        LoadingDialogHelper.getInstance().show(this, "校验验证码中...")
        BusinessAPI.okHttpCheckVerCode2(phone, code, object : OKHttpManager.FuncString {
            override fun onError(e: Exception) {
                LoadingDialogHelper.getInstance().dismiss()
                ToastUtils.show(this@AuthenticationActivity, "网络请求失败")
            }

            override fun onResponse(result: String) {
                LoadingDialogHelper.getInstance().dismiss()
                try {
                    val json = JSONObject(result)
                    val code = json.optInt("code", -1)
                    if(code == 0){
                        AccountBindActivity.start(this@AuthenticationActivity, iconUrl, nickname, REQUEST_CODE_BIND)
                    }else{
                        ToastUtils.show(mContext, json.optString("msg", "网络请求失败"))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Only a response code of 0 starts the countdown, so a rejected or failed request leaves the
     * button ready to tap again and shows the reason.
     */
    private fun requestVerifyCode() {
        LoadingDialogHelper.getInstance().show(this, "获取验证码中...")
        BusinessAPI.okHttpGetVerCode2(phone.toString(), object : OKHttpManager.FuncString {
            override fun onError(e: Exception) {
                LoadingDialogHelper.getInstance().dismiss()
                ToastUtils.show(mContext, e.message)
            }

            override fun onResponse(result: String) {
                LoadingDialogHelper.getInstance().dismiss()
                try {
                    val json = JSONObject(result)
                    val code = json.optInt("code", -1)
                    if(code == 0){
                        binding.sbvVerify.startCountTime()
                    }else{
                        ToastUtils.show(mContext, json.optString("msg"))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })
    }

    private fun initToolbar() {
        getTitleView().setOnBackClickListener(View.OnClickListener { onBackClick(it) })
        getTitleView().setTitle("身份验证")
    }

    private fun onBackClick(it: View) {
        finish()
    }

    /**
     * Both request codes are handled the same way: RESULT_OK is passed on without data and the
     * screen finishes. Cancelled results are ignored, so the user stays here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK){
            when(requestCode){
                REQUEST_CODE_AUTH -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                REQUEST_CODE_BIND -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        initViews()
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        // 发送验证码到
        binding.tvVerify.text = "验证码发送到 $phone"
        // 监听输入框，输入完成时，将下一步按钮改成蓝色
        binding.etVerify.addTextChangedListener(object : TextWatcher {
            private var lastText: CharSequence? = ""

            override fun afterTextChanged(s: Editable?) {
                if (lastText != null && lastText!!.length == 6) {
                    binding.btnNext.setBackgroundColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_178AF8
                        )
                    )
                    binding.btnNext.isEnabled = true
                } else {
                    binding.btnNext.setBackgroundColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_B3D6FB
                        )
                    )
                    binding.btnNext.isEnabled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                lastText = s
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // 点击获取验证码
        binding.sbvVerify.setOnClickListener(View.OnClickListener { onGetCodeClick(it) })
        // 下一步
        binding.btnNext.setOnClickListener(View.OnClickListener { onNextClick(binding, it) })
    }

    private fun onGetCodeClick(v: View) {
        verifyRequested = true
        requestVerifyCode()
    }

    /**
     * The check only looks at whether the code button was tapped, not at the code itself. The
     * typed text is trimmed and stored before the lookup, whose result arrives in
     * umAuthListener.onComplete.
     */
    private fun onNextClick(
        binding: ActivityAuthenticationBinding,
        v: View
    ) {
        if (verifyRequested) {
            verifyCode = binding.etVerify.text.toString().trim()
            UMShareAPI.get(mContext).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener)
        } else {
            ToastUtils.show(mContext, "请先获取验证码")
        }
    }

    companion object {
        /**
         * Distinct request codes let onActivityResult tell results apart; start also uses
         * REQUEST_CODE_AUTH as a caller-side request code.
         */
        const val REQUEST_CODE_AUTH = 0x6f
        const val REQUEST_CODE_BIND = 0x70

        @JvmStatic
        fun start(activity: Activity, requestCode: Int){
            val starter = Intent(activity, AuthenticationActivity::class.java)
            activity.startActivityForResult(starter, requestCode)
        }

    }
}
