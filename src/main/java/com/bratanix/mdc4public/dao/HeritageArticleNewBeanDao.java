/*
 * Maps HeritageArticleNewBean objects to a four-column SQLite table keyed by a text ID. Each
 * property name is identical to its column name, so the entity getters, the Properties entries and
 * the SQL all use ID, TITLE, SJ and URL. The binders write the non-null fields into parameters 1
 * to 4, and the cursor readers read columns offset + 0 to offset + 3 back in the same order.
 * createTable fixes that order for everything else.
 */
package com.bratanix.mdc4public.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bratanix.mdc4public.bean.dbsavebean.HeritageArticleNewBean;

import app.database.DaoSession;

import i.a.b.a_2;
import i.a.b.g_2;
import i.a.b.h.c_2;

/** DAO for table "HERITAGE_ARTICLE_NEW_BEAN". */
public class HeritageArticleNewBeanDao extends a_2<HeritageArticleNewBean, String> {

    public static final String TABLENAME = "HERITAGE_ARTICLE_NEW_BEAN";

    /** Properties of entity HeritageArticleNewBean. */
    public static class Properties {
        /**
         * Each property name matches its column name exactly, unlike the other DAOs, which map a
         * lower-case name to an upper-case column.
         */
        public final static g_2 ID = new g_2(0, String.class, "ID", true, "ID");
        public final static g_2 TITLE = new g_2(1, String.class, "TITLE", false, "TITLE");
        public final static g_2 SJ = new g_2(2, String.class, "SJ", false, "SJ");
        public final static g_2 URL = new g_2(3, String.class, "URL", false, "URL");
    }


    public HeritageArticleNewBeanDao(i.a.b.j.a_2 cfg, DaoSession daoSession) {
        super(cfg, daoSession);
    }

    /** Binds the entity's columns to the statement. */
    @Override
    public final void a(c_2 stmt, HeritageArticleNewBean entity) {
        stmt.a();
 
        String ID = entity.getID();
        if (ID != null) {
            // Matches the SQLiteStatement binder below position for position, and leaves null
            // fields out.
            stmt.a(1, ID);
        }
 
        String TITLE = entity.getTITLE();
        if (TITLE != null) {
            stmt.a(2, TITLE);
        }
 
        String SJ = entity.getSJ();
        if (SJ != null) {
            stmt.a(3, SJ);
        }
 
        String URL = entity.getURL();
        if (URL != null) {
            stmt.a(4, URL);
        }
    }

    /** Binds the entity's columns to the statement. */
    @Override
    public final void a(SQLiteStatement stmt, HeritageArticleNewBean entity) {
        // This prevents a value from an earlier binding staying in a slot that a null field skips.
        // SQLite treats parameters left unbound as NULL.
        stmt.clearBindings();
 
        String ID = entity.getID();
        if (ID != null) {
            // The parameter is the column index plus one, so SJ at index 2 goes to parameter 3.
            stmt.bindString(1, ID);
        }
 
        String TITLE = entity.getTITLE();
        if (TITLE != null) {
            stmt.bindString(2, TITLE);
        }
 
        String SJ = entity.getSJ();
        if (SJ != null) {
            stmt.bindString(3, SJ);
        }
 
        String URL = entity.getURL();
        if (URL != null) {
            stmt.bindString(4, URL);
        }
    }

    /** Reads the primary key at the given offset. */
    @Override
    public String b(Cursor cursor, int offset) {
        // Reads the ID from column offset + 0, returning null where the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HeritageArticleNewBean a(Cursor cursor, int offset) {
        // Arguments follow column order from offset, so with offset 0, URL comes from column 3.
        HeritageArticleNewBean entity = new HeritageArticleNewBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // TITLE
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // SJ
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // URL
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    public final String a(HeritageArticleNewBean entity, long rowId) {
        // The key is taken from getID(), and rowId is not consulted.
        return entity.getID();
    }
    
    /** @inheritdoc */
    @Override
    public String d(HeritageArticleNewBean entity) {
        if(entity != null) {
            return entity.getID();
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
        // The IF NOT EXISTS prefix is added only when ifNotExists is true, letting repeated calls
        // succeed on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL on ID means an entity with a null ID, which the binders leave unbound, cannot
        // be inserted.
        db.a("CREATE TABLE " + constraint + "\"HERITAGE_ARTICLE_NEW_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: ID
                "\"TITLE\" TEXT," + // 1: TITLE
                "\"SJ\" TEXT," + // 2: SJ
                "\"URL\" TEXT);"); // 3: URL
    }

}
