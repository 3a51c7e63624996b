/*
 * Holds the input for a multi-line chart built on MPAndroidChart types: x-axis labels, one list of
 * Entry points per line, legend names, line colors and display switches. Values only pass through
 * getters and setters, and no method checks that the lists are non-null or that their lengths
 * agree. Both constructors set the colors to Constant.colors. All other fields keep the defaults
 * declared here until a setter changes them.
 */
package com.soldanix.sdk.model.bean;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.soldanix.sdk.constants.Constant;
import com.soldanix.sdk.model.enums.LimiteLineEnum;

import java.util.List;

/**
 * 多折线图bean
 */
public class MultiLineChartBean {
    //x轴坐标值
    private List<String> xData;
    //y轴坐标值
    private List<List<Entry>> yData;
    //每条数据按顺序对应的图例
    private List<String> legendData;
    //是否旋转180
    private boolean rotate = false;
    //是否填充颜色
    private boolean drawFilled = true;
    //曲线模式
    private LineDataSet.Mode mode = LineDataSet.Mode.CUBIC_BEZIER;
    //是否绘制圆点
    private boolean drawCircle = true;
    //是否绘制y轴标签
    private boolean drawYLabels = true;
    //是否显示所有数据点
    private boolean showAllData = false;
    //是否支持点击高亮
    private boolean isHighlightEnabled = true;
    //各条曲线的颜色
    private int[] color;
    //界限类型
    private LimiteLineEnum type = LimiteLineEnum.NO_LIMITE;

    public MultiLineChartBean() {
        // The array is kept by reference, not copied. Writing into the array that getColor returns
        // therefore also changes Constant.colors and every other bean still holding it. setColor
        // replaces the reference instead.
        color = Constant.colors;
    }


    /**
     * xData and yData are stored as given. legendData stays null until setLegendData is called.
     */
    public MultiLineChartBean(List<String> xData, List<List<Entry>> yData) {
        this.xData = xData;
        this.yData = yData;
        color = Constant.colors;
    }

    public List<String> getxData() {
        return xData;
    }

    public void setxData(List<String> xData) {
        this.xData = xData;
    }

    public List<List<Entry>> getyData() {
        return yData;
    }

    public void setyData(List<List<Entry>> yData) {
        this.yData = yData;
    }

    public List<String> getLegendData() {
        return legendData;
    }

    public void setLegendData(List<String> legendData) {
        this.legendData = legendData;
    }

    public int[] getColor() {
        return color;
    }

    public void setColor(int[] color) {
        this.color = color;
    }

    public boolean isRotate() {
        return rotate;
    }

    public void setRotate(boolean rotate) {
        this.rotate = rotate;
    }


    public boolean isDrawFilled() {
        return drawFilled;
    }

    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    public LineDataSet.Mode getMode() {
        return mode;
    }

    public void setMode(LineDataSet.Mode mode) {
        this.mode = mode;
    }

    public boolean isDrawCircle() {
        return drawCircle;
    }

    public void setDrawCircle(boolean drawCircle) {
        this.drawCircle = drawCircle;
    }


    public boolean isDrawYLabels() {
        return drawYLabels;
    }

    public void setDrawYLabels(boolean drawYLabels) {
        this.drawYLabels = drawYLabels;
    }

    public boolean isShowAllData() {
        return showAllData;
    }

    public void setShowAllData(boolean showAllData) {
        this.showAllData = showAllData;
    }

    public LimiteLineEnum getType() {
        return type;
    }

    /**
     * Accepts null, which replaces the NO_LIMITE default declared on the field.
     */
    public void setType(LimiteLineEnum type) {
        this.type = type;
    }

    public boolean isHighlightEnabled() {
        return isHighlightEnabled;
    }

    public void setHighlightEnabled(boolean highlightEnabled) {
        isHighlightEnabled = highlightEnabled;
    }
}
