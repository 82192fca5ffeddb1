/*
 * Hosts a three-page news screen with a heritage news page, an international news page and a
 * heritage voice page in a ViewPager, kept in step with a RadioGroup tab strip in both directions.
 * In onCreateView it binds views with ButterKnife and registers with the default EventBus.
 * onDestroyView undoes both, so getEvevtBusMessage receives events only while the view exists.
 * onActivityCreated then styles the title bar, builds the pages and attaches the listeners. The
 * back icon finishes the host activity.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bratanix.mdc4public.adapter.AppFragmentPageAdapter;
import com.bratanix.mdc4public.bean.normalbean.EventBusMessageBean;
import com.bratanix.mdc4public.ui.childfragment.HeritageNewsFragment;
import com.bratanix.mdc4public.ui.childfragment.HeritageVoiceFragment;
import com.bratanix.mdc4public.ui.childfragment.InternationalNewsFragment;
import com.bratanix.mdc4public.ui.fragment.BaseFragment;
import com.just.agentweb.R;

import com.blankj.utilcode.util.SizeUtils;
import app.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Action: 阅资讯Fragment
 */
public class HomeReadInfoFragment extends BaseFragment {

    /**
     * Set in onCreateView and used in onDestroyView to clear the bound fields.
     */
    public Unbinder unbinder;


    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.rg_readInfoGroup)
    public RadioGroup mRgReadInfoGroup;
    @BindView(R.id.hsv_scrollParentLayout)
    public HorizontalScrollView mHsvScrollParentLayout;
    @BindView(R.id.vp_mainForReadInfo)
    public ViewPager mVpForReadInfo;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so every bound field is set. setupViewPager runs before
        // initListeners so that the pager already has pages when the listeners attach.
        initView();
        setupViewPager();
        initListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is given as a raw resource id, and the fields above are bound from the view
        // it inflates.
        View rootView = inflater.inflate(2131492985, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // EventBus throws when a subscriber that is already registered registers again, and this
        // check prevents that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    public final void initView() {
        StatusBarUtils.setLightStatusBar(getActivity(), true, true);
        StatusBarUtils.setStatusBarColor(getActivity(), R.color.white);
        StatusBarUtils.setupTitleBar(Objects.requireNonNull(getActivity()), "阅资讯", true, true);
    }

    /**
     * Called on the main thread for each posted EventBusMessageBean while this fragment is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvevtBusMessage(EventBusMessageBean eventBusMessageBean) {
        eventBusMessageBean.getFlag().hashCode();
    }

    public final void initListeners() {
        mVpForReadInfo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The RadioGroup's child order must match the page order. Checking the child fires
                // the checked-change listener below, which sets the same page and changes nothing.
                int checkedRadioButtonId = mRgReadInfoGroup.getChildAt(position).getId();
                mRgReadInfoGroup.check(checkedRadioButtonId);
                // Scrolls the strip 100 dp per page index; for example, index 1 scrolls to the
                // pixel value of 100 dp.
                mHsvScrollParentLayout.scrollTo(position * SizeUtils.dp2px(100.0F), 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mRgReadInfoGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The three rb_menu_horizontal ids map to pages 0, 1 and 2; any other id is
                // ignored.
                switch (checkedId) {
                    case R.id.rb_menu_horizontal_one:
                        mVpForReadInfo.setCurrentItem(0);
                        break;
                    case R.id.rb_menu_horizontal_two:
                        mVpForReadInfo.setCurrentItem(1);
                        break;
                    case R.id.rb_menu_horizontal_three:
                        mVpForReadInfo.setCurrentItem(2);
                        break;
                }
            }
        });
    }


    public final void setupViewPager() {
        // Page order sets the indices used by both listeners: 0 is heritage news, 1 is
        // international news and 2 is heritage voice.
        List<Fragment> fragmentList = new ArrayList<>();
        HeritageNewsFragment heritageNewsFragment = new HeritageNewsFragment();
        fragmentList.add(heritageNewsFragment);
        InternationalNewsFragment internationalNewsFragment = new InternationalNewsFragment();
        fragmentList.add(internationalNewsFragment);
        HeritageVoiceFragment heritageVoiceFragment = new HeritageVoiceFragment();
        fragmentList.add(heritageVoiceFragment);

        AppFragmentPageAdapter fragmentPageAdapter = new AppFragmentPageAdapter(getChildFragmentManager(), fragmentList);
        mVpForReadInfo.setAdapter(fragmentPageAdapter);
        // A limit equal to the page count keeps every page's fragment alive while the user swipes.
        mVpForReadInfo.setOffscreenPageLimit(3);//因为有三个Fragment
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Pairs with the registration in onCreateView, so no events reach this fragment after its
        // view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
