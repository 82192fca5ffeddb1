/*
 * Hosts a ViewPager with DiscoverCasualCaptureFragment as its only page, a RadioGroup tab strip
 * inside a HorizontalScrollView, a title TextView and a refresh icon. onCreateView binds the
 * views, onActivityCreated sets the title and then installs the adapter and listeners, and
 * onDestroyView unbinds. A checked radio button picks the pager index mapped to its id. A selected
 * page checks the radio child at that index, scrolls the strip, and shows the refresh icon only on
 * index 2. Clicking the icon posts an EventBus message that this class does not subscribe to
 * itself.
 */
package com.bratanix.mdc4public.ui.ignore;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.adapter.AppFragmentPageAdapter;
import com.bratanix.mdc4public.bean.normalbean.EventBusMessageBean;
import com.bratanix.mdc4public.ui.childfragment.DiscoverCasualCaptureFragment;
import com.bratanix.mdc4public.ui.fragment.BaseFragment;

import com.blankj.utilcode.util.SizeUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 随手拍相关信息
 */
@Deprecated
public class MonitorFragment extends BaseFragment {

    @BindView(R.id.v_tv_work_layout_title)
    public TextView mTvLayoutTitle;
    @BindView(R.id.v_rg_monitor_switch)
    public RadioGroup mRgMonitorGroup;
    @BindView(R.id.v_vp_monitor_show_pager)
    public ViewPager mVpForMonitor;
    @BindView(R.id.v_hsv_monitor_scroll_parent_layout)
    public HorizontalScrollView mHsvScrollParentLayout;
    @BindView(R.id.v_iv_title_refresh_data)
    public ImageView mIvTitleRefreshData;
    /**
     * Released in onDestroyView, after which the bound view fields are null.
     */
    public Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_monitor_layout, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here because mTvLayoutTitle is null until onCreateView has bound it.
        mTvLayoutTitle.setText("上报");
        setupViewPager();
        setupListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 初始化ViewPager，Fragment列表
     */
    public final void setupViewPager() {
        // Only one fragment is added, so the adapter built from this list has the single index 0.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new DiscoverCasualCaptureFragment());
        AppFragmentPageAdapter adapter = new AppFragmentPageAdapter(getChildFragmentManager(), fragmentList);
        mVpForMonitor.setAdapter(adapter);
        mVpForMonitor.setOffscreenPageLimit(2);
    }

    /**
     * 点击监听器
     */
    public final void setupListeners() {
        // The "_" button maps to 0, "vivid" to 1 and "feature" to 2. Any other id leaves the pager
        // as it is.
        mRgMonitorGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.v_rb_monitor_switch_feature:
                    mVpForMonitor.setCurrentItem(2);
                    break;
                case R.id.v_rb_monitor_switch_:
                    mVpForMonitor.setCurrentItem(0);
                    break;
                case R.id.v_rb_monitor_switch_vivid:
                    mVpForMonitor.setCurrentItem(1);
                    break;
                default:
                    break;
            }
        });
        mVpForMonitor.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The refresh icon is visible only while index 2 is selected and hidden on every
                // other page.
                mIvTitleRefreshData.setVisibility(i == 2 ? View.VISIBLE : View.GONE);
                // Assumes the RadioGroup's children are in page order, so child i is the button
                // for page i.
                int id = mRgMonitorGroup.getChildAt(i).getId();
                mRgMonitorGroup.check(id);
                // The offset is i times SizeUtils.dp2px(100.0F), e.g. page 1 scrolls by one step.
                mHsvScrollParentLayout.scrollTo(i * SizeUtils.dp2px(100.0F), 0);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick(R.id.v_iv_title_refresh_data)
    public void onViewClicked() {
        // The flag ends with a space, so subscribers must match the string exactly, space
        // included.
        EventBus.getDefault().post(new EventBusMessageBean("BUS_REFRESH_CASUAL_FRAGMENT_LABELS ", null));
    }
}
