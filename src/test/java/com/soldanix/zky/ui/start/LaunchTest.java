/*
 * Runs the start-up path from LaunchActivity: a permission request, the splash delay, then the
 * guide, login or tab screen, chosen from stored preferences. The launch helper grants every
 * requested permission and advances the main looper by SPLASH_DELAY, then returns where the app
 * goes next. Tests set preferences through SharedPreferenceUtils before launching, and rerun
 * Application.onCreate when the app must read them again. Two tests cover side paths: how uncaught
 * exceptions reach the runtime's handler, and which permissions are asked for.
 */
package com.soldanix.zky.ui.start;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.soldanix.sdk.utils.SharedPreferenceUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.ui.login.IpConfigActivity;
import com.soldanix.zky.ui.login.LoginActivity;
import com.soldanix.zky.ui.tab.TabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** Launches, allows the permissions it asks for, runs past the splash and returns the screen it started. */
    private static Intent launch() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        PermissionsRequest asked = shadowOf(launch).getLastRequestedPermission();
        // A new int array holds zeros, and zero is PackageManager.PERMISSION_GRANTED, so every
        // requested permission is granted.
        launch.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // Advances the main looper's clock past the splash delay so its delayed step runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LaunchActivity.SPLASH_DELAY));
        assertTrue(launch.isFinishing());
        return shadowOf(launch).getNextStartedActivity();
    }

    @Test
    public void firstLaunchGoesThroughGuideAndServerSettingToLogin() {
        Context context = RuntimeEnvironment.getApplication();
        Intent guide = launch();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        // The first launch writes defaults: the server setting, is_first_in set to true and
        // login.protocol set to false.
        assertEquals("127.0.0.1:18080", SharedPreferenceUtils.getPreference(context, "login.server", "S"));
        assertEquals(true, SharedPreferenceUtils.getPreference(context, "is_first_in", "B"));
        assertEquals(false, SharedPreferenceUtils.getPreference(context, "login.protocol", "B"));

        GuideActivity guideActivity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        ((ViewPager) guideActivity.findViewById(R.id.guide_view_pager)).setCurrentItem(2, false);
        // Idling lets the pager settle on its third page before the enter button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        guideActivity.findViewById(R.id.guide_enter).performClick();
        Intent ipConfig = shadowOf(guideActivity).getNextStartedActivity();
        assertEquals(IpConfigActivity.class.getName(), ipConfig.getComponent().getClassName());
        assertTrue(ipConfig.getBooleanExtra("isFirstLogin", false));

        IpConfigActivity ipActivity = Robolectric.buildActivity(IpConfigActivity.class, ipConfig).setup().get();
        // Saving with the default server goes on to login and closes the settings screen.
        ipActivity.findViewById(R.id.ip_config_save).performClick();
        Intent login = shadowOf(ipActivity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(ipActivity.isFinishing());
    }

    @Test
    public void laterLaunchOpensLogin() {
        // With is_first_in already true, launch skips the guide and passes no first-login flag.
        SharedPreferenceUtils.setPreference(RuntimeEnvironment.getApplication(), "is_first_in", true, "B");
        Intent login = launch();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(login.hasExtra("isFirstLogin"));
    }

    @Test
    public void rememberedUserGoesOnToTheTabsUntilLoggedOut() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferenceUtils.setPreference(context, "is_first_in", true, "B");
        SharedPreferenceUtils.setPreference(context, "user.username", "13800138000", "S");
        SharedPreferenceUtils.setPreference(context, "user.isRememberMe", true, "B");
        Application.getInstance().onCreate(); // the next start
        assertEquals(TabActivity.class.getName(), launch().getComponent().getClassName());

        // After logout and another start the same launch lands on login, so logout undoes the
        // remembered sign-in.
        Application.getInstance().logout();
        Application.getInstance().onCreate();
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void anUncaughtExceptionGoesOnToTheRuntimesHandler() throws Exception {
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("worker failed");
        });
        worker.start();
        // join waits for the thread to end, and Java runs the uncaught exception handler on that
        // thread before it ends, so the log entry exists when the assertion runs.
        worker.join();
        // Robolectric's stand-in for the runtime's handler (installed before the app, as on a device) logs it
        assertTrue(ShadowLog.getLogsForTag("AndroidRuntime").stream()
                .anyMatch(log -> log.throwable != null && "worker failed".equals(log.throwable.getMessage())));
    }

    @Test
    public void launchAsksForTheCameraAndLocationBeforeMovingOn() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LaunchActivity.SPLASH_DELAY));
        // Without an answer to the permission request the splash delay passes and the screen does
        // not move on.
        assertFalse(launch.isFinishing());
        // The request asks for these three permissions, in this order.
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS),
                Arrays.asList(shadowOf(launch).getLastRequestedPermission().requestedPermissions));
    }
}
