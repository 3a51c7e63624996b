/*
 * Response wrapper for a Device list that starts empty, so getRespDeviceSites is non-null unless a
 * setter stores null.
 */
package com.soldanix.sdk.model.resp;

import com.soldanix.sdk.model.bean.Device;

import java.util.ArrayList;
import java.util.List;

public class RespDeviceList extends Resp {
    private List<Device> respDeviceSites = new ArrayList<>();

    public List<Device> getRespDeviceSites() {
        return respDeviceSites;
    }

    public void setRespDeviceSites(List<Device> respDeviceSites) {
        this.respDeviceSites = respDeviceSites;
    }
}
