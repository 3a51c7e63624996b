/*
 * Decides where the launch screen goes next: the guide on a first launch, TabActivity for a
 * remembered login, and the login screen otherwise. Every branch finishes LaunchActivity, so Back
 * never returns to it.
 */
package com.soldanix.zky.ui.start;

import android.content.Intent;

import com.soldanix.sdk.utils.PropertiesUtils;
import com.soldanix.sdk.utils.SharedPreferenceUtils;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.ui.tab.TabActivity;

class LaunchRunnable implements Runnable {

    final LaunchActivity activity;


    LaunchRunnable(LaunchActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {

        // On a first launch, the default server, first-in flag and protocol flag are seeded before
        // the guide is shown.
        if (!activity.launchedBefore) {
			//获取默认设置的IP地址
            String ip = PropertiesUtils.getValue(activity, "IP");
            // The configured default IP becomes the saved login.server value, so the login screen
            // starts with it.
            SharedPreferenceUtils.setPreference(activity, "login.server", ip, "S");

            SharedPreferenceUtils.setPreference(activity, "is_first_in", true, "B");
            // login.protocol is reset to false here, so it has to be set again after a fresh
            // install.
            SharedPreferenceUtils.setPreference(activity, "login.protocol", false, "B");

            UiHelper.showGuide(activity);
            activity.finish();
        } else if (Application.getInstance().isLogin()) {
            // 记住的登录用户直接进入主界面
            activity.startActivity(new Intent(activity, TabActivity.class));
            activity.finish();
        } else {

            UiHelper.showLogin(activity);
            activity.finish();
        }

    }
}
