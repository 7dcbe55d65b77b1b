// Stand-in for Youdao's translation SDK (com.youdao.sdk.ydonlinetranslate), which no registry serves:
// finds the OCR-translation language for a language name shown to the user ("中文", "英文", "自动检测语言").
package com.youdao.sdk.ydonlinetranslate;

import com.youdao.sdk.app.Language;

public final class LanguageOcrTranslate {

    private LanguageOcrTranslate() {
    }

    /** The language of that name; an unknown name means "detect it". */
    public static Language getLanguage(String name) {
        for (Language language : Language.values()) {
            if (language.getName().equals(name)) {
                return language;
            }
        }
        return Language.AUTO;
    }
}
