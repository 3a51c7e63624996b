/*
 * Response for new and returning customer flow. Only getDataList replaces null with an empty list.
 * getKpiDataMap and the KpiDataMapBean getters return the stored values unchanged, so callers must
 * check them for null.
 */
package com.soldanix.sdk.model.resp;

import com.soldanix.sdk.model.bean.ChartDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 客群回流（新进、回流）
 */
public class RespGroupRecomeList extends Resp {
    private List<ChartDataBean> dataList;//当前门店 和 公司均值
    private List<KpiDataMapBean> kpiDataMap;//对比门店

    public RespGroupRecomeList() {
    }

    /**
     * Returns a fresh, unstored list on each call when dataList is null, so additions to it are
     * not kept; call setDataList to keep data.
     */
    public List<ChartDataBean> getDataList() {
        if (dataList == null) return new ArrayList<>();
        return dataList;
    }

    public void setDataList(List<ChartDataBean> dataList) {
        this.dataList = dataList;
    }

    public List<KpiDataMapBean> getKpiDataMap() {
        return kpiDataMap;
    }

    public void setKpiDataMap(List<KpiDataMapBean> kpiDataMap) {
        this.kpiDataMap = kpiDataMap;
    }

    /**
     * Pairs a comparison-store name with its chart data. Unlike GroupAgeBean, its getters apply no
     * defaults, so either value may come back null.
     */
    public static class KpiDataMapBean {
        private String kpiName;
        private List<ChartDataBean> dataList;

        public KpiDataMapBean(String kpiName, List<ChartDataBean> dataList) {
            this.kpiName = kpiName;
            this.dataList = dataList;
        }

        public KpiDataMapBean() {
        }

        public String getKpiName() {
            return kpiName;
        }

        public void setKpiName(String kpiName) {
            this.kpiName = kpiName;
        }

        public List<ChartDataBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<ChartDataBean> dataList) {
            this.dataList = dataList;
        }

    }
}
