/*
 * Drives the site screens through Robolectric against the server held by the Backend rule, whose
 * site tree has East Region and West Region at its root. Each test builds its activity from a real
 * intent, acts through views and dialogs, and uses HttpTestSupport.await to wait for responses
 * before asserting on the list, text fields, activity result or latest toast. A change a test
 * makes, such as a new store or a new staff count, is checked by opening a second screen that
 * loads from the same server. The add-site tests call add, then fill (which uses choose), in that
 * order: build the screen with a name, then pick brand and city, then type numbers and save.
 */
package com.soldanix.zky.ui.site;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.soldanix.sdk.model.bean.Store;
import com.soldanix.sdk.okhttp.HttpTestSupport;
import com.soldanix.sdk.okhttp.HttpTestSupport.Backend;
import com.soldanix.sdk.widget.wheel.WheelView;
import com.soldanix.zky.R;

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

/** Site management: the site tree, adding, modifying and deleting sites against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SiteActivitiesTest {

    /**
     * The arguments are key/value pairs, in the same form as the user preferences the app reads;
     * server() on the rule also exposes the server's data for tests to change.
     */
    @Rule
    public final Backend backend = new Backend("user.uid", "1001", "user.username", "13800138000");
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads the site name of the Store at a list position; the cast fails if the adapter holds
     * anything but Store items.
     */
    private static String name(ListView list, int position) {
        return ((Store) list.getItemAtPosition(position)).getSiteName();
    }

    @Test
    public void siteListGoesDownTheTreeAndBackUp() throws Exception {
        SiteListActivity activity = Robolectric.buildActivity(SiteListActivity.class, new Intent(context, SiteListActivity.class)).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.site_list);
        // The root level loads asynchronously, so two entries mean the tree response has arrived.
        HttpTestSupport.await(() -> list.getCount() == 2);
        assertEquals("East Region", name(list, 0));

        // Tapping a region descends: the list is refilled with its children, and the path bar
        // gains the region as child 1, with child 0 leading back to the root.
        list.performItemClick(null, 0, 0);
        HttpTestSupport.await(() -> list.getCount() == 2 && "Nanjing Road Store".equals(name(list, 0)));
        LinearLayout path = (LinearLayout) activity.findViewById(R.id.site_tree_path);
        assertEquals("East Region", ((TextView) path.getChildAt(1)).getText().toString());

        // At this level position 1 is a store, so the tap opens its details instead of descending,
        // passing its key and the name of the region it sits in.
        list.performItemClick(null, 1, 1);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(SiteDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("S002", details.getStringExtra("siteKey"));
        assertEquals("East Region", details.getStringExtra("parentSiteName"));

        // Tapping the first path entry returns to the root: both regions are listed again and the
        // path bar shrinks to one child.
        path.getChildAt(0).performClick();
        HttpTestSupport.await(() -> "West Region".equals(name(list, 1)));
        assertEquals(1, path.getChildCount());
    }

    @Test
    public void aDeletedStoreLeavesItsRegion() throws Exception {
        SiteListActivity activity = Robolectric.buildActivity(SiteListActivity.class, new Intent(context, SiteListActivity.class)).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.site_list);
        HttpTestSupport.await(() -> list.getCount() == 2);
        // Position 1 at the root is West Region, which holds a single store.
        list.performItemClick(null, 1, 1);
        HttpTestSupport.await(() -> list.getCount() == 1 && "Chunxi Road Store".equals(name(list, 0)));
        // The long-click listener is called directly, so no item view is needed; it asks for
        // confirmation in an AlertDialog.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // An empty list shows the server removed the store and the region's list was refilled
        // without it.
        HttpTestSupport.await(() -> list.getCount() == 0);
    }

    @Test
    public void deletingASiteThatHoldsSitesShowsTheServersReason() throws Exception {
        SiteListActivity activity = Robolectric.buildActivity(SiteListActivity.class, new Intent(context, SiteListActivity.class)).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.site_list);
        HttpTestSupport.await(() -> list.getCount() == 2);
        // East Region still has children, so the server refuses the delete and its message becomes
        // the toast text.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        HttpTestSupport.await(() -> "East Region still holds sites".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Builds the add screen under East Region with the parent extras it reads, and types the given
     * name; fill is still needed before saving.
     */
    private AddSiteActivity add(String name) {
        Intent intent = new Intent(context, AddSiteActivity.class)
                .putExtra("parentSiteName", "East Region").putExtra("parentSiteKey", "R001").putExtra("parentSiteType", "200");
        AddSiteActivity activity = Robolectric.buildActivity(AddSiteActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.add_site_name)).setText(name);
        return activity;
    }

    /** Opens a popup of the screen and takes its first choices; false while the screen has no data for it */
    private static boolean choose(Activity activity, int field) {
        activity.findViewById(field).performClick();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        // No popup has been shown while the screen's data has not arrived; await then calls choose
        // again until it succeeds.
        if (popup == null) {
            return false;
        }
        // Submit takes the items the wheels open on, so the first choice at each level.
        popup.getContentView().findViewById(R.id.submit).performClick();
        // A non-empty field shows the choice was written back; an empty one makes await try again.
        return ((TextView) activity.findViewById(field)).length() > 0;
    }

    private void fill(AddSiteActivity activity) throws Exception {
        // Only the brand popup waits for data; once it works, the city popup is opened straight
        // away.
        HttpTestSupport.await(() -> choose(activity, R.id.add_site_brand));
        choose(activity, R.id.add_site_city);
        // The first province, city and area, joined by slashes.
        assertEquals("Shanghai/Shanghai/Huangpu", ((TextView) activity.findViewById(R.id.add_site_city)).getText().toString());
        ((EditText) activity.findViewById(R.id.add_site_staff_num)).setText("10");
        ((EditText) activity.findViewById(R.id.add_site_store_area)).setText("55.5");
        activity.findViewById(R.id.add_site_save).performClick();
    }

    @Test
    public void addingASiteWithGoodFieldsReturnsOk() throws Exception {
        AddSiteActivity activity = add("People Square Store");
        fill(activity);
        assertEquals("Brand A/Mall", ((TextView) activity.findViewById(R.id.add_site_brand)).getText().toString());
        // Saving is asynchronous; finishing marks that the server's answer was handled.
        HttpTestSupport.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(activity.getString(R.string.add_store_success), ShadowToast.getTextOfLatestToast());

        // A fresh list screen shows the server kept the store: East Region now holds three sites,
        // with the new one last.
        SiteListActivity sites = Robolectric.buildActivity(SiteListActivity.class, new Intent(context, SiteListActivity.class)).setup().get();
        ListView list = (ListView) sites.findViewById(R.id.site_list);
        HttpTestSupport.await(() -> list.getCount() == 2);
        list.performItemClick(null, 0, 0);
        HttpTestSupport.await(() -> list.getCount() == 3 && "People Square Store".equals(name(list, 2)));
    }

    @Test
    public void aTakenNameShowsTheServersReason() throws Exception {
        // Nanjing Road Store already exists under East Region, so the server rejects it and the
        // screen stays open.
        AddSiteActivity activity = add("Nanjing Road Store");
        fill(activity);
        HttpTestSupport.await(() -> "a site named Nanjing Road Store already exists".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anEmptyNameIsRefusedAndNothingIsSent() throws Exception {
        // A single space is refused like an empty name.
        AddSiteActivity activity = add(" ");
        activity.findViewById(R.id.add_site_save).performClick();
        assertEquals(activity.getString(R.string.error_site_name_is_null), ShadowToast.getTextOfLatestToast());
        // The pause and idle give any request time to answer; a second toast would show that one
        // was sent and handled.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void modifyingAStoreStartsFromItsDetailsAndReturnsOk() throws Exception {
        // siteKey and siteType pick the store to load; the same intent is reused for the details
        // screen below.
        Intent intent = new Intent(context, ModifySiteActivity.class).putExtra("siteKey", "S001").putExtra("siteType", "300");
        ModifySiteActivity activity = Robolectric.buildActivity(ModifySiteActivity.class, intent).setup().get();
        EditText staff = (EditText) activity.findViewById(R.id.add_site_staff_num);
        // The staff field fills only once the site's details have loaded, so it marks when the
        // screen is ready.
        HttpTestSupport.await(() -> staff.length() > 0);
        assertEquals("Nanjing Road Store", ((EditText) activity.findViewById(R.id.add_site_name)).getText().toString());
        assertEquals("Shanghai/Shanghai/Huangpu", ((TextView) activity.findViewById(R.id.add_site_city)).getText().toString());
        staff.setText("20");
        activity.findViewById(R.id.add_site_save).performClick();
        HttpTestSupport.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(activity.getString(R.string.modify_store_success), ShadowToast.getTextOfLatestToast());

        // setClass retargets the same intent and keeps its extras, so the details screen loads
        // S001 afresh and must show the new staff count.
        SiteDetailsActivity details = Robolectric.buildActivity(SiteDetailsActivity.class, intent.setClass(context, SiteDetailsActivity.class)).setup().get();
        TextView staffNum = (TextView) details.findViewById(R.id.site_details_staff_num);
        HttpTestSupport.await(() -> "20".equals(staffNum.getText().toString()));
    }

    /** The city popup moves a store from its second area to another province, then to a province without cities, and opens on it */
    @Test
    public void cityPopupResetsTheAreaAndTakesAProvinceWithoutCities() throws Exception {
        // Appends a province with no cities to the server's domain list, so the city popup has a
        // province whose lower wheels are empty.
        backend.server().data().getJSONArray("domains").add(new JSONObject().fluentPut("id", 8).fluentPut("code", "990000").fluentPut("label", "Islands"));
        Intent intent = new Intent(context, ModifySiteActivity.class).putExtra("siteKey", "S002").putExtra("siteType", "300");
        ModifySiteActivity activity = Robolectric.buildActivity(ModifySiteActivity.class, intent).setup().get();
        TextView city = (TextView) activity.findViewById(R.id.add_site_city);
        HttpTestSupport.await(() -> city.length() > 0);
        // Expected text after each pass: the province at index 1 with its first city and area,
        // then the appended province with empty city and area, then the same again after reopening
        // on it.
        String[] shown = {"Sichuan/Chengdu/Jinjiang", "Islands//", "Islands//"};
        for (int i = 0; i < shown.length; i++) {
            // Clicks until a popup has been shown, which needs the domain data to have loaded.
            HttpTestSupport.await(() -> { city.performClick(); return shadowOf(activity.getApplication()).getLatestPopupWindow() != null; });
            View popup = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
            ((WheelView) popup.findViewById(R.id.year)).setCurrentItem(i == 0 ? 1 : 2);
            // Index 1 on the first wheel moves the store to another province and resets city and
            // area to their first items; index 2 is the appended province.
            popup.findViewById(R.id.submit).performClick();
            assertEquals(shown[i], city.getText().toString());
        }
    }
}
