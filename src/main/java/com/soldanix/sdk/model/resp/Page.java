package com.soldanix.sdk.model.resp;

import java.util.List;

/**
 * 分页结果: one page of rows and whether another page follows.
 */
public class Page<T> extends Resp {

    private List<T> result;
    private boolean hasNext;

    public List<T> getResult() {
        return result;
    }

    public void setResult(List<T> result) {
        this.result = result;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }
}
