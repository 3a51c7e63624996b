/*
 * Splash screen. onCreate reads the stored first-launch flag and asks for the permissions in
 * R.array.permissions. The permission result callback then posts LaunchRunnable after
 * SPLASH_DELAY. LaunchRunnable is given this activity, so launchedBefore is already set when it
 * runs.
 */
package com.soldanix.zky.ui.start;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.soldanix.sdk.utils.SharedPreferenceUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.ui.BaseActivity;

/**
 * 启动页：先申请运行时权限（R.array.permissions），有结果后短暂显示再交给 LaunchRunnable（首次启动进引导页，记住的登录用户进主界面，否则进登录页）
 */
public class LaunchActivity extends BaseActivity {

    /** 启动延时（毫秒） */
    static final long SPLASH_DELAY = 1500;

    /** 是否启动过：LaunchRunnable 首次启动时写入 is_first_in */
    boolean launchedBefore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_launch);
        getTitleView().setVisibility(View.GONE);
        // The result is cast to Boolean and unboxed, which throws if the preference lookup returns
        // null.
        launchedBefore = (Boolean) SharedPreferenceUtils.getPreference(this, "is_first_in", "B");
        // Navigation only starts from onRequestPermissionsResult, so this request is what moves
        // the app past the splash screen.
        ActivityCompat.requestPermissions(this, getResources().getStringArray(R.array.permissions), 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 允许与否都往下走：被拒的权限到用时由系统拒绝
        new Handler().postDelayed(new LaunchRunnable(this), SPLASH_DELAY);
    }
}
