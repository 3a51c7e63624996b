/*
 * Builds and sends the SDK's HTTP requests through OkHttpCall, adding shared parameters (customer
 * id, device id, platform, a daily hashed token and language) to each request's parameters. init
 * must run first, because it stores the application context, server address, cache store and
 * localized error strings in static fields that the static methods read. The verifyToken overloads
 * check the access token held by AccessTokenManager, fetch a new one when it is not valid, and
 * then call postRequest. The typed postRequest can answer from a cached body, or else parses the
 * reply and reports success or error through ExecutorDelivery, which wraps a main-looper Handler.
 */
package com.soldanix.sdk.okhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.soldanix.sdk.R;
import com.soldanix.sdk.db.bean.CacheEntity;
import com.soldanix.sdk.exception.OkHttpException;
import com.soldanix.sdk.model.resp.Resp;
import com.soldanix.sdk.model.resp.RespToken;
import com.soldanix.sdk.okhttp.cache.CacheDbManager;
import com.soldanix.sdk.okhttp.datatrasfer.AccessTokenManager;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.sdk.okhttp.httputil.Config;
import com.soldanix.sdk.okhttp.httputil.ExecutorDelivery;
import com.soldanix.sdk.okhttp.httputil.IHttpCallBack;
import com.soldanix.sdk.okhttp.httputil.OkHttpCall;
import com.soldanix.sdk.utils.DateUtils;
import com.soldanix.sdk.utils.InfoUtil;
import com.soldanix.sdk.utils.PropertiesUtils;
import com.soldanix.sdk.utils.SharedPreferenceUtils;
import com.soldanix.sdk.utils.StrUtil;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import static com.soldanix.sdk.constants.Constant.ACCESS_TOKEN_KEY;
import static com.soldanix.sdk.constants.Constant.NET_ERR_CONTENT;
import static com.soldanix.sdk.constants.Constant.REQUEST_FAILED;
import static com.soldanix.sdk.constants.Constant.SERVER_HTTP;
import static com.soldanix.sdk.constants.Constant.SERVER_HTTPS;
import static com.soldanix.sdk.model.enums.ErrorEnum.ERROR_01;
import static com.soldanix.sdk.model.enums.ErrorEnum.ERROR_02;
import static com.soldanix.sdk.model.enums.ErrorEnum.ERROR_1002;
import static com.soldanix.sdk.okhttp.httputil.OkHttpBuilder.urlGet;
import static com.soldanix.sdk.okhttp.httputil.OkHttpBuilder.urlPost;
import static com.soldanix.sdk.utils.StrUtil.str;

/**
 * 请求工具类
 */
public class OkHttpRequest {

    /**
     * Set by the constructor to the application context; getServerUrl, commonParams and the error
     * messages read it, so init has to run before any static method.
     */
    private static Context context;
    /**
     * Host placed between the scheme constant and "/kl/api/" by getServerUrl; because it is
     * static, setIp changes the address of every request built afterwards.
     */
    private static String mIp;
    private Config mConfig;
    /**
     * Cache store read by getCache and written after OK replies; refreshDbManager swaps in a new
     * instance.
     */
    private static CacheDbManager dbManager;
    private static OkHttpRequest mCommonRequest;
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Every callback result in this class is handed to the data callbacks through this delivery,
     * built over the main-looper handler above.
     */
    private static ExecutorDelivery delivery = new ExecutorDelivery(mHandler);

    /**
     * Double-checked lazy creation: once an instance exists, later calls return it and ignore
     * their context argument.
     */
    public static OkHttpRequest init(Context context) {
        if (mCommonRequest == null) {
            synchronized (OkHttpRequest.class) {
                if (mCommonRequest == null) {
                    mCommonRequest = new OkHttpRequest(context);
                }
            }
        }
        return mCommonRequest;
    }

    public void setIp(String ip) {
        mIp = ip;
    }

    private OkHttpRequest(Context context) {
        // Keeps the application context rather than the caller's, so the static field does not
        // hold on to a shorter-lived context.
        this.context = context.getApplicationContext();
        String loginServer = (String) SharedPreferenceUtils.getPreference(context, "login.server", "S");
        // A non-empty stored login server wins; otherwise the "IP" entry from PropertiesUtils is
        // used.
        mIp = TextUtils.isEmpty(loginServer) ? PropertiesUtils.getValue(this.context, "IP") : loginServer;
        mConfig = new Config();
        OkHttpCall.setHttpConfig(mConfig);
        AccessTokenManager.init(context);
        dbManager = new CacheDbManager(this.context);
        // Overwrites the shared message constants with localized resource text, so errors reported
        // later use the app's language.
        NET_ERR_CONTENT = this.context.getString(R.string.exception);
        REQUEST_FAILED = this.context.getString(R.string.request_failed);
    }

    /**
     * Replaces the instance config and hands it to OkHttpCall as well, so both stay in step.
     */
    public void setHttpConfig(Config config) {
        this.mConfig = config;
        OkHttpCall.setHttpConfig(this.mConfig);
    }

    /**
     * Builds a new store over the static context; it needs init to have set that context, and
     * later getCache and addCache calls use the new instance.
     */
    public static void refreshDbManager() {
        dbManager = new CacheDbManager(context);
    }

    /**
     * Token is the MD5 of action, "|", today's date as yyyy-MM-dd, "|", action again, so for
     * action "login" it hashes "login|<today>|login" and changes each day; any exception yields
     * null.
     */
    private static String makeToken(String action){
        try {
            return StrUtil.md5(action + "|" + DateUtils.getDate(new Date(), "yyyy-MM-dd") + "|" + action);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    private static String getServerUrl() {
        // The stored protocol flag picks the HTTPS or HTTP scheme constant.
        boolean isHttps = (boolean) SharedPreferenceUtils.getPreference(context, "login.protocol", "B");//是否支持https
        String version = PropertiesUtils.getValue(context, "INTERFACE_VERSION");
        // Result is scheme + mIp + "/kl/api/" + INTERFACE_VERSION + "?", ready for a query or body
        // to follow.
        return isHttps ? str(SERVER_HTTPS, mIp, "/kl/api/", version, "?" ) : str(SERVER_HTTP, mIp, "/kl/api/", version, "?");
    }

    /**
     * Checks run in order and expect a non-null value: anything containing "en" gives en_US before
     * the Chinese checks, "zh_TW" gives zh_TW, and any other value such as "fr" falls back to
     * zh_CN.
     */
    private static String getLanguage(String language) {
        if (language.contains("en")) {
            return "en_US";
        } else if (language.contains("zh_TW")) {
            return "zh_TW";
        } else if (language.contains("zh_CN")) {
            return "zh_CN";
        }
        return "zh_CN";
    }

    /**
     * Returns a new map; the caller's params are added last with putAll, so a caller key such as
     * "lang" overrides the common value of the same name.
     */
    public static Map<String, String> commonParams(Map<String, String> params) {
        Map<String, String> commonParam = new HashMap<>();
        String uid = (String) SharedPreferenceUtils.getPreference(context, "user.uid", "S");
        String cusid = (String) SharedPreferenceUtils.getPreference(context, "user.customerid", "S");
        String language = (String) SharedPreferenceUtils.getPreference(context, "self_lang", "S");
        commonParam.put("cusId", cusid);
        commonParam.put("fcimei", InfoUtil.getMIEI(context));
        commonParam.put("from", "android");
        // The token is derived from the caller's "action"; if it is absent, string concatenation
        // hashes "null|<today>|null".
        commonParam.put("token", makeToken(params.get("action")));
        commonParam.put("lang", getLanguage(language));
        commonParam.putAll(params);
        return commonParam;
    }

    /**
     * Untyped variant with no callback: the post is sent only after the token is valid, and a
     * failed token fetch leads to no request.
     */
    public static void verifyToken(final Context context, final Map<String, String> params){
        if (!AccessTokenManager.verifyToken()) {
            AccessTokenManager.getToken(context, getServerUrl(), new IDataCallBack<RespToken>() {
                @Override
                public void onSuccess(RespToken respToken) {
                    postRequest(getServerUrl(), context, params);
                }
                @Override
                public void onError(int code, String error) {
                }
            });
        } else {
            postRequest(getServerUrl(), context, params);
        }
    }


    /**
     * Convenience overloads fill the defaults: cacheTime -1 skips the cache, since postRequest
     * only uses it when above zero; tag is null; and both token and request URLs come from
     * getServerUrl.
     */
    public static <T extends Resp> void verifyToken(final Context context, Map<String, String> params, final IDataCallBack<T> dataCallBack, final IRequestCallBack<T> requestCallBack) {
        verifyToken(getServerUrl(), context, getServerUrl(), -1, null, params, dataCallBack, requestCallBack);
    }

    public static <T extends Resp> void verifyToken(final Context context, long cacheTime, Map<String, String> params, final IDataCallBack<T> dataCallBack, final IRequestCallBack<T> requestCallBack) {
        verifyToken(getServerUrl(), context, getServerUrl(), cacheTime, null, params, dataCallBack, requestCallBack);
    }

    public static <T extends Resp> void verifyToken(final Context context, final Object tag, Map<String, String> params, final IDataCallBack<T> dataCallBack, final IRequestCallBack<T> requestCallBack) {
        verifyToken(getServerUrl(), context, getServerUrl(), -1, tag, params, dataCallBack, requestCallBack);
    }

    public static <T extends Resp> void verifyToken(final Context context, long cacheTime, final Object tag, Map<String, String> params, final IDataCallBack<T> dataCallBack, final IRequestCallBack<T> requestCallBack) {
        verifyToken(getServerUrl(), context, getServerUrl(), cacheTime, tag, params, dataCallBack, requestCallBack);
    }

    /**
     * Lets the caller choose the URL used to fetch the token while requests still go to the
     * default server URL.
     */
    public static <T extends Resp> void verifyToken(final String tokenUrl, final Context context, long cacheTime, final Object tag, Map<String, String> params, final IDataCallBack<T> dataCallBack, final IRequestCallBack<T> requestCallBack) {
        verifyToken(tokenUrl, context, getServerUrl(), cacheTime, tag, params, dataCallBack, requestCallBack);
    }

    /**
     * Opposite of the overload above: a custom request URL, with the token fetched from the
     * default server URL.
     */
    public static <T extends Resp> void verifyToken(final Context context, String requestUrl, long cacheTime, final Object tag, Map<String, String> params, final IDataCallBack<T> dataCallBack, final IRequestCallBack<T> requestCallBack) {
        verifyToken(getServerUrl(), context, requestUrl, cacheTime, tag, params, dataCallBack, requestCallBack);
    }

    /**
     * Core path for every typed overload: the request waits for a valid token, and a token fetch
     * error reaches dataCallBack through delivery without any request being sent.
     */
    public static <T extends Resp> void verifyToken(final String tokenUrl, final Context context, final String requestUrl, final long cacheTime, final Object tag, final Map<String, String> params, final IDataCallBack<T> dataCallBack, final IRequestCallBack<T> requestCallBack) {
        if (!AccessTokenManager.verifyToken()) {
            AccessTokenManager.getToken(context, tokenUrl, new IDataCallBack<RespToken>() {
                @Override
                public void onSuccess(RespToken respToken) {
                    postRequest(requestUrl, context, cacheTime, tag, params, dataCallBack, requestCallBack);
                }
                @Override
                public void onError(int code, String error) {
                    delivery.postError(code, error, dataCallBack);
                }
            });
        } else {
            postRequest(requestUrl, context, cacheTime, tag, params, dataCallBack, requestCallBack);
        }
    }

    /**
     * GET to the default server URL with the common params, no access token header and no cache;
     * the body goes to requestCallBack without a Resp.OK() check, and a null requestCallBack
     * yields success with null.
     */
    public static <T extends Resp> void getRequest(final Context context, Map<String, String> params, final IDataCallBack<T> dataCallBack, final IRequestCallBack<T> requestCallBack) {
        Request request = null;
        try {
            request = urlGet(context, getServerUrl(), commonParams(params)).build();
        } catch (OkHttpException e) {
            // A build failure is reported straight to dataCallBack on the calling thread instead
            // of through delivery.
            dataCallBack.onError(e.getErrorCode(), e.getMessage());
            return;
        }
        OkHttpCall.doAsync(OkHttpRequest.context, request,
                new IHttpCallBack() {
                    @Override
                    public void onResponse(Response response) {
                        try {
                            String content = response.body().string();
                            if (requestCallBack != null) {
                                T resp = requestCallBack.success(content);
                                delivery.postSuccess(dataCallBack, resp);
                            } else {
                                delivery.postSuccess(dataCallBack, null);
                            }
                        } catch (Exception e) {
                            // Read or conversion failures become ERROR_1002, carrying the
                            // exception message, or the resource description when the message is
                            // empty.
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                delivery.postError(ERROR_1002.getCode(), e.getMessage(), dataCallBack);
                            } else {
                                delivery.postError(ERROR_1002.getCode(), OkHttpRequest.context.getResources().getString(ERROR_1002.getErrorDesc()), dataCallBack);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        delivery.postError(errorCode, msg, dataCallBack);
                    }
                });
    }

    /**
     * Form-encoded post carrying the access token header; a build failure returns silently, and
     * the call goes to the single-argument doAsync with no callback from this class.
     */
    private static void postRequest(String requestUrl, Context context, Map<String, String> params) {
        Request request = null;
        try {
            request = urlPost(context, requestUrl, commonParams(params)).addHeader("Content-Type", "application/x-www-form-urlencoded")
                    .addHeader(ACCESS_TOKEN_KEY, AccessTokenManager.getAccessToken())
                    .build();
        } catch (OkHttpException e) {
            return;
        }
        OkHttpCall.doAsync(request);
    }

    private static <T extends Resp> void postRequest(final String requestUrl, final Context context, long cacheTime, final Object tag, Map<String, String> params, final IDataCallBack<T> dataCallBack, final IRequestCallBack<T> requestCallBack) {
        // With cacheTime above zero the store is queried by URL and the full common params; a
        // non-empty stored body ends the method without any network call.
        if (cacheTime > 0) {
            CacheEntity cache = getCache(requestUrl, cacheTime, commonParams(params));
            if (cache != null && cache.getResult() != null && !TextUtils.isEmpty(cache.getResult())) {
                try {
                    // The cached body goes straight to requestCallBack with no OK check, since
                    // only bodies from OK replies are stored.
                    T resp = requestCallBack.success(cache.getResult());
                    delivery.postSuccess(dataCallBack, resp);
                } catch (Exception e) {
                    if (!TextUtils.isEmpty(e.getMessage())) {
                        delivery.postError(ERROR_1002.getCode(), e.getMessage(), dataCallBack);
                    } else {
                        delivery.postError(ERROR_1002.getCode(), OkHttpRequest.context.getResources().getString(ERROR_1002.getErrorDesc()), dataCallBack);
                    }
                }
                return;
            }
        }
        Request request = null;
        try {
            // Same headers as the untyped post; when a tag is given it is attached with OkHttp's
            // Request.Builder.tag.
            Request.Builder builder = urlPost(context, requestUrl, commonParams(params)).addHeader("Content-Type", "application/x-www-form-urlencoded")
                    .addHeader(ACCESS_TOKEN_KEY, AccessTokenManager.getAccessToken());
            if (tag != null) {
                request = builder.tag(tag).build();
            } else {
                request = builder.build();
            }
        } catch (OkHttpException e) {
            dataCallBack.onError(e.getErrorCode(), e.getMessage());
            return;
        }
        IHttpCallBack callBack = new IHttpCallBack() {
            @Override
            public void onResponse(Response response) {
                // Checks run in order: an IOException while reading gives ERROR_02, an empty body
                // gives ERROR_02 with REQUEST_FAILED, a null parse into the base Resp gives
                // ERROR_1002, and then OK() decides between success and a server error.
                String result = "";
                try {
                    result = response.body().string();
                } catch (IOException e) {
                    delivery.postError(ERROR_02.getCode(), OkHttpRequest.context.getResources().getString(ERROR_02.getErrorDesc()), dataCallBack);
                    if (!TextUtils.isEmpty(e.getMessage())) {
                        Log.e("OkHttpRequest", e.getMessage());
                    }
                    return;
                }
                if (TextUtils.isEmpty(result)) {
                    delivery.postError(ERROR_02.getCode(), REQUEST_FAILED, dataCallBack);
                    return;
                }
                Resp base = JSON.parseObject(result, Resp.class);
                if (base == null) {
                    delivery.postError(ERROR_1002.getCode(), OkHttpRequest.context.getResources().getString(ERROR_1002.getErrorDesc()), dataCallBack);
                    return;
                }
                if (base.OK()) {
                    try {
                        T resp = requestCallBack.success(result);
                        delivery.postSuccess(dataCallBack, resp);
                    } catch (Exception e) {
                        delivery.postError(ERROR_1002.getCode(), OkHttpRequest.context.getResources().getString(ERROR_1002.getErrorDesc()), dataCallBack);
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            Log.e("OkHttpRequest", e.getMessage());
                        }
                    }
                    // The raw body is stored under the URL and common params whenever the base
                    // reply is OK and cacheTime is above zero.
                    if (cacheTime > 0) {
                        dbManager.addCache(requestUrl, OkHttpRequest.commonParams(params), result);
                    }
                } else {
                    // Uses the server's reason when present, otherwise REQUEST_FAILED; a missing
                    // server code is replaced by the ERROR_01 code.
                    String msg = TextUtils.isEmpty(base.getReason()) ? REQUEST_FAILED : base.getReason();
                    if (base.getCode() == null) {
                        delivery.postError(ERROR_01.getCode(), msg, dataCallBack);
                    } else {
                        delivery.postError(base.getCode(), msg, dataCallBack);
                    }
                }
            }
            @Override
            public void onFailure(int errorCode, String msg) {
                // Transport failures pass through with OkHttpCall's code and message unchanged.
                delivery.postError(errorCode, msg, dataCallBack);
            }
        };
        OkHttpCall.doAsync(OkHttpRequest.context, request, callBack);
    }

    /**
     * Delegates to the store, which receives cacheTime along with the key; params should already
     * include the common parameters, as postRequest passes them, so the key matches what was
     * stored.
     */
    public static CacheEntity getCache(String url, long cacheTime, Map<String, String> params) {
        return dbManager.getCache(url, params, cacheTime);
    }


    /**
     * Same lookup against the default server URL from getServerUrl.
     */
    public static CacheEntity getCache(long cacheTime, Map<String, String> params) {
        return getCache(getServerUrl(), cacheTime, params);
    }

    /**
     * Turns a raw response body into the typed result; an exception thrown here is reported as
     * ERROR_1002 instead of a success.
     */
    public interface IRequestCallBack<T> {
        T success(String response);
    }
}
