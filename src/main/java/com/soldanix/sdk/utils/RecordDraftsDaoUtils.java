/*
 * Stores draft records in their own SQLite file through the greenDAO RecordDraftsDao, which the
 * constructor opens once and every method then uses. Drafts are written, updated and deleted by
 * key, and read back by site key, by id, or all at once.
 */
package com.soldanix.sdk.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.soldanix.sdk.db.DaoMaster;
import com.soldanix.sdk.db.DaoSession;
import com.soldanix.sdk.db.RecordDraftsDao;
import com.soldanix.sdk.db.bean.RecordDrafts;

import java.util.List;

/**
 * 草稿操作Dao类
 */
public class RecordDraftsDaoUtils {

    private Context context;

    private RecordDraftsDao dao;

    private static final String DB_NAME = "RecordDrafts.db";

    public RecordDraftsDaoUtils(Context context){
        this.context = context;

        // greenDAO's plain OpenHelper creates the tables once and drops nothing on a schema version
        // upgrade, so stored drafts are kept when the version changes.
        DaoMaster.OpenHelper draftsOpenHelper = new DaoMaster.OpenHelper(context, DB_NAME) {};
        // Opens the database on the calling thread, creating it on first use, so building this
        // object does disk work.
        SQLiteDatabase db = draftsOpenHelper.getWritableDatabase();
        DaoMaster draftsDaoMaster = new DaoMaster(db);
        DaoSession draftsDaoSession = draftsDaoMaster.newSession();
        dao = draftsDaoSession.getRecordDraftsDao();
    }

    public void insert(RecordDrafts drafts){
        // insertOrReplace overwrites a row that has the same key instead of failing on a
        // duplicate.
        dao.insertOrReplace(drafts);
    }

    public void delete(long key){
        dao.deleteByKey(key);
    }

    public void update(RecordDrafts drafts){
        dao.update(drafts);
    }

    /**
     * 根据点位key查找草稿,如果key为空就查询所有
     */
    public List<RecordDrafts> queryBySiteKey(String key) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one returns every draft.
        if (TextUtils.isEmpty(key)) {
            return loadAll();
        } else {
            return dao.queryBuilder().where(RecordDraftsDao.Properties.SiteKey.eq(key))
                    .orderDesc().list();
        }
    }

    public List<RecordDrafts> queryById(String id){
        return dao.queryBuilder().where(RecordDraftsDao.Properties.Id.eq(id))
                .orderDesc().list();
    }
    public List<RecordDrafts> loadAll() {
        return dao.loadAll();
    }

    public int size() {
        // Counts by first loading every draft into a list.
        return dao.loadAll().size();
    }
}
