/*
 * Wraps an ArrayList of AttentionAnalysis items as a Resp result; it starts empty, and both
 * accessors require the concrete ArrayList type.
 */
package com.soldanix.sdk.model.resp;

import com.soldanix.sdk.model.bean.AttentionAnalysis;

import java.util.ArrayList;

public class RespAttentionAnalysis extends Resp {

	/** 关注度分析 */
	private ArrayList<AttentionAnalysis> result = new ArrayList<AttentionAnalysis>();

	public ArrayList<AttentionAnalysis> getResult() {
		return result;
	}

	public void setResult(ArrayList<AttentionAnalysis> result) {
		this.result = result;
	}

}
