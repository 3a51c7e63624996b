/*
 * Encrypts text with a built-in RSA public key and decrypts Base64 ciphertext with a built-in
 * private key, through two static methods. Each static call makes a new instance and loads the
 * needed key into that instance's field. It then passes the key through a private getter to the
 * matching private cipher method, so no key state carries over between calls. Text becomes UTF-8
 * bytes before encryption and is rebuilt from them after decryption, and ciphertext travels as
 * Base64 through Base64Utils. Cipher failures are logged and turned into null instead of being
 * thrown.
 */
package com.soldanix.sdk.utils;

import android.annotation.SuppressLint;
import android.util.Base64;
import android.util.Log;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * RSA加解密工具类 - 注意密文使用base64编码,明文使用utf-8编码
 */
public class RSAUitls {
    private final static String TAG = "RSA";
    /**
     * Base64 of an X.509 SubjectPublicKeyInfo encoding, the form X509EncodedKeySpec in
     * loadPublicKey expects; the carriage returns only split the text into lines, and Android's
     * Base64 decoder passes over them.
     */
    private static final String DEFAULT_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCynXJKwlJCIrSLljpsW+b/Y8b8\r" +
            "U3HazfGsCURaE/KUhnDxEXW0r/MTzgVb4IeR6T2fqDYc4GSzum4pGenWSgBQoKkc\r" +
            "2UNsuTz7f6WZ8/pq5mqHL7MGj0o/tG86GMzZ0CdsaVaVGfNzv8gaDnGM4WCbVuYW\r" +
            "kpx34jX71hWutfgnKwIDAQAB\r";
    /**
     * Read only by decodeStr, which parses it as Base64 of a PKCS#8 encoded RSA private key, the
     * form PKCS8EncodedKeySpec accepts.
     */
    private static final String DEFAULT_PRIVATE_KEY = "YOUR_RSA_PRIVATE_KEY";
    // 公钥密钥
    private RSAPublicKey publicKey;
    // 私钥密钥
    private RSAPrivateKey privateKey;

    /**
     * 从默认公钥初始化Key
     */
    private void loadPublicKey() throws Exception {
        try {
            // Decodes the key text, wraps the bytes as an X.509 spec and has the RSA KeyFactory
            // build the key into publicKey; loadPrivateKey follows the same steps with a PKCS#8
            // spec. Each caught failure is logged and rethrown as a plain Exception carrying only
            // a short message, not the original cause.
            byte[] buffer = Base64.decode(DEFAULT_PUBLIC_KEY, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            publicKey = (RSAPublicKey) keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "无此算法");
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            Log.e(TAG, "公钥非法");
            throw new Exception("公钥非法");
        } catch (NullPointerException e) {
            Log.e(TAG, "公钥数据为空");
            throw new Exception("公钥数据为空");
        }
    }

    /**
     * 从字符串中加载私钥
     */
    private void loadPrivateKey(String privateKeyString) throws Exception {
        try {
            byte[] buffer = Base64.decode(privateKeyString, Base64.DEFAULT);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(buffer);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            privateKey = (RSAPrivateKey) keyFactory.generatePrivate(keySpec);
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "[RSAUitls] -> " + "无此算法" + " " + e.getMessage());
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            Log.e(TAG, "[RSAUitls] -> " + "私钥非法" + " " + e.getMessage());
            throw new Exception("私钥非法");
        } catch (NullPointerException e) {
            Log.e(TAG, "[RSAUitls] -> " + "私钥数据为空" + e.getMessage());
            throw new Exception("私钥数据为空");
        }
    }

    /**
     * 加密方法
     */
    @SuppressLint("TrulyRandom")
    private byte[] encrypt(RSAPublicKey publicKey, byte[] plainTextData) {
        if (publicKey == null) {
            Log.i(TAG, "加密公钥为空, 请设置");
        }
        Cipher cipher = null;
        try {
            // PKCS#1 v1.5 padding with a single doFinal means the whole input must fit in one
            // block: at most the modulus size in bytes minus 11. With a 1024-bit key that is 128 −
            // 11 = 117 UTF-8 bytes, and longer input makes doFinal throw.
            cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // The result is one block as long as the modulus, and the padding is random, so
            // encrypting the same text twice gives different bytes.
            return cipher.doFinal(plainTextData);
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "无此加密算法 ");
        } catch (NoSuchPaddingException e) {
            Log.e(TAG, "异常了 " + e.getMessage());
        } catch (InvalidKeyException e) {
            Log.e(TAG, "加密公钥非法,请检查 ");
        } catch (IllegalBlockSizeException e) {
            Log.e(TAG, "明文长度非法 ");
        } catch (BadPaddingException e) {
            Log.e(TAG, "明文数据已损坏");
        }
        return null;
    }

    /**
     * 解密算法
     */
    private byte[] decrypt(RSAPrivateKey privateKey, byte[] cipherData) {
        if (privateKey == null) {
            Log.e(TAG, "[RSAUitls] -> " + "解密私钥为空, 请设置 ");
        }
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            // cipherData must be a whole block made with the matching public key; a different key
            // or altered bytes end in an exception here and a null result.
            return cipher.doFinal(cipherData);
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "[RSAUitls] -> " + "无此解密算法" + " " + e.getMessage());
        } catch (NoSuchPaddingException e) {
            Log.e(TAG, "[RSAUitls] -> " + e.getMessage());
        } catch (InvalidKeyException e) {
            Log.e(TAG, "[RSAUitls] ->" + "解密私钥非法,请检查" + " " + e.getMessage());
        } catch (IllegalBlockSizeException e) {
            Log.e(TAG, "[RSAUitls] -> " + "密文长度非法" + " " + e.getMessage());
        } catch (BadPaddingException e) {
            Log.e(TAG, "[RSAUitls] -> " + "密文数据已损坏" + e.getMessage());
        }
        return null;
    }

    /**
     * 加密 string编码成 字节流 加密 再 输出Base64编码
     */
    public static String encodetStr(String plainText) {

        // A fresh instance per call, so the public key is decoded and parsed again on every
        // encryption.
        RSAUitls rsaEncrypt = new RSAUitls();
        // 加载公钥
        try {
            rsaEncrypt.loadPublicKey();
            Log.i(TAG, "加载公钥成功");
        } catch (Exception e) {
            Log.e(TAG, "加载公钥失败 " + e.getMessage());
        }
        // 加密数据
        String encodeToString;
        try {
            // A null plainText throws here and is caught below, so the method returns null.
            byte[] plainTextData = plainText.getBytes("UTF-8");
            byte[] cipherData = rsaEncrypt.encrypt(rsaEncrypt.getPublicKey(), plainTextData);
            // base64编码加密数据
            encodeToString = Base64Utils.encode(cipherData);
        } catch (Exception e) {
            Log.e(TAG, "加密失败 " + e.getMessage());
            encodeToString = null;
        }
        return encodeToString;
    }

    /**
     * 解密算法 base64解码 再 字节流 解密 再 输出字符串
     */
    public static String decodeStr(String cipherText) {
        // The empty test comes first, but "".equals(null) is false, so null input also reaches the
        // second test and returns null without throwing.
        if ("".equals(cipherText) || cipherText == null) {
            return null;
        }
        RSAUitls rsaEncrypt = new RSAUitls();
        // 加载私钥
        try {
            rsaEncrypt.loadPrivateKey(DEFAULT_PRIVATE_KEY);
            Log.i(TAG, "[RSAUitls] -> " + "加载私钥成功 ");
        } catch (Exception e) {
            Log.e(TAG, "[RSAUitls] -> " + "加载公钥失败 " + e.getMessage());
        }
        // 解密数据
        String plainText = null;
        try {
            byte[] cipherData = Base64Utils.decode(cipherText);
            byte[] plainData = rsaEncrypt.decrypt(rsaEncrypt.getPrivateKey(), cipherData);
            // A decryption failure gives an empty string, while a failure decoding the Base64 or
            // building the string leaves plainText null, so callers see "" and null for different
            // causes.
            if (plainData != null) {
                plainText = new String(plainData, "UTF-8");
            } else {
                plainText = "";
            }
        } catch (Exception e) {
            Log.e(TAG, "[RSAUitls] -> " + e.getMessage());
        }
        return plainText;
    }

    private RSAPublicKey getPublicKey() {
        return publicKey;
    }

    private RSAPrivateKey getPrivateKey() {
        return privateKey;
    }

}
