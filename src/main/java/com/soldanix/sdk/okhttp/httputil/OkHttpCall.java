/*
 * Runs requests on one static OkHttpClient built by setHttpConfig, and refuses them until it
 * exists. The callback form of doAsync sorts each outcome: 2xx responses reach onResponse with the
 * body open, other status codes are closed and mapped to a message through HttpRequestError, and
 * I/O failures get a localized message from errorMessage. The one-argument form sends and discards
 * the result.
 */
package com.soldanix.sdk.okhttp.httputil;

import android.content.Context;

import com.soldanix.sdk.R;
import com.soldanix.sdk.exception.HttpRequestError;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.soldanix.sdk.constants.Constant.NET_ERR_CONTENT;
import static com.soldanix.sdk.model.enums.ErrorEnum.ERROR_03;
import static com.soldanix.sdk.model.enums.ErrorEnum.ERROR_1001;

/**
 * 共用一个 OkHttpClient 执行请求
 */
public class OkHttpCall {

    private static OkHttpClient mClient;

    public static void setHttpConfig(Config config) {
        // Calling this again replaces the client; calls already queued keep the old one and later
        // requests use the new one.
        mClient = new OkHttpClient.Builder()
                .connectTimeout(config.getConnectTimeout(), TimeUnit.SECONDS)
                .readTimeout(config.getReadTimeout(), TimeUnit.SECONDS)
                .writeTimeout(config.getWriteTimeout(), TimeUnit.SECONDS)
                .build();
    }

    /**
     * 异步请求: 2xx 在工作线程回调 onResponse(body 未读取), 其它状态码和网络异常回调 onFailure
     */
    public static void doAsync(final Context context, Request request, final IHttpCallBack callBack) {
        if (mClient == null) {
            // Without a client the failure is reported synchronously on the calling thread, not on
            // an OkHttp worker.
            callBack.onFailure(ERROR_1001.getCode(), context.getString(ERROR_1001.getErrorDesc()));
            return;
        }
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onFailure(ERROR_03.getCode(), errorMessage(context, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    // The body is left open; the callee must read or close it to release the
                    // connection.
                    callBack.onResponse(response);
                } else {
                    int code = response.code();
                    // Closed before the callback, so the connection is released whatever the
                    // callback does.
                    response.close();
                    callBack.onFailure(code, context.getString(HttpRequestError.getDesc(code)));
                }
            }
        });
    }

    /**
     * 异步请求, 不关心结果
     */
    public static void doAsync(Request request) {
        if (mClient == null) {
            return;
        }
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closed so the connection goes back to the pool even though nothing reads the
                // response.
                response.close();
            }
        });
    }

    private static String errorMessage(Context context, IOException e) {
        int res;
        // Order matters: NoRouteToHostException and ConnectException are both SocketException
        // subclasses, so they must be tested before the general SocketException branch.
        if (e instanceof SocketTimeoutException) {
            String msg = e.getMessage();
            // A timeout whose message mentions "connect" in any letter case is reported as a
            // connect timeout; any other timeout, including one with no message, gets the socket
            // timeout text.
            res = msg != null && msg.toLowerCase().contains("connect")
                    ? R.string.exception_connect_timeout : R.string.exception_socket_timeout;
        } else if (e instanceof NoRouteToHostException) {
            res = R.string.exception_http_hsot_connect;
        } else if (e instanceof ConnectException) {
            res = R.string.exception_connect;
        } else if (e instanceof SocketException) {
            res = R.string.exception_socket;
        } else if (e instanceof SSLException) {
            res = R.string.exception_ssl;
        } else if (e instanceof UnknownHostException) {
            res = R.string.exception_unknown_host;
        } else {
            // Any other IOException gets the fixed NET_ERR_CONTENT text instead of a string
            // resource.
            return NET_ERR_CONTENT;
        }
        return context.getString(res);
    }
}
