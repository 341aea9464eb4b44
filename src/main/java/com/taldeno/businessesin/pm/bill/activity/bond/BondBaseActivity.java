/*
 * Base for the deposit screens. It colours the header and status bar in the deposit colour, uses a
 * white back icon and title, and hides the header divider. Subclasses choose their layout through
 * getLayoutIdA.
 */
package com.taldeno.businessesin.pm.bill.activity.bond;

import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity;

/**
 * 保证金Activity
 */
public abstract class BondBaseActivity extends BaseActivity {

    @Override
    protected void initData() {
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected void initView() {
        rlHeader.setBackgroundColor(getResources().getColor(R.color.text_font_bond));
        mImageBack.setImageResource(R.mipmap.icon_back_white);
        mTitle.setTextColor(getResources().getColor(R.color.white));
        viewLine.setVisibility(View.GONE);
    }

    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.text_font_bond)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return getLayoutIdA();
    }

    /**
     * Subclasses override this to give their layout; the default of 0 names no resource.
     */
    protected int getLayoutIdA() {
        return 0;
    }
}
