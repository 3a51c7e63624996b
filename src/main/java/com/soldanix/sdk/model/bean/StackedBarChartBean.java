/*
 * Holds the input for a stacked bar chart: x-axis labels, one BarEntry per bar, one label per
 * stacked item, a value formatter and a legend switch. Both constructors store their arguments as
 * given. The four-argument one delegates to the five-argument one with the legend turned off. No
 * field has an initializer, so every value comes from a constructor or a setter.
 */
package com.soldanix.sdk.model.bean;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

/**
 * 堆叠柱状图bean
 */
public class StackedBarChartBean {

    //x轴坐标值
    private List<String> xValues;
    //y轴坐标值
    private List<BarEntry> yValues;
    /**
     * One name per stacked item of each BarEntry. Nothing here compares the array length with the
     * number of values in an entry.
     */
    private String[] labels;
    /**
     * Kept as passed, so it may be null if the caller supplies null.
     */
    private IValueFormatter mValueFormatter;
    private boolean mIsShowLegend;

    /**
     * 堆叠柱状图参数
     *
     * @param xValues         x坐标
     * @param yValues         y坐标
     * @param labels          y坐标堆叠项对应标签
     * @param mValueFormatter 值格式化
     * @param isShowLegend    是否显示图例
     */
    public StackedBarChartBean(List<String> xValues, List<BarEntry> yValues, String[] labels, IValueFormatter mValueFormatter, boolean isShowLegend) {
        this.xValues = xValues;
        this.yValues = yValues;
        this.labels = labels;
        this.mValueFormatter = mValueFormatter;
        this.mIsShowLegend = isShowLegend;
    }

    /**
     * 堆叠柱状图参数(默认不显示图例)
     *
     * @param xValues         x坐标
     * @param yValues         y坐标
     * @param labels          y坐标堆叠项对应标签
     * @param mValueFormatter 值格式化
     */
    public StackedBarChartBean(List<String> xValues, List<BarEntry> yValues, String[] labels, IValueFormatter mValueFormatter) {
        this(xValues, yValues, labels, mValueFormatter, false);
    }

    public List<BarEntry> getyValues() {
        return yValues;
    }

    public void setyValues(List<BarEntry> yValues) {
        this.yValues = yValues;
    }

    public List<String> getxValues() {
        return xValues;
    }

    public void setxValues(List<String> xValues) {
        this.xValues = xValues;
    }

    public String[] getLabels() {
        return labels;
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
    }

    public IValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setValueFormatter(IValueFormatter mValueFormatter) {
        this.mValueFormatter = mValueFormatter;
    }

    public boolean isShowLegend() {
        return mIsShowLegend;
    }

    /**
     * Writes mIsShowLegend, the same flag that isShowLegend returns, even though the two method
     * names do not match.
     */
    public void setIsShowLenged(boolean mIsShowLenged) {
        this.mIsShowLegend = mIsShowLenged;
    }
}
