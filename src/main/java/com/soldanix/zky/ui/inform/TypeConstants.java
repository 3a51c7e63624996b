/*
 * String codes for customer sex and customer type filters. Codes repeat across the two groups, and
 * "0" means all in both, so a code is only meaningful together with its group.
 */
package com.soldanix.zky.ui.inform;

public class TypeConstants {

	/**
	 * 性别常量
	 */
	public static final String MALE = "2";
	public static final String FEMALE = "1";

	/**
	 * 顾客类型常量
	 */
	public static final String VIP = "1";
	public static final String OLD_CUSTOMER = "2";
	public static final String POTENTIAL_CUSTOMER = "3";
	public static final String NEW_CUSTOMER = "4";
	public static final String OTHER_CUSTOMER = "5";

	// 0意味着"全部"
	public static final String ALL_SEX = "0";
	public static final String ALL_CUSTOMER = "0";

}
