/*
 * Shows the signed-in user's profile and lets them change nickname, sex or industry, each through
 * its own dialog. Every edit goes through saveUserInfo, which sends one field with the other slots
 * empty. On success it closes the dialog and redraws the screen via showUserInfo from the userInfo
 * the server returns. showUserInfo also writes that JSON to UserSession and keeps the numeric
 * industry id, which the industry picker uses to preselect the current value and to skip a save
 * when nothing changed. The industry list is fetched again each time the industry row is tapped.
 */
package com.ralviLia.ui.mine.activity

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.player.UserSession
import app.util.JsonUtils
import app.util.LoadingDialogHelper
import app.util.ToastUtils
import com.network.BusinessAPI
import com.network.OKHttpManager
import com.ralviLia.R
import com.ralviLia.base.BaseHeadActivity
import com.ralviLia.databinding.ActivityChangeNicknameBinding
import com.ralviLia.databinding.ActivityUserBinding
import com.ralviLia.databinding.DialogIndustryChoseBinding
import com.ralviLia.databinding.DialogSexChoseBinding
import com.ralviLia.model.IndustryItem
import org.json.JSONException
import org.json.JSONObject

/**
 * 个人信息：显示账号资料，修改昵称、性别、所在行业
 */
class UserActivity : BaseHeadActivity<ActivityUserBinding>() {

    /**
     * The last industry list fetched; showIndustryDialog indexes into it by picker position.
     */
    private var industries: List<IndustryItem> = ArrayList()
    /**
     * The current industry id from the profile. It stays 0 until a profile arrives, and optInt
     * also gives 0 when the industry field is absent.
     */
    private var industryId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleView.setTitle("个人信息")
        titleView.setOnBackClickListener { finish() }
        setupViews()
        loadUserInfo()
    }

    private fun setupViews() = binding.apply {
        clearLayout.visibility = View.GONE
        currentVersion.visibility = View.GONE
        changeNicknameLayout.setOnClickListener { showNicknameDialog() }
        sexLayout.setOnClickListener { showSexDialog() }
        industryLayout.setOnClickListener { loadIndustries() }
    }

    /** 读取用户资料（users/self）并显示 */
    private fun loadUserInfo() {
        BusinessAPI.okHttpGetUserSelf(object : OKHttpManager.FuncString {
            override fun onError(e: Exception?) {
                ToastUtils.show(mContext, "网络请求失败")
            }

            override fun onResponse(result: String?) {
                try {
                    val json = JSONObject(result)
                    // Only code 0 is success; a reply without a code reads as -1 and shows the
                    // server's msg.
                    if (json.optInt("code", -1) == 0) {
                        showUserInfo(json.optJSONObject("data")?.optJSONObject("userInfo"))
                    } else {
                        ToastUtils.show(mContext, json.optString("msg"))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })
    }

    private fun showUserInfo(userInfo: JSONObject?) {
        // A reply without data.userInfo leaves both the screen and the session unchanged.
        if (userInfo == null) return
        // The whole userInfo JSON is cached in UserSession, so each successful load or save also
        // refreshes the session.
        UserSession.getInstance().saveUserInfo(userInfo.toString())
        industryId = userInfo.optInt("industry")
        binding.apply {
            usernameTv.text = userInfo.optString("phone")
            nicknameTv.text = userInfo.optString("nickName")
            sexnameTv.text = userInfo.optString("sex")
            industryTv.text = userInfo.optString("industryName")
            locationTv.text = userInfo.optString("location")
            departmentTv.text = userInfo.optString("department")
        }
    }

    /** 保存修改的一项资料，成功后重新读取显示 */
    private fun saveUserInfo(industry: String, nickName: String, sex: String, dialog: Dialog?) {
        // The loading dialog is dismissed at the start of both callbacks, before parsing, so a
        // parse failure still closes it.
        LoadingDialogHelper.getInstance().show(this, "保存数据中...")
        // Empty strings fill the slots that are not being changed; the sex dialog, for example,
        // sends ("", "", "男"), so only sex carries a value.
        BusinessAPI.okHttpChangeUserSelf("", -1, industry, "", nickName, sex, object : OKHttpManager.FuncString {
            override fun onError(e: Exception?) {
                LoadingDialogHelper.getInstance().dismiss()
                ToastUtils.show(mContext, "网络请求失败")
            }

            override fun onResponse(result: String?) {
                LoadingDialogHelper.getInstance().dismiss()
                try {
                    val json = JSONObject(result)
                    if (json.optInt("code", -1) == 0) {
                        // The edit dialog closes only on success; on an error code or a network
                        // failure it stays open with its input for another try.
                        dialog?.dismiss()
                        ToastUtils.show(mContext, "修改成功")
                        // The reply's userInfo redraws the screen, so no separate reload is needed
                        // after a save.
                        showUserInfo(json.optJSONObject("data")?.optJSONObject("userInfo"))
                    } else {
                        ToastUtils.show(mContext, json.optString("msg"))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })
    }

    private fun createDialog(content: View, gravity: Int): Dialog {
        // A full-width, content-high dialog placed at the given gravity: centred for the nickname,
        // at the bottom for sex and industry.
        val dialog = Dialog(this, R.style.AlertDialogStyle)
        dialog.setContentView(content)
        dialog.window?.apply {
            setGravity(gravity)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }

    private fun showNicknameDialog() {
        val dialogBinding = ActivityChangeNicknameBinding.inflate(layoutInflater)
        val dialog = createDialog(dialogBinding.root, Gravity.CENTER)
        dialogBinding.apply {
            // The nickname layout also has department and city fields; they are hidden so only the
            // nickname is edited here.
            edDepartment.visibility = View.GONE
            tvSetCity.visibility = View.GONE
            nicknameTv.setText(binding.nicknameTv.text)
            clearIv.setOnClickListener { nicknameTv.setText("") }
            submitBtn.setOnClickListener {
                val nickName = nicknameTv.text.toString().trim()
                // The input is trimmed first, so text of only whitespace counts as empty and
                // nothing is sent.
                if (nickName.isEmpty()) {
                    ToastUtils.show(mContext, "请输入昵称")
                    return@setOnClickListener
                }
                saveUserInfo("", nickName, "", dialog)
            }
        }
        dialog.show()
    }

    private fun showSexDialog() {
        val dialogBinding = DialogSexChoseBinding.inflate(layoutInflater)
        val dialog = createDialog(dialogBinding.root, Gravity.BOTTOM)
        dialogBinding.apply {
            // Each choice saves at once; there is no confirm step.
            manTv.setOnClickListener { saveUserInfo("", "", "男", dialog) }
            womanTv.setOnClickListener { saveUserInfo("", "", "女", dialog) }
            cancleTv.setOnClickListener { dialog.dismiss() }
        }
        dialog.show()
    }

    /** 取行业列表后弹出选择 */
    private fun loadIndustries() {
        BusinessAPI.okHttpGetIndustries(object : OKHttpManager.FuncString {
            override fun onError(e: Exception?) {
                ToastUtils.show(mContext, "网络请求失败")
            }

            override fun onResponse(result: String?) {
                try {
                    val json = JSONObject(result)
                    if (json.optInt("code", -1) == 0) {
                        industries = JsonUtils.parseList(json.optString("data"), IndustryItem::class.java)
                        // An empty list opens no dialog and shows no message.
                        if (industries.isNotEmpty()) showIndustryDialog()
                    } else {
                        ToastUtils.show(mContext, json.optString("msg"))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })
    }

    private fun showIndustryDialog() {
        val dialogBinding = DialogIndustryChoseBinding.inflate(layoutInflater)
        val dialog = createDialog(dialogBinding.root, Gravity.BOTTOM)
        dialogBinding.loopView.apply {
            // displayedValues is cleared before the range changes and set again after it, so the
            // label array and minValue..maxValue match in length; a list of 4 gives a range of
            // 0..3 with four labels.
            displayedValues = null
            minValue = 0
            // This dialog is opened only from loadIndustries, and only for a non-empty list, so
            // maxValue is at least 0.
            maxValue = industries.size - 1
            displayedValues = industries.map { it.dictDataName }.toTypedArray()
            // Preselects the current industry. With ids [3, 7, 9] and industryId 7 this is index
            // 1; an id not in the list makes indexOfFirst return -1, which falls back to index 0.
            value = industries.indexOfFirst { it.dictDataId == industryId }.coerceAtLeast(0)
        }
        // 关闭选择框时保存选中的行业
        dialogBinding.closeLayout.setOnClickListener {
            // The selection is read when the close area is tapped, so closing the dialog is also
            // how a new choice gets saved.
            val chosen = industries[dialogBinding.loopView.value]
            // An unchanged choice just closes the dialog with no request; otherwise saveUserInfo
            // closes it only after the save succeeds.
            if (chosen.dictDataId == industryId) {
                dialog.dismiss()
            } else {
                saveUserInfo(chosen.dictDataId.toString(), "", "", dialog)
            }
        }
        dialog.show()
    }
}
