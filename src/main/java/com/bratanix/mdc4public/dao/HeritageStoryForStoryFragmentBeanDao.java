/*
 * Maps HeritageStoryForStoryFragmentBean objects to and from the
 * HERITAGE_STORY_FOR_STORY_FRAGMENT_BEAN SQLite table, whose six TEXT columns are keyed by the
 * string ID. Property names equal column names, so ID, THUMBNAIL, TITLE, SJ, LY and DJCS each have
 * a single spelling in Properties, the CREATE TABLE text, the binders and the reader. All of these
 * keep one order: the field at position n is bind parameter n+1 and cursor column offset+n.
 */
package com.bratanix.mdc4public.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bratanix.mdc4public.bean.dbsavebean.HeritageStoryForStoryFragmentBean;

import app.database.DaoSession;

import i.a.b.a_2;
import i.a.b.g_2;
import i.a.b.h.c_2;

/** 
 * DAO for table "HERITAGE_STORY_FOR_STORY_FRAGMENT_BEAN".
*/
public class HeritageStoryForStoryFragmentBeanDao extends a_2<HeritageStoryForStoryFragmentBean, String> {

    public static final String TABLENAME = "HERITAGE_STORY_FOR_STORY_FRAGMENT_BEAN";

    /**
     * Properties of entity HeritageStoryForStoryFragmentBean.
     */
    public static class Properties {
        /**
         * This is the only descriptor whose flag is set, matching ID as the sole PRIMARY KEY
         * column.
         */
        public final static g_2 ID = new g_2(0, String.class, "ID", true, "ID");
        public final static g_2 THUMBNAIL = new g_2(1, String.class, "THUMBNAIL", false, "THUMBNAIL");
        public final static g_2 TITLE = new g_2(2, String.class, "TITLE", false, "TITLE");
        public final static g_2 SJ = new g_2(3, String.class, "SJ", false, "SJ");
        public final static g_2 LY = new g_2(4, String.class, "LY", false, "LY");
        public final static g_2 DJCS = new g_2(5, String.class, "DJCS", false, "DJCS");
    }


    public HeritageStoryForStoryFragmentBeanDao(i.a.b.j.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(i.a.b.h.a_2 db, boolean ifNotExists) {
        // With true, IF NOT EXISTS is added and an existing table is left as it is; with false
        // SQLite fails when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.a("CREATE TABLE " + constraint + "\"HERITAGE_STORY_FOR_STORY_FRAGMENT_BEAN\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: ID
                "\"THUMBNAIL\" TEXT," + // 1: THUMBNAIL
                "\"TITLE\" TEXT," + // 2: TITLE
                "\"SJ\" TEXT," + // 3: SJ
                "\"LY\" TEXT," + // 4: LY
                "\"DJCS\" TEXT);"); // 5: DJCS
    }

    @Override
    public final void a(c_2 stmt, HeritageStoryForStoryFragmentBean entity) {
        // Called before binding; null fields below are skipped, not bound.
        stmt.a();
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.a(1, ID);
        }
 
        String THUMBNAIL = entity.getTHUMBNAIL();
        if (THUMBNAIL != null) {
            stmt.a(2, THUMBNAIL);
        }
 
        String TITLE = entity.getTITLE();
        if (TITLE != null) {
            stmt.a(3, TITLE);
        }
 
        String SJ = entity.getSJ();
        if (SJ != null) {
            stmt.a(4, SJ);
        }
 
        String LY = entity.getLY();
        if (LY != null) {
            stmt.a(5, LY);
        }
 
        String DJCS = entity.getDJCS();
        if (DJCS != null) {
            // DJCS, at position 5, is the last field and takes parameter 6.
            stmt.a(6, DJCS);
        }
    }

    @Override
    public final void a(SQLiteStatement stmt, HeritageStoryForStoryFragmentBean entity) {
        // Null fields are never bound, so without clearing, a reused statement would keep the last
        // entity's value wherever this entity has a null.
        stmt.clearBindings();
 
        String ID = entity.getID();
        if (ID != null) {
            // A null ID stays NULL, which the NOT NULL primary key column refuses.
            stmt.bindString(1, ID);
        }
 
        String THUMBNAIL = entity.getTHUMBNAIL();
        if (THUMBNAIL != null) {
            stmt.bindString(2, THUMBNAIL);
        }
 
        String TITLE = entity.getTITLE();
        if (TITLE != null) {
            stmt.bindString(3, TITLE);
        }
 
        String SJ = entity.getSJ();
        if (SJ != null) {
            stmt.bindString(4, SJ);
        }
 
        String LY = entity.getLY();
        if (LY != null) {
            stmt.bindString(5, LY);
        }
 
        String DJCS = entity.getDJCS();
        if (DJCS != null) {
            stmt.bindString(6, DJCS);
        }
    }

    @Override
    public String b(Cursor cursor, int offset) {
        // Reads just the ID at column offset; a NULL there gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public HeritageStoryForStoryFragmentBean a(Cursor cursor, int offset) {
        // Argument n comes from column offset+n: with offset 0, the ID is column 0 and DJCS is
        // column 5.
        HeritageStoryForStoryFragmentBean entity = new HeritageStoryForStoryFragmentBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // THUMBNAIL
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // TITLE
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // SJ
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // LY
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // DJCS
        );
        return entity;
    }
    
    @Override
    public final String a(HeritageStoryForStoryFragmentBean entity, long rowId) {
        // rowId is unused because the key is the text ID.
        return entity.getID();
    }
    
    @Override
    public String d(HeritageStoryForStoryFragmentBean entity) {
        // A null entity returns null here instead of throwing, as the two-argument key method
        // would.
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override    
    public final boolean h() {
        return true;
    }
    
}
