/*
 * Reads the locale from the resources' current configuration, so the result follows the language
 * those resources were loaded with.
 */
package com.soldanix.zky.utils;

import android.content.Context;

/**
 * 应用相关工具
 */
public class AppUtils {

    /**
     * 当前资源使用的语言，如 "zh_CN"、"zh_TW"、"en_US"
     */
    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.toString();
    }
}
