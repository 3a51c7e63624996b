/*
 * Returns a per-device identifier string, preferring the system ANDROID_ID and otherwise
 * generating and keeping a random one.
 */
package com.soldanix.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备信息
 */
public class InfoUtil {

    /**
     * 设备标识（请求参数 fcimei）：ANDROID_ID，取不到时用保存在偏好 "device.id" 里的随机 UUID。不需要权限，不抛异常
     */
    public static String getMIEI(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(id)) {
                return id;
            }
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            id = sp.getString("device.id", null);
            // The UUID is generated once and stored with apply, so later calls return the same
            // value until app data is cleared.
            if (id == null) {
                id = UUID.randomUUID().toString();
                sp.edit().putString("device.id", id).apply();
            }
            return id;
        } catch (Exception e) {
            return "";
        }
    }
}
