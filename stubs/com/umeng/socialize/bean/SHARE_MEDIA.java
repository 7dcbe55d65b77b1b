// Stand-in for Umeng's share SDK (com.umeng.socialize), which no registry serves: the share/auth platforms.
package com.umeng.socialize.bean;

/**
 * Only the two WeChat targets; Umeng's enum lists many more platforms.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
