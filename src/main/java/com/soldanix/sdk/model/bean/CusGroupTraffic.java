/*
 * Plain holder for one chart point; every value, including the axis label, is a string.
 */
package com.soldanix.sdk.model.bean;

/**
 * 客群流量: one point of the customer number / person-time trends.
 */
public class CusGroupTraffic {
    /**
     * The x-axis label for this point; the two counts are strings and need parsing before any
     * arithmetic.
     */
    private String xstr;        // 横坐标
    private String customerNum; // 人数
    private String personTime;  // 人次

    public String getXstr() {
        return xstr;
    }

    public void setXstr(String xstr) {
        this.xstr = xstr;
    }

    public String getCustomerNum() {
        return customerNum;
    }

    public void setCustomerNum(String customerNum) {
        this.customerNum = customerNum;
    }

    public String getPersonTime() {
        return personTime;
    }

    public void setPersonTime(String personTime) {
        this.personTime = personTime;
    }
}
