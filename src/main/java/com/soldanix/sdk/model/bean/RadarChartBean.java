/*
 * Bundles what a radar chart needs: one axis name per xValues entry, and either one series in
 * yValues or several in mulYValues, plus legend names and optional colours. Nothing here enforces
 * which of the two series fields is used. All fields start null, and only the default constructor
 * exists.
 */
package com.soldanix.sdk.model.bean;

import com.github.mikephil.charting.data.RadarEntry;

import java.util.List;

/**
 * 雷达图bean（单条用 yValues，多条用 mulYValues）
 */
public class RadarChartBean {
    //各轴名称
    private List<String> xValues;
    //单条数据
    private List<RadarEntry> yValues;
    //多条数据
    private List<List<RadarEntry>> mulYValues;
    //图例
    private List<String> legendData;
    //颜色，为空时用 Constant.colors
    private int[] color;

    public List<String> getxValues() {
        return xValues;
    }

    public void setxValues(List<String> xValues) {
        this.xValues = xValues;
    }

    public List<RadarEntry> getyValues() {
        return yValues;
    }

    public void setyValues(List<RadarEntry> yValues) {
        this.yValues = yValues;
    }

    /**
     * Each inner list is one series with one RadarEntry per axis; three axes and two series give
     * two lists of three entries.
     */
    public List<List<RadarEntry>> getMulYValues() {
        return mulYValues;
    }

    public void setMulYValues(List<List<RadarEntry>> mulYValues) {
        this.mulYValues = mulYValues;
    }

    public List<String> getLegendData() {
        return legendData;
    }

    /**
     * Matched to mulYValues by index, one name per series.
     */
    public void setLegendData(List<String> legendData) {
        this.legendData = legendData;
    }

    public int[] getColor() {
        return color;
    }

    public void setColor(int[] color) {
        this.color = color;
    }
}
