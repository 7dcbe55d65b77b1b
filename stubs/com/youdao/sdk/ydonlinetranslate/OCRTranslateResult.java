// Stand-in for Youdao's translation SDK (com.youdao.sdk.ydonlinetranslate), which no registry serves:
// the answer of an OCR translation; with server rendering, the picture with the translation drawn on it.
package com.youdao.sdk.ydonlinetranslate;

public final class OCRTranslateResult {

    private final String renderImage;

    OCRTranslateResult(String renderImage) {
        this.renderImage = renderImage;
    }

    /** Base64 of the rendered picture (empty without server rendering). */
    public String getRenderImage() {
        return renderImage;
    }
}
