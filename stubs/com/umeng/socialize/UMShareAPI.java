// Stand-in for Umeng's share SDK (com.umeng.socialize.UMShareAPI), which no registry serves: a plain stand-in
// of the service. It answers as the real SDK does in an app on a phone without WeChat: WeChat is not
// installed and not authorised, a profile request fails with error 2008 ("没有安装应用"), removing the
// authorisation succeeds. Callbacks come on the main thread, as the SDK's do.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public final class UMShareAPI {

    public static final int ACTION_DELETE = 1;
    public static final int ACTION_GET_PROFILE_INFO = 2;

    /** The SDK's error for a platform whose app is not on the phone. */
    static final String NOT_INSTALLED = "错误码：2008 错误信息：没有安装应用";

    private static UMShareAPI instance;

    private final Handler main = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        main.post(() -> {
            listener.onStart(platform);
            listener.onError(platform, ACTION_GET_PROFILE_INFO, new Throwable(NOT_INSTALLED));
        });
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        main.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_DELETE, null);
        });
    }

    /** No platform screen is ever opened, so there is no result to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
