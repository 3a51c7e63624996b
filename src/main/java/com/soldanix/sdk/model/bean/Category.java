/*
 * Plain tree node for a category; the nesting depth is not limited here.
 */
package com.soldanix.sdk.model.bean;

import java.util.List;

/**
 * 巡店问题分类; a main category holds its sub-categories in children.
 */
public class Category {
    private int id;
    private String name;
    /**
     * May be null for a leaf or when no children were set; callers must check before iterating.
     */
    private List<Category> children;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Category> getChildren() {
        return children;
    }

    public void setChildren(List<Category> children) {
        this.children = children;
    }
}
