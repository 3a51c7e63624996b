/*
 * Carries the name of a third-party video platform and the login details for it: server,
 * organisation, username and password, all as plain strings.
 */
package com.soldanix.sdk.model.resp;

/**
 * 视频三方平台登录信息: platform ("SHILIAN", "DAHUA", "YUNDING") and the VideoService.loginServer
 * arguments.
 */
public class RespVideoLogin extends Resp {

    /**
     * Compared as a plain string name, so case and spelling must match the names in the class doc
     * exactly.
     */
    private String platform;
    private String server;
    /**
     * Kept as received; this class does not check that server, organisation or credentials are
     * present or non-empty.
     */
    private String organisation;
    private String username;
    private String password;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getOrganisation() {
        return organisation;
    }

    public void setOrganisation(String organisation) {
        this.organisation = organisation;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
