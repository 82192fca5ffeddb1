/*
 * Maps HeritageVividNewBean to a table of nine TEXT columns keyed by the text ID, with property
 * names equal to the column names. Properties, both binders and createTable follow the table
 * order: ID, TITLE, THUMBNAIL, LY, SJ, JJ, DZ, LL, FX. Only the cursor reader departs from that
 * order, to fit the constructor. Bind indexes run 1 to 9 and cursor offsets 0 to 8, and the key is
 * always the entity's ID, never the SQLite row id.
 */
package com.bratanix.mdc4public.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bratanix.mdc4public.bean.dbsavebean.HeritageVividNewBean;

import app.database.DaoSession;

import i.a.b.a_2;
import i.a.b.g_2;
import i.a.b.h.c_2;

/** DAO for table "HERITAGE_VIVID_NEW_BEAN". Columns follow the field order; the bean's constructor takes SJ before LY, and the cursor reads follow the constructor. */
public class HeritageVividNewBeanDao extends a_2<HeritageVividNewBean, String> {

    /**
     * Must match the table name quoted in createTable.
     */
    public static final String TABLENAME = "HERITAGE_VIVID_NEW_BEAN";

    /** Properties of entity HeritageVividNewBean. */
    public static class Properties {
        /**
         * Each entry's leading number is the column's zero-based position in createTable. The
         * binders use that number plus one, so SJ is 4 and binds at 5.
         */
        public final static g_2 ID = new g_2(0, String.class, "ID", true, "ID");
        public final static g_2 TITLE = new g_2(1, String.class, "TITLE", false, "TITLE");
        public final static g_2 THUMBNAIL = new g_2(2, String.class, "THUMBNAIL", false, "THUMBNAIL");
        public final static g_2 LY = new g_2(3, String.class, "LY", false, "LY");
        public final static g_2 SJ = new g_2(4, String.class, "SJ", false, "SJ");
        public final static g_2 JJ = new g_2(5, String.class, "JJ", false, "JJ");
        public final static g_2 DZ = new g_2(6, String.class, "DZ", false, "DZ");
        public final static g_2 LL = new g_2(7, String.class, "LL", false, "LL");
        public final static g_2 FX = new g_2(8, String.class, "FX", false, "FX");
    }


    public HeritageVividNewBeanDao(i.a.b.j.a_2 cfg, DaoSession daoSession) {
        super(cfg, daoSession);
    }

    /** Binds the entity's columns to the statement. */
    @Override
    public final void a(c_2 stmt, HeritageVividNewBean entity) {
        stmt.a();

        // Null getters leave their column unbound. Indexes and null handling match the
        // SQLiteStatement binder below.
        String ID = entity.getID();
        if (ID != null) {
            stmt.a(1, ID);
        }
        String TITLE = entity.getTITLE();
        if (TITLE != null) {
            stmt.a(2, TITLE);
        }
        String THUMBNAIL = entity.getTHUMBNAIL();
        if (THUMBNAIL != null) {
            stmt.a(3, THUMBNAIL);
        }
        // LY binds at 4 and SJ at 5, in table order, even though the constructor takes SJ first.
        String LY = entity.getLY();
        if (LY != null) {
            stmt.a(4, LY);
        }
        String SJ = entity.getSJ();
        if (SJ != null) {
            stmt.a(5, SJ);
        }
        String JJ = entity.getJJ();
        if (JJ != null) {
            stmt.a(6, JJ);
        }
        String DZ = entity.getDZ();
        if (DZ != null) {
            stmt.a(7, DZ);
        }
        String LL = entity.getLL();
        if (LL != null) {
            stmt.a(8, LL);
        }
        String FX = entity.getFX();
        if (FX != null) {
            stmt.a(9, FX);
        }
    }

    /** Binds the entity's columns to the statement. */
    @Override
    public final void a(SQLiteStatement stmt, HeritageVividNewBean entity) {
        // Clearing first means a null field that is skipped binds as NULL, not as a value left
        // over from an earlier use of the statement.
        stmt.clearBindings();

        // A null ID leaves the key column NULL, which the NOT NULL primary key in createTable
        // rejects on insert.
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(1, ID);
        }
        String TITLE = entity.getTITLE();
        if (TITLE != null) {
            stmt.bindString(2, TITLE);
        }
        String THUMBNAIL = entity.getTHUMBNAIL();
        if (THUMBNAIL != null) {
            stmt.bindString(3, THUMBNAIL);
        }
        // Table order again: LY at 4 and SJ at 5, the same as the other binder.
        String LY = entity.getLY();
        if (LY != null) {
            stmt.bindString(4, LY);
        }
        String SJ = entity.getSJ();
        if (SJ != null) {
            stmt.bindString(5, SJ);
        }
        String JJ = entity.getJJ();
        if (JJ != null) {
            stmt.bindString(6, JJ);
        }
        String DZ = entity.getDZ();
        if (DZ != null) {
            stmt.bindString(7, DZ);
        }
        String LL = entity.getLL();
        if (LL != null) {
            stmt.bindString(8, LL);
        }
        String FX = entity.getFX();
        if (FX != null) {
            stmt.bindString(9, FX);
        }
    }

    /** Reads the primary key at the given offset. */
    @Override
    public String b(Cursor cursor, int offset) {
        // With offset 0 the key is column 0 (ID), and a SQL NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public HeritageVividNewBean a(Cursor cursor, int offset) {
        // With offset 0, column 4 (SJ) becomes the constructor's fourth argument and column 3 (LY)
        // its fifth, while the other seven columns keep their positions. Reading these two in
        // table order would put each value in the other field.
        HeritageVividNewBean entity = new HeritageVividNewBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // TITLE
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // THUMBNAIL
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // SJ
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // LY
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // JJ
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // DZ
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // LL
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // FX
        );
        return entity;
    }

    @Override
    public final String a(HeritageVividNewBean entity, long rowId) {
        // rowId is not used, because the entity's key is its text ID, which it already holds.
        return entity.getID();
    }

    @Override
    public String d(HeritageVividNewBean entity) {
        // A null entity gives a null key instead of throwing.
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


    /** Creates the underlying database table. */
    public static void createTable(i.a.b.h.a_2 db, boolean ifNotExists) {
        // With ifNotExists true, the statement succeeds when the table already exists. With false,
        // SQLite reports an error in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order sets the positions every other method depends on. Putting a column in
        // the middle would shift the bind indexes and cursor offsets of every column after it.
        db.a("CREATE TABLE " + constraint + "\"HERITAGE_VIVID_NEW_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: ID
                "\"TITLE\" TEXT," + // 1: TITLE
                "\"THUMBNAIL\" TEXT," + // 2: THUMBNAIL
                "\"LY\" TEXT," + // 3: LY
                "\"SJ\" TEXT," + // 4: SJ
                "\"JJ\" TEXT," + // 5: JJ
                "\"DZ\" TEXT," + // 6: DZ
                "\"LL\" TEXT," + // 7: LL
                "\"FX\" TEXT);"); // 8: FX
    }

}
