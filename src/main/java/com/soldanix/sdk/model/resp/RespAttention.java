/*
 * Wraps a list of Attention items as a Resp result; the list starts empty, so getResult returns
 * null only after setResult(null).
 */
package com.soldanix.sdk.model.resp;

import com.soldanix.sdk.model.bean.Attention;

import java.util.ArrayList;
import java.util.List;

public class RespAttention extends Resp {

	/** 关注度 */
	private List<Attention> result = new ArrayList<Attention>();

	public List<Attention> getResult() {
		return result;
	}

	public void setResult(List<Attention> result) {
		this.result = result;
	}

}
