/*
 * Holds the input for a single line on an MPAndroidChart line chart: x-axis labels, one list of
 * Entry points, one legend name, and the same display switches as the multi-line bean but without
 * colors. Nothing here validates the data. The three constructors differ only in which of xData,
 * yData and mLegendName they fill. All other fields keep their declared defaults.
 */
package com.soldanix.sdk.model.bean;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.soldanix.sdk.model.enums.LimiteLineEnum;

import java.util.List;

/**
 * 单折线图bean
 */
public class SingleLineChartBean {
    //x轴坐标值
    private List<String> xData;
    //y轴坐标值
    private List<Entry> yData;
    //图例
    private String mLegendName = "";
    //是否旋转180
    private boolean rotate = false;
    //是否填充颜色
    private boolean drawFilled = true;
    //曲线模式
    private LineDataSet.Mode mode = LineDataSet.Mode.CUBIC_BEZIER;
    //是否绘制圆点
    private boolean drawCircle = true;
    //是否绘制Y轴标签
    private boolean drawYLabels = true;
    //是否显示所有数据点
    private boolean showAllData = false;

    //界限类型
    private LimiteLineEnum type = LimiteLineEnum.NO_LIMITE;

    //是否支持点击高亮
    private boolean isHighlightEnabled = true;

    /**
     * Leaves xData and yData null and the legend name as the empty string until their setters run.
     */
    public SingleLineChartBean() {
    }


    /**
     * The legend name keeps its empty-string default rather than null. getmLegendName then returns
     * "" until a null or other value is stored.
     */
    public SingleLineChartBean(List<String> xData, List<Entry> yData) {
        this.xData = xData;
        this.yData = yData;
    }

    public SingleLineChartBean(List<String> xData, List<Entry> yData, String mLegendName) {
        this.xData = xData;
        this.yData = yData;
        // A null argument is stored as is, replacing the empty-string default.
        this.mLegendName = mLegendName;
    }

    public List<String> getxData() {
        return xData;
    }

    public void setxData(List<String> xData) {
        this.xData = xData;
    }

    public List<Entry> getyData() {
        return yData;
    }

    public void setyData(List<Entry> yData) {
        this.yData = yData;
    }

    public String getmLegendName() {
        return mLegendName;
    }

    public void setmLegendName(String mLegendName) {
        this.mLegendName = mLegendName;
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
     * Accepts null, which replaces the NO_LIMITE default.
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
