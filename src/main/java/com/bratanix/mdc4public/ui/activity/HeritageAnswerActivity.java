/*
 * Shows a list of question entries fetched from ServiceApi, with a search box that narrows the
 * list locally. onCreate binds the views, sets up the list and the search box, and hands
 * mRefreshLayout.a a lambda that calls loadData. loadData clears the search text, sends the
 * request, stores a parsed success in heritageData and then calls updateViews, which renders on
 * the UI thread. Typing runs filterData against heritageData, so filtering never touches the
 * network and only works once a load has succeeded. A failed load leaves heritageData as it was,
 * so the last good list is shown again.
 */
package com.bratanix.mdc4public.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.adapter.HeritageAnswerAdapter;
import com.bratanix.mdc4public.bean.jsonbean.ParseHeritageAnswerBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.api.ApiResult;
import app.api.ApiResultParser;
import app.api.ServiceApi;
import app.util.StatusBarUtils;
import common.util.ToastUtils;

import net.callback.ErrorCallback;
import net.callback.SuccessCallback;

import java.util.ArrayList;
import java.util.List;

public class HeritageAnswerActivity extends BaseActivity {
    @BindView(R.id.rv_heritage_answer)
    public RecyclerView mRvHeritageAnswer;
    @BindView(R.id.iv_not_load_data_show)
    public ImageView mIvNotLoadDataShow;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.et_input_search_filter)
    public EditText mEtInputSearchFilter;
    @BindView(R.id.iv_clear_input_filter)
    public ImageView mIvClearInputFilter;
    /**
     * Created once in initRecyclerView with no items; every later change to the list goes through
     * replaceData.
     */
    public HeritageAnswerAdapter adapter;
    /**
     * Last successfully parsed response. Only a successful onSuccess assigns it; updateViews, the
     * text watcher and filterData all read it.
     */
    public ParseHeritageAnswerBean heritageData;
    /**
     * Kept in a field so loadData can detach and reattach this same instance around clearing the
     * text.
     */
    public TextWatcher textWatcher;

    /**
     * Starts the screen with an intent that carries no extras.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, HeritageAnswerActivity.class));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heritage_answer);
        // Binding must come before the init methods, because each of them uses the bound views.
        ButterKnife.bind(this);
        initTitleBar();
        initRecyclerView();
        initSearch();
        // Called last, after the lambda and the text watcher from initSearch are in place.
        mRefreshLayout.b();
    }

    //初始化标题栏
    public final void initTitleBar() {
        StatusBarUtils.setLightStatusBar(this, false, true);
        StatusBarUtils.setupTitleBar(this, "遗产知识库", true, false);
    }

    public final void initRecyclerView() {
        adapter = new HeritageAnswerAdapter(R.layout.item_heritage_answer, null);
        mRvHeritageAnswer.setLayoutManager(new LinearLayoutManager(this));
        mRvHeritageAnswer.setAdapter(adapter);
    }

    /**
     * Wrapped in runOnUiThread so the network callbacks can call it from whatever thread they run
     * on. With data, it shows the whole result list and shows the empty image only when that list
     * has zero items. With no data yet, it toasts and shows the empty image. It ignores the search
     * text, which loadData clears before every request.
     */
    public final void updateViews() {
        runOnUiThread(() -> {
            if (heritageData != null) {
                List<ParseHeritageAnswerBean.ResultBean> list = heritageData.getResult();
                adapter.replaceData(list);
                mIvNotLoadDataShow.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
            } else {
                ToastUtils.show("暂无数据，请稍后再试");
                mIvNotLoadDataShow.setVisibility(View.VISIBLE);
            }
            mRefreshLayout.a(300);
        });
    }

    public final void initSearch() {
        // The lambda ignores its argument and just calls loadData, so every load goes through the
        // same clearing and fetch steps.
        mRefreshLayout.a(refreshLayout -> loadData());

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String filterTxt = s.toString().trim();

                // The clear icon changes only when the trimmed text moves between empty and
                // non-empty. For example, typing "a" into an empty box shows it, and deleting back
                // to "" or "  " hides it.
                if (mIvClearInputFilter.getVisibility() == View.GONE && !filterTxt.equals("")) {
                    mIvClearInputFilter.setVisibility(View.VISIBLE);
                } else if (mIvClearInputFilter.getVisibility() == View.VISIBLE && filterTxt.equals("")) {
                    mIvClearInputFilter.setVisibility(View.GONE);
                }

                // Filtering needs a loaded, non-empty list. Before the first successful load,
                // typing only toggles the icon.
                if (heritageData != null && !heritageData.getResult().isEmpty()) {
                    filterData(filterTxt);
                }
            }
        };

        mEtInputSearchFilter.setFilters(new InputFilter[]{emojiFilter});
        mEtInputSearchFilter.addTextChangedListener(textWatcher);
    }

    @OnClick(R.id.iv_clear_input_filter)
    public void onViewClicked(View v) {
        // Clearing the text fires the watcher, which hides this icon and, when data is loaded,
        // calls filterData("") to restore the full list.
        mEtInputSearchFilter.setText("");
    }

    /**
     * Detaching the watcher while clearing stops setText("") from running filterData on the old
     * data just before it is replaced. The icon is hidden by hand because the watcher is not
     * attached to do it.
     */
    public final void loadData() {
        //清空过滤数据
        mEtInputSearchFilter.removeTextChangedListener(textWatcher);
        mEtInputSearchFilter.setText("");
        mIvClearInputFilter.setVisibility(View.GONE);
        mEtInputSearchFilter.addTextChangedListener(textWatcher);

        // When c() returns false no request is made, and updateViews redraws whatever heritageData
        // already holds, or the empty state if nothing has loaded.
        if (!NetworkUtils.c()) {//如果无网络
            updateViews();
            ToastUtils.show("网络未连接，获取数据失败");
            return;
        }
        ServiceApi.getInstance().getOnlineExam(new SuccessCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // There are three outcomes. A successful result replaces heritageData. An
                // unsuccessful one keeps the old data and adds the status code to the toast when
                // there is one, e.g. "获取遗产知识库信息失败——500". A null result shows a fixed resource
                // message.
                ApiResult apiResult = ApiResultParser.parseObject(response, ParseHeritageAnswerBean.class);
                if (apiResult != null) {
                    if (apiResult.isSuccessful()) {
                        heritageData = (ParseHeritageAnswerBean) apiResult.getValue();
                    } else {
                        String statusCode = apiResult.getStatusCode();
                        ToastUtils.show(TextUtils.isEmpty(statusCode) ? "获取遗产知识库信息失败"
                                : "获取遗产知识库信息失败——" + statusCode);
                    }
                } else {
                    ToastUtils.showRes(R.string.cannot_get_correct_data);
                }

                updateViews();
            }
        }, (response, e) -> {
            ToastUtils.showRes(R.string.network_data_abnormal);
            updateViews();
        });
    }

    /**
     * Builds a new list and leaves heritageData unchanged, so an empty filter can always restore
     * everything. Matching is a case-sensitive substring test on the question text. With questions
     * "Great Wall" and "Wall of Ages", the filter "Wall" keeps both and "wall" keeps none.
     */
    public final void filterData(String filterStr) {
        List<ParseHeritageAnswerBean.ResultBean> filterContentList = new ArrayList<>();
        List<ParseHeritageAnswerBean.ResultBean> allList = heritageData.getResult();

        if (TextUtils.isEmpty(filterStr)) {
            filterContentList.addAll(allList);
        } else {
            for (ParseHeritageAnswerBean.ResultBean data : allList) {
                String question = data.getQuestion();
                if (question.contains(filterStr)) {
                    // Skips an entry that is equal, by the bean's equals, to one already added.
                    if (!filterContentList.contains(data)) {
                        filterContentList.add(data);
                    }
                }
            }
        }

        adapter.replaceData(filterContentList);
    }
}
