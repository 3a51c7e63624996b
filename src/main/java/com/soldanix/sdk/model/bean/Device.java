package com.soldanix.sdk.model.bean;

/**
 * 客流设备 and the site it is bound to.
 */
public class Device {
    private String hostName; // e.g. "<sn>.t.winneryun.com"
    private String siteName;

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }
}
