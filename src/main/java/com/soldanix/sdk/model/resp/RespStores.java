/*
 * Carries a list of Store rows on top of the status fields of Resp; several site queries share
 * this shape, so which Store fields are filled depends on the query.
 */
package com.soldanix.sdk.model.resp;

import com.soldanix.sdk.model.bean.Store;

import java.util.List;

/**
 * 门店列表 (getSiteList, getUserSiteListByTypeForTodayInspected, getStoreInspectionDevice).
 */
public class RespStores extends Resp {

    private List<Store> sites;

    public List<Store> getSites() {
        return sites;
    }

    public void setSites(List<Store> sites) {
        this.sites = sites;
    }
}
