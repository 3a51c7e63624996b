/*
 * Drives the customers-in-shop screen, opened through the shared open helper with menu id "60033".
 * setUp waits until the first page has 15 rows, and every test starts from that state. From there
 * the tests cover three things: a pull-up gesture that appends the next page, radio filters that
 * reload the list, and item taps whose started intent is used to build the details screen. The
 * person ids and counts asserted are the rows answered for user 1001 under the Backend rule, so
 * they shift if that rule's data changes.
 */
package com.soldanix.zky.ui.inform;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.InShopInfo;
import com.soldanix.sdk.okhttp.HttpTestSupport;
import com.soldanix.sdk.okhttp.HttpTestSupport.Backend;
import com.soldanix.zky.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.soldanix.zky.ui.report.CustomerReportsTest.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Customers in the store: pages, filters, and a customer's details, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CustomerInShopTest {

    /**
     * The rule gets the key "user.uid" with "1001". The expected rows, ids and visit counts below
     * are the ones answered for that user.
     */
    @Rule
    public final Backend backend = new Backend("user.uid", "1001");
    private CustomerInShopActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        // The list is read only after the first load settles, because every test counts rows
        // relative to those first 15.
        activity = open(CustomerInShopActivity.class, "60033");
        list = (ListView) activity.findViewById(R.id.customer_in_shop_listview);
        // the stand-in's 16 customers of today, pages of 15, the latest entry first
        HttpTestSupport.await(() -> list.getCount() == 15);
    }

    /**
     * Positions are adapter positions, so 0 is the first row held by the adapter, whether or not
     * it is on screen.
     */
    private String personId(int position) {
        return ((InShopInfo) list.getItemAtPosition(position)).getPersonId();
    }

    /** A finger pulling the list up from its bottom. */
    private void pullUp(View view) {
        // All three events share downTime t, and their event times are t, t+50 and t+100. The
        // finger goes down at y 400, moves to 300 and lifts at 100, an upward drag of 300 px at x
        // 100.
        long t = SystemClock.uptimeMillis();
        float[] ys = {400, 300, 100};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0);
            view.dispatchTouchEvent(event);
            // Each event is recycled right after dispatchTouchEvent returns, so the next obtain
            // may reuse it.
            event.recycle();
        }
    }

    @Test
    public void loadMoreAppendsTheNextPage() throws Exception {
        // Scrolls a page at a time until canScrollVertically(1) is false, so the pull-up starts
        // from the list's last row rather than mid-list.
        while (list.canScrollVertically(1)) {
            list.scrollListBy(list.getHeight());
        }
        pullUp(activity.findViewById(R.id.customer_in_shop_refresh_layout));
        // One more row arrives: 15 + 1 = 16. The first page keeps its order at the top ("p16"
        // first), and the appended row sits at position 15.
        HttpTestSupport.await(() -> list.getCount() == 16);
        assertEquals("p16", personId(0));
        assertEquals("p5", personId(15));
    }

    @Test
    public void filtersFetchTheFirstPageAgainAndAnEmptyOneShowsNoData() throws Exception {
        ((RadioButton) activity.findViewById(R.id.customer_in_shop_male)).setChecked(true);
        // Checking "male" reloads from the first page. Eight matching customers remain, with "p12"
        // now first.
        HttpTestSupport.await(() -> list.getCount() == 8);
        assertEquals("p12", personId(0));

        ((RadioButton) activity.findViewById(R.id.customer_in_shop_potential)).setChecked(true);
        // "Potential" is checked after "male", and the result is zero rows. An empty result must
        // show the no-data image rather than an empty list alone.
        HttpTestSupport.await(() -> list.getCount() == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.customer_in_shop_no_data_image).getVisibility());
    }

    private CustomerDetailsActivity details(int position) {
        // The view passed is null and the id equals the position, so only the position reaches the
        // item listener.
        list.performItemClick(null, position, position);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomerDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The details screen is built from the exact intent the list started, so it reads whatever
        // extras the list put for that row.
        return Robolectric.buildActivity(CustomerDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void aTapShowsTheCustomerAndTheirVisits() throws Exception {
        // Position 4 is expected to be a VIP with 3 visits. Position 1, below, is expected to be a
        // returning customer with 2.
        CustomerDetailsActivity vip = details(4);
        ListView visits = (ListView) vip.findViewById(R.id.customer_in_shop_record_listview);
        // The visit list has no adapter until its load answers, so its adapter is awaited before
        // it is counted.
        HttpTestSupport.await(() -> visits.getAdapter() != null);
        assertEquals(vip.getString(R.string.customer_in_shop_vip), ((TextView) vip.findViewById(R.id.customer_in_shop_cus_type)).getText().toString());
        assertEquals(vip.getString(R.string.customer_in_shop_total_visit, "3"),
                ((TextView) vip.findViewById(R.id.customer_in_shop_total_visit)).getText().toString());
        assertEquals(3, visits.getCount());

        CustomerDetailsActivity regular = details(1);
        ListView regularVisits = (ListView) regular.findViewById(R.id.customer_in_shop_record_listview);
        HttpTestSupport.await(() -> regularVisits.getAdapter() != null);
        assertEquals(2, regularVisits.getCount());
        assertEquals(regular.getString(R.string.customer_in_shop_old), ((TextView) regular.findViewById(R.id.customer_in_shop_cus_type)).getText().toString());
    }
}
