/*
 * Gathers settings shared across the app as static fields, so callers read them without creating
 * an instance. Most are final, but CACHE_TIME and TITLE_BAR_TEXT_SIZE are plain statics that any
 * code may reassign while the app runs.
 */
package com.soldanix.zky.constants;

public class Constant {
    public static final String DEFAULT_ROOT_SITE          = "000000";

    public static final String IS_LOCAL_KEY               = "isLocal";
    public static final int    CONFIG_FAILED_COUNT        = 3;             // 未响应的最多次数
    public static final int    CONFIG_FAILED_TIME         = 15 * 60;       // 启动保护时间
    public static final long   LAST_CONFIG_TIME           = 60 * 60;       // 上一次非空配置缓存过期时间

    public static final int    WATER_MARK_NUM_X           = 2;             // 水印个数X
    public static final int    WATER_MARK_NUM_Y           = 2;             // 水印个数Y

    public static int          CACHE_TIME                 = 2 * 60 * 60;   // 首页缓存过期时间

    public static final String DEVICE_HOSTNAME_SUFFIX     = ".t.devicecloud.example";

    public static final int    CUSTOMER_IN_SHOP_TOPN      = 15;            // 到店人数查看 - 交易信息topN

    /**
     * This is the only negative time value here: -2 * 60 evaluates to -120.
     */
    public static final int    CUSTOMER_IN_SHOP_TIME      = -2 * 60;       // 多久到店还未进行交易提醒

    public static final String DEMO_USER_NAME             = "12345678910"; // 演示模式账号
    public static final String DEMO_PSW                   = "888888";      // 演示模式密码

    /**
     * This field is not final, so a change made at run time is seen by every later reader.
     */
    public static int TITLE_BAR_TEXT_SIZE = 20;
}
