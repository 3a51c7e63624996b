package com.soldanix.sdk.model.resp;

import com.alibaba.fastjson.JSON;
import com.soldanix.sdk.model.bean.Menu;
import com.soldanix.sdk.model.enums.MenuEnum;

import java.util.Iterator;
import java.util.List;

/**
 * 菜单列表: top-level menus (首页, 报表, 管理 ...) with their children.
 */
public class RespMenuList extends Resp {

    private List<Menu> menuList;

    public List<Menu> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<Menu> menuList) {
        this.menuList = menuList;
    }

    /**
     * Parses a network or cached body and drops the menus this app does not know (MenuEnum).
     */
    public static RespMenuList parse(String json) {
        RespMenuList resp = JSON.parseObject(json, RespMenuList.class);
        filter(resp.getMenuList());
        return resp;
    }

    private static void filter(List<Menu> menus) {
        if (menus == null) {
            return;
        }
        Iterator<Menu> it = menus.iterator();
        while (it.hasNext()) {
            Menu menu = it.next();
            if (MenuEnum.contain(menu.getMenuId())) {
                filter(menu.getChildren());
            } else {
                it.remove();
            }
        }
    }
}
