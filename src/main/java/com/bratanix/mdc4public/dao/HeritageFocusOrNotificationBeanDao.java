/*
 * Maps HeritageFocusOrNotificationBean objects to an eleven-column SQLite table keyed by a text
 * ID, with every column stored as TEXT. Writing goes through the two binder methods, which place
 * each non-null field at its column index plus one, so the indices run 0 to 10 and the parameters
 * 1 to 11. Reading goes through the cursor methods, which take columns offset + 0 to offset + 10
 * in the same sequence. That sequence is declared in createTable, and Properties, both binders and
 * the cursor constructor call must follow it exactly, or values shift into neighbouring columns.
 */
package com.bratanix.mdc4public.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bratanix.mdc4public.bean.dbsavebean.HeritageFocusOrNotificationBean;

import app.database.DaoSession;

import i.a.b.a_2;
import i.a.b.g_2;
import i.a.b.h.c_2;

/** DAO for table "HERITAGE_FOCUS_OR_NOTIFICATION_BEAN". */
public class HeritageFocusOrNotificationBeanDao extends a_2<HeritageFocusOrNotificationBean, String> {

    public static final String TABLENAME = "HERITAGE_FOCUS_OR_NOTIFICATION_BEAN";

    /** Properties of entity HeritageFocusOrNotificationBean. */
    public static class Properties {
        /**
         * The first argument is the column position shared by the binders and the cursor readers.
         * Only Id passes true, matching the table's single PRIMARY KEY column.
         */
        public final static g_2 Id = new g_2(0, String.class, "id", true, "ID");
        public final static g_2 Thumbnail = new g_2(1, String.class, "thumbnail", false, "THUMBNAIL");
        public final static g_2 Title = new g_2(2, String.class, "title", false, "TITLE");
        public final static g_2 Sj = new g_2(3, String.class, "sj", false, "SJ");
        public final static g_2 Ly = new g_2(4, String.class, "ly", false, "LY");
        public final static g_2 Zy = new g_2(5, String.class, "zy", false, "ZY");
        public final static g_2 Jdt = new g_2(6, String.class, "jdt", false, "JDT");
        /**
         * DZ, LL and FX keep the same upper-case name for both property and column. The other
         * entries pair a lower-case or camel-case property with an upper-case column, and
         * localSaveType maps to LOCAL_SAVE_TYPE.
         */
        public final static g_2 DZ = new g_2(7, String.class, "DZ", false, "DZ");
        public final static g_2 LL = new g_2(8, String.class, "LL", false, "LL");
        public final static g_2 FX = new g_2(9, String.class, "FX", false, "FX");
        public final static g_2 LocalSaveType = new g_2(10, String.class, "localSaveType", false, "LOCAL_SAVE_TYPE");
    }


    public HeritageFocusOrNotificationBeanDao(i.a.b.j.a_2 cfg, DaoSession daoSession) {
        super(cfg, daoSession);
    }

    /** Binds the entity's columns to the statement. */
    @Override
    public final void a(c_2 stmt, HeritageFocusOrNotificationBean entity) {
        stmt.a();
 
        // Uses the same parameter positions as the SQLiteStatement binder below. Every null field
        // is skipped rather than bound.
        String id = entity.getId();
        if (id != null) {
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
 
        String sj = entity.getSj();
        if (sj != null) {
            stmt.a(4, sj);
        }
 
        String ly = entity.getLy();
        if (ly != null) {
            stmt.a(5, ly);
        }
 
        String zy = entity.getZy();
        if (zy != null) {
            stmt.a(6, zy);
        }
 
        String jdt = entity.getJdt();
        if (jdt != null) {
            stmt.a(7, jdt);
        }
 
        String DZ = entity.getDZ();
        if (DZ != null) {
            stmt.a(8, DZ);
        }
 
        String LL = entity.getLL();
        if (LL != null) {
            stmt.a(9, LL);
        }
 
        String FX = entity.getFX();
        if (FX != null) {
            stmt.a(10, FX);
        }
 
        String localSaveType = entity.getLocalSaveType();
        if (localSaveType != null) {
            // The last column, at index 10, binds to parameter 11. Keeping this binder and the
            // SQLiteStatement binder in step is what keeps both write paths consistent.
            stmt.a(11, localSaveType);
        }
    }

    /** Binds the entity's columns to the statement. */
    @Override
    public final void a(SQLiteStatement stmt, HeritageFocusOrNotificationBean entity) {
        // Clearing first matters because any null field is simply not bound. Without it, a
        // statement bound before would keep the earlier value in that slot, while after clearing
        // SQLite reads every unbound parameter as NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // The parameter number is the column index plus one. For example, sj at index 3 goes
            // to parameter 4, and DZ at index 7 goes to parameter 8.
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
 
        String sj = entity.getSj();
        if (sj != null) {
            stmt.bindString(4, sj);
        }
 
        String ly = entity.getLy();
        if (ly != null) {
            stmt.bindString(5, ly);
        }
 
        String zy = entity.getZy();
        if (zy != null) {
            stmt.bindString(6, zy);
        }
 
        String jdt = entity.getJdt();
        if (jdt != null) {
            stmt.bindString(7, jdt);
        }
 
        String DZ = entity.getDZ();
        if (DZ != null) {
            stmt.bindString(8, DZ);
        }
 
        String LL = entity.getLL();
        if (LL != null) {
            stmt.bindString(9, LL);
        }
 
        String FX = entity.getFX();
        if (FX != null) {
            stmt.bindString(10, FX);
        }
 
        String localSaveType = entity.getLocalSaveType();
        if (localSaveType != null) {
            stmt.bindString(11, localSaveType);
        }
    }

    /** Reads the primary key at the given offset. */
    @Override
    public String b(Cursor cursor, int offset) {
        // Only the first column of the entity's range is read. With offset 5, for example, the key
        // comes from cursor column 5, and NULL becomes null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HeritageFocusOrNotificationBean a(Cursor cursor, int offset) {
        // All eleven constructor arguments follow createTable's column order from offset, so with
        // offset 0, localSaveType is read from column 10. Any NULL column gives a null field.
        HeritageFocusOrNotificationBean entity = new HeritageFocusOrNotificationBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // thumbnail
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sj
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ly
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // zy
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // jdt
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // DZ
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // LL
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // FX
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // localSaveType
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    public final String a(HeritageFocusOrNotificationBean entity, long rowId) {
        // The key is the entity's id string; rowId is unused, because rows are identified by the
        // ID column.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String d(HeritageFocusOrNotificationBean entity) {
        // A null entity returns a null key instead of throwing.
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
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS, so repeated
        // calls succeed on an existing table. When it is false, SQLite reports an error if the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is the only column declared NOT NULL, so an entity with a null id is refused on
        // insert. The other ten columns may hold NULL.
        db.a("CREATE TABLE " + constraint + "\"HERITAGE_FOCUS_OR_NOTIFICATION_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"THUMBNAIL\" TEXT," + // 1: thumbnail
                "\"TITLE\" TEXT," + // 2: title
                "\"SJ\" TEXT," + // 3: sj
                "\"LY\" TEXT," + // 4: ly
                "\"ZY\" TEXT," + // 5: zy
                "\"JDT\" TEXT," + // 6: jdt
                "\"DZ\" TEXT," + // 7: DZ
                "\"LL\" TEXT," + // 8: LL
                "\"FX\" TEXT," + // 9: FX
                "\"LOCAL_SAVE_TYPE\" TEXT);"); // 10: localSaveType
    }

}
