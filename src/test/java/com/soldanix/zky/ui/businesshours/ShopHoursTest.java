/*
 * Drives the business-hours screens while one ShopHoursListActivity for store S001 stays open.
 * setUp loads it with two entries. Each add, modify and delete screen is then started on its own
 * and must finish with its success toast while the list reloads to the new row count. Validation
 * is checked on the add screen, and the search screen is checked for the extras it passes to the
 * list.
 */
package com.soldanix.zky.ui.businesshours;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.ShopHours;
import com.soldanix.sdk.okhttp.HttpTestSupport;
import com.soldanix.sdk.okhttp.HttpTestSupport.Backend;
import com.soldanix.zky.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Business hours: the list, and adding, modifying and deleting hours, each refreshing the open list. */
@RunWith(RobolectricTestRunner.class)
public class ShopHoursTest {

    @Rule
    public final Backend backend = new Backend("user.uid", "1001", "user.username", "13800138000");
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by setUp and read by the other tests to see the list refresh after each change.
     */
    private ListView list;

    @Before
    public void setUp() throws Exception {
        Intent intent = new Intent(context, ShopHoursListActivity.class).putExtra("siteKey", "S001").putExtra("siteName", "Nanjing Road Store");
        list = (ListView) Robolectric.buildActivity(ShopHoursListActivity.class, intent).setup().get().findViewById(R.id.shop_hours_list);
        // The two entries come from a request, so setUp waits for them; every test starts from
        // this count.
        HttpTestSupport.await(() -> list.getCount() == 2);
    }

    private static void set(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Waits for the open list to reach the given row count, then checks the latest toast and that
     * the screen is finishing. Add expects 3 rows, modify keeps 2 and delete leaves 1.
     */
    private void assertDoneAndListReloaded(Activity activity, int toast, int rows) throws Exception {
        HttpTestSupport.await(() -> list.getCount() == rows);
        assertEquals(activity.getString(toast), ShadowToast.getTextOfLatestToast());
        assertEquals(true, activity.isFinishing());
    }

    /**
     * Builds a valid add form. The site picker's result carries two stores as comma-joined keys
     * and names, the end date comes after the start date, and the end time after the start time.
     */
    private ShopHoursAddActivity add() {
        ShopHoursAddActivity activity = Robolectric.buildActivity(ShopHoursAddActivity.class, new Intent(context, ShopHoursAddActivity.class)).setup().get();
        activity.findViewById(R.id.shop_hours_site).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // The picker is never run; its result goes straight to onActivityResult.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("siteKey", "S001,S002").putExtra("siteName", "Nanjing Road Store,Huaihai Road Store"));
        set(activity, R.id.start_date, "2024-05-01");
        set(activity, R.id.end_date, "2024-05-05");
        set(activity, R.id.start_time, "10:00");
        set(activity, R.id.end_time, "22:00");
        return activity;
    }

    @Test
    public void addingSendsItAndRefreshesTheList() throws Exception {
        ShopHoursAddActivity activity = add();
        activity.findViewById(R.id.shop_hours_save).performClick();
        assertDoneAndListReloaded(activity, R.string.toast_add_shopHour_succeed, 3);
    }

    @Test
    public void anEndBeforeItsStartIsRefused() throws Exception {
        ShopHoursAddActivity activity = add();
        set(activity, R.id.end_date, "2024-04-30");
        // With the end date moved before the start date, saving must be refused with the date
        // toast.
        activity.findViewById(R.id.shop_hours_save).performClick();
        assertEquals(activity.getString(R.string.edate_not_earlier_than_sdate), ShadowToast.getTextOfLatestToast());

        set(activity, R.id.end_date, "2024-05-05");
        set(activity, R.id.end_time, "02:00");
        // The dates are valid again, but an end time of 02:00 falls before the 10:00 start, so the
        // time check is reached next and refuses.
        activity.findViewById(R.id.shop_hours_save).performClick();
        assertEquals(activity.getString(R.string.etime_must_gt_stime), ShadowToast.getTextOfLatestToast());
        // Neither refusal closes the screen.
        assertFalse(activity.isFinishing());
    }

    /**
     * An entry with id H002 that the modify and delete tests pass in as the shopHours extra. Its
     * effectWeek of 6,7 means Saturday and Sunday, counting Monday as 1.
     */
    private ShopHours hours() {
        ShopHours hours = new ShopHours();
        hours.setId("H002");
        hours.setBeginDate("2024-02-09 00:00:00");
        hours.setEndDate("2024-02-17 00:00:00");
        hours.setBeginTime("10:00");
        hours.setEndTime("02:00");
        hours.setPeriod("3");
        hours.setIsCrossDays("1");
        hours.setEffectWeek("6,7");
        return hours;
    }

    @Test
    public void modifyingSendsItAndRefreshesTheList() throws Exception {
        Intent intent = new Intent(context, ShopHoursModifyActivity.class).putExtra("shopHours", hours());
        ShopHoursModifyActivity activity = Robolectric.buildActivity(ShopHoursModifyActivity.class, intent).setup().get();
        // The stored date-time shows only its date part, and the week numbers show as day
        // abbreviations: 6,7 becomes Sat,Sun.
        assertEquals("2024-02-17", ((TextView) activity.findViewById(R.id.end_date)).getText().toString());
        assertEquals("Sat,Sun", ((TextView) activity.findViewById(R.id.effect_week)).getText().toString());
        set(activity, R.id.end_time, "03:00");
        activity.findViewById(R.id.shop_hours_save).performClick();
        // The saved change must reach row 1 of the open list, so H002 is the second row, and the
        // count stays at 2.
        HttpTestSupport.await(() -> "03:00".equals(((ShopHours) list.getItemAtPosition(1)).getEndTime()));
        assertDoneAndListReloaded(activity, R.string.toast_modify_shopHour_succeed, 2);
    }

    @Test
    public void deletingSendsItAndRefreshesTheList() throws Exception {
        Intent intent = new Intent(context, ShopHoursDetailActivity.class).putExtra("shopHours", hours());
        ShopHoursDetailActivity activity = Robolectric.buildActivity(ShopHoursDetailActivity.class, intent).setup().get();
        activity.findViewById(R.id.shop_hours_delete).performClick();
        // The delete is confirmed through the positive button of the standard alert dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertDoneAndListReloaded(activity, R.string.toast_delete_shopHour_succeed, 1);
    }

    @Test
    public void theSearchOpensTheListOfTheSitePeriodAndDates() {
        ShopHoursActivity activity = Robolectric.buildActivity(ShopHoursActivity.class, new Intent(context, ShopHoursActivity.class)).setup().get();
        activity.findViewById(R.id.btn_select_store).performClick();
        // Site and date range are fed back as picker results. The picker gives dotted dates, and
        // the list intent must carry them with dashes.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("siteKey", "S001").putExtra("siteName", "Nanjing Road Store"));
        activity.findViewById(R.id.btn_select_time).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("date_res_start", "2024.05.01").putExtra("date_res_end", "2024.05.31"));
        // Choosing the special option must be passed on as period 3.
        activity.findViewById(R.id.shop_hours_special).performClick();
        activity.findViewById(R.id.shop_hours_query).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopHoursListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("S001", started.getStringExtra("siteKey"));
        assertEquals("2024-05-01", started.getStringExtra("startDate"));
        assertEquals("2024-05-31", started.getStringExtra("endDate"));
        assertEquals("3", started.getStringExtra("period"));
    }
}
