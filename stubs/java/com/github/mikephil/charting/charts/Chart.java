/*
 * Stand-in for MPAndroidChart's Chart: a ViewGroup that keeps its data, description, legend, x axis,
 * marker, highlights and gesture listener so they can be read back; it draws nothing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartGestureListener;

public abstract class Chart<T extends ChartData<?>> extends ViewGroup {

    private T data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private boolean highlightPerTap = true;
    private Highlight[] highlighted;
    private IMarker marker;
    private OnChartGestureListener gestureListener;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTap;
    }

    /** null clears the highlights. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs;
    }

    public void highlightValue(float x, float y, int dataSetIndex) {
        highlightValues(new Highlight[]{new Highlight(x, y, dataSetIndex)});
    }

    public Highlight[] getHighlighted() {
        return highlighted;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setOnChartGestureListener(OnChartGestureListener l) {
        gestureListener = l;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return gestureListener;
    }

    /**
     * Does nothing in this stub; in the library it recomputes the axis ranges and the legend from
     * the data.
     */
    public void notifyDataSetChanged() {
    }

    /**
     * Ignored in this stub; the library shows this text while the chart has no data.
     */
    public void setNoDataText(String text) {
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    /**
     * Does nothing in this stub; the library animates the drawing along the x axis over the given
     * duration.
     */
    public void animateX(int durationMillis, Easing.EasingOption option) {
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
