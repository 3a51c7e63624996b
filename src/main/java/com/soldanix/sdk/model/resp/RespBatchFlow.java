/*
 * Carries batch traffic data: a per-date trend of batch counts, name and value proportions, three
 * per-site lists and a total held as text. Every list is null until set, so callers must check
 * before iterating.
 */
package com.soldanix.sdk.model.resp;

import java.util.List;

/**
 * <p>Description: 批次客流Resp</p>
 * 
 */
public class RespBatchFlow extends Resp {
	
	private List<Trend> batchList;
	private List<Proportion> proportion;
	private List<BatchInfo> numList;
	private List<BatchInfo> flowList;
	private List<BatchInfo> avgList;
	private String sum;
	
	public RespBatchFlow() {
	}

	/**
	 * Passes status and message straight to the Resp constructor, leaving all data fields null.
	 */
	public RespBatchFlow(String status, String message) {
		super(status, message);
	}

	public List<Trend> getBatchList() {
		return batchList;
	}

	public void setBatchList(List<Trend> batchList) {
		this.batchList = batchList;
	}

	public List<Proportion> getProportion() {
		return proportion;
	}

	public void setProportion(List<Proportion> proportion) {
		this.proportion = proportion;
	}

	public List<BatchInfo> getNumList() {
		return numList;
	}

	public void setNumList(List<BatchInfo> numList) {
		this.numList = numList;
	}

	public List<BatchInfo> getFlowList() {
		return flowList;
	}

	public void setFlowList(List<BatchInfo> flowList) {
		this.flowList = flowList;
	}

	public List<BatchInfo> getAvgList() {
		return avgList;
	}

	public void setAvgList(List<BatchInfo> avgList) {
		this.avgList = avgList;
	}

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

	/**
	 * Non-static inner class: each instance is tied to an enclosing RespBatchFlow, so outside code
	 * creates one with outer.new Trend().
	 */
	public class Trend {
		/** 日期 */
		private String date;
		/** 批次数量 */
		private String batchNum;
		
		public String getDate() {
			return date;
		}
		public void setDate(String date) {
			this.date = date;
		}
		public String getBatchNum() {
			return batchNum;
		}
		public void setBatchNum(String batchNum) {
			this.batchNum = batchNum;
		}
	}
	
	/**
	 * Name and value are both strings, so any numeric use needs parsing by the caller.
	 */
	public class Proportion {
		/** 名称 */
		private String name;
		/** 值 */
		private String value;
		
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getValue() {
			return value;
		}
		public void setValue(String value) {
			this.value = value;
		}
	}
	
	/**
	 * Shared by numList, flowList and avgList; only the list a BatchInfo sits in tells which
	 * measure its value holds.
	 */
	public class BatchInfo {
		/** 场所名称 */
		private String siteName;
		/** 值 */
		private String value;
		
		public String getSiteName() {
			return siteName;
		}
		public void setSiteName(String siteName) {
			this.siteName = siteName;
		}
		public String getValue() {
			return value;
		}
		public void setValue(String value) {
			this.value = value;
		}
	}

}
