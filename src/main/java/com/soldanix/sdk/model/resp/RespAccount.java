/*
 * Holds an account profile for one user: names, company, role, whether the user is a boss, site
 * count, site names and ids, data permissions and a lock flag. It extends Resp, and its getters
 * and setters pass fields in and out unchanged.
 */
package com.soldanix.sdk.model.resp;

import java.util.ArrayList;
import java.util.List;

public class RespAccount extends Resp {

	/**
	 * If instances are serialized, changing this value makes previously serialized forms fail to
	 * load.
	 */
	private static final long serialVersionUID = -4234688403364374232L;

	/** 
	 * 用户姓名 
	 */
	private String realName;

	/**
	 * 登录名
	 */
	private String userName;

	/** 
	 * 企业名称
	 */    
	private String company;

	/**
	 * 角色名称
	 */
	private String roleName;

	/**
	 * 是否老板
	 */
	private Boolean boss;

	/**
	 * 场所数
	 */
	private Integer siteNumber;

	/**
	 * 场所名称列表
	 */
	private List<String> siteName = new ArrayList<String>();

	/** 
	 * 数据权限 
	 */
	private List<String> dataAuth = new ArrayList<String>();

	/** 
	 * 场所ID列表
	 */
	private List<String> siteKey = new ArrayList<String>();

	/**
	 * 锁定状态
	 */
	private Boolean accountLocked = false;

	public RespAccount() {}

	/**
	 * Sets only the three names; the lists start empty, accountLocked is false, and company, boss
	 * and siteNumber stay null.
	 */
	public RespAccount(String realName, String userName, String roleName) {
		this.realName = realName;
		this.userName = userName;
		this.roleName = roleName;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	/**
	 * Returns the held list itself, so a caller's changes show in this object; it is null only if
	 * a setter was given null.
	 */
	public List<String> getSiteName() {
		return siteName;
	}

	public void setSiteName(List<String> siteName) {
		this.siteName = siteName;
	}

	public List<String> getDataAuth() {
		return dataAuth;
	}

	public void setDataAuth(List<String> dataAuth) {
		this.dataAuth = dataAuth;
	}

	/**
	 * Defaults to false, unlike boss, which stays null until set, so callers unboxing getBoss must
	 * expect null.
	 */
	public Boolean getAccountLocked() {
		return accountLocked;
	}

	public void setAccountLocked(Boolean accountLocked) {
		this.accountLocked = accountLocked;
	}

	public Integer getSiteNumber() {
		return siteNumber;
	}

	public void setSiteNumber(Integer siteNumber) {
		this.siteNumber = siteNumber;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public Boolean getBoss() {
		return boss;
	}

	public void setBoss(Boolean boss) {
		this.boss = boss;
	}

	public List<String> getSiteKey() {
		return siteKey;
	}

	public void setSiteKey(List<String> siteKey) {
		this.siteKey = siteKey;
	}

	@Override
	public String toString() {
		// Only realName and userName appear in this text; the other fields are left out.
		return "RespSiteBaseData [realName=" + realName + ", userName=" + userName + "]";
	}

}
