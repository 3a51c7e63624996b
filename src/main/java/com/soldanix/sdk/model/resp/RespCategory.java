/*
 * Adds the inspection category list to the common status fields of Resp; categoryList stays null
 * unless set.
 */
package com.soldanix.sdk.model.resp;

import com.soldanix.sdk.model.bean.Category;

import java.util.List;

/**
 * 巡店问题分类 (main categories with their sub-categories).
 */
public class RespCategory extends Resp {

    private List<Category> categoryList;

    public List<Category> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<Category> categoryList) {
        this.categoryList = categoryList;
    }
}
