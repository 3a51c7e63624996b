/*
 * Ranks command codes received during Wi-Fi DHCP setup. processCMD accepts a code that repeats or
 * outranks the last accepted one, and replies 161 for rank-1 codes or 163 for rank-2 codes.
 */
package com.soldanix.zky.helper.confighelper;

import java.util.HashMap;

public class WifiDHCPConfig extends ConfigMode{
	private static HashMap<Integer, Integer> cmdRank = new HashMap<Integer, Integer>();
	private int lastCMD;


	public WifiDHCPConfig() {
		cmdRank.put(160, 1);
		cmdRank.put(192, 1);
		cmdRank.put(194, 1);
		cmdRank.put(162, 2);
		cmdRank.put(193, 2);
		cmdRank.put(0, 0);
		lastCMD = 0;
	}

	@Override
	public int processCMD(int cmd) {
		if (!cmdRank.containsKey(cmd)) {
			return -1;
		}

		if (cmd == this.lastCMD) { // 同一命令重复提交
			return getSendCMD(cmd);
		}
		// 高级命令替代低优先级命令
		if (cmdRank.get(cmd) > cmdRank.get(this.lastCMD)) {
			this.lastCMD = cmd;
			return getSendCMD(cmd);
		}
		return -2;
	}

	private int getSendCMD(int cmd) {
		if (160 == cmd || 192 == cmd || 194 == cmd) {
			return 161;
		} else if (162 == cmd || 193 == cmd) {
			return 163;
		}
		return -1;
	}

	@Override
	public boolean isStopConfig(int cmd) {
		// Only 160 keeps setup running; every other code, even an unknown one, returns true.
		return (160 != cmd)? true : false;
	}
}
