// Stand-in for Youdao's translation SDK (com.youdao.sdk.ydonlinetranslate.OcrTranslate), which no registry
// serves: a plain stand-in of the OCR translation service. It has no text recogniser, so it finds no text
// in the picture: the answer (on a background thread, as the SDK's) is the picture itself, unchanged, as the
// rendered result. A request without a picture, or towards "detect the language", is refused as the service
// refuses it (codes 101 and 102).
package com.youdao.sdk.ydonlinetranslate;

import com.youdao.sdk.app.Language;

public final class OcrTranslate {

    private final OcrTranslateParameters parameters;

    private OcrTranslate(OcrTranslateParameters parameters) {
        this.parameters = parameters;
    }

    public static OcrTranslate getInstance(OcrTranslateParameters parameters) {
        return new OcrTranslate(parameters);
    }

    public void lookup(String imageBase64, String requestId, OcrTranslateListener listener) {
        new Thread(() -> {
            if (imageBase64 == null || imageBase64.isEmpty()) {
                listener.onError(SpeechTranslateHelper.TranslateErrorCode.INPUT_PARAM_ILLEGAL, requestId);
            } else if (parameters.to == Language.AUTO) {
                listener.onError(SpeechTranslateHelper.TranslateErrorCode.LANGUAGE_NOT_SUPPORTED, requestId);
            } else {
                listener.onResult(new OCRTranslateResult(parameters.serverRender ? imageBase64 : ""),
                        imageBase64, requestId);
            }
        }, "OcrTranslate").start();
    }
}
