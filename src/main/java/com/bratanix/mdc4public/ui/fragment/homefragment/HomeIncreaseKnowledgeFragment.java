/*
 * Shows the knowledge home page: four child pages in a ViewPager, with a row of radio buttons
 * inside a horizontal scroll view acting as tabs. onCreateView inflates and binds the layout and
 * registers with the default EventBus. onActivityCreated then sets up the title bar, builds the
 * pager and links pager and tabs in both directions. Swiping checks the matching radio button and
 * scrolls the tab row, and checking a button moves the pager. onDestroyView unbinds the views and
 * unregisters from EventBus.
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

import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.adapter.AppFragmentPageAdapter;
import com.bratanix.mdc4public.bean.normalbean.EventBusMessageBean;
import com.bratanix.mdc4public.ui.childfragment.HeritageArticleFragment;
import com.bratanix.mdc4public.ui.childfragment.HeritageLectureFragment;
import com.bratanix.mdc4public.ui.childfragment.HeritageStoryFragment;
import com.bratanix.mdc4public.ui.childfragment.KnowledgeBaseFragment;
import com.bratanix.mdc4public.ui.fragment.BaseFragment;

import com.blankj.utilcode.util.SizeUtils;
import app.util.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 首页长知识主界面
 */
public class HomeIncreaseKnowledgeFragment extends BaseFragment {
    
    /**
     * Bound in onCreateView and nulled by unbind in onDestroyView, so these fields are valid only
     * between those callbacks.
     */
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.vp_increase_knowledge_info)
    public ViewPager mVpIncreaseKnowledgeInfo;
    @BindView(R.id.rg_increase_knowledge_group)
    public RadioGroup mRgIncreaseKnowledgeGroup;
    @BindView(R.id.hsv_scroll_parent_layout)
    public HorizontalScrollView mHsvScrollParentLayout;
    
    /**
     * Handle from ButterKnife.bind, kept so onDestroyView can release the binding.
     */
    public Unbinder unbinder;
    
    /**
     * 初始化viewpager
     */
    public final void initViewPager() {
        
        // Page order here ties the tabs together: indices 0 to 3 must match the order of the radio
        // buttons in the group and the ids mapped in onCheckedChanged.
        final List<Fragment> fragmentList = new ArrayList<>();
        // 包含4个页面
        fragmentList.add(new HeritageStoryFragment());
        fragmentList.add(new KnowledgeBaseFragment());
        fragmentList.add(new HeritageArticleFragment());
        fragmentList.add(new HeritageLectureFragment());

        final AppFragmentPageAdapter appFragmentPageAdapter = new AppFragmentPageAdapter(getChildFragmentManager(),
                fragmentList);
        
        mVpIncreaseKnowledgeInfo.setAdapter(appFragmentPageAdapter);
        // 防止viewpager的fragment被回收，全部页面都保留
        mVpIncreaseKnowledgeInfo.setOffscreenPageLimit(fragmentList.size());
    }
    
    /**
     * 初始化状态栏
     */
    public final void initStatusBar() {
        // requireNonNull fails at once with a NullPointerException if the fragment is not attached
        // to an activity.
        StatusBarUtils.setupTitleBar(Objects.requireNonNull(getActivity()), "长知识", true, true);
        StatusBarUtils.setLightStatusBar(getActivity(), true, true);
        StatusBarUtils.setStatusBarColor(getActivity(), com.just.agentweb.R.color.white);
    }
    
    
    /**
     * ThreadMode.MAIN delivers messages on the main thread. The method receives them only while
     * registered, between onCreateView and onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMessage(EventBusMessageBean message) {
        switch (message.getFlag()) {
            default:
                break;
        }
    }
    
    public final void initTabListeners() {
        mVpIncreaseKnowledgeInfo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            
            }
            
            @Override
            public void onPageSelected(int position) {
                // Takes the child at the page's index, so the group's children must be the radio
                // buttons in page order. getChildAt returns null for an index past the last child.
                final int id = mRgIncreaseKnowledgeGroup.getChildAt(position).getId();
                // Checking the button fires onCheckedChanged, which calls setCurrentItem for the
                // page already shown. ViewPager does not fire onPageSelected again for an
                // unchanged item, so the two listeners do not loop. Page 3 then scrolls the row to
                // 3 × dp2px(100), which is 300dp in pixels.
                mRgIncreaseKnowledgeGroup.check(id);
                // 每个标签按100dp计算滚动距离
                mHsvScrollParentLayout.scrollTo(SizeUtils.dp2px(100f) * (position), 0);
            }
            
            @Override
            public void onPageScrollStateChanged(int state) {
            
            }
        });
        
        mRgIncreaseKnowledgeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio id to its page index. An unknown id leaves the page unchanged.
                switch (checkedId) {
                    case R.id.rb_survey_history:
                        mVpIncreaseKnowledgeInfo.setCurrentItem(0);
                        break;
                    case R.id.rb_knowledge_base:
                        mVpIncreaseKnowledgeInfo.setCurrentItem(1);
                        break;
                    case R.id.rb_heritage_article:
                        mVpIncreaseKnowledgeInfo.setCurrentItem(2);
                        break;
                    case R.id.rb_survey_heritage_lecture:
                        mVpIncreaseKnowledgeInfo.setCurrentItem(3);
                        break;
                    default:
                        break;
                }
            }
        });
    }
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so the bound views exist for the setup calls below.
        initStatusBar();

        initViewPager();

        initTabListeners();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_view_pager_increase_knowledge, container, false);
        unbinder = ButterKnife.bind(this, view);
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check is needed because EventBus throws if the same subscriber
            // registers twice.
            EventBus.getDefault().register(this);
        }
        return view;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        //取消注册EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        
    }
    
    @OnClick(R.id.back)
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            default:
                break;
        }
    }
}
