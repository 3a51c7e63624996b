/*
 * Bundles what a grouped comparison bar chart needs: x-axis labels, one list of BarEntry per data
 * group, optional legends and value formatter, and a layout type. This class only holds the
 * values. Its defaults are to show the legend and to use the MULTI layout, so a bean built with
 * just the two lists draws groups side by side with a legend.
 */
package com.soldanix.sdk.model.bean;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 多柱状图（对比）bean
 */
public class MultiBarChartBean {

    /**
     * SINGLE：每个 x 一根柱（一组数据）；MULTI：每个 x 上各组柱并排（至少两组数据）。
     */
    public enum Type {
        SINGLE, MULTI
    }

    //x轴坐标值
    private List<String> xValues;
    //y轴坐标值，每组数据一个列表
    private List<ArrayList<BarEntry>> yValues;
    //每组数据按顺序对应的图例（可为空）
    private List<String> legends;
    //值格式化（可为空）
    private IValueFormatter valueFormatter;
    //是否显示图例
    private boolean showLegend = true;
    //显示类型
    private Type type = Type.MULTI;

    /**
     * All list fields and the formatter start null here; only showLegend and type carry defaults.
     */
    public MultiBarChartBean() {
    }

    /**
     * Keeps the given lists by reference, so later changes to them show in the bean; legends and
     * valueFormatter stay null.
     */
    public MultiBarChartBean(List<String> xValues, List<ArrayList<BarEntry>> yValues) {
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
     * Each inner ArrayList is one group; with two groups of five entries the MULTI layout gives
     * five x positions with two bars each.
     */
    public List<ArrayList<BarEntry>> getyValues() {
        return yValues;
    }

    public void setyValues(List<ArrayList<BarEntry>> yValues) {
        this.yValues = yValues;
    }

    public List<String> getLegends() {
        return legends;
    }

    /**
     * Matched to groups by index, so legends.get(0) names yValues.get(0); a shorter list leaves
     * later groups without a name.
     */
    public void setLegends(List<String> legends) {
        this.legends = legends;
    }

    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(IValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public boolean isShowLegend() {
        return showLegend;
    }

    public void setShowLegend(boolean showLegend) {
        this.showLegend = showLegend;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
