/*
 * Turns a URL and parameter map into an OkHttp Request.Builder, for GET with the parameters as an
 * encoded query string or for POST with them as a URL-encoded form body; both check the URL first
 * through parseUrl.
 */
package com.soldanix.sdk.okhttp.httputil;

import android.content.Context;
import android.text.TextUtils;

import com.soldanix.sdk.exception.OkHttpException;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

import static com.soldanix.sdk.model.enums.ErrorEnum.ERROR_1001;

/**
 * 构建 GET/POST 请求, 值为 null 的参数不发送
 */
public class OkHttpBuilder {

    public static Request.Builder urlGet(Context context, String url, Map<String, String> params) throws OkHttpException {
        HttpUrl.Builder builder = parseUrl(context, url).newBuilder();
        // A null params map throws NullPointerException here.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return new Request.Builder().url(builder.build()).get();
    }

    public static Request.Builder urlPost(Context context, String url, Map<String, String> params) throws OkHttpException {
        HttpUrl httpUrl = parseUrl(context, url);
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        // Any query already in the URL is kept; the form parameters go only in the body.
        return new Request.Builder().url(httpUrl).post(builder.build());
    }

    private static HttpUrl parseUrl(Context context, String url) throws OkHttpException {
        HttpUrl httpUrl = TextUtils.isEmpty(url) ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new OkHttpException(ERROR_1001.getCode(), context.getString(ERROR_1001.getErrorDesc()));
        }
        return httpUrl;
    }
}
