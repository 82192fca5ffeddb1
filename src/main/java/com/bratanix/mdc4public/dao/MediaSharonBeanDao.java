/*
 * Maps MediaSharonBean objects to rows of the MEDIA_SHARON_BEAN table and back, keyed by the text
 * ID column. The six fields keep one position across Properties ordinals, createTable columns,
 * bind indices and cursor offsets. The bind index is the ordinal plus one. Reordering a field in
 * one place means reordering it in all four. Null fields are not bound and read back as null, so
 * they round-trip unchanged.
 */
package com.bratanix.mdc4public.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bratanix.mdc4public.bean.dbsavebean.MediaSharonBean;

import app.database.DaoSession;

import i.a.b.a_2;
import i.a.b.g_2;
import i.a.b.h.c_2;

/** DAO for table "MEDIA_SHARON_BEAN". */
public class MediaSharonBeanDao extends a_2<MediaSharonBean, String> {

    /**
     * Must match the quoted table name in createTable.
     */
    public static final String TABLENAME = "MEDIA_SHARON_BEAN";

    /** Properties of entity MediaSharonBean. */
    public static class Properties {
        /**
         * Property names here are lower-case ("id") while column names are upper-case ("ID"); only
         * Id passes true, matching the single PRIMARY KEY column.
         */
        public final static g_2 Id = new g_2(0, String.class, "id", true, "ID");
        public final static g_2 Title = new g_2(1, String.class, "title", false, "TITLE");
        public final static g_2 Sj = new g_2(2, String.class, "sj", false, "SJ");
        public final static g_2 Thumbnail = new g_2(3, String.class, "thumbnail", false, "THUMBNAIL");
        public final static g_2 Ly = new g_2(4, String.class, "ly", false, "LY");
        public final static g_2 Url = new g_2(5, String.class, "url", false, "URL");
    }


    public MediaSharonBeanDao(i.a.b.j.a_2 cfg, DaoSession daoSession) {
        super(cfg, daoSession);
    }

    /** Binds the entity's columns to the statement. */
    @Override
    public final void a(c_2 stmt, MediaSharonBean entity) {
        stmt.a();

        // Example: a bean with a null title binds id at 1, leaves 2 unbound and binds sj at 3.
        String id = entity.getId();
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
    }

    /** Binds the entity's columns to the statement. */
    @Override
    public final void a(SQLiteStatement stmt, MediaSharonBean entity) {
        // Clearing drops values bound for an earlier entity, so a skipped null field ends up NULL
        // rather than stale.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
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
    }

    /** Reads the primary key at the given offset. */
    @Override
    public String b(Cursor cursor, int offset) {
        // With offset 4 the key is read from cursor column 4, the first column of this entity's
        // block.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public MediaSharonBean a(Cursor cursor, int offset) {
        // Column offset plus n feeds constructor argument n; at offset 0, url comes from column 5.
        MediaSharonBean entity = new MediaSharonBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sj
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // thumbnail
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ly
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // url
        );
        return entity;
    }

    @Override
    public final String a(MediaSharonBean entity, long rowId) {
        // rowId is ignored because the key is the bean's own text id.
        return entity.getId();
    }

    @Override
    public String d(MediaSharonBean entity) {
        // A null entity gives a null key instead of an exception.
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


    /** Creates the underlying database table. */
    public static void createTable(i.a.b.h.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Passing ifNotExists as true makes a repeated call harmless; with false, SQLite rejects
        // the statement once the table exists.
        db.a("CREATE TABLE " + constraint + "\"MEDIA_SHARON_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"SJ\" TEXT," + // 2: sj
                "\"THUMBNAIL\" TEXT," + // 3: thumbnail
                "\"LY\" TEXT," + // 4: ly
                "\"URL\" TEXT);"); // 5: url
    }

}
