package com.soldanix.sdk.okhttp.httputil;

import okhttp3.Response;

/**
 * 网络请求回调(在工作线程中调用)
 */
public interface IHttpCallBack {

    /**
     * 2xx 响应, body 未读取
     */
    void onResponse(Response response);

    void onFailure(int errorCode, String msg);
}
