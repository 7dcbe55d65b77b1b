// Stand-in for Youdao's translation SDK (com.youdao.sdk.ydonlinetranslate), which no registry serves:
// the settings of an OCR (picture) translation.
package com.youdao.sdk.ydonlinetranslate;

import com.youdao.sdk.app.Language;

public final class OcrTranslateParameters {

    final int timeout;
    final Language from;
    final Language to;
    final boolean serverRender;

    private OcrTranslateParameters(Builder builder) {
        timeout = builder.timeout;
        from = builder.from;
        to = builder.to;
        serverRender = builder.serverRender;
    }

    public static final class Builder {
        private int timeout = 10000;
        private Language from = Language.AUTO;
        private Language to = Language.CHINESE;
        private boolean serverRender;

        public Builder timeout(int timeoutMs) {
            timeout = timeoutMs;
            return this;
        }

        public Builder from(Language language) {
            from = language;
            return this;
        }

        public Builder to(Language language) {
            to = language;
            return this;
        }

        /** Whether the service draws the translation onto the picture (OCRTranslateResult.getRenderImage). */
        public Builder serverRender(boolean render) {
            serverRender = render;
            return this;
        }

        public OcrTranslateParameters build() {
            return new OcrTranslateParameters(this);
        }
    }
}
