/*
 * Binds single rows of three BaseQuickAdapter subclasses without a RecyclerView or inflated
 * layout, which is why each adapter gets layout id 0. bind builds a bare LinearLayout holding one
 * TextView per id the adapter's convert looks up. It wraps that in a BaseViewHolder and binds one
 * position. The tests then read the texts, visibilities and click reports the adapter left on
 * those views.
 */
package com.bratanix.mdc4public.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.UserBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseHeritageAnswerBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseMyCollectionBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** List rows bound by the app's adapters, as RecyclerView binds them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListRowsTest {

    /**
     * Every id becomes a TextView, even rl_record_item or iv_delete_account, so the adapter code
     * exercised here must only call methods that work on a plain TextView.
     */
    private static <T> BaseViewHolder bind(BaseQuickAdapter<T, BaseViewHolder> adapter, int position, int... ids) {
        LinearLayout row = new LinearLayout(RuntimeEnvironment.getApplication());
        for (int id : ids) {
            TextView view = new TextView(row.getContext());
            view.setId(id);
            row.addView(view);
        }
        BaseViewHolder holder = new BaseViewHolder(row);
        // bindViewHolder is RecyclerView.Adapter's entry point, so the row goes through
        // onBindViewHolder to the adapter's convert for the item at position.
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static String text(BaseViewHolder holder, int id) {
        return ((TextView) holder.getView(id)).getText().toString();
    }

    /**
     * Id "7" and question "Q" make the question row read 7、Q.
     */
    private static ParseHeritageAnswerBean.ResultBean question(String answer, String... options) {
        ParseHeritageAnswerBean.ResultBean bean = new ParseHeritageAnswerBean.ResultBean();
        bean.setId("7");
        bean.setQuestion("Q");
        bean.setAnswer(answer);
        bean.setOptions(Arrays.asList(options));
        return bean;
    }

    @Test
    public void answerRowNamesTheRightOption() {
        // Expected: answer "3" over three options names C; answer "3" over four options names D;
        // the non-numeric "x" over two options names A.
        HeritageAnswerAdapter adapter = new HeritageAnswerAdapter(0, new ArrayList<>(Arrays.asList(
                question("3", "a", "b", "c"), question("3", "a", "b", "c", "d"), question("x", "a", "b"))));
        int[] ids = {R.id.tvHeritageAnswerAnswer, R.id.tvHeritageAnswerQuestion};
        BaseViewHolder threeOptions = bind(adapter, 0, ids);
        // The answer text begins with a full-width space (U+3000) before the letter.
        assertEquals("　C. c", text(threeOptions, R.id.tvHeritageAnswerAnswer));
        assertEquals("7、Q", text(threeOptions, R.id.tvHeritageAnswerQuestion));
        assertEquals("　D. d", text(bind(adapter, 1, ids), R.id.tvHeritageAnswerAnswer));
        assertEquals("　A. a", text(bind(adapter, 2, ids), R.id.tvHeritageAnswerAnswer));
    }

    @Test
    public void collectRowsShowTheTypeTagAboveEachGroupOnly() {
        List<ParseMyCollectionBean.GZYCMLBean> records = new ArrayList<>();
        // Two records of one type, then a different one. The tag shows on rows 0 and 2, which
        // start a group, and hides on row 1, whose type repeats the row above.
        for (String type : new String[]{"遗产", "遗产", "预备"}) {
            ParseMyCollectionBean.GZYCMLBean record = new ParseMyCollectionBean.GZYCMLBean();
            record.setLocalAddTypeName(type);
            records.add(record);
        }
        MyColllectRecordAdapter adapter = new MyColllectRecordAdapter(0, records);
        int[] ids = {R.id.tv_tag, R.id.tv_collect_title, R.id.tv_watch_time, R.id.rl_record_item};
        assertEquals(View.VISIBLE, bind(adapter, 0, ids).getView(R.id.tv_tag).getVisibility());
        assertEquals(View.GONE, bind(adapter, 1, ids).getView(R.id.tv_tag).getVisibility());
        assertEquals(View.VISIBLE, bind(adapter, 2, ids).getView(R.id.tv_tag).getVisibility());
    }

    @Test
    public void accountRowReportsDeleteAndRowTapsWithItsPosition() {
        List<UserBean> users = new ArrayList<>();
        for (String phone : new String[]{"13800000001", "13800000002"}) {
            UserBean user = new UserBean();
            user.setPHONENUMBER(phone);
            users.add(user);
        }
        // Layout id 0 is passed because bind supplies the row's views itself.
        HistoryUserAccountAdapter adapter = new HistoryUserAccountAdapter(0, users);
        List<String> taps = new ArrayList<>();
        // Each report is the clicked view's resource entry name plus the row position, so the list
        // shows which child fired for which row.
        adapter.setOnItemChildClickListener((a, view, position) ->
                taps.add(view.getResources().getResourceEntryName(view.getId()) + "@" + position));
        // Position 1, so the second phone number shows and every report ends in @1.
        BaseViewHolder row = bind(adapter, 1, R.id.tv_account, R.id.iv_delete_account, R.id.ll_account_root);
        assertEquals("13800000002", text(row, R.id.tv_account));
        row.getView(R.id.iv_delete_account).performClick();
        row.getView(R.id.ll_account_root).performClick();
        // The account text is expected to report nothing. Only the delete icon and the row root
        // appear, in the order they were tapped.
        row.getView(R.id.tv_account).performClick();
        assertEquals(Arrays.asList("iv_delete_account@1", "ll_account_root@1"), taps);
    }
}
