/*
 * One-letter codes for the four network setup modes, which ConfigModeFactory matches to pick a
 * ConfigMode subclass.
 */
package com.soldanix.zky.constants;

public class WifiConfigMode {
	public static final String WIFI_DYNAMIC       = "W"; // WIFI-DHCP模式
	public static final String CABLE_DYNAMIC      = "E"; // Cable-DHCP模式
	public static final String WIFI_STATIC        = "S"; // WIFI-静态IP模式
	public static final String CABLE_STATIC       = "J"; // Cable-静态IP模式
}
