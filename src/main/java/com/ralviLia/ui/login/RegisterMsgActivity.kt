/*
 * Collects a name, a department picked from a server list, and a city, then saves them as the
 * user's profile after login. The login reply JSON arrives through start() as an intent extra.
 * Departments load asynchronously in onCreate, and the picker shows whatever list is present when
 * it is clicked. On submit, the fields are validated, the tokens from the login reply are stored,
 * and okHttpChangeUserSelf is called. A code-0 reply returns RESULT_OK and closes the screen.
 */
package com.ralviLia.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ralviLia.base.BaseHeadActivity
import com.ralviLia.databinding.ActivityRegisterMsgBinding
import com.ralviLia.model.login.DepartmentBean
import com.ralviLia.widget.PersonCitySetDialog
import com.network.ApiErrorBean
import com.network.BusinessAPI
import com.network.DataListCallBack
import com.network.OKHttpManager
import com.network.provider.LoginProvider
import app.util.LoadingDialogHelper
import app.util.PrefUtils
import app.util.ToastUtils
import picker.DepartmentPicker
import org.json.JSONException
import org.json.JSONObject

class RegisterMsgActivity :
        BaseHeadActivity<ActivityRegisterMsgBinding>() {

    /**
     * Holds the raw login reply handed over by start(); it is read from the intent the first time
     * submitRegistration needs it.
     */
    private val loginJsonLazy: String? by lazy { intent.getStringExtra("json") }
    /**
     * Holds the index of the last picked department, passed back to the picker so it reopens on
     * that entry.
     */
    private var selectedDepartmentIndex: Int = 0
    /**
     * Stays null until the user picks a department.
     */
    private var selectedDepartment: DepartmentBean? = null
    /**
     * Replaced by the request result on success; until then the picker opens with an empty list.
     */
    private var departments: ArrayList<DepartmentBean> = arrayListOf()

    // Lets the text watchers reach the base activity's context.
    internal val context: Context
        get() = mContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        bindListeners()
        loadDepartments()
    }

    /**
     * The loading dialog closes in onComplete, and an error leaves the list as it was.
     */
    private fun loadDepartments() {
        LoadingDialogHelper.getInstance().show(this)
        LoginProvider.getDepartment(object : DataListCallBack<DepartmentBean> {
            override fun onComplete() {
                LoadingDialogHelper.getInstance().dismiss()
            }

            override fun onSuccess(hasBottom: Boolean, items: ArrayList<DepartmentBean>) {
                departments = items
            }

            override fun onError(errorBean: ApiErrorBean?) = Unit
        })
    }

    private fun setupToolbar() {
        titleView.setOnBackClickListener { finish() }
        titleView.setTitle("注册信息")
    }

    private fun bindListeners() {
        // etName gets UnitWatcher and etUnit gets NameWatcher. Each checks both fields, so submit
        // is enabled only when name and unit both hold text.
        binding.etName.addTextChangedListener(UnitWatcher(binding, this))
        binding.etUnit.setOnClickListener {
            // The callback stores the bean and its index and writes the department name into
            // etUnit, which fires that field's watcher.
            DepartmentPicker.show(this, selectedDepartmentIndex, binding.etUnit, departments) { bean, index ->
                selectedDepartment = bean
                selectedDepartmentIndex = index
                binding.etUnit.setText(selectedDepartment?.department ?: "")
            }
        }
        binding.etUnit.addTextChangedListener(NameWatcher(binding, this))
        // The chosen city is only written into tvAddress here; it is validated at submit time.
        binding.tvAddress.setOnClickListener {
            PersonCitySetDialog(mContext, { city ->
                binding.tvAddress.text = city
            }).show()
        }
        binding.btnSubmit.setOnClickListener {
            submitRegistration()
        }
    }

    /**
     * Checks the trimmed name, address and unit in that order and stops with a toast at the first
     * empty one, so later fields are not checked.
     */
    private fun submitRegistration() {
        val name = binding.etName.text.toString().trim()
        val address = binding.tvAddress.text.toString().trim()
        val unit = binding.etUnit.text.toString().trim()
        if (name == "") {
            ToastUtils.show(mContext, "姓名不能为空")
            return
        }
        if (address == "") {
            ToastUtils.show(mContext, "地址不能为空")
            return
        }
        if (unit == "") {
            ToastUtils.show(mContext, "单位不能为空")
            return
        }

        val response = JSONObject(loginJsonLazy ?: "")
        val data = response.optJSONObject("data") ?: JSONObject()

        // Access token and token type from the login reply's data object are stored before the
        // profile request is sent.
        PrefUtils.putStringPref(mContext, PrefUtils.KEY_ACCESS_TOKEN, data.optString("access_token"))
        PrefUtils.putStringPref(mContext, PrefUtils.KEY_TOKEN_TYPE, data.optString("token_type"))

        LoadingDialogHelper.getInstance().show(this, "保存数据中...")
        // Sends -1 as the department id when no department was picked.
        val departmentId = selectedDepartment?.id ?: -1
        BusinessAPI.okHttpChangeUserSelf(unit, departmentId, "", address, name, "",
                object : OKHttpManager.FuncString {
                    override fun onError(e: Exception) {
                        LoadingDialogHelper.getInstance().dismiss()
                        ToastUtils.show(mContext, e.message)
                    }

                    override fun onResponse(result: String) {
                        LoadingDialogHelper.getInstance().dismiss()
                        try {
                            val reply = JSONObject(result)
                            ToastUtils.show(mContext, reply.optString("msg"))
                            if (reply.optInt("code", -1) == 0) {
                                // The operation code comes from the original login data, not from
                                // this reply, and is saved only when modifyPassword is 1. Any
                                // other reply code leaves the screen open after the toast.
                                if (data.optInt("modifyPassword") == 1) {
                                    PrefUtils.putStringPref(mContext, PrefUtils.KEY_OPERATION_CODE, data.optString("operationCode"))
                                }
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                })
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity, loginJson: String, requestCode: Int) {
            val intent = Intent(activity, RegisterMsgActivity::class.java)
                    .putExtra("json", loginJson)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
