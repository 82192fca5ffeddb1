/*
 * Maps CommunicationInteractionBean objects to a four-column SQLite table keyed by a text id. The
 * two binder methods write each non-null field into the parameter one above its column index. The
 * cursor readers pull the same columns back, in the same order, counted from an offset.
 * createTable fixes that order, so the Properties indices, the bind positions, the cursor offsets
 * and the CREATE statement must be changed together.
 */
package com.bratanix.mdc4public.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bratanix.mdc4public.bean.dbsavebean.CommunicationInteractionBean;

import app.database.DaoSession;

import i.a.b.a_2;
import i.a.b.g_2;
import i.a.b.h.c_2;

/** DAO for table "COMMUNICATION_INTERACTION_BEAN". */
public class CommunicationInteractionBeanDao extends a_2<CommunicationInteractionBean, String> {

    public static final String TABLENAME = "COMMUNICATION_INTERACTION_BEAN";

    /** Properties of entity CommunicationInteractionBean. */
    public static class Properties {
        /**
         * The first argument of each entry equals the column position read at offset + n and used
         * in createTable. Only Id passes true, matching the single PRIMARY KEY column.
         */
        public final static g_2 Id = new g_2(0, String.class, "id", true, "ID");
        public final static g_2 Thumbnail = new g_2(1, String.class, "thumbnail", false, "THUMBNAIL");
        public final static g_2 Title = new g_2(2, String.class, "title", false, "TITLE");
        public final static g_2 Ly = new g_2(3, String.class, "ly", false, "LY");
    }


    public CommunicationInteractionBeanDao(i.a.b.j.a_2 cfg, DaoSession daoSession) {
        super(cfg, daoSession);
    }

    /** Binds the entity's columns to the statement. */
    @Override
    public final void a(c_2 stmt, CommunicationInteractionBean entity) {
        stmt.a();
 
        String id = entity.getId();
        if (id != null) {
            // Uses the same parameter positions as the SQLiteStatement binder below, so both write
            // paths fill the same slots. A null field is skipped rather than bound.
            stmt.a(1, id);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.a(2, thumbnail);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.a(3, title);
        }
 
        String ly = entity.getLy();
        if (ly != null) {
            stmt.a(4, ly);
        }
    }

    /** Binds the entity's columns to the statement. */
    @Override
    public final void a(SQLiteStatement stmt, CommunicationInteractionBean entity) {
        // Without this, a statement bound before would keep the earlier entity's value in any slot
        // skipped for a null field. Once bindings are cleared, SQLite reads every unbound
        // parameter as NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // Parameters count from 1, so column index n binds at n + 1. For example, id (index 0)
            // goes to parameter 1 and ly (index 3) to parameter 4.
            stmt.bindString(1, id);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(2, thumbnail);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String ly = entity.getLy();
        if (ly != null) {
            stmt.bindString(4, ly);
        }
    }

    /** Reads the primary key at the given offset. */
    @Override
    public String b(Cursor cursor, int offset) {
        // The key is the first entity column, so with offset 3 it comes from cursor column 3. A
        // SQL NULL returns null instead of calling getString.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CommunicationInteractionBean a(Cursor cursor, int offset) {
        CommunicationInteractionBean entity = new CommunicationInteractionBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // thumbnail
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // ly
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    public final String a(CommunicationInteractionBean entity, long rowId) {
        // The key is the entity's own string id, and rowId goes unused, because rows are keyed on
        // the ID column.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String d(CommunicationInteractionBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public final boolean h() {
        return true;
    }
    

    /** Creates the underlying database table. */
    public static void createTable(i.a.b.h.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The binders leave a null id unbound, which SQLite reads as NULL, so NOT NULL on ID
        // rejects a row without an id. When ifNotExists is true, the added prefix keeps the
        // statement from failing on a table that already exists.
        db.a("CREATE TABLE " + constraint + "\"COMMUNICATION_INTERACTION_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"THUMBNAIL\" TEXT," + // 1: thumbnail
                "\"TITLE\" TEXT," + // 2: title
                "\"LY\" TEXT);"); // 3: ly
    }

}
