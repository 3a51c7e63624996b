package com.soldanix.zky.constants;

/**
 * Menu codes are String constants in the 600xx range, and each must stay unique. They are not
 * declared in numeric order: BASIC_INFO is 60026 but follows SITE_MANAGE (60007), and FLOW_PEAK
 * 60027 follows INSPECTION 60025. Find a free code by scanning the values, not by position; the
 * highest in use is 60035. ATTENTION here shares its name with Module.ATTENTION, but the two are
 * separate constants with unrelated values, so use the class name when both are imported.
 */
public class MenuIdentity {
	/**
	 * APP首页
	 */
	public static final String HOME               = "60001";

	/**
	 * 报告页<br/>
	 * 渠道PAD: 首页->报告
	 */
	public static final String REPORT             = "60002";

	/**
	 * 管理页
	 */
	public static final String MANAGE              = "60003";

	/**
	 * 我的页
	 */
	public static final String MINE               = "60004";

	/**
	 * 排行榜
	 */
	public static final String RANK                 = "60005";

	/**
	 * 流量查询<br/>
	 * 移动APP: 报告->流量查询
	 */
	public static final String FLOW_SEARCH        = "60006";

	/**
	 * 场所管理
	 */
	public static final String SITE_MANAGE        = "60007";

	/**
	 * 门店信息
	 */
	public static final String BASIC_INFO         = "60026";

	/**
	 * 营业时间
	 */
	public static final String BUSINESS_HOUR_MANAGE = "60008";

	/**
	 * 机具管理<br/>
	 * 移动APP: 管理->机具管理
	 */
	public static final String DEVICE_MANAGE      = "60009";

	/**
	 * 远程巡检<br/>
	 * 移动APP: 管理->远程巡检
	 */
	public static final String REMOTE_INSPECTION  = "60010";

	/**
	 * 绩效录入<br/>
	 * 移动APP: 管理->绩效录入
	 */
	public static final String POS_INPUT          = "60011";

	/**
	 * 投诉建议<br/>
	 * 移动APP: 我的->投诉建议
	 */
	public static final String FEEDBACK           = "60012";

	/**
	 * 信息中心
	 */
	public static final String MESSAGE_CENTER     = "60013";

	/**
	 * 设置
	 */
	public static final String SETTING            = "60014";

	/**
	 * 账号管理<br/>
	 * 渠道PAD: 我的->账号管理
	 */
	public static final String ACCOUNT_MANAGE     = "60015";

	/**
	 * 巡检记录
	 */
	public static final String INSPECTION_RECORD  = "60016";

	/**
	 * 客户属性<br/>
	 * APP--->客户分析：客户属性
	 */
	public static final String CUSTOMER_ATTRIBUTE = "60017";

	/**
	 * 热点关注
	 */
	public static final String ATTENTION          = "60018";

	/**
	 * 热点图
	 */
	public static final String HEAT_MAP           = "60019";

	/**
	 * 流量预警<br/>
	 * 客流预警
	 */
	public static final String TRAFFIC_ANALYSIS   = "60020";

	/**
	 * 消息管理<br/>
	 * 移动APP: 首页->消息管理
	 */
	public static final String MESSAGE            = "60021";

	/**
	 * 工作区
	 */
	public static final String WORK               = "60022";

	/**
	 * 进店人数客流分析<br/>
	 * APP-->客流分析
	 */
	public static final String CUSTOMER_ANALYSIS  = "60023";

	/**
	 * 区域关注
	 */
	public static final String AREA_ATTENTION     = "60024";

	/**
	 * 巡检报告<br/>
	 * 移动APP: 报告->巡检报告
	 */
	public static final String INSPECTION         = "60025";

	/**
	 * 客流尖峰榜<br/>
	 * 移动APP: 排行榜->客流尖峰榜
	 */
	public static final String FLOW_PEAK          = "60027";

	/**
	 * 对比分析<br/>
	 * 移动APP: 报告->对比分析
	 */
	public static final String COMPARISION_ANALYSIS = "60028";

	/**
	 * 枢纽流量
	 */
	public static final String THROUGH_FLOW       = "60029";

	/**
	 * 实时巡检<br/>
	 * 移动APP: 管理->实时巡检
	 */
	public static final String LIVE_INSPECTION    = "60030";

	/**
	 * 标签门店
	 */
	public static final String STORE_LABEL        = "60031";

	/**
	 * 批量门店客流<br/>
	 * 移动APP: 报告->批量门店客流
	 */
	public static final String BATCH_FLOW         = "60032";

	/**
	 * 进店笔记<br/>
	 * APP--->客户分析：交易/进店笔记区分
	 */
	public static final String IN_SHOP_NOTE       = "60033";

	/**
	 * 进店人数精准客流分析<br/>
	 * APP-->精准客流分析
	 */
	public static final String ACCURATE_TRAFFIC_ANALYSIS  = "60034";


	/**
	 * 进店人数精准客户分析<br/>
	 * APP-->精准客户分析
	 */
	public static final String ACCURATE_CUSTOMER_ANALYSIS = "60035";

}
