/*
 * Small string helpers: several return a neutral result for null instead of throwing, remove
 * builds on replace, and the number helpers parse through BigDecimal before rounding or grouping.
 */
package com.soldanix.sdk.utils;

import android.content.Context;

import com.soldanix.sdk.R;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * 字符串工具类，方法均可接受 null
 */
public class StrUtil {

    public static boolean isBlank(String str) {
        // trim() drops all characters up to U+0020, so "\t \n" counts as blank.
        return str == null || str.trim().isEmpty();
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean contains(String str, String search) {
        return str != null && search != null && str.contains(search);
    }

    /**
     * 按字面分隔符拆分（不是正则），保留空段："a//" 得到 ["a", "", ""]
     */
    public static String[] split(String str, String separator) {
        if (str == null) {
            return null;
        }
        // Pattern.quote makes "." or "|" match literally, and limit -1 keeps the trailing empty
        // strings that plain split would drop.
        return str.split(Pattern.quote(separator), -1);
    }

    public static String replace(String text, String search, String replacement) {
        // An empty search returns the text unchanged, because String.replace("", x) would insert x
        // between every character.
        if (text == null || search == null || search.isEmpty() || replacement == null) {
            return text;
        }
        return text.replace(search, replacement);
    }

    /** 删除所有出现的 remove */
    public static String remove(String str, String remove) {
        return replace(str, remove, "");
    }

    /** 拼接，null 记为空串 */
    public static String str(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (part != null) {
                // For example, str("a", null, 1) gives "a1".
                sb.append(part);
            }
        }
        return sb.toString();
    }

    /** 小写十六进制的 MD5 */
    public static String md5(String str) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    public static int strLength(String str) {
        return str == null ? 0 : str.length();
    }

    /** 四舍五入到 n 位小数；不是数字时抛 NumberFormatException */
    public static String formatStrToXDecimal(String str, int n) {
        // HALF_UP turns "2.345" with n = 2 into "2.35", and toPlainString avoids exponent form, so
        // "1E+3" with n = 0 gives "1000".
        return new BigDecimal(str.trim()).setScale(n, RoundingMode.HALF_UP).toPlainString();
    }

    /** 显示用的数字格式，如 "1234.50" 为 "1,234.5"；不是数字时原样返回 */
    public static String formatDecimal(String str) {
        try {
            // DecimalFormat rounds half-even here: "2.345" becomes "2.34" and "2.355" becomes
            // "2.36". Null input also lands in the catch.
            return new DecimalFormat("#,##0.##").format(new BigDecimal(str.trim()));
        } catch (Exception e) {
            return str;
        }
    }

    /**
     * 涨跌颜色：正数红色，负数绿色，零或不是数字时灰色。rate 如 "12.5%"、"-3%"
     */
    public static int showTextColor(Context context, String rate) {
        int color = R.color.ui_color_grey_666666;
        try {
            // Everything but digits, dots and minus signs is stripped first, so "12.5%" parses as
            // 12.5 and "-3%" as -3; text such as "--" fails to parse and stays grey.
            double value = Double.parseDouble(rate.replaceAll("[^0-9.\\-]", ""));
            if (value > 0) {
                color = R.color.red;
            } else if (value < 0) {
                color = R.color.ui_color_green_009944;
            }
        } catch (Exception ignored) {
        }
        return context.getResources().getColor(color);
    }
}
