/*
 * Shows a centred popup asking for a passphrase. The submit button rejects blank input with a
 * toast; otherwise it hands the text to listener and dismisses.
 */
package com.ralviLia.widget.popupView

import android.content.Context
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import com.ralviLia.R
import com.ralviLia.databinding.PopupViewTestPaperPassWordBinding
import com.lxj.xpopup.core.CenterPopupView
import app.util.ToastUtils

class TestPaperPassWordPopupView(context: Context, val listener: Listener) : CenterPopupView(context) {
    interface Listener {
        fun onSubmit(text: String)
    }

    private var binding: PopupViewTestPaperPassWordBinding? = null
    override fun onCreate() {
        super.onCreate()
        // Binds to the layout that the base class has already inflated from getImplLayoutId, so
        // this only works after super.onCreate.
        binding = DataBindingUtil.bind(popupImplView)
        binding?.btnSubmit?.setOnClickListener {
            val passWord = binding?.edPassWord?.text?.toString()?.trim()
            if (TextUtils.isEmpty(passWord)) {
                ToastUtils.show(context, "请输入口令")
            } else {
                // The emptiness check used the trimmed text, so input of only spaces is rejected,
                // but the text passed on here is untrimmed and keeps any surrounding spaces.
                val passWordStr = binding?.edPassWord?.text?.toString() ?: ""
                listener.onSubmit(passWordStr)
                dismiss()
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_view_test_paper_pass_word
    }
}
