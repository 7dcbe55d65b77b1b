/*
 * Builds a SaveImagePopupView from the original and translated bitmaps, shows it through XPopup
 * and returns it; the listener may be left out and is then null.
 */
package popup

import android.content.Context
import android.graphics.Bitmap
import com.lxj.xpopup.XPopup
import com.ralviLia.widget.popupView.SaveImagePopupView

/**
 * 保存翻译图片的弹窗（对照图 / 译文图）
 */
object SaveImagePopupHelper {

    @JvmStatic
    fun show(
        context: Context,
        original: Bitmap,
        translation: Bitmap,
        listener: ((Bitmap) -> Unit)? = null
    ): SaveImagePopupView {
        val popup = SaveImagePopupView(context, original, translation, listener)
        XPopup.Builder(context).asCustom(popup).show()
        return popup
    }
}
