/*
 * Maps InternationalNewsBean objects to rows of the INTERNATIONAL_NEWS_BEAN table and back, keyed
 * by the text ID column. Each of the eight text fields keeps one position everywhere it appears.
 * That position is its ordinal in Properties, its column in createTable, its 1-based bind index in
 * the two bind methods and its offset in the cursor read. Reordering a field in one of these
 * places means reordering it in all of them. Both bind methods skip null fields, and the read
 * turns SQL NULL back into a null field, so a null field round-trips as null.
 */
package com.bratanix.mdc4public.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bratanix.mdc4public.bean.dbsavebean.InternationalNewsBean;

import app.database.DaoSession;

import i.a.b.a_2;
import i.a.b.g_2;
import i.a.b.h.c_2;

/** DAO for table "INTERNATIONAL_NEWS_BEAN". */
public class InternationalNewsBeanDao extends a_2<InternationalNewsBean, String> {

    /**
     * Equals the quoted table name in createTable; both must change together.
     */
    public static final String TABLENAME = "INTERNATIONAL_NEWS_BEAN";

    /** Properties of entity InternationalNewsBean. */
    public static class Properties {
        /**
         * Only ID passes true, and ID is the one PRIMARY KEY column in createTable; the first
         * argument, 0 to 7, matches each field's cursor offset in the read method.
         */
        public final static g_2 ID = new g_2(0, String.class, "ID", true, "ID");
        public final static g_2 THUMBNAIL = new g_2(1, String.class, "THUMBNAIL", false, "THUMBNAIL");
        public final static g_2 TITLE = new g_2(2, String.class, "TITLE", false, "TITLE");
        public final static g_2 SJ = new g_2(3, String.class, "SJ", false, "SJ");
        public final static g_2 URL = new g_2(4, String.class, "URL", false, "URL");
        public final static g_2 DZ = new g_2(5, String.class, "DZ", false, "DZ");
        public final static g_2 LL = new g_2(6, String.class, "LL", false, "LL");
        public final static g_2 FX = new g_2(7, String.class, "FX", false, "FX");
    }


    public InternationalNewsBeanDao(i.a.b.j.a_2 cfg, DaoSession daoSession) {
        super(cfg, daoSession);
    }

    /** Binds the entity's columns to the statement. */
    @Override
    public final void a(c_2 stmt, InternationalNewsBean entity) {
        stmt.a();

        // The bind index is the ordinal plus one, since SQLite counts parameters from 1: ID binds
        // at 1 and FX at 8; a null field is left unbound.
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
        String URL = entity.getURL();
        if (URL != null) {
            stmt.a(5, URL);
        }
        String DZ = entity.getDZ();
        if (DZ != null) {
            stmt.a(6, DZ);
        }
        String LL = entity.getLL();
        if (LL != null) {
            stmt.a(7, LL);
        }
        String FX = entity.getFX();
        if (FX != null) {
            stmt.a(8, FX);
        }
    }

    /** Binds the entity's columns to the statement. */
    @Override
    public final void a(SQLiteStatement stmt, InternationalNewsBean entity) {
        // The statement may be reused, and null fields are skipped below, so without clearing they
        // would keep the previous entity's value instead of being NULL, which is what SQLite uses
        // for an unbound parameter.
        stmt.clearBindings();

        String ID = entity.getID();
        if (ID != null) {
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
        String URL = entity.getURL();
        if (URL != null) {
            stmt.bindString(5, URL);
        }
        String DZ = entity.getDZ();
        if (DZ != null) {
            stmt.bindString(6, DZ);
        }
        String LL = entity.getLL();
        if (LL != null) {
            stmt.bindString(7, LL);
        }
        String FX = entity.getFX();
        if (FX != null) {
            stmt.bindString(8, FX);
        }
    }

    /** Reads the primary key at the given offset. */
    @Override
    public String b(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so with offset 3 the ID is read from
        // cursor column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public InternationalNewsBean a(Cursor cursor, int offset) {
        // Each field reads column offset plus its ordinal, so with offset 2 TITLE comes from
        // cursor column 4 and FX from column 9; the constructor's argument order must follow
        // Properties.
        InternationalNewsBean entity = new InternationalNewsBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // THUMBNAIL
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // TITLE
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // SJ
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // URL
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // DZ
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // LL
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // FX
        );
        return entity;
    }

    @Override
    public final String a(InternationalNewsBean entity, long rowId) {
        // The key is the text ID the entity already carries, so the row id from the insert is not
        // used.
        return entity.getID();
    }

    @Override
    public String d(InternationalNewsBean entity) {
        // A null entity yields a null key instead of an exception.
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
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without IF NOT EXISTS, SQLite rejects the statement when the table already exists; the
        // column order here must stay aligned with the bind and read indices.
        db.a("CREATE TABLE " + constraint + "\"INTERNATIONAL_NEWS_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: ID
                "\"THUMBNAIL\" TEXT," + // 1: THUMBNAIL
                "\"TITLE\" TEXT," + // 2: TITLE
                "\"SJ\" TEXT," + // 3: SJ
                "\"URL\" TEXT," + // 4: URL
                "\"DZ\" TEXT," + // 5: DZ
                "\"LL\" TEXT," + // 6: LL
                "\"FX\" TEXT);"); // 7: FX
    }

}
