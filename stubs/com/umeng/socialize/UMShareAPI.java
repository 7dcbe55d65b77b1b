// Stand-in for Umeng's share SDK (com.umeng.socialize.UMShareAPI), which no registry serves: a plain stand-in
// of the service. WeChat is not installed and not authorised; a WeChat profile request (the WeChat
// authorisation of login and binding) hands back a local test identity (uid/openid, accessToken, name,
// iconurl), as WeChat would after the user agrees; removing the authorisation succeeds. Callbacks come on
// the main thread, as the SDK's do.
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

    /** The local test identity that WeChat authorisation hands back. */
    public static final String LOCAL_OPEN_ID = "wx-openid-local";
    public static final String LOCAL_ACCESS_TOKEN = "wx-access-token-local";

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        main.post(() -> {
            listener.onStart(platform);
            if (platform != SHARE_MEDIA.WEIXIN) {
                listener.onError(platform, ACTION_GET_PROFILE_INFO, new Throwable(NOT_INSTALLED));
                return;
            }
            java.util.Map<String, String> info = new java.util.HashMap<>();
            info.put("uid", LOCAL_OPEN_ID);
            info.put("openid", LOCAL_OPEN_ID);
            info.put("accessToken", LOCAL_ACCESS_TOKEN);
            info.put("name", "微信用户");
            info.put("iconurl", "");
            listener.onComplete(platform, ACTION_GET_PROFILE_INFO, info);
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
