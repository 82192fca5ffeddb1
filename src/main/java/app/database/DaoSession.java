/*
 * Gives one unit of work its own set of DAOs, one per entity table, all bound to the single
 * Database passed in. The constructor runs three passes in a fixed order: clone each DaoConfig
 * from the map DaoMaster filled and give the clone this session's identity scope, build each DAO
 * from its clone and this session, then register each DAO under its entity class in the base
 * session. Everything is set once in the constructor; the fields are final and the getters only
 * return them, so a session never changes which DAOs it holds.
 */
package app.database;

import com.bratanix.mdc4public.bean.dbsavebean.CommunicationInteractionBean;
import com.bratanix.mdc4public.bean.dbsavebean.ForumLectureBean;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageArticleBean;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageArticleNewBean;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageFocusOrNotificationBean;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageLectureBean;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageListInfoBean;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageStoryForStoryFragmentBean;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageVividBean;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageVividNewBean;
import com.bratanix.mdc4public.bean.dbsavebean.InternationalNewsBean;
import com.bratanix.mdc4public.bean.dbsavebean.MediaSharonBean;
import com.bratanix.mdc4public.bean.dbsavebean.PreparatoryListInfoBean;
import com.bratanix.mdc4public.bean.dbsavebean.ProtectionManagementBean;
import com.bratanix.mdc4public.bean.dbsavebean.UserBean;
import com.bratanix.mdc4public.bean.dbsavebean.UserHistoryActionRecordBean;
import com.bratanix.mdc4public.bean.dbsavebean.UserSignInRecordBean;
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

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs DaoMaster registered; the identity scope lives on each
     * copy, so scopes set here do not touch the shared map that every later session clones from.
     */
    public final DaoConfig communicationInteractionDaoConfig;
    public final DaoConfig forumLectureDaoConfig;
    public final DaoConfig heritageArticleDaoConfig;
    public final DaoConfig heritageArticleNewDaoConfig;
    public final DaoConfig heritageFocusOrNotificationDaoConfig;
    public final DaoConfig heritageLectureDaoConfig;
    public final DaoConfig heritageListInfoDaoConfig;
    public final DaoConfig heritageStoryForStoryFragmentDaoConfig;
    public final DaoConfig heritageVividDaoConfig;
    public final DaoConfig heritageVividNewDaoConfig;
    public final DaoConfig internationalNewsDaoConfig;
    public final DaoConfig mediaSharonDaoConfig;
    public final DaoConfig preparatoryListInfoDaoConfig;
    public final DaoConfig protectionManagementDaoConfig;
    public final DaoConfig userDaoConfig;
    public final DaoConfig userHistoryActionRecordDaoConfig;
    public final DaoConfig userSignInRecordDaoConfig;

    /**
     * One DAO per entity table, each built from the matching config above; public and final, so
     * callers may read them directly as well as through the getters.
     */
    public final CommunicationInteractionBeanDao communicationInteractionBeanDao;
    public final ForumLectureBeanDao forumLectureBeanDao;
    public final HeritageArticleBeanDao heritageArticleBeanDao;
    public final HeritageArticleNewBeanDao heritageArticleNewBeanDao;
    public final HeritageFocusOrNotificationBeanDao heritageFocusOrNotificationBeanDao;
    public final HeritageLectureBeanDao heritageLectureBeanDao;
    public final HeritageListInfoBeanDao heritageListInfoBeanDao;
    public final HeritageStoryForStoryFragmentBeanDao heritageStoryForStoryFragmentBeanDao;
    public final HeritageVividBeanDao heritageVividBeanDao;
    public final HeritageVividNewBeanDao heritageVividNewBeanDao;
    public final InternationalNewsBeanDao internationalNewsBeanDao;
    public final MediaSharonBeanDao mediaSharonBeanDao;
    public final PreparatoryListInfoBeanDao preparatoryListInfoBeanDao;
    public final ProtectionManagementBeanDao protectionManagementBeanDao;
    public final UserBeanDao userBeanDao;
    public final UserHistoryActionRecordBeanDao userHistoryActionRecordBeanDao;
    public final UserSignInRecordBeanDao userSignInRecordBeanDao;

    /**
     * type picks the identity cache for every config in this session. daoConfigMap must hold an
     * entry for each of the seventeen DAO classes used below: a missing key makes get return null
     * and the following clone throw NullPointerException, leaving the session unbuilt.
     */
    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // The base session keeps db; its transaction helpers run against this same database the
        // DAOs use.
        super(db);

        // Cloning comes first because the map belongs to DaoMaster and is handed to every session
        // it creates; calling initIdentityScope on the shared entry would let sessions with
        // different scope types overwrite one another's cache.
        communicationInteractionDaoConfig = daoConfigMap.get(CommunicationInteractionBeanDao.class).clone();
        // With IdentityScopeType.Session, two loads of the same key through this DAO in one
        // session return one object, the second taken from the cache; with IdentityScopeType.None
        // each load builds a new object.
        communicationInteractionDaoConfig.initIdentityScope(type);

        // The same clone-then-scope pair repeats for every DAO; all pairs finish before any DAO is
        // constructed below, so each DAO is built from a config whose scope is already set.
        forumLectureDaoConfig = daoConfigMap.get(ForumLectureBeanDao.class).clone();
        forumLectureDaoConfig.initIdentityScope(type);

        heritageArticleDaoConfig = daoConfigMap.get(HeritageArticleBeanDao.class).clone();
        heritageArticleDaoConfig.initIdentityScope(type);

        heritageArticleNewDaoConfig = daoConfigMap.get(HeritageArticleNewBeanDao.class).clone();
        heritageArticleNewDaoConfig.initIdentityScope(type);

        heritageFocusOrNotificationDaoConfig = daoConfigMap.get(HeritageFocusOrNotificationBeanDao.class).clone();
        heritageFocusOrNotificationDaoConfig.initIdentityScope(type);

        heritageLectureDaoConfig = daoConfigMap.get(HeritageLectureBeanDao.class).clone();
        heritageLectureDaoConfig.initIdentityScope(type);

        heritageListInfoDaoConfig = daoConfigMap.get(HeritageListInfoBeanDao.class).clone();
        heritageListInfoDaoConfig.initIdentityScope(type);

        heritageStoryForStoryFragmentDaoConfig = daoConfigMap.get(HeritageStoryForStoryFragmentBeanDao.class).clone();
        heritageStoryForStoryFragmentDaoConfig.initIdentityScope(type);

        heritageVividDaoConfig = daoConfigMap.get(HeritageVividBeanDao.class).clone();
        heritageVividDaoConfig.initIdentityScope(type);

        heritageVividNewDaoConfig = daoConfigMap.get(HeritageVividNewBeanDao.class).clone();
        heritageVividNewDaoConfig.initIdentityScope(type);

        internationalNewsDaoConfig = daoConfigMap.get(InternationalNewsBeanDao.class).clone();
        internationalNewsDaoConfig.initIdentityScope(type);

        mediaSharonDaoConfig = daoConfigMap.get(MediaSharonBeanDao.class).clone();
        mediaSharonDaoConfig.initIdentityScope(type);

        preparatoryListInfoDaoConfig = daoConfigMap.get(PreparatoryListInfoBeanDao.class).clone();
        preparatoryListInfoDaoConfig.initIdentityScope(type);

        protectionManagementDaoConfig = daoConfigMap.get(ProtectionManagementBeanDao.class).clone();
        protectionManagementDaoConfig.initIdentityScope(type);

        // Config fields drop the word Bean while the DAO fields keep it, as here with
        // userDaoConfig and userBeanDao; match pairs by the DAO class used as the map key.
        userDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        userHistoryActionRecordDaoConfig = daoConfigMap.get(UserHistoryActionRecordBeanDao.class).clone();
        userHistoryActionRecordDaoConfig.initIdentityScope(type);

        userSignInRecordDaoConfig = daoConfigMap.get(UserSignInRecordBeanDao.class).clone();
        userSignInRecordDaoConfig.initIdentityScope(type);

        // Each DAO constructor receives a new i.a.b.j.a_2 made from that DAO's own cloned config,
        // never another DAO's, plus this session. this is handed out before the registration pass
        // below has run, so the session is not yet fully set up while these constructors execute.
        communicationInteractionBeanDao = new CommunicationInteractionBeanDao(new i.a.b.j.a_2(communicationInteractionDaoConfig), this);
        forumLectureBeanDao = new ForumLectureBeanDao(new i.a.b.j.a_2(forumLectureDaoConfig), this);
        heritageArticleBeanDao = new HeritageArticleBeanDao(new i.a.b.j.a_2(heritageArticleDaoConfig), this);
        heritageArticleNewBeanDao = new HeritageArticleNewBeanDao(new i.a.b.j.a_2(heritageArticleNewDaoConfig), this);
        heritageFocusOrNotificationBeanDao = new HeritageFocusOrNotificationBeanDao(new i.a.b.j.a_2(heritageFocusOrNotificationDaoConfig), this);
        heritageLectureBeanDao = new HeritageLectureBeanDao(new i.a.b.j.a_2(heritageLectureDaoConfig), this);
        heritageListInfoBeanDao = new HeritageListInfoBeanDao(new i.a.b.j.a_2(heritageListInfoDaoConfig), this);
        heritageStoryForStoryFragmentBeanDao = new HeritageStoryForStoryFragmentBeanDao(new i.a.b.j.a_2(heritageStoryForStoryFragmentDaoConfig), this);
        heritageVividBeanDao = new HeritageVividBeanDao(new i.a.b.j.a_2(heritageVividDaoConfig), this);
        heritageVividNewBeanDao = new HeritageVividNewBeanDao(new i.a.b.j.a_2(heritageVividNewDaoConfig), this);
        internationalNewsBeanDao = new InternationalNewsBeanDao(new i.a.b.j.a_2(internationalNewsDaoConfig), this);
        mediaSharonBeanDao = new MediaSharonBeanDao(new i.a.b.j.a_2(mediaSharonDaoConfig), this);
        preparatoryListInfoBeanDao = new PreparatoryListInfoBeanDao(new i.a.b.j.a_2(preparatoryListInfoDaoConfig), this);
        protectionManagementBeanDao = new ProtectionManagementBeanDao(new i.a.b.j.a_2(protectionManagementDaoConfig), this);
        userBeanDao = new UserBeanDao(new i.a.b.j.a_2(userDaoConfig), this);
        userHistoryActionRecordBeanDao = new UserHistoryActionRecordBeanDao(new i.a.b.j.a_2(userHistoryActionRecordDaoConfig), this);
        userSignInRecordBeanDao = new UserSignInRecordBeanDao(new i.a.b.j.a_2(userSignInRecordDaoConfig), this);

        // Maps each entity class to its DAO in the base session, which is how generic calls such
        // as insert(entity) or load(SomeBean.class, key) pick a DAO from the entity's class; an
        // entity class missing here cannot be used through those generic calls even though its DAO
        // field exists.
        registerDao(CommunicationInteractionBean.class, communicationInteractionBeanDao);
        registerDao(ForumLectureBean.class, forumLectureBeanDao);
        registerDao(HeritageArticleBean.class, heritageArticleBeanDao);
        registerDao(HeritageArticleNewBean.class, heritageArticleNewBeanDao);
        registerDao(HeritageFocusOrNotificationBean.class, heritageFocusOrNotificationBeanDao);
        registerDao(HeritageLectureBean.class, heritageLectureBeanDao);
        registerDao(HeritageListInfoBean.class, heritageListInfoBeanDao);
        registerDao(HeritageStoryForStoryFragmentBean.class, heritageStoryForStoryFragmentBeanDao);
        registerDao(HeritageVividBean.class, heritageVividBeanDao);
        registerDao(HeritageVividNewBean.class, heritageVividNewBeanDao);
        registerDao(InternationalNewsBean.class, internationalNewsBeanDao);
        registerDao(MediaSharonBean.class, mediaSharonBeanDao);
        registerDao(PreparatoryListInfoBean.class, preparatoryListInfoBeanDao);
        registerDao(ProtectionManagementBean.class, protectionManagementBeanDao);
        registerDao(UserBean.class, userBeanDao);
        registerDao(UserHistoryActionRecordBean.class, userHistoryActionRecordBeanDao);
        registerDao(UserSignInRecordBean.class, userSignInRecordBeanDao);
    }

    /**
     * Returns the DAO fixed in the constructor; every call gives the same instance, sharing this
     * session's identity cache.
     */
    public CommunicationInteractionBeanDao getCommunicationInteractionBeanDao() {
        return communicationInteractionBeanDao;
    }

    public ForumLectureBeanDao getForumLectureBeanDao() {
        return forumLectureBeanDao;
    }

    public HeritageArticleNewBeanDao getHeritageArticleNewBeanDao() {
        return heritageArticleNewBeanDao;
    }

    public HeritageFocusOrNotificationBeanDao getHeritageFocusOrNotificationBeanDao() {
        return heritageFocusOrNotificationBeanDao;
    }

    public HeritageLectureBeanDao getHeritageLectureBeanDao() {
        return heritageLectureBeanDao;
    }

    public HeritageListInfoBeanDao getHeritageListInfoBeanDao() {
        return heritageListInfoBeanDao;
    }

    public HeritageStoryForStoryFragmentBeanDao getHeritageStoryForStoryFragmentBeanDao() {
        return heritageStoryForStoryFragmentBeanDao;
    }

    public HeritageVividBeanDao getHeritageVividBeanDao() {
        return heritageVividBeanDao;
    }

    public HeritageVividNewBeanDao getHeritageVividNewBeanDao() {
        return heritageVividNewBeanDao;
    }

    public InternationalNewsBeanDao getInternationalNewsBeanDao() {
        return internationalNewsBeanDao;
    }

    public MediaSharonBeanDao getMediaSharonBeanDao() {
        return mediaSharonBeanDao;
    }

    public PreparatoryListInfoBeanDao getPreparatoryListInfoBeanDao() {
        return preparatoryListInfoBeanDao;
    }

    public ProtectionManagementBeanDao getProtectionManagementBeanDao() {
        return protectionManagementBeanDao;
    }

    /**
     * Entities read through this DAO are cached under this session's scope, if it keeps one, so
     * another session built by DaoMaster holds its own separate copies of the same rows.
     */
    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }

    /**
     * Like the other getters, no lookup happens here; it only returns the final field.
     */
    public UserHistoryActionRecordBeanDao getUserHistoryActionRecordBeanDao() {
        return userHistoryActionRecordBeanDao;
    }


}
