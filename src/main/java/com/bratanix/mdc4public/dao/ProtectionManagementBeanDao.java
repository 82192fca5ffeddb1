/*
 * Stores ProtectionManagementBean entities in a three-column text table keyed by NAME. createTable
 * builds the table. Both bind methods copy name, pdf and icon into parameters 1 to 3. The cursor
 * reader rebuilds an entity from three consecutive columns. Properties ordinals, column order,
 * bind positions and cursor offsets must stay in step.
 */
package com.bratanix.mdc4public.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bratanix.mdc4public.bean.dbsavebean.ProtectionManagementBean;

import app.database.DaoSession;

import i.a.b.a_2;
import i.a.b.g_2;
import i.a.b.h.c_2;

public class ProtectionManagementBeanDao extends a_2<ProtectionManagementBean, String> {

    public static final String TABLENAME = "PROTECTION_MANAGEMENT_BEAN";

    public ProtectionManagementBeanDao(i.a.b.j.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static class Properties {
        /**
         * The key: ordinal 0, fourth argument true, and the column createTable declares PRIMARY
         * KEY NOT NULL.
         */
        public final static g_2 Name = new g_2(0, String.class, "name", true, "NAME");
        public final static g_2 Pdf = new g_2(1, String.class, "pdf", false, "PDF");
        public final static g_2 Icon = new g_2(2, String.class, "icon", false, "ICON");
    }


    @Override
    public String b(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    public static void createTable(i.a.b.h.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // PDF and ICON are nullable, which matches the bind methods skipping null values for them.
        db.a("CREATE TABLE " + constraint + "\"PROTECTION_MANAGEMENT_BEAN\" (" +
                "\"NAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: name
                "\"PDF\" TEXT," + // 1: pdf
                "\"ICON\" TEXT);"); // 2: icon
    }

    @Override
    public final void a(c_2 stmt, ProtectionManagementBean entity) {
        // Same positions and null skipping as the SQLiteStatement overload below, done through the
        // c_2 calls.
        stmt.a();
        String name = entity.getName();
        if (name != null) {
            stmt.a(1, name);
        }

        String pdf = entity.getPdf();
        if (pdf != null) {
            stmt.a(2, pdf);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.a(3, icon);
        }
    }

    @Override
    public final void a(SQLiteStatement stmt, ProtectionManagementBean entity) {
        // Clears earlier values so that a skipped null field ends up NULL rather than keeping the
        // last entity's value.
        stmt.clearBindings();

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }

        String pdf = entity.getPdf();
        if (pdf != null) {
            stmt.bindString(2, pdf);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }
    }

    @Override
    public final boolean h() {
        return true;
    }

    @Override
    public ProtectionManagementBean a(Cursor cursor, int offset) {

        // Reads name, pdf and icon from offset, offset+1 and offset+2; with offset 0 those are
        // cursor columns 0, 1 and 2.
        ProtectionManagementBean entity = new ProtectionManagementBean(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // name
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pdf
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // icon
        );

        return entity;
    }


    @Override
    public final String a(ProtectionManagementBean entity, long rowId) {
        // The key is the name string, so rowId is ignored.
        return entity.getName();
    }

    @Override
    public String d(ProtectionManagementBean entity) {
        if(entity != null) {
            // A null entity returns null rather than throwing.
            return entity.getName();
        } else {
            return null;
        }
    }

}
