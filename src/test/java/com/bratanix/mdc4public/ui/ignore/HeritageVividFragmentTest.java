/*
 * Adds the vivid fragment twice to a HomeRelevantActivity opened with Screens.relevant. The first
 * instance loads two rows from the server and starts the web page screen when a row is tapped. The
 * second instance shows the rows it finds stored as groups keyed by source. The second part relies
 * on the first having stored its rows.
 */
package com.bratanix.mdc4public.ui.ignore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.ui.Screens;
import com.bratanix.mdc4public.ui.activity.HomeRelevantActivity;
import com.bratanix.mdc4public.ui.activity.WebViewShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older vivid list in the app's fragment host, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HeritageVividFragmentTest {

    @Test
    public void theListLoadsAndARowOpensItsPage() throws Exception {
        Screens.start();
        HomeRelevantActivity screen = Screens.relevant("HeritageVivid");
        HeritageVividFragment vivid = new HeritageVividFragment();
        screen.addFragment(vivid);
        // allAdapter is checked for null first because the fragment creates it only after its data
        // arrives.
        Screens.waitFor(() -> vivid.allAdapter != null && vivid.allAdapter.getData().size() == 2);
        assertEquals(View.GONE, vivid.mIvNotLoadDataShow.getVisibility());
        View row = Screens.row(vivid.mRvHeritageVividAllList, 1);
        assertEquals("青石古城", ((TextView) row.findViewById(R.id.vivid_list_item_source)).getText().toString());

        Screens.click(row.findViewById(R.id.item_vivid_all_layout));
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewShowActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("古城夜景", Screens.bundled(page, "BUNDLE_TITLE"));
        // The whole URL is compared, so the page address is built from a fixed base plus the row's
        // own page.
        assertEquals("https://doc.example/JCYGZB/jcyOpen/ychs_content.html?hs002", Screens.bundled(page, "BUNDLE_URL"));

        // Opened again, the stored rows are grouped by their source, each group with its rows.
        HeritageVividFragment again = new HeritageVividFragment();
        screen.addFragment(again);
        // Idling the main looper is enough here, with no waitFor, because the grouped view is
        // built from stored rows rather than from a network reply.
        shadowOf(Looper.getMainLooper()).idle();
        View group = Screens.row(again.mRvHeritageVividClassifyList, 1);
        assertEquals("青石古城", ((TextView) group.findViewById(R.id.tv_label)).getText().toString());
        // Two rows with two different sources give two groups of one row each. The group at index
        // 1 carries row 1's source.
        assertEquals(1, ((RecyclerView) group.findViewById(R.id.rv_nested_list)).getAdapter().getItemCount());
        View first = Screens.row(again.mRvHeritageVividClassifyList, 0);
        assertEquals(1, ((RecyclerView) first.findViewById(R.id.rv_nested_list)).getAdapter().getItemCount());
    }
}
