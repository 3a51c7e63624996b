/*
 * Holds one site's row in a top-N ranking: the site key and name, a traffic figure and a sales
 * figure, and two transaction counts, all stored as strings. The traffic and sales getters return
 * "0" when StrUtil.isNotBlank rejects the stored value; the other getters return fields unchanged.
 */
package com.soldanix.sdk.model.resp;

import com.soldanix.sdk.utils.StrUtil;

import java.io.Serializable;

public class RespIndexTopN implements Serializable {
	private static final long serialVersionUID = -1816156359881927658L;
	/**
	 sitekey 站点编码
	 */
	private String sitekey;
	/**
	 * 站点名称
	 */
	private String siteName;
	/**
	 * 客流统计
	 */
	private String traffic;
	/**
	 * 销售统计
	 */
	private String sale;
	/**
	 * 交易笔数
	 */
	private String jybs;
	/**
	 * 交易间数
	 */
	private String jyjs;

	public String getSiteName() {
		return siteName;
	}
	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}
	/**
	 * Returns "0" instead of an unset or blank value, so display code always receives a
	 * number-like string.
	 */
	public String getTraffic() {
		if (StrUtil.isNotBlank(traffic)) {
			return traffic;
		} else {
			return "0";
		}
	}
	public void setTraffic(String traffic) {
		this.traffic = traffic;
	}
	public String getSitekey() {
		return sitekey;
	}

	public void setSitekey(String sitekey) {
		this.sitekey = sitekey;
	}

	public String getSale() {
		if (StrUtil.isNotBlank(sale)) {
			return sale;
		} else {
			return "0";
		}
	}
	public void setSale(String sale) {
		this.sale = sale;
	}
	/**
	 * Unlike traffic and sale, has no "0" fallback and returns null until set.
	 */
	public String getJybs() {
		return jybs;
	}

	public void setJybs(String jybs) {
		this.jybs = jybs;
	}

	public String getJyjs() {
		return jyjs;
	}

	public void setJyjs(String jyjs) {
		this.jyjs = jyjs;
	}
}
