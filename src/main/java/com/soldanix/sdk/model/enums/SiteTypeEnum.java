/*
 * Maps numeric site type codes to Chinese names, with getName turning a code into its name or
 * "未知类型" when no constant has that code.
 */
package com.soldanix.sdk.model.enums;

/**
 * <p>Description: 场所类型枚举类</p>
 * 
 */
public enum SiteTypeEnum {
	/** 集团 */
	SITE_TYPE_100(100, "集团"),
	/** 地域 */
	SITE_TYPE_200(200, "地域"),
	/** 店铺 */
	SITE_TYPE_300(300, "店铺"),
	SITE_TYPE_400(400, ""),
	SITE_TYPE_500(500, ""),
	SITE_TYPE_600(600, ""),
	/** 通道 */
	SITE_TYPE_700(700, "通道"),
	
	SITE_TYPE_201(201, "地域"),
	SITE_TYPE_1000(1000, "广场");
	
	private int siteType;
	private String desc;
	
	private SiteTypeEnum() {}
	
	private SiteTypeEnum(int siteType, String desc) {
		this.siteType = siteType;
		this.desc = desc;
	}
	
	/** 获得场所类型值 */
	public int getSiteType() {
		return siteType;
	}

	/** 获取场所描述 */
	public String getDesc() {
		return desc;
	}

	/**
	 * <p>Description: 查找场所名称</p>
	 * @param siteType
	 * @return 场所名称
	 */
	public static String getName(int siteType) {
		// Codes 200 and 201 both give "地域"; 400, 500 and 600 match and return their stored desc
		// rather than the unknown text, while e.g. getName(301) gives "未知类型".
		for (SiteTypeEnum ste : SiteTypeEnum.values()) {
			if (ste.getSiteType() == siteType) {
				return ste.desc;
			}
		}
		return "未知类型";
	}
}
