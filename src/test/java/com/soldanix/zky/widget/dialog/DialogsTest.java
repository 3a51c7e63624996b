/*
 * Robolectric tests of CustomDialog, AccountPhoneNumberDialog and TimerLoadingDialog. Each test
 * builds a dialog on the activity made in setUp, shows it, reads its views through the window's
 * decor view and clicks them to check the texts, the callbacks and whether the dialog closed.
 * Listener effects are collected in one-element arrays or lists, because lambdas can only capture
 * effectively final locals.
 */
package com.soldanix.zky.widget.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.Phone;
import com.soldanix.zky.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * Recreated before each test; every dialog in these tests is shown on it.
     */
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static String text(View root, int id) {
        // Buttons can be read too, as Button extends TextView; any other view type throws
        // ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void customDialogShowsTextAndCallsBack() {
        // A one-element array, so the lambda can count clicks; it could not assign to a plain int
        // local.
        final int[] clicks = {0};
        CustomDialog dialog = new CustomDialog.Builder(activity)
                .setTitle("Notice").setMessage("Saved")
                .setPositiveButton("OK", v -> clicks[0]++).create();
        dialog.show();
        View root = dialog.getWindow().getDecorView();
        assertEquals("Notice", text(root, R.id.custom_dialog_title_tv));
        assertEquals("Saved", text(root, R.id.custom_dialog_msg_tv));
        assertEquals("OK", text(root, R.id.custom_dialog_positive_btn));

        root.findViewById(R.id.custom_dialog_positive_btn).performClick();
        // The positive listener runs but does not close the dialog; only the negative button,
        // which has no listener here, dismisses it.
        assertEquals(1, clicks[0]);
        assertTrue(dialog.isShowing());
        root.findViewById(R.id.custom_dialog_negative_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void customDialogWithoutListenerJustCloses() {
        CustomDialog dialog = new CustomDialog.Builder(activity).setMessage("Crash")
                .setPositiveButton("OK", null).setNegativeBtnShow(false).create();
        dialog.show();
        View root = dialog.getWindow().getDecorView();
        assertEquals(View.GONE, root.findViewById(R.id.custom_dialog_title_tv).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.custom_dialog_negative_btn).getVisibility());
        root.findViewById(R.id.custom_dialog_positive_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void phoneNumberDialogListsNumbersAndCallsBack() {
        ArrayList<Phone> phones = new ArrayList<>();
        // Two rows, and only the second is checked below, so a mix-up of positions would show.
        for (String[] p : new String[][]{{"Home", "02150000001"}, {"Mobile", "13900000002"}}) {
            Phone phone = new Phone();
            phone.setPhoneType(p[0]);
            phone.setPhoneNumber(p[1]);
            phones.add(phone);
        }
        final List<String> picked = new ArrayList<>();
        final int[] which = {0};
        AccountPhoneNumberDialog dialog = new AccountPhoneNumberDialog.Builder(activity)
                .setList(phones)
                .setCallBackListener(picked::add)
                .setNegativeButton("Cancel", (d, w) -> {
                    which[0] = w;
                    d.dismiss();
                }).create();
        dialog.show();
        View root = dialog.getWindow().getDecorView();

        ListView list = (ListView) root.findViewById(R.id.phone_number_list);
        assertEquals(2, list.getAdapter().getCount());
        // Builds row 1 directly from the adapter, so its views can be read and clicked without
        // scrolling the list.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Mobile", text(row, R.id.phone_number_type));
        assertEquals("13900000002", text(row, R.id.phone_number));
        // The click goes to the number's text view, not to the row, and hands the number string to
        // the callback.
        row.findViewById(R.id.phone_number).performClick();
        assertEquals(1, picked.size());
        assertEquals("13900000002", picked.get(0));

        assertEquals("Cancel", text(root, R.id.phone_number_cancel));
        root.findViewById(R.id.phone_number_cancel).performClick();
        // The negative listener receives BUTTON_NEGATIVE as its which argument and dismisses the
        // dialog itself.
        assertEquals(DialogInterface.BUTTON_NEGATIVE, which[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelledTimerDialogShowsNoTimeoutNotice() throws Exception {
        // Shown and cancelled at once; after the wait, the latest dialog must still be this one,
        // so the cancel kept any later dialog from opening.
        TimerLoadingDialog dialog = new TimerLoadingDialog(activity, 1, "Unbinding");
        dialog.show();
        dialog.cancel();
        // A real sleep gives a timer on another thread time to fire; the idle then runs anything
        // it posted to the main looper.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
