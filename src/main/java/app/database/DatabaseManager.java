/*
 * Opens the app's greenDAO database at the path from StoragePaths and keeps the open helper, raw
 * database, DaoMaster and default session together. getInstance builds it once around a
 * DatabaseContext, whose getDatabasePath treats the given name as a full file path, so the
 * platform helper opens that file rather than one in the default database folder.
 */
package app.database;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.storage.StoragePaths;

import java.io.File;
import java.io.IOException;

public class DatabaseManager {

    public AppOpenHelper helper;
    public DaoSession daoSession;
    public DaoMaster daoMaster;
    public SQLiteDatabase database;
    public static DatabaseManager instance;

    public DatabaseManager(Context context, String name) {
        init(context, name);
    }

    public final void init(Context context, String name) {
        helper = new AppOpenHelper(context, name);
        // Opening here runs onCreate on first use, so all tables exist before the DaoMaster is
        // built.
        database = helper.getWritableDatabase();
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    //添加单例模式

    public static DatabaseManager getInstance(Context context) {
        // Later calls ignore context and return the first instance.
        if (instance == null) {
            instance = new DatabaseManager(new DatabaseContext(context), StoragePaths.DirectoryPaths.DATABASE_FILE);
        }
        return instance;
    }

    //自定义上下文
    public static class DatabaseContext extends ContextWrapper {

        public DatabaseContext(Context base) {
            // Wraps the application context rather than the caller's, so the static instance holds
            // no reference to a short-lived context.
            super(base.getApplicationContext());
        }

        @Override
        public File getDatabasePath(String name) {

            //获取指定目录下是否存在该文件
            File f = new File(name);
            // name is the absolute DATABASE_FILE path here, so File(name) resolves it directly.
            if (f.exists()) {
                return f;
            }
            //否则在指定目录下创建文件
            if (!f.getParentFile().exists()) {
                f.getParentFile().mkdirs();
            }
            try {
                if (f.createNewFile()) {
                    return f;
                }
                // Reached only when createNewFile returns false, meaning the file already existed
                // at that moment.
                return super.getDatabasePath(name);
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("main", "创建文件出现异常了");
                throw new IllegalStateException("Cannot create database file: " + f.getAbsolutePath(), e);
            }
        }

        @Override
        public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
            // mode is ignored; both overloads open the resolved file, and the second also drops
            // errorHandler.
            return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
        }

        @Override
        public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
            return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
        }
    }
}
