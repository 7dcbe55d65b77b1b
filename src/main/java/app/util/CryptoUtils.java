/*
 * Encrypts and decrypts strings with AES under a fixed key built from KEY's UTF-8 bytes,
 * exchanging ciphertext as unwrapped Base64. encrypt wraps any cipher failure in
 * IllegalStateException, while decrypt turns every failure into null, which PrefUtils uses to
 * recognise values stored without encryption.
 */
package app.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 与服务端约定的加解密：AES/ECB/PKCS5Padding，密钥 KEY，结果为 Base64（不换行）
 */
public class CryptoUtils {

    public static final String KEY = "hnEnglishApp2023";

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public String encrypt(String content) {
        if (content == null) {
            return null;
        }
        try {
            // A new Cipher per call, because Cipher objects are not thread-safe; no cipher state
            // is kept between calls.
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key());
            byte[] bytes = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @return 明文；内容不是本方式加密的返回 null
     */
    public String decrypt(String content) {
        if (content == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key());
            // Invalid Base64 throws IllegalArgumentException and a wrong key or tampered data
            // fails the padding check; both are caught below and become null.
            byte[] bytes = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static SecretKeySpec key() {
        return new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES");
    }
}
