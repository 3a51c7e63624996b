/*
 * Resp subclass carrying a list of MessageMenu entries, which stays null until set.
 */
package com.soldanix.sdk.model.resp;

import com.soldanix.sdk.model.bean.MessageMenu;

import java.util.List;

public class RespMsgMenuList extends Resp {
    private List<MessageMenu> menuList;

    public List<MessageMenu> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<MessageMenu> menuList) {
        this.menuList = menuList;
    }
}
