/*
 * Builds the app's XPopup dialogs by wrapping custom popup views and forwarding their clicks to
 * callbacks, passed either directly or through a PopupConfig. The PopupConfig variants need
 * config.context, and sentenceItem where used, to be non-null, otherwise the !! throws. They call
 * show() only when config.shown is true. Every function returns the popup, so callers can dismiss
 * it later or, when it was not shown, show it themselves. The poster variant also shares an image
 * to the WEIXIN platform through ShareAction.
 */
package app.util

import android.content.Context
import android.app.Activity
import com.ralviLia.R
import com.ralviLia.widget.popupView.DateSelectorPopupView
import com.ralviLia.widget.popupView.PosterPopupView
import com.ralviLia.widget.popupView.SharePopupView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import date.CalendarDate
import picker.DatePicker
import java.util.Date
import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.ralviLia.widget.popupView.AgreementPopupView
import com.ralviLia.widget.popupView.TestPaperPassWordPopupView
import com.ralviLia.widget.popupView.TipsPopupView

/**
 * 应用里的各种弹窗（XPopup）
 */
object DialogHelper {

    /**
     * 付费内容的购买提示：左边按钮(slCancel)去购买，右边按钮(slConfirm)用激活码兑换，由 callBack 按点击的按钮处理
     * @param effectiveTypeName 有效期文字
     * @param price 价格文字（元）
     */
    fun showPurchaseDialog(
        context: Context,
        effectiveTypeName: String?,
        price: String?,
        callBack: (View, BasePopupView) -> Unit
    ): BasePopupView {
        // A null or empty price drops the price text. Effective name "1 year" with price "99"
        // gives the name and the price text joined by two spaces; both empty give an empty
        // subContent.
        val priceText = if (price.isNullOrEmpty()) null else "价格：¥$price"
        val subContent = listOfNotNull(effectiveTypeName?.takeIf { it.isNotEmpty() }, priceText)
            .joinToString("  ")
        // Shown immediately; this overload takes no PopupConfig, so there is no shown flag to
        // consult.
        return XPopup.Builder(context)
            .asCustom(
                TipsPopupView(
                    context,
                    title = "温馨提示",
                    content = "该内容为付费内容，购买或兑换后即可学习",
                    subContent = subContent,
                    cancel = "立即购买",
                    define = "激活码兑换",
                    callBack = callBack
                )
            )
            .show()
    }

    /**
     * The numeric price is turned into text by NumberUtils.formatPrice, then handled by the String
     * overload.
     */
    fun showPurchaseDialog(
        context: Context,
        effectiveTypeName: String?,
        price: Double,
        callBack: (View, BasePopupView) -> Unit
    ): BasePopupView = showPurchaseDialog(context, effectiveTypeName, NumberUtils.formatPrice(price), callBack)

    /**
     * 首次启动的用户协议与隐私政策弹窗；点击同意/不同意交给 config.onCancel
     */
    fun showPopup(config: PopupConfig): BasePopupView {
        val context = config.context!!
        val popup = XPopup.Builder(context)
            .dismissOnTouchOutside(config.cancelable)
            .dismissOnBackPressed(config.cancelable)
            .asCustom(AgreementPopupView(context) { view, popupView ->
                config.onCancel?.invoke(view, popupView)
                // Runs after config.onCancel, so the callback executes before the dismiss is
                // issued.
                if (config.autoDismiss) popupView.dismiss()
            })
        return showIfWanted(config, popup)
    }

    /**
     * 考试口令输入弹窗
     */
    fun showPasswordDialog(context: Context, listener: TestPaperPassWordPopupView.Listener): BasePopupView {
        // Shown immediately; listener handles the entered password.
        return XPopup.Builder(context)
            .asCustom(TestPaperPassWordPopupView(context, listener))
            .show()
    }

    /**
     * 日期选择（每日悦读翻日）：选中某天交给 config.onDataSelected(view, 选中的日期, popup)
     */
    fun showCalendar(config: PopupConfig): BasePopupView {
        val context = config.context!!
        val popup = XPopup.Builder(context)
            .asCustom(DateSelectorPopupView(context, config.anchorData ?: DatePicker(CalendarDate.now(), true),
                { view, day, popupView -> config.onDataSelected?.invoke(view, day, popupView) }, null))
        return showIfWanted(config, popup)
    }

    /**
     * 每日悦读的分享面板（微信、朋友圈、海报、取消），点击交给 config.onItemClick(view, popup)
     */
    fun showShare(config: PopupConfig): BasePopupView {
        val context = config.context!!
        val popup = XPopup.Builder(context)
            .asCustom(SharePopupView(context, config.sentenceItem!!) { view, popupView ->
                config.onItemClick?.invoke(view, popupView)
            })
        return showIfWanted(config, popup)
    }

    /**
     * 每日悦读海报：关闭；保存图片时把海报视图交给 config.onImageLoad(view)；分享给微信好友
     */
    fun showPoster(config: PopupConfig): PosterPopupView {
        val context = config.context!!
        // config.date falls back to the current time; the click lambda receives the clicked view,
        // the poster bitmap and the popup.
        val poster = PosterPopupView(context, config.date ?: Date(), config.sentenceItem!!) { view, bitmap, popupView ->
            when (view.id) {
                R.id.imgClose -> popupView.dismiss()
                // Passes the slPoster view found inside the popup, not the popup itself, to the
                // caller's save handler.
                R.id.slSavePhoto -> config.onImageLoad?.invoke(popupView.findViewById(R.id.slPoster))
                // Sharing needs a non-null bitmap and an Activity context for ShareAction;
                // otherwise the click does nothing.
                R.id.slShareFriend -> if (bitmap != null && context is Activity) {
                    ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(UMImage(context, bitmap))
                        .setCallback(object : UMShareListener {
                            override fun onStart(platform: SHARE_MEDIA?) {}
                            override fun onResult(platform: SHARE_MEDIA?) {}
                            // Only errors are surfaced, as a toast with the throwable's message;
                            // start, result and cancel are ignored.
                            override fun onError(platform: SHARE_MEDIA?, throwable: Throwable?) {
                                ToastUtils.show(context, throwable?.message)
                            }
                            override fun onCancel(platform: SHARE_MEDIA?) {}
                        })
                        .share()
                }
            }
        }
        // Only asCustom's effect on poster is used here; the builder is not kept, and poster is
        // shown through showIfWanted like the other config-driven popups.
        XPopup.Builder(context).asCustom(poster)
        showIfWanted(config, poster)
        // Returns the concrete PosterPopupView whether or not it was shown.
        return poster
    }

    /**
     * Returns the popup in both cases, so a caller passing shown = false can show it later.
     */
    private fun showIfWanted(config: PopupConfig, popup: BasePopupView): BasePopupView {
        if (config.shown) popup.show()
        return popup
    }
}
