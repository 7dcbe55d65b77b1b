/*
 * Shares a web link card to WeChat (SHARE_MEDIA.WEIXIN) through the Umeng ShareAction. share
 * builds a UMWeb with the title, the description and the app logo as thumbnail, then shows a toast
 * when the share succeeds or fails.
 */
package app.util

import android.app.Activity
import com.ralviLia.R
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

/**
 * 分享网页链接到微信
 */
class ShareUtils {
    companion object {
        fun share(activity: Activity, title: String, content: String?, url: String) {
            val web = UMWeb(url)
            web.setTitle(title)
            // A null content becomes an empty description rather than being passed on.
            web.setDescription(content ?: "")
            web.setThumb(UMImage(activity, R.mipmap.logo))
            ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(web)
                .setCallback(object : UMShareListener {
                    override fun onStart(platform: SHARE_MEDIA?) {}
                    override fun onResult(platform: SHARE_MEDIA?) {
                        ToastUtils.show(activity, "分享成功")
                    }

                    // The toast adds the throwable's message, or nothing when the throwable or its
                    // message is null; onStart and onCancel show nothing.
                    override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
                        ToastUtils.show(activity, "分享失败：" + (t?.message ?: ""))
                    }

                    override fun onCancel(platform: SHARE_MEDIA?) {}
                })
                .share()
        }
    }
}
