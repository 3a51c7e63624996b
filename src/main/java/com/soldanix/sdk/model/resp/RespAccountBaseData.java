package com.soldanix.sdk.model.resp;

import com.soldanix.sdk.model.bean.LabelValue;

import java.util.List;

/**
 * 账号基础数据: the roles a new account can take (label = 角色名, value = 角色id).
 */
public class RespAccountBaseData extends Resp {

    private List<LabelValue> roleList;

    public List<LabelValue> getRoleList() {
        return roleList;
    }

    public void setRoleList(List<LabelValue> roleList) {
        this.roleList = roleList;
    }
}
