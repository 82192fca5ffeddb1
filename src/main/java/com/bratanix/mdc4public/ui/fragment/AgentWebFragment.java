/*
 * Shows a web page inside a fragment, either by loading a URL or by rendering an HTML string
 * passed in the fragment arguments. One of the two static factories stores the value in a Bundle.
 * onActivityCreated reads it back and finishes the host activity if neither value is present.
 * Otherwise it builds an AgentWeb instance inside the bound container, applies WebView settings
 * and installs a back-key handler. onCreateView must run first because it binds the container
 * field. The pause, resume and destroy callbacks forward to the AgentWeb lifecycle only once
 * agentWeb exists.
 */
package com.bratanix.mdc4public.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bratanix.mdc4public.R;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultWebClient;

import d.d.a.a.l;

import java.util.Objects;

public class AgentWebFragment extends BaseFragment {

    /**
     * Filled by ButterKnife in onCreateView. It is the parent that AgentWeb adds its WebView into,
     * so it must be bound before onActivityCreated runs.
     */
    @BindView(R.id.rl_agent_web_container_layout)
    public RelativeLayout mRlAgentWebContainerLayout;

    /**
     * Bundle keys. Each factory sets only one of them, so the other key reads back as null in
     * onActivityCreated.
     */
    private static final String BUNDLE_URL = "BUNDLE_URL";
    private static final String BUNDLE_URL_CONTENT_TEXT = "BUNDLE_URL_CONTENT_TEXT";

    public String url;
    public String contentText;

    /**
     * Creates a fragment that navigates to the given URL. The string is stored with
     * putSerializable and read back with getSerializable and a cast.
     */
    public static AgentWebFragment newInstanceWithUrl(String url) {

        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_URL, url);

        AgentWebFragment fragment = new AgentWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates a fragment that renders the given HTML string instead of fetching a page.
     */
    public static AgentWebFragment newInstanceWithContentText(String contentText) {

        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_URL_CONTENT_TEXT, contentText);

        AgentWebFragment fragment = new AgentWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stays null if onActivityCreated returns at either argument check, which is why the lifecycle
     * overrides test it before use.
     */
    public AgentWeb agentWeb;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle arguments = getArguments();

        // Without arguments there is nothing to show, so the host activity is closed.
        // requireNonNull throws if the fragment is no longer attached.
        if (arguments == null) {
            l.b("请携带bundle跳转");
            Objects.requireNonNull(getActivity()).finish();
            return;
        }

        // 读取传入的参数
        url = (String) arguments.getSerializable(BUNDLE_URL);
        contentText = (String) arguments.getSerializable(BUNDLE_URL_CONTENT_TEXT);

        // TextUtils.isEmpty treats null and "" alike, so a fragment built by either factory with
        // an empty string also ends here.
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(contentText)) {
            l.b("url或者url内容至少有一个不能为空");
            getActivity().finish();
            return;
        }

        // When only HTML content was passed, go receives null, so no URL is loaded here and the
        // WebView is filled by loadDataWithBaseURL below.
        agentWeb = AgentWeb.with(this)
                // 传入AgentWeb的父控件。
                .setAgentWebParent(mRlAgentWebContainerLayout, -1, new LinearLayout.LayoutParams(-1, -1))
                // 设置进度条颜色与高度，-1为默认值，高度为3，单位为dp。
                .useDefaultIndicator(-1, 3)
                // 严格校验
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                // 设置错误提示页面
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                // 禁止打开其他页面。
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                // 拦截找不到相关页面的Scheme。
                .interceptUnkownUrl()
                // 构建AgentWeb。
                .createAgentWeb()
                .ready()
                // 跳转的url
                .go(!TextUtils.isEmpty(url) ? url : null);

        // 加载传入的html内容
        if (!TextUtils.isEmpty(contentText)) {
            // With a null base URL and a null history URL, the HTML is loaded without an origin of
            // its own. The charset is given both in the MIME type and as the separate encoding
            // argument.
            agentWeb.getWebCreator().getWebView().loadDataWithBaseURL(
                    null,
                    contentText,
                    "text/html;charset=utf-8",
                    "utf-8",
                    null);
        }

        AgentWebConfig.debug();

        WebView webView = agentWeb.getWebCreator().getWebView();
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        // webViewSetting设置
        WebSettings webSettings = webView.getSettings();
        // These settings are applied after go has been called, so they are set while the first
        // load may already be under way.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        // 将图片调整到适合webview的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 自动加载图片
        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setNeedInitialFocus(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 启用DOM存储
        webSettings.setDomStorageEnabled(true);
        // Built-in zoom enables pinch zooming, while setDisplayZoomControls(false) hides the
        // on-screen buttons that come with it.
        webSettings.setBuiltInZoomControls(true); // 设置内置的缩放控件。
        webSettings.setSupportZoom(true);  // 设置可以支持缩放
        webSettings.setDisplayZoomControls(false); // 隐藏原生的缩放控件
        // File URLs may be opened, but pages loaded from them are denied access to other file URLs
        // and to content from other origins.
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // Each key press arrives as a down event and an up event, and only ACTION_DOWN is acted
        // on. Back first steps through the WebView history. With no history left, it finishes the
        // activity but still returns false, so the event is not marked as consumed.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    //表示按返回键 时的操作
                    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
                        webView.goBack();   //后退
                        return true;    //已处理
                    }

                    // 按返回键 直接关闭
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        Objects.requireNonNull(getActivity()).finish();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.agent_web_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The WebView is torn down before the superclass call and before unbinding, while the
        // container field is still set.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroyView();
        // The binding's unbind throws once its bindings are already cleared, so this must run
        // exactly once per onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();

    }

    @Override
    public void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }
}
