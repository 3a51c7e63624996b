/*
 * Holds one node of a province, city and district tree: an id, an area code and a display name.
 * Child nodes are nested in the same type, so a whole tree is built by recursion.
 */
package com.soldanix.sdk.model.bean;

import java.util.List;

/**
 * 省/市/区 tree node.
 */
public class Domain {
    private long id;
    private String code;  // 区域编码
    private String label; // 名称
    /**
     * No default is set, so this stays null until a setter fills it; code walking the tree must
     * check for null at each node.
     */
    private List<Domain> children;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<Domain> getChildren() {
        return children;
    }

    public void setChildren(List<Domain> children) {
        this.children = children;
    }
}
