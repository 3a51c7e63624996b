/*
 * Opens each traffic report through UiHelper.uiDirection with a watermarked menu and waits on
 * chart entry counts or list sizes from the Backend rule. It then checks how each screen reacts to
 * a change of site, indicator or period. Site changes go through pickSite, which delivers the
 * picker's result directly. The chart helpers treat a chart without data as having zero entries,
 * so they can be polled.
 */
package com.soldanix.zky.ui.report;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.soldanix.sdk.model.bean.Menu;
import com.soldanix.sdk.okhttp.HttpTestSupport;
import com.soldanix.sdk.okhttp.HttpTestSupport.Backend;
import com.soldanix.sdk.utils.DateUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.helper.DialogHelp;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.ui.DateSelectActivity;
import com.soldanix.zky.widget.siteselect.MultiSelSiteActivity;
import com.soldanix.zky.widget.siteselect.SelSiteActivity;
import com.soldanix.zky.widget.view.WaterMarkBg;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The traffic reports, opened as the Work tab opens them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TrafficReportsTest {

    @Rule
    public final Backend backend = new Backend("user.uid", "1001", "user.username", "13800138000");

    /** Starts the menu's screen through UiHelper.uiDirection (a watermarked menu). */
    private static <T extends Activity> T open(String menuId, Class<T> type) {
        Menu menu = new Menu();
        menu.setMenuId(menuId);
        menu.setMenuName("Report " + menuId);
        // Every report is opened with the watermark flag set to 1, and two tests check for a
        // WaterMarkBg background.
        menu.setIsWaterMark(1);
        Activity work = Robolectric.buildActivity(Activity.class).setup().get();
        UiHelper.uiDirection(work, menu);
        return Robolectric.buildActivity(type, shadowOf(work).getNextStartedActivity()).setup().get();
    }

    /** Taps the site bar and answers the picker it opened with the given site(s); returns the picker's intent. */
    private static Intent pickSite(Activity report, String key, String name) {
        report.findViewById(R.id.btn_select_store).performClick();
        // The tap must start the picker for a result with the site request code. Otherwise the
        // result delivered below would not reach the report's handler.
        ShadowActivity.IntentForResult picker = shadowOf(report).getNextStartedActivityForResult();
        assertEquals(UiHelper.REQUEST_CODE_FOR_RESULT_SELECT_SITE, picker.requestCode);
        // The result carries one key and one name, or several of each joined by commas for the
        // multi-site picker. The returned intent lets callers check which picker class was
        // started.
        shadowOf(report).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("siteKey", key).putExtra("siteName", name));
        return picker.intent;
    }

    private static ChartData<?> data(Activity activity, int chartId) {
        return ((Chart<?>) activity.findViewById(chartId)).getData();
    }

    private static int entries(Activity activity, int chartId, int dataSet) {
        ChartData<?> data = data(activity, chartId);
        // A null ChartData counts as zero entries, so this can be polled in a wait before the
        // chart's first load.
        return data == null ? 0 : data.getDataSetByIndex(dataSet).getEntryCount();
    }

    private static float sum(Activity activity, int chartId, int dataSet) {
        float sum = 0;
        // The bound and each entry are read from the chart afresh on every pass, summing the y
        // values of one data set. A chart with no data gives 0.
        for (int i = 0; i < entries(activity, chartId, dataSet); i++) {
            sum += data(activity, chartId).getDataSetByIndex(dataSet).getEntryForIndex(i).getY();
        }
        return sum;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String row(ListView list, int position, int id) {
        // A null convertView makes the adapter inflate a new row for the position, read without
        // laying out the list.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void rankingShowsTrafficOrSalesEitherWayAndReloadsForThePickedSite() throws Exception {
        StoreRankActivity activity = open("60005", StoreRankActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.store_rank_list);
        // The initial ranking is by traffic, so the value column holds a whole number.
        HttpTestSupport.await(() -> list.getCount() == 3);
        assertEquals("Nanjing Road Store", row(list, 0, R.id.storelist_name));
        assertTrue(row(list, 0, R.id.storelist_passengerflow).matches("\\d+"));

        // Switching to sales and then to ascending order reorders the rows. Chunxi Road Store
        // becomes NO.1, and the value column shows two decimals.
        activity.findViewById(R.id.store_rank_sale).performClick();
        activity.findViewById(R.id.store_rank_asc).performClick();
        assertEquals("NO.1", row(list, 0, R.id.storelist_num));
        assertEquals("Chunxi Road Store", row(list, 0, R.id.storelist_name));
        assertTrue(row(list, 0, R.id.storelist_passengerflow).matches("\\d+\\.\\d\\d"));

        // R002 is answered through the single-site picker and leaves one row, and the bar then
        // shows the picked name.
        Intent picker = pickSite(activity, "R002", "West Region");
        assertEquals(SelSiteActivity.class.getName(), picker.getComponent().getClassName());
        HttpTestSupport.await(() -> list.getCount() == 1);
        assertEquals("West Region", text(activity, R.id.btn_select_store));
    }

    @Test
    public void rankingEmptiesWhenThePickedStoresRequestFails() throws Exception {
        StoreRankActivity activity = open("60005", StoreRankActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.store_rank_list);
        HttpTestSupport.await(() -> list.getCount() == 3);
        pickSite(activity, "S004", "New Store"); // the stand-in has no counting device there
        // The failure reaches the user only as a toast. The list is cleared rather than keeping
        // the earlier three rows.
        HttpTestSupport.await(() -> "no counting device at this site".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void flowDetailsChartsTheIndicatorAndReloadsForThePeriodPickedOnTheDateScreen() throws Exception {
        FlowDetailsActivity activity = open("60006", FlowDetailsActivity.class);
        // Today's chart has 13 points. The watermark and the first indicator's total are read only
        // once this load is in.
        HttpTestSupport.await(() -> entries(activity, R.id.flow_data_details_chart, 0) == 13);
        assertTrue(activity.findViewById(R.id.flow_data_details_water_mark).getBackground() instanceof WaterMarkBg);
        float traffic = sum(activity, R.id.flow_data_details_chart, 0);
        GridView kpis = (GridView) activity.findViewById(R.id.flow_data_details_indicators);
        // Position 1 of the indicator grid switches the chart to another indicator, whose total
        // must exceed ten times the traffic total. For a traffic total of 100, it must pass 1000.
        kpis.performItemClick(null, 1, 1);
        assertTrue(sum(activity, R.id.flow_data_details_chart, 0) > 10 * traffic);

        // the date screen: "This week" preset, confirmed
        activity.findViewById(R.id.btn_select_time).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DateSelectActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picker is built as a real activity from its intent, so its own preset grid and OK
        // button produce the result.
        DateSelectActivity dates = Robolectric.buildActivity(DateSelectActivity.class, picker.intent).setup().get();
        ((GridView) dates.findViewById(R.id.date_grid_view)).performItemClick(null, 2, 2);
        dates.findViewById(R.id.date_ok_btn).performClick();
        Intent result = shadowOf(dates).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(dates).getResultCode());
        assertEquals("week", result.getStringExtra("date_type"));
        // The start date must be this week's first day as DateUtils computes it, formatted as
        // yyyy.MM.dd.
        assertEquals(DateUtils.getDate(DateUtils.getWeekStart(new Date()), "yyyy.MM.dd"), result.getStringExtra("date_res_start"));

        // Feeding the picker's own result back puts its display text on the time button and
        // reloads the chart with 7 points, one per day of the week.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, result);
        assertEquals(result.getStringExtra("display_date"), text(activity, R.id.btn_select_time));
        HttpTestSupport.await(() -> entries(activity, R.id.flow_data_details_chart, 0) == 7);
    }

    @Test
    public void flowDetailsGiveYesterdayOtherFiguresThanToday() throws Exception {
        FlowDetailsActivity activity = open("60006", FlowDetailsActivity.class);
        HttpTestSupport.await(() -> entries(activity, R.id.flow_data_details_chart, 0) == 13);
        float today = sum(activity, R.id.flow_data_details_chart, 0);
        ((GridView) activity.findViewById(R.id.default_date_grid_view)).performItemClick(null, 1, 1);
        HttpTestSupport.await(() -> !DialogHelp.isShow());
        assertEquals(13, entries(activity, R.id.flow_data_details_chart, 0));
        assertTrue(sum(activity, R.id.flow_data_details_chart, 0) != today);
    }

    @Test
    public void trafficAnalysisShowsTodayTheTrendAndLastYear() throws Exception {
        TrafficAnalysisActivity activity = open("60020", TrafficAnalysisActivity.class);
        // The wait covers both charts and the daily figure before any of them is parsed, because
        // parseInt fails on empty text.
        HttpTestSupport.await(() -> entries(activity, R.id.traffic_yoy_line_chart, 1) == 13
                && entries(activity, R.id.general_situation_line_chart, 1) == 13 && text(activity, R.id.daily_number_traffic_value).length() > 0);
        // visitors are the visits less repeat visits
        assertTrue(Integer.parseInt(text(activity, R.id.daily_number_traffic_value)) < Integer.parseInt(text(activity, R.id.daily_person_time_traffic_value)));
        // The rate must carry an explicit sign and one decimal, for example +12.5%.
        assertTrue(text(activity, R.id.daily_person_time_traffic_rate).matches("[+-]\\d+\\.\\d%"));
        assertEquals("Visits", data(activity, R.id.general_situation_line_chart).getDataSetByIndex(1).getLabel());
        // Data set 1, labelled Visits, must sum to the daily visit figure, compared with zero
        // tolerance.
        assertEquals(Integer.parseInt(text(activity, R.id.daily_person_time_traffic_value)), sum(activity, R.id.general_situation_line_chart, 1), 0);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The year-on-year chart labels data set 1 with the year before the current one, taken
        // from the clock when the test runs.
        assertEquals(String.valueOf(year - 1), data(activity, R.id.traffic_yoy_line_chart).getDataSetByIndex(1).getLabel());
        assertTrue(sum(activity, R.id.traffic_yoy_line_chart, 1) != sum(activity, R.id.traffic_yoy_line_chart, 0));
    }

    @Test
    public void comparisonOfTwoPickedSites() throws Exception {
        CompAnalActivity activity = open("60028", CompAnalActivity.class);
        HttpTestSupport.await(() -> entries(activity, R.id.comparison_line_chart, 1) == 13);
        assertTrue(sum(activity, R.id.comparison_line_chart, 0) != sum(activity, R.id.comparison_line_chart, 1));
        // The default comparison is by time, with the second period control shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.comparison_time_b).getVisibility());

        activity.findViewById(R.id.comparison_by_site).performClick();
        // Switching to by-site hides that control at once, before the reload that the wait below
        // lets finish.
        assertEquals(View.GONE, activity.findViewById(R.id.comparison_time_b).getVisibility());
        HttpTestSupport.await(() -> !DialogHelp.isShow());
        // Two keys and two names joined by commas are answered through the multi-site picker, and
        // the bar joins the names with vs.
        Intent picker = pickSite(activity, "S001,S002", "Nanjing Road Store,Huaihai Road Store");
        assertEquals(MultiSelSiteActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("Nanjing Road Store vs Huaihai Road Store", text(activity, R.id.btn_select_store));
        // Two stores give 12 points. Data set 1 is the second store, and the first store's total
        // is the larger.
        HttpTestSupport.await(() -> entries(activity, R.id.comparison_line_chart, 1) == 12);
        assertEquals("Huaihai Road Store", data(activity, R.id.comparison_line_chart).getDataSetByIndex(1).getLabel());
        assertTrue(sum(activity, R.id.comparison_line_chart, 0) > sum(activity, R.id.comparison_line_chart, 1));
    }

    @Test
    public void passingFlowRowsAndNoDataForAnEmptySite() throws Exception {
        PassingFlowActivity activity = open("60029", PassingFlowActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.passing_flow_list);
        // Twelve rows of through flow and entry rate, and the empty view stays hidden while rows
        // exist.
        HttpTestSupport.await(() -> list.getCount() == 12);
        assertTrue(row(list, 1, R.id.through_flow).matches("\\d+"));
        assertTrue(row(list, 1, R.id.in_rate).matches("\\d+\\.\\d%"));
        assertEquals(View.GONE, activity.findViewById(R.id.empty).getVisibility());

        pickSite(activity, "S003", "Chunxi Road Store");
        // S003 yields no rows, so the list empties and the empty view appears.
        HttpTestSupport.await(() -> list.getCount() == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void batchFlowOverviewStackedChartAndDetailPages() throws Exception {
        BatchFlowActivity activity = open("60032", BatchFlowActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.batch_flow_table);
        // The overview label, the stacked chart and the first page of 20 rows are awaited
        // together.
        HttpTestSupport.await(() -> list.getCount() == 20 && entries(activity, R.id.batch_flow_chart, 0) == 3
                && text(activity, R.id.batch_flow_avg).length() > 0);
        // The batch count text is the batch_num string, a newline, a whole number and a signed
        // one-decimal percentage, such as 120 +4.2%.
        assertTrue(text(activity, R.id.batch_flow_num).matches(activity.getString(R.string.batch_num) + "\n\\d+ [+-]\\d+\\.\\d%"));
        BarEntry nanjing = (BarEntry) data(activity, R.id.batch_flow_chart).getDataSetByIndex(0).getEntryForIndex(0);
        // Each bar is stacked, and in the first bar the second stack value must exceed the first.
        assertTrue(nanjing.getYVals()[1] > nanjing.getYVals()[0]);
        assertEquals("09:00", row(list, 0, R.id.list_batch_flow_item_date));

        // scroll to the end of the list and pull up for page 2
        while (list.canScrollVertically(1)) {
            list.scrollListBy(list.getHeight());
        }
        View refresh = activity.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // All events share time t and x 50. The finger goes down at y 400 and moves up through 300
        // to 100, a 300 px upward drag, before lifting.
        for (float[] move : new float[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) move[0], 50, move[1], 0));
        }
        // Pages hold 20 rows, so page 2 doubles the count to 40.
        HttpTestSupport.await(() -> list.getCount() == 40);
    }

    @Test
    public void trafficPeakChartOfAllStoresAndOfAPickedStore() throws Exception {
        TrafficPeakActivity activity = open("60027", TrafficPeakActivity.class);
        // All stores give 13 points, and their total is kept to compare with a single store later.
        HttpTestSupport.await(() -> entries(activity, R.id.flow_peak_line_chart, 0) == 13);
        float all = sum(activity, R.id.flow_peak_line_chart, 0);
        assertTrue(activity.findViewById(R.id.flow_peak_water_mark).getBackground() instanceof WaterMarkBg);

        activity.findViewById(R.id.flow_peak_line_chart_scale).performClick();
        assertEquals(LandScapeChartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        pickSite(activity, "S002", "Huaihai Road Store");
        // One picked store gives 12 points and a smaller total than all stores together.
        HttpTestSupport.await(() -> entries(activity, R.id.flow_peak_line_chart, 0) == 12);
        assertTrue(sum(activity, R.id.flow_peak_line_chart, 0) < all);
    }
}
