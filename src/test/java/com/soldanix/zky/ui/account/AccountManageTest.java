/*
 * Exercises the account screens against the Backend rule, which is built with a user id and a
 * username. The list loads accounts and opens a detail screen by uid; the add screen validates and
 * saves a new account; the detail screen locks and deletes one. The backend keeps its state within
 * a test, so an account saved on the add screen can then be read by its new uid 2003.
 */
package com.soldanix.zky.ui.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.Menu;
import com.soldanix.sdk.okhttp.HttpTestSupport;
import com.soldanix.sdk.okhttp.HttpTestSupport.Backend;
import com.soldanix.zky.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Staff accounts: listed, created, shown, disabled and deleted. */
@RunWith(RobolectricTestRunner.class)
public class AccountManageTest {

    @Rule
    public final Backend backend = new Backend("user.uid", "1001", "user.username", "13800138000");
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Sets the target class on the caller's intent, so extras can be put on it first, then
     * creates, starts and resumes the screen.
     */
    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(context, screen)).setup().get();
    }

    @Test
    public void listShowsTheAccountsAndOpensOne() throws Exception {
        Menu menu = new Menu();
        menu.setMenuName("Accounts");
        AccountListActivity activity = start(AccountListActivity.class, new Intent().putExtra("menu", menu));
        ListView list = (ListView) activity.findViewById(R.id.account_list);
        // Rows arrive asynchronously, so the test waits for both accounts before it builds any row
        // view.
        HttpTestSupport.await(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Han Meimei，Clerk", ((TextView) row.findViewById(R.id.user_name)).getText().toString());
        // Han Meimei's account is disabled: the label says so
        assertEquals(activity.getString(R.string.account_locked), ((TextView) row.findViewById(R.id.account_label)).getText().toString());
        // Clicking position 0 must open the detail screen of the first account, with its uid as
        // the extra.
        list.performItemClick(null, 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2001", started.getStringExtra("uid"));
    }

    @Test
    public void accountIsCreated() throws Exception {
        AccountAddActivity activity = start(AccountAddActivity.class, new Intent());
        LinearLayout indicators = (LinearLayout) activity.findViewById(R.id.account_add_indicator_table);
        HttpTestSupport.await(() -> indicators.getChildCount() == 2);
        ((EditText) activity.findViewById(R.id.account_add_account_name)).setText("Wang Wu");
        ((EditText) activity.findViewById(R.id.account_add_phone_num)).setText("13900139000");
        // The role dialog's items come from a request. The layout is clicked again on each poll
        // until the latest dialog lists more than one role, and item 1 is then chosen.
        HttpTestSupport.await(() -> {
            activity.findViewById(R.id.account_add_account_role_layout).performClick();
            return ShadowAlertDialog.getLatestAlertDialog().getListView().getCount() > 1;
        });
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        activity.findViewById(R.id.account_add_account_site_layout).performClick();
        // The site picker is not run; its result is fed straight back as if a store had been
        // picked.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("siteKey", "S001").putExtra("siteName", "Store A"));

        // Every field except the data privileges is filled, so the first save must be refused with
        // the empty-privileges toast.
        activity.findViewById(R.id.account_add_save).performClick();
        assertEquals(activity.getString(R.string.data_priviledge_is_null), ShadowToast.getTextOfLatestToast());

        ((CheckBox) indicators.getChildAt(0)).setChecked(true);
        activity.findViewById(R.id.account_add_save).performClick();
        // With one indicator checked, the save goes through and the screen finishes with
        // RESULT_OK.
        HttpTestSupport.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        AccountDetailActivity created = start(AccountDetailActivity.class, new Intent().putExtra("uid", "2003"));
        TextView phone = (TextView) created.findViewById(R.id.account_detail_phone_num);
        HttpTestSupport.await(() -> "13900139000".equals(phone.getText().toString()));
    }

    @Test
    public void accountIsShownDisabledAndDeleted() throws Exception {
        // Uid 2001 is the same account the list test opens from position 0; the role extra travels
        // with it.
        AccountDetailActivity activity = start(AccountDetailActivity.class,
                new Intent().putExtra("uid", "2001").putExtra("role", "Store manager"));
        TextView name = (TextView) activity.findViewById(R.id.account_detail_account_name);
        HttpTestSupport.await(() -> "Li Lei".equals(name.getText().toString()));
        assertEquals("13900139001", ((TextView) activity.findViewById(R.id.account_detail_phone_num)).getText().toString());

        Button lock = (Button) activity.findViewById(R.id.account_lock);
        assertEquals(activity.getString(R.string.lock_account), lock.getText().toString());
        // Once the server answers, locking switches the button label to the unlock text and sets
        // RESULT_OK while the screen is still open.
        lock.performClick();
        HttpTestSupport.await(() -> activity.getString(R.string.unLocked_account).equals(lock.getText().toString()));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        activity.findViewById(R.id.account_delete).performClick();
        // Deleting asks for confirmation in the custom dialog; its positive button sends the
        // delete, after which the screen finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_positive_btn).performClick();
        HttpTestSupport.await(activity::isFinishing);
    }
}
