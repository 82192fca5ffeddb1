/*
 * Checks that the followed-items screen lists the server's follows and opens each one by its kind.
 * The test stores one heritage site and one preparatory site in the local DAO tables and follows
 * both through addYcdGz. It also records six articles through addArticleBrowseInfo, then opens
 * MyCollectRecordActivity and waits for all eight rows. Each row is then clicked in turn. The
 * first two must open the matching site detail screen with the stored bean, and the rest must open
 * WebViewShowActivity on the page for their article kind.
 */
package com.bratanix.mdc4public.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageListInfoBean;
import com.bratanix.mdc4public.bean.dbsavebean.PreparatoryListInfoBean;
import com.bratanix.mdc4public.bean.dbsavebean.UserBean;
import com.bratanix.mdc4public.bean.uploadbean.UploadArticleActionBean;
import com.bratanix.mdc4public.bean.uploadbean.UploadGoToPunchOrBoostBean;

import app.api.ServiceApi;
import app.database.DaoSession;
import app.database.DatabaseManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

/** What I follow, as the Mine tab opens it: the server's sites and articles, each opened by its kind. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectRecordActivityTest {

    /**
     * Runs queued main-looper work while the user is still set, then clears the signed-in user.
     */
    @After
    public void signOut() {
        shadowOf(Looper.getMainLooper()).idle();
        MDCPublicApplication.setUserBean(null);
    }

    @Test
    public void eachFollowedItemOpensAsItsKindDoes() {
        UserBean user = SignedIn.user("follow-" + UUID.randomUUID(), "李青", "13800000002");
        // The sites as MainActivity keeps them from the server.
        DaoSession session = DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getDaoSession();
        // The detail intents are checked for these same BM codes, and the follows posted below use
        // them too, one code per table.
        HeritageListInfoBean listed = new HeritageListInfoBean();
        listed.setBM("YCD001");
        listed.setYCMC("青石古城");
        session.getHeritageListInfoBeanDao().insertOrReplace(listed);
        PreparatoryListInfoBean candidate = new PreparatoryListInfoBean();
        candidate.setBM("YBD001");
        candidate.setYCMC("白沙古渡");
        session.getPreparatoryListInfoBeanDao().insertOrReplace(candidate);
        for (String[] site : new String[][]{{"YCD001", "青石古城"}, {"YBD001", "白沙古渡"}}) {
            UploadGoToPunchOrBoostBean follow = new UploadGoToPunchOrBoostBean(site[0], site[1], user.getID(), user.getNAME());
            SignedIn.call((ok, failed) -> ServiceApi.getInstance().addYcdGz(follow, ok, failed));
        }
        // Each pair is an article kind and an article id. Row order follows posting order, so kind
        // 19 pairs with ycjj_content, 20 with yctz, 23 with ychs, 32 with ycgs, 100 with gjdt and
        // 44 with jlhd, each queried by its id.
        String[][] articles = {{"19", "jj001"}, {"20", "tz001"}, {"23", "hs001"}, {"32", "gs001"}, {"100", "gj001"}, {"44", "hd001"}};
        for (String[] article : articles) {
            UploadArticleActionBean follow = new UploadArticleActionBean(user.getID(), article[0], article[1], "13");
            SignedIn.call((ok, failed) -> ServiceApi.getInstance().addArticleBrowseInfo(follow, ok, failed));
        }

        MyCollectRecordActivity screen = SignedIn.open(MyCollectRecordActivity.class, MyCollectRecordActivity::start);
        // Eight rows: the two site follows first, then the six articles in the order posted, which
        // is the order the loop below relies on.
        SignedIn.await(() -> screen.recordAdapter.getData().size() == 8);
        String[] pages = {"ycjj_content.html?jj001", "yctz_content.html?tz001", "ychs_content.html?hs001",
                "ycgs_content.html?gs001", "gjdt_content.html?gj001", "jlhd_content.html?hd001"};
        for (int i = 0; i < 8; i++) {
            // The looper is idled after each click, so any posted work that starts an activity has
            // run before the intent is read.
            MyCoinActivityTest.row(screen.mRvMyCollectRecord, i).findViewById(R.id.rl_record_item).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent opened = shadowOf(screen).getNextStartedActivity();
            Bundle extras = opened.getBundleExtra("INTENT_BUNDLE");
            // Row 0 is the heritage site and row 1 the preparatory one, each with its bean
            // serialized under its own key. Article rows carry a URL that ends with the kind's
            // page and the article id as its query.
            if (i == 0) {
                assertEquals(HeritageDetailInfoNewActivity.class.getName(), opened.getComponent().getClassName());
                assertEquals("YCD001", ((HeritageListInfoBean) extras.getSerializable("BUNDLE_HERITAGE_INFO_BEAN")).getBM());
            } else if (i == 1) {
                assertEquals(PreparatoryDetailInfoNewActivity.class.getName(), opened.getComponent().getClassName());
                assertEquals("YBD001", ((PreparatoryListInfoBean) extras.getSerializable("BUNDLE_PREPARATORY_INFO_BEAN")).getBM());
            } else {
                assertEquals(WebViewShowActivity.class.getName(), opened.getComponent().getClassName());
                // Only the URL's tail is compared, so the part before /JCYGZB/jcyOpen/ may vary.
                // The URL itself serves as the failure message.
                assertTrue(extras.getString("BUNDLE_URL"), extras.getString("BUNDLE_URL").endsWith("/JCYGZB/jcyOpen/" + pages[i - 2]));
            }
        }
    }
}
