package com.soldanix.sdk.model.resp;

import java.util.List;

/**
 * 当天客流概览: one RespKpiOverview per indicator (value and rate against the compared day).
 */
public class RespTodayKpiOverviews extends Resp {

    private List<RespKpiOverview> kpiDataMap;

    public List<RespKpiOverview> getKpiDataMap() {
        return kpiDataMap;
    }

    public void setKpiDataMap(List<RespKpiOverview> kpiDataMap) {
        this.kpiDataMap = kpiDataMap;
    }
}
