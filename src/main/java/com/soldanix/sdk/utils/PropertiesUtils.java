/*
 * Reads one value from a properties file bundled in the app's assets.
 */
package com.soldanix.sdk.utils;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

/**
 * 读取 assets/config.properties 的配置（IP、IP_SETTING、INTERFACE_VERSION、SUPPORT_VIDEO_SERVICE）
 */
public class PropertiesUtils {

    /** key 的值，没有该文件或该 key 时为 null */
    public static String getValue(Context context, String key) {
        // The file is opened and parsed again on every call; try-with-resources closes the stream,
        // and Properties.load reads it as ISO-8859-1.
        try (InputStream in = context.getAssets().open("config.properties")) {
            Properties properties = new Properties();
            properties.load(in);
            return properties.getProperty(key);
        } catch (Exception e) {
            return null;
        }
    }
}
