/*
 * Shows three child record fragments in a ViewPager, switched by a RadioGroup tab strip inside a
 * HorizontalScrollView. onCreateView inflates the layout and binds the views through ButterKnife.
 * onActivityCreated then sets the status and title bar, installs the pager adapter and finally
 * adds the two listeners, and onDestroyView unbinds. Selection flows both ways: checking a radio
 * button moves the pager to the matching index, and selecting a page checks the radio child at
 * that index and scrolls the strip so the tab stays in view.
 */
package com.bratanix.mdc4public.ui.fragment.mineFragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.adapter.AppFragmentPageAdapter;
import com.bratanix.mdc4public.ui.childfragment.MyContributionRecordFragment;
import com.bratanix.mdc4public.ui.childfragment.MyMakeHeadlinesRecordFragment;
import com.bratanix.mdc4public.ui.childfragment.MyReportingRecordFragment;
import com.bratanix.mdc4public.ui.fragment.BaseFragment;

import com.blankj.utilcode.util.SizeUtils;
import app.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class MyMonitorRecordFragment extends BaseFragment {
    @BindView(R.id.v_rg_my_monitor_record_switch)
    public RadioGroup mRgMonitorGroup;
    @BindView(R.id.v_vp_my_monitor_record_show_pager)
    public ViewPager mVpForMyDiscover;
    @BindView(R.id.v_hsv_my_monitor_record_scroll_parent_layout)
    public HorizontalScrollView mHsvScrollParentLayout;

    /**
     * Set in onCreateView. onDestroyView calls unbind on it, which nulls the three view fields, so
     * no method here may touch them after the view is destroyed.
     */
    public Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_monitor_record_layout, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The three setup calls use the views bound in onCreateView, which the fragment lifecycle
        // runs before this method.
        initStatusBar();
        setupViewPager();
        setupListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 初始化ViewPager，MonitorRecord子Fragment列表
     */
    public final void setupViewPager() {
        // The order of this list fixes the page indices the listeners use: reporting is 0,
        // make-headlines is 1 and contribution is 2.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new MyReportingRecordFragment());
        fragmentList.add(new MyMakeHeadlinesRecordFragment());
        fragmentList.add(new MyContributionRecordFragment());
        AppFragmentPageAdapter adapter = new AppFragmentPageAdapter(getChildFragmentManager(), fragmentList);
        mVpForMyDiscover.setAdapter(adapter);
        // A limit of 3 covers both pages that are not visible, so once created none of the three
        // child fragments is torn down while paging.
        mVpForMyDiscover.setOffscreenPageLimit(3);
    }

    /**
     * 初始化状态栏
     */
    public final void initStatusBar() {
        StatusBarUtils.setLightStatusBar(getActivity(), false, true);
        StatusBarUtils.setupTitleBar(getActivity(), "我的发现", true, false);
    }

    /**
     * 点击监听器
     */
    public final void setupListeners() {
        // Maps each radio id to the page index set up in setupViewPager; any other id leaves the
        // pager where it is.
        mRgMonitorGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.v_rb_my_discover_record_switch_contribution:
                    mVpForMyDiscover.setCurrentItem(2);
                    break;
                case R.id.v_rb_my_discover_record_switch_make_headlines:
                    mVpForMyDiscover.setCurrentItem(1);
                    break;
                case R.id.v_rb_my_discover_record_switch_reporting:
                    mVpForMyDiscover.setCurrentItem(0);
                    break;
                default:
                    break;
            }
        });
        mVpForMyDiscover.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Assumes the RadioGroup's children are the tab buttons in page order, so child i
                // belongs to page i. Checking it fires the checked-change listener above, which
                // only asks for the page that is already current.
                int id = mRgMonitorGroup.getChildAt(i).getId();
                mRgMonitorGroup.check(id);
                // The offset grows by one SizeUtils.dp2px(100.0F) step per page, e.g. page 2 scrolls to
                // twice that value.
                mHsvScrollParentLayout.scrollTo(i * SizeUtils.dp2px(100.0F), 0);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
