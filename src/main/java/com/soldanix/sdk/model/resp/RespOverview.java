/*
 * Resp subclass holding one summary value and its optional subtitle string.
 */
package com.soldanix.sdk.model.resp;

import java.io.Serializable;

public class RespOverview extends Resp implements Serializable {

	/**
	 * 统计日期汇总值
	 */
	private String value;
	/**
	 * 小标题值（当X轴是周时展示，其他X轴类型不展示）
	 */
	private String xstr;

	public RespOverview() {

	}

	/**
	 * Stores both strings as given; the no-argument constructor leaves them null.
	 */
	public RespOverview(String value, String xstr) {
		this.value = value;
		this.xstr = xstr;
	}

	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public String getXstr() {
		return xstr;
	}
	public void setXstr(String xstr) {
		this.xstr = xstr;
	}
}
