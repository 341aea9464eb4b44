/*
 * Tops up the account balance. initView puts the shared finance screen into recharge mode and
 * shows the current balance. commit sends the entered amount and the selected pay way to
 * PayUtils.toPay once checkInput passes.
 */
package com.taldeno.businessesin.pm.bill.activity.blance;

import com.taldeno.businessesin.pay.PayUtils;
import com.taldeno.businessesin.pm.bill.activity.FinanceBaseActivity;
import com.taldeno.businessesin.utils.MoneyUtils;

public class RechargeActivity extends FinanceBaseActivity {

    @Override
    protected void initView() {
        TYPE_OPERATION = "recharge";
        // the pay ways asked for in super.initView() follow the finance type
        PayUtils.getInstance().setFinanceType("finance_blance");
        super.initView();
        setHeaderTitle("余额充值");
        mTvBlance.setText(MoneyUtils.dealMoney(String.valueOf(blance))+"元");
        mTvNotic1.setText("1. 您充值的金额会立刻到账，没有延迟。");
        mTvNotic2.setText("2. 充值过程中有什么问题可以直接联系江湖工匠客服。");
    }

    @Override
    protected void commit() {
        // Nothing is sent while checkInput returns false.
        if (!checkInput()) {
            return;
        }
        PayUtils.getInstance().setFinanceType("finance_blance").toPay(this,payType,getEditMoney());
    }

}
