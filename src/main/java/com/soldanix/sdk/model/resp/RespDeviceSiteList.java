/*
 * Response carrying two Store lists, sites and parentUrlSites, both null until set. It names
 * Serializable explicitly, and the getters return the stored lists unchanged.
 */
package com.soldanix.sdk.model.resp;

import com.soldanix.sdk.model.bean.Store;

import java.io.Serializable;
import java.util.List;

/**
 * Describe: 门店设备信息列表
 */
public class RespDeviceSiteList extends Resp implements Serializable{

    private List<Store> parentUrlSites;//子门店的父级相关数据
    private List<Store> sites;//门店和子门店信息

    public List<Store> getParentUrlSites() {
        return parentUrlSites;
    }

    public void setParentUrlSites(List<Store> parentUrlSites) {
        this.parentUrlSites = parentUrlSites;
    }

    public List<Store> getSites() {
        return sites;
    }

    public void setSites(List<Store> sites) {
        this.sites = sites;
    }

}
