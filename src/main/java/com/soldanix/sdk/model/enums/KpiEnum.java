/*
 * Lists indicator codes with a support flag each; supportKpi looks a code up by value, so the
 * declaration order, which is not numeric order, does not matter.
 */
package com.soldanix.sdk.model.enums;

/**
 * <p>Description: 指标类型枚举类</p>
 * 
 */
public enum KpiEnum {
	
	/** 客流 */
	TRAFFIC(0, true),
	/** 销售额 */
	SALE(3, true),
	/** 提袋率 */
	RATE_OF_BAGS(4, true),
	/** 客单价 */
	PER_CUSTOMER_TRANSACTION(5, true),
	/** 客单量 */
	PER_CUSTOMER_SALE(2, true),
	/** 坪效 */
	PER_AREA_SALE(6, true),
	/** 吸引力 */
	ABILITY_TO_ATTRACT_CUSTOMERS(1, true),
	/** 停留时长 */
	AVERAGE_STAY_TIME(21, true),
	COUNT_PER_SALE(45, true);
	
	private KpiEnum() {
	}

	private KpiEnum(int kpi, boolean flag) {
		this.kpi = kpi;
		this.flag = flag;
	}

	private int kpi;
	private boolean flag;

	public int getKpi() {
		return kpi;
	}

	public void setKpi(int kpi) {
		this.kpi = kpi;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	/**
	 * <p>Description: 判断指标是否支持</p>
	 * @param kpi
	 * @return boolean
	 */
	public static boolean supportKpi(int kpi) {
		// Every listed constant carries true, so this returns true for codes 0 to 6, 21 and 45 and
		// false for any other code, e.g. 7.
		for (KpiEnum ke : KpiEnum.values()) {
			if (ke.getKpi() == kpi) {
				return ke.isFlag();
			}
		}
		return false;
	}
}
