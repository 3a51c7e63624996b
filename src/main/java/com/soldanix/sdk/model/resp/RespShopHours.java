/*
 * Resp subclass carrying a list of ShopHours entries; the list starts empty, so its getter returns
 * non-null until a setter passes null.
 */
package com.soldanix.sdk.model.resp;

import com.soldanix.sdk.model.bean.ShopHours;

import java.util.ArrayList;
import java.util.List;

public class RespShopHours extends Resp {
    private List<ShopHours> shopHoursList = new ArrayList<ShopHours>();

    public List<ShopHours> getShopHoursList() {
        return shopHoursList;
    }

    public void setShopHoursList(List<ShopHours> shopHoursList) {
        this.shopHoursList = shopHoursList;
    }
}
