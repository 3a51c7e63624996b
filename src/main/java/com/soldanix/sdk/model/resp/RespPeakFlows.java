/*
 * Resp subclass carrying a list of PeakFlow entries, which stays null until set.
 */
package com.soldanix.sdk.model.resp;

import com.soldanix.sdk.model.bean.PeakFlow;

import java.io.Serializable;
import java.util.List;

public class RespPeakFlows extends Resp implements Serializable{
	
	private List<PeakFlow> peakFlow;

	public List<PeakFlow> getPeakFlow() {
		return peakFlow;
	}
	public void setPeakFlow(List<PeakFlow> peakFlow) {
		this.peakFlow = peakFlow;
	}
}
