/*
 * Resp subclass holding a list of RespKpiOverview entries; the list stays null until its setter is
 * called.
 */
package com.soldanix.sdk.model.resp;

import java.io.Serializable;
import java.util.List;

public class RespKpiOverviews extends Resp implements Serializable {

	/**
	 * 客流统计 - 日期范围统计
	 */
 	protected List<RespKpiOverview> kpiDataMap;
	public List<RespKpiOverview> getKpiDataMap() {
		return kpiDataMap;
	}
	public void setKpiDataMap(List<RespKpiOverview> kpiDataMap) {
		this.kpiDataMap = kpiDataMap;

    }

}
