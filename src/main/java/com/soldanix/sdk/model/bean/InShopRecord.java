/*
 * Holds one in-store visit's entry time, stay time, accompany time and deal status as strings.
 * Each getter returns "*" when its field is null or empty, so a missing value shows as an asterisk
 * rather than a blank. Setters store values unchanged.
 */
package com.soldanix.sdk.model.bean;

import android.text.TextUtils;

public class InShopRecord extends Base {
    private String enterTime; // 进店时间
    private String stayTime; // 停留时间
    private String accompTime; // 陪看时间
    private String deal; // 成交

    public String getEnterTime() {
        return TextUtils.isEmpty(enterTime) ? "*" : enterTime;
    }

    public void setEnterTime(String enterTime) {
        this.enterTime = enterTime;
    }

    public String getStayTime() {
        return TextUtils.isEmpty(stayTime) ? "*" : stayTime;
    }

    public void setStayTime(String stayTime) {
        this.stayTime = stayTime;
    }

    public String getAccompTime() {
        return TextUtils.isEmpty(accompTime) ? "*" : accompTime;
    }

    public void setAccompTime(String accompTime) {
        this.accompTime = accompTime;
    }

    public String getDeal() {
        return TextUtils.isEmpty(deal) ? "*" : deal;
    }

    public void setDeal(String deal) {
        this.deal = deal;
    }
}
