/*
 * Shows the deposit overview. The balance comes from the stored business info and is read again
 * whenever event 13001 arrives. The buttons open the deposit withdrawal, deposit recharge, bill
 * flow and deposit rules screens. The base deposit styling is applied first; this screen then
 * changes the labels, swaps in the deposit background and button looks, and places its own title
 * bar below the status bar.
 */
package com.taldeno.businessesin.pm.bill.activity.bond;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.pm.user.bean.BusinessInfoBean;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.MoneyUtils;
import com.taldeno.businessesin.utils.UIHelper;

public class BondManagerActivity extends BondBaseActivity {

    @BindView(R.id.btn_cash)
    Button mBtnCash;
    @BindView(R.id.btn_charge)
    Button mBtnCharge;
    @BindView(R.id.tv_a_title)
    TextView mTextTitle;
    @BindView(R.id.tv_blance_title)
    TextView mTvAccountTitle;
    @BindView(R.id.tv_blance_money)
    TextView mBlanceMoney;
    @BindView(R.id.rl_account_manager)
    RelativeLayout mrlBondManager;
    @BindView(R.id.header_title_layout)
    RelativeLayout mrl_title_layout;
    @BindView(R.id.rl_right)
    RelativeLayout rl_right;
    private BusinessInfoBean.DataBean businessData;

    @Override
    protected void initView() {
        super.initView();
        mTextTitle.setText("保证金余额");
        // This screen sets up the status bar without fitsSystemWindows, so the title bar is moved
        // down by the status bar height to keep it clear.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mrl_title_layout.getLayoutParams();
        lp.topMargin = ImmersionBar.getStatusBarHeight(this);
        mrl_title_layout.setLayoutParams(lp);
        rl_right.setVisibility(View.VISIBLE);
        mTvAccountTitle.setText("保证金余额（元）");
        mrlBondManager.setBackgroundResource(R.mipmap.bond_manager_bg);
        mBtnCharge.setTextColor(getResources().getColor(R.color.text_font_FC613C));
        mBtnCash.setBackgroundResource(R.drawable.bond_small_button);
    }

    @Override
    protected boolean isShowBacking() {
        // Turns off what the base class turns on; going back here runs through the rl_a_back click
        // handled below.
        return false;
    }

    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    protected void initData() {
        super.initData();
        businessData = UserUtil.getBusinessInfo(this);
        // Without stored business info, the balance text is left as it was.
        if (businessData != null) {
            mBlanceMoney.setText(MoneyUtils.dealMoney(businessData.getEarnest_money()));
        }
    }

    @OnClick({R.id.rl_a_back, R.id.rl_bill_flow, R.id.btn_cash, R.id.btn_charge, R.id.rl_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_a_back:
                onBackPressed();
                break;
            case R.id.btn_cash:
                UIHelper.showBondCashActivity(this);
                break;
            case R.id.btn_charge:
                UIHelper.showBondRechargeActivity(this);
                break;
            case R.id.rl_bill_flow:
                UIHelper.showBillFlowActivity(this);
                break;
            case R.id.rl_right:
                UIHelper.showWebViewActivity(BondManagerActivity.this, "保证金规则", ApiUrls.bondExplain);
                break;
        }
    }


    @Override
    protected void receiveEvent(EventBusUtil.MessageEvent event) {
        super.receiveEvent(event);
        // Only code 13001 reloads the balance; other codes go to the base class alone.
        if (event.getCode() == 13001) {
            initData();
        }
    }

    @Override
    protected int getLayoutIdA() {
        return R.layout.activity_bond_manager;
    }

}
