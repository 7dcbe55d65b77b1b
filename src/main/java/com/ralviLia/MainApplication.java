/*
 * Application class that stores itself in a static field in onCreate and sets up the image loader;
 * other code reaches it through getInstance and getContext. It also handles an expired login by
 * sending the user to the login screen, and it hands out a video URL proxy.
 */
package com.ralviLia;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import app.player.UserSession;
import app.util.ToastUtils;

/**
 * 应用入口
 */
public class MainApplication extends Application {

    /** 登录页（按类名启动） */
    public static final String LOGIN_ACTIVITY = "com.ralviLia.ui.login.LoginActivity2";

    private static MainApplication instance;

    private static VideoProxy proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static MainApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        // instance is set only in onCreate, so a call made earlier throws a NullPointerException.
        return instance.getApplicationContext();
    }

    public String getVersionName() {
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package or versionName gives an empty string, never null.
            return "";
        }
    }

    /**
     * 登录失效：清除登录信息，回到登录页
     */
    public void onLoginInvalid(String msg) {
        UserSession.getInstance().clear();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(this, msg);
        }
        Intent intent = new Intent();
        // The login screen is named by a class-name string, so this class does not refer to it
        // directly.
        intent.setComponent(new ComponentName(getPackageName(), LOGIN_ACTIVITY));
        // NEW_TASK is needed to start an activity from the application context; CLEAR_TASK removes
        // the existing back stack, so Back cannot return to the screens behind it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * 视频缓存代理
     */
    public static synchronized VideoProxy getProxy(Context context) {
        // The context argument is unused: one VideoProxy is shared, and its getProxyUrl returns
        // the url unchanged.
        if (proxy == null) {
            proxy = new VideoProxy();
        }
        return proxy;
    }

    /**
     * 视频地址代理：没有缓存库，直接使用原地址
     */
    public static class VideoProxy {
        public String getProxyUrl(String url) {
            return url;
        }
    }
}
