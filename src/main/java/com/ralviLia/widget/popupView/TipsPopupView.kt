/*
 * Shows a centred message dialog with an optional title, content, sub-content and two buttons
 * whose labels are supplied by the caller. Both buttons report to the same callBack with the
 * clicked view and the popup itself. The caller tells the buttons apart by view id and decides
 * whether to dismiss, because this class never dismisses on a click.
 */
package com.ralviLia.widget.popupView

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import com.ralviLia.R
import com.ralviLia.databinding.PopupviewTipsBinding
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import app.util.DensityUtils

class TipsPopupView(
    context: Context,
    var title: CharSequence? = null,
    var content: CharSequence,
    var subContent: CharSequence? = null,
    var cancel: CharSequence? = null,
    var define: CharSequence? = null,
    var showBtn: Boolean = true,
    var callBack: (View, BasePopupView) -> Unit,
) : CenterPopupView(context), View.OnClickListener {

    private var binding: PopupviewTipsBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popupview_tips
    }

    override fun getMaxWidth(): Int {
        // Width is capped at 80% of the screen, so a 1080 px screen gives 864 px.
        return (DensityUtils.getScreenWidth(context) * 0.8F).toInt()
    }

    override fun onClick(v: View) {
        // Clicks from any other view id are ignored.
        when (val id = v.id) {
            R.id.slCancel -> callBack.invoke(v, this)
            R.id.slConfirm -> callBack.invoke(v, this)
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            tvContent.text = content
            tvSubContent.text = subContent
            tvCancel.text = cancel
            tvDefine.text = define
            // The title is hidden only when it is null or empty; otherwise it keeps the layout's
            // own visibility.
            if (title.isNullOrEmpty()) tvTitle.visibility = View.GONE
            // When showBtn is false, both buttons are hidden, so callBack cannot be triggered from
            // this popup.
            slCancel.visibility = if (showBtn) View.VISIBLE else View.GONE
            slConfirm.visibility = if (showBtn) View.VISIBLE else View.GONE
            tvTitle.text = title
            // The popup itself handles clicks for both buttons through onClick.
            listOf(slCancel, slConfirm).forEach { it.setOnClickListener(this@TipsPopupView) }
        }

    }
}
