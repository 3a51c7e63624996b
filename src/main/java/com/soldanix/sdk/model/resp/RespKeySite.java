/*
 * Wraps a list of RespSiteDetails in a Resp; the list starts empty.
 */
package com.soldanix.sdk.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespKeySite extends Resp implements Serializable {

	/**
	 * The field name begins with "get", so the accessor names double the prefix.
	 */
	private List<RespSiteDetails> getSiteList = new ArrayList<RespSiteDetails>();

	public List<RespSiteDetails> getGetSiteList() {
		return getSiteList;
	}

	public void setGetSiteList(List<RespSiteDetails> getSiteList) {
		this.getSiteList = getSiteList;
	}



}
