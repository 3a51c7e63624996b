/*
 * Robolectric tests of the site pickers, run against the Backend rule of HttpTestSupport. Each
 * test starts a screen with extras, waits through HttpTestSupport.await until a list has loaded,
 * clicks rows or row buttons, then checks RESULT_OK and the siteKey and siteName extras. The keys
 * and names expected are those of that backend's data, and the label test passes one screen's
 * result on to the other by hand.
 */
package com.soldanix.zky.widget.siteselect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.soldanix.sdk.model.bean.Store;
import com.soldanix.sdk.okhttp.HttpTestSupport;
import com.soldanix.sdk.okhttp.HttpTestSupport.Backend;
import com.soldanix.zky.R;
import com.soldanix.zky.ui.BaseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The site pickers: each returns the site(s) picked, under the keys siteKey and siteName. */
@RunWith(RobolectricTestRunner.class)
public class SiteSelectTest {

    @Rule
    public final Backend backend = new Backend("user.uid", "1001", "user.username", "13800138000");
    private final Context context = RuntimeEnvironment.getApplication();

    private <T extends BaseActivity> T start(Class<T> screen, Bundle extras) {
        // The extras go into the launch intent before setup, so the screen reads them when it is
        // created; tests with no options pass an empty Bundle.
        return Robolectric.buildActivity(screen, new Intent(context, screen).putExtras(extras)).setup().get();
    }

    private static ListView list(Activity activity, int id) throws Exception {
        ListView list = (ListView) activity.findViewById(id);
        // Loading is asynchronous, so this waits until the list has at least one row.
        HttpTestSupport.await(() -> list.getCount() > 0);
        return list;
    }

    /** Taps the selection button of a row */
    private static void check(ListView list, int position, int button) {
        // Builds a fresh row view from the adapter and clicks the given button in it, reaching the
        // row's own click handling.
        list.getAdapter().getView(position, null, list).findViewById(button).performClick();
    }

    private static void assertPicked(Activity activity, String siteKey, String siteName) {
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(siteKey, shadow.getResultIntent().getStringExtra("siteKey"));
        assertEquals(siteName, shadow.getResultIntent().getStringExtra("siteName"));
    }

    @Test
    public void singlePickerReturnsTheSiteCheckedInTheTree() throws Exception {
        SelSiteActivity activity = start(SelSiteActivity.class, new Bundle());
        // Clicking row 1 opens its next level; waiting for exactly one row shows that the new
        // level has loaded.
        list(activity, R.id.sel_site_list).performItemClick(null, 1, 1);
        ListView list = (ListView) activity.findViewById(R.id.sel_site_list);
        HttpTestSupport.await(() -> list.getCount() == 1);
        check(list, 0, R.id.ui_site_list_item_check);
        assertPicked(activity, "S003", "Chunxi Road Store");
        // The single picker also returns the siteType extra.
        assertEquals("300", shadowOf(activity).getResultIntent().getStringExtra("siteType"));
    }

    @Test
    public void inDeviceModeAStoreWithADeviceCannotBePicked() throws Exception {
        Bundle extras = new Bundle();
        extras.putBoolean("deviceSite", true);
        SelSiteActivity activity = start(SelSiteActivity.class, extras);
        list(activity, R.id.sel_site_list).performItemClick(null, 0, 0);
        ListView list = (ListView) activity.findViewById(R.id.sel_site_list);
        // Waits both for the new level, with S001 in row 0, and for the bind marker of that row,
        // which shows once the device data has loaded as well.
        HttpTestSupport.await(() -> "S001".equals(((Store) list.getItemAtPosition(0)).getSiteKey())
                && list.getAdapter().getView(0, null, list).findViewById(R.id.ui_site_list_item_site_bind).getVisibility() == View.VISIBLE);
        View bound = list.getAdapter().getView(0, null, list);
        // A store with a device shows the marker in place of the check button, so it cannot be
        // checked; row 1 keeps its check button.
        assertEquals(View.GONE, bound.findViewById(R.id.ui_site_list_item_check).getVisibility());
        assertEquals(View.VISIBLE, bound.findViewById(R.id.ui_site_list_item_site_bind).getVisibility());
        assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.ui_site_list_item_check).getVisibility());
    }

    @Test
    public void singlePickerReturnsASiteOfTheType() throws Exception {
        SelSiteActivity activity = start(SelSiteActivity.class, new Bundle());
        list(activity, R.id.sel_site_list);
        activity.findViewById(R.id.sel_site_by_type).performClick();
        ListView list = (ListView) activity.findViewById(R.id.sel_site_list);
        // The by-type list holds three rows once loaded, and tapping row 1 returns that site
        // without a confirm step.
        HttpTestSupport.await(() -> list.getCount() == 3);
        list.performItemClick(null, 1, 1);
        assertPicked(activity, "S002", "Huaihai Road Store");
    }

    @Test
    public void singlePickerReturnsASiteOfTheLabel() throws Exception {
        SelSiteActivity activity = start(SelSiteActivity.class, new Bundle());
        activity.findViewById(R.id.sel_site_by_label).performClick();
        ListView labels = (ListView) activity.findViewById(R.id.sel_site_list);
        HttpTestSupport.await(() -> labels.getCount() == 2);
        labels.performItemClick(null, 0, 0);
        // The label row starts the details screen; the test builds that screen from the very
        // intent the shadow recorded.
        Intent started = shadowOf(activity).getNextStartedActivity();

        SelSiteByLabelDetailsActivity details = Robolectric.buildActivity(SelSiteByLabelDetailsActivity.class, started).setup().get();
        ListView sites = (ListView) details.findViewById(R.id.label_details_list);
        assertEquals(2, sites.getCount());
        check(sites, 1, R.id.radio_button);
        // Clicking child 2 of the title view sets the result, which assertPicked then checks.
        details.getTitleView().getChildAt(2).performClick();
        assertPicked(details, "S003", "Chunxi Road Store");

        // Hands the details result back to the label screen, which returns the same site as its
        // own result.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(details).getResultIntent());
        assertPicked(activity, "S003", "Chunxi Road Store");
    }

    @Test
    public void searchReturnsTheSiteTapped() throws Exception {
        SearchSiteActivity activity = start(SearchSiteActivity.class, new Bundle());
        ((EditText) activity.findViewById(R.id.search_site_key)).setText("Road");
        // The query has to be typed before child 2 of the title view is clicked.
        activity.getTitleView().getChildAt(2).performClick();
        list(activity, R.id.search_site_list).performItemClick(null, 0, 0);
        assertPicked(activity, "S001", "Nanjing Road Store");
    }

    @Test
    public void multiPickerKeepsChecksAcrossLevels() throws Exception {
        Bundle extras = new Bundle();
        // The preset extras are the sites already picked; S003 stays checked across the level
        // change and comes first in the result.
        extras.putString("siteKey", "S003");
        extras.putString("siteName", "Chunxi Road Store");
        MultiSelSiteActivity activity = start(MultiSelSiteActivity.class, extras);
        ListView list = list(activity, R.id.sel_site_list);
        // The top level shows no check button on its first row.
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.ui_site_list_item_check).getVisibility());
        list.performItemClick(null, 0, 0);
        HttpTestSupport.await(() -> "S001".equals(((Store) list.getItemAtPosition(0)).getSiteKey()));
        // Checking row 1 on the next level adds S002 after the preset S003, joined by commas in
        // both extras.
        check(list, 1, R.id.ui_site_list_item_check);
        activity.getTitleView().getChildAt(2).performClick();
        assertPicked(activity, "S003,S002", "Chunxi Road Store,Huaihai Road Store");
    }
}
