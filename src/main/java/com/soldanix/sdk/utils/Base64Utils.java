/*
 * Converts between bytes and Base64 text with the platform android.util.Base64 codec.
 */
package com.soldanix.sdk.utils;

import android.util.Base64;

/**
 * Base64 编码与解码（用于 RSA 数据）
 */
public class Base64Utils {

    /** 单行编码，不换行 */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** 解码，可含换行；格式错误时抛 IllegalArgumentException */
    public static byte[] decode(String str) {
        return Base64.decode(str, Base64.DEFAULT);
    }
}
