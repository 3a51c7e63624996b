/*
 * Carries the details of one site on top of the status fields of Resp, and the same shape serves
 * as a row of site search results. Every value except todayInspected is a string as received,
 * counts and area included, so numeric use needs parsing by the caller.
 */
package com.soldanix.sdk.model.resp;

/**
 * 门店详情 (also a row of the site search result).
 */
public class RespSiteDetails extends Resp {

    private String siteKey;
    private String siteName;
    private String siteType;  // SiteTypeEnum code
    private String brand;     // 品牌
    private String format;    // 业态
    /**
     * One string with the three levels joined by slashes; splitting on "/" gives province, city
     * and district.
     */
    private String city;      // "省/市/区"
    private String areaCode;  // 区域编码
    /**
     * A string, so an empty or non-numeric value makes Integer.parseInt throw
     * NumberFormatException.
     */
    private String staffNum;  // 员工人数
    private String storeArea; // 门店面积
    /**
     * Defaults to false, so an absent value reads as not inspected today.
     */
    private boolean todayInspected;

    public String getSiteKey() {
        return siteKey;
    }

    public void setSiteKey(String siteKey) {
        this.siteKey = siteKey;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSiteType() {
        return siteType;
    }

    public void setSiteType(String siteType) {
        this.siteType = siteType;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getStaffNum() {
        return staffNum;
    }

    public void setStaffNum(String staffNum) {
        this.staffNum = staffNum;
    }

    public String getStoreArea() {
        return storeArea;
    }

    public void setStoreArea(String storeArea) {
        this.storeArea = storeArea;
    }

    public boolean isTodayInspected() {
        return todayInspected;
    }

    public void setTodayInspected(boolean todayInspected) {
        this.todayInspected = todayInspected;
    }
}
