/*
 * Defines the schema and the registry that sessions are built from. DevOpenHelper opens the
 * database at SCHEMA_VERSION and, on first creation, calls createAllTables. A DaoMaster built on
 * the opened database registers each DAO class, filling daoConfigMap, and newSession hands that
 * map to a DaoSession. The DAO lists here and in DaoSession must stay in step, since DaoSession
 * looks up each config by DAO class.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bratanix.mdc4public.dao.CommunicationInteractionBeanDao;
import com.bratanix.mdc4public.dao.ForumLectureBeanDao;
import com.bratanix.mdc4public.dao.HeritageArticleBeanDao;
import com.bratanix.mdc4public.dao.HeritageArticleNewBeanDao;
import com.bratanix.mdc4public.dao.HeritageFocusOrNotificationBeanDao;
import com.bratanix.mdc4public.dao.HeritageLectureBeanDao;
import com.bratanix.mdc4public.dao.HeritageListInfoBeanDao;
import com.bratanix.mdc4public.dao.HeritageStoryForStoryFragmentBeanDao;
import com.bratanix.mdc4public.dao.HeritageVividBeanDao;
import com.bratanix.mdc4public.dao.HeritageVividNewBeanDao;
import com.bratanix.mdc4public.dao.InternationalNewsBeanDao;
import com.bratanix.mdc4public.dao.MediaSharonBeanDao;
import com.bratanix.mdc4public.dao.PreparatoryListInfoBeanDao;
import com.bratanix.mdc4public.dao.ProtectionManagementBeanDao;
import com.bratanix.mdc4public.dao.UserBeanDao;
import com.bratanix.mdc4public.dao.UserHistoryActionRecordBeanDao;
import com.bratanix.mdc4public.dao.UserSignInRecordBeanDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {

    /**
     * Given to the open helper as the stored database version; a file written with a lower version
     * makes the platform call onUpgrade instead of onCreate, so raising this number is how a
     * schema change reaches installed copies.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * ifNotExists is forwarded unchanged to every createTable call, so true lets this run against
     * a database that already has some of the tables.
     */
    public static void createAllTables(Database database, boolean ifNotExists) {
        // Each createTable below receives this object built around database, not database itself.
        i.a.b.h.a_2 db = new i.a.b.h.a_2(database);
        /** 通信互动 */
        CommunicationInteractionBeanDao.createTable(db, ifNotExists);
        /** 论坛讲座 */
        ForumLectureBeanDao.createTable(db, ifNotExists);
        /** 遗产文章 */
        HeritageArticleBeanDao.createTable(db, ifNotExists);
        HeritageArticleNewBeanDao.createTable(db, ifNotExists);
        /** 遗产关注或通知 */
        HeritageFocusOrNotificationBeanDao.createTable(db, ifNotExists);
        /** 遗产讲座 */
        HeritageLectureBeanDao.createTable(db, ifNotExists);
        /** 遗产列表信息 */
        HeritageListInfoBeanDao.createTable(db, ifNotExists);
        /** 遗产故事 */
        HeritageStoryForStoryFragmentBeanDao.createTable(db, ifNotExists);
        /** 遗产生动 */
        HeritageVividBeanDao.createTable(db, ifNotExists);
        HeritageVividNewBeanDao.createTable(db, ifNotExists);
        /** 国际快讯 */
        InternationalNewsBeanDao.createTable(db, ifNotExists);
        MediaSharonBeanDao.createTable(db, ifNotExists);
        /** 准备信息列表 */
        PreparatoryListInfoBeanDao.createTable(db, ifNotExists);
        /** 保护管理 */
        ProtectionManagementBeanDao.createTable(db, ifNotExists);
        /** 用户信息 */
        UserBeanDao.createTable(db, ifNotExists);
        /** 用户历史行动记录 */
        UserHistoryActionRecordBeanDao.createTable(db, ifNotExists);
        /** 用户签到记录 */
        UserSignInRecordBeanDao.createTable(db, ifNotExists);

    }

    /**
     * Abstract, so opening needs a concrete subclass such as AppOpenHelper; onCreate here runs
     * only when the database has no stored version yet.
     */
    public static abstract class DevOpenHelper extends DatabaseOpenHelper {

        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is passed because onCreate only runs on a database with no stored version,
            // where none of these tables is expected.
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's StandardDatabase so both constructors share
        // the registration path below.
        this(new StandardDatabase(db));
    }

    /**
     * Each registerDaoClass adds a DaoConfig to daoConfigMap keyed by the DAO class; DaoSession
     * reads entries by those same keys.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CommunicationInteractionBeanDao.class);
        registerDaoClass(ForumLectureBeanDao.class);
        registerDaoClass(HeritageArticleBeanDao.class);
        registerDaoClass(HeritageArticleNewBeanDao.class);
        registerDaoClass(HeritageFocusOrNotificationBeanDao.class);
        registerDaoClass(HeritageLectureBeanDao.class);
        registerDaoClass(HeritageListInfoBeanDao.class);
        registerDaoClass(HeritageStoryForStoryFragmentBeanDao.class);
        registerDaoClass(HeritageVividBeanDao.class);
        registerDaoClass(HeritageVividNewBeanDao.class);
        registerDaoClass(InternationalNewsBeanDao.class);
        registerDaoClass(MediaSharonBeanDao.class);
        registerDaoClass(PreparatoryListInfoBeanDao.class);
        registerDaoClass(ProtectionManagementBeanDao.class);
        registerDaoClass(UserBeanDao.class);
        registerDaoClass(UserHistoryActionRecordBeanDao.class);
        registerDaoClass(UserSignInRecordBeanDao.class);
    }

    public DaoSession newSession() {
        // Sessions share db and this map, but DaoSession clones each config, so every session gets
        // its own identity cache; this overload uses IdentityScopeType.Session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Same as newSession() with the scope chosen by the caller, for example IdentityScopeType.None
     * to keep no entity cache.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
