/*
 * Registers each known menu by a string id from "60001" to "60035" with its Chinese label, and
 * contain checks whether a given id is one of them.
 */
package com.soldanix.sdk.model.enums;

import android.text.TextUtils;

/**
 * <p>Description: 菜单枚举类</p>
 * 
 */
public enum MenuEnum {
	
	HOME("60001", "首页"),
	REPORT("60002", "报表"),
	MANAGE("60003", "管理"),
	MINE("60004", "我的"),
	
	RANK("60005", "排行榜"),

	FLOW_SEARCH("60006", "客流查询"), 
	SITE_MANAGE("60007", "场所管理"), 
	BUSINESS_HOUR_MANAGE("60008", "营业时间管理"), 
	DEVICE_MANAGE("60009", "设备管理"),
	REMOTE_INSPECTION("60010", "远程巡店"),
	POS_INPUT("60011", "POS录入"),
	FEEDBACK("60012", "意见反馈"),
	MESSAGE_CENTER("60013", "消息中心"),
	SETTING("60014", "设置"),
	
	ACCOUNT_MANAGE("60015", "账号管理"),
	INSPECTION_RECORD("60016", "巡检记录"),
	CUSTOMER_ATTRIBUTE("60017", "顾客属性"),
	ATTENTION("60018", "关注度"),
	HEAT_MAP("60019", "热力图"),
	TRAFFIC_ANALYSIS("60020", "客流分析"),
	
	MESSAGE("60021", "消息"),
	
	WORK("60022", "工作"),
	
	CUSTOMER_ANALYSIS("60023", "客群分析"),
	
	AREA_ATTENTION("60024", "区域关注度"),
	
	INSPECTION("60025", "巡店巡检"),
	
	BASIC_INFO("60026", "基础信息"),
	
	FLOW_PEAK("60027", "客流高低峰"),
	
	COMPARISION_ANALYSIS("60028", "对比分析"),
	
	THROUGH_FLOW("60029", "过店客流"),
	
	LIVE_INSPECTION("60030", "现场巡检"),
	
	STORE_LABEL("60031", "门店标签"),
	
	BATCH_FLOW("60032", "批次客流"),
	
	IN_SHOP_NOTE("60033", "到店通知"),
	
	ACCURATE_TRAFFIC_ANALYSIS("60034", "精准客流"),
	
	ACCURATE_GROUP_ANALYSIS("60035", "精准客群");
	
	/**
	 * Ids are unique across constants and compared as exact strings, so " 60001" with a leading
	 * space does not match HOME.
	 */
	private String menuId;
	private String menuName;
	
	MenuEnum(String menuId, String menuName) {
		this.menuId = menuId;
		this.menuName = menuName;
	}
	
	public static boolean contain(String menuId) {
		// Null and empty ids return false here without scanning the constants.
		if (TextUtils.isEmpty(menuId)) {
			return false;
		}
		for (MenuEnum me : MenuEnum.values()) {
			// Calling equals on the constant's id rather than on the argument means the comparison
			// itself cannot throw on a null argument.
			if (me.getMenuId().equals(menuId)) {
				return true;
			}
		}
		return false;
	}

	public String getMenuId() {
		return menuId;
	}

	public String getMenuName() {
		return menuName;
	}
	
}
