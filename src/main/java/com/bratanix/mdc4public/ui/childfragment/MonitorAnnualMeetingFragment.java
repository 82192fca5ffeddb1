/*
 * Shows annual-meeting data: pictures with names in a banner, plus the title and HTML content of
 * the first nhpdf entry, fetched through ServiceApi.getNhPicture. onCreateView binds views.
 * onActivityCreated sizes the info layout, registers loadAnnualMeeting as the refresh listener and
 * then calls mRefreshLayout.b(). Every outcome of loadAnnualMeeting ends in updateViews, which
 * reads the shared annualMeetingBean on the UI thread. firstLoad decides whether the banner is
 * fully configured or only given new images. The detail button opens WebViewShowActivity for the
 * first nhpdf entry.
 */
package com.bratanix.mdc4public.ui.childfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.NetworkUtils;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.jsonbean.ParseAnnualMeetingBean;
import com.bratanix.mdc4public.ui.activity.WebViewShowActivity;
import com.bratanix.mdc4public.ui.fragment.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import com.blankj.utilcode.util.SizeUtils;
import d.d.a.a.l;
import app.storage.BannerImageLoader;
import app.api.ServiceApi;
import app.api.ApiResult;
import app.api.ApiResultParser;

import http.callback.SuccessCallback;
import http.callback.ErrorCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MonitorAnnualMeetingFragment extends BaseFragment {

  @BindView(R.id.banner_monitor_annual_meeting) public Banner mBannerMonitorAnnualMeeting;
  @BindView(R.id.tv_annual_report_title) public TextView mTvAnnualReportTitle;
  @BindView(R.id.tv_annual_report_detail) public TextView mTvAnnualReportDetail;
  @BindView(R.id.rl_meeting_fragment_parent_layout) public RelativeLayout mRlMeetingFragmentParentLayout;
  @BindView(R.id.rl_annual_meeting_info_Layout) public RelativeLayout mRlAnnualMeetingInfoLayout;
  @BindView(R.id.iv_notLoadDataShow) public ImageView mIvNotLoadDataShow;
  @BindView(R.id.refreshLayout) public SmartRefreshLayout mRefreshLayout;
  /**
   * True until the current view's banner has gone through initBanner; onDestroyView sets it back
   * because a recreated view brings a new, unconfigured Banner.
   */
  public boolean firstLoad = true;

  public Unbinder unbinder;

  /**
   * Holds the last successful response; failures never clear it, so a failed refresh keeps showing
   * the older data, and null means the no-data image is shown.
   */
  public ParseAnnualMeetingBean annualMeetingBean;

  @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_monitor_annual_meeting, container, false);
    // Kept so onDestroyView can release the bindings made here.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The refresh listener is registered by setupRefresh before the call on mRefreshLayout that
    // follows.
    adjustInfoLayoutHeight();
    setupRefresh();
    mRefreshLayout.b();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    if (mBannerMonitorAnnualMeeting != null)
      mBannerMonitorAnnualMeeting.d();
    // Resetting here makes the next view's first response go through initBanner instead of
    // setBannerImages.
    firstLoad = true;
    // After this the bound fields are null; late network callbacks are stopped by the null checks
    // in updateViews.
    unbinder.unbind();
  }

  @OnClick(R.id.tv_view_detail) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_view_detail:
        // Only the first nhpdf entry is used; with no bean or an empty list, a message goes to l.b
        // and no activity is started.
        if (annualMeetingBean != null && annualMeetingBean.getNhpdf() != null && annualMeetingBean.getNhpdf().size() > 0) {
          ParseAnnualMeetingBean.NhpdfBean nhpdfBean = annualMeetingBean.getNhpdf().get(0);
          String title = nhpdfBean.getTITLE();
          String url = nhpdfBean.getURL();
          WebViewShowActivity.startWithTitleAndUrl(getActivity(), "52", title, url);
        } else {
          l.b("未知url链接地址，无法查看年会详情");
        }
        break;
    }
  }

  /**
   * 调整年会信息栏目的layout高度
   */
  public final void adjustInfoLayoutHeight() {
    // Posting defers the measurement until the parent is laid out, when the heights are known.
    // Example: parent 1200 and banner 400 give 800, plus the SizeUtils.dp2px(16.0F) term.
    mRlMeetingFragmentParentLayout.post(() -> {
      int height = mRlMeetingFragmentParentLayout.getHeight() - mBannerMonitorAnnualMeeting.getHeight() + SizeUtils.dp2px(16.0F);
      ViewGroup.LayoutParams layoutParams = mRlAnnualMeetingInfoLayout.getLayoutParams();
      layoutParams.height = height;
      mRlAnnualMeetingInfoLayout.setLayoutParams(layoutParams);
    });
  }

  /**
   * 以新的年会信息刷新视图
   */
  public final void updateViews() {
    // Runs from network callbacks as well as directly. All view changes go to the UI thread.
    // Nothing is shown if the fragment has no activity or its view is gone.
    if (getActivity() == null) return;
    Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
      @Override public void run() {
        // A response can arrive after onDestroyView has nulled mRefreshLayout, so this returns
        // before touching any view.
        if (getView() == null || mRefreshLayout == null) return;
        if (annualMeetingBean != null) {
          mIvNotLoadDataShow.setVisibility(View.GONE);

          // Both lists are filled in the same loop, so index i of names labels index i of urls.
          List<String> pictureUrls = new ArrayList<>(),
           pictureNames = new ArrayList<>();
          for (ParseAnnualMeetingBean.PicBean picBean : annualMeetingBean.getPic()) {
            pictureUrls.add(picBean.getPICURL());
            pictureNames.add(picBean.getPICNAME());
          }
          // Example: the first response after the view is created runs initBanner and flips
          // firstLoad; a pull-to-refresh later only calls setBannerImages.
          if (firstLoad) {
            initBanner(pictureUrls, pictureNames);
            firstLoad = false;
          } else {
            setBannerImages(pictureUrls, pictureNames);
          }

          // Without nhpdf entries, title and detail keep whatever text they already had.
          if (annualMeetingBean.getNhpdf() != null && annualMeetingBean.getNhpdf().size() > 0) {
            ParseAnnualMeetingBean.NhpdfBean nhpdfBean = annualMeetingBean.getNhpdf().get(0);
            // CONTENT is parsed as HTML markup, not shown as raw text.
            mTvAnnualReportDetail.setText(Html.fromHtml(nhpdfBean.getCONTENT()));
            mTvAnnualReportTitle.setText(nhpdfBean.getTITLE());
          }
        } else {
          mIvNotLoadDataShow.setVisibility(View.VISIBLE);
        }
        // Called on both branches, whether data was shown or the no-data image.
        mRefreshLayout.a(300);
      }
    });
  }

  /**
   * Used for later loads, when initBanner has already configured the banner for this view.
   */
  public final void setBannerImages(List<String> pictureUrls, List<String> pictureNames) {
    mBannerMonitorAnnualMeeting.a(pictureUrls, pictureNames);
  }

  /**
   * 初始化Banner
   */
  public final void initBanner(List<String> pictureUrls, List<String> pictureNames) {
    mBannerMonitorAnnualMeeting.a(new BannerImageLoader());            //设置图片加载器
    mBannerMonitorAnnualMeeting.b(3);                       //设置banner样式
    mBannerMonitorAnnualMeeting.c(6);                       //设置延时时间
    mBannerMonitorAnnualMeeting.a(true);                    //设置是否为自动轮播
    mBannerMonitorAnnualMeeting.b(pictureUrls);                //设置图片集合
    mBannerMonitorAnnualMeeting.a(pictureNames);          //设置标题集合
    mBannerMonitorAnnualMeeting.h();                           //banner设置方法全部调用完毕时最后调用
  }

  public final void setupRefresh() {
    // Each refresh callback ignores its layout argument and just starts loadAnnualMeeting.
    mRefreshLayout.a(refreshLayout -> loadAnnualMeeting());
  }

  /**
   * 获取并展示最新的年会信息
   */
  public final void loadAnnualMeeting() {
    // When NetworkUtils.c() is false no request is made, but updateViews still runs so the current
    // bean, or the no-data image, is shown.
    if (!NetworkUtils.c()) {
      l.b("网络未连接，获取最新年会信息失败");
      updateViews();
      return;
    }
    ServiceApi.getInstance().getNhPicture(new SuccessCallback<String>() {
        @Override public void onSuccess(String response) {
          // A null result, or an unsuccessful one, leaves the bean unchanged.
          ApiResult<ParseAnnualMeetingBean> apiResult = ApiResultParser.parseObject(response, ParseAnnualMeetingBean.class);
          if (apiResult != null) {
            if (apiResult.isSuccessful()) {
              annualMeetingBean = apiResult.getValue();
            } else {
              String statusCode = apiResult.getStatusCode();
              // The status code is appended only when non-empty; a code "E01" gives the base
              // message followed by "——E01".
              l.b(TextUtils.isEmpty(statusCode) ? "获取年会信息失败" : "获取年会信息失败——" + statusCode);
            }
          } else {
            l.a(R.string.json_name_error);
          }
          // Runs on every branch, so the view updates after parse errors and failures as well.
          updateViews();
        }
       },
       new ErrorCallback() {
         @Override public void onError(String errorCode, Throwable errorMsg) {
           // The error path also ends in updateViews, leaving previous data on screen.
           l.a(R.string.bad_network);
          updateViews();
         }
       });
  }

}
