/*
 * A horizontal bar chart view preset for static display. Both constructors end in intiView, which
 * turns off zoom, scrolling, the description, the grid and the legend. It keeps tap and drag
 * highlighting, and it hides the value axes' lines and labels so that only category labels and bar
 * values show. setChartRightSpace later changes the top padding of both value axes.
 */
package com.soldanix.sdk.mp;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

public class CustomHorBarChart extends HorizontalBarChart {

    public CustomHorBarChart(Context context) {
        // Passes null attributes to the two-argument constructor, so setup runs once, through that
        // path.
        this(context, null);
    }

    public CustomHorBarChart(Context context, AttributeSet attrs) {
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

        // Full-bar highlighting selects a whole stacked bar rather than one segment, and both tap
        // and drag can change the highlight even though zoom is off.
        this.setHighlightFullBarEnabled(true);
        this.setHighlightPerTapEnabled(true);
        this.setHighlightPerDragEnabled(true);
        this.setDrawBarShadow(false);
        this.setPinchZoom(false);
        this.setDrawGridBackground(false);
        // Fitting bars adds half a bar width to each side of the x range, so the first and last
        // bars are not cut off.
        this.setFitBars(true);
        // With empty no-data text, a chart without data draws nothing instead of the library's
        // default message.
        this.setNoDataText("");

        XAxis xAxis = getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 stops category labels from repeating at fractional positions between
        // integer indexes.
        xAxis.setGranularity(1f);
        xAxis.setTextSize(14f);
        xAxis.setTextColor(Color.parseColor("#666666"));
        xAxis.setAvoidFirstLastClipping(true);

        YAxis leftAxis = getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawLabels(false);
        // A fixed minimum of 0 anchors the bars at the baseline. spaceTop 10 extends the axis by
        // 10 percent of the range beyond the largest value, which leaves room for values drawn
        // past the bar ends.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setSpaceTop(10f);
        leftAxis.setSpaceBottom(10f);

        YAxis rightAxis = getAxisRight();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawLabels(false);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setSpaceTop(10f);
        rightAxis.setSpaceBottom(10f);

        Legend l = this.getLegend();
        l.setEnabled(false);
    }

    /**
     * Sets the same top padding, as a percentage of the value range, on both axes. For example,
     * with space 20 and a largest value of 50 above the fixed minimum 0, the axis reaches 50 + 50
     * × 20 / 100 = 60.
     */
    public void setChartRightSpace(float space) {
        YAxis yr = this.getAxisRight();
        this.getAxisLeft().setSpaceTop(space);
        yr.setSpaceTop(space);
    }
}
