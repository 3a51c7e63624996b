/*
 * Describes one function menu and its nested sub-menus, with entitlement flags kept as ints where
 * 0 means the negative case. A tree is built by nesting Menu in children. RespMenuList.parse walks
 * that tree, removes entries whose menuId MenuEnum does not recognise, and recurses only into the
 * entries it keeps.
 */
package com.soldanix.sdk.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能菜单 (menuId = MenuEnum id). isBuy / isPower / isClick 0 = 未购买 / 无权限 / 不可点击.
 */
public class Menu implements Serializable {
    private static final long serialVersionUID = 1L;
    private String menuId;
    private String menuName;
    private String menuIcon; // drawable 名称
    /**
     * Int fields default to 0, so a flag absent from the data reads as not bought, no permission
     * or not clickable.
     */
    private int isBuy;
    private int isPower;
    private int isClick;
    private int isWaterMark; // 是否显示水印
    /**
     * When this is null, the recursive filter in RespMenuList stops at this node.
     */
    private List<Menu> children; // 子菜单

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuIcon() {
        return menuIcon;
    }

    public void setMenuIcon(String menuIcon) {
        this.menuIcon = menuIcon;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public int getIsPower() {
        return isPower;
    }

    public void setIsPower(int isPower) {
        this.isPower = isPower;
    }

    public int getIsClick() {
        return isClick;
    }

    public void setIsClick(int isClick) {
        this.isClick = isClick;
    }

    public int getIsWaterMark() {
        return isWaterMark;
    }

    public void setIsWaterMark(int isWaterMark) {
        this.isWaterMark = isWaterMark;
    }

    public List<Menu> getChildren() {
        return children;
    }

    public void setChildren(List<Menu> children) {
        this.children = children;
    }
}
