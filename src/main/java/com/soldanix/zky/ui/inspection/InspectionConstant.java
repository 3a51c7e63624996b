package com.soldanix.zky.ui.inspection;

/**
 * 现场检查访问员静态代码
 */

public class InspectionConstant {

    /**
     * 记录来源
     */
    public static final String SOURCE_ALL = "0";//来源 全部
    public static final String SOURCE_REMOTE = "1";//来源 远程
    public static final String SOURCE_LIVE = "2";//来源 现场


    /**
     * 筛选类型
     */
    public static final String FILTER_BY_DATE = "1";//按日期筛选
    public static final String FILTER_BY_TYPE = "2";//按类型筛选

    /**
     * 筛选结果
     */
    public static final String RECORD_PROCESSING = "1";//处理中
    public static final String RECORD_PROCESSED = "3";//已处理
    public static final String RECORD_ALL = "0";//全部
    /**
     * RECORD_PROCESSING also has the value "1", so a type string of "1" cannot be told apart as
     * processing or qualified.
     */
    public static final String RECORD_QUALIFIED = "1";//合格
    public static final String RECORD_UNQUALIFIED = "2";//不合格
}
