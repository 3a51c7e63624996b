/*
 * Holds batch count, traffic and average with a ratio for each, all as strings; getters substitute
 * a zero default when a value is null or empty.
 */
package com.soldanix.sdk.model.resp;

import android.text.TextUtils;

/**
 * <p>Description: 批次信息Resp</p>
 * 
 */
public class RespBatchFlowInfo extends Resp {
	
	/** 批次数量 */
	private String batchNum;
	/** 数量环比 */
	private String numRatio;
	/** 批次客流 */
	private String batchFlow;
	/** 客流环比 */
	private String flowRatio;
	/** 批次客单量 */
	private String batchAvg;
	/** 客单量环比 */
	private String avgRatio;
	
	public RespBatchFlowInfo() {
	}

	public RespBatchFlowInfo(String status, String message) {
		super(status, message);
	}

	public String getBatchNum() {
		// Defaults to "0" for null or ""; any other text, such as "12", is returned unchanged.
		return TextUtils.isEmpty(batchNum) ? "0" : batchNum;
	}

	public void setBatchNum(String batchNum) {
		this.batchNum = batchNum;
	}

	public String getNumRatio() {
		// Ratios default to "0.00%" and are returned as stored, so a non-empty value must already
		// carry its own "%" sign if one is wanted.
		return TextUtils.isEmpty(numRatio) ? "0.00%" : numRatio;
	}

	public void setNumRatio(String numRatio) {
		this.numRatio = numRatio;
	}

	public String getBatchFlow() {
		return TextUtils.isEmpty(batchFlow) ? "0" : batchFlow;
	}

	public void setBatchFlow(String batchFlow) {
		this.batchFlow = batchFlow;
	}

	public String getFlowRatio() {
		return TextUtils.isEmpty(flowRatio) ? "0.00%" : flowRatio;
	}

	public void setFlowRatio(String flowRatio) {
		this.flowRatio = flowRatio;
	}

	public String getBatchAvg() {
		// Averages default to "0.00" with two decimals, while counts default to "0".
		return TextUtils.isEmpty(batchAvg) ? "0.00" : batchAvg;
	}

	public void setBatchAvg(String batchAvg) {
		this.batchAvg = batchAvg;
	}

	public String getAvgRatio() {
		return TextUtils.isEmpty(avgRatio) ? "0.00%" : avgRatio;
	}

	public void setAvgRatio(String avgRatio) {
		this.avgRatio = avgRatio;
	}
	
}
