/*
 * Gives balance screens a common look. Subclasses return their layout from getLayoutIdA, and
 * initView recolors the inherited header with a white back arrow and title and hides the divider
 * line.
 */
package com.taldeno.businessesin.pm.bill.activity.blance;

import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity;

public abstract class AccountBaseActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return getLayoutIdA();
    }

    /**
     * Defaults to 0; each subclass shown here overrides it with its own layout id.
     */
    protected int getLayoutIdA() {
        return 0;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected void initView() {
        rlHeader.setBackgroundColor(getResources().getColor(R.color.blance_main_color));
        mImageBack.setImageResource(R.mipmap.icon_back_white);
        mTitle.setTextColor(getResources().getColor(R.color.white));
        viewLine.setVisibility(View.GONE);


    }

    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this).fitsSystemWindows(true)  //使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.blance_main_color)
                .keyboardEnable(true)
                .init();

    }
}
