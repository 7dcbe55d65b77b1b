// Stand-in for Youdao's translation SDK (com.youdao.sdk.ydonlinetranslate.SpeechTranslateHelper), which no
// registry serves: the service's error codes, which the OCR translation reports too.
package com.youdao.sdk.ydonlinetranslate;

public final class SpeechTranslateHelper {

    private SpeechTranslateHelper() {
    }

    public enum TranslateErrorCode {
        INPUT_PARAM_ILLEGAL(101, "缺少必填的参数"),
        LANGUAGE_NOT_SUPPORTED(102, "不支持的语言类型");

        private final int code;
        private final String message;

        TranslateErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        @Override
        public String toString() {
            return message;
        }
    }
}
