/*
 * Settings screen. initView fills in the cache size, the version name and the visibility of a test
 * label. onResume refreshes the pay-password row every time the screen returns to the front.
 * onClick sends each row to its dialog, to another screen or to logout.
 */
package com.taldeno.businessesin.pm.user.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.config.ApiConfig;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.utils.DataCleanManager;
import com.taldeno.businessesin.utils.DialogHelper;
import com.taldeno.businessesin.utils.TDeviceUtil;
import com.taldeno.businessesin.utils.UIHelper;

/**
 * 设置UI
 */
public class SetActivity extends BaseActivity {

    @BindView(R.id.set_tv_version)
    TextView mTvVersionName;

    @BindView(R.id.set_tv_cache_size)
    TextView mTvCacheSize;
    @BindView(R.id.set_rl_pay_password)
    RelativeLayout mRlPayPassword;
    @BindView(R.id.set_tv_pay_title)
    TextView mTvPayTiltle;
    @BindView(R.id.set_tv_pay)
    TextView mTvPay;
    @BindView(R.id.rl_ceshi)
    RelativeLayout mRlCeShi;
    @BindView(R.id.tv_test_mark)
    TextView mtv_test_mark;
    private String userType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initView() {
        setHeaderTitle(getResources().getString(R.string.set));
        mTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        userType = UserUtil.getUserType(this);



        // The cache size is read only once here; the clear-cache dialog is given this label as
        // well.
        mTvCacheSize.setText(DataCleanManager.getCacheSize(this));
        // The version name follows the prefix, giving for example "版本1.2.0".
        mTvVersionName.setText("版本" + TDeviceUtil.getVerName(this));
        // The test label is hidden when ApiConfig.status is true and shown when it is false.
        if (ApiConfig.status) {
            mtv_test_mark.setVisibility(View.GONE);
        } else {
            mtv_test_mark.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected void initData() {

    }

    /**
     * This check runs in onResume rather than initView, so the row shows the new state when the
     * user comes back from the pay-password screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // When a pay password exists the row reads as a change action marked as already set;
        // otherwise it reads as a set action with an empty status.
        if (UserUtil.getIsPay(this)) {
            mTvPayTiltle.setText("修改支付密码");
            mTvPay.setText("（已设置）");
        } else {
            mTvPayTiltle.setText("设置支付密码");
            mTvPay.setText("");
        }
    }

    @OnClick({R.id.set_rl_clear_cache, R.id.set_rl_edit_password, R.id.loginout_btn, R.id.set_rl_pay_password, R.id.set_rl_about, R.id.rl_ceshi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_rl_clear_cache:
                DialogHelper.clearCacheDialog(this, mTvCacheSize);
                break;
            case R.id.set_rl_edit_password:
                UIHelper.showEditPasswordActivity(this);
                break;
            case R.id.set_rl_pay_password:
                UIHelper.showPayPasswordActivity(this);
                break;
            case R.id.set_rl_about:
                UIHelper.showAboutActivity(this);
                break;
            case R.id.loginout_btn:
                LoginUtil.loginOut(this);
                break;
            case R.id.rl_ceshi:
                // This is the last case, so the missing break cannot fall through into another
                // case.
                startActivity(new Intent(this, ShoppingListActivity.class));
        }
    }

}
