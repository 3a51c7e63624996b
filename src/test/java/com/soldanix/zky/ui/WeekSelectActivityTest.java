/*
 * Checks that WeekSelectActivity starts with the days of its effectWeek extra already checked. It
 * hands the checked days back, numbered Monday 1 to Sunday 7, in its result intent when the third
 * child of its title view is clicked. With no day checked, the same click only shows a toast and
 * the screen stays open.
 */
package com.soldanix.zky.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.soldanix.zky.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The week picker returns the checked days, Monday = 1. */
@RunWith(RobolectricTestRunner.class)
public class WeekSelectActivityTest {

    @Test
    public void returnsTheCheckedDays() {
        // Days 1 and 2 preselect Monday and Tuesday. Unchecking Monday and checking Sunday should
        // leave {2, 7}, in ascending order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeekSelectActivity.class).putExtra("effectWeek", new int[]{1, 2});
        WeekSelectActivity activity = Robolectric.buildActivity(WeekSelectActivity.class, intent).setup().get();
        CheckBox monday = (CheckBox) activity.findViewById(R.id.check_box_monday);
        assertEquals(true, monday.isChecked());
        monday.performClick();
        activity.findViewById(R.id.check_box_sunday).performClick();
        // In both tests the third child of the title view acts as the confirm control.
        activity.getTitleView().getChildAt(2).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertArrayEquals(new int[]{2, 7}, shadowOf(activity).getResultIntent().getIntArrayExtra("effectWeek"));
    }

    @Test
    public void noDayIsRefused() {
        WeekSelectActivity activity = Robolectric.buildActivity(WeekSelectActivity.class).setup().get();
        activity.getTitleView().getChildAt(2).performClick();
        assertEquals(activity.getString(R.string.please_select_effect_week), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
