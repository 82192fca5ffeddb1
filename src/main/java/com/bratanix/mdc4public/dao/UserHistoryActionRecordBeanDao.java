/*
 * Stores UserHistoryActionRecordBean entities in a six-column text table keyed by ID. createTable
 * builds the schema. The two bind methods write id, userId, type, bmForType12, urlForType34 and
 * timeStamp to parameters 1 to 6, and null values are left unbound. The cursor reader rebuilds an
 * entity from six columns starting at an offset. Every key method reads id, so Properties
 * ordinals, column order, bind positions minus one and cursor offsets must stay aligned.
 */
package com.bratanix.mdc4public.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bratanix.mdc4public.bean.dbsavebean.UserHistoryActionRecordBean;

import app.database.DaoSession;

import i.a.b.a_2;
import i.a.b.g_2;
import i.a.b.h.c_2;

/**
 * 用于为实体执行DAO操作。
*/ 
public class UserHistoryActionRecordBeanDao extends a_2<UserHistoryActionRecordBean, String> {

    /**
     * Matches the table name quoted in createTable.
     */
    public static final String TABLENAME = "USER_HISTORY_ACTION_RECORD_BEAN";

    /**
     * 属性。
     */
    public static class Properties {
        /**
         * The key property: fourth argument true, and ID is the PRIMARY KEY NOT NULL column.
         */
        public final static g_2 Id = new g_2(0, String.class, "id", true, "ID");
        public final static g_2 UserId = new g_2(1, String.class, "userId", false, "USER_ID");
        public final static g_2 Type = new g_2(2, String.class, "type", false, "TYPE");
        /**
         * bmForType12 and urlForType34 are separate nullable columns; nothing in this class ties
         * either one to the value of type.
         */
        public final static g_2 BmForType12 = new g_2(3, String.class, "bmForType12", false, "BM_FOR_TYPE12");
        public final static g_2 UrlForType34 = new g_2(4, String.class, "urlForType34", false, "URL_FOR_TYPE34");
        /**
         * timeStamp is kept as TEXT, so ordering by it in SQL compares strings, not numbers.
         */
        public final static g_2 TimeStamp = new g_2(5, String.class, "timeStamp", false, "TIME_STAMP");
    };


    public UserHistoryActionRecordBeanDao(i.a.b.j.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** 创建基础表。 */
    public static void createTable(i.a.b.h.a_2 db, boolean ifNotExists) {
        // Adds IF NOT EXISTS only when requested, so repeated calls with true do not fail on an
        // existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.a("CREATE TABLE " + constraint + "\"USER_HISTORY_ACTION_RECORD_BEAN\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"TYPE\" TEXT," + // 2: type
                "\"BM_FOR_TYPE12\" TEXT," + // 3: bmForType12
                "\"URL_FOR_TYPE34\" TEXT," + // 4: urlForType34
                "\"TIME_STAMP\" TEXT);"); // 5: timeStamp
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void a(c_2 stmt, UserHistoryActionRecordBean entity) {
        // Follows the same positions and null skipping as the SQLiteStatement overload below,
        // through the c_2 calls.
        stmt.a();
 
        String id = entity.getId();
        // A null id leaves parameter 1 as NULL, which the NOT NULL primary key rejects.
        if (id != null) {
            stmt.a(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.a(2, userId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.a(3, type);
        }
 
        String bmForType12 = entity.getBmForType12();
        if (bmForType12 != null) {
            stmt.a(4, bmForType12);
        }
 
        String urlForType34 = entity.getUrlForType34();
        if (urlForType34 != null) {
            stmt.a(5, urlForType34);
        }
 
        String timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.a(6, timeStamp);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void a(SQLiteStatement stmt, UserHistoryActionRecordBean entity) {
        // Clears old values first, because skipped null fields would otherwise keep values from an
        // earlier bind.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String bmForType12 = entity.getBmForType12();
        if (bmForType12 != null) {
            stmt.bindString(4, bmForType12);
        }
 
        String urlForType34 = entity.getUrlForType34();
        if (urlForType34 != null) {
            stmt.bindString(5, urlForType34);
        }
 
        String timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindString(6, timeStamp);
        }
    }

    @Override
    public String b(Cursor cursor, int offset) {
        // The key is the first column, read at offset+0, with SQL NULL mapped to null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** 来自游标的@inheritdoc */
    @Override
    public UserHistoryActionRecordBean a(Cursor cursor, int offset) {
        // Argument k comes from offset+k: with offset 4, id is column 4 and timeStamp column 9.
        UserHistoryActionRecordBean entity = new UserHistoryActionRecordBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bmForType12
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // urlForType34
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // timeStamp
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    public final String a(UserHistoryActionRecordBean entity, long rowId) {
        // rowId is not used; the key is the entity's id string.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String d(UserHistoryActionRecordBean entity) {
        // A null entity yields null instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final boolean h() {
        // Returns true unconditionally.
        return true;
    }
    
}
