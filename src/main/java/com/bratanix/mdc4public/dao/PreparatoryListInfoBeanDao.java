/*
 * Stores PreparatoryListInfoBean entities in the PREPARATORY_LIST_INFO_BEAN SQLite table, whose
 * twelve columns are all text. createTable defines the schema. Two bind methods copy the entity's
 * getters into statement parameters 1 to 12. The cursor reader rebuilds an entity from twelve
 * consecutive columns starting at a given offset. The key accessors all read BM. Column order in
 * createTable, Properties ordinals, bind positions minus one and cursor offsets must stay
 * identical, since nothing maps them by name.
 */
package com.bratanix.mdc4public.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bratanix.mdc4public.bean.dbsavebean.PreparatoryListInfoBean;

import app.database.DaoSession;

import i.a.b.a_2;
import i.a.b.g_2;
import i.a.b.h.c_2;

public class PreparatoryListInfoBeanDao extends a_2<PreparatoryListInfoBean, String> {

    /**
     * Same name that createTable quotes; changing one without the other sends statements to a
     * table that createTable never builds.
     */
    public static final String TABLENAME = "PREPARATORY_LIST_INFO_BEAN";

    public PreparatoryListInfoBeanDao(i.a.b.j.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Ordinals 0 to 11 give each column's position: createTable order, bind index minus one, and
     * the amount added to the cursor offset. Only BM passes true as fourth argument, and BM is the
     * column declared PRIMARY KEY.
     */
    public static class Properties {
        public final static g_2 BM = new g_2(0, String.class, "BM", true, "BM");
        public final static g_2 YCMC = new g_2(1, String.class, "YCMC", false, "YCMC");
        public final static g_2 XZQBM = new g_2(2, String.class, "XZQBM", false, "XZQBM");
        public final static g_2 JD = new g_2(3, String.class, "JD", false, "JD");
        public final static g_2 WD = new g_2(4, String.class, "WD", false, "WD");
        public final static g_2 YCGK = new g_2(5, String.class, "YCGK", false, "YCGK");
        public final static g_2 DBZP = new g_2(6, String.class, "DBZP", false, "DBZP");
        public final static g_2 YCLX = new g_2(7, String.class, "YCLX", false, "YCLX");
        public final static g_2 WHYCDJ = new g_2(8, String.class, "WHYCDJ", false, "WHYCDJ");
        public final static g_2 QBXR = new g_2(9, String.class, "QBXR", false, "QBXR");
        public final static g_2 LYTS = new g_2(10, String.class, "LYTS", false, "LYTS");
        /**
         * The column name doubles every underscore, so raw SQL must say ZCBF__JSON__ARRAY while
         * the property keeps single underscores.
         */
        public final static g_2 ZCBF_JSON_ARRAY = new g_2(11, String.class, "ZCBF_JSON_ARRAY", false, "ZCBF__JSON__ARRAY");
    }


    @Override
    public String b(Cursor cursor, int offset) {
        // Reads only the key, which is always the first column at offset+0; an SQL NULL is checked
        // first and returned as null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    public static void createTable(i.a.b.h.a_2 db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column is TEXT and only BM is NOT NULL, so any of the other eleven fields may be
        // stored as NULL.
        db.a("CREATE TABLE " + constraint + "\"PREPARATORY_LIST_INFO_BEAN\" (" +
                "\"BM\" TEXT PRIMARY KEY NOT NULL ," + // 0: BM
                "\"YCMC\" TEXT," + // 1: YCMC
                "\"XZQBM\" TEXT," + // 2: XZQBM
                "\"JD\" TEXT," + // 3: JD
                "\"WD\" TEXT," + // 4: WD
                "\"YCGK\" TEXT," + // 5: YCGK
                "\"DBZP\" TEXT," + // 6: DBZP
                "\"YCLX\" TEXT," + // 7: YCLX
                "\"WHYCDJ\" TEXT," + // 8: WHYCDJ
                "\"QBXR\" TEXT," + // 9: QBXR
                "\"LYTS\" TEXT," + // 10: LYTS
                "\"ZCBF__JSON__ARRAY\" TEXT);"); // 11: ZCBF_JSON_ARRAY
    }

    @Override
    public final void a(c_2 stmt, PreparatoryListInfoBean entity) {
        // Mirrors the SQLiteStatement overload below through the c_2 calls, with the same fields,
        // the same positions and the same skipping of null values.
        stmt.a();
        // Positions are 1-based, one above the ordinal: BM (ordinal 0) goes to 1 and
        // ZCBF_JSON_ARRAY (ordinal 11) to 12.
        String BM = entity.getBM();
        if (BM != null) {
            stmt.a(1, BM);
        }

        String YCMC = entity.getYCMC();
        if (YCMC != null) {
            stmt.a(2, YCMC);
        }

        String XZQBM = entity.getXZQBM();
        if (XZQBM != null) {
            stmt.a(3, XZQBM);
        }

        String JD = entity.getJD();
        if (JD != null) {
            stmt.a(4, JD);
        }

        String WD = entity.getWD();
        if (WD != null) {
            stmt.a(5, WD);
        }

        String YCGK = entity.getYCGK();
        if (YCGK != null) {
            stmt.a(6, YCGK);
        }

        String DBZP = entity.getDBZP();
        if (DBZP != null) {
            stmt.a(7, DBZP);
        }

        String YCLX = entity.getYCLX();
        if (YCLX != null) {
            stmt.a(8, YCLX);
        }

        String WHYCDJ = entity.getWHYCDJ();
        if (WHYCDJ != null) {
            stmt.a(9, WHYCDJ);
        }

        String QBXR = entity.getQBXR();
        if (QBXR != null) {
            stmt.a(10, QBXR);
        }

        String LYTS = entity.getLYTS();
        if (LYTS != null) {
            stmt.a(11, LYTS);
        }

        String ZCBF_JSON_ARRAY = entity.getZCBF_JSON_ARRAY();
        if (ZCBF_JSON_ARRAY != null) {
            stmt.a(12, ZCBF_JSON_ARRAY);
        }

    }

    @Override
    public final void a(SQLiteStatement stmt, PreparatoryListInfoBean entity) {
        // Needed because null fields are skipped below; without clearing, a reused statement would
        // keep the previous entity's value at that position instead of NULL.
        stmt.clearBindings();

        String BM = entity.getBM();
        // A null BM leaves parameter 1 as NULL, which the NOT NULL primary key from createTable
        // rejects on insert.
        if (BM != null) {
            stmt.bindString(1, BM);
        }

        String YCMC = entity.getYCMC();
        if (YCMC != null) {
            stmt.bindString(2, YCMC);
        }

        String XZQBM = entity.getXZQBM();
        if (XZQBM != null) {
            stmt.bindString(3, XZQBM);
        }

        String JD = entity.getJD();
        if (JD != null) {
            stmt.bindString(4, JD);
        }

        String WD = entity.getWD();
        if (WD != null) {
            stmt.bindString(5, WD);
        }

        String YCGK = entity.getYCGK();
        if (YCGK != null) {
            stmt.bindString(6, YCGK);
        }

        String DBZP = entity.getDBZP();
        if (DBZP != null) {
            stmt.bindString(7, DBZP);
        }

        String YCLX = entity.getYCLX();
        if (YCLX != null) {
            stmt.bindString(8, YCLX);
        }

        String WHYCDJ = entity.getWHYCDJ();
        if (WHYCDJ != null) {
            stmt.bindString(9, WHYCDJ);
        }

        String QBXR = entity.getQBXR();
        if (QBXR != null) {
            stmt.bindString(10, QBXR);
        }

        String LYTS = entity.getLYTS();
        if (LYTS != null) {
            stmt.bindString(11, LYTS);
        }

        String ZCBF_JSON_ARRAY = entity.getZCBF_JSON_ARRAY();
        if (ZCBF_JSON_ARRAY != null) {
            stmt.bindString(12, ZCBF_JSON_ARRAY);
        }

    }

    @Override
    public final boolean h() {
        // Returns true unconditionally; it reads no state.
        return true;
    }

    @Override
    public PreparatoryListInfoBean a(Cursor cursor, int offset) {

        // Arguments follow column order, so offset+k feeds ordinal k. With offset 3, BM comes from
        // cursor column 3 and ZCBF_JSON_ARRAY from column 14. Each NULL column becomes a null
        // field.
        PreparatoryListInfoBean entity = new PreparatoryListInfoBean(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // BM
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // YCMC
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // XZQBM
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // JD
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // WD
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // YCGK
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // DBZP
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // YCLX
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // WHYCDJ
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // QBXR
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // LYTS
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // ZCBF_JSON_ARRAY
        );

        return entity;
    }


    @Override
    public final String a(PreparatoryListInfoBean entity, long rowId) {
        // rowId is not used, because the key is the entity's own BM string rather than SQLite's
        // row id.
        return entity.getBM();
    }

    @Override
    public String d(PreparatoryListInfoBean entity) {
        // A null entity yields null instead of throwing, unlike the rowId overload above, which
        // dereferences the entity directly.
        if(entity != null) {
            return entity.getBM();
        } else {
            return null;
        }
    }

}
