/*
 * Maps numeric broadcast command codes to Chinese status texts about a device getting an IP and
 * coming online, and getName does the reverse lookup from a received code to its text.
 */
package com.soldanix.sdk.model.enums;

public enum CmdEnum {
	
	WIFI_W_GET_IP_SUCCEED(160, "设备连接Wifi成功"),
	WIFI_S_GET_IP_SUCCEED(208, "设备连接Wifi成功"),
	CABLE_E_GET_IP_SUCCEED(176, "设备连接Wifi成功"),
	CABLE_J_GET_IP_SUCCEED(224, "设备连接Wifi成功"),
	WIFI_GET_IP_FAILED(194, "设备Wi-Fi获取IP超时"),
	CABLE_GET_IP_FAILED(202, "设备Wi-Fi获取IP超时，正在尝试有线连接"),
	WRONG_INDICATE(192, "解析配置标示错误"),
	WIFI_W_ONLINE_SUCCEED(162, "设备成功上线"),
	WIFI_S_ONLINE_SUCCEED(210, "设备成功上线"),
	CABLE_E_ONLINE_SUCCEED(178, "设备成功上线"),
	CABLE_J_ONLINE_SUCCEED(226, "设备成功上线"),
	WIFI_ONLINE_FAILED(193, "设备上线失败"),
	CABLE_ONLINE_FAILED(201, "设备上线失败");
	
	/** 广播指令值 */
	private int cmd;
	/** 广播指令描述 */
	private String desc;
	
	private CmdEnum() {}
	
	private CmdEnum(int cmd, String desc) {
		this.cmd = cmd;
		this.desc = desc;
	}
	
	/** 获取广播指令值 */
	public int getCmd() {
		return cmd;
	}
	
	/** 获取广播指令描述 */
	public String getDesc() {
		return desc;
	}

	/**
	 * <p>Description: 查找广播指令</p>
	 * @param cmd
	 * @return 广播指令描述
	 */
	public static String getName(int cmd) {
		// Linear scan over all constants; the codes are distinct, so at most one matches, e.g.
		// getName(162) returns "设备成功上线" while getName(5) falls through to "未知广播,cmd值为5".
		for (CmdEnum ce : CmdEnum.values()) {
			if (ce.getCmd() == cmd) {
				return ce.desc;
			}
		}
		return "未知广播,cmd值为" + cmd;
	}
}
