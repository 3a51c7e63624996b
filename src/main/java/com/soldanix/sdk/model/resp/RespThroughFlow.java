/*
 * Resp subclass carrying a list of ThroughFlow entries under passingFlow; the list starts empty
 * until replaced by a setter.
 */
package com.soldanix.sdk.model.resp;

import com.soldanix.sdk.model.bean.ThroughFlow;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @描述  差流
 */
public class RespThroughFlow extends Resp {

	private List<ThroughFlow> passingFlow = new ArrayList<ThroughFlow>();

	public List<ThroughFlow> getPassingFlow() {
		return passingFlow;
	}
	public void setPassingFlow(List<ThroughFlow> passingFlow) {
		this.passingFlow = passingFlow;
	}
}
