/*
 * Drives the inspection record screens. The list's two tabs are the unqualified tab, whose child
 * pages are keyed by a "status" argument, and the qualified page. Source, date filters and the
 * load-more pull apply to them, and a processed record moves between status pages. Drafts are
 * inserted straight into the drafts table, grouped by day on the drafts screen, chosen and
 * deleted. A draft is also opened for editing and submitted or refused. The filters on
 * BaseInspRecFragment's shared instance outlive a screen, which is why each new list first clears
 * them. The editing tests keep the drafts screen in a field to check it after the edit screen
 * finishes.
 */
package com.soldanix.zky.ui.inspection.record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.soldanix.sdk.db.bean.RecordDrafts;
import com.soldanix.sdk.model.bean.InspectionRecord;
import com.soldanix.sdk.okhttp.HttpTestSupport;
import com.soldanix.sdk.okhttp.HttpTestSupport.Backend;
import com.soldanix.sdk.utils.RecordDraftsDaoUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.helper.DialogHelp;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.ui.inspection.record.fragment.BaseInspRecFragment;
import com.soldanix.zky.ui.inspection.remote.ProblemCategoryListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Inspection records: the list by quality, source and date, a record's status, the drafts and a photo's submission. */
@RunWith(RobolectricTestRunner.class)
public class InspRecTest {

    /**
     * Besides the uid, the rule is given "user.username" with "13800138000".
     */
    @Rule
    public final Backend backend = new Backend("user.uid", "1001", "user.username", "13800138000");
    private final Context context = RuntimeEnvironment.getApplication();

    private InspRecListActivity recordList() {
        BaseInspRecFragment.getInstance().destroyFragment(); // the filters a screen of an earlier test left
        return Robolectric.buildActivity(InspRecListActivity.class,
                new Intent(context, InspRecListActivity.class).putExtra("title", "Records")).setup().get();
    }

    /** The list of the unqualified page with this status, or of the qualified page (status null). */
    private static ListView list(InspRecListActivity activity, String status) {
        // Fragment 0 is the unqualified tab, whose child fragments are the status pages, and
        // fragment 1 is the qualified page. The loop swaps in the child whose "status" argument
        // equals status. A null status matches no child, because String.equals(null) is false, so
        // the qualified page is returned.
        Fragment unqualified = activity.getSupportFragmentManager().getFragments().get(0);
        Fragment page = activity.getSupportFragmentManager().getFragments().get(1);
        for (Fragment child : unqualified.getChildFragmentManager().getFragments()) {
            if (child.getArguments().getString("status").equals(status)) {
                page = child;
            }
        }
        return (ListView) page.getView().findViewById(R.id.refresh_listview);
    }

    private static void awaitRows(ListView list, String... ids) throws InterruptedException {
        // Passes only when the adapter's record ids equal ids in count and order. For example,
        // "R101","R102" fails against three loaded rows.
        HttpTestSupport.await(() -> Arrays.equals(ids, IntStream.range(0, list.getAdapter().getCount())
                .mapToObj(i -> ((InspectionRecord) list.getAdapter().getItem(i)).getId()).toArray()));
    }

    /** Drag the list up to its end, then pull it further up: the load-more gesture. */
    private static void pullUp(ListView list) {
        // Events go to the list's parent, the refresh layout, so it can take the drag away from
        // the list.
        View refreshLayout = (View) list.getParent();
        // Two identical drags are made. The first reaches the list's end and the second pulls past
        // it. Each goes down at y 160, moves from 140 to -400 in steps of 20 (28 moves) and lifts
        // at -400, all stamped with the same time t.
        for (int drag = 0; drag < 2; drag++) {
            long t = SystemClock.uptimeMillis();
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 160, 0));
            for (int y = 140; y >= -400; y -= 20) {
                refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
            }
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, -400, 0));
        }
    }

    @Test
    public void listShowsRecordsByQualitySourceAndDateAndLoadsTheNextPage() throws Exception {
        InspRecListActivity activity = recordList();
        // Status "1" is the processing page and "3" another unqualified page. Both load on open,
        // and only the processing page is pulled.
        ListView processing = list(activity, "1");
        awaitRows(processing, "R101", "R102");
        awaitRows(list(activity, "3"), "R104");
        pullUp(processing);
        // The pull appends the next page: R103 joins after the two rows already shown.
        awaitRows(processing, "R101", "R102", "R103");

        activity.findViewById(R.id.record_qualified).performClick();
        ListView qualified = list(activity, null);
        // The qualified page exists before the tab is clicked but is only visible afterwards, so
        // visibility is awaited before its rows are checked.
        View qualifiedPage = activity.getSupportFragmentManager().getFragments().get(1).getView();
        HttpTestSupport.await(() -> qualifiedPage.getVisibility() == View.VISIBLE);
        awaitRows(qualified, "R201", "R202");
        // returnSource is called directly with a label and code. Code "2" keeps only R202, and "0"
        // brings back both rows.
        activity.returnSource("Live inspection", "2");
        awaitRows(qualified, "R202");
        activity.returnSource("All sources", "0");
        awaitRows(qualified, "R201", "R202");

        // The date filter starts the date screen for a result. A single day "2024.05.03" keeps
        // R202, and the label shows that day with dashes as "2024-05-03".
        activity.returnFilter("By date", "1");
        ShadowActivity.IntentForResult dateSelect = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(dateSelect.intent, Activity.RESULT_OK,
                new Intent().putExtra("date_type", "day").putExtra("date_res_start", "2024.05.03"));
        awaitRows(qualified, "R202");
        assertEquals("2024-05-03", ((TextView) activity.findViewById(R.id.second_condition_value)).getText().toString());
    }

    @Test
    public void failedLoadsHideTheLoadingDialogAndReachALeftScreenQuietly() throws Exception {
        // a server that answers only by closing: the screen is left before then
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // The socket binds a free loopback port (port 0) and accepts nothing itself. The list
            // screen is created and destroyed while its request is still pending against that
            // port.
            HttpTestSupport.pointAt("127.0.0.1:" + silent.getLocalPort());
            Robolectric.buildActivity(InspRecListActivity.class, new Intent(context, InspRecListActivity.class)).setup().pause().stop().destroy();
        }
        // The failure toast must appear even though its screen is already gone.
        HttpTestSupport.await(() -> ShadowToast.showedToast(context.getString(R.string.failed_to_get_inspection_record)));
        // With the socket closed, the port refuses at once. The loading dialog must then be hidden
        // rather than left up.
        recordList(); // the first load is refused now
        HttpTestSupport.await(() -> !DialogHelp.isShow());
    }

    @Test
    public void processedRecordMovesToTheProcessedTab() throws Exception {
        InspRecListActivity activity = recordList();
        ListView processing = list(activity, "1");
        awaitRows(processing, "R101", "R102");

        processing.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The details screen is started for a result with this request code, which the list uses
        // to refresh on return.
        assertEquals(UiHelper.REQUEST_CODE_FOR_RESULT_INSPECTION_RECORD_LIST, started.requestCode);
        InspRecDetailsActivity details = Robolectric.buildActivity(InspRecDetailsActivity.class, started.intent).setup().get();
        assertEquals("Shelf empty", ((TextView) details.findViewById(R.id.rec_details_category)).getText().toString());
        details.findViewById(R.id.rec_details_processed).performClick();
        HttpTestSupport.await(details::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        awaitRows(processing, "R102", "R103");
        // Once R101 is processed it leaves the processing page ("R102","R103" remain) and shows
        // first on status "3", ahead of R104.
        awaitRows(list(activity, "3"), "R101", "R104");
    }

    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 4x4 ARGB_8888 bitmap becomes PNG bytes. PNG is lossless, so the quality argument 100
        // has no effect.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static RecordDrafts draft(String siteKey, String time) {
        byte[] png = png();
        // The same PNG bytes fill both image slots, and the id is null so the table assigns one.
        return new RecordDrafts(null, time, siteKey, png, 0, "YD20190001$0", "Front door", png);
    }

    /** The thumbnails of the drafts screen, in order. */
    private static List<View> thumbnails(InspRecDraftsActivity activity) {
        List<View> items = new ArrayList<>();
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.drafts_container);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof LinearLayout) {
                ViewGroup row = (ViewGroup) container.getChildAt(i);
                for (int j = 0; j < row.getChildCount(); j++) {
                    items.add(row.getChildAt(j));
                }
            }
        }
        return items;
    }

    @Test
    public void draftsAreListedByDayAtMostTenChosenAndDeleted() {
        RecordDraftsDaoUtils dao = new RecordDraftsDaoUtils(context);
        for (int i = 0; i < 12; i++) {
            // For i 0–6 the times are "2024-05-06 10:00:00" to "10:06:00". For i 7–11, i % 7 gives
            // 0–4, so five drafts fall on "2024-05-05" 10:00–10:04: 7 plus 5 makes 12.
            dao.insert(draft("S001", (i < 7 ? "2024-05-06 10:0" : "2024-05-05 10:0") + i % 7 + ":00"));
        }
        InspRecDraftsActivity activity = Robolectric.buildActivity(InspRecDraftsActivity.class, new Intent(context, InspRecDraftsActivity.class)).setup().get();
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.drafts_container);
        assertEquals("2024-05-06", ((TextView) container.getChildAt(0)).getText().toString());
        // The newer day comes first. Its seven thumbnails fill children 1 and 2, which puts the
        // second header at child 3.
        assertEquals("2024-05-05", ((TextView) container.getChildAt(3)).getText().toString());
        assertEquals(12, thumbnails(activity).size());

        for (int i = 0; i < 11; i++) {
            // Eleven taps try to choose eleven drafts. Only ten are taken, and the eleventh gives
            // the drafts_photo_over_10 toast.
            thumbnails(activity).get(i).performClick();
        }
        assertEquals(activity.getString(R.string.drafts_photo_over_10), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.drafts_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_positive_btn).performClick();
        // Deleting the ten chosen drafts leaves 12 − 10 = 2, both in the table and on screen.
        assertEquals(2, dao.size());
        assertEquals(2, thumbnails(activity).size());
    }

    @Test
    public void draftWithATimeOutOfFormStandsUnderAHeaderOfItsOwn() {
        RecordDraftsDaoUtils dao = new RecordDraftsDaoUtils(context);
        dao.insert(draft("S001", "2024-05-06 10:00:00"));
        // This time is not in the "yyyy-MM-dd HH:mm:ss" form of the other draft.
        dao.insert(draft("S001", "06/05/2024 11:00"));
        InspRecDraftsActivity activity = Robolectric.buildActivity(InspRecDraftsActivity.class, new Intent(context, InspRecDraftsActivity.class)).setup().get();
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.drafts_container);
        // Child 0 is the header of the well-formed day and child 1 its row. Child 2 is a header
        // carrying the odd time's raw text.
        assertEquals("06/05/2024 11:00", ((TextView) container.getChildAt(2)).getText().toString());
        assertEquals(2, thumbnails(activity).size());
    }

    /**
     * Kept so a test can read the drafts screen after the edit screen it started has finished.
     */
    private InspRecDraftsActivity drafts;

    /** Chooses the first draft on the drafts screen and opens it for editing. */
    private InspPhotoEditActivity editFirstDraft() {
        drafts = Robolectric.buildActivity(InspRecDraftsActivity.class, new Intent(context, InspRecDraftsActivity.class)).setup().get();
        thumbnails(drafts).get(0).performClick();
        drafts.findViewById(R.id.drafts_edit).performClick();
        // The edit screen is built from the intent the drafts screen started, so it gets the
        // chosen draft's extras.
        return Robolectric.buildActivity(InspPhotoEditActivity.class, shadowOf(drafts).getNextStartedActivity()).setup().get();
    }

    @Test
    public void photoWithAtMostThreeProblemsAndDescriptionIsSubmitted() throws Exception {
        RecordDraftsDaoUtils dao = new RecordDraftsDaoUtils(context);
        dao.insert(draft("S001", "2024-05-06 10:00:00"));
        InspPhotoEditActivity activity = editFirstDraft();
        activity.findViewById(R.id.photo_edit_save).performClick();
        // Saving without a problem category is refused with a toast, and nothing is sent.
        assertEquals(activity.getString(R.string.please_select_problem_category), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.photo_edit_category_layout).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        ProblemCategoryListActivity categories = Robolectric.buildActivity(ProblemCategoryListActivity.class, started.intent).setup().get();
        ListView subs = (ListView) categories.findViewById(R.id.problem_sub_list);
        HttpTestSupport.await(() -> subs.getAdapter().getCount() == 2);
        // Two sub-items of the first main category are checked, then two more under main category
        // 1. The fourth check gives the problem_category_over_3 toast, so only three names
        // survive.
        subs.getAdapter().getView(0, null, subs).findViewById(R.id.list_item).performClick();
        subs.getAdapter().getView(1, null, subs).findViewById(R.id.list_item).performClick();
        ((ListView) categories.findViewById(R.id.problem_main_list)).performItemClick(null, 1, 1);
        subs.getAdapter().getView(0, null, subs).findViewById(R.id.list_item).performClick();
        subs.getAdapter().getView(1, null, subs).findViewById(R.id.list_item).performClick();
        assertEquals(activity.getString(R.string.problem_category_over_3), ShadowToast.getTextOfLatestToast());
        categories.getTitleView().getChildAt(2).performClick();
        // The category screen's own result code and intent are passed back through the request the
        // edit screen started.
        shadowOf(activity).receiveResult(started.intent, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
        assertEquals("Shelf empty, Price tag missing, Floor dirty", ((TextView) activity.findViewById(R.id.photo_edit_category)).getText().toString());

        ((EditText) activity.findViewById(R.id.photo_edit_description)).setText("Top shelf empty");
        activity.findViewById(R.id.photo_edit_save).performClick();
        HttpTestSupport.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // A successful save finishes the edit screen with RESULT_OK and removes the draft from the
        // table.
        assertEquals(0, dao.size());
        // Pending main-looper work runs first, so the drafts screen has reacted before its
        // thumbnails are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, thumbnails(drafts).size());
        ListView processing = list(recordList(), "1");
        // A new list shows the submitted record as R203 after R101.
        awaitRows(processing, "R101", "R203");
        // the new record's thumbnail is the submitted 4x4 photo, served by the stand-in
        ImageView thumbnail = (ImageView) processing.getAdapter().getView(1, null, processing).findViewById(R.id.list_inspection_record_item_thumbnailimage);
        // The thumbnail is awaited until it is a bitmap 4 px wide, the width of the PNG submitted.
        HttpTestSupport.await(() -> thumbnail.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth() == 4);
    }

    @Test
    public void refusedPhotoKeepsItsDraft() throws Exception {
        RecordDraftsDaoUtils dao = new RecordDraftsDaoUtils(context);
        dao.insert(draft("S003", "2024-05-06 10:00:00"));
        InspPhotoEditActivity activity = editFirstDraft();
        // The category result is built by hand with the extra keys the edit screen reads: an empty
        // checkItems, problem id "21" and name "Floor dirty".
        Intent categories = new Intent().putStringArrayListExtra("checkItems", new ArrayList<>())
                .putStringArrayListExtra("problemIds", new ArrayList<>(List.of("21")))
                .putStringArrayListExtra("problemNames", new ArrayList<>(List.of("Floor dirty")));
        activity.findViewById(R.id.photo_edit_category_layout).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, categories);
        activity.findViewById(R.id.photo_edit_save).performClick();
        // Store "S003" refuses the submission with this message. The edit screen stays open and
        // the draft stays in the table.
        HttpTestSupport.await(() -> "Chunxi Road Store is closed for inspection".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(1, dao.size());
    }
}
