/*
 * Stores UserBean entities in USER_BEAN, a table of eight text columns keyed by ID. createTable
 * builds the schema. The two bind methods write the entity's getters to parameters 1 to 8 and
 * leave null fields unbound. The cursor reader rebuilds an entity from eight consecutive columns
 * starting at an offset. The key methods return ID, so rows are identified by that string and not
 * by SQLite's row id.
 */
package com.bratanix.mdc4public.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bratanix.mdc4public.bean.dbsavebean.UserBean;

import app.database.DaoSession;

import i.a.b.a_2;
import i.a.b.g_2;
import i.a.b.h.c_2;

public class UserBeanDao extends a_2<UserBean, String> {
    /**
     * Must equal the table name quoted in createTable.
     */
    public static final String TABLENAME = "USER_BEAN";

    public UserBeanDao(i.a.b.j.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static class Properties {
        /**
         * The only entry with true as fourth argument, matching the PRIMARY KEY NOT NULL column in
         * createTable.
         */
        public final static g_2 ID = new g_2(0, String.class, "ID", true, "ID");
        public final static g_2 NAME = new g_2(1, String.class, "NAME", false, "NAME");
        public final static g_2 PHONENUMBER = new g_2(2, String.class, "PHONENUMBER", false, "PHONENUMBER");
        public final static g_2 HEADIMG = new g_2(3, String.class, "HEADIMG", false, "HEADIMG");
        public final static g_2 SEX = new g_2(4, String.class, "SEX", false, "SEX");
        public final static g_2 AREA = new g_2(5, String.class, "AREA", false, "AREA");
        public final static g_2 BIRTHDAY = new g_2(6, String.class, "BIRTHDAY", false, "BIRTHDAY");
        /**
         * Property name is lower case while the column is LOCAL_LOGIN_TIMESTAMP; raw SQL must use
         * the column name. The value is stored as TEXT, not as a number.
         */
        public final static g_2 Local_login_timestamp = new g_2(7, String.class, "local_login_timestamp", false, "LOCAL_LOGIN_TIMESTAMP");
    }


    @Override
    public String b(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    public static void createTable(i.a.b.h.a_2 db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise creating an existing
        // table fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only ID is NOT NULL; every other column accepts NULL.
        db.a("CREATE TABLE " + constraint + "\"USER_BEAN\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: ID
                "\"NAME\" TEXT," + // 1: NAME
                "\"PHONENUMBER\" TEXT," + // 2: PHONENUMBER
                "\"HEADIMG\" TEXT," + // 3: HEADIMG
                "\"SEX\" TEXT," + // 4: SEX
                "\"AREA\" TEXT," + // 5: AREA
                "\"BIRTHDAY\" TEXT," + // 6: BIRTHDAY
                "\"LOCAL_LOGIN_TIMESTAMP\" TEXT);"); // 7: local_login_timestamp
    }

    @Override
    public final void a(c_2 stmt, UserBean entity) {
        // Mirrors the SQLiteStatement overload below through the c_2 calls, with identical
        // positions and null checks.
        stmt.a();
        String ID = entity.getID();
        if (ID != null) {
            stmt.a(1, ID);
        }

        String NAME = entity.getNAME();
        if (NAME != null) {
            stmt.a(2, NAME);
        }

        String PHONENUMBER = entity.getPHONENUMBER();
        if (PHONENUMBER != null) {
            stmt.a(3, PHONENUMBER);
        }

        String HEADIMG = entity.getHEADIMG();
        if (HEADIMG != null) {
            stmt.a(4, HEADIMG);
        }

        String SEX = entity.getSEX();
        if (SEX != null) {
            stmt.a(5, SEX);
        }

        String AREA = entity.getAREA();
        if (AREA != null) {
            stmt.a(6, AREA);
        }

        String BIRTHDAY = entity.getBIRTHDAY();
        if (BIRTHDAY != null) {
            stmt.a(7, BIRTHDAY);
        }

        // Last position is 8, which is ordinal 7 plus one; a new field must take the next position
        // in both bind methods and the next offset in the reader.
        String local_login_timestamp = entity.getLocal_login_timestamp();
        if (local_login_timestamp != null) {
            stmt.a(8, local_login_timestamp);
        }
    }

    @Override
    public final void a(SQLiteStatement stmt, UserBean entity) {
        // Without clearing, a field that is null now would keep whatever a previous bind on this
        // statement left at its position.
        stmt.clearBindings();

        // A null ID leaves parameter 1 as NULL, which the NOT NULL key column rejects on insert.
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(1, ID);
        }

        String NAME = entity.getNAME();
        if (NAME != null) {
            stmt.bindString(2, NAME);
        }

        String PHONENUMBER = entity.getPHONENUMBER();
        if (PHONENUMBER != null) {
            stmt.bindString(3, PHONENUMBER);
        }

        String HEADIMG = entity.getHEADIMG();
        if (HEADIMG != null) {
            stmt.bindString(4, HEADIMG);
        }

        String SEX = entity.getSEX();
        if (SEX != null) {
            stmt.bindString(5, SEX);
        }

        String AREA = entity.getAREA();
        if (AREA != null) {
            stmt.bindString(6, AREA);
        }

        String BIRTHDAY = entity.getBIRTHDAY();
        if (BIRTHDAY != null) {
            stmt.bindString(7, BIRTHDAY);
        }

        String local_login_timestamp = entity.getLocal_login_timestamp();
        if (local_login_timestamp != null) {
            stmt.bindString(8, local_login_timestamp);
        }
    }

    @Override
    public final boolean h() {
        // Returns true unconditionally.
        return true;
    }

    @Override
    public UserBean a(Cursor cursor, int offset) {

        // Constructor order equals column order: with offset 2, ID is cursor column 2 and
        // local_login_timestamp column 9. NULL columns become null fields.
        UserBean entity = new UserBean(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // ID
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // NAME
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // PHONENUMBER
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // HEADIMG
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // SEX
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // AREA
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // BIRTHDAY
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // local_login_timestamp
        );

        return entity;
    }


    @Override
    public final String a(UserBean entity, long rowId) {
        // rowId is ignored, because the string ID already is the key.
        return entity.getID();
    }

    @Override
    public String d(UserBean entity) {
        // Null input gives a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

}
