/*
 * Stores and looks up response text in a local database keyed by URL plus parameters: addCache
 * writes a row stamped with the current time, and getCache finds the row for the same key and
 * returns null once it is older than the allowed seconds.
 */
package com.soldanix.sdk.okhttp.cache;

import android.content.Context;

import com.soldanix.sdk.db.CacheEntityDao;
import com.soldanix.sdk.db.DaoMaster;
import com.soldanix.sdk.db.bean.CacheEntity;

import java.util.Map;
import java.util.TreeMap;

/**
 * 接口返回缓存. key 为 url 加排序后的参数, 不含每天变化的 token 参数
 */
public class CacheDbManager {

    private static final String DB_NAME = "Cache.db";

    private CacheEntityDao dao;

    public CacheDbManager(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        dao = new DaoMaster(helper.getWritableDatabase()).newSession().getCacheEntityDao();
    }

    public void addCache(String url, Map<String, String> params, String result) {
        // KEY 列唯一, 同一 key 的旧记录被替换
        dao.insertOrReplace(new CacheEntity(null, cacheKey(url, params), result, System.currentTimeMillis()));
    }

    /**
     * @param cacheTime 有效时间(秒)
     * @return 缓存, 不存在或已过期时为 null
     */
    public CacheEntity getCache(String url, Map<String, String> params, long cacheTime) {
        CacheEntity entity = dao.queryBuilder()
                .where(CacheEntityDao.Properties.Key.eq(cacheKey(url, params))).unique();
        // Age is cut to whole seconds before the comparison, so with cacheTime 90 an entry written
        // 90,900 ms ago gives 90 and is still returned; it becomes null only from 91 seconds.
        if (entity == null || (System.currentTimeMillis() - entity.getTime()) / 1000 > cacheTime) {
            return null;
        }
        return entity;
    }

    private static String cacheKey(String url, Map<String, String> params) {
        // TreeMap sorts the keys, so {b=2, a=1} and {a=1, b=2} give the same key, like "url{a=1,
        // b=2}"; a null params map throws NullPointerException here.
        Map<String, String> sorted = new TreeMap<>(params);
        sorted.remove("token");
        return url + sorted;
    }
}
