/*
 * Response model holding two lists of Traffic entries, A and B, for a side-by-side flow
 * comparison. Both lists start empty, so the getters return a non-null list unless a setter stores
 * null.
 */
package com.soldanix.sdk.model.resp;

import com.soldanix.sdk.model.bean.Traffic;

import java.util.ArrayList;
import java.util.List;

public class RespCompareFlow extends Resp {
    private List<Traffic> compareFlowA = new ArrayList<>();
    private List<Traffic> compareFlowB = new ArrayList<>();

    public List<Traffic> getCompareFlowA() {
        return compareFlowA;
    }

    public void setCompareFlowA(List<Traffic> compareFlowA) {
        this.compareFlowA = compareFlowA;
    }

    public List<Traffic> getCompareFlowB() {
        return compareFlowB;
    }

    public void setCompareFlowB(List<Traffic> compareFlowB) {
        this.compareFlowB = compareFlowB;
    }
}
