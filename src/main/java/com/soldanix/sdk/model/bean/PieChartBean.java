/*
 * Bundles what a pie or rose chart needs: legend names and slice entries matched by index,
 * optional colours, and flags for the legend and the initial highlight. Both flags start false,
 * unlike MultiBarChartBean, whose legend flag starts true.
 */
package com.soldanix.sdk.model.bean;

import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * 饼图（及玫瑰图）bean
 */
public class PieChartBean {
    //图例名称，与各扇区按顺序对应
    private List<String> xValues;
    //扇区值
    private List<PieEntry> yValues;
    //扇区颜色，为空时用 Constant.colors
    private int[] color;
    //是否显示图例
    private boolean showLegend;
    //是否默认高亮第一个非零扇区
    private boolean hasHighLight;

    public PieChartBean() {
    }

    /**
     * Keeps both lists by reference; color stays null, so the fallback palette applies, and both
     * flags stay false.
     */
    public PieChartBean(List<String> xValues, List<PieEntry> yValues) {
        this.xValues = xValues;
        this.yValues = yValues;
    }

    public List<String> getxValues() {
        return xValues;
    }

    public void setxValues(List<String> xValues) {
        this.xValues = xValues;
    }

    /**
     * Slice i is named by xValues.get(i), so the two lists need the same length for every slice to
     * get its legend.
     */
    public List<PieEntry> getyValues() {
        return yValues;
    }

    public void setyValues(List<PieEntry> yValues) {
        this.yValues = yValues;
    }

    public int[] getColor() {
        return color;
    }

    public void setColor(int[] color) {
        this.color = color;
    }

    public boolean isShowLegend() {
        return showLegend;
    }

    public void setShowLegend(boolean showLegend) {
        this.showLegend = showLegend;
    }

    public boolean isHasHighLight() {
        return hasHighLight;
    }

    public void setHasHighLight(boolean hasHighLight) {
        this.hasHighLight = hasHighLight;
    }
}
