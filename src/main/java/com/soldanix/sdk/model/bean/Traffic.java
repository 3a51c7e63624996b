/*
 * Serializable record, extending Base, of string metrics for one x-axis point, labelled by xstr.
 * Every metric getter except getValue returns "0" when its field is null or empty, so those
 * getters never return null or an empty string. getXstr and getValue return the raw field.
 */
package com.soldanix.sdk.model.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * IA/客流量
 */
public class Traffic extends Base implements Serializable {

	/**
	 * A fixed version id keeps serialized Traffic objects readable across builds as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 5948569107329263777L;

	private String xstr; //X轴显示字符串
	
	private String sale;//交易机会
	private String in;//进入客流
	private String out;//离开客流
	private String jyjs;//交易接收
	private String pjzl;//交易总量
	private String value; //IA
	private String jybs;//交易笔数
	private String tdl;//提袋率
	private String kdj;//客单价
	private String rx;//入销
	private String px;//坪效
	private String jkl;//进客率
	

	public String getXstr() {
		return xstr;
	}
	public void setXstr(String xstr) {
		this.xstr = xstr;
	}
	public String getIn() {
		// TextUtils.isEmpty is true for null and for a zero-length string. So in == null and in ==
		// "" both yield "0", while " " or "12" are returned unchanged. The other fallback getters
		// below follow the same rule.
		return TextUtils.isEmpty(in) ? "0" : in;
	}
	public void setIn(String in) {
		this.in = in;
	}
	public String getOut() {
		return TextUtils.isEmpty(out) ? "0" :out;
	}
	public void setOut(String out) {
		this.out = out;
	}

	public String getSale() {
		return TextUtils.isEmpty(sale) ? "0" :sale;
	}

	public void setSale(String sale) {
		this.sale = sale;
	}

	public String getJyjs() {
		return TextUtils.isEmpty(jyjs) ? "0" :jyjs;
	}

	public void setJyjs(String jyjs) {
		this.jyjs = jyjs;
	}

	public String getJybs() {
		return TextUtils.isEmpty(jybs) ? "0" :jybs;
	}

	public void setJybs(String jybs) {
		this.jybs = jybs;
	}

	public String getTdl() {
		return TextUtils.isEmpty(tdl) ? "0" :tdl;
	}

	public void setTdl(String tdl) {
		this.tdl = tdl;
	}

	public String getKdj() {
		return TextUtils.isEmpty(kdj) ? "0" :kdj;
	}

	public void setKdj(String kdj) {
		this.kdj = kdj;
	}

	public String getRx() {
		return TextUtils.isEmpty(rx) ? "0" :rx;
	}

	public void setRx(String rx) {
		this.rx = rx;
	}

	public String getPx() {
		return TextUtils.isEmpty(px) ? "0" :px;
	}

	public void setPx(String px) {
		this.px = px;
	}

	public String getJkl() {
		return TextUtils.isEmpty(jkl) ? "0" :jkl;
	}

	public void setJkl(String jkl) {
		this.jkl = jkl;
	}

	public String getPjzl() {
		return TextUtils.isEmpty(pjzl) ? "0" :pjzl;
	}

	public void setPjzl(String pjzl) {
		this.pjzl = pjzl;
	}

	public String getValue() {
		// Unlike the other metric getters, this one has no "0" fallback, so a value that was never
		// set comes back as null.
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
