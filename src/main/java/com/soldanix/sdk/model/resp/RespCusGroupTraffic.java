/*
 * Response wrapper around a list of CusGroupTraffic records kept in result; both constructors
 * leave the list null until setResult is called.
 */
package com.soldanix.sdk.model.resp;

import com.soldanix.sdk.model.bean.CusGroupTraffic;

import java.util.List;

/**
 * 客群流量实体类
 */
public class RespCusGroupTraffic extends Resp{

    private List<CusGroupTraffic> result;//接口数据

    public RespCusGroupTraffic() {
        super();
    }

    public RespCusGroupTraffic(String code, String message) {
        super(code, message);
    }

    public List<CusGroupTraffic> getResult() {
        return result;
    }

    public void setResult(List<CusGroupTraffic> result) {
        this.result = result;
    }
}
