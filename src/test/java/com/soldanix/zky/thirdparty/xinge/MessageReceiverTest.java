/*
 * Simulates a click on a push notification: the test broadcasts the click action with a title, a
 * content and a customContent JSON, runs the main looper so the app's receiver handles it, then
 * reads the activity it started. Message type 4 is expected to open the tab screen with dailyFlow
 * set, on the work tab; type 5 opens the message detail screen with a Message built from the push.
 */
package com.soldanix.zky.thirdparty.xinge;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.soldanix.sdk.model.bean.Message;
import com.soldanix.zky.ui.message.MsgDetailActivity;
import com.soldanix.zky.ui.tab.TabActivity;
import com.soldanix.zky.ui.work.WorkActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A clicked push: type 4 (traffic data alert) opens the tab screen, type 5 the message itself. */
@RunWith(RobolectricTestRunner.class)
public class MessageReceiverTest {

    /**
     * Broadcasts are sent and started activities recorded on the application, so the same object
     * serves both.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private Intent click(String customContent) {
        // setPackage limits delivery to this app's receivers; actionType goes in as a long.
        context.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_NOTIFICATION_CLICKED)
                .putExtra("actionType", 0L).putExtra("title", "Alert").putExtra("content", "No traffic data today")
                .putExtra("customContent", customContent).setPackage(context.getPackageName()));
        // Delivers the queued broadcast before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Null if the receiver started nothing, and the tests would then fail on getComponent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void type4OpensTheTabScreen() {
        Intent started = click("{\"messageType\":4}");
        assertEquals(TabActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("dailyFlow", false));
        // Robolectric's TabHost keeps the tabs' specs and starts no tab activity
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class, started).setup().get();
        ShadowTabHost tabHost = Shadow.extract(tabs.getTabHost());
        // The dailyFlow extra is expected to select the work tab.
        assertEquals(TabActivity.TAB_WORK, tabs.getTabHost().getCurrentTab());
        Intent work = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(tabHost.getCurrentTabSpec())).getContentAsIntent();
        assertEquals(WorkActivity.class.getName(), work.getComponent().getClassName());
    }

    @Test
    public void type5OpensTheMessage() {
        Intent started = click("{\"messageType\":5,\"sendTime\":\"2024-05-06 07:08:09\"}");
        assertEquals(MsgDetailActivity.class.getName(), started.getComponent().getClassName());
        Message msg = (Message) started.getSerializableExtra("msg");
        assertEquals("Alert", msg.getTitle());
        assertEquals("No traffic data today", msg.getContent());
        // The detail screen is also told it was opened with type "first".
        assertEquals("first", started.getStringExtra("type"));
    }
}
