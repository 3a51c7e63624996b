/*
 * Combines a brand map of string keys to string lists, a single Store record and a list of Domain
 * entries in one Resp. The map and the domain list start empty, so their getters return non-null
 * collections unless a setter passes null. The Store stays null until set.
 */
package com.soldanix.sdk.model.resp;

import com.soldanix.sdk.model.bean.Domain;
import com.soldanix.sdk.model.bean.Store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述  返回数据封装类
 */
public class RespSiteBaseData extends Resp {

	/**
	 * Fixed serialVersionUID for Java serialization of this class.
	 */
	private static final long serialVersionUID = -7485653452610900144L;

	/**
	 * 品牌
	 */
	private Map<String, List<String>> brandList = new HashMap<String, List<String>>();


	/**
	 * 门店基础数据
	 */
	private Store site;

	/**
	 * 域值清单
	 */
	private List<Domain> domainList = new ArrayList<Domain>();

	public Map<String, List<String>> getBrandList() {
		return brandList;
	}

	public void setBrandList(Map<String, List<String>> brandList) {
		this.brandList = brandList;
	}

	public List<Domain> getDomainList() {
		return domainList;
	}
	public void setDomainList(List<Domain> domainList) {
		this.domainList = domainList;
	}

	public Store getSite() {
		return site;
	}

	public void setSite(Store site) {
		this.site = site;
	}

	/**
	 * Prints brandList and domainList through their own toString methods; the site field is not
	 * included.
	 */
	@Override
	public String toString() {
		return "RespSiteBaseData [brandList=" + brandList + ", domainList=" + domainList + "]";
	}
}
