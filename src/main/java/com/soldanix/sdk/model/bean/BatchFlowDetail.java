/*
 * Plain holder for one batch row; all three values are kept as strings.
 */
package com.soldanix.sdk.model.bean;

/**
 * 批次客流详情 row.
 */
public class BatchFlowDetail {
    private String batchNumber; // 批次号
    private String date;        // "yyyy/MM/dd HH:mm"
    /**
     * Kept as text, so sums are not parsed or checked here.
     */
    private String trafficSum;  // 客流合计

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTrafficSum() {
        return trafficSum;
    }

    public void setTrafficSum(String trafficSum) {
        this.trafficSum = trafficSum;
    }
}
