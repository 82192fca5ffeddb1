package com.just.agentweb;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stand-in for AgentWeb's DefaultWebClient: http(s) links load in the WebView; other schemes are dropped when
 * unknown urls are intercepted (no other app is opened); a failed main page shows the error view.
 */
public class DefaultWebClient extends WebViewClient {

    public enum OpenOtherPageWays { DISALLOW }

    private final View errorView;
    private final boolean interceptUnknownUrl;

    DefaultWebClient(View errorView, boolean interceptUnknownUrl) {
        this.errorView = errorView;
        this.interceptUnknownUrl = interceptUnknownUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return interceptUnknownUrl && !(url.startsWith("http://") || url.startsWith("https://"));
    }

    /** Called for the main page only (newer WebViews pass on main-page errors to this form). */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }
}
