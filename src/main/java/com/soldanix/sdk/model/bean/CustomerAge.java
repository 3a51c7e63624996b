/*
 * Holds customer counts for six age bands under one time label, all as strings. Every band getter
 * turns a null or empty value into "0", so callers can read all six bands without null checks. The
 * xTime label has no default and may return null.
 */
package com.soldanix.sdk.model.bean;

import android.text.TextUtils;

public class CustomerAge {
    private String xTime; // 标签名（小时/周/月）

    private String juvenile; // 少年
    private String teen;     // 青年
    private String youth;    // 成年
    private String middle_youth; // 中年轻
    private String middle;       // 中年
    private String elder;        // 老年

    /**
     * For example, a stored value of "" or null reads back as "0", while "12" is returned
     * unchanged.
     */
    public String getJuvenile() {
        return TextUtils.isEmpty(juvenile) ? "0" : juvenile;
    }

    public void setJuvenile(String juvenile) {
        this.juvenile = juvenile;
    }

    public String getTeen() {
        return TextUtils.isEmpty(teen) ? "0" : teen;
    }

    public void setTeen(String teen) {
        this.teen = teen;
    }

    public String getYouth() {
        return TextUtils.isEmpty(youth) ? "0" : youth;
    }

    public void setYouth(String youth) {
        this.youth = youth;
    }

    public String getMiddle_youth() {
        return TextUtils.isEmpty(middle_youth) ? "0" : middle_youth;
    }

    public void setMiddle_youth(String middle_youth) {
        this.middle_youth = middle_youth;
    }

    public String getMiddle() {
        return TextUtils.isEmpty(middle) ? "0" : middle;
    }

    public void setMiddle(String middle) {
        this.middle = middle;
    }

    public String getElder() {
        return TextUtils.isEmpty(elder) ? "0" : elder;
    }

    public void setElder(String elder) {
        this.elder = elder;
    }

    public String getxTime() {
        return xTime;
    }

    public void setxTime(String xTime) {
        this.xTime = xTime;
    }
}
