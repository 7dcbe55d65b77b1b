// Stand-in for Youdao's translation SDK (com.youdao.sdk.ydonlinetranslate), which no registry serves:
// hears the answer of an OCR translation, on a background thread.
package com.youdao.sdk.ydonlinetranslate;

public interface OcrTranslateListener {

    void onResult(OCRTranslateResult result, String input, String requestId);

    void onError(SpeechTranslateHelper.TranslateErrorCode errorCode, String requestId);
}
