/*
 * Numeric codes that identify each key performance indicator. The values are neither in
 * declaration order nor contiguous: they run from 0 to 6 and then jump to 21 and 45.
 */
package com.soldanix.zky.constants;

public class KPI {
	// 单位：人
	public static final int TRAFFIC               = 0;

	// 进入率：进店率
	public static final int ABILITY_TO_ATTRACT_CUSTOMERS          = 1;

	// 单位：次
	public static final int SALE                  = 3;

	// 单位：%
	public static final int RATE_OF_BAGS          = 4;

	// 每客户交易数：件数量/销售量
	public static final int PER_CUSTOMER_TRANSACTION = 5;

	// 每客户消费：每一位进店客户中，消费的金额，保留至小数点后两位。
	public static final int PER_CUSTOMER_SALE     = 2;

	// 每平米销售额：指销售额与经营面积之间的百分比
	public static final int PER_AREA_SALE         = 6;

	/**
	 * This is the only code here without a description.
	 */
	public static final int COUNT_PER_SALE        = 45;

	// 平均停留时间：每客户停留时间的均值
	public static final int AVERAGE_STAY_TIME     = 21;

}
