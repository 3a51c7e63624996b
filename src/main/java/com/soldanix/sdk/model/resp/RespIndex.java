/*
 * Carries the data for a home-page traffic summary as a Resp subclass: the visitor totals are kept
 * as strings, along with weather text and an image path, a per-site ranking list, traffic entries,
 * a site dropdown list and a refresh timestamp. Every field is a plain getter/setter pair except
 * the two week labels, which are computed on read. getMinWeekLabel and getMaxWeekLabel pass the
 * stored English day names through getWeekNum to produce a bracketed Chinese weekday.
 */
package com.soldanix.sdk.model.resp;

import com.soldanix.sdk.model.bean.LabelValue;
import com.soldanix.sdk.model.bean.Traffic;
import com.soldanix.sdk.utils.StrUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RespIndex extends Resp implements Serializable {
	
	private static final long serialVersionUID = 7519251063842565584L;
	/**
	 * 总客流汇总				客流统计
	 */
	private String todayNum;
	/**
	 * 上周昨日客流
	 */
	private String lastWeekNum;
	/**
	 * 上周平均客流量
	 */
	private String lastWeekAvgNum;
	/**
	 * Has no documentation and is stored and returned unchanged, like the other count strings.
	 */
	private String lastWeekMaxNum;
	//最早一天
	private String minWeek;
	//最晚一天
	private String maxWeek;
	/**
	 * 天气字符串
	 */
	private String weatherStr;
	/**
	 * 天气图片路径
	 */
	private String weatherImg;
	/**
	 * Both lists start empty, so their getters return a non-null list until a setter replaces it,
	 * possibly with null.
	 */
	private List<RespIndexTopN> topns = new ArrayList<RespIndexTopN>();
	private List<Traffic> traffics = new ArrayList<Traffic>();

	/**
	 * 当前数据页面标签
	 */
	private String site;

	private String type;

	/**
	 * 服务器刷新时间
	 */
	private Date refreshTime;

	/**
	 * 首页选中站点的下拉值
	 */
	ArrayList<LabelValue> siteList = new ArrayList<>();

	public RespIndex() {
	}

	/**
	 * Passes the result code and message to the Resp constructor and leaves every other field at
	 * its default.
	 */
	public RespIndex(String resultcode, String resultmsg) {
		super(resultcode, resultmsg);
	}

	public List<Traffic> getTraffics() {
		return traffics;
	}

	public void setTraffics(List<Traffic> traffics) {
		this.traffics = traffics;
	}

	public String getTodayNum() {
		return todayNum;
	}

	public void setTodayNum(String todayNum) {
		this.todayNum = todayNum;
	}

	public String getLastWeekNum() {
		return lastWeekNum;
	}

	public void setLastWeekNum(String lastWeekNum) {
		this.lastWeekNum = lastWeekNum;
	}

	public String getLastWeekAvgNum() {
		return lastWeekAvgNum;
	}

	public void setLastWeekAvgNum(String lastWeekAvgNum) {
		this.lastWeekAvgNum = lastWeekAvgNum;
	}

	public String getLastWeekMaxNum() {
		return lastWeekMaxNum;
	}

	public void setLastWeekMaxNum(String lastWeekMaxNum) {
		this.lastWeekMaxNum = lastWeekMaxNum;
	}

	public String getWeatherStr() {
		return weatherStr;
	}

	public void setWeatherStr(String weatherStr) {
		this.weatherStr = weatherStr;
	}

	public String getWeatherImg() {
		return weatherImg;
	}

	public void setWeatherImg(String weatherImg) {
		this.weatherImg = weatherImg;
	}

	public List<RespIndexTopN> getTopns() {
		return topns;
	}

	public void setTopns(List<RespIndexTopN> topns) {
		this.topns = topns;
	}

	public String getSite() {
		return site;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Date getRefreshTime() {
		return refreshTime;
	}

	public void setRefreshTime(Date refreshTime) {
		this.refreshTime = refreshTime;
	}

	public ArrayList<LabelValue> getSiteList() {
		return siteList;
	}

	public void setSiteList(ArrayList<LabelValue> siteList) {
		this.siteList = siteList;
	}

	public String getMinWeek() {
		return minWeek;
	}

	public void setMinWeek(String minWeek) {
		this.minWeek = minWeek;
	}

	public String getMaxWeek() {
		return maxWeek;
	}

	public void setMaxWeek(String maxWeek) {
		this.maxWeek = maxWeek;
	}

	/**
	 * Computed from minWeek on each call, so it reflects the latest setMinWeek value; for example,
	 * "Friday" gives "(周五)".
	 */
	public String getMinWeekLabel() {
		return getWeekNum(minWeek);
	}

	public String getMaxWeekLabel() {
		return getWeekNum(maxWeek);
	}

	/**
	 * Compares the argument with each English day name through StrUtil.equals. The checks are not
	 * chained with else, so all seven run on every call. Any input that matches none of them, such
	 * as null or "Fri", keeps the "---" placeholder. For example, "Sunday" fails the first six
	 * checks and becomes "(周日)".
	 */
	public String getWeekNum(String week) {
		String weekNum = "---";
		if(StrUtil.equals(week, "Monday")){
			weekNum = "(周一)";
		}
		if(StrUtil.equals(week, "Tuesday")){
			weekNum = "(周二)";
		}
		if(StrUtil.equals(week, "Wednesday")){
			weekNum = "(周三)";
		}
		if(StrUtil.equals(week, "Thursday")){
			weekNum = "(周四)";
		}
		if(StrUtil.equals(week, "Friday")){
			weekNum = "(周五)";
		}
		if(StrUtil.equals(week, "Saturday")){
			weekNum = "(周六)";
		}
		if(StrUtil.equals(week, "Sunday")){
			weekNum = "(周日)";
		}
		return weekNum;
	}
}
