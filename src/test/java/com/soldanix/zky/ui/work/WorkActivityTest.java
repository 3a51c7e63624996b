/*
 * Tests the Work tab, which loads menus from the Backend rule's server into titled sections, each
 * holding a GridView of Menu items. setUp waits until both sections exist; tap finds a menu by id
 * within a section and clicks its position. Remote inspection is checked two ways: through the
 * user's video service preference, changed between taps, and through the app's assets, which
 * NoSettingsWorkActivity replaces with a new AssetManager.
 */
package com.soldanix.zky.ui.work;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.Menu;
import com.soldanix.sdk.okhttp.HttpTestSupport;
import com.soldanix.sdk.okhttp.HttpTestSupport.Backend;
import com.soldanix.sdk.utils.SharedPreferenceUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.ui.inspection.InspectSiteListActivity;
import com.soldanix.zky.ui.report.StoreRankActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The Work tab: the stand-in's menus in grids, and where a tap on one leads. */
@RunWith(RobolectricTestRunner.class)
public class WorkActivityTest {

    // what a login leaves behind
    @Rule
    public final Backend backend = new Backend("user.uid", "1001", "user.username", "13800138000", "user.videoService", "");
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Built fresh in setUp for each test.
     */
    private WorkActivity activity;
    /**
     * The layout holding one child per menu section, assigned once the menus have loaded.
     */
    private LinearLayout sections;

    /** A build whose assets lack config.properties, so no video service is configured. */
    public static class NoSettingsWorkActivity extends WorkActivity {
        /**
         * Every call returns a newly created AssetManager instead of the app's assets.
         */
        @Override
        public AssetManager getAssets() {
            return new AssetManager();
        }
    }

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(WorkActivity.class, new Intent(context, WorkActivity.class)).setup().get();
        sections = (LinearLayout) activity.findViewById(R.id.work_menu_layout);
        // Two sections mean the menu response has arrived and been laid out.
        HttpTestSupport.await(() -> sections.getChildCount() == 2);
    }

    private GridView grid(int section) {
        // Each section child holds its own grid under the same id, so the lookup is scoped to that
        // child.
        return (GridView) sections.getChildAt(section).findViewById(R.id.fragment_work_grid_view);
    }

    private void tap(int section, String menuId) {
        GridView grid = grid(section);
        for (int i = 0; i < grid.getCount(); i++) {
            if (menuId.equals(((Menu) grid.getItemAtPosition(i)).getMenuId())) {
                grid.performItemClick(null, i, i);
                return;
            }
        }
        // Fails the test with the id when the section has no such menu, instead of clicking a
        // wrong position.
        throw new AssertionError("no menu " + menuId);
    }

    @Test
    public void gridsShowTheReportAndManageMenus() {
        assertEquals("Reports", ((TextView) sections.getChildAt(0).findViewById(R.id.work_menu_title)).getText().toString());
        assertEquals("Management", ((TextView) sections.getChildAt(1).findViewById(R.id.work_menu_title)).getText().toString());
        // Reports holds 16 menus and Management holds 10.
        assertEquals(16, grid(0).getCount());
        assertEquals(10, grid(1).getCount());
        assertEquals("Traffic", ((Menu) grid(0).getItemAtPosition(0)).getMenuName());
    }

    @Test
    public void tapOpensTheMenusScreen() {
        // Menu 60005 in the Reports section opens the store ranking screen.
        tap(0, "60005");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreRankActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void unknownMenuShowsComingSoon() {
        // A menu built in place, never shown in a grid, is routed directly; its id leads to no
        // screen, so only the coming-soon toast appears.
        Menu menu = new Menu();
        menu.setMenuId("60012");
        UiHelper.uiDirection(activity, menu);
        assertEquals(activity.getString(R.string.coming_soon), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void remoteInspectionNeedsTheUsersVideoService() {
        // With the video service preference as the rule set it, the tap only warns and starts
        // nothing.
        tap(1, "60010");
        assertEquals(activity.getString(R.string.There_is_not_config_video_service), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The preference is read on each tap, so changing it without rebuilding the screen changes
        // the outcome; value 1 is refused as unsupported.
        SharedPreferenceUtils.setPreference(context, "user.videoService", "1", "S");
        tap(1, "60010");
        assertEquals(activity.getString(R.string.shilian_service_not_supported), ShadowToast.getTextOfLatestToast());

        // Value 3 is accepted and opens the inspection site list.
        SharedPreferenceUtils.setPreference(context, "user.videoService", "3", "S");
        tap(1, "60010");
        assertEquals(InspectSiteListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void remoteInspectionNeedsTheAppsVideoSetting() {
        SharedPreferenceUtils.setPreference(context, "user.videoService", "3", "S");
        // The user side has value 3, so only the app setting can stop the menu; this screen is
        // built without an intent.
        WorkActivity noSettings = Robolectric.buildActivity(NoSettingsWorkActivity.class).setup().get();
        // Takes the Management menu at position 4 from the setUp screen's grid and routes it
        // through the activity without assets.
        UiHelper.uiDirection(noSettings, (Menu) grid(1).getItemAtPosition(4));
        assertEquals(activity.getString(R.string.app_is_not_config_video_service), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(noSettings).getNextStartedActivity());
    }
}
