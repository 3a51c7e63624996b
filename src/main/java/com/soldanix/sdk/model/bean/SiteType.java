/*
 * Pairs a site type code with its display text, both strings; the code is the value that Store and
 * RespSiteDetails keep in siteType.
 */
package com.soldanix.sdk.model.bean;

/**
 * 场所类型 (SiteTypeEnum code and its text).
 */
public class SiteType {
    private String typeCode;
    private String typeDesc;

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }
}
