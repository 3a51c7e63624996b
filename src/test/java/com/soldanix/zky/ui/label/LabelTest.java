/*
 * Drives the store-label screens under Robolectric against the test backend from the Backend rule,
 * which also seeds the logged-in user's preferences. setUp opens the label list and waits until
 * the asynchronous load shows two labels, and every test starts from that count. newLabel goes
 * from the list's title bar to the add screen by replaying the captured intent. A test that saves
 * a label can therefore read the result from the same list instance once the add screen finishes.
 */
package com.soldanix.zky.ui.label;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.soldanix.sdk.model.resp.RespStoreLabel;
import com.soldanix.sdk.okhttp.HttpTestSupport;
import com.soldanix.sdk.okhttp.HttpTestSupport.Backend;
import com.soldanix.zky.R;
import com.soldanix.zky.widget.siteselect.MultiSelSiteActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Store labels: the list, adding a label with its sites, deleting one. */
@RunWith(RobolectricTestRunner.class)
public class LabelTest {

    /**
     * Alternating keys and values for the user preferences a login leaves behind, so the label
     * requests run as that user.
     */
    @Rule
    public final Backend backend = new Backend("user.uid", "1001", "user.username", "13800138000");
    private final Context context = RuntimeEnvironment.getApplication();
    private LabelListActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(LabelListActivity.class, new Intent(context, LabelListActivity.class)).setup().get();
        list = (ListView) activity.findViewById(R.id.label_list);
        // The list loads asynchronously, so this polls until the adapter holds the two labels the
        // backend starts with; the indexes used in every test depend on that starting state.
        HttpTestSupport.await(() -> list.getCount() == 2);
        assertEquals("Flagship", ((RespStoreLabel.LabelListBean) list.getItemAtPosition(0)).getLabelName());
    }

    /**
     * Title-view child 2 on the list screen starts the add screen, which is then built from the
     * captured intent with the name typed in; nothing is saved until the caller clicks save.
     */
    private LabelAddActivity newLabel(String name) {
        activity.getTitleView().getChildAt(2).performClick();
        LabelAddActivity add = Robolectric.buildActivity(LabelAddActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.label_add_name)).setText(name);
        return add;
    }

    @Test
    public void aLabelIsAddedWithItsSites() throws Exception {
        LabelAddActivity add = newLabel("Weekend");
        add.findViewById(R.id.label_add_sites).performClick();
        // The site field opens the multi-site picker; its answer is fed straight back with
        // receiveResult instead of driving the picker screen.
        Intent picker = shadowOf(add).getNextStartedActivity();
        assertEquals(MultiSelSiteActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("siteKey", "S002").putExtra("siteName", "Huaihai Road Store"));
        assertEquals("Huaihai Road Store", ((TextView) add.findViewById(R.id.label_add_sites)).getText().toString());
        // Title-view child 2 on the add screen saves. The wait covers both the screen finishing
        // and the list growing to three, so the new label sits at index 2 after the two it started
        // with.
        add.getTitleView().getChildAt(2).performClick();
        HttpTestSupport.await(() -> add.isFinishing() && list.getCount() == 3);
        assertEquals("Huaihai Road Store", ((RespStoreLabel.LabelListBean) list.getItemAtPosition(2)).getCollections().get(0).getSiteName());
    }

    @Test
    public void aLabelWithoutANameIsRefused() {
        LabelAddActivity add = newLabel("");
        // An empty name is refused before any request is made, so the toast can be checked at once
        // without waiting.
        add.getTitleView().getChildAt(2).performClick();
        assertEquals(add.getString(R.string.error_label_name_is_null), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void aLabelIsDeleted() throws Exception {
        // A long press on position 0 asks for confirmation, and the positive button sends the
        // delete; the label left over then moves to index 0.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        HttpTestSupport.await(() -> list.getCount() == 1);
        assertEquals("New", ((RespStoreLabel.LabelListBean) list.getItemAtPosition(0)).getLabelName());
        assertEquals(activity.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
    }
}
