/*
 * Holds one contact phone entry as two strings, a type label and the number, with no checking of
 * format or content.
 */
package com.soldanix.sdk.model.bean;

/**
 * 联系人电话 (type label and number).
 */
public class Phone {
    private String phoneType;
    private String phoneNumber;

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
