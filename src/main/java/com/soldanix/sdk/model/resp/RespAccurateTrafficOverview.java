/*
 * Holds accurate traffic overview figures as raw strings and formats them on the way out: each
 * getter shows "---" for a null or empty value and otherwise formats it. Count fields go through
 * ValueFormat.addComma, the two headline rates get a plain "%" suffix, and the week and weekend
 * rates go through ValueFormat.addPercentage. Setters store the value unchanged, so each read
 * formats anew and the raw string cannot be read back through a getter.
 */
package com.soldanix.sdk.model.resp;

import android.text.TextUtils;

import com.soldanix.sdk.mp.formatter.ValueFormat;

/**
 * <p>Description: 精准客流概览Resp</p>
 * 
 */
public class RespAccurateTrafficOverview extends Resp {
	
	private String traffic;
	private String accTraffic;
	private String lastTraffic;
	private String lastAccTraffic;
	private String trafficRate;
	private String accTrafficRate;
	
	/**
	 * Week and weekend figures split into counts and rates, each read through the same empty check
	 * as the headline ones.
	 */
	private String weekTraffic;
	private String weekAccTraffic;
	private String weekendTraffic;
	private String weekendAccTraffic;
	
	private String weekTrafficRate;
	private String weekAccTrafficRate;
	private String weekendTrafficRate;
	private String weekendAccTrafficRate;
	
	public String getTraffic() {
		// TextUtils.isEmpty treats null and "" alike, so both show as "---"; any other text, even
		// "0", is passed to addComma.
		return TextUtils.isEmpty(traffic) ? "---" : ValueFormat.addComma(traffic); 
	}
	/**
	 * Stores the raw string; whatever text is given here reaches addComma as is on the next read.
	 */
	public void setTraffic(String traffic) {
		this.traffic = traffic;
	}
	public String getAccTraffic() {
		return TextUtils.isEmpty(accTraffic) ? "---" : ValueFormat.addComma(accTraffic);
	}
	public void setAccTraffic(String accTraffic) {
		this.accTraffic = accTraffic;
	}
	public String getLastTraffic() {
		return TextUtils.isEmpty(lastTraffic) ? "---" : ValueFormat.addComma(lastTraffic);
	}
	public void setLastTraffic(String lastTraffic) {
		this.lastTraffic = lastTraffic;
	}
	public String getLastAccTraffic() {
		return TextUtils.isEmpty(lastAccTraffic) ? "---" : ValueFormat.addComma(lastAccTraffic);
	}
	public void setLastAccTraffic(String lastAccTraffic) {
		this.lastAccTraffic = lastAccTraffic;
	}
	public String getTrafficRate() {
		// Appends "%" directly, e.g. "12.5" becomes "12.5%"; no comma or other step is applied,
		// unlike the week and weekend rates below.
		return TextUtils.isEmpty(trafficRate) ? "---" : trafficRate+"%";
	}
	public void setTrafficRate(String trafficRate) {
		this.trafficRate = trafficRate;
	}
	public String getAccTrafficRate() {
		return TextUtils.isEmpty(accTrafficRate) ? "---" : accTrafficRate+"%";
	}
	public void setAccTrafficRate(String accTrafficRate) {
		this.accTrafficRate = accTrafficRate;
	}
	
	public String getWeekTraffic() {
		return TextUtils.isEmpty(weekTraffic) ? "---" : ValueFormat.addComma(weekTraffic);
	}
	public void setWeekTraffic(String weekTraffic) {
		this.weekTraffic = weekTraffic;
	}
	public String getWeekAccTraffic() {
		return TextUtils.isEmpty(weekAccTraffic) ? "---" : ValueFormat.addComma(weekAccTraffic);
	}
	public void setWeekAccTraffic(String weekAccTraffic) {
		this.weekAccTraffic = weekAccTraffic;
	}
	public String getWeekTrafficRate() {
		// Week and weekend rates use ValueFormat.addPercentage instead of string concatenation, so
		// their output format is decided there, not here.
		return TextUtils.isEmpty(weekTrafficRate) ? "---" : ValueFormat.addPercentage(weekTrafficRate);
	}
	public void setWeekTrafficRate(String weekTrafficRate) {
		this.weekTrafficRate = weekTrafficRate;
	}
	public String getWeekAccTrafficRate() {
		return TextUtils.isEmpty(weekAccTrafficRate) ? "---" : ValueFormat.addPercentage(
				weekAccTrafficRate);
	}
	public void setWeekAccTrafficRate(String weekAccTrafficRate) {
		this.weekAccTrafficRate = weekAccTrafficRate;
	}
	public String getWeekendTraffic() {
		return TextUtils.isEmpty(weekendTraffic) ? "---" : ValueFormat.addComma(weekendTraffic);
	}
	public void setWeekendTraffic(String weekendTraffic) {
		this.weekendTraffic = weekendTraffic;
	}
	public String getWeekendAccTraffic() {
		return TextUtils.isEmpty(weekendAccTraffic) ? "---" : ValueFormat.addComma(weekendAccTraffic);
	}
	public void setWeekendAccTraffic(String weekendAccTraffic) {
		this.weekendAccTraffic = weekendAccTraffic;
	}
	public String getWeekendTrafficRate() {
		return TextUtils.isEmpty(weekendTrafficRate) ? "---" : ValueFormat.addPercentage(
				weekendTrafficRate);
	}
	public void setWeekendTrafficRate(String weekendTrafficRate) {
		this.weekendTrafficRate = weekendTrafficRate;
	}
	public String getWeekendAccTrafficRate() {
		return TextUtils.isEmpty(weekendAccTrafficRate) ? "---" : ValueFormat.addPercentage(
				weekendAccTrafficRate);
	}
	public void setWeekendAccTrafficRate(String weekendAccTrafficRate) {
		this.weekendAccTrafficRate = weekendAccTrafficRate;
	}
	
}
