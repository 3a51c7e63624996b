/*
 * Holds the result of an app version check: whether a newer version exists, its number, notes and
 * date, whether it is published and where, and whether the update is forced. The three flags are
 * primitive booleans, so they read false until set.
 */
package com.soldanix.sdk.model.resp;

public class RespVersion extends Resp {
	/**
	 * true有新版本，false无新版本
	 */
	private boolean newVer;
	/**
	 * 更新信息
	 */
	private String improved;
	/**
	 * 版本号
	 */
	private String ver;
	/**
	 * 更新时间
	 */
	private String updated;
	/**
	 * 是否APP上架
	 */
	private boolean open;
	/**
	 * app上架路径
	 */
	private String upurl;

	/**
	 *  是否强制更新
	 */
	private boolean forceupd;

	public boolean isForceupd() {
		return forceupd;
	}

	public void setForceupd(boolean forceupd) {
		this.forceupd = forceupd;
	}

	public RespVersion() {

	}
	
	/**
	 * The parameter order differs from the field declaration order: upurl comes before open,
	 * followed by forceupd. Callers must pass the arguments in this order.
	 */
	public RespVersion(boolean newVer,String improved,String ver,String updated,String upurl,boolean open,boolean forceupd) {
		this.newVer = newVer;
		this.improved = improved;
		this.ver = ver;
		this.updated = updated;
		this.upurl = upurl;
		this.open = open;
		this.forceupd = forceupd;
	}
	
	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	public String getUpurl() {
		return upurl;
	}

	public void setUpurl(String upurl) {
		this.upurl = upurl;
	}

	public boolean isNewVer() {
		return newVer;
	}

	public void setNewVer(boolean newVer) {
		this.newVer = newVer;
	}

	public String getImproved() {
		return improved;
	}

	public void setImproved(String improved) {
		this.improved = improved;
	}

	public String getVer() {
		return ver;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

	public String getUpdated() {
		return updated;
	}

	public void setUpdated(String updated) {
		this.updated = updated;
	}

	/**
	 * Includes every field except forceupd.
	 */
	@Override
	public String toString() {
		return "RespVersion [newVer=" + newVer + ", improved=" + improved + ", ver=" + ver + ", updated=" + updated + ", upurl="
				+ upurl + ", open=" + open + "]";
	}
	
}
