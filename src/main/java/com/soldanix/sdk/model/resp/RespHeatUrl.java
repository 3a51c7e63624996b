/*
 * Adds a single page address to the common Resp status fields.
 */
package com.soldanix.sdk.model.resp;

/**
 * 热力图页面地址.
 */
public class RespHeatUrl extends Resp {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
