/*
 * Pairs numeric error codes with Integer values taken from R.string, and getError looks a code up,
 * falling back to R.string.error when nothing matches.
 */
package com.soldanix.sdk.model.enums;

import com.soldanix.sdk.R;

/**
 * <p>Description: 错误描述枚举类</p>
 * 
 */
public enum ErrorEnum {

	ERROR_01(-1, R.string.error_interface_reason), 
	ERROR_02(-2, R.string.error), 
	ERROR_03(-3, R.string.exception), 
	
	ERROR_1001(1001, R.string.error_not_init_okhttp),
	ERROR_1002(1002, R.string.error_json_parse_exception),
	
	ERROR_1001001(1001001, R.string.error_unauthorized);
	
	ErrorEnum() {}

	ErrorEnum(int code, Integer errorDesc) {
		this.code = code;
		this.errorDesc = errorDesc;
	}

	private int code;
	private Integer errorDesc;

	public int getCode() {
		return code;
	}

	/**
	 * Each constant is a single shared instance, so this setter changes the code that getError
	 * sees everywhere in the process.
	 */
	public void setCode(int code) {
		this.code = code;
	}

	public Integer getErrorDesc() {
		return errorDesc;
	}

	public void setErrorDesc(Integer errorDesc) {
		this.errorDesc = errorDesc;
	}

	/**
	 * <p>Description: 获取错误描述</p>
	 * @param code
	 * @return errorDesc
	 */
	public static Integer getError(int code) {
		for (ErrorEnum ee : ErrorEnum.values()) {
			if (ee.getCode() == code) {
				return ee.getErrorDesc();
			}
		}
		// ERROR_02 holds this same value, so getError(-2) and getError(999) return the same
		// result.
		return R.string.error;
	}

}
