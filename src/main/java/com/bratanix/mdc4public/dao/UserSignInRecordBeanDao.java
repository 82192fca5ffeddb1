/*
 * Maps UserSignInRecordBean objects to rows of the USER_SIGN_IN_RECORD_BEAN table and back, keyed
 * by the text recordId. createTable defines four TEXT columns. The two a(statement, entity)
 * methods put the entity's fields into statement slots 1 to 4, and the cursor methods read them
 * back from four consecutive columns starting at an offset. Properties, createTable, the bind
 * indices and the cursor reads all share one column order, so a column that is added or moved must
 * change in all of them together.
 */
package com.bratanix.mdc4public.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bratanix.mdc4public.bean.dbsavebean.UserSignInRecordBean;

import app.database.DaoSession;

import i.a.b.a_2;
import i.a.b.g_2;
import i.a.b.h.c_2;

public class UserSignInRecordBeanDao extends a_2<UserSignInRecordBean, String> {

    /**
     * Matches the quoted table name used in createTable.
     */
    public static final String TABLENAME = "USER_SIGN_IN_RECORD_BEAN";

    /**
     * Properties of entity UserSignInRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The leading numbers 0 to 3 follow the same column order as createTable and the cursor
         * reads; only RecordId passes true, and it is the one PRIMARY KEY column.
         */
        public final static g_2 RecordId = new g_2(0, String.class, "recordId", true, "RECORD_ID");
        public final static g_2 UserId = new g_2(1, String.class, "userId", false, "USER_ID");
        public final static g_2 UserName = new g_2(2, String.class, "userName", false, "USER_NAME");
        public final static g_2 SignInTimeStamp = new g_2(3, String.class, "signInTimeStamp", false, "SIGN_IN_TIME_STAMP");
    }


    public UserSignInRecordBeanDao(i.a.b.j.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(i.a.b.h.a_2 db, boolean ifNotExists) {
        // The trailing space keeps the keywords apart from the table name, giving for example
        // CREATE TABLE IF NOT EXISTS "USER_SIGN_IN_RECORD_BEAN".
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.a("CREATE TABLE " + constraint + "\"USER_SIGN_IN_RECORD_BEAN\" (" +
                "\"RECORD_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: recordId
                "\"USER_ID\" TEXT," + // 1: userId
                "\"USER_NAME\" TEXT," + // 2: userName
                "\"SIGN_IN_TIME_STAMP\" TEXT);"); // 3: signInTimeStamp
    }

    @Override
    public final void a(c_2 stmt, UserSignInRecordBean entity) {
        stmt.a();
 
        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.a(1, recordId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.a(2, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.a(3, userName);
        }
 
        String signInTimeStamp = entity.getSignInTimeStamp();
        if (signInTimeStamp != null) {
            stmt.a(4, signInTimeStamp);
        }
    }

    @Override
    public final void a(SQLiteStatement stmt, UserSignInRecordBean entity) {
        // Clearing first makes any slot skipped below for a null field bind as SQL NULL, instead
        // of keeping the previous entity's value.
        stmt.clearBindings();
 
        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(1, recordId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String signInTimeStamp = entity.getSignInTimeStamp();
        if (signInTimeStamp != null) {
            stmt.bindString(4, signInTimeStamp);
        }
    }

    @Override
    public String b(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserSignInRecordBean a(Cursor cursor, int offset) {
        // With offset 2 this reads columns 2 to 5 as recordId, userId, userName and
        // signInTimeStamp, and SQL NULL in any of them becomes a null field.
        UserSignInRecordBean entity = new UserSignInRecordBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // recordId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // signInTimeStamp
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    public final String a(UserSignInRecordBean entity, long rowId) {
        // rowId is ignored, and the key returned is the entity's own recordId.
        return entity.getRecordId();
    }
    
    /** @inheritdoc */
    @Override
    public String d(UserSignInRecordBean entity) {
        if(entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    @Override
    public final boolean h() {
        return true;
    }
    
}
