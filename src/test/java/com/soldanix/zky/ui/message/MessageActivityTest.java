/*
 * Drives the Message tab through Robolectric against the Backend rule's HTTP backend. It waits for
 * the menu list to fill, then counts the adapter reloads that a broadcast triggers. It then checks
 * that tapping a menu starts its message list, with that menu passed as an extra.
 */
package com.soldanix.zky.ui.message;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.widget.ListView;

import com.soldanix.sdk.model.bean.MessageMenu;
import com.soldanix.sdk.okhttp.HttpTestSupport;
import com.soldanix.sdk.okhttp.HttpTestSupport.Backend;
import com.soldanix.zky.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Message tab: the stand-in's message menus, reloaded on a push, a tap opens that kind's list. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    /**
     * Declared as a rule, so it is in place before the test body builds the activity, whose loaded
     * menus are then awaited.
     */
    @Rule
    public final Backend backend = new Backend("user.uid", "1001");

    @Test
    public void menusLoadReloadOnPushAndOpenTheirList() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, new Intent(context, MessageActivity.class)).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.message_menu_listview);
        HttpTestSupport.await(() -> list.getCount() == 5);
        assertEquals("System notices", ((MessageMenu) list.getItemAtPosition(0)).getMessageName());

        // A one-element array is used because the anonymous observer can only capture effectively
        // final locals. The observer is registered after the first load, so only the reload is
        // counted.
        int[] loads = {0};
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                loads[0]++;
            }
        });
        // The action string must match the one the activity listens for. The wait below ends only
        // when exactly one onChanged has been seen.
        context.sendBroadcast(new Intent("com.qq.xgdemo.activity.UPDATE_LISTVIEW"));
        HttpTestSupport.await(() -> loads[0] == 1);

        // Position 3 is the fourth menu, and the started intent must carry its type as 4. A null
        // view works as long as the click handling uses only the position or id.
        list.performItemClick(null, 3, 3);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(4, ((MessageMenu) started.getSerializableExtra("menu")).getMessageType());
    }
}
