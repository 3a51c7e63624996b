/*
 * Lazily created singleton holding the app's open activities in a stack.
 */
package com.soldanix.zky.app;

import android.app.Activity;

import java.util.Stack;

/**
 * 应用的 Activity 栈：BaseActivity 在 onCreate 时加入，在 onDestroy 时移出。
 */
public class AppManager {

    private static AppManager instance;

    private final Stack<Activity> activityStack = new Stack<Activity>();

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 移出栈；仍在运行的 Activity 同时结束（从 onDestroy 调用时它已销毁，只移出）。
     */
    public void finishActivity(Activity activity) {
        // Removes the first matching entry.
        activityStack.remove(activity);
        // finish() is skipped for activities already finishing or destroyed.
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
