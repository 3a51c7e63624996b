/*
 * Drives a live inspection end to end, from the store list through item marks, a tab switch,
 * leaving the screen, resuming from the interrupted list, a photo and the commit. Helpers read the
 * item list, click buttons on rows built by the adapter, and read a tab's progress text. Marks
 * made before the first screen is destroyed come back on the resumed screen, and a successful
 * commit leaves no rows for the store in the record table. A second test passes a row built for a
 * marked item as the convertView of an unmarked one and checks that committing it opens no dialog.
 */
package com.soldanix.zky.ui.inspection.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.soldanix.sdk.db.InterruptedInspectionRecordDao;
import com.soldanix.sdk.db.bean.InterruptedInspectionRecord;
import com.soldanix.sdk.model.bean.Menu;
import com.soldanix.sdk.okhttp.HttpTestSupport;
import com.soldanix.sdk.okhttp.HttpTestSupport.Backend;
import com.soldanix.zky.R;
import com.soldanix.zky.widget.viewpager.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A live inspection: categories, marks, an interruption resumed from the database, a photo and the commit. */
@RunWith(RobolectricTestRunner.class)
public class LiveInspectionTest {

    /**
     * The rows, stores and items the tests expect are the ones answered for user "1001".
     */
    @Rule
    public final Backend backend = new Backend("user.uid", "1001");

    private static ListView items(LiveInspectionListActivity activity) {
        return (ListView) activity.findViewById(R.id.live_inspection_list);
    }

    /** Clicks a view of an item row (the screen listens to all rows' buttons). */
    private static void tap(LiveInspectionListActivity activity, int position, int viewId) {
        ListView list = items(activity);
        // A fresh row from getView(position, null, list) is clicked rather than a laid-out child,
        // so the tap works for any position whether or not the ListView has drawn it.
        list.getAdapter().getView(position, null, list).findViewById(viewId).performClick();
    }

    private static String progress(LiveInspectionListActivity activity, int tab) {
        // Child 0 of the TabLayout is the strip of tab views, and tab indexes that strip.
        // tab_progress shows marked over total, for example "1/2".
        ViewGroup strip = (ViewGroup) ((TabLayout) activity.findViewById(R.id.live_inspection_tabs)).getChildAt(0);
        return ((TextView) strip.getChildAt(tab).findViewById(R.id.tab_progress)).getText().toString();
    }

    private static LiveInspectionListActivity open(Intent intent) throws InterruptedException {
        LiveInspectionListActivity activity = Robolectric.buildActivity(LiveInspectionListActivity.class, intent).setup().get();
        // Both items of the first tab must be in the adapter before a test taps or reads rows.
        HttpTestSupport.await(() -> items(activity).getAdapter().getCount() == 2);
        return activity;
    }

    @Test
    public void inspectionIsInterruptedResumedAndCommitted() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Menu menu = new Menu();
        menu.setMenuName("Live inspection");
        LiveStoreInspectionActivity stores = Robolectric.buildActivity(LiveStoreInspectionActivity.class,
                new Intent(context, LiveStoreInspectionActivity.class).putExtra("menu", menu)).setup().get();
        ListView storeList = (ListView) stores.findViewById(R.id.live_store_list);
        HttpTestSupport.await(() -> storeList.getAdapter().getCount() == 3);
        // Tapping the first store starts the inspection list, which the test builds from the
        // started intent.
        storeList.performItemClick(null, 0, 0);

        ActivityController<LiveInspectionListActivity> first = Robolectric.buildActivity(LiveInspectionListActivity.class,
                shadowOf(stores).getNextStartedActivity()).setup();
        LiveInspectionListActivity activity = first.get();
        HttpTestSupport.await(() -> items(activity).getAdapter().getCount() == 2);
        // Nothing is marked yet, so "0/2". One qualified mark on item 0 makes it "1/2".
        assertEquals("0/2", progress(activity, 0));
        tap(activity, 0, R.id.item_img_qualified);
        assertEquals("1/2", progress(activity, 0));
        // The whole teardown runs so the screen leaves its marks behind as an interrupted
        // inspection. The resumed screen must show "1/2" again.
        first.pause().stop().destroy();

        // Title child 2 on the store screen opens the interrupted stores. The same index on the
        // inspection screen triggers the commit.
        stores.getTitleView().getChildAt(2).performClick();
        InterruptedStoreActivity interrupted = Robolectric.buildActivity(InterruptedStoreActivity.class,
                shadowOf(stores).getNextStartedActivity()).setup().get();
        ((ListView) interrupted.findViewById(R.id.interrupted_store_list)).performItemClick(null, 0, 0);
        ActivityController<LiveInspectionListActivity> second = Robolectric.buildActivity(LiveInspectionListActivity.class,
                shadowOf(interrupted).getNextStartedActivity()).setup();
        LiveInspectionListActivity resumed = second.get();
        HttpTestSupport.await(() -> items(resumed).getAdapter().getCount() == 2);
        // The resumed screen restores the progress, and item 0 carries type "1", the qualified
        // mark made before the interruption.
        assertEquals("1/2", progress(resumed, 0));
        assertEquals("1", ((InterruptedInspectionRecord) items(resumed).getAdapter().getItem(0)).getType());

        tap(resumed, 1, R.id.item_img_qualified);
        ((TabLayout) resumed.findViewById(R.id.live_inspection_tabs)).selectTab(1);
        assertEquals("Floor dirty", ((InterruptedInspectionRecord) items(resumed).getAdapter().getItem(0)).getProblemName());
        tap(resumed, 0, R.id.item_img_no_qualified);
        tap(resumed, 1, R.id.item_img_qualified);
        resumed.getTitleView().getChildAt(2).performClick();
        // Confirming the commit while an unqualified item has no photo gives the
        // unqualified_record_commit_tip toast instead of committing.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_positive_btn).performClick();
        assertEquals(resumed.getString(R.string.unqualified_record_commit_tip), ShadowToast.getTextOfLatestToast());

        // The icon of row 0 starts the camera. Capture then OK must finish the camera screen.
        tap(resumed, 0, R.id.item_img_icon);
        LiveInspectionCameraActivity camera = Robolectric.buildActivity(LiveInspectionCameraActivity.class,
                shadowOf(resumed).getNextStartedActivity()).setup().get();
        camera.findViewById(R.id.camera_capture).performClick();
        camera.findViewById(R.id.camera_ok).performClick();
        assertEquals(true, camera.isFinishing());
        // The inspection screen is paused and resumed before its row is read again, and by then
        // item 0 carries imageBase64.
        second.pause().resume();
        assertNotNull(((InterruptedInspectionRecord) items(resumed).getAdapter().getItem(0)).getImageBase64());

        resumed.getTitleView().getChildAt(2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_positive_btn).performClick();
        // The commit is awaited until the screen finishes. No rows for store "S001" may then
        // remain in the record table.
        HttpTestSupport.await(resumed::isFinishing);
        assertEquals(0, LiveInspectionListActivity.recordDao(context).queryBuilder()
                .where(InterruptedInspectionRecordDao.Properties.SiteKey.eq("S001")).count());
    }

    @Test
    public void aRowRecycledForAnUncheckedItemCommitsNothing() throws Exception {
        Bundle extra = new Bundle();
        extra.putString("siteKey", "S002");
        LiveInspectionListActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), LiveInspectionListActivity.class).putExtra("extra", extra));
        tap(activity, 0, R.id.item_img_qualified);
        ListView list = items(activity);
        // This row is built for item 0, which was just marked qualified.
        View row = list.getAdapter().getView(0, null, list);
        // Reusing that row as convertView for the unmarked item 1 must bind item 1's state. Its
        // commit button then opens no dialog, which would not hold if the row kept item 0's mark.
        list.getAdapter().getView(1, row, list).findViewById(R.id.item_txt_commit).performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
