/*
 * Exercises the login screen against the Backend rule's server. Valid credentials finish the
 * screen, start the tab screen and store the user's fields as preferences. Logging in also
 * registers for push, and the resulting token is written to the user's record in the server's
 * data. A wrong password shows the message the server returns, and an empty user name is refused
 * locally without any request. login() types both fields and clicks the button, and each test
 * checks the outcome afterwards.
 */
package com.soldanix.zky.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.soldanix.sdk.okhttp.HttpTestSupport;
import com.soldanix.sdk.okhttp.HttpTestSupport.Backend;
import com.soldanix.sdk.utils.SharedPreferenceUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.ui.tab.TabActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final Backend backend = new Backend();
    private final Context context = RuntimeEnvironment.getApplication();
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(LoginActivity.class, new Intent(context, LoginActivity.class)).setup().get();
    }

    private void login(String userName, String password) {
        ((EditText) activity.findViewById(R.id.login_user_name)).setText(userName);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        activity.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void goodCredentialsReachTheTabScreen() throws Exception {
        login("13800138000", "zky123456");
        // The screen finishes only after the response arrives, so this wait must come before the
        // started intent is read.
        HttpTestSupport.await(activity::isFinishing);
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(TabActivity.class.getName(), tab.getComponent().getClassName());
        // The last argument of getPreference picks the stored type, "S" for the strings and "B"
        // for the booleans compared here.
        assertEquals("1001", SharedPreferenceUtils.getPreference(context, "user.uid", "S"));
        assertEquals(true, SharedPreferenceUtils.getPreference(context, "user.boos", "B"));
        assertEquals(true, SharedPreferenceUtils.getPreference(context, "user.supervisor", "B"));
        assertEquals("3", SharedPreferenceUtils.getPreference(context, "user.videoService", "S"));
    }

    @Test
    public void loginRegistersForPushAndTheTokenReachesTheBackendWithTheUid() throws Exception {
        login("13800138000", "zky123456");
        // The server keeps users in JSON keyed by user name; the test waits until the token has
        // been posted to that record.
        JSONObject user = backend.server().data().getJSONObject("users").getJSONObject("13800138000");
        HttpTestSupport.await(() -> user.containsKey("xgToken"));
        // The token is taken from the register-result broadcast; findFirst().get() throws, failing
        // the test, if no such broadcast was sent.
        Intent registered = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> XGPushBaseReceiver.ACTION_REGISTER_RESULT.equals(i.getAction())).findFirst().get();
        assertEquals(registered.getStringExtra("token"), user.getString("xgToken"));
    }

    @Test
    public void wrongPasswordShowsTheServersReason() throws Exception {
        login("13800138000", "wrong-password");
        // This text comes from the server's response, not from app resources, so the test waits
        // for that exact string.
        HttpTestSupport.await(() -> "wrong user name or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyUserNameShowsItsCheckAndSendsNothing() throws Exception {
        login("", "zky123456");
        assertEquals(activity.getString(R.string.error_user_name_is_null), ShadowToast.getTextOfLatestToast());
        // Sleeping and then idling the main looper gives any request that had started time to run
        // its callbacks before the token check below.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // the first request would have fetched an access token
        assertNull(SharedPreferenceUtils.getPreference(context, "app.token", "S"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
