/*
 * Maps ForumLectureBean objects to a six-column SQLite table whose text ID column is the primary
 * key. The binder methods turn an entity into statement parameters, and the cursor readers rebuild
 * an entity or just its key from a row read at an offset. The column order is shared by
 * Properties, both binders, the cursor constructor call and createTable. Adding or moving a field
 * means updating all of them together, or values land in the wrong columns.
 */
package com.bratanix.mdc4public.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bratanix.mdc4public.bean.dbsavebean.ForumLectureBean;

import app.database.DaoSession;

import i.a.b.a_2;
import i.a.b.g_2;
import i.a.b.h.c_2;

/** DAO for table "FORUM_LECTURE_BEAN". */
public class ForumLectureBeanDao extends a_2<ForumLectureBean, String> {

    public static final String TABLENAME = "FORUM_LECTURE_BEAN";

    /** Properties of entity ForumLectureBean. */
    public static class Properties {
        /**
         * Here title sits at index 1 and thumbnail at index 2, the reverse of the communication
         * interaction table. Copying code between these DAOs must keep each table's own order.
         */
        public final static g_2 Id = new g_2(0, String.class, "id", true, "ID");
        public final static g_2 Title = new g_2(1, String.class, "title", false, "TITLE");
        public final static g_2 Thumbnail = new g_2(2, String.class, "thumbnail", false, "THUMBNAIL");
        public final static g_2 Ms = new g_2(3, String.class, "ms", false, "MS");
        public final static g_2 Content = new g_2(4, String.class, "content", false, "CONTENT");
        public final static g_2 Pdfurl = new g_2(5, String.class, "pdfurl", false, "PDFURL");
    }


    public ForumLectureBeanDao(i.a.b.j.a_2 cfg, DaoSession daoSession) {
        super(cfg, daoSession);
    }

    /** Binds the entity's columns to the statement. */
    @Override
    public final void a(c_2 stmt, ForumLectureBean entity) {
        stmt.a();
 
        String id = entity.getId();
        if (id != null) {
            // Binds to the same positions as the SQLiteStatement binder below. Each null field is
            // left out rather than bound.
            stmt.a(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.a(2, title);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.a(3, thumbnail);
        }
 
        String ms = entity.getMs();
        if (ms != null) {
            stmt.a(4, ms);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.a(5, content);
        }
 
        String pdfurl = entity.getPdfurl();
        if (pdfurl != null) {
            stmt.a(6, pdfurl);
        }
    }

    /** Binds the entity's columns to the statement. */
    @Override
    public final void a(SQLiteStatement stmt, ForumLectureBean entity) {
        // Clearing first stops a value bound earlier from staying in a slot that is skipped for a
        // null field. SQLite reads any parameter left unbound as NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // Each parameter is the column index plus one. So content, at index 4, binds to
            // parameter 5, and pdfurl, at index 5, binds to parameter 6.
            stmt.bindString(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(3, thumbnail);
        }
 
        String ms = entity.getMs();
        if (ms != null) {
            stmt.bindString(4, ms);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        String pdfurl = entity.getPdfurl();
        if (pdfurl != null) {
            stmt.bindString(6, pdfurl);
        }
    }

    /** Reads the primary key at the given offset. */
    @Override
    public String b(Cursor cursor, int offset) {
        // Reads only column offset + 0, the ID column. With offset 0, a row whose ID is NULL
        // returns null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ForumLectureBean a(Cursor cursor, int offset) {
        // The constructor arguments follow column order, each taken at offset + n, and any NULL
        // column becomes a null field.
        ForumLectureBean entity = new ForumLectureBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // thumbnail
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ms
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // pdfurl
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    public final String a(ForumLectureBean entity, long rowId) {
        // The returned key is the entity's id string, and the rowId argument is ignored.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String d(ForumLectureBean entity) {
        // A null entity gives a null key instead of a NullPointerException.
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
        // When ifNotExists is true, the statement reads CREATE TABLE IF NOT EXISTS
        // "FORUM_LECTURE_BEAN", so it does nothing on an existing table. When it is false, an
        // existing table makes SQLite fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is TEXT PRIMARY KEY NOT NULL, so an entity bound with a null id is refused on insert.
        // The other five columns accept NULL.
        db.a("CREATE TABLE " + constraint + "\"FORUM_LECTURE_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"THUMBNAIL\" TEXT," + // 2: thumbnail
                "\"MS\" TEXT," + // 3: ms
                "\"CONTENT\" TEXT," + // 4: content
                "\"PDFURL\" TEXT);"); // 5: pdfurl
    }

}
