/*
 * Bundles what a single-series bar chart, vertical or horizontal, needs: x labels, one list of
 * BarEntry, an optional value formatter, a legend name, a colour mode and a legend flag. Unlike
 * MultiBarChartBean it holds one series only, and it shows no legend unless asked.
 */
package com.soldanix.sdk.model.bean;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 单柱状图bean（也用于横向柱状图）
 */
public class SingleBarChartBean {
    //x轴坐标值
    private List<String> xValues;
    //y轴坐标值
    private ArrayList<BarEntry> yValues;
    //值格式化（可为空）
    private IValueFormatter valueFormatter;
    //图例
    private String legendName = "";
    //颜色类型：1 全部用第一种颜色，其他按柱依次取色
    private int colorType;
    //是否显示图例
    private boolean showLegend;

    /**
     * Leaves both lists null; legendName starts as an empty string, colorType as 0 and showLegend
     * as false.
     */
    public SingleBarChartBean() {
    }

    /**
     * Keeps both lists by reference; entry i is labelled by xValues.get(i).
     */
    public SingleBarChartBean(List<String> xValues, ArrayList<BarEntry> yValues) {
        this.xValues = xValues;
        this.yValues = yValues;
    }

    public List<String> getxValues() {
        return xValues;
    }

    public void setxValues(List<String> xValues) {
        this.xValues = xValues;
    }

    public ArrayList<BarEntry> getyValues() {
        return yValues;
    }

    public void setyValues(ArrayList<BarEntry> yValues) {
        this.yValues = yValues;
    }

    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(IValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public String getLegendName() {
        return legendName;
    }

    public void setLegendName(String legendName) {
        this.legendName = legendName;
    }

    public int getColorType() {
        return colorType;
    }

    /**
     * Only 1 is singled out by the field comment; 0, the default, or any other value colours the
     * bars one by one in order.
     */
    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    public boolean isShowLegend() {
        return showLegend;
    }

    public void setShowLegend(boolean showLegend) {
        this.showLegend = showLegend;
    }
}
