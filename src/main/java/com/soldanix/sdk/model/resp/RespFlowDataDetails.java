/*
 * Response holding a Traffic list under the name flowDataTrendMap, although the field is a List.
 * The no-argument constructor leaves it empty. The list constructor assigns the given reference
 * directly, so passing null makes the getter return null.
 */
package com.soldanix.sdk.model.resp;

import com.soldanix.sdk.model.bean.Traffic;

import java.util.ArrayList;
import java.util.List;

public class RespFlowDataDetails extends Resp {

    private static final long serialVersionUID = -7882984807903353524L;

    private List<Traffic> flowDataTrendMap = new ArrayList<Traffic>();

    public RespFlowDataDetails() {
        super();
    }

    public RespFlowDataDetails(List<Traffic> flowDataTrendMap) {
        super();
        this.flowDataTrendMap = flowDataTrendMap;
    }

    public List<Traffic> getFlowDataTrendMap() {
        return flowDataTrendMap;
    }

    public void setFlowDataTrendMap(List<Traffic> flowDataTrendMap) {
        this.flowDataTrendMap = flowDataTrendMap;
    }
}
