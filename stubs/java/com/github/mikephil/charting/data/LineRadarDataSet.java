/*
 * Stand-in for MPAndroidChart's LineScatterCandleRadarDataSet and LineRadarDataSet in one: keeps the
 * fill settings; line width and highlight lines draw nothing.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public abstract class LineRadarDataSet<T extends Entry> extends DataSet<T> {

    private boolean drawFilled;
    private int fillColor = Color.rgb(140, 234, 255);

    public LineRadarDataSet(List<T> values, String label) {
        super(values, label);
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillAlpha(int alpha) {
    }

    public void setLineWidth(float width) {
    }

    public void setDrawHighlightIndicators(boolean enabled) {
    }
}
