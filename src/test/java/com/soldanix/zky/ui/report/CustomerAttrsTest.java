/*
 * Runs the customer attributes screen against a MockWebServer whose dispatcher answers by the form
 * fields in each request body. It records every getCustomerAttrs form so the tests can check which
 * period was asked for. One test follows the sex pie chart to the landscape screen. The other
 * answers the date picker with a week and checks the age line chart and the empty sex chart.
 */
package com.soldanix.zky.ui.report;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.LegendEntry;
import com.soldanix.sdk.mp.CustomPieChart;
import com.soldanix.sdk.okhttp.HttpTestSupport;
import com.soldanix.sdk.utils.SharedPreferenceUtils;
import com.soldanix.zky.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.soldanix.zky.ui.report.CustomerReportsTest.count;
import static com.soldanix.zky.ui.report.CustomerReportsTest.open;
import static com.soldanix.zky.ui.report.CustomerReportsTest.y;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer attributes (60017) against a MockWebServer that answers getCustomerAttrs by the period asked. */
@RunWith(RobolectricTestRunner.class)
public class CustomerAttrsTest {

    /**
     * The default answer holds one 09:00 sex point with 5 male and 7 female, and one age point
     * spread over six age fields.
     */
    private static final String TODAY = "{\"status\":\"1\",\"sex\":[{\"xTime\":\"09:00\",\"male\":\"5\",\"female\":\"7\"}],"
            + "\"age\":[{\"xTime\":\"09:00\",\"juvenile\":\"1\",\"teen\":\"3\",\"youth\":\"4\",\"middle_youth\":\"2\",\"middle\":\"1\",\"elder\":\"1\"}]}";
    /**
     * The week answer has no sex points and two daily age points. With six age fields, the age
     * chart gets six data sets of two entries each, and data set 1's second value is 8.
     */
    private static final String WEEK = "{\"status\":\"1\",\"sex\":[],\"age\":["
            + "{\"xTime\":\"05-06\",\"juvenile\":\"2\",\"teen\":\"6\",\"youth\":\"9\",\"middle_youth\":\"4\",\"middle\":\"3\",\"elder\":\"1\"},"
            + "{\"xTime\":\"05-07\",\"juvenile\":\"1\",\"teen\":\"8\",\"youth\":\"7\",\"middle_youth\":\"5\",\"middle\":\"2\",\"elder\":\"2\"}]}";

    private final MockWebServer server = new MockWebServer();
    /**
     * Written from the server's dispatcher thread and read from the test thread, so a concurrent
     * list is used.
     */
    private final List<String> asked = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Reading the body consumes it, so the form is read once and reused for every
                // check below.
                String form = request.getBody().readUtf8();
                // Token requests are answered before the recording step. This way asked holds only
                // getCustomerAttrs forms, and asked.get(1) is the second report request.
                if (form.contains("action=getAccessToken")) {
                    return new MockResponse().setBody("{\"status\":\"1\",\"accessToken\":\"tok-1\",\"expiresIn\":3600}");
                }
                if (!form.contains("action=getCustomerAttrs")) {
                    return new MockResponse().setBody("{\"status\":\"1\"}");
                }
                asked.add(form);
                // Only a form with the week's start date gets WEEK. Every other period, including
                // the first load, gets TODAY.
                return new MockResponse().setBody(form.contains("startDate=2024.05.06") ? WEEK : TODAY);
            }
        });
        server.start();
        // Runs after start, so getPort reports the bound port, and sets user.uid 1001 on what
        // HttpTestSupport.pointAt returns for this server's address.
        SharedPreferenceUtils.setPreference(HttpTestSupport.pointAt("127.0.0.1:" + server.getPort()), "user.uid", "1001", "S");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void pieChartScaleOpensTheLandscapeChartWithItsData() throws Exception {
        CustomerAttrsActivity activity = open(CustomerAttrsActivity.class, "60017");
        View sex = activity.findViewById(R.id.customer_ring_pie_chart);
        // The chart has data only once the first answer has been parsed. The scale button is
        // tapped after that, so the landscape screen receives filled data.
        HttpTestSupport.await(() -> ((Chart<?>) sex).getData() != null);
        activity.findViewById(R.id.chart_scale).performClick();

        LandScapeChartActivity landscape = Robolectric.buildActivity(LandScapeChartActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        View chart = ((FrameLayout) landscape.findViewById(R.id.chart_content)).getChildAt(0);
        assertTrue(chart instanceof CustomPieChart);
        // Entry 0 is male 5 and entry 1 is female 7 from TODAY, and the second legend entry
        // carries the female label.
        assertEquals(5f, y(chart, 0, 0), 0f);
        assertEquals(7f, y(chart, 0, 1), 0f);
        LegendEntry[] legend = ((CustomPieChart) chart).getLegend().getEntries();
        assertEquals(activity.getString(R.string.customer_in_shop_female), legend[1].label);
    }

    @Test
    public void pickedPeriodIsAskedForAndItsAgesShownOverTime() throws Exception {
        CustomerAttrsActivity activity = open(CustomerAttrsActivity.class, "60017");
        View ages = activity.findViewById(R.id.age_property_linechart);
        HttpTestSupport.await(() -> ((Chart<?>) ages).getData() != null);
        activity.findViewById(R.id.customer_attrs_date).performClick();
        // The picker's result gives a week whose start date matches the dispatcher's week branch.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("date_type", "week")
                .putExtra("date_res_start", "2024.05.06").putExtra("date_res_end", "2024.05.12").putExtra("display_date", "2024.05.06-2024.05.12"));

        HttpTestSupport.await(() -> count(ages, 0) == 2);
        // Index 0 is the form sent when the screen opened, so index 1 is the request for the
        // picked week.
        String form = asked.get(1);
        assertTrue(form, form.contains("dateType=week") && form.contains("startDate=2024.05.06") && form.contains("endDate=2024.05.12"));
        assertEquals(6, ((Chart<?>) ages).getData().getDataSetCount());
        assertEquals(8f, y(ages, 1, 1), 0f);
        // WEEK has an empty sex array, so the sex chart's empty view is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sex_property_pie_chart_empty).getVisibility());
    }
}
