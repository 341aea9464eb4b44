/*
 * Withdraws from the deposit back into the account balance, reusing the finance screen. initView
 * restyles it with deposit colours and labels, and getPayList offers only the account balance. A
 * tap on the all-amount view fills in the whole deposit. commit checks the amount against
 * bondMoney before calling PayUtils.cash with the bond finance type.
 */
package com.taldeno.businessesin.pm.bill.activity.bond;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.pay.PayUtils;
import com.taldeno.businessesin.pm.bill.activity.FinanceBaseActivity;
import com.taldeno.businessesin.pm.bill.bean.PayBean;
import com.taldeno.businessesin.utils.MoneyUtils;
import com.taldeno.businessesin.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 保证金提现
 */
public class BondCashActivity extends FinanceBaseActivity {

    @BindView(R.id.tv_cash_all)
    TextView mCashAll;
    @BindView(R.id.tv_account_name)
    TextView mTvAccountName;
    @BindView(R.id.tv_current_name)
    TextView mTvCurrentName;

    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.text_font_bond)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void initView() {
        setTypeText("提现");
        TYPE_OPERATION = "cash";
        // the pay ways asked for in super.initView() follow the finance type
        PayUtils.getInstance().setFinanceType("finance_bond");
        super.initView();
        setHeaderTitle("保证金提现");
        mCashAll.setVisibility(View.VISIBLE);
        mBtnCommit.setBackgroundResource(R.drawable.bond_btn);
        rlHeader.setBackgroundColor(getResources().getColor(R.color.text_font_bond));
        mTvBlance.setText(MoneyUtils.dealMoney(String.valueOf(bondMoney)) + "元");
        mTvAccountName.setText("保证金");
        mTvCurrentName.setText("当前保证金余额");
        mTvNotic1.setText("1.保证金提现需要平台进行审核，3-7个工作日内处理。 ");
        mTvNotic2.setText("2.如果提现后保证金余额低于平台要求的最低额度，店铺将会被停止营业，请注意。");
        mTvNotic3.setVisibility(View.VISIBLE);
        mTvNotic3.setText("3.保证金提现成功后将会返还至账户余额中，可自行处理。");
        mBtnCommit.setText("申请提现");
        // payType is set at the end to blance, the id of the only entry getPayList offers.
        payType = "blance";
    }

    @Override
    @OnClick(R.id.tv_cash_all)
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_cash_all:
                // This fills in bondMoney, not the account balance, so the whole deposit is
                // offered.
                mEditMoney.setText(bondMoney + "");
                break;
            default:
                break;
        }
    }

    @Override
    public List<PayBean> getPayList() {
        List<PayBean> lis = new ArrayList<>();
        // The list has one entry, the account balance, using the images at index 2 of both pay
        // image arrays. It replaces the list the base class would supply.
        lis.add(new PayBean("blance", "账户余额", Contans.payImgArry[2], Contans.payImgDefaultArry[2], true, true, true));
        return lis;
    }

    @Override
    protected void commit() {
        super.commit();
        // Only amounts from 1 up to bondMoney go on. With a deposit of 200, "0.8" and "250" each
        // stop at a toast, while "150" is sent.
        if (Double.parseDouble(getEditMoney()) < 1) {
            ToastUtil.showToast("提现最小金额为1元");
            return;
        }
        if (Float.parseFloat(getEditMoney()) > bondMoney) {
            ToastUtil.showToast("当前余额不足");
            return;
        }
        // The finance type is set to finance_bond again just before cash, because other screens
        // set a different type on the same shared PayUtils instance.
        PayUtils.getInstance().setFinanceType("finance_bond").cash(this, payType, getEditMoney());
    }

}
