/*
 * Holds an account's login credentials, profile, token and permission data such as visible sites,
 * roles and data rights. fastjson fills it from JSON through the setters. There, @JSONField maps
 * server keys such as Customername, Site, Data, RoleId and rolename onto differently named fields.
 * The constructors cover an empty bean, a username/password pair with an optional remember-me
 * flag, and a fuller profile. parse does not build a User; it turns a response string into a Resp.
 */
package com.soldanix.sdk.model.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.soldanix.sdk.model.resp.Resp;

public class User{
    private static final long serialVersionUID = -262285464628393704L;
    private String uid;
    private String username;
    private String pass;
    private String phone;
    private String type;
    private String imei;
    /**
     * Unlike accountLocked, boss and isSupervisor, this Boolean has no default and stays null
     * until a constructor or setter gives it a value. Unboxing it therefore needs a null check.
     */
    private Boolean isRememberMe;
    private String realName;
    private String company;
    private String customerid;
    private String token;
    private String jointime;
    private String id;
    private String useRoleNames;
    private String siteIds;//可见门店ids
    private String siteNames;//可见门店名称
    private String authDataIds;//数据权限id
    private String authDataNames;//数据权限名称
    private String roleIds;//角色id
    private String roleNames;//角色名称
    private Boolean accountLocked = false;//是否被锁，false：没有被锁
    private String groupid;//所属组id
    /**
     * boss and isSupervisor start as false, not null, so their getters return false until a setter
     * or a JSON value changes them.
     */
    private Boolean boss = false;//是否是boss
    private Boolean isSupervisor = false;//是否是supervisor

    public User() {

    }

    public User(String username, String pass) {
        // Passes null for the remember-me flag, so isRememberMe() returns null, not false, for
        // users built this way.
        this(username, pass, null);
    }

    /**
     * Only username, pass and isRememberMe are set. Every other String stays null.
     */
    public User(String username, String pass, Boolean isRememberMe) {
        this.username = username;
        this.pass = pass;
        this.isRememberMe = isRememberMe;
    }

    /**
     * 构造函数
     *
     * @param uid       用户id
     * @param username  用户名
     * @param pass      用户密码
     * @param realName  真实姓名
     * @param company   公司
     */
    public User(String uid,String customerid,String username, String pass,
                String realName,String company, Boolean isRememberMe) {
        // Stores seven values. phone, type, imei, token, id, jointime and the permission strings
        // stay null, and the Boolean flags other than isRememberMe keep their false defaults.
        this.username = username;
        this.uid = uid;
        this.pass = pass;
        this.customerid = customerid;
        this.realName = realName;
        this.company = company;
        this.isRememberMe = isRememberMe;
    }

    public String getId() {
        return id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJointime() {
        return jointime;
    }

    public void setJointime(String jointime) {
        this.jointime = jointime;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * This pair and getIsRememberMe/setIsRememberMe read and write the same field, so either name
     * gives the same result.
     */
    public Boolean isRememberMe() {
        return isRememberMe;
    }

    public void setRememberMe(Boolean isRememberMe) {
        this.isRememberMe = isRememberMe;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCompany() {
        return company;
    }

    /**
     * With fastjson, the JSON key Customername, not company, is deserialized into this field.
     */
    @JSONField(name = "Customername")
    public void setCompany(String company) {
        this.company = company;
    }

    public String getUseRoleNames() {
        return useRoleNames;
    }

    public void setUseRoleNames(String useRoleNames) {
        this.useRoleNames = useRoleNames;
    }

    public String getCustomerid() {
        return customerid;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public Boolean getIsRememberMe() {
        return isRememberMe;
    }

    public void setIsRememberMe(Boolean isRememberMe) {
        this.isRememberMe = isRememberMe;
    }

    public String getSiteIds() {
        return siteIds;
    }

    /**
     * The server key Site fills siteIds. The string is stored as given and is not split into
     * separate ids.
     */
    @JSONField(name = "Site")
    public void setSiteIds(String siteIds) {
        this.siteIds = siteIds;
    }

    public String getSiteNames() {
        return siteNames;
    }

    @JSONField(name = "siteNames")
    public void setSiteNames(String siteNames) {
        this.siteNames = siteNames;
    }

    public String getAuthDataIds() {
        return authDataIds;
    }

    @JSONField(name = "Data")
    public void setAuthDataIds(String authDataIds) {
        this.authDataIds = authDataIds;
    }

    public String getAuthDataNames() {
        return authDataNames;
    }

    public void setAuthDataNames(String authDataNames) {
        this.authDataNames = authDataNames;
    }

    public String getRoleIds() {
        return roleIds;
    }

    @JSONField(name = "RoleId")
    public void setRoleIds(String roleIds) {
        this.roleIds = roleIds;
    }

    public String getRoleNames() {
        return roleNames;
    }

    @JSONField(name = "rolename")
    public void setRoleNames(String roleNames) {
        this.roleNames = roleNames;
    }

    public Boolean getAccountLocked() {
        return accountLocked;
    }

    public void setAccountLocked(Boolean accountLocked) {
        this.accountLocked = accountLocked;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public Boolean getBoss() {
        return boss;
    }

    public void setBoss(Boolean boss) {
        this.boss = boss;
    }

    public Boolean getSupervisor() {
        return isSupervisor;
    }

    /**
     * Without this name, fastjson would derive the property name supervisor from the setter. The
     * annotation binds the JSON key isSupervisor instead.
     */
    @JSONField(name = "isSupervisor")
    public void setSupervisor(Boolean supervisor) {
        isSupervisor = supervisor;
    }

    /**
     * Delegates to JSON.parseObject with Resp.class, so the result is a Resp built from the whole
     * string and no User instance is involved. Malformed JSON makes fastjson throw.
     */
    public static Resp parse(String responseString) {
        return JSON.parseObject(responseString, Resp.class);
    }
}
