/*
 * Stand-in for MPAndroidChart's BarLineChartBase: keeps both value axes and a visible x window
 * (its width and left edge); zoom, drag and grid settings do nothing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float lowestVisibleX;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
    }

    public void setVisibleXRangeMinimum(float minXRange) {
    }

    public void moveViewToX(float xValue) {
        lowestVisibleX = xValue;
    }

    /** The x axis span: the fixed axis limits, otherwise the data's x range. */
    public float getXChartMin() {
        XAxis x = getXAxis();
        return x.isAxisMinCustom() ? x.getAxisMinimum() : getData().getXMin();
    }

    public float getXChartMax() {
        XAxis x = getXAxis();
        return x.isAxisMaxCustom() ? x.getAxisMaximum() : getData().getXMax();
    }

    public float getVisibleXRange() {
        return Math.min(visibleXRangeMaximum, getXChartMax() - getXChartMin());
    }

    public float getHighestVisibleX() {
        return Math.min(getXChartMax(), lowestVisibleX + getVisibleXRange());
    }

    /** As in the library: the zoom of the x window (axis span / visible span), not the View's scale. */
    @Override
    public float getScaleX() {
        return getData() == null ? 1f : (getXChartMax() - getXChartMin()) / getVisibleXRange();
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setGridBackgroundColor(int color) {
    }

    public void setDrawBorders(boolean enabled) {
    }
}
