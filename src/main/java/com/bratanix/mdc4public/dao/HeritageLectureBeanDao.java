/*
 * Maps HeritageLectureBean objects to and from the HERITAGE_LECTURE_BEAN SQLite table, whose seven
 * TEXT columns are keyed by the string id. One column order (id, title, sj, thumbnail, ly, url,
 * yp) is repeated in Properties, the CREATE TABLE text, both binding methods and the cursor
 * reader. The field at position n is therefore bind parameter n+1 and cursor column offset+n.
 * Binding writes each non-null getter value into a statement, reading rebuilds an entity from a
 * row, and the key methods hand back the id unchanged.
 */
package com.bratanix.mdc4public.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bratanix.mdc4public.bean.dbsavebean.HeritageLectureBean;

import app.database.DaoSession;

import i.a.b.a_2;
import i.a.b.g_2;
import i.a.b.h.c_2;

/** 
 * DAO for table "HERITAGE_LECTURE_BEAN".
*/
public class HeritageLectureBeanDao extends a_2<HeritageLectureBean, String> {

    /**
     * The same name is written again as a separate literal inside the CREATE TABLE string, so a
     * rename must change both.
     */
    public static final String TABLENAME = "HERITAGE_LECTURE_BEAN";

    /**
     * Properties of entity HeritageLectureBean.
     */
    public static class Properties {
        /**
         * Each descriptor holds the field's position, Java type, property name, a flag that is
         * true only for the field whose column is declared PRIMARY KEY, and the column name.
         */
        public final static g_2 Id = new g_2(0, String.class, "id", true, "ID");
        public final static g_2 Title = new g_2(1, String.class, "title", false, "TITLE");
        public final static g_2 Sj = new g_2(2, String.class, "sj", false, "SJ");
        public final static g_2 Thumbnail = new g_2(3, String.class, "thumbnail", false, "THUMBNAIL");
        public final static g_2 Ly = new g_2(4, String.class, "ly", false, "LY");
        public final static g_2 Url = new g_2(5, String.class, "url", false, "URL");
        public final static g_2 Yp = new g_2(6, String.class, "yp", false, "YP");
    }


    public HeritageLectureBeanDao(i.a.b.j.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(i.a.b.h.a_2 db, boolean ifNotExists) {
        // With true the statement reads CREATE TABLE IF NOT EXISTS, which leaves an existing table
        // as it is; with false SQLite raises an error when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.a("CREATE TABLE " + constraint + "\"HERITAGE_LECTURE_BEAN\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"SJ\" TEXT," + // 2: sj
                "\"THUMBNAIL\" TEXT," + // 3: thumbnail
                "\"LY\" TEXT," + // 4: ly
                "\"URL\" TEXT," + // 5: url
                "\"YP\" TEXT);"); // 6: yp
    }

    @Override
    public final void a(c_2 stmt, HeritageLectureBean entity) {
        stmt.a();
 
        String id = entity.getId();
        // Parameters are 1-based, so id at position 0 goes to parameter 1 and yp at position 6
        // goes to parameter 7.
        if (id != null) {
            stmt.a(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.a(2, title);
        }
 
        String sj = entity.getSj();
        if (sj != null) {
            stmt.a(3, sj);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.a(4, thumbnail);
        }
 
        String ly = entity.getLy();
        if (ly != null) {
            stmt.a(5, ly);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.a(6, url);
        }
 
        String yp = entity.getYp();
        if (yp != null) {
            stmt.a(7, yp);
        }
    }

    @Override
    public final void a(SQLiteStatement stmt, HeritageLectureBean entity) {
        // Null fields are never bound below, so without clearing first, a reused statement would
        // keep the previous entity's value in place of NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, which the NOT NULL primary key rejects, so an
            // entity needs an id before it is written.
            stmt.bindString(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String sj = entity.getSj();
        if (sj != null) {
            stmt.bindString(3, sj);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(4, thumbnail);
        }
 
        String ly = entity.getLy();
        if (ly != null) {
            stmt.bindString(5, ly);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
 
        String yp = entity.getYp();
        if (yp != null) {
            stmt.bindString(7, yp);
        }
    }

    @Override
    public String b(Cursor cursor, int offset) {
        // Reads only the key column at offset, without building the entity; a SQL NULL there gives
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public HeritageLectureBean a(Cursor cursor, int offset) {
        // Column offset+n feeds constructor argument n: with offset 3, id comes from column 3 and
        // yp from column 9.
        HeritageLectureBean entity = new HeritageLectureBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sj
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // thumbnail
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ly
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // url
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // yp
        );
        return entity;
    }
    
    @Override
    public final String a(HeritageLectureBean entity, long rowId) {
        // rowId is ignored because the key is the text id, not SQLite's row id.
        return entity.getId();
    }
    
    @Override
    public String d(HeritageLectureBean entity) {
        // A null entity yields a null key here, whereas the two-argument key method would throw on
        // it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public final boolean h() {
        return true;
    }
    
}
