/*
 * Gives each of the three DAOs its own copy of the master's DaoConfig, with an identity scope of
 * the requested type, and hands the DAOs out through getters. DaoMaster.newSession creates it. All
 * three DAOs work on the session's database, and clear empties every scope at once.
 */
package com.soldanix.sdk.db;

import com.soldanix.sdk.db.bean.CacheEntity;
import com.soldanix.sdk.db.bean.InterruptedInspectionRecord;
import com.soldanix.sdk.db.bean.RecordDrafts;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig recordDraftsDaoConfig;
    private final DaoConfig cacheEntityDaoConfig;
    private final DaoConfig interruptedInspectionRecordDaoConfig;

    private final RecordDraftsDao recordDraftsDao;
    private final CacheEntityDao cacheEntityDao;
    private final InterruptedInspectionRecordDao interruptedInspectionRecordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own config and identity cache, so sessions made by the
        // same DaoMaster don't share cached objects; get returns null for a DAO class that
        // DaoMaster did not register.
        recordDraftsDaoConfig = daoConfigMap.get(RecordDraftsDao.class).clone();
        recordDraftsDaoConfig.initIdentityScope(type);

        cacheEntityDaoConfig = daoConfigMap.get(CacheEntityDao.class).clone();
        cacheEntityDaoConfig.initIdentityScope(type);

        interruptedInspectionRecordDaoConfig = daoConfigMap.get(InterruptedInspectionRecordDao.class).clone();
        interruptedInspectionRecordDaoConfig.initIdentityScope(type);

        // The configs receive their scopes before the DAOs are built, because AbstractDao takes
        // its identity scope from the config in its constructor.
        recordDraftsDao = new RecordDraftsDao(recordDraftsDaoConfig, this);
        cacheEntityDao = new CacheEntityDao(cacheEntityDaoConfig, this);
        interruptedInspectionRecordDao = new InterruptedInspectionRecordDao(interruptedInspectionRecordDaoConfig, this);

        // registerDao lets the session's generic insert, load and delete methods find the DAO from
        // an entity's class.
        registerDao(RecordDrafts.class, recordDraftsDao);
        registerDao(CacheEntity.class, cacheEntityDao);
        registerDao(InterruptedInspectionRecord.class, interruptedInspectionRecordDao);
    }
    
    public void clear() {
        // Clears cached objects only; database rows stay, and later loads build fresh objects.
        recordDraftsDaoConfig.clearIdentityScope();
        cacheEntityDaoConfig.clearIdentityScope();
        interruptedInspectionRecordDaoConfig.clearIdentityScope();
    }

    public RecordDraftsDao getRecordDraftsDao() {
        return recordDraftsDao;
    }

    public CacheEntityDao getCacheEntityDao() {
        return cacheEntityDao;
    }

    public InterruptedInspectionRecordDao getInterruptedInspectionRecordDao() {
        return interruptedInspectionRecordDao;
    }

}
