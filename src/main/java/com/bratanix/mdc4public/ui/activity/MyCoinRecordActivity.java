/*
 * Shows the logged-in user's points total and a list of point records, both from one getMyCoin
 * request made in onCreate. loadRecords opens a progress dialog, and every outcome (no network,
 * success, server failure, parse failure or request error) ends in updateUi. updateUi fills the
 * total and the record adapter from myCoin and closes the dialog. myCoin is the only state the
 * callbacks and updateUi share. The title bar's right button opens the points rules page.
 */
package com.bratanix.mdc4public.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.adapter.GetCoinRecordParentAdapter;
import com.bratanix.mdc4public.bean.jsonbean.ParseMyCoinBean;

import common.util.ToastUtils;
import app.api.ApiResult;
import app.api.ApiResultParser;
import app.api.ServiceApi;
import app.util.ClickGuard;
import app.util.StatusBarUtils;

import async.callback.ErrorCallback;
import async.callback.SuccessCallback;

import java.util.List;

/**
 * description：  我的积分的详细介绍
 */
public class MyCoinRecordActivity extends BaseActivity {
    @BindView(R.id.mTvCoinTotalCount)
    TextView mTvCoinTotalCount;
    @BindView(R.id.mRvMyCoinRecordParentContainer)
    RecyclerView mRvMyCoinRecordParentContainer;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvActivityTitleRightButton)
    TextView mTvActivityTitleRightButton;
    @BindView(R.id.mIvSynopsis)
    ImageView mIvSynopsis;
    @BindView(R.id.mAppBar)
    AppBarLayout mAppBar;
    @BindView(R.id.mIvNotLoadDataShow)
    ImageView mIvNotLoadDataShow;

    /**
     * Created with null data and filled only through replaceData in updateUi.
     */
    private GetCoinRecordParentAdapter recordAdapter;
    /**
     * Stays null unless the request succeeds; updateUi treats null as no data.
     */
    private ParseMyCoinBean myCoin;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492912);
        ButterKnife.bind(this);
        initTitleBar();
        initRecyclerView();
        // Runs after initRecyclerView, because updateUi writes into recordAdapter.
        loadRecords();
    }

    private void loadRecords() {
        // Shown before the network test so that every path, each of which ends in updateUi, has a
        // dialog to dismiss.
        showProgressDialog(this, "获取在线数据中，请稍候...");
        if (!NetworkUtils.c()) {
            updateUi();
            ToastUtils.showText("网络未连接，获取数据失败");
            return;
        }
        // getUserBean() is used without a null check, so a user must be logged in before this
        // screen starts; the launch in MyCoinActivity checks for one first.
        ServiceApi.getInstance().getMyCoin(MDCPublicApplication.getUserBean().getID(), new SuccessCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ApiResult result = ApiResultParser.parseObject(data, ParseMyCoinBean.class);
                if (result != null) {
                    if (result.isSuccessful()) {
                        myCoin = (ParseMyCoinBean) result.getValue();
                    } else {
                        String msg = result.getStatusCode();
                        ToastUtils.showText(TextUtils.isEmpty(msg) ? "获取我的积分失败" : "获取我的积分失败——" + msg);
                    }
                } else {
                    ToastUtils.showTextRes(2131755204);
                }
                updateUi();
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String msg, @Nullable Throwable error) {
                ToastUtils.showTextRes(2131755140);
                updateUi();
            }
        });
    }

    private void initRecyclerView() {
        recordAdapter = new GetCoinRecordParentAdapter(2131493026, null);
        mRvMyCoinRecordParentContainer.setLayoutManager(new LinearLayoutManager(MyCoinRecordActivity.this));
        mRvMyCoinRecordParentContainer.setAdapter(recordAdapter);

    }

    private void initTitleBar() {
        StatusBarUtils.setupTitleBar(this, "积分记录", true, false);
        // The title bar's right button is reused as the rules link, and the synopsis image is
        // hidden.
        mTvActivityTitleRightButton.setText("积分规则");
        mIvSynopsis.setVisibility(View.GONE);
        mTvActivityTitleRightButton.setVisibility(View.VISIBLE);
    }

    private void updateUi() {
        runOnUiThread(() -> {
            // With data, the total comes from SUMJYZ and the records from dt_mx, and the empty
            // image shows when dt_mx has no entries.
            if (myCoin != null) {
                String sumjyz = myCoin.getSUMJYZ();
                mTvCoinTotalCount.setText(sumjyz);
                List<ParseMyCoinBean.DtMxBean> dt_mx = myCoin.getDt_mx();
                recordAdapter.replaceData(dt_mx);
                mIvNotLoadDataShow.setVisibility(dt_mx.size() > 0 ? View.GONE : View.VISIBLE);
            } else {
                ToastUtils.showText("暂无数据，请稍后再试");
                mIvNotLoadDataShow.setVisibility(View.VISIBLE);
            }
            // Dismissed on every path, because loadRecords shows the dialog before any branch.
            dismissProgressDialog();
        });
    }

    @OnClick({R.id.mTvActivityTitleRightButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvActivityTitleRightButton:
                if (ClickGuard.isRapidClick()) return;
                WebViewShowActivity.startWithTitleAndUrl(this, "-10087", "积分规则", "https://doc.pointsrule.example/JCYGZB/jcyOpen/question_rule.html");
                break;
        }
    }

    /**
     * Static entry point, so callers need not build the Intent themselves.
     */
    public static void launch(@NonNull Activity activity) {
        @NonNull Intent starter = new Intent(activity, MyCoinRecordActivity.class);
        activity.startActivity(starter);
    }

}
