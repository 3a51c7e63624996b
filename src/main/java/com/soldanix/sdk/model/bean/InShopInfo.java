/*
 * Holds one person's in-store visit details as strings: an identifier, customer type, entry time,
 * visit counts, last visit and two image values. The five descriptive getters return the
 * placeholder "---" when their field is null or empty, so the value can be shown directly.
 * personId, currentImg and regImg are returned unchanged and may be null.
 */
package com.soldanix.sdk.model.bean;

import android.text.TextUtils;

public class InShopInfo extends Base {
    private String personId; // 登记标识
    private String cusType; // 客户类型
    private String enterTime; // 进店时间
    private String visitToday; // 今日客流量
    private String lastVisit; // 上次访问时间
    private String totalVisit; // 总客流量

    private String currentImg; //当前图

    private String regImg; // 登记图像

    /**
     * No placeholder here, so callers must handle a null or empty id themselves.
     */
    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getCusType() {
        return TextUtils.isEmpty(cusType) ? "---" : cusType;
    }

    public void setCusType(String cusType) {
        this.cusType = cusType;
    }

    public String getEnterTime() {
        return TextUtils.isEmpty(enterTime) ? "---" : enterTime;
    }

    public void setEnterTime(String enterTime) {
        this.enterTime = enterTime;
    }

    public String getVisitToday() {
        return TextUtils.isEmpty(visitToday) ? "---" : visitToday;
    }

    public void setVisitToday(String visitToday) {
        this.visitToday = visitToday;
    }

    public String getLastVisit() {
        return TextUtils.isEmpty(lastVisit) ? "---" : lastVisit;
    }

    public void setLastVisit(String lastVisit) {
        this.lastVisit = lastVisit;
    }

    public String getTotalVisit() {
        return TextUtils.isEmpty(totalVisit) ? "---" : totalVisit;
    }

    public void setTotalVisit(String totalVisit) {
        this.totalVisit = totalVisit;
    }

    /**
     * Both image fields are plain strings with no default, so an empty value stays empty instead
     * of becoming "---".
     */
    public String getCurrentImg() {
        return currentImg;
    }

    public void setCurrentImg(String currentImg) {
        this.currentImg = currentImg;
    }

    public String getRegImg() {
        return regImg;
    }

    public void setRegImg(String regImg) {
        this.regImg = regImg;
    }
}
