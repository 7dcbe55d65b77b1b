/*
 * Opens XPopup custom popups. The translation popup is built from the current source and target
 * languages and the listener, shown, and returned so the caller can keep it. Builder shows any
 * BasePopupView it is given.
 */
package popup

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.ralviLia.widget.popupView.TakePhotoSelectTranslationPopup

/**
 * 弹窗入口
 */
object PopupHelper {

    /** 拍照翻译的语言选择（from：源语言，to：目标语言） */
    @JvmStatic
    fun showTranslationSelectPopup(
        context: Context,
        from: String,
        to: String,
        listener: TakePhotoSelectTranslationPopup.OnValueListener
    ): TakePhotoSelectTranslationPopup {
        val popup = TakePhotoSelectTranslationPopup(context, from, to, listener)
        XPopup.Builder(context).asCustom(popup).show()
        return popup
    }

    /** 显示一个自定义弹窗：Builder(context).setCustomView(popupView).show() */
    class Builder(private val context: Context) {
        private var customView: BasePopupView? = null

        fun setCustomView(view: BasePopupView): Builder {
            customView = view
            return this
        }

        fun show(): BasePopupView? {
            // With no setCustomView call this shows nothing and returns null.
            return customView?.let { XPopup.Builder(context).asCustom(it).show() }
        }
    }
}
