/*
 * Same ranking scheme as the cable DHCP mode, but with its own codes. processCMD accepts a code
 * only if it matches or outranks the last accepted one, then getSendCMD maps it to 225 or 227.
 */
package com.soldanix.zky.helper.confighelper;

import java.util.HashMap;

public class CableStaticConfig extends ConfigMode{
	private static HashMap<Integer, Integer> cmdRank = new HashMap<Integer, Integer>();
	private int lastCMD;

	public CableStaticConfig() {
		cmdRank.put(224, 1);
		cmdRank.put(192, 1);
		cmdRank.put(202, 1);
		cmdRank.put(226, 2);
		cmdRank.put(201, 2);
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
		// For example, after 226 (rank 2) is accepted, 224 or 202 (rank 1) returns -2, while
		// repeating 226 returns 227 again.
		return -2;
	}

	private int getSendCMD(int cmd) {
		if (224 == cmd || 192 == cmd || 202 == cmd) {
			return 225;
		} else if (226 == cmd || 201 == cmd) {
			return 227;
		}
		return -1;
	}

	@Override
	public boolean isStopConfig(int cmd) {
		if (224 == cmd) {
			return false;
		}
		if (202 == cmd) {
			return false;
		}
		return true;
	}
}
