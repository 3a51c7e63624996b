package com.soldanix.zky.ui;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;

import com.soldanix.sdk.model.bean.Menu;
import com.soldanix.sdk.okhttp.HttpTestSupport;
import com.soldanix.server.BackendStandIn;
import com.soldanix.zky.R;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.ui.businesshours.ShopHoursActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The sub-menu list and the web page screen. */
@RunWith(RobolectricTestRunner.class)
public class CommonScreensTest {

    @Test
    public void menuListShowsTheSubMenusAndOpensOne() throws Exception {
        BackendStandIn server = HttpTestSupport.startBackend("user.uid", "1001");
        try {
            Menu menu = new Menu();
            menu.setMenuId("60026");
            menu.setMenuName("Store information");
            Activity work = Robolectric.buildActivity(Activity.class).setup().get();
            UiHelper.uiDirection(work, menu);
            MenuListActivity activity = Robolectric.buildActivity(MenuListActivity.class, shadowOf(work).getNextStartedActivity()).setup().get();
            ListView list = (ListView) activity.findViewById(R.id.menu_list_view);
            HttpTestSupport.await(() -> list.getCount() == 3);
            assertEquals("Business hours", ((Menu) list.getItemAtPosition(1)).getMenuName());

            list.performItemClick(null, 1, 1);
            assertEquals(ShopHoursActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void webScreenOpensItsPage() {
        Activity about = Robolectric.buildActivity(Activity.class).setup().get();
        UiHelper.showWeb(about, "https://example.com/protocol.html", "Protocol");
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.com_detail_webview);
        assertEquals("https://example.com/protocol.html", shadowOf(webView).getLastLoadedUrl());
    }
}
