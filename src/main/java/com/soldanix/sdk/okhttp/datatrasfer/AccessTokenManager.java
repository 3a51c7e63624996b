/*
 * Keeps the API access token in shared preferences: getToken posts the app credentials, parses the
 * JSON reply and on success stores the token and its absolute expiry, while verifyToken and
 * getAccessToken read those stored values back. init must run first, because every preference read
 * and the save after a good reply use the static context it sets.
 */
package com.soldanix.sdk.okhttp.datatrasfer;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.soldanix.sdk.exception.OkHttpException;
import com.soldanix.sdk.model.resp.RespToken;
import com.soldanix.sdk.okhttp.httputil.IHttpCallBack;
import com.soldanix.sdk.okhttp.httputil.OkHttpBuilder;
import com.soldanix.sdk.okhttp.httputil.OkHttpCall;
import com.soldanix.sdk.utils.SharedPreferenceUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import static com.soldanix.sdk.constants.Constant.APP_ID;
import static com.soldanix.sdk.constants.Constant.APP_SECRET;
import static com.soldanix.sdk.constants.Constant.REQUEST_FAILED;
import static com.soldanix.sdk.model.enums.ErrorEnum.ERROR_01;
import static com.soldanix.sdk.model.enums.ErrorEnum.ERROR_1002;

/**
 * 接口访问令牌: 保存在偏好 app.token 和 app.tokenInvalidTime(过期时间毫秒, 字符串)中, 每次都从偏好读取
 */
public class AccessTokenManager {

    private static final String TOKEN = "app.token";
    private static final String TOKEN_INVALID_TIME = "app.tokenInvalidTime";

    private static Context mContext;

    public static void init(Context context) {
        // The application context is kept, so holding it in a static field does not keep an
        // Activity alive.
        mContext = context.getApplicationContext();
    }

    /**
     * 令牌不为空且未过期
     */
    public static boolean verifyToken() {
        String invalidTime = (String) SharedPreferenceUtils.getPreference(mContext, TOKEN_INVALID_TIME, "S");
        // All three checks must pass: an expiry 1 ms in the future is valid, one equal to the
        // current time is not.
        return !TextUtils.isEmpty(getAccessToken()) && !TextUtils.isEmpty(invalidTime)
                && System.currentTimeMillis() < Long.parseLong(invalidTime);
    }

    public static String getAccessToken() {
        String token = (String) SharedPreferenceUtils.getPreference(mContext, TOKEN, "S");
        // A null from the preference read comes back as "", so callers need no null check.
        return token == null ? "" : token;
    }

    /**
     * 向 tokenUrl 申请令牌, 成功后保存并回调 onSuccess(在工作线程)
     */
    public static void getToken(final Context context, String tokenUrl, final IDataCallBack<RespToken> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "getAccessToken");
        params.put("appId", APP_ID);
        params.put("appSecret", APP_SECRET);
        Request request;
        try {
            // A bad or empty URL is reported through onError right here, on the calling thread,
            // before any request is queued.
            request = OkHttpBuilder.urlPost(context, tokenUrl, params).build();
        } catch (OkHttpException e) {
            callBack.onError(e.getErrorCode(), e.getErrorMessage());
            return;
        }
        // If the shared HTTP client is not configured, OkHttpCall calls onFailure synchronously
        // too, so onError can also run on the calling thread.
        OkHttpCall.doAsync(context, request, new IHttpCallBack() {
            @Override
            public void onResponse(Response response) {
                RespToken resp;
                try {
                    // body().string() consumes and closes the body; a read error and invalid JSON
                    // both map to ERROR_1002.
                    resp = JSON.parseObject(response.body().string(), RespToken.class);
                } catch (Exception e) {
                    callBack.onError(ERROR_1002.getCode(), context.getString(ERROR_1002.getErrorDesc()));
                    return;
                }
                if (resp == null || !resp.OK()) {
                    Integer code = resp == null ? null : resp.getCode();
                    String reason = resp == null ? null : resp.getReason();
                    // A missing reply, code or reason falls back to ERROR_01 and REQUEST_FAILED,
                    // so onError gets a usable pair.
                    callBack.onError(code == null ? ERROR_01.getCode() : code,
                            TextUtils.isEmpty(reason) ? REQUEST_FAILED : reason);
                    return;
                }
                SharedPreferenceUtils.setPreference(mContext, TOKEN, resp.getAccessToken(), "S");
                SharedPreferenceUtils.setPreference(mContext, TOKEN_INVALID_TIME,
                        String.valueOf(System.currentTimeMillis() + resp.getExpiresIn() * 1000), "S");
                // The token is saved before onSuccess runs, so getAccessToken inside the callback
                // already returns the new value.
                callBack.onSuccess(resp);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                callBack.onError(errorCode, msg);
            }
        });
    }
}
