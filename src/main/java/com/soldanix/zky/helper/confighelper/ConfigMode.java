package com.soldanix.zky.helper.confighelper;

/**
 * The base returns -1 and false. Each connection mode overrides both methods.
 */
public class ConfigMode {

	/**
	 * 处理接收到的命令
	 *
	 * @param cmd 接收到的命令
	 * @return 应发送的命令，-1为无效命令，-2为低优先级命令被忽略
	 */
	public int processCMD (int cmd) {
		return -1;
	}

	/**
	 * 判断当前的命令是否可以停止配网
	 *
	 * @param cmd 接收到的命令
	 * @return 可以停止配网时为true
	 */
	public boolean isStopConfig (int cmd) {
		return false;
	}
}
