// Stand-in for Youdao's translation SDK (com.youdao.sdk.app.EncryptHelper), which no registry serves:
// encodes the picture sent for OCR translation.
package com.youdao.sdk.app;

import android.util.Base64;

public final class EncryptHelper {

    private EncryptHelper() {
    }

    public static String getBase64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
