/*
 * Holds a list of box entries under one label, together with the gap left on each side of every
 * box.
 */
package com.soldanix.sdk.mp.data;

import com.github.mikephil.charting.data.DataSet;

import java.util.List;

/**
 * 箱线图数据集（一组 BoxEntry）。
 */
public class BoxDataSet extends DataSet<BoxEntry> {

    /**
     * 每个箱左右各留的空白（x 单位），箱宽 = 1 - 2 * mBarSpace；0.3 时箱宽 0.4。
     */
    private float mBarSpace = 0.1f;

    public BoxDataSet(List<BoxEntry> values, String label) {
        super(values, label);
    }

    /**
     * By the formula in the field comment, the default 0.1 gives a box width of 0.8; at 0.5 or
     * more no width is left.
     */
    public float getmBarSpace() {
        return mBarSpace;
    }

    public void setmBarSpace(float mBarSpace) {
        this.mBarSpace = mBarSpace;
    }
}
