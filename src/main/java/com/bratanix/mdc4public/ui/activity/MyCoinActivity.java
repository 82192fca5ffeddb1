/*
 * Shows the user's points total and a two-column grid of exchangeable products, with radio buttons
 * that narrow the grid to a points band. The refresh layout's listener calls loadMyCoin and
 * loadProducts, and every outcome of each request (success, server failure, parse failure, request
 * error or NetworkUtils.c() returning false) ends in updateUi. updateUi writes the total, hands
 * the product list to the adapter and re-applies any checked band. The loads and updateUi share
 * their results through the myCoin and products fields, so the screen always shows what each load
 * last stored. initRecyclerView must run before initListeners, because both the radio listener and
 * updateUi use exchangeAdapter.
 */
package com.bratanix.mdc4public.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.adapter.ExchangeProductsAdapter;
import com.bratanix.mdc4public.bean.jsonbean.ParseMyCoinBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseProductDetailBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseProductsBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import common.util.ToastUtils;
import app.api.ApiResult;
import app.api.ApiResultParser;
import app.api.ServiceApi;
import app.util.ClickGuard;
import app.util.StatusBarUtils;

import async.callback.ErrorCallback;
import async.callback.SuccessCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Also receives child clicks from the product adapter, which registers this activity in
 * initRecyclerView.
 */
public class MyCoinActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mIvPointsExchangeRule)
    ImageView mIvPointsExchangeRule;
    @BindView(R.id.mTvCoinTotalCount)
    TextView mTvCoinTotalCount;
    @BindView(R.id.mTvExchangeRecords)
    TextView mTvExchangeRecords;
    @BindView(R.id.mIvNotLoadDataShow)
    ImageView mIvNotLoadDataShow;
    @BindView(R.id.mRgPointsExchangeGroup)
    RadioGroup mRgPointsExchangeGroup;
    @BindView(R.id.mRvProductsExchangeList)
    RecyclerView mRvProductsExchangeList;

    /**
     * Full product list from the last successful load. It starts as the empty list the adapter is
     * built with, and each successful load replaces it with a new list instead of filling this
     * one.
     */
    private List<ParseProductsBean> products = new ArrayList<>();
    /**
     * Null until getMyCoin succeeds once. A later failure keeps the old value, so updateUi keeps
     * showing the last total.
     */
    private ParseMyCoinBean myCoin;
    /**
     * Holds the list parsed from the last successful detail request.
     */
    private List<ParseProductDetailBean> productDetails;
    /**
     * Created on the first filter, then cleared and refilled on each later filter, so the adapter
     * is handed the same list object every time.
     */
    private List<ParseProductsBean> filteredProducts;
    private ExchangeProductsAdapter exchangeAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492913);
        ButterKnife.bind(this);
        initStatusBar();
        initRecyclerView();
        // Listeners are set after initRecyclerView so that exchangeAdapter exists when a radio
        // button or a refresh fires.
        initListeners();
        mRefreshLayout.b();
    }

    /**
     * 初始化标题栏
     */
    private void initStatusBar() {
        StatusBarUtils.setLightStatusBar(this, true, true);
        StatusBarUtils.setStatusBarColor(this, com.just.agentweb.R.color.white);
        StatusBarUtils.setupTitleBar(this, "我的积分", true, false);
        mIvPointsExchangeRule.setVisibility(View.VISIBLE);
    }

    private void initListeners() {
        // Both loads start on each refresh and may finish in either order. Each one ends in
        // updateUi, so the screen is redrawn once per finished request, which is twice per
        // refresh.
        mRefreshLayout.a(refreshLayout -> {
            loadMyCoin();
            loadProducts();
        });
        mRgPointsExchangeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Each band is open at the bottom and closed at the top. A product costing exactly
                // 100 points appears under the 0–100 button but not under 100–300, and a product
                // costing 0 appears only under All.
                switch (checkedId) {
                    case R.id.mRbPointsAll:
                        exchangeAdapter.replaceData(products);
                        mIvNotLoadDataShow.setVisibility(products.size() == 0 ? View.VISIBLE : View.GONE);
                        break;
                    case R.id.mRb0Point2Point:
                        filterByPrice(0, 100);
                        break;
                    case R.id.mRb100Point2Point:
                        filterByPrice(100, 300);
                        break;
                    case R.id.mRb300Point2Point:
                        filterByPrice(300, 5000);
                        break;
                    case R.id.mRb5000Point2Point:
                        filterByPrice(5000, 10000);
                        break;
                }
            }
        });
    }

    /**
     * 加载我的积分
     */
    private void loadMyCoin() {
        // With no network no request is sent. updateUi still runs, and the previous total is left
        // on screen.
        if (!NetworkUtils.c()) {
            updateUi();
            ToastUtils.showText("网络未连接，获取数据失败");
            return;
        }
        // getUserBean() is null when nobody is logged in. Then no request is made and the total
        // stays as it is.
        if (MDCPublicApplication.getUserBean() == null) {
            updateUi();
            return;
        }
        ServiceApi.getInstance().getMyCoin(MDCPublicApplication.getUserBean().getID(), new SuccessCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ApiResult result = ApiResultParser.parseObject(data, ParseMyCoinBean.class);
                // A null parse result, a server-side failure and a request error each show their
                // own toast, and none of them clears myCoin.
                if (result != null) {
                    if (result.isSuccessful()) {
                        myCoin = (ParseMyCoinBean) result.getValue();
                    } else {
                        // The status code is appended to the message when present; a code of "E1"
                        // gives "获取我的积分失败——E1".
                        String msg = result.getStatusCode();
                        ToastUtils.showText(TextUtils.isEmpty(msg) ? "获取我的积分失败" : "获取我的积分失败——" + msg);
                    }
                } else {
                    ToastUtils.showTextRes(2131755204);
                }
                // Runs on every outcome, so the total and the list are redrawn whether or not this
                // load worked.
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


    /**
     * 加载兑换商品
     */
    private void loadProducts() {
        // Same no-network path as loadMyCoin: no request is sent, and products keeps its last
        // value.
        if (!NetworkUtils.c()) {
            updateUi();
            ToastUtils.showText("网络未连接，获取数据失败");
            return;
        }
        ServiceApi.getInstance().getJfdhspList(new SuccessCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ApiResult result = ApiResultParser.parseList(data, ParseProductsBean.class);
                if (result != null) {
                    if (result.isSuccessful()) {
                        // The cast relies on parseList having been given ParseProductsBean.class.
                        // The new list replaces products, but the adapter keeps showing its old
                        // data until updateUi hands the new list over.
                        products = (List<ParseProductsBean>) result.getValue();
                    } else {
                        String msg = result.getStatusCode();
                        ToastUtils.showText(TextUtils.isEmpty(msg) ? "获取商品数据失败" : "获取商品数据失败——" + msg);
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
        // Two vertical columns; the staggered layout lets cards differ in height.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRvProductsExchangeList.setLayoutManager(manager);
        // The adapter starts on the empty products list and shows items only after updateUi or a
        // radio button gives it data.
        exchangeAdapter = new ExchangeProductsAdapter(2131493031, products);
        mRvProductsExchangeList.setAdapter(exchangeAdapter);
        exchangeAdapter.setOnItemChildClickListener(this);
    }

    private void updateUi() {
        // Callbacks may arrive off the main thread, so every view change here is posted through
        // runOnUiThread.
        runOnUiThread(() -> {
            if (myCoin != null) {
                String sumjyz = myCoin.getSUMJYZ();
                mTvCoinTotalCount.setText(sumjyz);
            }
            // Loads put the full list back unless a price button is checked, in which case that
            // button's band is applied again.
            if (products.size() > 0) {
                // This runs only when products is non-empty; an empty or failed load leaves the
                // grid and the empty image as they were. A user-picked band survives a reload
                // because its id is read here.
                int checkedId = mRgPointsExchangeGroup.getCheckedRadioButtonId();
                if (checkedId == View.NO_ID || checkedId == R.id.mRbPointsAll) {
                    exchangeAdapter.replaceData(products);
                    mIvNotLoadDataShow.setVisibility(View.GONE);
                } else {
                    // RadioGroup reports a change only when the checked id differs. Clearing first
                    // makes check(checkedId) fire onCheckedChanged, which reruns filterByPrice on
                    // the fresh products. The clear itself reports -1, which matches no case.
                    mRgPointsExchangeGroup.clearCheck();
                    mRgPointsExchangeGroup.check(checkedId);
                }
            }
            mRefreshLayout.a(300);
        });

    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the exchange button inside a card is handled; other child ids fall through.
        switch (view.getId()) {
            case R.id.tvProductsExchangeNow:
                // the adapter may show a filtered list, so take the item from its own data
                ParseProductsBean productsBean = (ParseProductsBean) adapter.getItem(position);
                ToastUtils.showText(productsBean.getSPMC());
                // The detail request is keyed by the product's ID field.
                loadProductDetail(productsBean.getID());
                break;
        }
    }

    /**
     * 加载兑换商品详情信息
     */
    private void loadProductDetail(String spbm) {
        // With no network this still ends in updateUi, which redraws the total and list but shows
        // no detail.
        if (!NetworkUtils.c()) {
            updateUi();
            ToastUtils.showText("网络未连接，获取数据失败");
            return;
        }
        ServiceApi.getInstance().getJfdhspDetail(spbm, new SuccessCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ApiResult result = ApiResultParser.parseList(data, ParseProductDetailBean.class);
                if (result != null) {
                    if (result.isSuccessful()) {
                        productDetails = (List<ParseProductDetailBean>) result.getValue();
                    } else {
                        String msg = result.getStatusCode();
                        ToastUtils.showText(TextUtils.isEmpty(msg) ? "获取商品详情失败" : "获取商品详情失败——" + msg);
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


    @OnClick({R.id.ivActivityTitleBack, R.id.mIvPointsExchangeRule, R.id.mTvCoinTotalCount, R.id.mTvExchangeRecords})
    public void onViewClicked(View view) {
        // Every branch first returns early when ClickGuard.isRapidClick() reports true, so a quick
        // repeated tap is dropped.
        switch (view.getId()) {
            case R.id.ivActivityTitleBack:
                if (ClickGuard.isRapidClick()) {
                    return;
                }
                finish();
                break;
            case R.id.mIvPointsExchangeRule:
                if (ClickGuard.isRapidClick()) {
                    return;
                }
                ToastUtils.showText("积分规则");
                // Opens the points rules page in WebViewShowActivity under a fixed title.
                WebViewShowActivity.startWithTitleAndUrl(this, "-10087", "积分规则", "https://doc.pointsrule.example/JCYGZB/jcyOpen/question_rule.html");
                break;
            case R.id.mTvExchangeRecords:
                if (ClickGuard.isRapidClick()) {
                    return;
                }
                ToastUtils.showText("兑换记录");
                break;
            case R.id.mTvCoinTotalCount:
                if (ClickGuard.isRapidClick()) {
                    return;
                }
                // MyCoinRecordActivity reads the user's ID without a null check, so users who are
                // not logged in are sent to LoginActivity instead.
                if (MDCPublicApplication.getUserBean() == null) {
                    LoginActivity.start2(this);
                    ToastUtils.showText("请先登录");
                    return;
                }
                MyCoinRecordActivity.launch(this);
                break;
        }
    }


    /**
     * Static entry point, so callers need not build the Intent themselves.
     */
    public static void launch(@NonNull Activity activity) {
        @NonNull Intent starter = new Intent(activity, MyCoinActivity.class);
        activity.startActivity(starter);
    }

    /**
     * Keeps products whose SPSXJF parses to more than minPrice and at most maxPrice. For (100,
     * 300), prices 100, 250 and 300 keep 250 and 300. When minPrice is 5000 the upper limit is
     * ignored, so a product at 12000 appears under that button. SPSXJF must be a whole-number
     * string, because Integer.parseInt throws NumberFormatException otherwise.
     */
    private void filterByPrice(int minPrice, int maxPrice) {
        if (filteredProducts == null) {
            filteredProducts = new ArrayList<>();
        } else {
            filteredProducts.clear();
        }

        if (minPrice == 5000) {
            for (ParseProductsBean bean : products) {
                if (Integer.parseInt(bean.getSPSXJF()) > minPrice) {
                    filteredProducts.add(bean);
                }
            }
        } else {
            for (ParseProductsBean productsBean : products) {
                if (Integer.parseInt(productsBean.getSPSXJF()) > minPrice && Integer.parseInt(productsBean.getSPSXJF()) <= maxPrice) {
                    filteredProducts.add(productsBean);
                }
            }
        }
        exchangeAdapter.replaceData(filteredProducts);
        // The empty image shows when no product falls in the band, even if products itself is
        // non-empty.
        mIvNotLoadDataShow.setVisibility(filteredProducts.size() == 0 ? View.VISIBLE : View.GONE);

    }
}
