/*
 * Turns the custom pie chart into a rose chart by reusing its setup and then switching off the
 * centre hole.
 */
package com.soldanix.sdk.mp;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 南丁格尔玫瑰图：各扇区角度相等、半径随数值变化，无中心圆。图例与高亮同 CustomPieChart。
 */
public class RoseChart extends CustomPieChart {

    public RoseChart(Context context) {
        super(context);
    }

    public RoseChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initChart() {
        // Base setup runs first so that turning the hole off here comes last and is not undone by
        // it.
        super.initChart();
        setDrawHoleEnabled(false);
    }
}
