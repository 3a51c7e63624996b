/*
 * Validates form input. The checkers for phone, password, user, company and site names, staff
 * count and store area test their rules in order. Each returns 1 when the value passes, or else
 * the id of a string resource for the first rule it breaks, with any exception mapped to
 * R.string.error. Callers compare the result with 1 and otherwise show that resource. The IP,
 * port, mask and email checkers instead return whether the whole string matches a regular
 * expression.
 */
package com.soldanix.sdk.utils;

import android.text.TextUtils;

import com.soldanix.sdk.R;
import com.soldanix.sdk.model.enums.PhoneNumEnum;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 验证工具类
 */
public class VerifyUtils {

	/**
	 * 校验字符串的正确性
	 * @param str 字符串
	 * @return 有特殊字符 true 没有特殊字符 false
	 */
	private static boolean verifyStr(String str) {
		// find succeeds on the first occurrence anywhere, so "a(b" or "O'Neil" counts as
		// containing a special character.
		String regEx = "[()<>']";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.find();
	}

	/**
	 * 手机号码的校验
	 * @param phone_num 手机号字符串
	 * @return 1 校验通过
	 */
	public static int verifyPhoneNum(String phone_num){
		int code;

		// The checks run as non-empty, then exactly 11 characters as counted by StrUtil.strLength,
		// then a first three characters that PhoneNumEnum.isEffective accepts. The length test
		// comes before substring(0,3), so a short number never reaches it.
		try {
			// 处理手机号是否为空
			if (TextUtils.isEmpty(phone_num)){
				code = R.string.error_phone_num_is_null;
				return code;
			}
			// 处理手机号的位数不符合11位要求
			if (StrUtil.strLength(phone_num) != 11){
				code = R.string.error_phone_num_illegal;
				return code;
			}
			// 取手机号码的前面三位
			String start_3 = phone_num.substring(0,3);

			// 有开始三位吗？
			boolean effective = PhoneNumEnum.isEffective(start_3);

			if (!effective){
				code = R.string.error_phone_num_illegal;
				return code;
			}

 		} catch (Exception e){
			code = R.string.error;
			return code;
		}

		code = 1;
		return code;
	}

	/**
	 * 密码的验证
	 * @param psw 输入的密码
	 * @return 1 校验通过
	 */
	public static int verifyPsw(String psw){
		int code;
		try{
			// 输入密码是否为空
			if (TextUtils.isEmpty(psw)){
				code = R.string.error_psw_is_null;
				return code;
			}

			// 是否符合长度为6-16位
			int length = psw.length();
			// Counts UTF-16 chars, 6 to 16 inclusive: "abcde" fails and "abcdef" passes.
			if (length < 6 || length > 16){
				code = R.string.psw_format_error;
				return code;
			}

		} catch (Exception e){
			code = R.string.error;
			return code;
		}
		code = 1;
		return code;
	}

	/**
	 * 用户名称的验证
	 * @param name 用户名
	 * @return 1 校验通过
	 */
	public static int verifyUserName(String name){
		int code;
		try {
			// 1:输入框内容是否为空
			if (TextUtils.isEmpty(name)){
				code = R.string.error_user_name_is_null;
				return code;
			}

			// 2:用户名长度是否合理 1-20
			int length = name.length();
			if (length < 1 || length > 20){
				code = R.string.error_user_name_length;
				return code;
			}

			// 3:用户名字符是否有特殊字符
			if (verifyStr(name)){
				code = R.string.error_special_str;
				return code;
			}

		} catch (Exception e){
			code = R.string.error;
			return code;
		}
		code = 1;
		return code;
	}

	/**
	 * 公司名称的验证
	 * @param name 公司名
	 * @return 1 校验通过
	 */
	public static int verifyCompanyname(String name){
		int code;
		try{
			// 1: 字符串为空吗？
			if (TextUtils.isEmpty(name)){
				code = R.string.error_company_is_null;
				return code;
			}

			// 2: 字符串的长度是否符合1-60？
			int length = name.length();
			if (length < 1 || length > 60){
				code = R.string.error_company_length;
				return code;
			}

			// 3:公司名称是否有特殊字符
			if (verifyStr(name)){
				code = R.string.error_special_str;
				return code;
			}

		} catch (Exception e){
			code = R.string.error;
			return code;
		}
		code = 1;
		return code;
	}

	/**
	 * 经销商名称（企业代码）的验证
	 * @param name 企业代码
	 * @return 1 校验通过
	 */
	public static int verifySiteName(String name){
		int code;
		try {
			// 1: 字符串为空吗？
			if (TextUtils.isEmpty(name)){
				code = R.string.error_site_name_is_null;
				return code;
			}

			// 2: 字符串的长度是否符合1-60？
			int length = name.length();
			if (length < 1 || length > 60){
				code = R.string.error_site_name_length;
				return code;
			}

			// 3:企业代码是否有特殊字符
			if (verifyStr(name)){
				code = R.string.error_special_str;
				return code;
			}
		} catch (Exception e){
			code = R.string.error;
			return code;
		}
		code = 1;
		return code;
	}

	/**
	 * 员工人数的验证
	 * @param numStr 员工人数
	 * @return 1 校验通过
	 */
	public static int verifyStaffNum(String numStr){
		int code;
		try {
			if (TextUtils.isEmpty(numStr)){
				code = R.string.error_staff_num_is_null;
				return code;
			}

			// Long.valueOf rejects text such as "1.5" or "12a" with NumberFormatException, which
			// the catch turns into R.string.error. Accepted values are 1 to 1000 inclusive, so "0"
			// gives error_staff_num_0 and "1001" gives error_staff_num_length.
			long l = Long.valueOf(numStr);

			if (l < 1){
				code = R.string.error_staff_num_0;
				return code;
			}

			if (l > 1000){
				code = R.string.error_staff_num_length;
				return code;
			}
		} catch (Exception e){
			code = R.string.error;
			return code;
		}
		code = 1;
		return code;
	}

	/**
	 * 门店面积的验证
	 * @param areaStr 门店面积
	 * @return 1 校验通过
	 */
	public static int verifyStoreArea(String areaStr){
		int code;

		try {
			if (TextUtils.isEmpty(areaStr)){
				code = R.string.error_store_area_is_null;
				return code;
			}

			// 仅仅为. 解析异常
			if (".".equals(areaStr)){
				code = R.string.error_store_area_0;
				return code;
			}

			// The text passes through StrUtil.formatStrToXDecimal with 2 before parsing. A value
			// below 1 or above 1000 is rejected, and a parse failure becomes R.string.error.
			double mArea = Double.valueOf(StrUtil.formatStrToXDecimal(areaStr, 2));

			if (mArea < 1){
				code = R.string.error_store_area_0;
				return code;
			}

			if (mArea > 1000){
				code = R.string.error_store_area_length;
				return code;
			}
		} catch (Exception e){
			code = R.string.error;
			return code;
		}
		code = 1;
		return code;
	}

	/**
	 * 验证字符串是否是正确的IP地址
	 * @return true：成功 false：失败
	 */

	public static boolean verifyIPAddress(String strIP){
		return isRegx(strIP, "^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\."
				+ "(00?\\d|1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\."
				+ "(00?\\d|1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\."
				+ "(00?\\d|1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$");
	}

	/**
	 * 验证设置端口是否规范
	 * @return true：成功 false：失败
	 */
	public static boolean verifyPort(String strPort){
		// matches() needs the whole string to match even without anchors, so this accepts 0 to
		// 65535 without leading zeros: "65535" passes, while "65536" and "080" fail.
		return isRegx(strPort , "([0-9]|[1-9]\\d{1,3}|[1-5]\\d{4}"
				+ "|6[0-4]\\d{3}|65[0-4]\\d{2}|655[0-2]\\d|6553[0-5])");
	}

	/**
	 * 验证子网掩码是否合法
	 * @return true 合法 false 不合法
	 */
	public static Boolean verifyMask(String strMask){
		String[] parts =strMask.split("\\.");		
		StringBuilder sb = new StringBuilder();
		
		for(String part : parts){
			String tmp="";
			if("0".equals(part)){//特殊处理如果为0则转换为8个0
				tmp="00000000";
			}else{
				tmp=Integer.toBinaryString(Integer.parseInt(part));
				Integer tmpi=8-tmp.length();
				for(int i=0; i<tmpi; i++){
					tmp="0"+tmp;
				}
			}		
			sb.append(tmp);
		}	
		return parts.length == 4 && sb.length() == 32 && isRegx(sb.toString(), "^[1]*[0]*$");
	} 
	
	/** 
	 * 验证Email 
	 * @param email email地址
	 * @return 验证成功返回true，验证失败返回false 
	 */  
	public static boolean verifyEmail(String email) {  
		return isRegx(email, "[\\w\\.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+");
	}  
	
	
	/**
	 * Compiles the pattern on each call and requires the whole value to match; a null value throws
	 * NullPointerException.
	 */
	private static boolean isRegx(String value, String regx){
		Pattern p = Pattern.compile(regx);
		Matcher m = p.matcher(value);		
		return  m.matches();
	}
	
}
