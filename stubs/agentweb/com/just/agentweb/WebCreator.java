// Stand-in for AgentWeb's WebCreator (com.just.agentweb), written from the app's calls: gives the
// WebView that AgentWeb made.
package com.just.agentweb;

import android.webkit.WebView;

public class WebCreator {
    private final WebView mWebView;

    WebCreator(WebView webView) {
        mWebView = webView;
    }

    public WebView getWebView() {
        return mWebView;
    }
}
