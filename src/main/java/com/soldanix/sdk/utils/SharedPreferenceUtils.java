package com.soldanix.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 *
 * 偏好信息读写工具类
 */
public class SharedPreferenceUtils {
    /**
     * default 偏好信息使用
     * 获取SharedPreference偏好数据
     */
    public static Object getPreference(Context context,
                                       String fildName, String fildType) {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        Object result = null;
        if (fildType.equals("S")) {
            result = preferences.getString(fildName, null);
        }
        if (fildType.equals("F")) {
            result = preferences.getFloat(fildName, 0);
        }
        if (fildType.equals("I")) {
            result = preferences.getInt(fildName, 0);
        }
        if (fildType.equals("L")) {
            result = preferences.getLong(fildName, 0);
        }
        if (fildType.equals("B")) {
            result = preferences.getBoolean(fildName, false);
        }
        return result;
    }

    /**
     * customize 偏好信息使用
     * 获取SharedPreference偏好数据
     */
    public static Object getPreference(Context context, String preferenceName,
                                       String fildName, String fildType) {
        // The named file is separate from the default one, so a key written through one pair of
        // overloads is not seen through the other.
        SharedPreferences preferences = context.getSharedPreferences(
                preferenceName, Context.MODE_PRIVATE);
        Object result = null;
        if (fildType.equals("S")) {
            result = preferences.getString(fildName, null);
        }
        if (fildType.equals("F")) {
            result = preferences.getFloat(fildName, 0);
        }
        if (fildType.equals("I")) {
            result = preferences.getInt(fildName, 0);
        }
        if (fildType.equals("L")) {
            result = preferences.getLong(fildName, 0);
        }
        if (fildType.equals("B")) {
            result = preferences.getBoolean(fildName, false);
        }
        return result;
    }

    /**
     * default 偏好信息使用
     * 写入SharedPreference偏好数据
     */
    public static void setPreference(Context context, String fildName,
                                     Object value, String fildType) {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        if (fildType.equals("S")) {
            editor.putString(fildName, (String) value);
        }
        if (fildType.equals("B")) {
            editor.putBoolean(fildName, (Boolean) value);
        }
        if (fildType.equals("L")) {
            editor.putLong(fildName, (Long) value);
        }
        if (fildType.equals("I")) {
            editor.putInt(fildName, (Integer) value);
        }
        // apply updates the in-memory preferences at once and writes to disk in the background,
        // without reporting a failure.
        editor.apply();
    }

    /**
     * customize 偏好信息使用
     * 写入SharedPreference偏好数据
     */
    public static void setPreference(Context context, String preferenceName,
                                     String fildName, Object value, String fildType) {
        SharedPreferences preferences = context.getSharedPreferences(
                preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (fildType.equals("S")) {
            editor.putString(fildName, (String) value);
        }
        if (fildType.equals("I")) {
            editor.putInt(fildName, (Integer) value);
        }
        if (fildType.equals("B")) {
            editor.putBoolean(fildName, (Boolean) value);
        }
        if (fildType.equals("L")) {
            editor.putLong(fildName, (Long) value);
        }
        editor.apply();
    }
}
