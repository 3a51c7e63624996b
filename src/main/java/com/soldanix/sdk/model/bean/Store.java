/*
 * Represents one store or site, both as a row of site lists and as the holder of its inspection
 * device channels. Being Serializable, a chosen store can be handed on whole, channel list
 * included, as long as Channel is serializable too.
 */
package com.soldanix.sdk.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 门店/场所. check is a local selection flag; channelList is filled by getStoreInspectionDevice.
 */
public class Store implements Serializable {
    private static final long serialVersionUID = 1L;
    private String siteKey;
    private String siteName;
    private String siteType; // SiteTypeEnum code
    /**
     * Defaults to false, so a store whose data lacks this value reads as not inspected today.
     */
    private boolean todayInspected; // 今日已巡检
    /**
     * Starts false, so every newly built store is unselected until setCheck(true).
     */
    private boolean check;
    private List<Channel> channelList; // 巡店设备通道

    public String getSiteKey() {
        return siteKey;
    }

    public void setSiteKey(String siteKey) {
        this.siteKey = siteKey;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSiteType() {
        return siteType;
    }

    public void setSiteType(String siteType) {
        this.siteType = siteType;
    }

    public boolean isTodayInspected() {
        return todayInspected;
    }

    public void setTodayInspected(boolean todayInspected) {
        this.todayInspected = todayInspected;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public List<Channel> getChannelList() {
        return channelList;
    }

    /**
     * Keeps the list by reference; it stays null until set.
     */
    public void setChannelList(List<Channel> channelList) {
        this.channelList = channelList;
    }
}
