/*
 * Read-only user record: id, names, phone, avatar, state and a nested UserThird, exposed through
 * getters only. With no setters or constructor, every field keeps its Java default of 0 or null
 * until something writes it directly.
 */
package com.ralviLia.model;

/**
 * 登录用户信息（users/self 的 userInfo）
 */
public class UserInfo {
    private long userId;
    private String username;
    private String nickName;
    private String phone;
    private String avatarImg;
    private int state;
    private UserThird userThird;

    public long getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatarImg() {
        return avatarImg;
    }

    public int getState() {
        return state;
    }

    /**
     * Null when no UserThird was set; check before calling getBindType.
     */
    public UserThird getUserThird() {
        return userThird;
    }

    /**
     * 第三方账号绑定，bindType 如 WX_APP
     */
    public static class UserThird {
        private String bindType;

        public String getBindType() {
            return bindType;
        }
    }
}
