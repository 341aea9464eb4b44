/*
 * Runs the balance management screen: it shows the current balance for a shop or a staff account,
 * marks whether WeChat and Alipay are bound, and opens the recharge, cash-out, bill-flow and
 * binding flows from its buttons. The user type read in initView decides which cached account
 * object initData takes the balance from. Event bus messages keep the screen current: one code
 * refreshes the binding labels, one reloads balance and bindings, and one starts WeChat
 * authorization with a URL carried by the event.
 */
package com.taldeno.businessesin.pm.bill.activity.blance;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pay.lib.AuthUtils;
import com.taldeno.businessesin.pm.bill.LZDialogHelper;
import com.taldeno.businessesin.pm.user.bean.BusinessInfoBean;
import com.taldeno.businessesin.pm.user.bean.UserInfoBean;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.MoneyUtils;
import com.taldeno.businessesin.utils.UIHelper;

public class AccountManagerActivity extends AccountBaseActivity {
    @BindView(R.id.tv_blance_money)
    TextView mBlanceMoney;

    @BindView(R.id.tv_wechat_bind)
    TextView mTvWechatBind;

    @BindView(R.id.tv_ali_bind)
    TextView mTvAliBind;

    @BindView(R.id.tv_a_title)
    TextView mTextTitle;
    @BindView(R.id.header_title_layout)
    RelativeLayout mrl_title_layout;


    private UserInfoBean.StaffUserInfoBean staffData;

    private BusinessInfoBean.DataBean businessData;

    /**
     * Defaults to "shop", and initView replaces it with the type stored by UserUtil. Any value
     * other than "shop" or "staff" leaves the balance text untouched.
     */
    private String userType = "shop";


    @Override
    protected int getLayoutIdA() {
        return R.layout.activity_account_manager;
    }

    @Override
    protected void initView() {
        super.initView();
        mTextTitle.setText("余额管理");
        // This screen's ImmersionBar setup omits fitsSystemWindows, so the title layout is pushed
        // down by the status-bar height by hand to keep it clear of the status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mrl_title_layout.getLayoutParams();

        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this);
        mrl_title_layout.setLayoutParams(layoutParams);
        userType = UserUtil.getUserType(this);
    }

    @Override
    protected boolean isShowBacking() {
        return false;
    }

    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this).init();
    }

    /**
     * Reads both binding flags from UserUtil on every call and sets the text and color of each
     * row. It runs from initData and on event 13000, so the labels follow the stored state.
     */
    public void setBind() {

        // 微信待绑定或是已经绑定的绑定状态设置

        if (UserUtil.getIsBindWechat(this)) {
            mTvWechatBind.setText("（已绑定）");
            mTvWechatBind.setTextColor(getResources().getColor(R.color.text_font_blue));
        } else {
            mTvWechatBind.setText("（未绑定）");
            mTvWechatBind.setTextColor(getResources().getColor(R.color.text_font_89grey));
        }


        // 支付宝待绑定或是已经绑定的绑定状态设置
        if (UserUtil.getIsBindAli(this)) {
            mTvAliBind.setText("（已绑定）");
            mTvAliBind.setTextColor(getResources().getColor(R.color.text_font_blue));
        } else {
            mTvAliBind.setText("（未绑定）");
            mTvAliBind.setTextColor(getResources().getColor(R.color.text_font_89grey));
        }
    }


    @Override
    protected void initData() {
        // This is the empty AccountBaseActivity version.
        super.initData();
        setBind();
        switch (userType) {
            case "shop":
                businessData = UserUtil.getBusinessInfo(this);
                // A null cached object leaves the previous balance text in place.
                if (businessData != null) {
                    mBlanceMoney.setText(MoneyUtils.dealMoney(businessData.getShop_money()));
                }
                break;

            case "staff":
                staffData = UserUtil.getStaffInfo(this);
                if (staffData != null) {
                    mBlanceMoney.setText(MoneyUtils.dealMoney(staffData.getBalance()));
                }
                break;

        }
    }

    @OnClick({R.id.btn_charge, R.id.btn_cash ,R.id.rl_wechat_authorize,R.id.rl_ali_authorize ,R.id.rl_bill_flow ,R.id.rl_a_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_charge:
                UIHelper.showRechargeActivity(AccountManagerActivity.this);
                break;
            case R.id.btn_cash:
                UIHelper.showCashActivity(AccountManagerActivity.this);
                break;

            case R.id.rl_bill_flow:
                UIHelper.showBillFlowActivity(this);

                break;
            case R.id.rl_wechat_authorize:

                LZDialogHelper.getInstance().bindDilaog(this,"wechat");

                break;
            case R.id.rl_ali_authorize:

                LZDialogHelper.getInstance().bindDilaog(this,"alipay");
                break;
            case R.id.rl_a_back:
                onBackPressed();
                break;

        }
    }

    @Override
    protected void receiveEvent(EventBusUtil.MessageEvent event) {
        super.receiveEvent(event);

        switch (event.getCode()) {
            case 13000: // 刷新绑定状态
                setBind();
                break;
            case 13001: // 重新加载余额
                // Reruns initData, which refreshes both the binding labels and the balance from
                // the cached account data.
                initData();
                break;
            case 13006: // 携带授权地址，发起授权
                // The event data must be a String here, or the cast throws ClassCastException.
                String registerUrl = (String) event.getData();
                AuthUtils.auth(this, "wechat", registerUrl);
                break;


        }
    }


}
