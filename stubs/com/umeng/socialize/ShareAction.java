// Stand-in for Umeng's share SDK (com.umeng.socialize.ShareAction), which no registry serves: a plain
// stand-in of the service. The share goes nowhere; the callback hears what the real SDK reports on a phone
// without WeChat: onStart, then onError with error 2008 ("没有安装应用").
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {

    private SHARE_MEDIA platform;
    private BaseMediaObject media;
    private UMShareListener callback;

    /**
     * The activity is ignored here; Umeng's ShareAction needs it to open the share target.
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (callback == null) {
            return;
        }
        UMShareListener listener = callback;
        SHARE_MEDIA target = platform;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(target);
            listener.onError(target, new Throwable(media == null ? "错误码：2004 错误信息：分享内容为空"
                    : UMShareAPI.NOT_INSTALLED));
        });
    }
}
