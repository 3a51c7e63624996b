/*
 * Picks the ConfigMode subclass that matches a one-letter mode code from WifiConfigMode. Each call
 * gives a fresh object with its last accepted command reset to 0.
 */
package com.soldanix.zky.helper.confighelper;

import com.soldanix.sdk.utils.StrUtil;
import com.soldanix.zky.constants.WifiConfigMode;

public class ConfigModeFactory {

	public static ConfigMode createConfigMode(String configMode) {

		if (StrUtil.equals(WifiConfigMode.WIFI_DYNAMIC, configMode)) {
			return new WifiDHCPConfig();
		} else if (StrUtil.equals(WifiConfigMode.WIFI_STATIC, configMode)) {
			return new WifiStaticConfig();
		} else  if (StrUtil.equals(WifiConfigMode.CABLE_DYNAMIC, configMode)) {
			return new CableDHCPConfig();
		} else  if (StrUtil.equals(WifiConfigMode.CABLE_STATIC, configMode)) {
			return new CableStaticConfig();
		}
		// Unmatched codes give null, which callers must check.
		return null;
	}
}
