/*
 * Response model for a customer-group overview: sex and VIP chart lists plus age groups, where
 * each GroupAgeBean pairs an age-band name and rate with its chart data. The top-level getters
 * return the stored lists unchanged, possibly null. The GroupAgeBean getters instead substitute ""
 * or an empty list for null and format the rate on read.
 */
package com.soldanix.sdk.model.resp;

import com.soldanix.sdk.model.bean.ChartDataBean;
import com.soldanix.sdk.mp.formatter.ValueFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * 客群概要
 */

public class RespGroupOverView extends Resp {

    private List<ChartDataBean> sexList;
    private List<ChartDataBean> vipList;
    private List<GroupAgeBean> ageList;

    public List<ChartDataBean> getSexList() {
        return sexList;
    }

    public void setSexList(List<ChartDataBean> sexList) {
        this.sexList = sexList;
    }

    public List<ChartDataBean> getVipList() {
        return vipList;
    }

    public void setVipList(List<ChartDataBean> vipList) {
        this.vipList = vipList;
    }

    public List<GroupAgeBean> getAgeList() {
        return ageList;
    }

    public void setAgeList(List<GroupAgeBean> ageList) {
        this.ageList = ageList;
    }

    public static class GroupAgeBean {
        private String kpiName;//年龄段名称
        private String rate;//比例
        private List<ChartDataBean> dataList;//年龄段数据

        public GroupAgeBean(String kpiName, String rate, List<ChartDataBean> dataList) {
            this.kpiName = kpiName;
            this.rate = rate;
            this.dataList = dataList;
        }

        public GroupAgeBean() {
        }

        /**
         * Substitutes "" for null so callers can use the name in text without a null check.
         */
        public String getKpiName() {
            return kpiName == null ? "" : kpiName;
        }

        public void setKpiName(String kpiName) {
            this.kpiName = kpiName;
        }

        /**
         * The setter stores the raw value and formatting happens only here, so the field and
         * getRate differ. A null rate gives "", not the "---" placeholder used by
         * RespGroupRecomeDetail.
         */
        public String getRate() {
            return rate == null ? "" : ValueFormat.addPercentage(rate);
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        /**
         * When dataList is null, a new empty list is created on every call and never stored, so
         * items added to it are lost; use setDataList to keep data.
         */
        public List<ChartDataBean> getDataList() {
            if (dataList == null) return new ArrayList<>();
            return dataList;
        }

        public void setDataList(List<ChartDataBean> dataList) {
            this.dataList = dataList;
        }
    }
}
