/*
 * A line chart view with fixed styling and one touch adjustment. Each of the three constructors
 * calls initChart, which disables scaling but keeps dragging, formats left-axis labels with
 * ValueFormat, disables the right axis and sets up a top-centred legend. onTouchEvent records
 * where each gesture starts. On a horizontal move while the view is scaled up, it asks the parent
 * not to intercept, and it then always hands the event to the chart's own handling.
 */
package com.soldanix.sdk.mp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.soldanix.sdk.mp.formatter.ValueFormat;

public class CustomLineChart extends LineChart {

    /**
     * Holds the position of the latest ACTION_DOWN. One instance is reused across gestures, and
     * each move is compared against it.
     */
    private PointF downPoint = new PointF();

    public CustomLineChart(Context context) {
        super(context);
        initChart();
    }

    public CustomLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChart();
    }

    public CustomLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChart();
    }

    private void initChart() {

        setDrawBorders(false);

        setDrawGridBackground(false);
        setScaleEnabled(false);
        setDragEnabled(true);

        Description description = getDescription();
        description.setEnabled(false);

        setNoDataText("");

        XAxis xAxis = getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextColor(Color.rgb(179, 179, 179));
        xAxis.setTextSize(11);
        xAxis.setDrawGridLines(false);
        xAxis.setAvoidFirstLastClipping(true);

        YAxis leftAxis = getAxisLeft();  //获取左边的轴线
        // Requests five labels without forcing the count, so the library may pick rounder step
        // values. The labels' text comes from ValueFormat.
        leftAxis.setLabelCount(5, false);
        leftAxis.setTextColor(Color.rgb(179, 179, 179));//Y轴上value字的颜色
        leftAxis.setValueFormatter(new ValueFormat());
        leftAxis.setDrawLabels(true);
        leftAxis.setGridColor(Color.rgb(230, 230, 230));  //网格线颜色
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        // Fixes the bottom of the value range at 0 even when every value is far above it.
        leftAxis.setAxisMinimum(0f);//Y轴最小值为0

        YAxis axisRight = getAxisRight();
        // With the right axis disabled, the left axis alone provides the value labels and grid
        // lines.
        axisRight.setEnabled(false);
        axisRight.setDrawGridLines(false);

        Legend l = this.getLegend();//图例
        l.setForm(Legend.LegendForm.SQUARE);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setTextColor(Color.parseColor("#666666"));
        l.setTextSize(15);
        l.setWordWrapEnabled(true);
        l.setFormSize(10f);
        l.setXEntrySpace(20f);
        // Word wrap together with the 0.9 size cap lets a long legend break onto further lines
        // instead of running past the chart width.
        l.setMaxSizePercent(0.9f);
    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Compares the raw action, so secondary-pointer down events match neither case and only
        // reach the super call.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.x = event.getX();
                downPoint.y = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // getScaleX is the View's own horizontal scale factor. Only when it exceeds 1 and
                // the finger has moved more than 5 px horizontally does the parent stop
                // intercepting. For example, a down at x=100 and a move to x=108 gives 8 > 5.
                if (getScaleX() > 1 && Math.abs(event.getX() - downPoint.x) > 5) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        // Every event still goes to the library, so its drag and highlight handling run whether or
        // not the parent was told anything.
        return super.onTouchEvent(event);
    }

}
