/*
 * Builds a Context whose resources resolve in one of three locales chosen from a language tag.
 */
package com.soldanix.sdk.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * 应用内语言切换
 */
public class LanguageUtil {

    /**
     * 返回使用 lang 语言的 Context：含 "en" 为英文，含 "TW" 为繁体中文，其余为简体中文
     */
    public static Context attachBaseContext(Context context, String lang) {
        Locale locale;
        // "en" is tested first, so a tag such as "en-TW" gives English, while "zh-TW" gives
        // traditional Chinese.
        if (lang != null && lang.contains("en")) {
            locale = Locale.ENGLISH;
        } else if (lang != null && lang.contains("TW")) {
            locale = Locale.TRADITIONAL_CHINESE;
        } else {
            locale = Locale.SIMPLIFIED_CHINESE;
        }
        // The configuration is copied, so the passed context's own configuration stays unchanged.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }
}
