package com.soldanix.sdk.model.resp;

import java.io.Serializable;

/**
 * 接口返回基类: status "1" means success; otherwise code (may be null) and reason tell the error.
 */
public class Resp implements Serializable {

    private static final long serialVersionUID = 1L;

    private String status;
    /** 业务错误码, e.g. 1001001 = 未授权 */
    private Integer code;
    /** 错误信息 */
    private String reason;

    public Resp() {
    }

    public Resp(String status, String reason) {
        this.status = status;
        this.reason = reason;
    }

    /** Not a getter name, so fastjson neither writes nor reads it. */
    public boolean OK() {
        return "1".equals(status);
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
