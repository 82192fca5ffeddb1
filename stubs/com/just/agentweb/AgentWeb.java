package com.just.agentweb;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.download.library.DownloadImpl;

/**
 * Stand-in for AgentWeb (com.just.agentweb) over android.webkit.WebView: the builder puts a WebView, a thin
 * progress bar and the error page into the given parent; DefaultWebClient keeps links in the WebView and shows
 * the error page when the main page fails; a download the page starts goes to the Downloader (DownloadImpl).
 * The url loader, web creator and web life cycle the app asks for are this object.
 */
public class AgentWeb {

    public enum SecurityType { STRICT_CHECK }

    private final View frame;
    private final WebView webView;

    private AgentWeb(View frame, WebView webView) {
        this.frame = frame;
        this.webView = webView;
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.getActivity());
    }

    public AgentWeb ready() {
        return this;
    }

    /** Loads url; null loads nothing. */
    public AgentWeb go(String url) {
        if (url != null) {
            webView.loadUrl(url);
        }
        return this;
    }

    public AgentWeb getWebCreator() {
        return this;
    }

    public WebView getWebView() {
        return webView;
    }

    public AgentWeb getWebLifeCycle() {
        return this;
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    /** Takes the views out of their parent and destroys the WebView. */
    public void onDestroy() {
        ViewGroup parent = (ViewGroup) frame.getParent();
        if (parent != null) {
            parent.removeView(frame);
        }
        webView.destroy();
    }

    public static class AgentBuilder {

        private final Activity activity;
        private ViewGroup parent;
        private int index;
        private ViewGroup.LayoutParams layoutParams;
        private int indicatorColor = -1;
        private int indicatorHeightDp;
        private int errorLayout = -1;
        private int errorClickId = -1;
        private boolean interceptUnknownUrl;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        /** index -1 adds the views last. */
        public AgentBuilder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.index = index;
            this.layoutParams = layoutParams;
            return this;
        }

        /** color -1 keeps the bar's own colour; the height is in dp. */
        public AgentBuilder useDefaultIndicator(int color, int heightDp) {
            this.indicatorColor = color;
            this.indicatorHeightDp = heightDp;
            return this;
        }

        /** The stand-in adds no JavaScript interface, so there is nothing for the check to refuse. */
        public AgentBuilder setSecurityType(SecurityType type) {
            return this;
        }

        /** clickViewId -1: a tap anywhere on the error page reloads. */
        public AgentBuilder setMainFrameErrorView(int layout, int clickViewId) {
            this.errorLayout = layout;
            this.errorClickId = clickViewId;
            return this;
        }

        /** DISALLOW, the only way: a link never opens another app. */
        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        /** Links with a scheme other than http(s) are dropped. */
        public AgentBuilder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        public AgentWeb createAgentWeb() {
            FrameLayout frame = new FrameLayout(activity);
            WebView webView = new WebView(activity);
            frame.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            float density = activity.getResources().getDisplayMetrics().density;
            frame.addView(bar, ViewGroup.LayoutParams.MATCH_PARENT, (int) (indicatorHeightDp * density));
            if (indicatorColor != -1) {
                bar.getProgressDrawable().setColorFilter(indicatorColor, PorterDuff.Mode.SRC_IN);
            }
            View errorView = null;
            if (errorLayout != -1) {
                errorView = LayoutInflater.from(activity).inflate(errorLayout, frame, false);
                errorView.setVisibility(View.GONE);
                frame.addView(errorView);
                View reload = errorClickId == -1 ? errorView : errorView.findViewById(errorClickId);
                View shown = errorView;
                reload.setOnClickListener(v -> {
                    shown.setVisibility(View.GONE);
                    webView.reload();
                });
            }
            webView.setWebViewClient(new DefaultWebClient(errorView, interceptUnknownUrl));
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    bar.setProgress(progress);
                    bar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
                }
            });
            webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, length) ->
                    DownloadImpl.a().enqueue(activity, url));
            parent.addView(frame, index, layoutParams);
            return new AgentWeb(frame, webView);
        }
    }
}
