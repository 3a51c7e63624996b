/*
 * Opens three report screens the way a menu tap does, through UiHelper.uiDirection with a menu id.
 * It reads their charts and tables once the Backend rule's data has arrived. The static helpers
 * open, y and count are shared with CustomerAttrsTest. y and count take a data set index first and
 * then an entry index within that set.
 */
package com.soldanix.zky.ui.report;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.soldanix.sdk.model.bean.Menu;
import com.soldanix.sdk.okhttp.HttpTestSupport;
import com.soldanix.sdk.okhttp.HttpTestSupport.Backend;
import com.soldanix.zky.R;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.ui.DateSelectActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer analysis, customer attributes and accurate traffic, opened from the report menu against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CustomerReportsTest {

    @Rule
    public final Backend backend = new Backend("user.uid", "1001");

    /** The screen a tap on the menu opens (UiHelper.uiDirection), built from the Intent it started. */
    public static <T extends Activity> T open(Class<T> screen, String menuId) {
        // uiDirection is given a plain host Activity. The intent it starts is taken from the
        // host's shadow and used to build the requested screen class.
        Activity work = Robolectric.buildActivity(Activity.class).setup().get();
        Menu menu = new Menu();
        menu.setMenuId(menuId);
        menu.setMenuName("Report");
        UiHelper.uiDirection(work, menu);
        return Robolectric.buildActivity(screen, shadowOf(work).getNextStartedActivity()).setup().get();
    }

    /** y of entry i in data set set */
    public static float y(View chart, int set, int i) {
        // Throws if the chart has no data yet or an index is out of range, so callers first wait
        // for getData() to be non-null.
        return ((Chart<?>) chart).getData().getDataSetByIndex(set).getEntryForIndex(i).getY();
    }

    public static int count(View chart, int set) {
        return ((Chart<?>) chart).getData().getDataSetByIndex(set).getEntryCount();
    }

    private static String cell(TableLayout table, int row, int column) {
        // Casts each child, so a row that is not a TableRow, or a cell that is not a TextView,
        // fails with a ClassCastException.
        return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    @Test
    public void customerAnalysisShowsTrendsAndDistributions() throws Exception {
        CustomerAnalysisActivity activity = open(CustomerAnalysisActivity.class, "60023");
        View numbers = activity.findViewById(R.id.customer_number_trend_line_chart);
        View rose = activity.findViewById(R.id.customer_rose_chart);
        // Waits for both charts, since each may receive its data at a different time.
        HttpTestSupport.await(() -> ((Chart<?>) numbers).getData() != null && ((Chart<?>) rose).getData() != null);
        // today's visits of the stand-in's customers: 09:00 to 20:00, four customers at 10:00
        assertEquals(12, count(numbers, 0));
        assertEquals(4f, y(numbers, 0, 1), 0f);
        assertEquals(4f, y(activity.findViewById(R.id.customer_person_time_trend_line_chart), 0, 1), 0f);
        // The ring chart has three slices, and its caption formats customer_group_sum with 16.
        assertEquals(3, count(activity.findViewById(R.id.customer_ring_pie_chart), 0));
        assertEquals(activity.getString(R.string.customer_group_sum, "16"),
                ((TextView) activity.findViewById(R.id.customer_ring_pie_chart_name)).getText().toString());
        // Compared with zero tolerance, so the first rose value must be exactly the float 1.3f.
        assertEquals(1.3f, y(rose, 0, 0), 0f);
    }

    @Test
    public void anotherDateIsFetchedAndAnEmptyAnswerShowsNoData() throws Exception {
        CustomerAnalysisActivity activity = open(CustomerAnalysisActivity.class, "60023");
        View noData = activity.findViewById(R.id.customer_number_trend_no_data);
        View roseNoData = activity.findViewById(R.id.fragment_customer_rose_chart_no_data);
        View numbers = activity.findViewById(R.id.customer_number_trend_line_chart);
        View rose = activity.findViewById(R.id.customer_rose_chart);
        HttpTestSupport.await(() -> ((Chart<?>) numbers).getData() != null && ((Chart<?>) rose).getData() != null);
        activity.findViewById(R.id.customer_analysis_date).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(DateSelectActivity.class.getName(), picker.getComponent().getClassName());

        // A day result carries only a start date and display text, with no end date. The no-data
        // views below show that the backend has nothing for that day.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("date_type", "day")
                .putExtra("date_res_start", "2019.01.01").putExtra("display_date", "2019.01.01"));
        // Both no-data views must be visible together, one for each chart's request for the new
        // date.
        HttpTestSupport.await(() -> noData.getVisibility() == View.VISIBLE && roseNoData.getVisibility() == View.VISIBLE);
        assertEquals("2019.01.01", ((TextView) activity.findViewById(R.id.customer_analysis_date)).getText().toString());
        // With no data, the trend chart itself is hidden and the pie chart's empty view is shown
        // as well.
        assertEquals(View.GONE, numbers.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_customer_pie_chart_no_data).getVisibility());
    }

    @Test
    public void customerAttrsSumSexAndAgeOverTheDay() throws Exception {
        CustomerAttrsActivity activity = open(CustomerAttrsActivity.class, "60017");
        View sex = activity.findViewById(R.id.customer_ring_pie_chart);
        View age = activity.findViewById(R.id.age_property_barchart);
        HttpTestSupport.await(() -> ((Chart<?>) sex).getData() != null && ((Chart<?>) age).getData() != null);
        // The day's sex totals are 8 and 9. The six age entries below are compared at their chart
        // positions with zero tolerance.
        assertEquals(8f, y(sex, 0, 0), 0f);
        assertEquals(9f, y(sex, 0, 1), 0f);
        float[] ages = {1, 2, 6, 3, 3, 2};
        for (int i = 0; i < ages.length; i++) {
            assertEquals(ages[i], y(age, 0, i), 0f);
        }
    }

    @Test
    public void accurateTrafficShowsOverviewTrendAndYearOnYear() throws Exception {
        AccurateTrafficActivity activity = open(AccurateTrafficActivity.class, "60034");
        TableLayout table = (TableLayout) activity.findViewById(R.id.accurate_traffic_overview_table);
        View trend = activity.findViewById(R.id.accurate_traffic_trend_chart);
        View yoy = activity.findViewById(R.id.accurate_traffic_yoy_chart);
        // Eight table children means the overview rows are all built. The trend and year-on-year
        // charts fill separately, so all three are awaited together.
        HttpTestSupport.await(() -> table.getChildCount() == 8 && ((Chart<?>) trend).getData() != null && ((Chart<?>) yoy).getData() != null);
        // accurate traffic leaves out repeat entries
        assertTrue(Integer.parseInt(cell(table, 1, 2).replace(",", "")) < Integer.parseInt(cell(table, 1, 1).replace(",", "")));
        // A percentage with one decimal and an optional minus sign, such as -3.5%.
        assertTrue(cell(table, 3, 2).matches("-?\\d+\\.\\d%"));
        assertEquals("Accurate traffic", ((Chart<?>) trend).getData().getDataSetByIndex(1).getLabel());
        // Data set 1 of both charts has 13 entries. In the trend chart, its second value is below
        // data set 0's.
        assertEquals(13, count(trend, 1));
        assertTrue(y(trend, 1, 1) < y(trend, 0, 1));
        assertEquals(13, count(yoy, 1));
    }
}
