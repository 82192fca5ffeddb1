/*
 * Shows the signed-in user's medals. onCreate tints the status bar, builds the rule dialog and a
 * two-column staggered grid backed by medalList, then starts loadMyMedals. loadMyMedals clears
 * medalBean and asks ServiceApi for the medals of MDCPublicApplication.getUserBean().getID().
 * Every outcome, including the early return and both callbacks, ends in updateView, which writes
 * the count and list to the screen only when medalBean was set. Views must be bound before
 * initRecyclerView and the click handler use them.
 */
package com.bratanix.mdc4public.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.adapter.MyMedalAdapter;
import com.bratanix.mdc4public.bean.jsonbean.ParseMyMedalBean;

import app.api.ApiResult;
import app.api.ApiResultParser;
import app.api.ServiceApi;
import app.popup.ConfirmDialog;
import app.util.StatusBarUtils;

import com.blankj.utilcode.util.ToastUtils;

import net.callback.ErrorCallback;
import net.callback.SuccessCallback;

import java.util.ArrayList;
import java.util.List;

public class MyMedalActivity extends AppCompatActivity {

    @BindView(R.id.ll_my_medal_rule)
    public LinearLayout mLlMyMedalRule;
    @BindView(R.id.my_medal_count)
    public TextView mMyMedalCount;
    @BindView(R.id.rv_medal_list)
    public RecyclerView mRvMedalList;

    /**
     * Created in initRecyclerView; loaded data reaches the grid through its replaceData, not
     * through medalList.
     */
    public MyMedalAdapter medalAdapter;
    public ConfirmDialog rulePopup;
    /**
     * Holds the last successful response; null means nothing loaded, and updateView then leaves
     * the screen as it was.
     */
    public ParseMyMedalBean medalBean;
    public List<ParseMyMedalBean.ResultBean> medalList = new ArrayList<>();

    /**
     * Opens the screen from any activity with no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyMedalActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_medal);
        // Binding has to come before the init calls, because initRecyclerView uses mRvMedalList.
        ButterKnife.bind(this);

        StatusBarUtils.setStatusBarColor(this, R.color.mine_medal_status_bar_bg);

        // Adapter and dialog are built before loadMyMedals, since its callbacks reach updateView,
        // which calls medalAdapter.
        initRulePopup();
        initRecyclerView();
        loadMyMedals();
    }

    public final void initRulePopup() {
        rulePopup = new ConfirmDialog(this);
    }

    public final void initRecyclerView() {
        medalAdapter = new MyMedalAdapter(R.layout.item_medal_list, medalList);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRvMedalList.setLayoutManager(manager);
        mRvMedalList.setAdapter(medalAdapter);
    }

    /**
     * 更新页面数据
     */
    public final void updateView() {
        // Posted through runOnUiThread so the views are touched on the main thread whichever
        // thread calls updateView.
        runOnUiThread(() -> {
            // With no data (no connection, failed parse, server error or request error), the
            // earlier count and list stay on screen.
            if (medalBean != null) {
                mMyMedalCount.setText(medalBean.getZs());
                List<ParseMyMedalBean.ResultBean> resultList = medalBean.getResultList();
                medalAdapter.replaceData(resultList);
            }
        });
    }

    /**
     * 获取我的勋章数据
     */
    public final void loadMyMedals() {
        // Cleared first, so any failure path leaves it null and the following updateView changes
        // nothing.
        medalBean = null;
        // When NetworkUtils.c() is false no request is sent; a toast is shown and updateView runs
        // with medalBean still null.
        if (!NetworkUtils.c()) {
            ToastUtils.showShort("网络未连接，获取数据失败");
            updateView();
            return;
        }
        ServiceApi.getInstance()
                .getMyXz(MDCPublicApplication.getUserBean().getID(),
                        new SuccessCallback<String>() {
                            @Override
                            public void onSuccess(String response) {
                                // A null parse result gets the connection-error toast. A result
                                // that is not successful gets the failure toast, with its status
                                // code appended after a dash when that code is not empty.
                                ApiResult<ParseMyMedalBean> apiResult = ApiResultParser.parseObject(
                                        response, ParseMyMedalBean.class);
                                if (apiResult != null) {
                                    if (apiResult.isSuccessful()) {
                                        medalBean = apiResult.getValue();
                                    } else {
                                        String statusMessage = apiResult.getStatusCode();
                                        ToastUtils.showShort(TextUtils.isEmpty(statusMessage)
                                                ? "获取我的勋章记录失败"
                                                : "获取我的勋章记录失败——" + statusMessage);
                                    }
                                } else {
                                    ToastUtils.showShort(R.string.error_connection);
                                }
                                // Runs after every parse outcome, so the screen is refreshed once
                                // per response.
                                updateView();
                            }
                        },
                        new ErrorCallback() {
                            @Override
                            public void onError(String msg, Throwable e) {
                                // The message and throwable are not used; only a fixed toast is
                                // shown.
                                ToastUtils.showShort(R.string.error_not_found);
                                updateView();
                            }
                        });
    }

    @OnClick({R.id.iv_back, R.id.iv_my_medal_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_my_medal_rule:
                // The rule dialog is shown anchored to the rule layout.
                rulePopup.showAt(mLlMyMedalRule);
                break;
        }
    }
}
