/*
 * Opens the attention ranking and the heat map through the shared open helper and waits for their
 * requests to answer. The ranking is checked both as a chart sorted from most to least attention
 * and as a grid of text cells. The heat map is checked by the page loaded into its WebView. A
 * second user id must be refused: the server's reason appears as a toast and nothing is loaded.
 */
package com.soldanix.zky.ui.attention;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.github.mikephil.charting.charts.Chart;
import com.soldanix.sdk.okhttp.HttpTestSupport;
import com.soldanix.sdk.okhttp.HttpTestSupport.Backend;
import com.soldanix.sdk.utils.SharedPreferenceUtils;
import com.soldanix.zky.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.soldanix.zky.ui.report.CustomerReportsTest.count;
import static com.soldanix.zky.ui.report.CustomerReportsTest.open;
import static com.soldanix.zky.ui.report.CustomerReportsTest.y;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer attention and the heat map, opened from the report menu against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AttentionTest {

    @Rule
    public final Backend backend = new Backend("user.uid", "1001");
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void attentionShowsTheRankingChartAndTable() throws Exception {
        AttentionActivity activity = open(AttentionActivity.class, "60018");
        View chart = activity.findViewById(R.id.atte_analysis_rank);
        GridView table = (GridView) activity.findViewById(R.id.atte_proportion_rank);
        // The answer sets both the chart data and the grid adapter, so both are awaited before
        // anything is counted.
        HttpTestSupport.await(() -> ((Chart<?>) chart).getData() != null && table.getAdapter() != null);
        assertEquals(3, count(chart, 0));
        // Three bars, each no higher than the one before, mean the ranking is in descending order.
        assertTrue(y(chart, 0, 0) >= y(chart, 0, 1) && y(chart, 0, 1) >= y(chart, 0, 2));
        // a header row, then a row of four cells a store, most attention first
        assertEquals(16, table.getCount());
        assertEquals("Nanjing Road Store", table.getItemAtPosition(4));
        assertEquals("Chunxi Road Store", table.getItemAtPosition(12));
        assertTrue(((String) table.getItemAtPosition(11)).matches("\\d+\\.\\d%"));
    }

    @Test
    public void heatMapShowsTheSitesPage() throws Exception {
        HeatMapActivity activity = open(HeatMapActivity.class, "60019");
        WebView page = (WebView) activity.findViewById(R.id.heat_map_webview);
        HttpTestSupport.await(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("data:text/html,<h3>Heat map of Nanjing Road Store</h3>"));
    }

    @Test
    public void heatMapRefusedShowsTheServersReason() throws Exception {
        // Switching user.uid in shared preferences before the screen opens makes the backend
        // refuse the heat map.
        SharedPreferenceUtils.setPreference(context, "user.uid", "1002", "S");
        HeatMapActivity activity = open(HeatMapActivity.class, "60019");
        HttpTestSupport.await(() -> "no heat map for this account".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf((WebView) activity.findViewById(R.id.heat_map_webview)).getLastLoadedUrl());
    }
}
