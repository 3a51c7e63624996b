/*
 * A vertical bar chart view preset with a visible, top-centred legend. Both constructors run
 * intiView, which disables zoom and scrolling and hides both value axes' lines and labels. It also
 * anchors both axes at zero, adds a bottom offset and stores the legend in a field. setLegend
 * afterwards only toggles that stored legend's visibility. AXIS_TEXT and LEGEND_TEXT are public
 * constants holding the axis-label and legend text sizes.
 */
package com.soldanix.sdk.mp;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

public class CustomerBarChart extends BarChart {

    public static final float AXIS_TEXT = 13f;
    public static final float LEGEND_TEXT = 14f;
    /**
     * Set in intiView, so it is non-null once either constructor returns.
     */
    private Legend legend;


    public CustomerBarChart(Context context) {
        super(context);
        intiView();
    }

    public CustomerBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        intiView();
    }

    private void intiView() {
        this.setDrawValueAboveBar(true);
        this.setHorizontalScrollBarEnabled(false);
        this.setVerticalScrollBarEnabled(false);
        this.setScaleEnabled(false);
        this.setDoubleTapToZoomEnabled(false);
        this.getDescription().setEnabled(false);

        this.setHighlightFullBarEnabled(true);
        this.setHighlightPerTapEnabled(true);
        this.setHighlightPerDragEnabled(true);
        this.setDrawBarShadow(false);
        this.setPinchZoom(false);
        this.setDrawGridBackground(false);
        this.setFitBars(true);
        this.setNoDataText("");
        // An extra bottom offset of 10 adds room below the bottom-positioned category labels.
        this.setExtraOffsets(0f, 0f, 0f, 10f);

        XAxis xAxis = getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps one category label per integer index instead of labels at fractional
        // steps.
        xAxis.setGranularity(1f);
        xAxis.setTextSize(AXIS_TEXT);
        xAxis.setTextColor(Color.parseColor("#666666"));

        YAxis leftAxis = getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawLabels(false);
        // Both value axes get the same zero minimum, so bars start from the baseline whichever
        // axis a data set is bound to.
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = getAxisRight();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawLabels(false);
        // The right axis repeats the left one's settings, so its lines and labels stay hidden too.
        rightAxis.setAxisMinimum(0f);

        legend = this.getLegend();
        legend.setEnabled(true);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setTextColor(Color.parseColor("#666666"));
        legend.setTextSize(LEGEND_TEXT);
        legend.setWordWrapEnabled(true);
        legend.setFormSize(10f);
        legend.setXEntrySpace(20f);
    }

    /**
     * Only toggles visibility. The styling and placement set in intiView remain unchanged.
     */
    public void setLegend(boolean isShow) {
        legend.setEnabled(isShow);
    }
}
