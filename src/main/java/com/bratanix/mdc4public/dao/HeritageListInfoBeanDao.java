/*
 * Maps HeritageListInfoBean objects to and from the HERITAGE_LIST_INFO_BEAN SQLite table: 26 TEXT
 * columns, with BM as the string primary key. Every field is a String stored without conversion,
 * so JD, WD and the three *_JSON_ARRAY fields are kept exactly as their getters return them.
 * Properties, the CREATE TABLE text, both binding methods and the cursor reader all list the
 * fields in one fixed order. The field at position n is bind parameter n+1 and cursor column
 * offset+n. Adding, removing or reordering a field therefore means editing all five places
 * together.
 */
package com.bratanix.mdc4public.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bratanix.mdc4public.bean.dbsavebean.HeritageListInfoBean;

import app.database.DaoSession;

import i.a.b.a_2;
import i.a.b.g_2;
import i.a.b.h.c_2;

/** 
 * DAO for table "HERITAGE_LIST_INFO_BEAN".
*/
public class HeritageListInfoBeanDao extends a_2<HeritageListInfoBean, String> {

    /**
     * The same name is repeated as a separate literal inside the CREATE TABLE string, so a rename
     * has to touch both.
     */
    public static final String TABLENAME = "HERITAGE_LIST_INFO_BEAN";

    /**
     * Properties of entity HeritageListInfoBean.
     */
    public static class Properties {
        /**
         * BM is the only descriptor whose flag is true, matching the one column declared PRIMARY
         * KEY. Positions run from 0 to 25 with no gaps.
         */
        public final static g_2 BM = new g_2(0, String.class, "BM", true, "BM");
        public final static g_2 YCMC = new g_2(1, String.class, "YCMC", false, "YCMC");
        /**
         * The column name is the property name in upper case: Address becomes ADDRESS, while names
         * already in capitals, such as YCMC, keep their spelling.
         */
        public final static g_2 Address = new g_2(2, String.class, "Address", false, "ADDRESS");
        public final static g_2 XZQBM = new g_2(3, String.class, "XZQBM", false, "XZQBM");
        public final static g_2 JD = new g_2(4, String.class, "JD", false, "JD");
        public final static g_2 WD = new g_2(5, String.class, "WD", false, "WD");
        public final static g_2 RXNF = new g_2(6, String.class, "RXNF", false, "RXNF");
        public final static g_2 KZNF = new g_2(7, String.class, "KZNF", false, "KZNF");
        public final static g_2 RXBZ = new g_2(8, String.class, "RXBZ", false, "RXBZ");
        public final static g_2 YCQMJ = new g_2(9, String.class, "YCQMJ", false, "YCQMJ");
        public final static g_2 HCQMJ = new g_2(10, String.class, "HCQMJ", false, "HCQMJ");
        public final static g_2 YCGK = new g_2(11, String.class, "YCGK", false, "YCGK");
        public final static g_2 LSYG = new g_2(12, String.class, "LSYG", false, "LSYG");
        public final static g_2 TCPBJZ = new g_2(13, String.class, "TCPBJZ", false, "TCPBJZ");
        public final static g_2 DBZP = new g_2(14, String.class, "DBZP", false, "DBZP");
        public final static g_2 YCLX = new g_2(15, String.class, "YCLX", false, "YCLX");
        public final static g_2 WHYCDJ = new g_2(16, String.class, "WHYCDJ", false, "WHYCDJ");
        public final static g_2 QBXR = new g_2(17, String.class, "QBXR", false, "QBXR");
        public final static g_2 YCBJ = new g_2(18, String.class, "YCBJ", false, "YCBJ");
        public final static g_2 GTR = new g_2(19, String.class, "GTR", false, "GTR");
        /**
         * A capital inside the name gets an underscore before it, so IsCamera is stored in column
         * IS_CAMERA. SQL that refers to this field must use the column spelling.
         */
        public final static g_2 IsCamera = new g_2(20, String.class, "IsCamera", false, "IS_CAMERA");
        public final static g_2 YCDYY = new g_2(21, String.class, "YCDYY", false, "YCDYY");
        public final static g_2 LYTS = new g_2(22, String.class, "LYTS", false, "LYTS");
        /**
         * Each underscore in the property name is doubled in the column name: ZCBF_JSON_ARRAY
         * becomes ZCBF__JSON__ARRAY. The same holds for the next two descriptors.
         */
        public final static g_2 ZCBF_JSON_ARRAY = new g_2(23, String.class, "ZCBF_JSON_ARRAY", false, "ZCBF__JSON__ARRAY");
        public final static g_2 HSHS_JSON_ARRAY = new g_2(24, String.class, "HSHS_JSON_ARRAY", false, "HSHS__JSON__ARRAY");
        public final static g_2 GWDZ_JSON_ARRAY = new g_2(25, String.class, "GWDZ_JSON_ARRAY", false, "GWDZ__JSON__ARRAY");
    }


    /**
     * Passes config and session unchanged to the superclass; this class keeps no state of its own.
     */
    public HeritageListInfoBeanDao(i.a.b.j.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(i.a.b.h.a_2 db, boolean ifNotExists) {
        // With true the statement reads CREATE TABLE IF NOT EXISTS, which leaves an existing table
        // untouched; with false SQLite reports an error when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The columns are listed in the Properties order, positions 0 to 25, which is the order
        // the binders and the cursor reader use.
        db.a("CREATE TABLE " + constraint + "\"HERITAGE_LIST_INFO_BEAN\" (" +
                "\"BM\" TEXT PRIMARY KEY NOT NULL ," + // 0: BM
                "\"YCMC\" TEXT," + // 1: YCMC
                "\"ADDRESS\" TEXT," + // 2: Address
                "\"XZQBM\" TEXT," + // 3: XZQBM
                "\"JD\" TEXT," + // 4: JD
                "\"WD\" TEXT," + // 5: WD
                "\"RXNF\" TEXT," + // 6: RXNF
                "\"KZNF\" TEXT," + // 7: KZNF
                "\"RXBZ\" TEXT," + // 8: RXBZ
                "\"YCQMJ\" TEXT," + // 9: YCQMJ
                "\"HCQMJ\" TEXT," + // 10: HCQMJ
                "\"YCGK\" TEXT," + // 11: YCGK
                "\"LSYG\" TEXT," + // 12: LSYG
                "\"TCPBJZ\" TEXT," + // 13: TCPBJZ
                "\"DBZP\" TEXT," + // 14: DBZP
                "\"YCLX\" TEXT," + // 15: YCLX
                "\"WHYCDJ\" TEXT," + // 16: WHYCDJ
                "\"QBXR\" TEXT," + // 17: QBXR
                "\"YCBJ\" TEXT," + // 18: YCBJ
                "\"GTR\" TEXT," + // 19: GTR
                "\"IS_CAMERA\" TEXT," + // 20: IsCamera
                "\"YCDYY\" TEXT," + // 21: YCDYY
                "\"LYTS\" TEXT," + // 22: LYTS
                "\"ZCBF__JSON__ARRAY\" TEXT," + // 23: ZCBF_JSON_ARRAY
                "\"HSHS__JSON__ARRAY\" TEXT," + // 24: HSHS_JSON_ARRAY
                "\"GWDZ__JSON__ARRAY\" TEXT);"); // 25: GWDZ_JSON_ARRAY
    }

    @Override
    public final void a(c_2 stmt, HeritageListInfoBean entity) {
        // Called before any field is bound; each null field below is skipped rather than bound.
        stmt.a();
 
        String BM = entity.getBM();
        if (BM != null) {
            // BM goes to parameter 1, and every later field sits one past its Properties position,
            // so JD at position 4 takes parameter 5.
            stmt.a(1, BM);
        }
 
        String YCMC = entity.getYCMC();
        if (YCMC != null) {
            stmt.a(2, YCMC);
        }
 
        String Address = entity.getAddress();
        if (Address != null) {
            stmt.a(3, Address);
        }
 
        String XZQBM = entity.getXZQBM();
        if (XZQBM != null) {
            stmt.a(4, XZQBM);
        }
 
        String JD = entity.getJD();
        if (JD != null) {
            // JD is bound at 5 and WD right after at 6. Both columns are TEXT, so swapping the two
            // indices would store each value in the other's column without any error.
            stmt.a(5, JD);
        }
 
        String WD = entity.getWD();
        if (WD != null) {
            stmt.a(6, WD);
        }
 
        String RXNF = entity.getRXNF();
        if (RXNF != null) {
            stmt.a(7, RXNF);
        }
 
        String KZNF = entity.getKZNF();
        if (KZNF != null) {
            stmt.a(8, KZNF);
        }
 
        String RXBZ = entity.getRXBZ();
        if (RXBZ != null) {
            stmt.a(9, RXBZ);
        }
 
        String YCQMJ = entity.getYCQMJ();
        if (YCQMJ != null) {
            stmt.a(10, YCQMJ);
        }
 
        String HCQMJ = entity.getHCQMJ();
        if (HCQMJ != null) {
            stmt.a(11, HCQMJ);
        }
 
        String YCGK = entity.getYCGK();
        if (YCGK != null) {
            stmt.a(12, YCGK);
        }
 
        String LSYG = entity.getLSYG();
        if (LSYG != null) {
            stmt.a(13, LSYG);
        }
 
        String TCPBJZ = entity.getTCPBJZ();
        if (TCPBJZ != null) {
            stmt.a(14, TCPBJZ);
        }
 
        String DBZP = entity.getDBZP();
        if (DBZP != null) {
            stmt.a(15, DBZP);
        }
 
        String YCLX = entity.getYCLX();
        if (YCLX != null) {
            stmt.a(16, YCLX);
        }
 
        String WHYCDJ = entity.getWHYCDJ();
        if (WHYCDJ != null) {
            stmt.a(17, WHYCDJ);
        }
 
        String QBXR = entity.getQBXR();
        if (QBXR != null) {
            stmt.a(18, QBXR);
        }
 
        String YCBJ = entity.getYCBJ();
        if (YCBJ != null) {
            stmt.a(19, YCBJ);
        }
 
        String GTR = entity.getGTR();
        if (GTR != null) {
            stmt.a(20, GTR);
        }
 
        String IsCamera = entity.getIsCamera();
        if (IsCamera != null) {
            // IsCamera, at position 20, is bound at parameter 21 and lands in column IS_CAMERA.
            stmt.a(21, IsCamera);
        }
 
        String YCDYY = entity.getYCDYY();
        if (YCDYY != null) {
            stmt.a(22, YCDYY);
        }
 
        String LYTS = entity.getLYTS();
        if (LYTS != null) {
            stmt.a(23, LYTS);
        }
 
        String ZCBF_JSON_ARRAY = entity.getZCBF_JSON_ARRAY();
        if (ZCBF_JSON_ARRAY != null) {
            stmt.a(24, ZCBF_JSON_ARRAY);
        }
 
        String HSHS_JSON_ARRAY = entity.getHSHS_JSON_ARRAY();
        if (HSHS_JSON_ARRAY != null) {
            stmt.a(25, HSHS_JSON_ARRAY);
        }
 
        String GWDZ_JSON_ARRAY = entity.getGWDZ_JSON_ARRAY();
        if (GWDZ_JSON_ARRAY != null) {
            // The last field, at position 25, takes parameter 26, the highest index bound here.
            stmt.a(26, GWDZ_JSON_ARRAY);
        }
    }

    @Override
    public final void a(SQLiteStatement stmt, HeritageListInfoBean entity) {
        // Clearing first makes every field skipped below read as NULL. Without it, a reused
        // statement would keep the previous entity's value for any field that is now null.
        stmt.clearBindings();
 
        String BM = entity.getBM();
        if (BM != null) {
            // A null BM leaves parameter 1 as NULL, which the NOT NULL primary key rejects, so an
            // entity needs a BM before it is written.
            stmt.bindString(1, BM);
        }
 
        String YCMC = entity.getYCMC();
        if (YCMC != null) {
            stmt.bindString(2, YCMC);
        }
 
        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(3, Address);
        }
 
        String XZQBM = entity.getXZQBM();
        if (XZQBM != null) {
            stmt.bindString(4, XZQBM);
        }
 
        String JD = entity.getJD();
        if (JD != null) {
            stmt.bindString(5, JD);
        }
 
        String WD = entity.getWD();
        if (WD != null) {
            stmt.bindString(6, WD);
        }
 
        String RXNF = entity.getRXNF();
        if (RXNF != null) {
            stmt.bindString(7, RXNF);
        }
 
        String KZNF = entity.getKZNF();
        if (KZNF != null) {
            stmt.bindString(8, KZNF);
        }
 
        String RXBZ = entity.getRXBZ();
        if (RXBZ != null) {
            stmt.bindString(9, RXBZ);
        }
 
        String YCQMJ = entity.getYCQMJ();
        if (YCQMJ != null) {
            stmt.bindString(10, YCQMJ);
        }
 
        String HCQMJ = entity.getHCQMJ();
        if (HCQMJ != null) {
            stmt.bindString(11, HCQMJ);
        }
 
        String YCGK = entity.getYCGK();
        if (YCGK != null) {
            stmt.bindString(12, YCGK);
        }
 
        String LSYG = entity.getLSYG();
        if (LSYG != null) {
            stmt.bindString(13, LSYG);
        }
 
        String TCPBJZ = entity.getTCPBJZ();
        if (TCPBJZ != null) {
            stmt.bindString(14, TCPBJZ);
        }
 
        String DBZP = entity.getDBZP();
        if (DBZP != null) {
            stmt.bindString(15, DBZP);
        }
 
        String YCLX = entity.getYCLX();
        if (YCLX != null) {
            stmt.bindString(16, YCLX);
        }
 
        String WHYCDJ = entity.getWHYCDJ();
        if (WHYCDJ != null) {
            stmt.bindString(17, WHYCDJ);
        }
 
        String QBXR = entity.getQBXR();
        if (QBXR != null) {
            stmt.bindString(18, QBXR);
        }
 
        String YCBJ = entity.getYCBJ();
        if (YCBJ != null) {
            stmt.bindString(19, YCBJ);
        }
 
        String GTR = entity.getGTR();
        if (GTR != null) {
            stmt.bindString(20, GTR);
        }
 
        String IsCamera = entity.getIsCamera();
        if (IsCamera != null) {
            // IsCamera takes parameter 21 here as well, so both binding overloads write one entity
            // to the same positions.
            stmt.bindString(21, IsCamera);
        }
 
        String YCDYY = entity.getYCDYY();
        if (YCDYY != null) {
            stmt.bindString(22, YCDYY);
        }
 
        String LYTS = entity.getLYTS();
        if (LYTS != null) {
            stmt.bindString(23, LYTS);
        }
 
        String ZCBF_JSON_ARRAY = entity.getZCBF_JSON_ARRAY();
        if (ZCBF_JSON_ARRAY != null) {
            // The JSON-named fields are bound as plain strings; nothing here parses or checks
            // them. An empty string is stored as an empty string, and only null becomes NULL.
            stmt.bindString(24, ZCBF_JSON_ARRAY);
        }
 
        String HSHS_JSON_ARRAY = entity.getHSHS_JSON_ARRAY();
        if (HSHS_JSON_ARRAY != null) {
            stmt.bindString(25, HSHS_JSON_ARRAY);
        }
 
        String GWDZ_JSON_ARRAY = entity.getGWDZ_JSON_ARRAY();
        if (GWDZ_JSON_ARRAY != null) {
            stmt.bindString(26, GWDZ_JSON_ARRAY);
        }
    }

    @Override
    public String b(Cursor cursor, int offset) {
        // Reads only the column at offset, where BM sits, so the key is obtained without building
        // the entity; a SQL NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public HeritageListInfoBean a(Cursor cursor, int offset) {
        // Column offset+n feeds constructor argument n: with offset 2, BM comes from column 2 and
        // GWDZ_JSON_ARRAY from column 27. The row must therefore carry all 26 columns from offset
        // onward, in Properties order.
        HeritageListInfoBean entity = new HeritageListInfoBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // BM
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // YCMC
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // XZQBM
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // JD
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // WD
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // RXNF
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // KZNF
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // RXBZ
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // YCQMJ
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // HCQMJ
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // YCGK
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // LSYG
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // TCPBJZ
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // DBZP
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // YCLX
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // WHYCDJ
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // QBXR
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // YCBJ
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // GTR
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // IsCamera
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // YCDYY
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // LYTS
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // ZCBF_JSON_ARRAY
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // HSHS_JSON_ARRAY
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25) // GWDZ_JSON_ARRAY
        );
        // Each NULL column becomes a null field, so an entity written with null fields reads back
        // with the same nulls.
        return entity;
    }
    
    @Override
    public final String a(HeritageListInfoBean entity, long rowId) {
        // rowId is not used because the key is the text BM, not SQLite's row id.
        return entity.getBM();
    }
    
    @Override
    public String d(HeritageListInfoBean entity) {
        if(entity != null) {
            // A null entity yields a null key here, while the two-argument key method above would
            // throw on it.
            return entity.getBM();
        } else {
            return null;
        }
    }

    @Override    
    public final boolean h() {
        // Returns the constant true on every call, whatever the entity or its fields.
        return true;
    }
    
}
