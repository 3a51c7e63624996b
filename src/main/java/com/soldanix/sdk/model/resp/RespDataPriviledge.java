/*
 * Response wrapper for a LabelValue list in result, initialised empty so callers get a non-null
 * list until setResult stores null.
 */
package com.soldanix.sdk.model.resp;

import com.soldanix.sdk.model.bean.LabelValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 权限接口 (门店及子门店)
 */
public class RespDataPriviledge extends Resp {

    private static final long serialVersionUID = -7485653452610900144L;

    private List<LabelValue> result = new ArrayList<>();

    public List<LabelValue> getResult() {
        return result;
    }

    public void setResult(List<LabelValue> result) {
        this.result = result;
    }
}
