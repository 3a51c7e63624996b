/*
 * Holds one store's attention statistics as strings. The getters substitute display defaults when
 * a field is null or empty: an empty string for siteName, "0" for the counts and average time, and
 * "0%" for the two rate fields. Setters store values unchanged, so raw nulls stay in the fields
 * and only the reads are defaulted.
 */
package com.soldanix.sdk.model.bean;

import android.text.TextUtils;

public class Attention extends Base {
    private String siteName; // 店铺（分店）
    private String traffic;  // 客流
    private String attention; // 关注度
    private String attentionRate; // 关注比
    private String proportion; // 关注比例
    private String averageTime; // 平均论休时间

    public String getSiteName() {
        // TextUtils.isEmpty treats both null and "" as empty, so either one reads back as "".
        return TextUtils.isEmpty(siteName) ? "" : siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getTraffic() {
        return TextUtils.isEmpty(traffic) ? "0" : traffic;
    }

    public void setTraffic(String traffic) {
        this.traffic = traffic;
    }

    public String getAttention() {
        return TextUtils.isEmpty(attention) ? "0" : attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getAttentionRate() {
        return TextUtils.isEmpty(attentionRate) ? "0%" : attentionRate;
    }

    public void setAttentionRate(String attentionRate) {
        this.attentionRate = attentionRate;
    }

    public String getProportion() {
        return TextUtils.isEmpty(proportion) ? "0%" : proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public String getAverageTime() {
        return TextUtils.isEmpty(averageTime) ? "0" : averageTime;
    }

    public void setAverageTime(String averageTime) {
        this.averageTime = averageTime;
    }
}
