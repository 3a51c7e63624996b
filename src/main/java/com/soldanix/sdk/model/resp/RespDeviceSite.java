/*
 * Response wrapper for a Device list; unlike RespDeviceList the field starts null, so
 * getDeviceSiteList may return null.
 */
package com.soldanix.sdk.model.resp;

import com.soldanix.sdk.model.bean.Device;

import java.util.List;

/**
 * Describe: 获取设备数和设置参数列表接口
 */
public class RespDeviceSite extends Resp {

    private List<Device> deviceSiteList;

    public List<Device> getDeviceSiteList() {
        return deviceSiteList;
    }

    public void setDeviceSiteList(List<Device> deviceSiteList) {
        this.deviceSiteList = deviceSiteList;
    }

}
