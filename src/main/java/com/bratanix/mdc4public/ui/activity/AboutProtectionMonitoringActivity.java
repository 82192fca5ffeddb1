/*
 * Shows two pages, annual meeting and annual report fragments, in a ViewPager, with a RadioGroup
 * tab strip that follows the pager in both directions. The caller picks the starting page through
 * the "TAG" extra, and onCreate reads it before setupViewPager uses it. The initial tab is checked
 * before setupListeners attaches the listeners, so that first check does not set a page through
 * them.
 */
package com.bratanix.mdc4public.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.adapter.AppFragmentPageAdapter;
import com.bratanix.mdc4public.ui.childfragment.MonitorAnnualMeetingFragment;
import com.bratanix.mdc4public.ui.childfragment.MonitorAnnualReportFragment;

import com.blankj.utilcode.util.SizeUtils;
import app.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class AboutProtectionMonitoringActivity extends BaseActivity {

    @BindView(R.id.iv_top_bar_back_menu)
    public ImageView mIvBack;
    @BindView(R.id.iv_top_bar_switch)
    public ImageView mIvSwitch;
    @BindView(R.id.vp_about_protection_monitoring)
    public ViewPager mVpForAboutProtectionMonitoring;
    @BindView(R.id.rg_about_protection_monitoring)
    public RadioGroup mRgAboutProtectionMonitoringGroup;
    /***
     * 该HorizontalScrollView实际上是RadioGroup的父布局，主要用于TopBar中RadioGroup选中项目滑动引发的界面滑动使用
     */
    @BindView(R.id.hsv_scroll_parent_layout)
    public HorizontalScrollView mHsvScrollParentLayout;

    /**
     * Used both as a page index and as a RadioGroup child index; getChildAt returns null past the
     * last child, and getId then throws.
     */
    public int initialTab;

    public static void start(Activity where, int toTab) {
        Intent intent = new Intent(where, AboutProtectionMonitoringActivity.class);
        intent.putExtra("TAG", toTab);
        where.startActivity(intent);
    }

    public final void setupViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MonitorAnnualMeetingFragment());
        // List order fixes the page indices, meeting at 0 and report at 1, and the radio switch in
        // setupListeners relies on that order.
        fragments.add(new MonitorAnnualReportFragment());
        AppFragmentPageAdapter adapter = new AppFragmentPageAdapter(getSupportFragmentManager(), fragments);
        mVpForAboutProtectionMonitoring.setAdapter(adapter);
        mVpForAboutProtectionMonitoring.setCurrentItem(initialTab);

        //TopBar选中与初始页对应的项
        mRgAboutProtectionMonitoringGroup.check(mRgAboutProtectionMonitoringGroup.getChildAt(initialTab).getId());
    }

    public final void setupToolbar() {
        //TopBar中特有的图片切换按钮
        mIvBack.setVisibility(View.VISIBLE);
        mIvSwitch.setVisibility(View.GONE);

        StatusBarUtils.setupTitleBar(this, "保护监测", true, true);
        StatusBarUtils.setLightStatusBar(this, true, true);
        StatusBarUtils.setStatusBarColor(this, com.just.agentweb.R.color.white);
    }

    public final void setupListeners() {
        mVpForAboutProtectionMonitoring.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the strip matched to the pager when the user swipes, again mapping page
                // position to child position.
                final int id = mRgAboutProtectionMonitoringGroup.getChildAt(position).getId();
                mRgAboutProtectionMonitoringGroup.check(id);
                //TopBar中RadioGroup 选中项的滑动效果
                mHsvScrollParentLayout.scrollTo(SizeUtils.dp2px(100.0F) * position, 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A check here sets the page, and that page's selection checks the same button again; the
        // cycle stops because each side already holds the value it is given.
        mRgAboutProtectionMonitoringGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_monitor_annual_metting:
                    mVpForAboutProtectionMonitoring.setCurrentItem(0);
                    break;
                case R.id.rb_monitor_annual_report:
                    mVpForAboutProtectionMonitoring.setCurrentItem(1);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_protection_monitoring);
        ButterKnife.bind(this);

        // Defaults to page 0 when the extra is missing.
        initialTab = getIntent().getIntExtra("TAG", 0);

        setupToolbar();
        setupViewPager();
        setupListeners();
    }

}
