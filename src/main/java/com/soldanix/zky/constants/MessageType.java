package com.soldanix.zky.constants;

/**
 * 消息类型
 *
 */
public class MessageType {
	/**全部消息*/
	public static final int MSG_ALL = 0;
	/**系统公告*/
	public static final int MSG_SYSTEM = 1;
	/**反馈处理*/
	public static final int MSG_FEEDBACK = 2;
	/**设备异常*/
	public static final int MSG_DEVICE_STATE = 3;
	/**透视数据异常*/
	public static final int MSG_KL_DATA = 4;
	/**防盗报警*/
	public static final int MSG_ANTI_THEFT = 5;
	/**灯箱提醒*/
	public static final int MSG_LIGHT = 6;
	/**vip到店*/
	public static final int MSG_VIP_IN_SHOP = 7;
}
