/*
 * Starts the landscape chart screen from a plain Activity with a two-slice PieChartBean, two chart
 * types and index 1. It then builds the screen from the started intent and checks which chart it
 * drew and with which entries.
 */
package com.soldanix.zky.ui.report;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.github.mikephil.charting.data.PieEntry;
import com.soldanix.sdk.model.bean.PieChartBean;
import com.soldanix.sdk.mp.RoseChart;
import com.soldanix.zky.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A chart sent to the landscape screen is drawn there from the same bean. */
@RunWith(RobolectricTestRunner.class)
public class LandScapeChartActivityTest {

    @Test
    public void startedChartShowsItsBeansData() {
        Activity report = Robolectric.buildActivity(Activity.class).setup().get();
        PieChartBean bean = new PieChartBean(Arrays.asList("Men", "Women"), Arrays.asList(new PieEntry(40f), new PieEntry(60f)));
        // Index 1 picks the second listed type, ROSE, so a RoseChart rather than a pie is expected
        // in chart_content.
        LandScapeChartActivity.startLandScapeReportChart(report, bean,
                Arrays.asList(LandScapeChartActivity.ReportChartType.PIE, LandScapeChartActivity.ReportChartType.ROSE), 1);

        LandScapeChartActivity activity = Robolectric.buildActivity(LandScapeChartActivity.class,
                shadowOf(report).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chart_title_layout).getVisibility());
        View chart = ((FrameLayout) activity.findViewById(R.id.chart_content)).getChildAt(0);
        assertTrue(chart instanceof RoseChart);
        RoseChart rose = (RoseChart) chart;
        assertEquals(2, rose.getData().getDataSetByIndex(0).getEntryCount());
        // assertSame requires the rose chart's data set to hold the bean's own PieEntry objects,
        // not copies.
        assertSame(bean.getyValues().get(1), rose.getData().getDataSetByIndex(0).getEntryForIndex(1));
    }
}
