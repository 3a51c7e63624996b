/*
 * Plain holder, extending Base, for four strings: in, pass, inRate and xstr. Each getter returns
 * its field unchanged, so unset values come back as null. No value is parsed or checked.
 */
package com.soldanix.sdk.model.bean;

public class ThroughFlow extends Base {
    private String in;
    private String pass;
    private String inRate;
    private String xstr;

    public String getIn() {
        return in;
    }

    public void setIn(String in) {
        this.in = in;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getInRate() {
        return inRate;
    }

    public void setInRate(String inRate) {
        this.inRate = inRate;
    }

    public String getXstr() {
        return xstr;
    }

    public void setXstr(String xstr) {
        this.xstr = xstr;
    }

}
