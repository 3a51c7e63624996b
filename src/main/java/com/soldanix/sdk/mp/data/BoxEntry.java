/*
 * Holds one box-plot category as a chart Entry: the median goes to the base class as y, so any
 * chart code that positions or highlights by y uses the median, while the other four values sit in
 * final fields read only through getters.
 */
package com.soldanix.sdk.mp.data;

import com.github.mikephil.charting.data.Entry;

/**
 * 箱线图的一个箱：x 为类别序号，五个值自上而下为上边缘、上四分位、中位数、下四分位、下边缘。y 取中位数。
 */
public class BoxEntry extends Entry {

    private final float upperEdge;
    private final float upperQuartile;
    private final float lowerQuartile;
    private final float underEdge;

    public BoxEntry(float x, float upperEdge, float upperQuartile, float median, float lowerQuartile, float underEdge) {
        super(x, median);
        this.upperEdge = upperEdge;
        this.upperQuartile = upperQuartile;
        this.lowerQuartile = lowerQuartile;
        this.underEdge = underEdge;
    }

    public float getUpperEdge() {
        return upperEdge;
    }

    public float getUpperQuartile() {
        return upperQuartile;
    }

    /**
     * The median has no field of its own; it is the base Entry's y, set in the constructor.
     */
    public float getMedian() {
        return getY();
    }

    public float getLowerQuartile() {
        return lowerQuartile;
    }

    public float getUnderEdge() {
        return underEdge;
    }
}
