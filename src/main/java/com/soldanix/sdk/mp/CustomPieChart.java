/*
 * A donut-style pie chart view. initChart draws a 65 percent hole, disables rotation and slice
 * labels, and stores the chart's legend in a field. The three public methods all work on that
 * stored legend: setLegend restyles it and replaces its entries with custom ones built from
 * parallel colour and label lists, setLegendPosition moves it, and isShowLegend toggles it. These
 * methods rely on every constructor having run initChart first.
 */
package com.soldanix.sdk.mp;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;

import java.util.ArrayList;
import java.util.List;

public class CustomPieChart extends PieChart {

    /**
     * The chart's own Legend, fetched once in initChart and null before that.
     */
    private Legend legend;

    public CustomPieChart(Context context) {
        super(context);
        initChart();
    }

    public CustomPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChart();
    }

    public CustomPieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initChart();
    }

    protected void initChart() {

        this.setDrawHoleEnabled(true);
        this.setHoleRadius(65f);
        // A radius of 0 removes the translucent ring normally drawn around the hole.
        this.setTransparentCircleRadius(0f);
        this.getDescription().setEnabled(false);
        this.setNoDataText("");
        // Angle 0 starts the first slice at the right-hand side instead of the library's default
        // top position.
        this.setRotationAngle(0);
        this.setRotationEnabled(false);
        this.setHighlightPerTapEnabled(true);

        this.setDrawEntryLabels(false);
        legend = this.getLegend();
    }

    /**
     * The label list sets the number of entries, and colours cycle by index modulo their count.
     * For example, with 3 colours and 5 labels the entries take colours 0,1,2,0,1. An empty
     * colours array makes the modulo throw ArithmeticException.
     */
    public void setLegend(int[] colors, List<String> list) {
        legend.setEnabled(true);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setTextColor(Color.parseColor("#666666"));
        legend.setTextSize(12f);
        legend.setWordWrapEnabled(true);
        legend.setFormSize(10f);
        legend.setXEntrySpace(20f);
        List<LegendEntry> legendEntries = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            LegendEntry entry = new LegendEntry();
            entry.formColor = colors[i % colors.length];
            entry.label = list.get(i);
            legendEntries.add(entry);
        }
        // The custom entries replace the ones the legend would otherwise compute from the data
        // sets' colours.
        legend.setCustom(legendEntries);
    }

    public void setLegendPosition(Legend.LegendVerticalAlignment verticalAlignment
            , Legend.LegendHorizontalAlignment horizontalAlignment){
        legend.setVerticalAlignment(verticalAlignment);
        legend.setHorizontalAlignment(horizontalAlignment);
    }

    public void isShowLegend(boolean isShow){
        legend.setEnabled(isShow);
    }
}
