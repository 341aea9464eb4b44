/*
 * A base screen for H5 pages that subclasses fill in through abstract hooks. initView sets the
 * header and title, turns on JavaScript and DOM storage, installs a WebViewClient and then calls
 * initWeb; initData loads the URL. From then on the client drives the rest: each finished load
 * triggers callPageFunction, and each link passes through intercept first. Every JS call is built
 * as text by callJs and run with evaluateJavascript.
 */
package com.taldeno.businessesin.pm.web;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.pm.account.LoginUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen showing an H5 page (getWebUrl) under the header (getWebTitle, also the activity title).
 * When the page has loaded it calls the page's JS function getCallName() with the user's token
 * (when isToken()) followed by getCallParams(). Links of the app's own "jhgj://path?query"
 * scheme are not loaded but handed to the subclass: newJumpFunction(path, query) when isNew(),
 * else jumpFunction(query parameters). quickCallJs calls a page function, optionally returning
 * its value to receiveValue.
 */
public abstract class BaseWebActivity extends BaseActivity {

    /**
     * Compared exactly, case included, with all the text before the first "://".
     */
    private static final String APP_SCHEME = "jhgj";
    protected WebView mWebView;

    public abstract void initWeb();

    public abstract String getWebTitle();

    public abstract String getWebUrl();

    public abstract String getCallName();

    public abstract String[] getCallParams();

    /**
     * Boxed: a null result counts as false, since callPageFunction tests it with
     * Boolean.TRUE.equals.
     */
    public abstract Boolean isToken();

    public abstract boolean isNew();

    /**
     * The value returned by a JS function called through quickCallJs(.., true, ..).
     */
    public abstract void receiveValue(String value);

    /**
     * Its result goes back to the WebView: true stops the load, and false falls through to the
     * default client handling.
     */
    public abstract boolean jumpFunction(Map<String, String> map);

    /**
     * Receives the path and the raw query text, neither of them URL-decoded.
     */
    public abstract boolean newJumpFunction(String method, String params);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        String title = getWebTitle();
        setHeaderTitle(title);
        // setTitle gets an empty string in place of a null title.
        setTitle(title == null ? "" : title);
        mWebView = findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished page load, including pages reached by links, so the
                // page call can happen more than once.
                callPageFunction();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Both overloads route through intercept, so links are caught whichever one the
                // platform calls.
                return intercept(request.getUrl().toString()) || super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return intercept(url) || super.shouldOverrideUrlLoading(view, url);
            }
        });
        // Runs once the settings and the client are in place, so a subclass can change or add to
        // them.
        initWeb();
    }

    @Override
    protected void initData() {
        String url = getWebUrl();
        // With no URL nothing loads, so onPageFinished and the page call never run.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    private void callPageFunction() {
        String callName = getCallName();
        if (TextUtils.isEmpty(callName)) return;
        List<String> args = new ArrayList<>();
        // The token goes first, then the params in order: token t with params {"a","b"} gives
        // name('t','a','b').
        if (Boolean.TRUE.equals(isToken())) {
            args.add(LoginUtil.getToken(this));
        }
        String[] params = getCallParams();
        if (params != null) {
            for (String param : params) {
                args.add(param);
            }
        }
        // No callback, so the function's return value is dropped.
        callJs(callName, args, null);
    }

    /**
     * Calls the page function `method`, with the user's token as argument when withToken; when
     * withCallback its return value goes to receiveValue.
     */
    public void quickCallJs(boolean withToken, boolean withCallback, String method) {
        List<String> args = new ArrayList<>();
        if (withToken) {
            args.add(LoginUtil.getToken(this));
        }
        callJs(method, args, withCallback ? new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                receiveValue(unquote(value));
            }
        } : null);
    }

    private void callJs(String method, List<String> args, ValueCallback<String> callback) {
        StringBuilder js = new StringBuilder(method).append('(');
        for (int i = 0; i < args.size(); i++) {
            if (i > 0) js.append(',');
            // A null argument becomes ''.
            String arg = args.get(i) == null ? "" : args.get(i);
            // Backslashes are doubled before quotes are escaped; the other order would also double
            // the backslash added for a quote. For example, it's becomes 'it\'s'.
            js.append('\'').append(arg.replace("\\", "\\\\").replace("'", "\\'")).append('\'');
        }
        js.append(')');
        // evaluateJavascript runs the text asynchronously; the callback, when given, receives the
        // result later.
        mWebView.evaluateJavascript(js.toString(), callback);
    }

    /**
     * evaluateJavascript returns a string result as a JSON string literal.
     */
    private static String unquote(String value) {
        // For example, "ok" with its quotes becomes ok, while numbers, null or objects come back
        // unchanged; only the \" and \\ escapes are undone.
        if (value != null && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            return value.substring(1, value.length() - 1).replace("\\\"", "\"").replace("\\\\", "\\");
        }
        return value;
    }

    private boolean intercept(String url) {
        int indexScheme = url.indexOf("://");
        // A URL without "://" or with another scheme is left to the WebView.
        if (indexScheme < 0 || !APP_SCHEME.equals(url.substring(0, indexScheme))) {
            return false;
        }
        int indexQuery = url.indexOf('?');
        String path = indexQuery < 0 ? url.substring(indexScheme + 3) : url.substring(indexScheme + 3, indexQuery);
        String query = indexQuery < 0 ? "" : url.substring(indexQuery + 1);
        if (isNew()) {
            return newJumpFunction(path, query);
        }
        Map<String, String> map = new HashMap<>();
        // Splits on &: a pair with no = or starting with = is skipped, a repeated key keeps its
        // last value, and a=b=c gives key a with value b=c; an empty query yields an empty map.
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return jumpFunction(map);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page's history; the activity closes only when there is none left.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Frees the WebView before the activity is torn down.
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
