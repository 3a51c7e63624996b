/*
 * Draws box plots by reusing the bar and line chart base with BoxData as its data type. Both
 * constructors only forward to the base class, so no setup happens here.
 */
package com.soldanix.sdk.mp;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.soldanix.sdk.mp.data.BoxData;

/**
 * 箱线图：每个 BoxEntry 在其 x 处一个箱（上下边缘为须，上下四分位为箱，中间一条中位线）。
 * 设置见 ChartUtils.showBoxChart。
 */
public class BoxChart extends BarLineChartBase<BoxData> {

    public BoxChart(Context context) {
        super(context);
    }

    public BoxChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
