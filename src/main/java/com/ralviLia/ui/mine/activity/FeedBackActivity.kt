package com.ralviLia.ui.mine.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.util.TitleBarHelper
import app.util.LoadingDialogHelper
import app.util.ToastUtils
import com.network.BusinessAPI
import com.network.OKHttpManager
import com.ralviLia.R
import com.ralviLia.base.BaseActivity
import com.ralviLia.databinding.ActivityFeedBackBinding
import org.json.JSONException
import org.json.JSONObject

/**
 * 意见反馈：选择反馈类型，填写内容与联系方式后提交
 */
class FeedBackActivity : BaseActivity<ActivityFeedBackBinding>() {

    companion object {
        const val MAX_CONTENT_LENGTH = 200
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TitleBarHelper.initTitleBar(this, "意见反馈", true)
        setupViews()
    }

    private fun setupViews() = binding.apply {
        clPermission.visibility = View.GONE
        // 反馈只提交文字，图片位不显示
        listOf(ivLayout01, ivLayout02, ivLayout03, ivAddpicOne, ivAddpicTwo, ivAddpicThree, imgCountTv)
            .forEach { it.visibility = View.GONE }
        suggestRb.isChecked = true
        countTv.text = "0/$MAX_CONTENT_LENGTH"
        tvContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Pasted text is cut to 200 characters as well. The delete re-fires this watcher,
                // but the second pass finds the length within the limit and stops.
                if (s != null && s.length > MAX_CONTENT_LENGTH) {
                    s.delete(MAX_CONTENT_LENGTH, s.length)
                }
                countTv.text = "${s?.length ?: 0}/$MAX_CONTENT_LENGTH"
            }
        })
        submitBtn.setOnClickListener { submit() }
    }

    /** 反馈类型：1 功能异常 2 产品建议 3 投诉 4 其他 */
    private fun feedbackType(): Int = when (binding.radioGroup.checkedRadioButtonId) {
        R.id.bug_rb -> 1
        R.id.suggest_rb -> 2
        R.id.complaint_rb -> 3
        else -> 4
    }

    private fun submit() {
        // Both fields are trimmed, so whitespace-only content counts as empty and no request is
        // sent.
        val content = binding.tvContent.text.toString().trim()
        val contact = binding.tvContract.text.toString().trim()
        if (content.isEmpty()) {
            ToastUtils.show(mContext, "请填写反馈内容")
            return
        }
        LoadingDialogHelper.getInstance().show(this, "提交中...")
        BusinessAPI.okHttpFeedback(contact, content, "", feedbackType(), object : OKHttpManager.FuncString {
            override fun onError(e: Exception?) {
                // The dialog is dismissed first on both paths so it never outlives the request.
                LoadingDialogHelper.getInstance().dismiss()
                ToastUtils.show(mContext, "网络请求失败")
            }

            override fun onResponse(result: String?) {
                LoadingDialogHelper.getInstance().dismiss()
                try {
                    val json = JSONObject(result)
                    // Only code 0 counts as success; a missing code becomes -1 and shows the
                    // server msg.
                    if (json.optInt("code", -1) == 0) {
                        ToastUtils.show(mContext, "提交成功，感谢您的反馈")
                        finish()
                    } else {
                        ToastUtils.show(mContext, json.optString("msg"))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })
    }
}
