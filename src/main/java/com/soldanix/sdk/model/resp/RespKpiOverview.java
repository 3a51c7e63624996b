package com.soldanix.sdk.model.resp;

import com.soldanix.sdk.model.bean.Traffic;

import java.util.List;

/**
 * One indicator (人数 or 人次) of a KPI overview: its value, its rate of change and its trend.
 */
public class RespKpiOverview extends Resp {

    private String kpiName;
    private String value;
    private String rate;              // 环比
    private List<Traffic> traffics;   // xstr/value points

    public String getKpiName() {
        return kpiName;
    }

    public void setKpiName(String kpiName) {
        this.kpiName = kpiName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public List<Traffic> getTraffics() {
        return traffics;
    }

    public void setTraffics(List<Traffic> traffics) {
        this.traffics = traffics;
    }
}
