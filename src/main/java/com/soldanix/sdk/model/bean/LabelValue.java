/*
 * Pairs a display label with its value as two plain strings; RespAccountBaseData uses it for role
 * name and role id.
 */
package com.soldanix.sdk.model.bean;

/**
 * 名称/值 pair.
 */
public class LabelValue {
    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
