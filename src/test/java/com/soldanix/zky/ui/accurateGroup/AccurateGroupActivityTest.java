/*
 * Opens AccurateGroupActivity through the shared open helper with 60035. It checks that the six
 * charts, the tables and the return-visit totals show figures derived from the backend's data. The
 * answers arrive separately, so the test first waits until the return total has text and every
 * chart has data, and only then reads each section.
 */
package com.soldanix.zky.ui.accurateGroup;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.soldanix.sdk.okhttp.HttpTestSupport;
import com.soldanix.sdk.okhttp.HttpTestSupport.Backend;
import com.soldanix.zky.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.soldanix.zky.ui.report.CustomerReportsTest.count;
import static com.soldanix.zky.ui.report.CustomerReportsTest.open;
import static com.soldanix.zky.ui.report.CustomerReportsTest.y;
import static org.junit.Assert.assertEquals;

/** Accurate customer groups: its six requests, each forcing its own action, land in their own sections. */
@RunWith(RobolectricTestRunner.class)
public class AccurateGroupActivityTest {

    @Rule
    public final Backend backend = new Backend("user.uid", "1001");

    @Test
    public void overviewTrendAndReturningCustomersShow() throws Exception {
        AccurateGroupActivity activity = open(AccurateGroupActivity.class, "60035");
        // The assertions below refer to these charts by position, so charts[0] to charts[5] must
        // keep this order.
        int[] charts = {R.id.accurate_group_overview_sex_pie_chart, R.id.accurate_group_overview_member_bar_chart,
                R.id.accurate_group_trend_line_chart1, R.id.accurate_group_recome_pie_chart,
                R.id.accurate_group_recome_period_bar_chart, R.id.accurate_group_recome_times_bar_chart};
        TextView total = (TextView) activity.findViewById(R.id.accurate_group_recome_total);
        // Both conditions are polled together so that no chart is read before its request has
        // answered.
        HttpTestSupport.await(() -> total.length() > 0 && Arrays.stream(charts)
                .allMatch(id -> ((Chart<?>) activity.findViewById(id)).getData() != null));

        // today's 17 visits by 16 customers of the stand-in's data, 9 of them back visits
        assertEquals(8f, y(activity.findViewById(charts[0]), 0, 1), 0f);
        assertEquals(2, ((ListView) activity.findViewById(R.id.accurate_group_overview_sex_table)).getCount());
        assertEquals(6, ((ListView) activity.findViewById(R.id.accurate_group_overview_age_table)).getCount());
        assertEquals(12f, y(activity.findViewById(charts[1]), 0, 1), 0f);
        View trend = activity.findViewById(charts[2]);
        // The trend chart holds a second data set, at index 1, for the company-wide average line.
        assertEquals("Company average", ((Chart<?>) trend).getData().getDataSetByIndex(1).getLabel());
        assertEquals(4f, y(trend, 0, 1), 0f);
        assertEquals(activity.getString(R.string.group_recome_total, "17"), total.getText().toString());
        // The rate is back visits over total visits: 9 / 17 = 0.529..., shown with one decimal as
        // 52.9%.
        assertEquals(activity.getString(R.string.group_recome_rate, "52.9%"),
                ((TextView) activity.findViewById(R.id.accurate_group_recome_rate)).getText().toString());
        assertEquals(8f, y(activity.findViewById(charts[3]), 0, 1), 0f);
        assertEquals(2, ((ListView) activity.findViewById(R.id.accurate_group_recome_table)).getCount());
        assertEquals(3f, y(activity.findViewById(charts[4]), 0, 1), 0f);
        assertEquals(3, count(activity.findViewById(charts[5]), 0));
        assertEquals(1f, y(activity.findViewById(charts[5]), 0, 2), 0f);
    }
}
