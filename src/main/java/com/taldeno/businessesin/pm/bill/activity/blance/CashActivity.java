/*
 * Withdraws money from the account balance. initView sets up the shared finance screen for a
 * withdrawal and shows the balance. A tap on the all-amount view copies the whole balance into the
 * amount field. commit checks the entered amount and then hands it to PayUtils.cash with the
 * chosen pay way.
 */
package com.taldeno.businessesin.pm.bill.activity.blance;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pay.PayUtils;
import com.taldeno.businessesin.pm.bill.activity.FinanceBaseActivity;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.utils.MoneyUtils;
import com.taldeno.businessesin.utils.ToastUtil;

public class CashActivity extends FinanceBaseActivity {

    @BindView(R.id.tv_cash_all)
    TextView mCashAll;

    @Override
    protected void initView() {
        setTypeText("提现");
        TYPE_OPERATION = "cash";
        // the pay ways asked for in super.initView() follow the finance type
        PayUtils.getInstance().setFinanceType("finance_blance");
        // The pay way is wechat only when the user has bound WeChat; otherwise payType stays
        // empty.
        payType = UserUtil.getIsBindWechat(this) ? "wechat" : "";
        super.initView();
        setHeaderTitle("申请提现");
        mCashAll.setVisibility(View.VISIBLE);
        mTvBlance.setText(MoneyUtils.dealMoney(String.valueOf(blance)) + "元");
        mTvNotic1.setText("1. 您提现的金额会立刻到账，没有延迟。");
        mTvNotic2.setText("2. 提现过程中有什么问题可以直接联系江湖工匠客服。");
    }

    @Override
    @OnClick(R.id.tv_cash_all)
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_cash_all:
                mEditMoney.setText(blance + "");
                break;
            default:
                break;
        }
    }

    @Override
    protected void commit() {
        super.commit();
        String s = getEditMoney();
        // Only amounts from 1 up to the balance go on. For example, "0.5" stops at the
        // minimum-amount toast, and "50" with a balance of 30 stops at the insufficient-balance
        // toast.
        if (Double.parseDouble(s) < 1) {
            ToastUtil.showToast("提现最小金额为1元");
            return;
        }

        if (Float.parseFloat(s) > blance) {
            ToastUtil.showToast("当前余额不足");
            return;
        }

        PayUtils.getInstance().setFinanceType("finance_blance").cash(this, payType, getEditMoney());
    }

}
