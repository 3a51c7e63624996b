/*
 * Describes one POS record with site key and name, time, machine and batch numbers, amount, remark
 * and creator. It is built with either of two constructors or through setters. Every getter and
 * setter carries a fastjson @JSONField name beginning with a capital letter, so JSON keys such as
 * "PosMoney" map onto the lower-case Java fields in both directions. The amount is kept as a
 * string, while the machine and batch numbers are ints.
 */
package com.soldanix.sdk.model.resp;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 *
 * @描述 POS机支付宝微信机器
 */
public class RespPos implements Serializable {
	
	/**
	 * A fixed serialVersionUID keeps Java serialization of this class stable across builds.
	 */
	private static final long serialVersionUID = 4603487988337552549L;

	private String siteKey;
	/**
	 * 站点（门店）
	 */
	private String siteName;
	/**
	 * 制单日期
	 */
	private String posTime;
	/**
	 * 机号
	 */
	private int posNum;
	/**
	 * 包号
	 */
	private int posPackage;
	/**
	 * 金额
	 */
	private String posMoney;
	/**
	 * 摘要
	 */
	private String reMark;
	/**
	 * 所属支行
	 */
	private String creator;

	public RespPos() {
	}

	/**
	 * Sets all eight fields directly, with no validation; string arguments may be null.
	 */
	public RespPos(String siteKey, String siteName, String posTime, int posNum, int posPackage, String posMoney,
			String reMark, String creator) {
		super();
		this.siteKey = siteKey;
		this.siteName = siteName;
		this.posTime = posTime;
		this.posNum = posNum;
		this.posPackage = posPackage;
		this.posMoney = posMoney;
		this.reMark = reMark;
		this.creator = creator;
	}

	/**
	 * Same as the full constructor except that reMark is not taken and stays null.
	 */
	public RespPos(String siteKey,String siteName, String posTime, int posNum, int posPackage, String posMoney,
			String creator) {
		super();
		this.siteKey = siteKey;
		this.siteName = siteName;
		this.posTime = posTime;
		this.posNum = posNum;
		this.posPackage = posPackage;
		this.posMoney = posMoney;
		this.creator = creator;
	}

	/**
	 * fastjson uses this annotation on a getter for output and on the matching setter for input;
	 * the name must match in both places for a value to round-trip.
	 */
	@JSONField(name = "SiteKey")
	public String getSiteKey() {
		return siteKey;
	}

	@JSONField(name = "PosTime")
	public String getPosTime() {
		return posTime;
	}

	/**
	 * Primitive int, so when the JSON has no "PosNum" key the value stays 0 rather than null; the
	 * same holds for posPackage.
	 */
	@JSONField(name = "PosNum")
	public int getPosNum() {
		return posNum;
	}

	@JSONField(name = "PosPackage")
	public int getPosPackage() {
		return posPackage;
	}

	@JSONField(name = "PosMoney")
	public String getPosMoney() {
		return posMoney;
	}

	@JSONField(name = "ReMark")
	public String getReMark() {
		return reMark;
	}

	@JSONField(name = "Creator")
	public String getCreator() {
		return creator;
	}

	@JSONField(name = "SiteKey")
	public void setSiteKey(String siteKey) {
		this.siteKey = siteKey;
	}

	@JSONField(name = "PosTime")
	public void setPosTime(String posTime) {
		this.posTime = posTime;
	}

	@JSONField(name = "PosNum")
	public void setPosNum(int posNum) {
		this.posNum = posNum;
	}

	@JSONField(name = "PosPackage")
	public void setPosPackage(int posPackage) {
		this.posPackage = posPackage;
	}

	@JSONField(name = "PosMoney")
	public void setPosMoney(String posMoney) {
		this.posMoney = posMoney;
	}

	@JSONField(name = "ReMark")
	public void setReMark(String reMark) {
		this.reMark = reMark;
	}

	@JSONField(name = "Creator")
	public void setCreator(String creator) {
		this.creator = creator;
	}

	@JSONField(name = "SiteName")
	public String getSiteName() {
		return siteName;
	}

	@JSONField(name = "SiteName")
	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}
}
