/* Stand-in for the Yunding cloud client's LoginModel: the account a login sends. */
package com.yunding.library.retrofit.model;

public class LoginModel {
    private String organisation;
    private String username;
    private String password;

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
