/*
 * A radar chart view whose constructors all end in the three-argument one, which runs initChart.
 * initChart sets the background colour, locks rotation, adds 20 of extra top offset and fades the
 * web lines. Legend, spoke labels and value scale are left unset at construction. Callers apply
 * them through setLegend, setXAxis (given the label list) and setYAxis, which fixes the scale to
 * 0–150.
 */
package com.soldanix.sdk.mp;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class CustomRadarChart extends RadarChart {

    public CustomRadarChart(Context context) {
        // Chains through the two-argument constructor with a default style of 0, so initChart runs
        // once.
        this(context, null);
    }

    public CustomRadarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRadarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChart();
    }

    private void initChart() {
        //设置背景颜色
        this.setBackgroundColor(Color.parseColor("#ffffaa"));

        //设置不可以转动
        this.setRotationEnabled(false);

        //设置图表的额外偏移
        this.setExtraOffsets(0, 20, 0, 0);

        this.setDrawingCacheBackgroundColor(Color.parseColor("#ff00aa"));
        this.setContentDescription("");
        //设置网格透明度
        this.setWebAlpha(50);
        this.setChildrenDrawingCacheEnabled(true);
        this.setChildrenDrawingOrderEnabled(true);
    }

    /**
     * Builds one entry per label, with colours cycling by index modulo the colour count. For
     * example, 2 colours and 3 labels give colours 0,1,0. Like the pie chart's version, it needs
     * at least one colour.
     */
    public void setLegend(int[] colors, List<String> list) {
        Legend l = this.getLegend();

        l.setEnabled(true);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setTextColor(Color.parseColor("#666666"));
        l.setTextSize(15f);
        l.setWordWrapEnabled(true);
        l.setFormSize(10f);
        l.setXEntrySpace(20f);

        List<LegendEntry> legendEntries = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            LegendEntry entry = new LegendEntry();
            entry.formColor = colors[i % colors.length];
            entry.label = list.get(i);
            legendEntries.add(entry);
        }
        l.setCustom(legendEntries);
    }

    /**
     * IndexAxisValueFormatter maps each spoke index to the string at that position in the list and
     * yields an empty label for an index outside it.
     */
    public void setXAxis(List<String> list) {

        XAxis xAxis = this.getXAxis();
        xAxis.setLabelCount(3);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        xAxis.setDrawAxisLine(false);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(list));
    }

    /**
     * Forcing 4 labels over the fixed 0–150 range spaces them 150 / 3 = 50 apart, at 0, 50, 100
     * and 150.
     */
    public void setYAxis() {
        YAxis yAxis = this.getYAxis();
        yAxis.setDrawLabels(true);
        yAxis.setLabelCount(4, true);
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(150f);
        //标签居中显示
        yAxis.setCenterAxisLabels(true);
    }
}
