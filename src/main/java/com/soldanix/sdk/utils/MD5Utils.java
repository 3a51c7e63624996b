/*
 * Computes a keyed HmacMD5 digest of text and returns it in hexadecimal.
 */
package com.soldanix.sdk.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 带密钥的 MD5 摘要（HmacMD5）。保存到偏好的密码只写不读，所以用不可逆的摘要
 */
public class MD5Utils {

    /** 小写十六进制的 HmacMD5(key, plain) */
    public static String encrypt(String key, String plain) throws Exception {
        Mac mac = Mac.getInstance("HmacMD5");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacMD5"));
        byte[] digest = mac.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        // BigInteger(1, ...) reads the digest as positive and %032x pads leading zeros, so the
        // result is always 32 characters.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
