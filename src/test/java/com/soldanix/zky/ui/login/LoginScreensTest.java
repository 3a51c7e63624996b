/*
 * Covers the screens reached from the login page: registration, password reset and language
 * choice. Each is opened by clicking a view on the login page and building the activity from the
 * captured intent, which open() keeps so a result can later be sent back. Verification codes are
 * read from what the backend prints to standard output, so askCode swaps System.out while the
 * request runs. Registration and reset both end by logging in with the new password on the same
 * login page, showing the server stored the change.
 */
package com.soldanix.zky.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.soldanix.sdk.okhttp.HttpTestSupport;
import com.soldanix.sdk.okhttp.HttpTestSupport.Backend;
import com.soldanix.sdk.utils.SharedPreferenceUtils;
import com.soldanix.zky.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The screens the login page opens: register, find password, language. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    @Rule
    public final Backend backend = new Backend();
    /**
     * Kept as a controller so every helper reaches the same login page through get(), and that
     * page is the one that later receives results.
     */
    private ActivityController<LoginActivity> login;
    /**
     * The intent captured by the last open(); receiveResult needs it to match the result to the
     * request that started the screen.
     */
    private Intent started;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        login = Robolectric.buildActivity(LoginActivity.class, new Intent(context, LoginActivity.class)).setup();
    }

    /**
     * Clicks a view on the login page, asserts the started intent targets the expected screen, and
     * builds that screen through setup so its views are ready.
     */
    private <T extends Activity> T open(int id, Class<T> screen) {
        login.get().findViewById(id).performClick();
        started = shadowOf(login.get()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void awaitToast(String text) throws InterruptedException {
        HttpTestSupport.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Clicks the button that asks for a verification code and reads the code from the console (the text message). */
    private static String askCode(Activity activity, int button, String phone) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush makes each printed line land in the buffer at once, so the await can see it
        // while the request is still running.
        System.setOut(new PrintStream(out, true));
        try {
            activity.findViewById(button).performClick();
            // Waits for a "phone: " line; the finally block restores the real console even if the
            // wait throws.
            HttpTestSupport.await(() -> out.toString().contains(phone + ": "));
        } finally {
            System.setOut(console);
        }
        awaitToast(activity.getString(R.string.auth_code_sent));
        // With (?s) the .* spans newlines, so the whole buffer reduces to the digits after "phone:
        // "; for example "...\n13900139000: 4821\n" becomes "4821".
        return out.toString().replaceAll("(?s).*" + phone + ": (\\d+).*", "$1");
    }

    /** Logs in on the login screen; it closes once the backend has taken the login. */
    private void logIn(String userName, String password) throws Exception {
        // The page finishing is the sign that the backend accepted the login, so logIn returns
        // only after a successful login.
        type(login.get(), R.id.login_user_name, userName);
        type(login.get(), R.id.login_password, password);
        login.get().findViewById(R.id.login_btn).performClick();
        HttpTestSupport.await(login.get()::isFinishing);
    }

    private RegisterActivity fillRegistration(String phone) {
        // The code typed here is a placeholder; the registration test overwrites it with the code
        // the backend sent.
        RegisterActivity activity = open(R.id.login_register, RegisterActivity.class);
        type(activity, R.id.register_phone, phone);
        type(activity, R.id.register_auth_code, "123456");
        type(activity, R.id.register_password, "zky123456");
        type(activity, R.id.register_user_name, "wang");
        type(activity, R.id.register_company, "Acme");
        return activity;
    }

    @Test
    public void registrationWithGoodFieldsIsSent() throws Exception {
        RegisterActivity activity = fillRegistration("13900139000");
        type(activity, R.id.register_auth_code, askCode(activity, R.id.register_auth_code_btn, "13900139000"));
        activity.findViewById(R.id.register_btn).performClick();
        HttpTestSupport.await(activity::isFinishing);
        assertEquals(activity.getString(R.string.register_succeed), ShadowToast.getTextOfLatestToast());
        // Logging in with the newly registered number and password shows the server stored the
        // account.
        logIn("13900139000", "zky123456");
    }

    @Test
    public void badPhoneNumberIsRefusedWithItsMessage() {
        // An 8-digit number fails the phone check on the device, so no request is made and the
        // toast is there at once.
        RegisterActivity activity = fillRegistration("12345678");
        activity.findViewById(R.id.register_btn).performClick();
        assertEquals(activity.getString(R.string.error_phone_num_illegal), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void passwordIsResetWithTheRightCode() throws Exception {
        FindPswActivity activity = open(R.id.login_find_psw, FindPswActivity.class);
        type(activity, R.id.find_psw_phone_number, "13800138000");
        // A made-up code goes first, so the server refuses it with its own message and the screen
        // stays open; the real code is asked for after that.
        type(activity, R.id.find_psw_auth_code, "000000");
        type(activity, R.id.find_psw_password, "new123456");
        type(activity, R.id.find_psw_password_confirm, "new123456");
        activity.findViewById(R.id.find_psw_btn).performClick();
        awaitToast("wrong verification code");
        assertFalse(activity.isFinishing());

        type(activity, R.id.find_psw_auth_code, askCode(activity, R.id.find_psw_auth_code_btn, "13800138000"));
        activity.findViewById(R.id.find_psw_btn).performClick();
        HttpTestSupport.await(activity::isFinishing);
        assertEquals(activity.getString(R.string.find_psw_succeed), ShadowToast.getTextOfLatestToast());
        // Logging in with the new password shows the reset took effect on the server.
        logIn("13800138000", "new123456");
    }

    @Test
    public void switchingToChineseShowsChineseAndSendsIt() throws Exception {
        LanguageActivity activity = open(R.id.login_language, LanguageActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.language_listview);
        // the current language (en_US) is ticked
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.list_item_check).getVisibility());

        // Row 0 is Chinese, as the zh_CN preference and the Chinese texts checked below show.
        list.getChildAt(0).performClick();
        // the stand-in accepts lang=zh_CN; the screen closes once it has
        HttpTestSupport.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("zh_CN", SharedPreferenceUtils.getPreference(activity, "self_lang", "S"));
        // texts the app takes from the application itself switch too
        assertEquals("登录", RuntimeEnvironment.getApplication().getString(R.string.login));

        // Hands RESULT_OK back to the login page for the language request; idling the main looper
        // runs whatever the page does with it before its button text is read.
        shadowOf(login.get()).receiveResult(started, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("登录", ((Button) login.get().findViewById(R.id.login_btn)).getText().toString());
    }
}
