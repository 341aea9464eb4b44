/*
 * Shows the search-list layout and gives it the same white status bar with dark icons as the other
 * address screens; it has no other behaviour.
 */
package com.taldeno.businessesin.pm.user.address;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.taldeno.businessesin.R;

public class SearchListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
//设置状态栏颜色
        setStatusBar();
    }

    /**
     * 设置状态栏颜色
     */
    protected void setStatusBar() {
        // The same ImmersionBar settings as the search-address screen keep both pages visually
        // consistent.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).statusBarColor(R.color.white).keyboardEnable(true).init();
    }
}
