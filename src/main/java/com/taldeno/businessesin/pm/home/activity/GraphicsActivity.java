package com.taldeno.businessesin.pm.home.activity;

import android.webkit.WebView;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity;

/**
 * "图文详情": shows the picture-and-text content handed in as extra "text" (HTML).
 */
public class GraphicsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_graphics;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected void initView() {
        setHeaderTitle("图文详情");
    }

    @Override
    protected void initData() {
        String text = getIntent().getStringExtra("text");
        WebView webView = findViewById(R.id.web_graphics);
        webView.loadDataWithBaseURL(null, text == null ? "" : text, "text/html", "utf-8", null);
    }
}
