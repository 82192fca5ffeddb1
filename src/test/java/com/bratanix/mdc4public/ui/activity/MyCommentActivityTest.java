/*
 * Checks the my-comments screen against two comments posted for a fresh user before each test. The
 * first test deletes the second row through its popup menu and then asks the server which comments
 * remain. The second test shows that choosing edit closes the menu and clears the selection, so a
 * later delete shows no dialog.
 */
package com.bratanix.mdc4public.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.UserBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseMyCommentBean;

import app.api.ServiceApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

/** My comments, as the Mine tab opens them: the server's list, the row menu's edit and delete. */
@RunWith(RobolectricTestRunner.class)
public class MyCommentActivityTest {

    private UserBean user;

    /**
     * Each test gets its own user and the same two comments, so the screen lists exactly two rows.
     */
    @Before
    public void signIn() {
        user = SignedIn.user("cmt-" + UUID.randomUUID(), "李青", "13800000002");
        SignedIn.comment(user, "YCD001", "青石古城", "城墙保存完好");
        SignedIn.comment(user, "YCD003", "东海石窟", "石刻精美");
    }

    @After
    public void signOut() {
        shadowOf(Looper.getMainLooper()).idle();
        MDCPublicApplication.setUserBean(null);
    }

    @Test
    public void theRowMenuDeletesACommentOnTheServer() {
        MyCommentActivity screen = SignedIn.open(MyCommentActivity.class, MyCommentActivity::start);
        SignedIn.await(() -> screen.recordAdapter.getData().size() == 2);
        assertEquals("4分", ((TextView) MyCoinActivityTest.row(screen.mRvHeritageCommentRecord, 0).findViewById(R.id.score)).getText().toString());

        // Clicking the second row, the YCD003 comment, opens the row menu for it. Delete then goes
        // through the confirm dialog before the row is removed.
        MyCoinActivityTest.row(screen.mRvHeritageCommentRecord, 1).performClick();
        assertTrue(screen.popupMenu.dialog.popupWindow.isShowing());
        screen.popupMenu.contentView.findViewById(R.id.popup_action_delete).performClick();
        SignedIn.confirm();
        // The row goes away asynchronously, so the test waits for one row before checking the
        // toast and which comment is left.
        SignedIn.await(() -> screen.recordAdapter.getData().size() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("青石古城", ((ParseMyCommentBean) screen.recordAdapter.getData().get(0)).getYCDMC());
        // Reads the list back with getMyPingJia, so the delete is proven on the server and not
        // only in the adapter.
        String left = SignedIn.call((ok, failed) -> ServiceApi.getInstance().getMyPingJia(user.getID(), ok, failed));
        assertTrue(left.contains("城墙保存完好") && !left.contains("石刻精美"));
    }

    @Test
    public void editClosesTheMenuAndLeavesNothingToDelete() {
        MyCommentActivity screen = SignedIn.open(MyCommentActivity.class, MyCommentActivity::start);
        SignedIn.await(() -> screen.recordAdapter.getData().size() == 2);
        MyCoinActivityTest.row(screen.mRvHeritageCommentRecord, 0).performClick();
        screen.popupMenu.contentView.findViewById(R.id.popup_action_edit).performClick();
        // Edit closes the popup and clears selectedComment. With nothing selected, pressing delete
        // opens no confirm dialog.
        assertFalse(screen.popupMenu.dialog.popupWindow.isShowing());
        assertNull(screen.selectedComment);
        screen.popupMenu.contentView.findViewById(R.id.popup_action_delete).performClick();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }
}
