/*
 * Shows a bottom sheet of share choices for one daily sentence and reports each tap through the
 * callback. onCreate binds the inflated layout, shows the poster choice and makes this popup the
 * click listener of all four choices. onClick then hands the tapped view and the popup itself to
 * the callback, which tells the choices apart by view id.
 */
package com.ralviLia.widget.popupView

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.ralviLia.R
import com.ralviLia.databinding.PopupviewShareBinding
import com.ralviLia.model.DailySentenceChildItem
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView

class SharePopupView(
    context: Context,
    var dailySentence: DailySentenceChildItem,
    var callBack: (v: View, basePopupView: BasePopupView) -> Unit
) :
    BottomPopupView(context), View.OnClickListener {
    private var binding: PopupviewShareBinding? = null
    override fun getImplLayoutId(): Int {
        return R.layout.popupview_share
    }

    override fun onCreate() {
        super.onCreate()

        // popupImplView holds the layout named by getImplLayoutId, so the binding reaches its
        // child views.
        binding = DataBindingUtil.bind(popupImplView)

        binding?.apply {
            clPoster.isVisible = true // 显示海报
            listOf(
                clWechat, clWechatCircle, clPoster, slCancel
            ).forEach { it.setOnClickListener(this@SharePopupView) }
        }
    }

    override fun onClick(v: View) {
        // All four branches make the same call; taps on any other id are ignored.
        when (v.id) {
            R.id.slCancel -> {
                callBack(v, this)
            }
            R.id.clWechat -> {
                callBack(v, this)
            }
            R.id.clWechatCircle -> {
                callBack(v, this)
            }
            R.id.clPoster -> {
                callBack(v, this)
            }
        }
    }
}
