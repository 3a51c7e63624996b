/*
 * Response wrapping a Traffic list in result. It starts empty with the no-argument constructor,
 * while the list constructor assigns the caller's reference directly, including null.
 */
package com.soldanix.sdk.model.resp;

import com.soldanix.sdk.model.bean.Traffic;

import java.util.ArrayList;
import java.util.List;

public class RespFlowTrends extends Resp {

    private static final long serialVersionUID = -7485653452610900144L;

    private List<Traffic> result = new ArrayList<Traffic>();

    public RespFlowTrends() {
        super();
    }

    public RespFlowTrends(List<Traffic> result) {
        super();
        this.result = result;
    }

    public List<Traffic> getResult() {
        return result;
    }

    public void setResult(List<Traffic> result) {
        this.result = result;
    }

}
