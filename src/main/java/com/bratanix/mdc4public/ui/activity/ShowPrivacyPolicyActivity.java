/*
 * Shows the privacy policy page in a WebView that is built in code and placed into a container
 * bound by ButterKnife. onCreate binds views, creates the WebView, applies its settings and then
 * starts the load. The WebViewClient shows one reused progress dialog when a page starts and
 * dismisses it when the page finishes or fails. The WebView's timers follow the activity's pause
 * and resume, and back steps through page history first. onDestroy blanks, detaches and destroys
 * the WebView before releasing the dialog.
 */
package com.bratanix.mdc4public.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.bratanix.mdc4public.R;

import d.d.a.a.l;

import java.io.File;

public class ShowPrivacyPolicyActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.rl_web_view_parent_layout)
    public RelativeLayout mRlWebViewParentLayout; // webView的父容器
    /**
     * Exists from initWebView until onDestroy, which sets it to null.
     */
    public WebView webView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_privacy_policy);
        // Binding must come before initWebView, which writes the title and adds the WebView to the
        // bound container.
        ButterKnife.bind(this);
        initWebView();
        initWebSettings();
        loadPolicyPage();
    }

    public final void loadPolicyPage() {
        // Starts loading a fixed http address; loading proceeds asynchronously, so the client set
        // just after still receives this load's callbacks.
        webView.loadUrl("http://app-docs.example/privacy_policy/privacy_policy.html");
        webView.setWebViewClient(new WebViewClient() {
            //网页加载错误时调用此函数，网址输入错误或者网络错误调用次函数
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Both error callbacks dismiss the dialog, so a failed load does not leave it on
                // screen.
                hideLoading(ShowPrivacyPolicyActivity.this);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading(ShowPrivacyPolicyActivity.this);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoading(ShowPrivacyPolicyActivity.this);
            }

            @RequiresApi(api = 21)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                String scheme = request.getUrl().getScheme();
                // Returning true in every case stops the WebView's own handling. http and https
                // links load into this same view, while any other scheme, such as mailto: or tel:,
                // is dropped and nothing opens.
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default handling in super also cancels; either way, a certificate error ends
                // the load and the page is not shown.
                super.onReceivedSslError(view, handler, error);
                // 证书校验失败时取消加载
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                hideLoading(ShowPrivacyPolicyActivity.this);
                if (errorCode == 404) {
                    l.b("加载失败，请尝试重新打开");
                }
            }

            @RequiresApi(api = 23)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Only a 404 on the top-level page is reported; a missing image or script inside
                // the page is ignored.
                if (request.isForMainFrame() && errorResponse.getStatusCode() == 404) {
                    l.b("加载失败，请尝试重新打开");
                }
            }
        });
    }

    public final void initWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);    // 支持js
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setUseWideViewPort(true);      // 将图片调整到适合webView的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕大小
        settings.setSupportZoom(false);         // 不支持缩放
        settings.setBuiltInZoomControls(false); // 禁用内置的缩放控件
        settings.setDisplayZoomControls(false); // 隐藏
        // The cache mode follows NetworkUtils.c(): LOAD_DEFAULT when it returns true, otherwise
        // cached copies are used whenever present, whatever their age.
        if (NetworkUtils.c()) { //默认的缓存使用模式
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            // 缓存模式如下：
            // LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
            // LOAD_DEFAULT: (默认)根据cache-control决定是否从网络上取数据。
            // LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
            // LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        settings.setDomStorageEnabled(true);    //  开启 DOM storage API 功能
        settings.setDatabaseEnabled(true);   //开启 database storage API 功能
        settings.setAppCacheEnabled(true);
        // The application cache sits in a StudyWebViewCache folder inside the app's private files
        // directory.
        String cacheDirPath = getFilesDir().getAbsolutePath() + File.separator + "StudyWebViewCache";
        settings.setAppCachePath(cacheDirPath);   //设置  Application Caches 缓存目录
        settings.setAllowFileAccess(false);   //不允许访问文件
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 加载网络图片设置
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        //是否支持Https支持http混合，5.0以上的系统提供了新的混合模式，不允许https中加载http资源
        if (Build.VERSION_CODES.LOLLIPOP <= android.os.Build.VERSION.SDK_INT) {
            // On API 21 and later, an https page may not load http resources; older systems keep
            // their default behaviour.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    public final void initWebView() {
        mToolbarTitle.setText("隐私政策");
        // Created with the activity as context and sized to fill the container it is added to.
        webView = new WebView(this);
        //定义layoutParams,声明其高度
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //添加到容器中
        webView.setLayoutParams(layoutParams);
        mRlWebViewParentLayout.addView(webView);
    }

    public final void showProgressDialog() {
        // No dialog is shown once the activity is finishing, since showing a dialog on a departing
        // activity can throw.
        if (isFinishing()) {
            return;
        }
        // One dialog is created on the first page start and reused; each later page start just
        // shows it again.
        if (progressDialog2 == null) {
            progressDialog2 = new ProgressDialog(ShowPrivacyPolicyActivity.this);
            progressDialog2.setCanceledOnTouchOutside(false);
            progressDialog2.setMessage("页面加载中，请稍候...");
            progressDialog2.show();
        } else {
            progressDialog2.show();
        }
    }

    /**
     * These static helpers let the anonymous WebViewClient reach the dialog methods through an
     * explicit activity reference.
     */
    public static void showLoading(ShowPrivacyPolicyActivity activity) {
        activity.showProgressDialog();
    }

    public static void hideLoading(ShowPrivacyPolicyActivity activity) {
        activity.dismissProgress();
    }

    public final void dismissProgress() {
        // Both checks make the call do nothing before any page has started or when the dialog is
        // already closed.
        if (progressDialog2 != null && progressDialog2.isShowing()) {
            progressDialog2.dismiss();
        }
    }

    /**
     * Created lazily by showProgressDialog and cleared in onDestroy.
     */
    public ProgressDialog progressDialog2;

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Loads blank content and clears history so the old page stops. The view must leave
            // its parent before destroy is called, and the field is set to null afterwards.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            mRlWebViewParentLayout.removeView(webView);
            webView.destroy();
            webView = null;
            // The dialog is dismissed before its reference is dropped, so its window does not
            // outlive the activity.
            dismissProgress();
            progressDialog2 = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers pauses layout, parsing and JavaScript timers for every WebView in the
        // process, not only this one; onResume undoes it with resumeTimers.
        webView.pauseTimers();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the page history; only when there is no earlier page does the default
        // handling close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.toolbar_back_imageButton)
    public void onViewClicked() {
        finish();
    }

    public static void start(Activity context) {
        Intent starter = new Intent(context, ShowPrivacyPolicyActivity.class);
        context.startActivity(starter);
    }
}
