/*
 * Serializable record, extending Base, of two strings, in and xstr, each read and written only
 * through its plain getter and setter.
 */
package com.soldanix.sdk.model.bean;

import java.io.Serializable;

public class PeakFlow extends Base implements Serializable {
    private String in;
    private String xstr;

    public String getIn() {
        return in;
    }

    public void setIn(String in) {
        this.in = in;
    }

    public String getXstr() {
        return xstr;
    }

    public void setXstr(String xstr) {
        this.xstr = xstr;
    }

}
