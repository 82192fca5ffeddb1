/*
 * Robolectric tests for the points screen and its records screen, run against the server through
 * ServiceApi. The first test posts an addUserQd record and a comment. It then opens
 * MyCoinActivity, filters the product list with the price-band buttons, and taps a product's
 * exchange button and the rules icon. Finally it taps the total to open MyCoinRecordActivity and
 * reads back the rows for the day. The second test runs both screens with the server down. Each
 * test starts from a user with a random ID, and the @After step idles the main looper, restores
 * the server and clears the application's user.
 */
package com.bratanix.mdc4public.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.UserBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseProductDetailBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseProductsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.api.ServiceApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** My points: the total, the products by price band, the rules page and the records, as the Mine tab opens them. */
@RunWith(RobolectricTestRunner.class)
public class MyCoinActivityTest {

    private UserBean user;

    @Before
    public void signIn() {
        // The random suffix gives each test its own ID, so the points and records the assertions
        // count come only from this test's calls.
        user = SignedIn.user("coin-" + UUID.randomUUID(), "李青", "13800000002");
    }

    @After
    public void signOut() throws Exception {
        // Idling first lets callbacks still queued from the test run while the user is set, before
        // the server is restored and the user cleared.
        shadowOf(Looper.getMainLooper()).idle();
        // Restores the server the second test takes down, so later tests find it up.
        SignedIn.serverUp();
        MDCPublicApplication.setUserBean(null);
    }

    @Test
    public void theTotalProductsByPriceBandAndTheRecordsOfEachDay() throws Exception {
        // These two events are all the points the test expects: the comment shows as +2 on the
        // records screen, so the total of 3 leaves 1 for this addUserQd record.
        assertTrue(SignedIn.call((ok, failed) -> ServiceApi.getInstance().addUserQd(user.getID(), user.getNAME(), ok, failed)).contains("\"IsSuccess\":true"));
        SignedIn.comment(user, "YCD002", "云岭梯田", "梯田很美");
        MyCoinActivity screen = SignedIn.open(MyCoinActivity.class, MyCoinActivity::launch);
        BaseQuickAdapter products = (BaseQuickAdapter) screen.mRvProductsExchangeList.getAdapter();
        // The total and the products arrive asynchronously, so the test waits until the total
        // reads 3 and exactly two products are listed before pressing any band.
        SignedIn.await(() -> "3".equals(screen.mTvCoinTotalCount.getText().toString()) && products.getData().size() == 2);

        // Each band button filters the same adapter in place. Band 0 keeps only the first product
        // and band 100 only the second. Band 300 keeps neither, and All brings back both, first
        // product first.
        screen.findViewById(R.id.mRb0Point2Point).performClick();
        assertEquals(List.of("遗产明信片"), names(products));
        screen.findViewById(R.id.mRb100Point2Point).performClick();
        assertEquals(List.of("古城书签"), names(products));
        screen.findViewById(R.id.mRb300Point2Point).performClick();
        assertTrue(products.getData().isEmpty());
        // An empty band shows the no-data image instead of an empty list.
        assertEquals(View.VISIBLE, screen.mIvNotLoadDataShow.getVisibility());
        screen.findViewById(R.id.mRbPointsAll).performClick();
        assertEquals(List.of("遗产明信片", "古城书签"), names(products));

        // The second row's exchange button toasts that product's name and fills the private
        // productDetails field, which is read here by reflection.
        row(screen.mRvProductsExchangeList, 1).findViewById(R.id.tvProductsExchangeNow).performClick();
        assertEquals("古城书签", ShadowToast.getTextOfLatestToast());
        Field details = MyCoinActivity.class.getDeclaredField("productDetails");
        details.setAccessible(true);
        // The details load asynchronously, so the field stays null until they arrive.
        SignedIn.await(() -> read(details, screen) != null);
        assertEquals("20", ((List<ParseProductDetailBean>) read(details, screen)).get(0).getKC());

        // The rules icon starts WebViewShowActivity with the page URL inside the INTENT_BUNDLE
        // bundle, not as a top-level extra.
        SignedIn.tap(screen.mIvPointsExchangeRule);
        Intent rules = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewShowActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("https://doc.pointsrule.example/JCYGZB/jcyOpen/question_rule.html",
                rules.getBundleExtra("INTENT_BUNDLE").getString("BUNDLE_URL"));

        // Tapping the total starts the records screen, and the started intent is fed to
        // Robolectric so MyCoinRecordActivity receives exactly what the tap sent.
        SignedIn.tap(screen.mTvCoinTotalCount);
        MyCoinRecordActivity records = Robolectric.buildActivity(MyCoinRecordActivity.class, shadowOf(screen).getNextStartedActivity())
                .setup().get();
        // Both events fall in one day, so there is one parent row. Its nested rcLeftRightContent
        // list holds the events, with the later comment (+2) above the earlier addUserQd record.
        SignedIn.await(() -> records.mRvMyCoinRecordParentContainer.getAdapter().getItemCount() == 1);
        assertEquals("3", records.mTvCoinTotalCount.getText().toString());
        RecyclerView day = row(records.mRvMyCoinRecordParentContainer, 0).findViewById(R.id.rcLeftRightContent);

        assertEquals("发表评价", ((TextView) day.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvMyCoinsEnventDo)).getText().toString());
        assertEquals("+2", ((TextView) day.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvMyCoinsJiaoYiZhi)).getText().toString());
        assertEquals("每日签到", ((TextView) day.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvMyCoinsEnventDo)).getText().toString());
    }

    @Test
    public void withoutTheServerTheTotalStaysAndTheRecordsSayThereAreNone() throws Exception {
        // With the server down, the screen toasts the text getString gives for the id passed. The
        // total and the product list keep their starting 0 and empty state.
        SignedIn.serverDown();
        MyCoinActivity screen = SignedIn.open(MyCoinActivity.class, MyCoinActivity::launch);
        SignedIn.await(() -> screen.getString(2131755140).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", screen.mTvCoinTotalCount.getText().toString());
        assertEquals(0, screen.mRvProductsExchangeList.getAdapter().getItemCount());

        // The failing records screen toasts its no-data message and shows the no-data image. Its
        // progress dialog must also be gone, so a failed load does not leave the spinner up.
        MyCoinRecordActivity records = SignedIn.open(MyCoinRecordActivity.class, MyCoinRecordActivity::launch);
        SignedIn.await(() -> "暂无数据，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, records.mIvNotLoadDataShow.getVisibility());
        assertTrue(!records.progressDialog.isShowing());
    }

    /**
     * Turns the checked IllegalAccessException into an AssertionError, failing the test, so
     * callers need not handle it.
     */
    private static Object read(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Collects each product's SPMC in adapter order, the form the band assertions compare against.
     * The cast assumes the adapter holds only ParseProductsBean items.
     */
    private static List<String> names(BaseQuickAdapter products) {
        List<String> names = new ArrayList<>();
        for (Object product : products.getData()) names.add(((ParseProductsBean) product).getSPMC());
        return names;
    }

    /**
     * Also used by the other screens' tests. A RecyclerView has no view holders until it is
     * measured and laid out, so this forces a 480 by 4000 layout first. A row beyond that height
     * gets no holder, and itemView then throws a NullPointerException.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
