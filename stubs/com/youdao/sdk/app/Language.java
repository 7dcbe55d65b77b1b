// Stand-in for Youdao's translation SDK (com.youdao.sdk.app.Language), which no registry serves:
// the languages the app translates between, with Youdao's language codes.
package com.youdao.sdk.app;

/**
 * Three languages only; Youdao's Language lists many more.
 */
public enum Language {
    CHINESE("中文", "zh-CHS"),
    ENGLISH("英文", "en"),
    AUTO("自动检测语言", "auto");

    private final String name;
    private final String code;

    Language(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
