/*
 * Checks the medals screen for a user whose only point event is one addUserQd record. The adapter
 * lists three medals and the count shows one, and only the medal whose SFHD is "1" counts as won.
 * The rule icon opens a popup that its OK button closes.
 */
package com.bratanix.mdc4public.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.UserBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseMyMedalBean;

import app.api.ServiceApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** My medals, as the Mine tab opens them: those the user's points have won, and the rules dialog. */
@RunWith(RobolectricTestRunner.class)
public class MyMedalActivityTest {

    @After
    public void signOut() {
        shadowOf(Looper.getMainLooper()).idle();
        MDCPublicApplication.setUserBean(null);
    }

    @Test
    public void theMedalsThePointsHaveWonAndTheRules() {
        UserBean user = SignedIn.user("medal-" + UUID.randomUUID(), "李青", "13800000002");
        SignedIn.call((ok, failed) -> ServiceApi.getInstance().addUserQd(user.getID(), user.getNAME(), ok, failed));
        MyMedalActivity screen = SignedIn.open(MyMedalActivity.class, MyMedalActivity::start);
        // All three medals are listed whether won or not. Won ones carry SFHD "1", and here
        // exactly one does, matching the count.
        SignedIn.await(() -> screen.medalAdapter.getData().size() == 3);
        assertEquals("1", screen.mMyMedalCount.getText().toString());
        List<String> won = new ArrayList<>();
        for (Object medal : screen.medalAdapter.getData()) {
            if (((ParseMyMedalBean.ResultBean) medal).getSFHD().equals("1")) won.add(((ParseMyMedalBean.ResultBean) medal).getMC());
        }
        assertEquals(List.of("初来乍到"), won);

        // The rules popup is reached through the activity's rulePopup field and closed by the
        // dialog_ok view in its content.
        screen.findViewById(R.id.iv_my_medal_rule).performClick();
        assertTrue(screen.rulePopup.dialog.popupWindow.isShowing());
        screen.rulePopup.dialog.popupWindow.getContentView().findViewById(R.id.dialog_ok).performClick();
        assertFalse(screen.rulePopup.dialog.popupWindow.isShowing());
    }
}
