/*
 * Response model for customer-group feature distribution: three summary figures kept as strings,
 * seven LabelValue distribution lists, a type code and a time-period string. Every field starts
 * null in both constructors, and each getter returns the stored value unchanged, so callers must
 * check the lists for null before iterating.
 */
package com.soldanix.sdk.model.resp;

import com.soldanix.sdk.model.bean.LabelValue;

import java.util.List;

/**
 * Describe: API　特征分布
 */
public class RespCusGroupDistribute extends Resp {
    //客群总数
    private String customerSum;
    //会员总数
    private String phoneSum;
    //平均复购次数
    private String avgRetention;
    //个人
    private List<LabelValue> individualDistr;
    //集团
    private List<LabelValue> peripheryDistr;
    //单次客群
    private List<LabelValue> phoneDistr;
    //复购客群
    private List<LabelValue> customerDistr;
    //总客群
    private List<LabelValue> retentionDistr;
    //平均复购
    private List<LabelValue> avgRetentionDistr;

    /**
     * Kept as a String code; this class never checks or interprets it, so any value a setter
     * passes is stored as is.
     */
    private String type;    //1正常 2轮询 3循环 4无网-本地
    private String allKl; //当前时间段

    public RespCusGroupDistribute() {
        super();
    }

    /**
     * Hands code and message to the Resp constructor and leaves every field of this class null.
     */
    public RespCusGroupDistribute(String code, String message) {
        super(code, message);
    }

    /**
     * Summary figures are returned raw, with no parsing, comma insertion or placeholder for empty
     * values.
     */
    public String getCustomerSum() {
        return customerSum;
    }

    public void setCustomerSum(String customerSum) {
        this.customerSum = customerSum;
    }

    public String getPhoneSum() {
        return phoneSum;
    }

    public void setPhoneSum(String phoneSum) {
        this.phoneSum = phoneSum;
    }

    public String getAvgRetention() {
        return avgRetention;
    }

    public void setAvgRetention(String avgRetention) {
        this.avgRetention = avgRetention;
    }

    public List<LabelValue> getIndividualDistr() {
        return individualDistr;
    }

    public void setIndividualDistr(List<LabelValue> individualDistr) {
        this.individualDistr = individualDistr;
    }

    public List<LabelValue> getPeripheryDistr() {
        return peripheryDistr;
    }

    public void setPeripheryDistr(List<LabelValue> peripheryDistr) {
        this.peripheryDistr = peripheryDistr;
    }

    public List<LabelValue> getCustomerDistr() {
        return customerDistr;
    }

    public void setCustomerDistr(List<LabelValue> customerDistr) {
        this.customerDistr = customerDistr;
    }

    public List<LabelValue> getPhoneDistr() {
        return phoneDistr;
    }

    public void setPhoneDistr(List<LabelValue> phoneDistr) {
        this.phoneDistr = phoneDistr;
    }

    public List<LabelValue> getRetentionDistr() {
        return retentionDistr;
    }

    public void setRetentionDistr(List<LabelValue> retentionDistr) {
        this.retentionDistr = retentionDistr;
    }

    public List<LabelValue> getAvgRetentionDistr() {
        return avgRetentionDistr;
    }

    public void setAvgRetentionDistr(List<LabelValue> avgRetentionDistr) {
        this.avgRetentionDistr = avgRetentionDistr;
    }


    public String getType() {
        return type;
    }


    public void setType(String type) {
        this.type = type;
    }

    public String getAllKl() {
        return allKl;
    }

    public void setAllKl(String allKl) {
        this.allKl = allKl;
    }
}
