/*
 * Two choices for a limit line: no limit, or the average.
 */
package com.soldanix.sdk.model.enums;

public enum LimiteLineEnum {
	/** 不限 */
	NO_LIMITE,
	/** 平均值 */
	AVERAGE;
}
