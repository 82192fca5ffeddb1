/*
 * Hosts a three-page discovery screen with a reporting page, a headlines page and a contribution
 * page, shown in a ViewPager that is kept in step with a RadioGroup tab strip. ButterKnife injects
 * the views in onCreateView and releases them in onDestroyView, so initView, setupViewPager and
 * initListeners can only run after that binding. Checking a tab moves the pager. Swiping the pager
 * checks the tab at the same child position and scrolls the strip. The rule icon opens a tip whose
 * text depends on the current page, and the back icon finishes the host activity.
 */
package com.bratanix.mdc4public.ui.fragment.homefragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bratanix.mdc4public.adapter.AppFragmentPageAdapter;
import com.bratanix.mdc4public.ui.childfragment.DiscoverContributionFragment;
import com.bratanix.mdc4public.ui.childfragment.DiscoverMakeHeadlinesFragment;
import com.bratanix.mdc4public.ui.fragment.BaseFragment;
import com.bratanix.mdc4public.ui.fragment.ReportingFragment;
import com.just.agentweb.R;

import com.blankj.utilcode.util.SizeUtils;
import app.popup.PopupTip;
import app.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * @Action: 首页中的我发现Fragment
 */
public class HomeMyDiscoverFragment extends BaseFragment {

    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView to null the bound
     * view fields.
     */
    public Unbinder unbinder;
    /**
     * Created in initView and reused for every rule-icon tip on this screen.
     */
    public PopupTip popupTip;

    @BindView(R.id.ll_parentLayout)
    public LinearLayout mLlParentLayout;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.iv_rule)
    public ImageView mIvRule;
    @BindView(R.id.hsv_scrollParentLayout)
    public HorizontalScrollView mHsvScrollParentLayout;
    @BindView(R.id.rg_monitorGroup)
    public RadioGroup mRgMonitorGroup;
    @BindView(R.id.vp_callert_discover)
    public ViewPager mVpForMyDiscover;
    @BindView(R.id.iv_back)
    public ImageView mIvBack;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initView creates popupTip, setupViewPager gives the pager its adapter,
        // and initListeners then attaches listeners to views that onCreateView has already bound.
        initView();
        setupViewPager();
        initListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_callertdiscover, container, false);
        // Binds the @BindView fields and the @OnClick handler to this inflated root; the Unbinder
        // is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields so the destroyed hierarchy is no longer referenced; a second
        // unbind throws IllegalStateException in the binding class.
        unbinder.unbind();
    }

    public final void initView() {
        StatusBarUtils.setLightStatusBar(getActivity(), true, true);
        StatusBarUtils.setStatusBarColor(getActivity(), R.color.white);
        // requireNonNull throws if the fragment has no activity at this point.
        StatusBarUtils.setupTitleBar(Objects.requireNonNull(getActivity()),"我发现",true,true);
        // Makes visible the rule icon, whose click opens the page tips in onViewClicked.
        mIvRule.setVisibility(View.VISIBLE);
        popupTip = new PopupTip(getActivity());
    }

    public final void initListeners() {
        // Maps the checked radio id to pager index 0, 1 or 2; an id outside the three cases leaves
        // the page unchanged.
        mRgMonitorGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case 2131296846:
                    mVpForMyDiscover.setCurrentItem(0);
                    break;
                case 2131296845:
                    mVpForMyDiscover.setCurrentItem(1);
                    break;
                case 2131296844:
                    mVpForMyDiscover.setCurrentItem(2);
                    break;
            }
        });

        mVpForMyDiscover.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The RadioGroup's children must be in the same order as the pages, so page 1
                // checks the second child. Checking it fires the checked-change listener above,
                // which sets the same page again and changes nothing.
                int checkedRadioButtonId = mRgMonitorGroup.getChildAt(position).getId();
                mRgMonitorGroup.check(checkedRadioButtonId);
                // Scrolls the tab strip 100 dp per page index; for example, page 2 scrolls to the
                // pixel value of 200 dp.
                mHsvScrollParentLayout.scrollTo(position * SizeUtils.dp2px(100.0F), 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    public final void setupViewPager() {
        // Page order here sets the indices that the tab listener and the rule tips rely on: 0 is
        // reporting, 1 is headlines and 2 is contribution.
        List<Fragment> fragmentList = new ArrayList<>();
        ReportingFragment reportingFragment = new ReportingFragment(true);
        fragmentList.add(reportingFragment);
        DiscoverMakeHeadlinesFragment makeHeadlinesFragment = new DiscoverMakeHeadlinesFragment();
        fragmentList.add(makeHeadlinesFragment);
        DiscoverContributionFragment contributionFragment = new DiscoverContributionFragment();
        fragmentList.add(contributionFragment);

        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        AppFragmentPageAdapter fragmentPageAdapter = new AppFragmentPageAdapter(getChildFragmentManager(), fragmentList);
        mVpForMyDiscover.setAdapter(fragmentPageAdapter);
        // From any position, the other two pages stay within this limit, so their fragments are
        // not destroyed and recreated on a swipe.
        mVpForMyDiscover.setOffscreenPageLimit(3);//因为有三个Fragment
    }


    @OnClick({R.id.iv_rule, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_rule:
                // The tip follows the page on screen, using the same 0 to 2 order as
                // setupViewPager; any other index shows no tip.
                int currentItem = mVpForMyDiscover.getCurrentItem();
                switch (currentItem) {
                    case 0:
                        // Every tip is anchored to the root layout, with a title and a body text.
                        popupTip.showTip(mLlParentLayout, "我要上报", "世界文化遗产需要您的守护，在游览中发现了哪些问题，请第一时间上报给我们。我们会及时反馈给遗产地进行处理。您将会获得遗产保护卫士勋章哦~\n感谢您对世界文化遗产的支持");
                        break;
                    case 1:
                        popupTip.showTip(mLlParentLayout, "我要上头条", "秀一下您的摄影作品!分享给我们您拍摄的遗产地美照!经后台审核后，您的摄影作品将有机会登上我们平台首页及遗产地封面。期待您的加入");
                        break;
                    case 2:
                        popupTip.showTip(mLlParentLayout, "我要投稿", "诉说您与遗产地的故事吧!\n上传与遗产地有关的作品，可以是游记、故事、专业文章、美术作品等等。题材不限，形式不限。经后台审核后，您的作品将会在我们平台中展出，还有机会赢得我们的神秘大奖哦");
                        break;
                }
                break;
            case R.id.iv_back:
                // Closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
        }
    }

}
