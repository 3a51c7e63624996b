/*
 * Plain entity for one cached response, mapped to CACHE_ENTITY by CacheEntityDao.
 */
package com.soldanix.sdk.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * 接口返回缓存(表 CACHE_ENTITY): key 为 url+参数, time 为保存时间(毫秒)
 */
@Entity
public class CacheEntity {

    @Id(autoincrement = true)
    private Long id;
    @Unique
    private String key;
    private String result;
    /**
     * A primitive long, so an unset time is 0 and is stored in a NOT NULL column.
     */
    private long time;

    public CacheEntity(Long id, String key, String result, long time) {
        this.id = id;
        this.key = key;
        this.result = result;
        this.time = time;
    }

    public CacheEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getResult() {
        return this.result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
