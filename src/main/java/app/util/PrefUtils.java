/*
 * Wraps one private SharedPreferences file named PREF_NAME with string and boolean accessors,
 * encrypted string storage through CryptoUtils, and checks for login and one-time tips. Writes use
 * apply, so memory updates at once and disk asynchronously, and a read right after a write in the
 * same process sees the new value. Every boolean check defaults to false when its key was never
 * written.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 本地偏好存储（登录信息、提示状态等）
 */
public class PrefUtils {

    /**
     * Changing this name points every read at a different, empty file.
     */
    public static final String PREF_NAME = "ralviLia_prefs";

    /**
     * These strings are the stored key names; changing one leaves data saved under the old name
     * unread.
     */
    public static final String KEY_ACCESS_TOKEN = "access_token";
    public static final String KEY_TOKEN_TYPE = "token_type";
    public static final String KEY_USER_PHONE = "user_phone";
    public static final String KEY_PASS_WORD = "pass_word";
    public static final String KEY_USER_INFO = "user_info";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_IS_LOGIN = "is_login";
    public static final String KEY_OPERATION_CODE = "operation_code";
    public static final String KEY_HAS_READ_WARING = "has_read_waring";
    public static final String KEY_IS_SHOW_DIALOG_NUMBER = "is_show_dialog_number";
    public static final String KEY_IS_SHOW_DIALOG_READ_DIALOG_NUMBER = "is_show_dialog_read_dialog_number";
    public static final String SENTENCE_TIP_SHOWN = "sentence_tip_shown";
    public static final String WORD_TIP_SHOWN = "word_tip_shown";
    public static final String PREF_DEBUG_PREFIX = "debug_enabled";

    private static SharedPreferences prefs(Context context) {
        // getSharedPreferences keeps one instance per name, so calling it on each access reuses
        // the same object.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void putStringPref(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getStringPref(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putBoolPref(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolPref(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    /**
     * 加密后保存
     */
    public static void putEncryptedString(Context context, String key, String value) {
        // Null and empty values are stored as given without encryption, and putString with null
        // removes the key. encrypt can throw IllegalStateException.
        putStringPref(context, key, TextUtils.isEmpty(value) ? value : new CryptoUtils().encrypt(value));
    }

    /**
     * 读取并解密；未加密保存的值原样返回
     */
    public static String getDecryptedString(Context context, String key, String defValue) {
        // Reads with a null default so a missing key and an empty value both fall through to
        // defValue.
        String value = prefs(context).getString(key, null);
        if (TextUtils.isEmpty(value)) {
            return defValue;
        }
        String plain = new CryptoUtils().decrypt(value);
        // decrypt returns null for anything that is not Base64 ciphertext under the key, so a
        // plain value written with putStringPref comes back unchanged.
        return plain == null ? value : plain;
    }

    /**
     * 有登录令牌即为已登录
     */
    public static boolean isLoggedIn(Context context) {
        // UserSession.clear writes an empty token, which makes this false.
        return !TextUtils.isEmpty(getStringPref(context, KEY_ACCESS_TOKEN, ""));
    }

    public static boolean isDialogNumberShown(Context context) {
        return getBoolPref(context, KEY_IS_SHOW_DIALOG_NUMBER, false);
    }

    public static boolean isDialogReadDialogShown(Context context) {
        return getBoolPref(context, KEY_IS_SHOW_DIALOG_READ_DIALOG_NUMBER, false);
    }

    public static boolean isSentenceTipShown(Context context) {
        return getBoolPref(context, SENTENCE_TIP_SHOWN, false);
    }

    public static boolean isWordTipShown(Context context) {
        return getBoolPref(context, WORD_TIP_SHOWN, false);
    }
}
