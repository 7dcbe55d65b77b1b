/*
 * Shows a centered consent dialog whose body text links two policy titles to web pages, and
 * reports the user's answer through callBack. onCreate binds the inflated layout, builds the
 * styled text in initProtocol and wires both buttons to onClick. onClick forwards the tapped view
 * and the popup to callBack and does not dismiss anything itself. Tapping a linked title runs
 * TextAgreementClick, which opens WebViewActivity with a title and a URL built from CourseConfig's
 * base URL.
 */
package com.ralviLia.widget.popupView

import config.CourseConfig
import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.ralviLia.R
import com.ralviLia.databinding.PopupviewAgreementBinding
import com.ralviLia.ui.WebViewActivity
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import app.util.DensityUtils

class AgreementPopupView(
    context: Context,
    var callBack: (View, BasePopupView) -> Unit
) : CenterPopupView(context),
    View.OnClickListener {

    /**
     * Null until onCreate binds popupImplView, so every use goes through a safe call.
     */
    private var binding: PopupviewAgreementBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popupview_agreement
    }

    override fun getMaxWidth(): Int {
        // Caps the dialog at 80% of the screen width; for example, a 1080 px wide screen gives 864
        // px.
        return (DensityUtils.getScreenWidth(context) * 0.8f).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        initProtocol()

        binding?.let {
            listOf(it.tvAgree, it.tvCancel).forEach { v -> v.setOnClickListener(this) }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tvAgree -> {
                // Agree and cancel both call back the same way, so the receiver must tell them
                // apart by view.id and must dismiss the popup itself.
                callBack(view, this)
            }

            R.id.tvCancel -> {
               callBack(view, this)
            }

            else -> {}
        }
    }

    /**
     * 初始化 用户协议
     */
    private fun initProtocol() {
        val protocolAgreementText =
            "\t\t" + "感谢您信任并使用青松学堂的产品和服务。我们依据最新的法律法规、监控政策要求，特向您推送本提示。请您仔细阅读并充分理解相关条款。您可阅读" + "《用户协议》" + "及" + "《隐私协议》" + "了解详细信息。如果您同意，请点击下面按钮开始接受我们的服务。"
        val ssb = SpannableStringBuilder(protocolAgreementText)

        // The span offsets are fixed character indices into protocolAgreementText and count the
        // two leading tabs. Any change to the wording shifts the bracketed titles, and these
        // numbers must then be recounted by hand.
        ssb.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_9BA0AA)),
            0, 69, SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The two title ranges get a clickable span instead of the gray color, so their color and
        // tap handling come from TextAgreementClick.
        ssb.setSpan(
            TextAgreementClick(0), 69, 75, SPAN_INCLUSIVE_EXCLUSIVE
        )

        ssb.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_9BA0AA)),
            75, 76, SPAN_INCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            TextAgreementClick(1), 76, 82, SPAN_INCLUSIVE_EXCLUSIVE
        )

        ssb.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_9BA0AA)),
            82, ssb.length - 1, SPAN_INCLUSIVE_EXCLUSIVE
        )

        // LinkMovementMethod is what lets the TextView deliver taps to the ClickableSpan ranges;
        // without it the titles would show but not respond.
        binding?.tvContent?.movementMethod = LinkMovementMethod.getInstance()
        binding?.tvContent?.text = ssb
    }

    /**
     * A type of 1 opens the privacy page, while 0 and any other value fall to the else branch and
     * open the user agreement.
     */
    inner class TextAgreementClick(var type: Int) : ClickableSpan() {
        override fun onClick(widget: View) {
            var link: String
            var title: String
            when (type) {
                1 -> {
                    link = CourseConfig.getBaseUrl() + "/english-api/api/public/privacyPolicy"
                    title = "隐私政策"
                }

                else -> {
                    link = CourseConfig.getBaseUrl() + "/english-api/api/public/userAgreement"
                    title = "用户协议"
                }
            }
            // The page is shown by WebViewActivity, which receives the title and url as extras
            // under the keys "title" and "url".
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", link)
            context.startActivity(intent, null)
        }

        /**
         * Draws the linked text in color_46A0FA and removes the default underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ContextCompat.getColor(context, R.color.color_46A0FA)
            ds.isUnderlineText = false
        }
    }
}
