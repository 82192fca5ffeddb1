/*
 * Drives the app's greenDAO layer on Robolectric's SQLite: each test takes a session from
 * DatabaseManager, stores beans the way the app's screens do, reads them back with raw WHERE and
 * ORDER BY clauses, and checks every column. Some DAOs are reached through their typed getters and
 * others through the a_2 type with short method names. detachAll clears greenDAO's identity scope,
 * so loads after it build beans from rows and show what was really bound.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.bean.dbsavebean.CommunicationInteractionBean;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageListInfoBean;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageVividBean;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageVividNewBean;
import com.bratanix.mdc4public.bean.dbsavebean.InternationalNewsBean;
import com.bratanix.mdc4public.bean.dbsavebean.MediaSharonBean;
import com.bratanix.mdc4public.bean.dbsavebean.ProtectionManagementBean;
import com.bratanix.mdc4public.bean.dbsavebean.UserBean;
import com.bratanix.mdc4public.bean.dbsavebean.UserHistoryActionRecordBean;
import com.bratanix.mdc4public.dao.HeritageListInfoBeanDao;

import app.util.PrefsUtil;

import i.a.b.a_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The DAO layer on Robolectric's SQLite, called the way the app's screens call it. */
@RunWith(RobolectricTestRunner.class)
public class DaoLayerTest {

    /**
     * Opened afresh before every test from the application Robolectric provides.
     */
    private DaoSession session;

    @Before
    public void openDatabase() {
        session = DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getDaoSession();
    }

    @Test
    public void loggedInUserIsSavedAndLoadedById() {
        // MainActivity.saveUserInfo, then MDCPublicApplication.getUserBean.
        session.getUserBeanDao().insertOrReplace(new UserBean("u1", "old", "139", "h", "m", "a", "b", "1"));
        session.getUserBeanDao().detachAll();
        // A second save for the same id u1 must replace the first: the later checks expect name
        // new and timestamp 2.
        session.getUserBeanDao().insertOrReplace(new UserBean("u1", "new", "139", "h", "m", "a", "b", "2"));

        // Clearing the held user makes the next getUserBean look it up, and the test expects null
        // before the login preferences below are set.
        MDCPublicApplication.setUserBean(null);
        assertNull(MDCPublicApplication.getUserBean());
        // With the logged-in flag and user id u1 in preferences, getUserBean is expected to load
        // the u1 row from the database.
        PrefsUtil.putBoolean(RuntimeEnvironment.getApplication(), "SP_FLAG_USER_LOGGED_IN", true);
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), "SP_FLAG_USER_ID", "u1");
        UserBean user = MDCPublicApplication.getUserBean();
        assertEquals("new", user.getNAME());
        assertEquals("2", user.getLocal_login_timestamp());
        assertNull(session.getUserBeanDao().g("u2"));
    }

    @Test
    public void heritageListIsReplacedAndQueriedByType() {
        a_2 dao = session.getHeritageListInfoBeanDao();
        // A first batch with BM 9; the assertions below expect it gone after the calls that
        // follow.
        dao.b(Arrays.asList(heritage("9", "文化遗产")));
        // MapFragment: clear, store the new list, then load one type ordered by BM.
        dao.c();
        dao.b();
        dao.c();
        dao.b(Arrays.asList(heritage("3", "文化遗产"), heritage("2", "混合遗产"), heritage("1", "文化遗产")));
        dao.c();
        // Of the batch 3, 2, 1, only BM 3 and 1 have YCLX 文化遗产, so two rows come back, and ORDER
        // BY BM puts 1 before 3.
        List<HeritageListInfoBean> list = dao.a("WHERE YCLX = ? ORDER BY BM", new String[]{"文化遗产"});
        assertEquals(2, list.size());
        assertEquals("1", list.get(0).getBM());
        assertEquals("3", list.get(1).getBM());
        assertEquals("site 3", list.get(1).getYCMC());
        // CollectRankingActivity's look-up through the query builder.
        List<HeritageListInfoBean> byBm = dao.j().a(HeritageListInfoBeanDao.Properties.BM.a("2")).c();
        assertEquals("混合遗产", byBm.get(0).getYCLX());
    }

    @Test
    public void splashCheckReadsTheOldestActionRecord() {
        a_2 dao = session.getUserHistoryActionRecordBeanDao();
        // Inserted in the order b, a, c, while a carries the smallest TIME_STAMP.
        dao.f(new UserHistoryActionRecordBean("b", "u", "3", "", "url", "1700000002000"));
        dao.f(new UserHistoryActionRecordBean("a", "u", "1", "BM1", "", "1700000001000"));
        dao.f(new UserHistoryActionRecordBean("c", "u", "4", "", "url", "1700000003000"));
        dao.c();
        // Ordering by TIME_STAMP with LIMIT 1 picks record a at 1700000001000 whatever the
        // insertion order.
        List<UserHistoryActionRecordBean> oldest = dao.a("ORDER BY TIME_STAMP LIMIT 1", new String[0]);
        assertEquals(1, oldest.size());
        assertEquals(Long.valueOf(1700000001000L), Long.valueOf(oldest.get(0).getTimeStamp()));
        dao.b();
        assertEquals(0, dao.i().size());
    }

    @Test
    public void newDaosReadBackWhatTheyBind() {
        a_2 vivid = session.getHeritageVividBeanDao();
        vivid.f(new HeritageVividBean("v1", "t", "th", "ly1", "rksj", "content"));
        vivid.f(new HeritageVividBean("v2", "t2", "th2", "ly2", "rksj2", "content2"));
        vivid.c();
        // Only v1 has LY ly1, so exactly one row matches, and all six constructor values must read
        // back in the same order.
        List<HeritageVividBean> vl = vivid.a("WHERE LY = ?", "ly1");
        assertEquals(1, vl.size());
        HeritageVividBean v = vl.get(0);
        assertEquals(Arrays.asList("v1", "t", "th", "ly1", "rksj", "content"),
                Arrays.asList(v.getId(), v.getTitle(), v.getThumbnail(), v.getLy(), v.getRksj(), v.getContent()));

        a_2 vividNew = session.getHeritageVividNewBeanDao();
        vividNew.f(new HeritageVividNewBean("n1", "t", "th", "sj", "ly", "jj", "dz", "ll", "fx"));
        vividNew.c();
        // One row was stored with LY ly, so index 0 is n1; the nine getters must return the
        // constructor's nine values in order.
        HeritageVividNewBean n = (HeritageVividNewBean) vividNew.a("WHERE LY = ?", "ly").get(0);
        assertEquals(Arrays.asList("n1", "t", "th", "sj", "ly", "jj", "dz", "ll", "fx"),
                Arrays.asList(n.getID(), n.getTITLE(), n.getTHUMBNAIL(), n.getSJ(), n.getLY(), n.getJJ(), n.getDZ(), n.getLL(), n.getFX()));

        a_2 news = session.getInternationalNewsBeanDao();
        news.b(Arrays.asList(new InternationalNewsBean("i1", "th", "t", "2020", "u", "dz", "ll", "fx"),
                new InternationalNewsBean("i2", "th2", "t2", "2021", "u2", "dz2", "ll2", "fx2")));
        news.c();
        // SJ is text: 2021 sorts above 2020 in descending order, so i2 is at index 0 and i1 at
        // index 1.
        List<InternationalNewsBean> nl = news.a("ORDER BY SJ DESC", new String[0]);
        InternationalNewsBean i = nl.get(1);
        assertEquals("i2", nl.get(0).getID());
        assertEquals(Arrays.asList("i1", "th", "t", "2020", "u", "dz", "ll", "fx"),
                Arrays.asList(i.getID(), i.getTHUMBNAIL(), i.getTITLE(), i.getSJ(), i.getURL(), i.getDZ(), i.getLL(), i.getFX()));

        a_2 media = session.getMediaSharonBeanDao();
        media.f(new MediaSharonBean("m1", "t", "sj", "th", "ly", "url"));
        media.c();
        MediaSharonBean m = (MediaSharonBean) media.i().get(0);
        assertEquals(Arrays.asList("m1", "t", "sj", "th", "ly", "url"),
                Arrays.asList(m.getId(), m.getTitle(), m.getSj(), m.getThumbnail(), m.getLy(), m.getUrl()));

        // detachAll before loadAll makes the returned bean come from the row, so each getter
        // checks a column binding.
        session.getCommunicationInteractionBeanDao().insertOrReplaceInTx(Arrays.asList(new CommunicationInteractionBean("c1", "th", "t", "ly")));
        session.getCommunicationInteractionBeanDao().detachAll();
        CommunicationInteractionBean c = session.getCommunicationInteractionBeanDao().loadAll().get(0);
        assertEquals(Arrays.asList("c1", "th", "t", "ly"), Arrays.asList(c.getId(), c.getThumbnail(), c.getTitle(), c.getLy()));

        session.getProtectionManagementBeanDao().insertOrReplaceInTx(Arrays.asList(new ProtectionManagementBean("p", "a.pdf", "icon")));
        session.getProtectionManagementBeanDao().detachAll();
        ProtectionManagementBean p = session.getProtectionManagementBeanDao().loadAll().get(0);
        assertEquals(Arrays.asList("p", "a.pdf", "icon"), Arrays.asList(p.getName(), p.getPdf(), p.getIcon()));
    }

    /**
     * Builds a bean with only BM, YCLX and a YCMC of site plus the BM, so BM 3 gives the site 3
     * name checked above.
     */
    private static HeritageListInfoBean heritage(String bm, String yclx) {
        HeritageListInfoBean bean = new HeritageListInfoBean();
        bean.setBM(bm);
        bean.setYCMC("site " + bm);
        bean.setYCLX(yclx);
        return bean;
    }
}
