/*
 * Maps CacheEntity objects to rows of CACHE_ENTITY through greenDAO's AbstractDao. createTable and
 * dropTable run the table statements, bindValues copies an entity into statement slots 1 to 4,
 * readEntity and readKey rebuild objects from cursor columns, and updateKeyAfterInsert writes the
 * new row id back into the entity. The column order is shared by the Properties ordinals, the
 * CREATE statement, the bind indexes and the cursor offsets, so changing one means changing all of
 * them. DaoSession builds the instance from its own cloned DaoConfig.
 */
package com.soldanix.sdk.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.soldanix.sdk.db.bean.CacheEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Generated greenDAO mapping between CacheEntity and the CACHE_ENTITY table, keyed by the Long
 * row id in the "_id" column. KEY is unique, so insertOrReplace replaces the entry of the same key.
 */
@NBSInstrumented
public class CacheEntityDao extends AbstractDao<CacheEntity, Long> {

    public static final String TABLENAME = "CACHE_ENTITY";

    /**
     * Properties of entity CacheEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 are the cursor offsets used by readEntity, and each bind index is the
         * ordinal plus one; for example, Time has ordinal 3, is bound at slot 4 and is read at
         * offset + 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Result = new Property(2, String.class, "result", false, "RESULT");
        public final static Property Time = new Property(3, long.class, "time", false, "TIME");
    }

    public CacheEntityDao(DaoConfig config) {
        super(config);
    }
    
    public CacheEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement succeeds on a database that already has the table;
        // OpenHelper.onCreate passes false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "\"CACHE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT UNIQUE ," + // 1: key
                "\"RESULT\" TEXT," + // 2: result
                "\"TIME\" INTEGER NOT NULL );"; // 3: time
        // An Android SQLiteDatabase goes through NBSSQLiteInstrumentation.execSQL, and any other
        // Database implementation runs the statement itself.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CACHE_ENTITY\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CacheEntity entity) {
        // The statement is reused, and null fields are skipped rather than bound, so without
        // clearing, a null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 unbound (NULL), and AUTOINCREMENT then assigns the row id.
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(3, result);
        }
        // time is a primitive and is always bound, which keeps the column's NOT NULL rule; an
        // entity whose time was never set stores 0.
        stmt.bindLong(4, entity.getTime());
    }

    /**
     * Binds the same values as the DatabaseStatement overload, for the raw Android statement, so
     * the two overloads must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CacheEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(3, result);
        }
        stmt.bindLong(4, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is this entity's first column in the cursor; it is nonzero when these columns
        // follow other columns in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CacheEntity readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first, because getLong on a NULL id would
        // give 0 rather than null; TIME is NOT NULL and is read directly.
        CacheEntity entity = new CacheEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // result
            cursor.getLong(offset + 3) // time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CacheEntity entity, int offset) {
        // Overwrites every field of an existing object in place rather than creating a new one,
        // with the same null handling as above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResult(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.getLong(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CacheEntity entity, long rowId) {
        // Storing the assigned id lets later update or delete calls find the row, and hasKey then
        // returns true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CacheEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CacheEntity entity) {
        // Unlike getKey, this throws NullPointerException when entity is null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
