/*
 * Response holding separate CustomerSex and CustomerAge lists. Both start empty, and each setter
 * replaces its own list without touching the other, so nothing here ties their sizes or order
 * together.
 */
package com.soldanix.sdk.model.resp;

import com.soldanix.sdk.model.bean.CustomerAge;
import com.soldanix.sdk.model.bean.CustomerSex;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 顾客属性（性别、年龄）
 */
public class RespCustomerProperty extends Resp {

    private List<CustomerSex> sex = new ArrayList<>();//性别
    private List<CustomerAge> age = new ArrayList<>();//年龄

    public List<CustomerSex> getSex() {
        return sex;
    }

    public void setSex(List<CustomerSex> sex) {
        this.sex = sex;
    }

    public List<CustomerAge> getAge() {
        return age;
    }

    public void setAge(List<CustomerAge> age) {
        this.age = age;
    }
}
