package com.soldanix.sdk.model.resp;

import com.soldanix.sdk.model.bean.User;

/**
 * 登录/注册/找回密码 result: the user (with its boss and isSupervisor flags) and the user's
 * video service code ("1" 视联, "2" 大华, "3" 云丁).
 */
public class RespLogon extends Resp {

    private User user;
    private String videoService;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getVideoService() {
        return videoService;
    }

    public void setVideoService(String videoService) {
        this.videoService = videoService;
    }
}
