/*
 * Opens a message type's list with a MessageMenu extra and waits for the first page. It loads the
 * next page with a simulated upward drag on the refresh layout, then opens the first message and
 * builds the detail screen from the intent that was started. Finally it builds a new Message tab
 * to confirm that the first menu's unread flag is now false.
 */
package com.soldanix.zky.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.Message;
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

/** A message type's list: its pages from the stand-in, and a message opened (marked read first). */
@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    @Rule
    public final Backend backend = new Backend("user.uid", "1001");

    /** A finger pulling the list up past its end. */
    private static void pullUp(View view) {
        // All three events share down time t. The finger moves from y 300 to 50, an upward drag of
        // 250 px over 20 ms, which the refresh layout must take as a pull past the end.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 50, 0));
    }

    @Test
    public void pagesOfATypeLoadAndOpeningOneMarksItRead() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MessageMenu menu = new MessageMenu("System notices", 1, "1", false, "", "1");
        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class,
                new Intent(context, MessageListActivity.class).putExtra("menu", menu)).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.refresh_listview);
        // The first page holds two messages. The pull below must raise the count to three, with
        // the added message last, at index 2.
        HttpTestSupport.await(() -> list.getCount() == 2);
        assertEquals("Version 3.2 is out", ((Message) list.getItemAtPosition(0)).getTitle());

        pullUp(activity.findViewById(R.id.refreshLayout));
        HttpTestSupport.await(() -> list.getCount() == 3);
        assertEquals("Welcome", ((Message) list.getItemAtPosition(2)).getTitle());

        list.performItemClick(null, 0, 0);
        // peek does not consume the intent, so getNextStartedActivity below still returns it once
        // the asynchronous start has happened.
        HttpTestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MsgDetailActivity.class.getName(), started.getComponent().getClassName());
        MsgDetailActivity detail = Robolectric.buildActivity(MsgDetailActivity.class, started).setup().get();
        assertEquals("Faster reports and a new heat map.", ((TextView) detail.findViewById(R.id.msg_detail_content)).getText().toString());

        // read: the menu of its type shows no unread mark any more
        ListView menus = (ListView) Robolectric.buildActivity(MessageActivity.class, new Intent(context, MessageActivity.class))
                .setup().get().findViewById(R.id.message_menu_listview);
        // Both parts sit in one condition, so the wait also covers the menus loading with their
        // updated flag and not only their count.
        HttpTestSupport.await(() -> menus.getCount() == 5 && !((MessageMenu) menus.getItemAtPosition(0)).getFlag());
    }
}
