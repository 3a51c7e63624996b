package com.soldanix.sdk.model.resp;

import com.soldanix.sdk.model.bean.Store;

/**
 * 组织: the site the user's site tree starts from.
 */
public class RespSite extends Resp {

    private Store site;

    public Store getSite() {
        return site;
    }

    public void setSite(Store site) {
        this.site = site;
    }
}
