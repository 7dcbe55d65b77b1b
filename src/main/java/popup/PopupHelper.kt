package popup

import android.content.Context
import com.lxj.xpopup.XPopup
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
}
