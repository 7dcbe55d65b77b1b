// Stand-in for Youdao's translation SDK (com.youdao.sdk.ydonlinetranslate), which no registry serves:
// the settings of a speech translation (the language spoken and the language to translate into).
package com.youdao.sdk.ydonlinetranslate;

import com.youdao.sdk.app.Language;

public final class SpeechTranslateParameters {

    final Language from;
    final Language to;

    private SpeechTranslateParameters(Builder builder) {
        from = builder.from;
        to = builder.to;
    }

    public static final class Builder {
        private Language from = Language.CHINESE;
        private Language to = Language.ENGLISH;

        public Builder from(Language language) {
            from = language;
            return this;
        }

        public Builder to(Language language) {
            to = language;
            return this;
        }

        public SpeechTranslateParameters build() {
            return new SpeechTranslateParameters(this);
        }
    }
}
