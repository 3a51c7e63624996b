/*
 * Response wrapper for a list of InShopRecord entries; result starts as an empty ArrayList, so it
 * is non-null unless setResult stores null.
 */
package com.soldanix.sdk.model.resp;

import com.soldanix.sdk.model.bean.InShopRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 到访记录列表接口
 */
public class RespCustomerInShopRecord extends Resp {

    private List<InShopRecord> result = new ArrayList<>();//到访记录列表

    public List<InShopRecord> getResult() {
        return result;
    }

    public void setResult(List<InShopRecord> result) {
        this.result = result;
    }
}
