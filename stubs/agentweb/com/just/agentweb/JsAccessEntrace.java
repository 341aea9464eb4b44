// Stand-in for AgentWeb's JsAccessEntrace (com.just.agentweb), written from the app's calls: calls
// a JavaScript function of the loaded page with string arguments, e.g. getToken('abc','1').
package com.just.agentweb;

import android.webkit.WebView;

public class JsAccessEntrace {
    private final WebView mWebView;

    JsAccessEntrace(WebView webView) {
        mWebView = webView;
    }

    public void quickCallJs(String method, String... params) {
        StringBuilder js = new StringBuilder(method).append('(');
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                if (i > 0) js.append(',');
                js.append('\'').append(escape(params[i])).append('\'');
            }
        }
        js.append(')');
        mWebView.evaluateJavascript(js.toString(), null);
    }

    private static String escape(String value) {
        if (value == null) return "";
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }
}
