/*
 * Holds male, female and total counts for one time label as strings. Male and female read as "0"
 * when null or empty, while sum and xTime are returned as stored and may be null.
 */
package com.soldanix.sdk.model.bean;

import android.text.TextUtils;

public class CustomerSex extends Base {
    // xTime  = X 时间
    private String xTime; // 标签名（小时/周/月）
    private String male;
    private String female;
    private String sum;


    public String getMale() {
        return TextUtils.isEmpty(male) ? "0" : male;
    }

    public void setMale(String male) {
        this.male = male;
    }

    public String getFemale() {
        return TextUtils.isEmpty(female) ? "0" : female;
    }

    public void setFemale(String female) {
        this.female = female;
    }

    /**
     * No default here, unlike the male and female getters.
     */
    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getxTime() {
        return xTime;
    }

    public void setxTime(String xTime) {
        this.xTime = xTime;
    }
}
