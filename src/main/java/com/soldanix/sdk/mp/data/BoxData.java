/*
 * Groups box data sets into the chart data that a box chart takes.
 */
package com.soldanix.sdk.mp.data;

import com.github.mikephil.charting.data.ChartData;

import java.util.Arrays;

/**
 * 箱线图数据（BoxChart 的 data）。
 */
public class BoxData extends ChartData<BoxDataSet> {

    public BoxData(BoxDataSet... dataSets) {
        // Arrays.asList gives a fixed-size list view of the varargs array; with no arguments the
        // list is empty.
        super(Arrays.asList(dataSets));
    }
}
