/*
 * Shows account settings: the masked phone number, whether a WeChat app binding exists, and a
 * label on textView14 that depends on the user's state. Its rows open the password change, WeChat
 * authentication and account deletion screens. onCreate first renders from the cached UserSession
 * info, then fetches the current user from the server, stores its userInfo in the session and sets
 * textView14. When a started activity returns a result, the user is fetched again and the WeChat
 * status is recomputed from the refreshed session.
 */
package com.ralviLia.ui.mine.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.player.UserSession
import app.util.LoadingDialogHelper
import com.ralviLia.base.BaseHeadActivity
import com.ralviLia.databinding.ActivityAccountSettingBinding
import com.network.BusinessAPI
import com.network.OKHttpManager
import org.json.JSONException
import org.json.JSONObject

class AccountSettingActivity : BaseHeadActivity<ActivityAccountSettingBinding>() {

    private val userManager by lazy { UserSession.getInstance() }
    companion object {
        const val REQUEST_CODE = 111
    }

    /**
     * setupViews and showMaskedPhone read the cached session synchronously, before loadUserInfo's
     * network call replaces it with server data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        setupViews()
        showMaskedPhone()
        loadUserInfo()
    }

    private fun initToolbar() {
        titleView.setOnBackClickListener { onBackClick(it) }
        titleView.setTitle("账号设置")
    }

    private fun setupViews() = binding.apply {
        // The ?. chain turns a null userInfo or userThird into a null bindType, which falls into
        // the else branch. Only an exact match with "WX_APP" takes the first branch.
        val userInfo = UserSession.getInstance().getUserInfo()
        val bindType = userInfo?.userThird?.bindType
        if (bindType == "WX_APP") {
            tvWechatStatus.setText("已绑定")
        } else {
            tvWechatStatus.setText("未绑定")
        }

        clResetPassword.setOnClickListener { onResetPasswordClick(it) }
        clWechat.setOnClickListener { onWechatClick(it) }
        clDestroyAccount.setOnClickListener { onDestroyAccountClick(it) }
    }

    private fun loadUserInfo() {
        // Both callbacks dismiss the dialog before doing anything else, so it closes whether the
        // request fails, succeeds or returns unparsable JSON.
        LoadingDialogHelper.getInstance().show(this)
        BusinessAPI.okHttpGetUserSelf(object : OKHttpManager.FuncString {
            override fun onError(e: Exception?) {
                LoadingDialogHelper.getInstance().dismiss()
                binding.textView14.text = "修改"
            }

            override fun onResponse(result: String?) {
                LoadingDialogHelper.getInstance().dismiss()
                try {
                    val res = JSONObject(result)
                    // A missing code reads as -1 and is handled like any other non-zero code,
                    // giving textView14 the same text as a network error. Only code 0 combined
                    // with state 100 produces the other label.
                    if (res.optInt("code", -1) == 0) {
                        val json = res.optJSONObject("data")
                        // The userInfo string is saved before state is read, so getUserInfo() on
                        // the next line sees the values just returned.
                        UserSession.getInstance().saveUserInfo(json.optString("userInfo"))
                        if (UserSession.getInstance().getUserInfo().state == 100) {
                            binding.textView14.text = "设置"
                        } else {
                            binding.textView14.text = "修改"
                        }
                    } else {
                        binding.textView14.text = "修改"
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    binding.textView14.text = "修改"
                }
            }
        })
    }

    /**
     * A number of 11 or more characters keeps its first three and last four characters, so
     * 13812345678 becomes 138****5678. Shorter values are shown unchanged.
     */
    private fun showMaskedPhone() {
        val phone = userManager.getUserInfo().phone
        val maskedPhone = if (phone.length >= 11) {
            phone.substring(0, 3) + "****" + phone.substring(phone.length - 4)
        } else phone
        binding.tvAccount.setText(maskedPhone)
    }

    private fun onBackClick(view: View) = finish()

    private fun onResetPasswordClick(view: View) {
        startActivity(Intent(mContext, ChangePwdActivity::class.java))
    }

    private fun onWechatClick(view: View) {
        AuthenticationActivity.start(this, 0)
    }

    private fun onDestroyAccountClick(view: View) {
        startActivity(Intent(mContext, DestroyUserActivity::class.java))
    }

    /**
     * Neither requestCode nor resultCode is checked, so a refetch runs after every returned
     * result. Unlike loadUserInfo, this path shows no loading dialog, ignores errors and
     * recomputes only the WeChat status, leaving textView14 as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 重新获取下用户信息判断状态
        BusinessAPI.okHttpGetUserSelf(object : OKHttpManager.FuncString {
            override fun onError(e: Exception) {
            }

            override fun onResponse(result: String) {
                try {
                    val res = JSONObject(result)
                    if (res.optInt("code", -1) == 0) {
                        val json = res.optJSONObject("data")
                        UserSession.getInstance().saveUserInfo(json.optString("userInfo"))
                        // 更新UI状态
                        val user = UserSession.getInstance().getUserInfo()
                        val bindType = user?.userThird?.bindType
                        if (bindType == "WX_APP") {
                            binding.tvWechatStatus.setText("已绑定")
                        } else {
                            binding.tvWechatStatus.setText("未绑定")
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })
    }

}
