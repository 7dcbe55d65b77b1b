/*
 * Creates a new strict SimpleDateFormat for the given pattern on every call, so callers never
 * share an instance.
 */
package dateformat;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期格式：按模板（如 "yyyy-MM-dd"）得到解析/格式化日期的格式
 */
public final class DateFormats {

    private DateFormats() {
    }

    public static SimpleDateFormat forPattern(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // Strict parsing rejects dates such as 2020-02-30 instead of rolling them into March.
        format.setLenient(false);
        return format;
    }
}
