package com.soldanix.sdk.constants;

/**
 * sdk 公共常量。The non-final Strings are filled at start-up (OkHttpRequest, Application).
 */
public class Constant {
    public static final String SERVER_HTTP       = "http://";
    public static final String SERVER_HTTPS      = "https://";
    /** 请求头中 access token 的名称 */
    public static final String ACCESS_TOKEN_KEY  = "accessToken";

    /** 网络异常提示 (R.string.exception) */
    public static String NET_ERR_CONTENT;
    /** 请求失败提示 (R.string.request_failed) */
    public static String REQUEST_FAILED;
    /** 获取 token 的凭据, from the manifest meta-data appid / appsecret */
    public static String APP_ID;
    public static String APP_SECRET;

    /**
     * 图表配色 (ARGB). colors[0] is the main colour; adapters index it by row, so keep at least 10.
     */
    public static int[] colors = {
            0xFF00A0E9, 0xFFF19149, 0xFF7CCC00, 0xFFEA68A2, 0xFF30D1E8, 0xFFF49B00,
            0xFF009944, 0xFFD459D0, 0xFF0084C0, 0xFFFE7676, 0xFF80C269, 0xFFFFCE77
    };
}
