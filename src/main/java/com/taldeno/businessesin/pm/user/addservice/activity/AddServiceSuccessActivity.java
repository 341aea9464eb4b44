package com.taldeno.businessesin.pm.user.addservice.activity;

import android.view.View;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity;

/**
 * Shown once a collection order is paid (bundle "success" holds the paid state); "完成" closes it.
 */
public class AddServiceSuccessActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_service_success;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected void initView() {
        setHeaderTitle("收款成功");
        // "完成" only closes this screen and sends nothing back.
        findViewById(R.id.btn_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * This screen reads no intent data.
     */
    @Override
    protected void initData() {

    }
}
