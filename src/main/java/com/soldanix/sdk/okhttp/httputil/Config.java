/*
 * Holds connect, read and write timeouts in seconds, defaulting to 15, 30 and 30;
 * OkHttpCall.setHttpConfig reads them once when it builds the client, so later setter calls affect
 * only a client built afterwards.
 */
package com.soldanix.sdk.okhttp.httputil;

/**
 * 网络请求配置(超时时间, 单位秒)
 */
public class Config {

    private long connectTimeout = 15;
    private long readTimeout = 30;
    private long writeTimeout = 30;

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
    }

    public long getWriteTimeout() {
        return writeTimeout;
    }

    public void setWriteTimeout(long writeTimeout) {
        this.writeTimeout = writeTimeout;
    }
}
