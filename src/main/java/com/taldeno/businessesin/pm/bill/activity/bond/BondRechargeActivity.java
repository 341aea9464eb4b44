/*
 * Configures the shared finance screen from FinanceBaseActivity for topping up the bond. initView
 * sets the operation type and the payment finance type before the base setup runs. It then
 * replaces the header, colors, balance and notice texts. getPayList supplies the payment choices,
 * and commit validates the input and hands the amount and the chosen pay type to the PayUtils
 * instance.
 */
package com.taldeno.businessesin.pm.bill.activity.bond;

import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.pay.PayUtils;
import com.taldeno.businessesin.pm.bill.activity.FinanceBaseActivity;
import com.taldeno.businessesin.pm.bill.bean.PayBean;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.utils.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

public class BondRechargeActivity extends FinanceBaseActivity {
    @BindView(R.id.tv_account_name)
    TextView mTvAccountName;
    @BindView(R.id.tv_current_name)
    TextView mTvCurrentName;

    @Override
    protected void setStatusBar() {
        // The status bar takes the bond theme color and content is fitted below it. keyboardEnable
        // lets the layout adjust when the soft keyboard opens.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.text_font_bond).keyboardEnable(true).init();

    }

    @Override
    protected void initView() {
        setTypeText("充值");
        TYPE_OPERATION = "recharge";
        // the pay ways asked for in super.initView() follow the finance type
        PayUtils.getInstance().setFinanceType("finance_bond");
        super.initView();
        setHeaderTitle("保证金充值");
        mBtnCommit.setBackgroundResource(R.drawable.bond_btn);
        rlHeader.setBackgroundColor(getResources().getColor(R.color.text_font_bond));
        // bondMoney is formatted by MoneyUtils.dealMoney, and the yuan unit is appended.
        mTvBlance.setText(MoneyUtils.dealMoney(String.valueOf(bondMoney)) + "元");
        mTvAccountName.setText("保证金");
        mTvCurrentName.setText("当前保证金余额");
        mTvNotic1.setText("1.您充值的保证金可能会有短暂的延迟，还请耐心等待。");
        mTvNotic2.setText("2.充值过程中如果遇到什么问题，可以联系在线客服进行解决。");
    }

    @Override
    public List<PayBean> getPayList() {
        List<PayBean> list = new ArrayList<>();
        // Builds three choices in a fixed order. Only WeChat is built with the fifth flag true.
        // The last flag follows the stored WeChat or Alipay binding, while the balance choice
        // always passes true.
        list.add(new PayBean("wechat", "微信", Contans.payImgArry[0], Contans.payImgDefaultArry[0], true, true, UserUtil.getIsBindWechat(this)));
        list.add(new PayBean("alipay", "支付宝", Contans.payImgArry[1], Contans.payImgDefaultArry[1], false, true, UserUtil.getIsBindAli(this)));
        list.add(new PayBean("blance", "账户余额", Contans.payImgArry[2], Contans.payImgDefaultArry[2], false, true, true));
        return list;
    }

    /**
     * The input is checked first, then payment is started with the "finance_bond" type, so the
     * payment flow treats this as a bond recharge.
     */
    @Override
    protected void commit() {
        if (!checkInput()) {
            return;
        }
        // setFinanceType returns the same PayUtils instance, so setting the type again and
        // starting the payment happen in one chain.
        PayUtils.getInstance().setFinanceType("finance_bond").toPay(this, payType, getEditMoney());
    }
}
