/*
 * Plain Serializable bean for one camera channel, so it can travel in an Intent or Bundle.
 */
package com.soldanix.sdk.model.bean;

import java.io.Serializable;

/**
 * 门店摄像头通道. state: "0" 离线, "1" 在线, "2" 未知.
 */
public class Channel implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized channels readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;
    private String channelId;
    private String channelName;
    /**
     * Held as a string code, not a number or enum, so comparisons must use string equality.
     */
    private String state;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
