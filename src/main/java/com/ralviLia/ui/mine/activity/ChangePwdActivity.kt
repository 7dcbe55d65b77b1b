/*
 * Lets the user change their password, or set one when the session's user info has state 100. A
 * single hasPassword flag, read once, picks the title, the visible group of fields, the inputs
 * that submit reads, the request sent and the success text. submit validates the inputs and
 * encrypts each password. It then shows a loading dialog, and whichever callback runs dismisses
 * it. Success closes the screen.
 */
package com.ralviLia.ui.mine.activity

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import app.player.UserSession
import app.util.CryptoUtils
import app.util.LoadingDialogHelper
import app.util.ToastUtils
import com.network.BusinessAPI
import com.network.OKHttpManager
import com.ralviLia.base.BaseHeadActivity
import com.ralviLia.databinding.ActivityChangePwdBinding
import org.json.JSONException
import org.json.JSONObject

/**
 * 修改密码；还没有登录密码的账号（state 100）设置密码
 */
class ChangePwdActivity : BaseHeadActivity<ActivityChangePwdBinding>() {

    /**
     * This is computed once on first use, so a later change to the session state does not affect
     * this screen.
     */
    private val hasPassword by lazy { UserSession.getInstance().getUserInfo().state != 100 }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleView.setTitle(if (hasPassword) "修改密码" else "设置密码")
        setupViews()
    }

    private fun setupViews() = binding.apply {
        // Exactly one of the two field groups is visible at a time.
        llChangPassword.visibility = if (hasPassword) View.VISIBLE else View.GONE
        rlSetPwd.visibility = if (hasPassword) View.GONE else View.VISIBLE
        clearIvOldPwd.setOnClickListener { oldPwdEd.setText("") }
        clearIvNewPwd.setOnClickListener { newPwdEd.setText("") }
        clearIvSurePwd.setOnClickListener { surePwdEd.setText("") }
        ivSetPasswordClear.setOnClickListener { edSetPassword.setText("") }
        ivClearNewPwd.setOnClickListener { edSetAgainPassword.setText("") }
        showPwdCb.setOnCheckedChangeListener { _, isChecked ->
            val method = if (isChecked) HideReturnsTransformationMethod.getInstance()
            else PasswordTransformationMethod.getInstance()
            // The toggle applies to all five fields, including the hidden group, so every input
            // matches the checkbox.
            listOf(oldPwdEd, newPwdEd, surePwdEd, edSetPassword, edSetAgainPassword).forEach {
                it.transformationMethod = method
            }
        }
        submitBtn.setOnClickListener { submit() }
    }

    private fun submit() {
        // The new and confirm inputs come from the group that is currently visible.
        val newPwd: EditText = if (hasPassword) binding.newPwdEd else binding.edSetPassword
        val surePwd: EditText = if (hasPassword) binding.surePwdEd else binding.edSetAgainPassword
        // The old password is always read but is only checked and sent when hasPassword is true.
        val oldPassword = binding.oldPwdEd.text.toString().trim()
        val newPassword = newPwd.text.toString().trim()
        // Checks run in order: old password empty, new password empty, then mismatch. The first
        // failure shows a toast and returns without a request. Inputs are trimmed, so " abc" and
        // "abc" count as equal, while "abc" and "abd" give the mismatch message.
        if (hasPassword && oldPassword.isEmpty()) {
            ToastUtils.show(mContext, "请输入原密码")
            return
        }
        if (newPassword.isEmpty()) {
            ToastUtils.show(mContext, "请输入新密码")
            return
        }
        if (newPassword != surePwd.text.toString().trim()) {
            ToastUtils.show(mContext, "两次密码不一致")
            return
        }
        // One instance encrypts both the old and the new password.
        val crypto = CryptoUtils()
        val callback = object : OKHttpManager.FuncString {
            override fun onError(e: Exception?) {
                LoadingDialogHelper.getInstance().dismiss()
                ToastUtils.show(mContext, "网络请求失败")
            }

            override fun onResponse(result: String?) {
                LoadingDialogHelper.getInstance().dismiss()
                try {
                    val json = JSONObject(result)
                    if (json.optInt("code", -1) == 0) {
                        ToastUtils.show(mContext, if (hasPassword) "密码修改成功" else "密码设置成功")
                        // The screen closes only when the code is 0. Any other code shows the
                        // server msg and keeps the form open.
                        finish()
                    } else {
                        ToastUtils.show(mContext, json.optString("msg"))
                    }
                } catch (e: JSONException) {
                    // A parse failure is only logged, so no toast appears and the screen stays
                    // open.
                    e.printStackTrace()
                }
            }
        }
        // The dialog is shown before either request, and both callbacks dismiss it.
        LoadingDialogHelper.getInstance().show(this, "提交中...")
        if (hasPassword) {
            BusinessAPI.okHttpModifyPassword(crypto.encrypt(oldPassword), crypto.encrypt(newPassword), callback)
        } else {
            BusinessAPI.okHttpSetPassword(crypto.encrypt(newPassword), callback)
        }
    }
}
