/*
 * Drives the inspection analysis screen, which is opened with a Menu extra and checked in two
 * rounds. First it waits for the initial counts, then answers the date screen with a whole-year
 * range and checks the text summaries, the pie's first slice and the number of bar datasets. Next
 * it opens the store picker, builds the site list from that picker intent, taps a store and hands
 * the list's own result intent back. The store name and the recounted sources then follow. Each
 * receiveResult must be given the intent just taken from getNextStartedActivityForResult, so the
 * screen routes the answer to the matching request.
 */
package com.soldanix.zky.ui.inspection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.soldanix.sdk.model.bean.Menu;
import com.soldanix.sdk.mp.CustomPieChart;
import com.soldanix.sdk.okhttp.HttpTestSupport;
import com.soldanix.sdk.okhttp.HttpTestSupport.Backend;
import com.soldanix.zky.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The inspection report: the stand-in's distribution and trend, for a store picked from the inspection store list. */
@RunWith(RobolectricTestRunner.class)
public class InspectRecordAnalysisActivityTest {

    @Rule
    public final Backend backend = new Backend("user.uid", "1001");
    /**
     * The application context is used only to build explicit intents.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void analysisShowsTheDistributionOfThePickedStore() throws Exception {
        Menu menu = new Menu();
        menu.setMenuId("60025");
        menu.setMenuName("Inspection report");
        // The Menu goes in under the extra key "menu", with id "60025" and a name.
        InspectRecordAnalysisActivity activity = Robolectric.buildActivity(InspectRecordAnalysisActivity.class,
                new Intent(context, InspectRecordAnalysisActivity.class).putExtra("menu", menu)).setup().get();
        TextView sources = (TextView) activity.findViewById(R.id.analysis_source_count);
        // A non-empty source count marks the end of the first load, before the date is changed.
        HttpTestSupport.await(() -> sources.getText().length() > 0);
        // the year of the stand-in's records, picked on the date screen
        activity.findViewById(R.id.analysis_date).performClick();
        // The date result carries date_type, start, end and display text. Here the range runs
        // "2024.01.01" to "2024.12.31" with RESULT_OK, and the screen reloads for that range.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("date_type", "year").putExtra("date_res_start", "2024.01.01").putExtra("date_res_end", "2024.12.31").putExtra("display_date", "2024"));
        // The two source counts are joined by four spaces, and the status line below uses the same
        // layout.
        HttpTestSupport.await(() -> "Remote inspection 1    Live inspection 3".equals(sources.getText().toString()));
        assertEquals("Processing 3    Processed 1", ((TextView) activity.findViewById(R.id.analysis_status_count)).getText().toString());
        PieDataSet pie = ((CustomPieChart) activity.findViewById(R.id.analysis_distribute_chart)).getData().getDataSetByIndex(0);
        // The first slice of the first pie dataset must be exactly 1 (delta 0).
        assertEquals(1f, pie.getEntryForIndex(0).getY(), 0);
        assertEquals(3, ((BarChart) activity.findViewById(R.id.analysis_trend_chart)).getData().getDataSetCount());

        activity.findViewById(R.id.analysis_site_name).performClick();
        // The IntentForResult is held because its intent is used twice: once to build the site
        // list, once to route the list's result back.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        InspectSiteListActivity sites = Robolectric.buildActivity(InspectSiteListActivity.class, picker.intent).setup().get();
        ListView list = (ListView) sites.findViewById(R.id.inspect_site_list);
        // The site list is filled once its adapter reports 4 stores, and position 2 is expected to
        // be key "S002".
        HttpTestSupport.await(() -> list.getAdapter().getCount() == 4);
        list.performItemClick(null, 2, 2);
        assertEquals("S002", shadowOf(sites).getResultIntent().getStringExtra("siteKey"));
        // The list's result intent is forwarded unchanged, so the analysis screen takes the store
        // from its extras.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(sites).getResultIntent());
        assertEquals("Huaihai Road Store", ((TextView) activity.findViewById(R.id.analysis_site_name)).getText().toString());
        // For the picked store the counts drop to 0 remote and 1 live within the same year range.
        HttpTestSupport.await(() -> "Remote inspection 0    Live inspection 1".equals(sources.getText().toString()));
    }
}
