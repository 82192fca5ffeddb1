/*
 * Shows the heritage-appreciation home page: a title bar, a search box that opens the heritage
 * search screen, and a two-page ViewPager with the included list and the preparatory list. A cross
 * indicator follows the selected page. ButterKnife binds the views in onCreateView, and
 * onActivityCreated then runs the status bar, pager, click listener and popup setup, so every
 * bound field is filled before those init methods use it. One TwoTextDialog is shared by the
 * synopsis button and both info buttons, and each shows a title and a string resource inside the
 * parent layout. onDestroyView unbinds, which clears the view fields.
 */
package com.bratanix.mdc4public.ui.fragment.homefragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.adapter.AppFragmentPageAdapter;
import com.bratanix.mdc4public.ui.activity.CollectRankingActivity;
import com.bratanix.mdc4public.ui.activity.SearchAndSelectHeritageActivity;
import com.bratanix.mdc4public.ui.childfragment.HeritageIncludeListFragment;
import com.bratanix.mdc4public.ui.childfragment.HeritagePrepareListFragment;
import com.bratanix.mdc4public.ui.fragment.BaseFragment;
import com.bratanix.mdc4public.ui.widget.CrossIndicator;

import app.popup.TwoTextDialog;
import app.util.ClickGuard;
import app.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 首页赏遗产
 */
public class HomeAppreciateHeritageFragment extends BaseFragment {
    
    
    
    /**
     * The binding sets these fields in onCreateView and sets them back to null in onDestroyView,
     * so they can only be used between those two callbacks.
     */
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.iv_synopsis)
    public ImageView mIvSynopsis;
    @BindView(R.id.rl_parent_layout)
    public LinearLayout mRlParentLayout;
    @BindView(R.id.tv_search_box)
    public TextView mTvSearchBox;
    @BindView(R.id.ll_bottom_sheet_content_container_layout)
    public LinearLayout mLlBottomSheetContentContainerLayout;
    @BindView(R.id.cross_indicator)
    public CrossIndicator mCrossIndicator;
    @BindView(R.id.rl_switch_heritage_list)
    public RelativeLayout mRlSwitchHeritageList;
    @BindView(R.id.rl_switch_preparatory_list)
    public RelativeLayout mRlSwitchPreparatoryList;
    @BindView(R.id.iv_show_heritage_list_summary_info)
    public ImageView mIvShowHeritageListSummaryInfo;
    @BindView(R.id.iv_show_preparatory_list_summary_info)
    public ImageView mIvShowPreparatoryListSummaryInfo;
    @BindView(R.id.vp_for_heritage_or_preparatory_list)
    public ViewPager mVpForHeritageOrPreparatoryList;
    
    /**
     * popup提示框
     */
    public TwoTextDialog popup;
    
    /**
     * Holds the handle returned by ButterKnife.bind, so onDestroyView can release the same binding
     * that onCreateView created.
     */
    public Unbinder unbinder;
    
    
    /**
     * 初始化viewpager
     */
    public final void initViewPager() {
        // The order of this list is the page order: index 0 is the included list and index 1 the
        // preparatory list. The switch buttons and the synopsis button rely on these indices.
        final List<Fragment> fragmentList = new ArrayList<>();
        // 这里是关于遗产名录列表的fragment以及预备名录的fragment
        fragmentList.add(new HeritageIncludeListFragment());
        fragmentList.add(new HeritagePrepareListFragment());
        
        final AppFragmentPageAdapter appFragmentPageAdapter = new AppFragmentPageAdapter(getChildFragmentManager(),
                fragmentList);
        
        mVpForHeritageOrPreparatoryList.setAdapter(appFragmentPageAdapter);
        
        // A limit equal to the page count (2 here) keeps both child fragments alive while the
        // other is shown, so switching back does not rebuild them.
        mVpForHeritageOrPreparatoryList.setOffscreenPageLimit(fragmentList.size());
        
        mVpForHeritageOrPreparatoryList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int position2) {
            
            }
            
            @Override
            public void onPageSelected(int position) {
                // A zero offset moves the indicator straight to the settled page, because scroll
                // progress from onPageScrolled is not forwarded.
                mCrossIndicator.updateIndicator(position, 0f);
            }
            
            @Override
            public void onPageScrollStateChanged(int state) {
            
            }
        });
    }
    
    
    /**
     * 初始化弹出popup提示框
     */
    public final void initSummaryPopup() {
        // This runs after initClickListeners, which still works because the listeners read the
        // popup field only when tapped, and by then it is set.
        popup = new TwoTextDialog(getActivity());
        
    }
    
    /**
     * 初始化状态栏
     */
    public final void initStatusBar() {
        StatusBarUtils.setLightStatusBar(getActivity(), true, true);
        StatusBarUtils.setStatusBarColor(getActivity(), com.just.agentweb.R.color.white);
        // requireNonNull fails at once with a NullPointerException if the fragment has no
        // activity.
        StatusBarUtils.setupTitleBar(Objects.requireNonNull(getActivity()), "赏遗产", true, true);
        mIvSynopsis.setVisibility(View.VISIBLE);
        
    }
    
    /**
     * 初始化点击事件
     */
    public final void initClickListeners() {
        // 搜索操作
        mTvSearchBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a tap that ClickGuard reports as too soon after the last one, so the
                // search screen is not started twice.
                if (ClickGuard.isRapidClick()) {
                    return;
                }
                SearchAndSelectHeritageActivity.start(getActivity());
            }
        });
        // 切换名录列表
        mRlSwitchHeritageList.setOnClickListener(
                v -> mVpForHeritageOrPreparatoryList.setCurrentItem(0));
        // These page indices match the order in which initViewPager added the fragments.
        mRlSwitchPreparatoryList.setOnClickListener(
                v -> mVpForHeritageOrPreparatoryList.setCurrentItem(1));
        // 显示遗产名录的小提示
        mIvShowHeritageListSummaryInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.showAt(mRlParentLayout, "遗产名录简介",
                        getResources().getString(R.string.content_heritage_include_list));
            }
        });
        // 显示预备名录的小提示
        mIvShowPreparatoryListSummaryInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.showAt(mRlParentLayout, "预备名录简介",
                        getResources().getString(R.string.content_preparatory_list));
            }
        });
    }
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // Runs after onCreateView, so the views bound there are available to every init call
        // below.
        initStatusBar();

        initViewPager();

        initClickListeners();

        initSummaryPopup();
        
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_view_pager_appreciate, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        
        // Clears the bound view fields. The binding throws if it is unbound a second time, so this
        // must run exactly once for each onCreateView.
        unbinder.unbind();
        
    }
    
    /**
     * 赏遗产界面的点击事件
     */
    @OnClick({R.id.iv_synopsis, R.id.back, R.id.ranking})
    public void onViewClicked(View view) {
        // This check adds to the debouncing listener that the binding installs on these three
        // views.
        if (ClickGuard.isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.iv_synopsis:
                // Picks the text from the page on screen: item 0 shows the included-list summary,
                // and any other item shows the preparatory one.
                if (mVpForHeritageOrPreparatoryList.getCurrentItem() == 0) {
                    popup.showAt(mRlParentLayout, "遗产名录简介",
                            getResources().getString(R.string.content_heritage_include_list));
                } else {
                    popup.showAt(mRlParentLayout, "预备名录简介",
                            getResources().getString(R.string.content_preparatory_list));
                }
                break;
            case R.id.ranking:
                Toast.makeText(getContext(), "点我看点赞排行", Toast.LENGTH_SHORT).show();
                CollectRankingActivity.start(getActivity());
            default:
                break;
        }
    }
}
