/*
 * Carries an access token and its lifetime in seconds. Callers derive the expiry time: a token
 * received at time t with expiresIn 7200 lapses at t plus two hours.
 */
package com.soldanix.sdk.model.resp;

/**
 * 接口访问 token.
 */
public class RespToken extends Resp {

    private String accessToken;
    /** 有效时长(秒) */
    private long expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }
}
