/*
 * Describes one business-hours rule of a store: the date range it covers, the daily opening and
 * closing times, whether it is a normal or special period, whether closing falls on the next day,
 * and the weekdays it applies to. Every value is a string as received, so parsing and comparing
 * dates and times is left to callers.
 */
package com.soldanix.sdk.model.bean;

import java.io.Serializable;

/**
 * 营业时间. period "1" 正常 / "3" 特殊; isCrossDays "1" 跨天 / "0".
 */
public class ShopHours implements Serializable {
    /**
     * Fixed so that a serialized rule stays readable while the field layout stays compatible.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String beginDate;  // "yyyy-MM-dd HH:mm:ss"
    private String endDate;    // "yyyy-MM-dd HH:mm:ss"
    /**
     * A time of day, kept apart from beginDate; when isCrossDays is "1", endTime falls on the
     * following day, as with a shop opening in the evening and closing after midnight, so endTime
     * can be earlier than beginTime.
     */
    private String beginTime;
    private String endTime;
    private String period;
    private String isCrossDays;
    private String effectWeek; // 生效星期

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getIsCrossDays() {
        return isCrossDays;
    }

    /**
     * Compared as a string code, so "1" and 1 from different sources do not match unless callers
     * normalise them.
     */
    public void setIsCrossDays(String isCrossDays) {
        this.isCrossDays = isCrossDays;
    }

    public String getEffectWeek() {
        return effectWeek;
    }

    public void setEffectWeek(String effectWeek) {
        this.effectWeek = effectWeek;
    }
}
