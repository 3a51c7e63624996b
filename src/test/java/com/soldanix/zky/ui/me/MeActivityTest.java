/*
 * Seeds the preferences a login would store, opens the Me tab and checks that it shows the stored
 * real name and company. The logout button then starts the login screen, finishes the Me tab and
 * leaves user.uid and user.username reading as empty strings. No backend is involved, since
 * everything shown here is read from preferences.
 */
package com.soldanix.zky.ui.me;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.soldanix.sdk.utils.SharedPreferenceUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab: the user's name and company, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class MeActivityTest {

    @Test
    public void logoutReturnsToLoginAndClearsTheUser() {
        Context context = RuntimeEnvironment.getApplication();
        // Set before the activity is built, because its texts are checked straight after setup.
        SharedPreferenceUtils.setPreference(context, "user.uid", "1001", "S");
        SharedPreferenceUtils.setPreference(context, "user.username", "13800138000", "S");
        SharedPreferenceUtils.setPreference(context, "user.realName", "Li Na", "S");
        SharedPreferenceUtils.setPreference(context, "user.company", "Soldanix", "S");
        MeActivity activity = Robolectric.buildActivity(MeActivity.class, new Intent(context, MeActivity.class)).setup().get();
        assertEquals("Li Na", ((TextView) activity.findViewById(R.id.me_user_name)).getText().toString());
        assertEquals("Soldanix", ((TextView) activity.findViewById(R.id.companyName)).getText().toString());

        activity.findViewById(R.id.me_logout).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // After logout the user keys read back as empty strings instead of the earlier values.
        assertEquals("", SharedPreferenceUtils.getPreference(context, "user.uid", "S"));
        assertEquals("", SharedPreferenceUtils.getPreference(context, "user.username", "S"));
    }
}
