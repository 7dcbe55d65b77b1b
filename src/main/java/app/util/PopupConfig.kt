/*
 * Holds mutable settings for a popup: texts; flags for cancel, dismiss, dimming, focus and drag;
 * callbacks; and optional date, sentence and timing data. It has no logic of its own.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import com.ralviLia.model.DailySentenceChildItem
import com.lxj.xpopup.core.BasePopupView
import java.util.Date
import picker.DatePicker

class PopupConfig {
    var context: Context? = null
    var activity: Activity? = null
    var title: String? = null
    var titleText: CharSequence = ""
    var contentText: CharSequence = ""
    var confirmText: CharSequence = ""
    var cancelText: CharSequence = ""
    var hintText: CharSequence = ""
    var cancelable: Boolean = false
    var autoDismiss: Boolean = true
    var dimBackground: Boolean = true
    var focusable: Boolean = true
    var dragDismiss: Boolean = false
    /**
     * Callbacks default to null and receive the triggering View and the BasePopupView. onCountdown
     * also gets a Long, and onDataSelected also gets the DatePicker.
     */
    var onConfirm: ((View, BasePopupView) -> Unit)? = null
    var onCancel: ((View, BasePopupView) -> Unit)? = null
    var onCountdown: ((View, Long, BasePopupView) -> Unit)? = null
    var onDataSelected: ((View, DatePicker, BasePopupView) -> Unit)? = null
    var timeMillis: Long? = null
    var gravity: Int? = null
    var shouldShow: Boolean? = null
    var onImageLoad: ((View) -> Unit)? = null
    var onItemClick: ((View, BasePopupView) -> Unit)? = null

    var anchorData: DatePicker? = null
    var sentenceItem: DailySentenceChildItem? = null
    var date: Date? = null

    /**
     * shown starts false; delayMillis and dismissAction start null.
     */
    var shown = false
    var delayMillis: Long?=null
    var dismissAction: Runnable? = null
}
