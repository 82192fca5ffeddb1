/*
 * Shows one web page per tab of a horizontal RadioGroup inside a ViewPager, opening at the tab
 * passed to start. onCreate reads that tab and builds one AgentWebFragment per radio button, each
 * with a URL from topicUrl. It then wires the pager and the radio group to follow each other.
 * Paging checks the matching button and scrolls the tab bar; checking a button pages to that
 * button's index.
 */
package com.bratanix.mdc4public.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.adapter.AppFragmentPageAdapter;
import com.bratanix.mdc4public.ui.fragment.AgentWebFragment;

import com.blankj.utilcode.util.SizeUtils;
import app.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 世界遗产知识：公约、价值与标准、咨询机构、申报程序、定期报告、反应性监测，每个专题一页网页
 */
public class AboutWorldCulturalHeritageOldActivity extends BaseActivity {

    @BindView(R.id.vp_about_world_cultural_heritage)
    public ViewPager mVpForAboutWorldCulturalHeritage;
    @BindView(R.id.rg_about_world_cultural_heritage)
    public RadioGroup mRgAboutWorldCulturalHeritageGroup;
    /***
     * RadioGroup的父布局，用于TopBar中RadioGroup选中项目滑动引发的界面滑动
     */
    @BindView(R.id.hsv_about_world_cultural_heritage)
    public HorizontalScrollView mHsvScrollParentLayout;

    /**
     * Page shown first, 0 to 5 in the order of the tabs (KnowledgeBaseFragment's six entries).
     */
    public int initialTab;

    /**
     * The tab travels under the "TAG" extra, which onCreate reads with 0 as the default.
     */
    public static void start(Activity where, int toTab) {
        Intent intent = new Intent(where, AboutWorldCulturalHeritageOldActivity.class);
        intent.putExtra("TAG", toTab);
        where.startActivity(intent);
    }

    /**
     * The page of a topic, served where ServiceApi's service is.
     */
    public static String topicUrl(int topic) {
        // The base comes from the mdc4public.server system property when it is set, otherwise from
        // the built-in default; the topic number is appended, so topic 2 ends in /pages/topic/2.
        return System.getProperty("mdc4public.server", "https://service.example") + "/pages/topic/" + topic;
    }

    public final void setupViewPager() {
        // One page per tab, in the RadioGroup's child order.
        List<Fragment> fragments = new ArrayList<>();
        // The page count follows the layout's button count, so adding a button adds a topic page;
        // initialTab must stay below that count, because getChildAt returns null past the end.
        for (int topic = 0; topic < mRgAboutWorldCulturalHeritageGroup.getChildCount(); topic++) {
            fragments.add(AgentWebFragment.newInstanceWithUrl(topicUrl(topic)));
        }
        AppFragmentPageAdapter adapter = new AppFragmentPageAdapter(getSupportFragmentManager(), fragments);
        mVpForAboutWorldCulturalHeritage.setAdapter(adapter);
        mVpForAboutWorldCulturalHeritage.setCurrentItem(initialTab);

        //TopBar选中与初始页对应的项
        mRgAboutWorldCulturalHeritageGroup.check(mRgAboutWorldCulturalHeritageGroup.getChildAt(initialTab).getId());
    }

    public final void setupToolbar() {
        StatusBarUtils.setupTitleBar(this, getString(R.string.about_heritage_title), true, true);
        StatusBarUtils.setLightStatusBar(this, true, true);
        StatusBarUtils.setStatusBarColor(this, com.just.agentweb.R.color.white);
    }

    public final void setupListeners() {
        mVpForAboutWorldCulturalHeritage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each tab is taken as 100dp wide, so page 3 scrolls the bar to 300dp converted to
                // pixels, bringing that button's left edge to the bar's left edge.
                mRgAboutWorldCulturalHeritageGroup.check(mRgAboutWorldCulturalHeritageGroup.getChildAt(position).getId());
                //TopBar中RadioGroup 选中项的滑动效果
                mHsvScrollParentLayout.scrollTo(SizeUtils.dp2px(100.0F) * position, 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Selecting the page already shown raises no page event, so the two listeners do not loop.
        mRgAboutWorldCulturalHeritageGroup.setOnCheckedChangeListener((group, checkedId) ->
                mVpForAboutWorldCulturalHeritage.setCurrentItem(group.indexOfChild(group.findViewById(checkedId))));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_world_cultural_heritage_old);
        // Binding must follow setContentView, since ButterKnife looks the views up in the content
        // that has already been set.
        ButterKnife.bind(this);

        // Read before setupViewPager, which uses it for both the start page and the checked
        // button.
        initialTab = getIntent().getIntExtra("TAG", 0);

        // setupListeners runs last, so the initial check and setCurrentItem in setupViewPager do
        // not pass through the listeners.
        setupToolbar();
        setupViewPager();
        setupListeners();
    }

}
