/*
 * Holds one chart point as label, value, rate and x-axis strings.
 */
package com.soldanix.sdk.model.bean;

import com.soldanix.sdk.mp.formatter.ValueFormat;

public class ChartDataBean {
    private String label; // 标签名（小时/周/月）
    private String value; //时间点值
    private String rate; //比率
    private String xstr; //横坐标值

    public ChartDataBean() {

    }

    public ChartDataBean(String label, String value, String rate) {
        this.label = label;
        this.value = value;
        this.rate = rate;
    }

    /**
     * This two-argument form also copies the label into xstr, so the x-axis text equals the label.
     * The three-argument form leaves xstr null, which getXstr turns into an empty string.
     */
    public ChartDataBean(String label, String value) {
        this.label = label;
        this.xstr = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getRate() {
        // A null rate reads as an empty string; any other value is passed through
        // ValueFormat.addPercentage before it is returned.
        return rate == null ? "" : ValueFormat.addPercentage(rate);
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getXstr() {
        return xstr == null ? "" : xstr;
    }

    public void setXstr(String xstr) {
        this.xstr = xstr;
    }
}
