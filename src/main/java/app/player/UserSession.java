/*
 * Keeps the login state in one process-wide instance backed by PrefUtils. The token is read from
 * preferences on every call, while the user-info JSON is parsed once and cached in memory until
 * saveUserInfo, reset or clear drops the cache. getUserInfo never returns null: with nothing
 * stored it returns a fresh empty UserInfo, which is cached too.
 */
package app.player;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralviLia.MainApplication;
import com.ralviLia.model.UserInfo;

import app.util.PrefUtils;

/**
 * 登录会话：登录令牌与用户信息（保存在 PrefUtils 中）
 */
public class UserSession {

    private static UserSession instance;

    private UserInfo userInfo;

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    private Context context() {
        return MainApplication.getContext();
    }

    /**
     * 登录令牌，未登录时为空字符串
     */
    public String getToken() {
        // Not cached and not synchronized; each call reads preferences, so a token written
        // elsewhere is seen at once.
        return PrefUtils.getStringPref(context(), PrefUtils.KEY_ACCESS_TOKEN, "");
    }

    /**
     * 保存 users/self 返回的 userInfo（json）
     */
    public synchronized void saveUserInfo(String json) {
        PrefUtils.putStringPref(context(), PrefUtils.KEY_USER_INFO, json);
        // Dropping the cache instead of parsing here makes the next getUserInfo parse the saved
        // JSON.
        userInfo = null;
    }

    /**
     * 当前用户；还没有保存用户信息时为空对象
     */
    public synchronized UserInfo getUserInfo() {
        if (userInfo == null) {
            String json = PrefUtils.getStringPref(context(), PrefUtils.KEY_USER_INFO, "");
            // Malformed JSON makes Gson throw out of this method, and nothing is cached in that
            // case.
            UserInfo info = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserInfo.class);
            // The empty fallback is cached as well, so it is replaced only after saveUserInfo,
            // reset or clear.
            userInfo = info == null ? new UserInfo() : info;
        }
        return userInfo;
    }

    /**
     * 丢弃内存中的用户信息，下次从本地存储重新读取
     */
    public synchronized void reset() {
        userInfo = null;
    }

    /**
     * 退出登录：清除令牌与用户信息
     */
    public synchronized void clear() {
        Context context = context();
        // Empty strings rather than removed keys; getToken and PrefUtils.isLoggedIn both treat an
        // empty token as logged out.
        PrefUtils.putStringPref(context, PrefUtils.KEY_ACCESS_TOKEN, "");
        PrefUtils.putStringPref(context, PrefUtils.KEY_TOKEN_TYPE, "");
        PrefUtils.putStringPref(context, PrefUtils.KEY_USER_INFO, "");
        userInfo = null;
    }
}
