/*
 * Static helpers that build request parameter strings and format scores, prices and small numbers
 * for display; only randomInt touches shared state, the class-wide Random. buildQuery encodes
 * values and skips nulls, whereas mapToString sorts keys and writes values raw, so the same map
 * gives different strings.
 */
package app.util;

import android.net.Uri;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * 数字与参数格式化：请求参数拼接、分数与价格显示
 */
public class NumberUtils {

    private static final String[] CHINESE_DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    private static final Random RANDOM = new Random();

    /**
     * 拼接为 url 查询参数 a=1&b=2（值已编码，空值跳过）
     */
    public static String buildQuery(Map<String, ?> params) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('&');
            }
            // Key and value are both encoded, so {a=1, b=null, c=x y} gives a=1&c=x%20y, in the
            // map's iteration order.
            builder.append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(String.valueOf(entry.getValue())));
        }
        return builder.toString();
    }

    /**
     * 签名原文：按键排序的 a=1&b=2（不编码）
     */
    public static String mapToString(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        // The TreeMap copy sorts the keys, so {b=2, a=1} gives a=1&b=2; a null value is appended
        // as the text null.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return builder.toString();
    }

    /**
     * 分数显示：最多一位小数，去掉末尾的 0
     */
    public static String formatScore(double score) {
        // 85.0 shows as 85 and 85.25 as 85.2, since DecimalFormat rounds half-even by default.
        return new DecimalFormat("0.#").format(score);
    }

    /**
     * 价格显示：两位小数
     */
    public static String formatPrice(double price) {
        return new DecimalFormat("0.00").format(price);
    }

    /**
     * 保留一位小数（四舍五入）
     */
    public static double round(double value) {
        // valueOf works from the double's decimal text, so 2.45 rounds up to 2.5.
        return BigDecimal.valueOf(value).setScale(1, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 测评分数（0-100）取整
     */
    public static int roundScore(double score) {
        return (int) Math.round(score);
    }

    /**
     * 测评比率（0-1）转为百分制分数
     */
    public static int percentScore(double ratio) {
        // A ratio of 0.875 gives 87.5, which Math.round lifts to 88.
        return (int) Math.round(ratio * 100);
    }

    /**
     * 0 到 max（含）之间的随机数
     */
    public static int randomInt(int max) {
        return RANDOM.nextInt(max + 1);
    }

    /**
     * 1-99 转为中文数字，如 12 → 十二
     */
    public static String intToChinese(int number) {
        if (number < 10) {
            return CHINESE_DIGITS[number];
        }
        int tens = number / 10;
        int ones = number % 10;
        // A tens digit of 1 is dropped: 12 gives 十二, 20 gives 二十, 35 gives 三十五.
        return (tens == 1 ? "" : CHINESE_DIGITS[tens]) + "十" + (ones == 0 ? "" : CHINESE_DIGITS[ones]);
    }
}
