/*
 * Maps RecordDrafts entities to and from the RECORD_DRAFTS SQLite table through hooks that
 * greenDAO's AbstractDao calls during insert, update and load. Four things must agree: the
 * Properties ordinals, the CREATE TABLE column order, the statement placeholders (ordinal plus
 * one) and the cursor offsets. Column 0 is the key and columns 1 to 7 hold the draft fields.
 * createTable and dropTable are static DDL helpers. On insert, the row id that SQLite returns is
 * written back into the entity as its key.
 */
package com.soldanix.sdk.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.soldanix.sdk.db.bean.RecordDrafts;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

@NBSInstrumented
public class RecordDraftsDao extends AbstractDao<RecordDrafts, Long> {

    public static final String TABLENAME = "RECORD_DRAFTS";

    /**
     * Properties of entity RecordDrafts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 marks the primary key. Each property's ordinal must match its column position,
         * because readEntity reads each field at offset plus that ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property HappenedTime = new Property(1, String.class, "happenedTime", false, "HAPPENED_TIME");
        public final static Property SiteKey = new Property(2, String.class, "siteKey", false, "SITE_KEY");
        /**
         * Despite the name, this value is stored and read as raw bytes in a BLOB column, not as
         * text.
         */
        public final static Property ImageBase64 = new Property(3, byte[].class, "imageBase64", false, "IMAGE_BASE64");
        /**
         * Primitive int, so it can never be null; it is bound through bindLong and read back with
         * getInt.
         */
        public final static Property Edit = new Property(4, int.class, "edit", false, "EDIT");
        public final static Property ChannelId = new Property(5, String.class, "channelId", false, "CHANNEL_ID");
        public final static Property ChannelName = new Property(6, String.class, "channelName", false, "CHANNEL_NAME");
        public final static Property ThumbnailImage = new Property(7, byte[].class, "thumbnailImage", false, "THUMBNAIL_IMAGE");
    }

    /**
     * Constructor without a session, as used by greenDAO when a DAO is built from its config
     * alone.
     */
    public RecordDraftsDao(DaoConfig config) {
        super(config);
    }
    
    public RecordDraftsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every non-key column is NOT NULL, so a null string or byte array in any field cannot be
        // stored.
        String sql = "CREATE TABLE " + constraint + "\"RECORD_DRAFTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"HAPPENED_TIME\" TEXT NOT NULL ," + // 1: happenedTime
                "\"SITE_KEY\" TEXT NOT NULL ," + // 2: siteKey
                "\"IMAGE_BASE64\" BLOB NOT NULL ," + // 3: imageBase64
                "\"EDIT\" INTEGER NOT NULL ," + // 4: edit
                "\"CHANNEL_ID\" TEXT NOT NULL ," + // 5: channelId
                "\"CHANNEL_NAME\" TEXT NOT NULL ," + // 6: channelName
                "\"THUMBNAIL_IMAGE\" BLOB NOT NULL );"; // 7: thumbnailImage
        // Route through the monitoring agent when the database is a raw SQLiteDatabase
        if (!((Object) db instanceof SQLiteDatabase)) {
            // Any other Database implementation executes the statement itself.
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECORD_DRAFTS\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /**
     * Placeholder n holds column n-1. Bindings are cleared first so that a statement reused for a
     * later entity does not keep the previous entity's id when this entity's id is null.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RecordDrafts entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves placeholder 1 unbound, which is SQL NULL, so the AUTOINCREMENT key lets
        // SQLite assign the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getHappenedTime());
        stmt.bindString(3, entity.getSiteKey());
        stmt.bindBlob(4, entity.getImageBase64());
        // The int edit value is widened to long, because bindLong is the only integer binder.
        stmt.bindLong(5, entity.getEdit());
        stmt.bindString(6, entity.getChannelId());
        stmt.bindString(7, entity.getChannelName());
        stmt.bindBlob(8, entity.getThumbnailImage());
    }

    /**
     * Same binding as the DatabaseStatement overload, but for the platform SQLiteStatement type;
     * the two overloads must be changed together when columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RecordDrafts entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getHappenedTime());
        stmt.bindString(3, entity.getSiteKey());
        stmt.bindBlob(4, entity.getImageBase64());
        stmt.bindLong(5, entity.getEdit());
        stmt.bindString(6, entity.getChannelId());
        stmt.bindString(7, entity.getChannelName());
        stmt.bindBlob(8, entity.getThumbnailImage());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets this entity's columns start partway through a cursor row; the key is always
        // at offset plus 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RecordDrafts readEntity(Cursor cursor, int offset) {
        // The key becomes null when its column is NULL. The other columns are read without null
        // checks, because the schema forbids NULL in them.
        RecordDrafts entity = new RecordDrafts( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // happenedTime
            cursor.getString(offset + 2), // siteKey
            cursor.getBlob(offset + 3), // imageBase64
            cursor.getInt(offset + 4), // edit
            cursor.getString(offset + 5), // channelId
            cursor.getString(offset + 6), // channelName
            cursor.getBlob(offset + 7) // thumbnailImage
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RecordDrafts entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same column layout as
        // the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHappenedTime(cursor.getString(offset + 1));
        entity.setSiteKey(cursor.getString(offset + 2));
        entity.setImageBase64(cursor.getBlob(offset + 3));
        entity.setEdit(cursor.getInt(offset + 4));
        entity.setChannelId(cursor.getString(offset + 5));
        entity.setChannelName(cursor.getString(offset + 6));
        entity.setThumbnailImage(cursor.getBlob(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RecordDrafts entity, long rowId) {
        // The row id SQLite assigned is the key for an INTEGER PRIMARY KEY column. Writing it back
        // lets later updates and deletes through this entity find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RecordDrafts entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(RecordDrafts entity) {
        // Unlike getKey, this throws NullPointerException for a null entity. A false result means
        // no id has been assigned yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO's update methods accept this entity type.
        return true;
    }
    
}
