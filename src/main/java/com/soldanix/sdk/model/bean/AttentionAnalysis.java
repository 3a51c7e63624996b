package com.soldanix.sdk.model.bean;

/**
 * 关注度分析: one site's attention, for the ranking chart.
 */
public class AttentionAnalysis extends Base {
    private String siteName; // 店铺
    private String attention; // 关注度

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }
}
