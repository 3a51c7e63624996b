/*
 * Covers the POS screens against the Backend rule. An entry is added through the store picker and
 * the form, the entries are listed in the history screen, and one is deleted from its detail
 * screen after a confirmation dialog. The history helper opens a new history screen and waits for
 * a given row count. Each test therefore checks the backend's state through a fresh list rather
 * than through the screen it acted on.
 */
package com.soldanix.zky.ui.pos;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.soldanix.sdk.model.resp.RespPos;
import com.soldanix.sdk.okhttp.HttpTestSupport;
import com.soldanix.sdk.okhttp.HttpTestSupport.Backend;
import com.soldanix.zky.R;
import com.soldanix.zky.helper.UiHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** POS: an entry is saved, listed and deleted. */
@RunWith(RobolectricTestRunner.class)
public class PosScreensTest {

    @Rule
    public final Backend backend = new Backend("user.uid", "1001", "user.username", "13800138000");
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Sets the intent's target to the screen, so callers pass an Intent that carries only extras.
     * setup then takes the activity through create, start and resume.
     */
    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(context, screen)).setup().get();
    }

    @Test
    public void entryIsSavedForTheChosenStore() throws Exception {
        AddPosActivity activity = start(AddPosActivity.class, new Intent());
        activity.findViewById(R.id.btn_select_store).performClick();
        // Answers the store picker as if it returned OK with site S001. The form then holds that
        // store, a money value of 99 and a count of 35.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("siteKey", "S001").putExtra("siteName", "Store A"));
        ((EditText) activity.findViewById(R.id.pos_money)).setText("99");
        ((EditText) activity.findViewById(R.id.pos_num)).setText("35");
        activity.findViewById(R.id.pos_save).performClick();
        // The wait ends once the activity has called finish. Only then is the refresh broadcast
        // looked for among all broadcasts the application has sent.
        HttpTestSupport.await(activity::isFinishing);
        assertTrue(shadowOf((Application) context).getBroadcastIntents().stream()
                .anyMatch(i -> UiHelper.INTENT_ACTION_POS_REFRESH.equals(i.getAction())));
        // The saved entry must appear as the first of two rows, with money 99.
        assertEquals("99", history(2).getPosMoney());
    }

    /** The history screen once it lists this many entries, and its first entry (the latest). */
    private RespPos history(int rows) throws Exception {
        // Each call builds a new history screen, so its rows reflect the backend at that moment.
        // getItem(0) is cast to RespPos because the adapter holds those beans.
        ListView list = (ListView) start(PosHistoryActivity.class, new Intent()).findViewById(R.id.pos_list);
        HttpTestSupport.await(() -> list.getAdapter().getCount() == rows);
        return (RespPos) list.getAdapter().getItem(0);
    }

    @Test
    public void historyListsTheEntriesAndOpensOne() throws Exception {
        PosHistoryActivity activity = start(PosHistoryActivity.class, new Intent());
        ListView list = (ListView) activity.findViewById(R.id.pos_list);
        HttpTestSupport.await(() -> list.getAdapter().getCount() == 2);
        // getView with a null convertView inflates a fresh row, so its texts can be read without
        // laying out the list.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("2024.05.02", ((TextView) row.findViewById(R.id.sale_time)).getText().toString());
        // The money is shown as the raw value 1200.5 with a ￥ prefix.
        assertEquals("￥1200.5", ((TextView) row.findViewById(R.id.pos_money)).getText().toString());
        list.performItemClick(row, 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PosDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("S001", ((RespPos) started.getSerializableExtra("pos")).getSiteKey());
    }

    @Test
    public void entryIsDeleted() throws Exception {
        RespPos pos = new RespPos("S001", "Store A", "2024.05.02", 35, 60, "1200.5", "1001");
        PosDetailActivity activity = start(PosDetailActivity.class, new Intent().putExtra("pos", pos));
        activity.findViewById(R.id.pos_delete).performClick();
        // The latest dialog is the confirmation opened by the delete tap. Its positive button
        // starts the deletion, whose completion finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_positive_btn).performClick();
        HttpTestSupport.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // After S001 is deleted, one row remains, and its site key is S002.
        assertEquals("S002", history(1).getSiteKey());
    }
}
