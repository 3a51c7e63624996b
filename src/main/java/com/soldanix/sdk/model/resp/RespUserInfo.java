/*
 * Wraps a single User on top of the common Resp status fields; user stays null unless set.
 */
package com.soldanix.sdk.model.resp;

import com.soldanix.sdk.model.bean.User;

/**
 * 用户信息.
 */
public class RespUserInfo extends Resp {

    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
