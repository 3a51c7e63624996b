/*
 * Maps InterruptedInspectionRecord objects to rows of INTERRUPTED_INSPECTION_RECORD through
 * greenDAO's AbstractDao. The column order 0 to 9 is shared by the Properties ordinals, the CREATE
 * statement, the bind slots (ordinal + 1) and the cursor offsets used by both readEntity
 * overloads. Nullable text and blob fields are skipped when null on write and checked with isNull
 * on read. The boolean isCommit is stored as an INTEGER 0 or 1, and the two byte arrays are stored
 * as BLOBs. DaoSession creates the instance with its cloned DaoConfig.
 */
package com.soldanix.sdk.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.soldanix.sdk.db.bean.InterruptedInspectionRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Generated greenDAO mapping between InterruptedInspectionRecord and the
 * INTERRUPTED_INSPECTION_RECORD table, keyed by the Long row id in the "_id" column.
 */
@NBSInstrumented
public class InterruptedInspectionRecordDao extends AbstractDao<InterruptedInspectionRecord, Long> {

    public static final String TABLENAME = "INTERRUPTED_INSPECTION_RECORD";

    /**
     * Properties of entity InterruptedInspectionRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * For example, ImageBase64 has ordinal 8, so it is bound at slot 9 and read at offset + 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SiteKey = new Property(1, String.class, "siteKey", false, "SITE_KEY");
        public final static Property ProblemId = new Property(2, String.class, "problemId", false, "PROBLEM_ID");
        public final static Property ProblemName = new Property(3, String.class, "problemName", false, "PROBLEM_NAME");
        public final static Property Des = new Property(4, String.class, "des", false, "DES");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        /**
         * A primitive boolean, so the column is declared NOT NULL and always bound.
         */
        public final static Property IsCommit = new Property(6, boolean.class, "isCommit", false, "IS_COMMIT");
        public final static Property HappenedTime = new Property(7, String.class, "happenedTime", false, "HAPPENED_TIME");
        public final static Property ImageBase64 = new Property(8, byte[].class, "imageBase64", false, "IMAGE_BASE64");
        public final static Property ThumbnailImage = new Property(9, byte[].class, "thumbnailImage", false, "THUMBNAIL_IMAGE");
    }

    public InterruptedInspectionRecordDao(DaoConfig config) {
        super(config);
    }
    
    public InterruptedInspectionRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // DaoMaster.OpenHelper passes false, and callers that may meet an existing table pass
        // true.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "\"INTERRUPTED_INSPECTION_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SITE_KEY\" TEXT," + // 1: siteKey
                "\"PROBLEM_ID\" TEXT," + // 2: problemId
                "\"PROBLEM_NAME\" TEXT," + // 3: problemName
                "\"DES\" TEXT," + // 4: des
                "\"TYPE\" TEXT," + // 5: type
                "\"IS_COMMIT\" INTEGER NOT NULL ," + // 6: isCommit
                "\"HAPPENED_TIME\" TEXT," + // 7: happenedTime
                "\"IMAGE_BASE64\" BLOB," + // 8: imageBase64
                "\"THUMBNAIL_IMAGE\" BLOB);"; // 9: thumbnailImage
        // An Android SQLiteDatabase goes through NBSSQLiteInstrumentation.execSQL, and any other
        // Database runs the SQL itself.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there succeeds; DevOpenHelper relies on
        // this.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INTERRUPTED_INSPECTION_RECORD\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InterruptedInspectionRecord entity) {
        // The statement is reused, and null fields are left unbound, so without clearing, a null
        // field would keep the previous record's value instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 NULL so AUTOINCREMENT picks the row id; a set id makes an
            // insert target that exact row.
            stmt.bindLong(1, id);
        }
 
        String siteKey = entity.getSiteKey();
        if (siteKey != null) {
            stmt.bindString(2, siteKey);
        }
 
        String problemId = entity.getProblemId();
        if (problemId != null) {
            stmt.bindString(3, problemId);
        }
 
        String problemName = entity.getProblemName();
        if (problemName != null) {
            stmt.bindString(4, problemName);
        }
 
        String des = entity.getDes();
        if (des != null) {
            stmt.bindString(5, des);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
        // Stores true as 1 and false as 0, and readEntity turns any nonzero value back into true.
        stmt.bindLong(7, entity.getIsCommit() ? 1L: 0L);
 
        String happenedTime = entity.getHappenedTime();
        if (happenedTime != null) {
            stmt.bindString(8, happenedTime);
        }
 
        // The image arrays are bound as given, with no size check, so large images make large rows
        // and cursor windows.
        byte[] imageBase64 = entity.getImageBase64();
        if (imageBase64 != null) {
            stmt.bindBlob(9, imageBase64);
        }
 
        byte[] thumbnailImage = entity.getThumbnailImage();
        if (thumbnailImage != null) {
            stmt.bindBlob(10, thumbnailImage);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload, for the raw Android statement; a
     * column change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, InterruptedInspectionRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String siteKey = entity.getSiteKey();
        if (siteKey != null) {
            stmt.bindString(2, siteKey);
        }
 
        String problemId = entity.getProblemId();
        if (problemId != null) {
            stmt.bindString(3, problemId);
        }
 
        String problemName = entity.getProblemName();
        if (problemName != null) {
            stmt.bindString(4, problemName);
        }
 
        String des = entity.getDes();
        if (des != null) {
            stmt.bindString(5, des);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
        stmt.bindLong(7, entity.getIsCommit() ? 1L: 0L);
 
        String happenedTime = entity.getHappenedTime();
        if (happenedTime != null) {
            stmt.bindString(8, happenedTime);
        }
 
        byte[] imageBase64 = entity.getImageBase64();
        if (imageBase64 != null) {
            stmt.bindBlob(9, imageBase64);
        }
 
        byte[] thumbnailImage = entity.getThumbnailImage();
        if (thumbnailImage != null) {
            stmt.bindBlob(10, thumbnailImage);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is this entity's first column in the cursor, and is nonzero when these columns
        // follow others in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public InterruptedInspectionRecord readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches the column order; NULL
        // text or blob columns become null fields, and IS_COMMIT is read with getShort and
        // compared with 0.
        InterruptedInspectionRecord entity = new InterruptedInspectionRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // siteKey
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // problemId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // problemName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // des
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // type
            cursor.getShort(offset + 6) != 0, // isCommit
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // happenedTime
            cursor.isNull(offset + 8) ? null : cursor.getBlob(offset + 8), // imageBase64
            cursor.isNull(offset + 9) ? null : cursor.getBlob(offset + 9) // thumbnailImage
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, InterruptedInspectionRecord entity, int offset) {
        // Refills an existing object in place, with the same null and boolean handling as the
        // constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSiteKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProblemId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProblemName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDes(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsCommit(cursor.getShort(offset + 6) != 0);
        entity.setHappenedTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setImageBase64(cursor.isNull(offset + 8) ? null : cursor.getBlob(offset + 8));
        entity.setThumbnailImage(cursor.isNull(offset + 9) ? null : cursor.getBlob(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(InterruptedInspectionRecord entity, long rowId) {
        // Copies the id that SQLite assigned into the entity, so later update or delete calls
        // address the right row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(InterruptedInspectionRecord entity) {
        // A null entity yields a null key here instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InterruptedInspectionRecord entity) {
        // Throws NullPointerException for a null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows update calls, which bind every column again and match the row by _id.
        return true;
    }
    
}
