/*
 * Response with three raw strings that the getters format on read. A null or empty value
 * (TextUtils.isEmpty covers both) becomes "---". Otherwise traffic counts go through
 * ValueFormat.addComma and the rate through ValueFormat.addPercentage, while the setters store
 * values unformatted.
 */
package com.soldanix.sdk.model.resp;

import android.text.TextUtils;

import com.soldanix.sdk.mp.formatter.ValueFormat;

/**
 * 客群回流详情
 */

public class RespGroupRecomeDetail extends Resp {

    private String traffic;//客流量
    private String backTraffic;//回流量
    private String rate;//回流占比

    public String getTraffic() {
        return TextUtils.isEmpty(traffic) ? "---" : ValueFormat.addComma(traffic);
    }

    public void setTraffic(String traffic) {
        this.traffic = traffic;
    }

    public String getBackTraffic() {
        return TextUtils.isEmpty(backTraffic) ? "---" : ValueFormat.addComma(backTraffic);
    }

    public void setBackTraffic(String backTraffic) {
        this.backTraffic = backTraffic;
    }

    /**
     * The rate uses the same "---" placeholder as the counts, but is formatted as a percentage
     * rather than with commas.
     */
    public String getRate() {
        return TextUtils.isEmpty(rate) ? "---" : ValueFormat.addPercentage(rate);
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
