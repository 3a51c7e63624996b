/*
 * Lists three-digit mobile number prefixes grouped by carrier, and isEffective reports whether a
 * given string is one of those prefixes.
 */
package com.soldanix.sdk.model.enums;

/**
 * <p>Description: 手机号码枚举类</p>
 * 
 */
public enum PhoneNumEnum {
	/** 中国移动 */
	CMCC_134("134"),
	CMCC_135("135"),
	CMCC_136("136"),
	CMCC_137("137"),
	CMCC_138("138"),
	CMCC_139("139"),
	CMCC_147("147"),
	CMCC_150("150"),
	CMCC_151("151"),
	CMCC_152("152"),
	CMCC_157("157"),
	CMCC_158("158"),
	CMCC_159("159"),
	CMCC_178("178"),
	CMCC_182("182"),
	CMCC_183("183"),
	CMCC_184("184"),
	CMCC_187("187"),
	CMCC_188("188"),
	/** 中国联通 */
	CUCC_130("130"),
	CUCC_131("131"),
	CUCC_132("132"),
	CUCC_145("145"),
	CUCC_155("155"),
	CUCC_156("156"),
	CUCC_171("171"),
	CUCC_175("175"),
	CUCC_176("176"),
	CUCC_185("185"),
	CUCC_186("186"),
	/** 中国电信 */
	CTCC_133("133"),
	CTCC_149("149"),
	CTCC_153("153"),
	CTCC_173("173"),
	CTCC_177("177"),
	CTCC_180("180"),
	CTCC_181("181"),
	CTCC_189("189"),
	/** 虚拟运营商 */
	MVNO_170("170");
	
	private String phoneNum;
	
	PhoneNumEnum() {}
	
	private PhoneNumEnum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	/**
	 * <p>Description: 判断手机号码是否支持</p>
	 * @param phoneNum 手机号码
	 * @return boolean
	 */
	public static boolean isEffective(String phoneNum) {
		// Matching is exact string equality, so the caller must pass only the prefix: "138"
		// returns true, while a longer string starting with 138 returns false, as does null.
		for (PhoneNumEnum pne : PhoneNumEnum.values()) {
			if (pne.getPhoneNum().equals(phoneNum)) {
				return true;
			}
		}
		// Only membership is reported, not the carrier; e.g. "144" is absent from every group and
		// gives false.
		return false;
	}
}
