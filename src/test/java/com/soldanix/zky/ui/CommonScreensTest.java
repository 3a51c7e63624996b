/*
 * Opens the sub-menu list and the web page screens the way the app does, through UiHelper from a
 * throwaway activity, and builds each screen from the intent that activity started. The Backend
 * rule serves the menu data, and a helper waits until the list holds its three sub-menus before
 * any test reads or clicks them.
 */
package com.soldanix.zky.ui;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;

import com.soldanix.sdk.model.bean.Menu;
import com.soldanix.sdk.okhttp.HttpTestSupport;
import com.soldanix.sdk.okhttp.HttpTestSupport.Backend;
import com.soldanix.zky.R;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.ui.businesshours.ShopHoursActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The sub-menu list and the web page screen. */
@RunWith(RobolectricTestRunner.class)
public class CommonScreensTest {

    @Rule
    public final Backend backend = new Backend("user.uid", "1001");

    /** The sub-menu list "Store information" (60026) as the Work grid opens it, once its menus are in. */
    private static MenuListActivity storeInformation() throws Exception {
        // Only the id and name are set; UiHelper.uiDirection is expected to route id 60026 to
        // MenuListActivity.
        Menu menu = new Menu();
        menu.setMenuId("60026");
        menu.setMenuName("Store information");
        Activity work = Robolectric.buildActivity(Activity.class).setup().get();
        UiHelper.uiDirection(work, menu);
        MenuListActivity activity = Robolectric.buildActivity(MenuListActivity.class, shadowOf(work).getNextStartedActivity()).setup().get();
        // The menus arrive over HTTP, so the list is polled until it holds three rows; the tests
        // rely on positions 0 and 1.
        HttpTestSupport.await(() -> ((ListView) activity.findViewById(R.id.menu_list_view)).getCount() == 3);
        return activity;
    }

    @Test
    public void menuListShowsTheSubMenusAndOpensOne() throws Exception {
        MenuListActivity activity = storeInformation();
        ListView list = (ListView) activity.findViewById(R.id.menu_list_view);
        assertEquals("Business hours", ((Menu) list.getItemAtPosition(1)).getMenuName());

        // Clicking position 1, "Business hours", is expected to start ShopHoursActivity.
        list.performItemClick(null, 1, 1);
        assertEquals(ShopHoursActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuListRefusesAnUnboughtOrForbiddenSubMenu() throws Exception {
        MenuListActivity activity = storeInformation();
        ListView list = (ListView) activity.findViewById(R.id.menu_list_view);
        ((Menu) list.getItemAtPosition(0)).setIsBuy(0);
        ((Menu) list.getItemAtPosition(1)).setIsPower(0);
        // An unbought menu should give the not-open toast and a forbidden one the no-access toast,
        // and neither may start an activity.
        list.performItemClick(null, 0, 0);
        assertEquals(activity.getString(R.string.menu_not_open), ShadowToast.getTextOfLatestToast());
        list.performItemClick(null, 1, 1);
        assertEquals(activity.getString(R.string.menu_no_access), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void webScreenOpensItsPage() {
        Activity about = Robolectric.buildActivity(Activity.class).setup().get();
        // The URL passed to showWeb is expected to be the one the web view loads.
        UiHelper.showWeb(about, "https://example.com/protocol.html", "Protocol");
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.com_detail_webview);
        assertEquals("https://example.com/protocol.html", shadowOf(webView).getLastLoadedUrl());
    }
}
