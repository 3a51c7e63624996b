/*
 * Drives the screens reached from the Me tab: user info, password change, feedback, settings,
 * language and version check. The Backend rule seeds the preferences of a logged-in user, and the
 * server answers each request. open() clicks a view on the Me tab and builds the screen from the
 * captured intent. Most tests then wait on the screen finishing or on a toast, because replies
 * arrive asynchronously. The language test also keeps a tab screen opened before the switch, to
 * check that screen follows the new language.
 */
package com.soldanix.zky.ui.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.soldanix.sdk.okhttp.HttpTestSupport;
import com.soldanix.sdk.okhttp.HttpTestSupport.Backend;
import com.soldanix.sdk.utils.SharedPreferenceUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.ui.login.LanguageActivity;
import com.soldanix.zky.ui.tab.TabActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The screens the Me tab opens: user info, password, feedback, settings, language. */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest {

    // what a login leaves behind
    @Rule
    public final Backend backend = new Backend("user.uid", "1001", "user.username", "13800138000");
    /**
     * The Me tab built in setUp; open() and changePassword use it as the screen that starts the
     * others.
     */
    private MeActivity me;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        me = Robolectric.buildActivity(MeActivity.class, new Intent(context, MeActivity.class)).setup().get();
    }

    /**
     * Clicks a view on the Me tab, asserts the started intent targets the expected screen, and
     * builds that screen through setup so its views are ready.
     */
    private <T extends Activity> T open(int id, Class<T> screen) {
        me.findViewById(id).performClick();
        Intent started = shadowOf(me).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds the password screen straight from an intent instead of through open(), so a test can
     * use it twice. It always sets the new password to abc123456 and submits, returning without
     * waiting for the reply.
     */
    private ModifyPswActivity changePassword(String old) {
        ModifyPswActivity activity = Robolectric.buildActivity(ModifyPswActivity.class, new Intent(me, ModifyPswActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.modify_psw_old)).setText(old);
        ((EditText) activity.findViewById(R.id.modify_psw_new)).setText("abc123456");
        ((EditText) activity.findViewById(R.id.modify_psw_confirm)).setText("abc123456");
        activity.findViewById(R.id.modify_psw_btn).performClick();
        return activity;
    }

    @Test
    public void changedPasswordReplacesTheOldOne() throws Exception {
        // The first change succeeds and closes its screen; the second sends the same old password,
        // which the server no longer accepts, and its refusal message arrives as a toast.
        HttpTestSupport.await(changePassword("zky123456")::isFinishing);
        changePassword("zky123456");
        HttpTestSupport.await(() -> "the old password is wrong".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void userInfoShowsTheStandInsUser() throws Exception {
        UserInfoActivity activity = open(R.id.me_user_info, UserInfoActivity.class);
        // User info arrives asynchronously, so the test waits on the real-name field and reads the
        // other fields once it is filled.
        HttpTestSupport.await(() -> text(activity, R.id.user_info_real_name).equals("Li Na"));
        assertEquals("13800138000", text(activity, R.id.user_info_phone));
        assertEquals("Soldanix", text(activity, R.id.user_info_company));
    }

    @Test
    public void passwordIsChanged() throws Exception {
        ModifyPswActivity activity = open(R.id.me_modify_psw, ModifyPswActivity.class);
        ((EditText) activity.findViewById(R.id.modify_psw_old)).setText("zky123456");
        ((EditText) activity.findViewById(R.id.modify_psw_new)).setText("zky654321");
        ((EditText) activity.findViewById(R.id.modify_psw_confirm)).setText("zky654321");
        activity.findViewById(R.id.modify_psw_btn).performClick();
        HttpTestSupport.await(activity::isFinishing);
        assertEquals(activity.getString(R.string.toast_modify_psw_succeed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() throws Exception {
        FeedbackActivity activity = open(R.id.feedbackView, FeedbackActivity.class);
        // Clicking with no text is refused locally, so the toast can be checked without waiting
        // and the screen stays open.
        activity.findViewById(R.id.feedback_btn).performClick();
        assertEquals(activity.getString(R.string.feedback_is_null), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.feedback_content)).setText("The rankings load slowly");
        activity.findViewById(R.id.feedback_btn).performClick();
        HttpTestSupport.await(activity::isFinishing);
        assertEquals(activity.getString(R.string.thanks_your_feedback), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void traditionalChineseReachesTheOpenTabScreen() throws Exception {
        // A tab screen opened on tab index 2 before the language switch, so the test can check
        // that an already open screen changes too.
        ActivityController<TabActivity> tabs = Robolectric.buildActivity(TabActivity.class,
                new Intent(me, TabActivity.class).putExtra(TabActivity.TAB_INDEX, 2)).setup();
        SettingsActivity settings = open(R.id.me_settings, SettingsActivity.class);
        settings.findViewById(R.id.settings_language).performClick();
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        ListView list = (ListView) language.findViewById(R.id.language_listview);
        // Row 2 of the language list is Traditional Chinese, confirmed by its label before it is
        // clicked.
        assertEquals("繁體中文", ((TextView) list.getChildAt(2).findViewById(R.id.list_item_text)).getText().toString());
        list.getChildAt(2).performClick();
        // Running the main looper applies the switch before the stored language and the tab screen
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("zh_TW", SharedPreferenceUtils.getPreference(language, "self_lang", "S"));

        // the tab screen opened before the switch is rebuilt in Traditional Chinese
        ShadowTabHost tabHost = Shadow.extract(tabs.get().getTabHost());
        // The indicator of the current tab, tab index 2 here, is read through Robolectric shadows,
        // since TabHost exposes no direct way to get it.
        View tab = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(tabHost.getCurrentTabSpec())).getIndicatorAsView();
        assertEquals("我的", ((TextView) tab.findViewById(R.id.tab_text)).getText().toString());
        assertEquals("設置", tabs.get().getString(R.string.me_settings));
    }

    @Test
    public void versionCheckShowsTheOfferedUpdate() throws Exception {
        SettingsActivity activity = open(R.id.me_settings, SettingsActivity.class);
        activity.findViewById(R.id.settings_check_version).performClick();
        // The version check runs over the network, so the test waits until a dialog has appeared
        // before reading it.
        HttpTestSupport.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("New version 3.2.0", ((TextView) dialog.findViewById(R.id.version_update_title)).getText().toString());

        dialog.findViewById(R.id.version_update_download).performClick();
        // The download button opens the offered package with ACTION_VIEW, using the link from the
        // server's reply, and closes the dialog.
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1:18080/zky-3.2.0.apk", download.getDataString());
        assertFalse(dialog.isShowing());
    }
}
